package testing

import org.telegram.tgnet.TLRPC

/** A video message (mp4, 1280×720, 20 s) of a dialog, its file at path. */
fun videoMessage(dialogId: Long, id: Int, path: String): TLRPC.Message = TLRPC.Message().also { m ->
    m.id = id
    m.dialog_id = dialogId
    m.attachPath = path
    m.media = TLRPC.MessageMedia().also { media ->
        media.document = TLRPC.Document().also { d ->
            d.mime_type = "video/mp4"
            d.attributes.add(TLRPC.TL_documentAttributeVideo().also { it.w = 1280; it.h = 720; it.duration = 20.0 })
        }
    }
}
