package org.telegram.ui.Components

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.channel.TimelineRoomDbProvider
import com.lanmerex.config.UserConfig as LanmerexUserConfig
import com.lanmerex.mydisk.FolderInfo
import com.lanmerex.mydisk.covertMsgToFileInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import org.telegram.ui.LaunchActivity
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class PlayListBottomSheetTest {

    /**
     * The sheet lists the account's folders under the create row; a tap adds the track to that
     * folder, and in multi-select Done adds it to each ticked one, kept in music_info with its
     * message.
     */
    @Test
    fun listsFoldersAndAddsTrack() {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        UserConfig.getInstance(0).clientUserId = 9401
        LanmerexUserConfig.getInstance(0).setMusic(LanmerexUserConfig.MusicSt(listOf(
            FolderInfo(fid = "f1", name = "Mix", fileCount = 2), FolderInfo(fid = "f2", name = "Road"))))
        val audio = TLRPC.TL_documentAttributeAudio().apply { title = "Song"; performer = "Band" }
        val document = TLRPC.TL_document().apply { id = 701; mime_type = "audio/mpeg"; attributes.add(audio) }
        val message = TLRPC.Message().apply { id = 12; dialog_id = 88; media = TLRPC.MessageMedia().also { it.document = document } }
        val track = MessageObject(0, message, false, false).covertMsgToFileInfo(true)
        val added = ArrayList<String?>()

        var sheet = PlayListBottomSheet(null, activity, mutableListOf(track)) { added.add(it.fid) }
        sheet.show()
        var list = sheet.findViewById<RecyclerView>(R.id.rlPlayList)
        waitFor { list.childCount == 3 }
        assertEquals(listOf("Create playlist", "Mix", "Road"), (0..2).map {
            list.getChildAt(it).findViewById<TextView>(if (it == 0) R.id.tv_create_playlist else R.id.tv_title).text.toString() })
        list.getChildAt(2).performClick()
        waitFor { added == listOf("f2") }
        assertFalse(sheet.isShowing)

        sheet = PlayListBottomSheet(null, activity, mutableListOf(track)) { added.add(it.fid) }
        sheet.show()
        list = sheet.findViewById(R.id.rlPlayList)
        waitFor { list.childCount == 3 }
        sheet.findViewById<TextView>(R.id.tv_multi_select).performClick()
        list.getChildAt(1).performClick()
        list.getChildAt(2).performClick()
        sheet.findViewById<TextView>(R.id.tv_done).performClick()
        waitFor { added.size == 3 }
        val rows = ArrayList<String>()
        TimelineRoomDbProvider.getDatabase().openHelper.readableDatabase
            .query("SELECT p_fid, fid, title, (SELECT COUNT(*) FROM message WHERE group_msg_id = fid) FROM music_info ORDER BY p_fid").use {
                while (it.moveToNext()) rows.add("${it.getString(0)} ${it.getString(1)} ${it.getString(2)} ${it.getInt(3)}")
            }
        assertEquals(listOf("f1 88_12 Song 1", "f2 88_12 Song 1"), rows)
    }
}
