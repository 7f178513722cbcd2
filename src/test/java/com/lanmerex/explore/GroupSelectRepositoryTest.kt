package com.lanmerex.explore

import com.lanmerex.video.config.IVideoFilterConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC

@RunWith(RobolectricTestRunner::class)
class GroupSelectRepositoryTest {

    private fun chat(id: Long, date: Int?): TLRPC.Chat {
        val chat = TLRPC.Chat().also { it.id = id; it.title = "Channel $id"; it.broadcast = true }
        ConnectionsManager.chats[id] = chat
        if (date != null) ConnectionsManager.dialogs.getOrPut(0) { HashMap() }[-id] = date
        return chat
    }

    private fun video(chatId: Long, id: Int, w: Int, h: Int) = TLRPC.Message().also { m ->
        m.id = id
        m.dialog_id = -chatId
        m.date = 1000 + id
        m.media = TLRPC.MessageMedia().also { media ->
            media.document = TLRPC.Document().also { d ->
                d.mime_type = "video/mp4"
                d.size = 1000L * id
                d.attributes.add(TLRPC.TL_documentAttributeVideo().also { it.w = w; it.h = h; it.duration = 30.0 })
            }
        }
    }

    private fun waitInit(repository: GroupSelectRepository) {
        for (i in 0 until 200) {
            if (repository.isInit) break
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(repository.isInit)
    }

    /** Chats with a dialog in the local store, newest first; a selection comes first and is kept. */
    @Test
    fun joinedChatsSelectedAndKept() {
        UserConfig.selectedAccount = 0
        UserConfig.getInstance(0).clientUserId = 6601
        val first = chat(6611, 100)
        chat(6612, 200)
        chat(6613, null)

        val repository = ChannelSelectServerFactory.getChannelSelectRepository(0)
        waitInit(repository)
        assertEquals(listOf(6612L, 6611L), repository.getModel().map { it.chatId })

        repository.select(first)
        assertEquals(1, repository.selectCount())
        assertEquals(listOf(6611L, 6612L), repository.getModel().map { it.chatId })
        assertTrue(repository === ChannelSelectServerFactory.getChannelSelectRepository(0))

        repeat(15) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        val reopened = GroupSelectRepository(MessagesStorage.getInstance(0), MessagesController.getInstance(0))
        waitInit(reopened)
        assertEquals(listOf(true, false), reopened.getModel().map { it.isSelected })
        assertEquals(1, reopened.selectCount())
    }

    /** The selected channels' videos come from the server into the store, then out filtered. */
    @Test
    fun feedQueryTakesSelectedChannelsVideos() {
        UserConfig.selectedAccount = 0
        UserConfig.getInstance(0).clientUserId = 6602
        val picked = chat(6621, 100)
        chat(6622, 200)
        ConnectionsManager.messages.getOrPut(0) { HashMap() }.apply {
            put(-6621L, arrayListOf(video(6621, 1, 1280, 720), video(6621, 2, 720, 1280), video(6621, 3, 1920, 1080),
                TLRPC.Message().also { it.id = 4; it.dialog_id = -6621; it.message = "text" }))
            put(-6622L, arrayListOf(video(6622, 1, 1280, 720)))
        }
        val repository = ChannelSelectServerFactory.getChannelSelectRepository(0)
        waitInit(repository)
        repository.select(picked)

        val manager = VideoMsgManager(CoroutineScope(Dispatchers.IO))
        runBlocking(Dispatchers.IO) {
            manager.preloadMediaMessage()
            val videos = manager.queryVideoMessage()
            assertEquals(setOf(1, 2, 3), videos.map { it.messageOwner.id }.toSet())
            assertEquals(30.0, (videos[0].messageOwner.media.document.attributes[0] as TLRPC.TL_documentAttributeVideo).duration, 0.0)
            assertTrue(manager.checkLoadWatchedMessage().isEmpty())
            IVideoFilterConfig.getFeedVideoFilterConfigInstance().setFilterConfig(IVideoFilterConfig.FILTER_HORIZONTAL)
            assertEquals(setOf(1, 3), manager.queryVideoMessage().map { it.messageOwner.id }.toSet())
            IVideoFilterConfig.getFeedVideoFilterConfigInstance().setFilterConfig(0)
        }
    }
}
