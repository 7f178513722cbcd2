package com.lanmerex.music.view

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanmerex.bean.ImgSt
import com.lanmerex.mydisk.FileInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.telegram.messenger.ImageReceiver
import org.telegram.messenger.MessageObject
import org.telegram.messenger.databinding.ViewMusicCellBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.Components.RadialProgress2

@RunWith(RobolectricTestRunner::class)
class MusicAvatarViewTest {

    /** The music cell's avatar shows the track's thumb, else the file's artwork URL, else nothing. */
    @Test
    fun avatarPicksThumbThenArtworkThenNothing() {
        val context = RuntimeEnvironment.getApplication()
        val cell = ViewMusicCellBinding.inflate(LayoutInflater.from(context), ConstraintLayout(context))
        val avatar = cell.musicAvatar
        avatar.checkThumbInMessage = true
        val thumb = TLRPC.TL_photoSize().apply { w = 90; h = 90; type = "m" }
        val document = TLRPC.TL_document().apply { id = 702; mime_type = "audio/mpeg"; thumbs.add(thumb) }
        val track = MessageObject(0, TLRPC.Message().apply { id = 3; media = TLRPC.MessageMedia().also { it.document = document } }, false, false)
        val file = FileInfo("f1", 3, 0, 0, "Song", ImgSt("http://127.0.0.1/art.png"), "", "song.mp3", "", null, null, ct = null)

        val overlay = RadialProgress2::class.java.getDeclaredField("overlayImageView").apply { isAccessible = true }
            .get(MusicAvatarView::class.java.getDeclaredField("radialProgress").apply { isAccessible = true }.get(avatar)) as ImageReceiver
        file.messageObject = track
        avatar.setFileInfo(file)
        assertEquals(thumb, overlay.imageLocation.photoSize)
        file.messageObject = null
        avatar.setFileInfo(file)
        assertEquals(listOf(null, "http://127.0.0.1/art.png"), listOf(overlay.imageLocation, overlay.imagePath))
        avatar.setFileInfo(null)
        assertEquals(listOf(null, null), listOf(overlay.imageLocation, overlay.imagePath))
    }
}
