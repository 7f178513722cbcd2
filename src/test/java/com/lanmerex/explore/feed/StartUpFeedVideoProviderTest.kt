package com.lanmerex.explore.feed

import com.lanmerex.bean.MessageObjectV2
import feeddao.FeedVideoDaoManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import testing.fetchAppConfig

@RunWith(RobolectricTestRunner::class)
class StartUpFeedVideoProviderTest {

    private fun message(id: Int, video: Boolean) = TLRPC.Message().apply {
        this.id = id
        dialog_id = -50
        if (video) {
            media = TLRPC.MessageMedia().also { it.document = TLRPC.TL_document().apply { this.id = id.toLong(); mime_type = "video/mp4" } }
        }
    }

    /**
     * The backend's onboarding source (channel help_videos, targets 3 and 1) is resolved and its history
     * fetched: every video is stored, the target videos are returned; later the stored unwatched ones are.
     */
    @Test
    fun loadsOnboardingVideosFromTheConfiguredChannel() = runBlocking {
        fetchAppConfig()
        UserConfig.getInstance(0).clientUserId = 9501
        ConnectionsManager.chats[50L] = TLRPC.Chat().apply { id = 50; username = "help_videos"; broadcast = true }
        ConnectionsManager.messages.getOrPut(0) { HashMap() }[-50L] =
            arrayListOf(message(1, true), message(2, true), message(3, true), message(4, false), message(5, true))

        val videos = StartUpFeedVideoProvider().loadStartUpFeedVideo()
        assertEquals(listOf(3, 1), videos.map { it.id })
        assertTrue(videos.all { it is MessageObjectV2 })
        val stored = FeedVideoDaoManager().getVideosBySource(50, listOf(1, 2, 3, 4, 5))
        assertEquals(listOf(1, 2, 3), stored.map { it.mid }.sorted())

        ConnectionsManager.messages[0]!!.remove(-50L)
        FeedVideoDaoManager().updateVideos(stored.filter { it.mid == 3 }.onEach { it.isWatched = true })
        assertEquals(listOf(1), StartUpFeedVideoProvider().loadStartUpFeedVideo().map { it.id })
    }
}
