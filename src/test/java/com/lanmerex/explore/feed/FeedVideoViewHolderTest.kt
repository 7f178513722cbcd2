package com.lanmerex.explore.feed

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.net.Uri
import android.view.LayoutInflater
import com.lanmerex.channel.TimelineRoomDbProvider
import com.lanmerex.mydisk.toFeedVideoData
import com.lanmerex.video.HolderServer
import com.lanmerex.video.player.FeedVideoManager
import feeddao.FeedVideoDaoManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.telegram.messenger.MessageObject
import org.telegram.messenger.UserConfig
import org.telegram.messenger.databinding.ItemFeedVideoBinding
import org.telegram.ui.ActionBar.BaseFragment
import testing.videoMessage

@RunWith(RobolectricTestRunner::class)
class FeedVideoViewHolderTest {

    /**
     * Selecting the item plays its video in the feed player; a tap pauses, a drag seeks, landscape
     * takes the video into its window and back, leaving keeps the spot.
     */
    @Test
    fun selectedItemPlaysPausesAndSeeks() {
        UserConfig.selectedAccount = 0
        UserConfig.getInstance(0).clientUserId = 6701
        val activity = Robolectric.setupActivity(Activity::class.java)
        val file = File(activity.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }
        val message = MessageObject(0, videoMessage(-6711, 7, file.path).also { it.message = "Ridge run" }, false)
        val daoManager = FeedVideoDaoManager()
        runBlocking { daoManager.saveVideos(listOf(message.toFeedVideoData())) }
        val binding = ItemFeedVideoBinding.inflate(LayoutInflater.from(activity))
        activity.setContentView(binding.root)
        val holder = FeedVideoViewHolder(binding.root)
        val page = object : BaseFragment() {
            override fun createView(context: Context): View = binding.root
        }
        page.setParentActivity(activity)
        holder.mDomainContext = object : HolderServer {
            override val baseFragment: BaseFragment? = page
            override val dataList = listOf(message)
            override val horizontalBtMarginTop = 0
            override val recentSelectIndex = -1
            override fun enableNetWorkTip() = false
            override fun isVideoGuideViewShow() = false
            override fun loadMoreData() {}
            override fun showBottomSheet(messageObject: MessageObject) {}
        }
        holder.onBindData(message)
        holder.onSelect()
        ShadowLooper.idleMainLooper()

        val player = FeedVideoManager.currentAccountInstance
        assertEquals(Uri.fromFile(file), player.getCurPlaySource())
        assertTrue(player.isPlaying())
        val view = binding.videoPlayer
        view.performClick()
        assertFalse(player.isPlaying())
        view.getSeekBar().seekBarDelegate.onSeekBarDrag(0.5f)
        assertEquals(10_000, player.getCurrentPosition())
        assertEquals("0:10", view.getCurTime().text.toString())
        view.findViewById<View>(org.telegram.messenger.R.id.horizontal_btn).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        val fullscreen = view.getVideoContainer()!!.parent.parent.parent as FullscreenVideoView
        fullscreen.exit()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(org.telegram.messenger.R.id.video_container, (view.getVideoContainer()!!.parent as View).id)
        holder.onUnselect()
        assertEquals(10_000L, player.getPlayPos(message))
        for (i in 0 until 100) {
            if (runBlocking { TimelineRoomDbProvider.getDatabase().feedVideoDao().queryVideoItem(6711, 7) }?.isWatched == true) break
            Thread.sleep(20)
        }
        assertTrue(runBlocking { TimelineRoomDbProvider.getDatabase().feedVideoDao().queryVideoItem(6711, 7) }!!.isWatched)
    }

    /** Selecting an item near the end of the list asks the page for more videos. */
    @Test
    fun selectingNearTheEndLoadsMore() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val holder = FeedVideoViewHolder(ItemFeedVideoBinding.inflate(LayoutInflater.from(activity)).root)
        var loads = 0
        holder.mDomainContext = object : HolderServer {
            override val baseFragment: BaseFragment? = null
            override val dataList = emptyList<MessageObject>()
            override val horizontalBtMarginTop = 0
            override val recentSelectIndex = -1
            override fun enableNetWorkTip() = false
            override fun isVideoGuideViewShow() = false
            override fun loadMoreData() { loads++ }
            override fun showBottomSheet(messageObject: MessageObject) {}
        }
        holder.onSelect()
        assertEquals(1, loads)
    }
}
