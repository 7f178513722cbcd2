package com.lanmerex.download

import com.google.gson.Gson
import org.telegram.tgnet.TLRPC

/**
 * Turns a message into the bytes kept in the download, recent-play and feed tables and back: the
 * message's class name, a line break, then its fields as Gson JSON.
 */
object MessageDataCodec {

    private val gson = Gson()

    val codec: MessageDataCodec
        get() = this

    fun fromFileOwner(message: TLRPC.Message?): ByteArray? {
        message ?: return null
        return (message.javaClass.name + "\n" + gson.toJson(message)).toByteArray()
    }

    /** Null for bytes that do not hold a message. */
    fun toFileOwner(data: ByteArray): TLRPC.Message? {
        val text = String(data)
        val split = text.indexOf('\n')
        if (split < 0) return null
        return runCatching {
            gson.fromJson(text.substring(split + 1), Class.forName(text.substring(0, split))) as TLRPC.Message
        }.getOrNull()
    }
}
