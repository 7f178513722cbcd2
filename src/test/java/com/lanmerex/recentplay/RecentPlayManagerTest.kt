package com.lanmerex.recentplay

import com.lanmerex.mmkv.LanmerexSp
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.MessageObject
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import org.telegram.ui.Components.VideoPlayer

@RunWith(RobolectricTestRunner::class)
class RecentPlayManagerTest {

    private fun video(id: Int): MessageObject {
        val document = TLRPC.TL_document().apply { this.id = id.toLong(); mime_type = "video/mp4"; size = 1000 }
        val message = TLRPC.Message().apply { this.id = id; dialog_id = -55; media = TLRPC.MessageMedia().also { it.document = document } }
        ConnectionsManager.messages.getOrPut(0) { HashMap() }.getOrPut(-55L) { ArrayList() }.add(message)
        return MessageObject(0, message, false, false)
    }

    /** Progress is kept (0.99 and up is finished), paged with the unfinished filter, capped at 300, and off in no-history mode. */
    @Test
    fun playProgressIsKeptPagedAndCapped() = runBlocking {
        UserConfig.getInstance(0).clientUserId = 9401
        RecentPlayManager.saveVideoInfo(video(1), 30_000, 120_000, false)
        RecentPlayManager.updateRecentPlayInfo(VideoPlayer().apply { duration = 100_000; currentPosition = 99_500 }, video(2), false)

        val all = RecentPlayManager.getPlayHistoryList(0, 20).toList().flatMap { it.items }
        assertEquals(listOf(1L to false, 2L to true), all.map { it.documentId to it.isPlayFinished }.sortedBy { it.first })
        assertEquals(0.25f, all.first { it.documentId == 1L }.messageObject!!.forceSeekTo)
        assertEquals(listOf(1L), RecentPlayManager.getPlayHistoryUnFinishedList(0, 20).toList().flatMap { it.items }.map { it.documentId })

        for (id in 3..302) RecentPlayManager.saveVideoInfo(video(id), 1, 10, false)
        val kept = RecentPlayManager.getPlayHistoryList(0, 100).toList().flatMap { it.items }
        assertEquals(300, kept.size)
        assertEquals(kept.count { !it.isPlayFinished }, RecentPlayManager.getPlayHistoryUnFinishedList(0, 100).toList().sumOf { it.items.size })

        RecentPlayManager.deleteAllData()
        LanmerexSp.getGlobalSp().edit().putBoolean("is_open_no_history", true).commit()
        RecentPlayManager.saveVideoInfo(video(400), 5, 10, false)
        assertEquals(0, RecentPlayManager.getPlayHistoryList(0, 20).toList().sumOf { it.items.size })
    }
}
