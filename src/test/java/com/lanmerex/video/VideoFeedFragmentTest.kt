package com.lanmerex.video

import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.common.MainEntranceHelper
import com.lanmerex.explore.ChannelSelectServerFactory
import com.lanmerex.video.player.FeedVideoManager
import com.lanmerex.video.player.TgVideoManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import org.telegram.ui.LaunchActivity
import testing.videoMessage
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class VideoFeedFragmentTest {

    /** The page plays the visible video of the picked channels; a swipe plays the next, its sheet saves the file and sets the speed. */
    @Test
    fun swipeSheetAndSpeed() {
        UserConfig.selectedAccount = 0
        UserConfig.getInstance(0).clientUserId = 6801
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        for (chatId in 6811L..6812L) {
            ConnectionsManager.chats[chatId] = TLRPC.Chat().also { it.id = chatId; it.title = "Channel $chatId"; it.broadcast = true }
            ConnectionsManager.dialogs.getOrPut(0) { HashMap() }[-chatId] = 1
            val file = File(activity.cacheDir, "clip$chatId.mp4").apply { writeText("frames $chatId") }
            ConnectionsManager.messages.getOrPut(0) { HashMap() }[-chatId] = arrayListOf(videoMessage(-chatId, 1, file.path))
        }
        val sources = ChannelSelectServerFactory.getChannelSelectRepository(0)
        waitFor { sources.isInit }
        sources.select(ConnectionsManager.chats[6811L]!!)
        sources.select(ConnectionsManager.chats[6812L]!!)
        val page = MainEntranceHelper.newVideoFragment() as VideoFeedFragment
        activity.presentFragment(page)
        val player = FeedVideoManager.currentAccountInstance
        fun plays(index: Int) = page.dataList.size == 2 && player.isPlaying() &&
                player.getCurPlaySource() == Uri.fromFile(File(page.dataList[index].messageOwner.attachPath))
        waitFor { plays(0) }

        val pager = pager(activity.window.decorView)!!
        pager.scrollBy(0, pager.height)
        waitFor { page.recentSelectIndex == 1 && plays(1) }

        val video = pager.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.videoPlayer)
        video.performLongClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.video_op_save).performClick()
        val file = File(page.dataList[1].messageOwner.attachPath)
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), file.name)
        waitFor { saved.exists() && saved.readText() == file.readText() }
        assertFalse(sheet.isShowing)

        video.performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.video_speed_op_3).performClick()
        val current = FeedVideoManager::class.java.getDeclaredField("curTgVideoManager").apply { isAccessible = true }.get(player) as TgVideoManager
        assertEquals(1.5f, current.getPlayer()!!.getSpeed())
        VideoSpeedSettingView.speedIndex = 1 // the kept speed is shared: normal again for the tests after
    }

    private fun pager(view: View): RecyclerView? = view as? RecyclerView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { pager(it) }
}
