package com.lanmerex.video

import android.view.ViewGroup
import android.widget.TextView
import com.lanmerex.explore.ChannelSelectServerFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import org.telegram.ui.LaunchActivity

@RunWith(RobolectricTestRunner::class)
class VideoSettingFragmentTest {

    private fun account(userId: Long, vararg chatIds: Long) {
        UserConfig.selectedAccount = 0
        UserConfig.getInstance(0).clientUserId = userId
        chatIds.forEachIndexed { i, id ->
            ConnectionsManager.chats[id] = TLRPC.Chat().also { it.id = id; it.title = "Channel $id"; it.broadcast = true }
            ConnectionsManager.dialogs.getOrPut(0) { HashMap() }[-id] = 100 + i
        }
        val repository = ChannelSelectServerFactory.getChannelSelectRepository(0)
        for (i in 0 until 200) {
            if (repository.isInit) break
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    private fun idle() = repeat(15) { Thread.sleep(20); ShadowLooper.idleMainLooper() }

    /** The settings screen keeps play mode and mobile-data choices, and counts the selected sources. */
    @Test
    fun settingsKeptAndSourcesCounted() {
        account(6631, 6641, 6642)
        ChannelSelectServerFactory.getChannelSelectRepository(0).select(ConnectionsManager.chats[6641]!!)
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val fragment = VideoSettingFragment()
        activity.presentFragment(fragment)
        idle()
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        assertEquals(activity.getString(R.string.VideoSettingSelectBtn, 1), root.findViewById<TextView>(R.id.selectSettingBtn).text.toString())

        root.findViewById<ViewGroup>(R.id.playModelLooper).performClick()
        root.findViewById<ViewGroup>(R.id.thriftCloseVideo).performClick()
        assertTrue(MessagesController.getGlobalMainSettings().getBoolean("video_play_model", false))
        assertTrue(VideoSettingFragment.closeVideoInFlow())
        assertTrue(fragment.binding!!.playModelLooper.isChecked)
    }

    /** Toggled sources are saved on confirm, and the feed is told to refresh. */
    @Test
    fun sourcesSavedOnConfirm() {
        account(6632, 6651, 6652)
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val fragment = GroupSelectFragment()
        activity.presentFragment(fragment)
        val posted = ArrayList<Int>()
        NotificationCenter.getInstance(0).addObserver({ id, _, _ -> posted.add(id) }, NotificationCenter.refreshFeedVideo)

        val pending = fragment.groupSelectSettingRepository
        pending.toggle(pending.items().first { it.chatId == 6652L })
        assertTrue(pending.hasChanged())
        fragment.binding!!.tvConfirm.performClick()
        idle()
        assertEquals(listOf(NotificationCenter.refreshFeedVideo), posted)
        assertEquals(listOf(6652L), ChannelSelectServerFactory.getChannelSelectRepository(0).getModel().filter { it.isSelected }.map { it.chatId })
    }

    /** A stored auto-clear "on" shows on; tapping "500 MB" keeps 500 MB as the size limit. */
    @Test
    fun autoClearShownAndSizeKept() {
        account(6633)
        MessagesController.getGlobalMainSettings().edit().putBoolean("video_cache_auto_clear", true).commit()
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val fragment = VideoSettingFragment()
        activity.presentFragment(fragment)
        val binding = fragment.binding!!
        assertTrue(binding.cacheClearSwitch.isChecked())
        val sizes = binding.cacheClearConfigSizeChoose
        (0 until sizes.childCount).map { sizes.getChildAt(it) as TextView }.first { it.text.toString() == "500 MB" }.performClick()
        assertEquals(-1, MessagesController.getGlobalMainSettings().getInt("video_cache_clear_size", -2))
    }
}
