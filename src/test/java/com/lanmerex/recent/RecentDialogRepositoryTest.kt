package com.lanmerex.recent

import androidx.collection.LongSparseArray
import com.lanmerex.channel.TimelineRoomDbProvider
import com.lanmerex.recent.entity.RecentDialogInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class RecentDialogRepositoryTest {

    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun dialog(id: Long, contact: Boolean, bot: Boolean = false): TLRPC.Dialog {
        val controller = MessagesController.getInstance(0)
        controller.users[id] = TLRPC.User().also { it.id = id; it.contact = contact; it.bot = bot }
        return TLRPC.Dialog().also { it.id = id; controller.dialogs_dict.put(id, it) }
    }

    /** Stored chats older than 30 days are dropped; the type filter, new chats and unread count follow. */
    @Test
    fun recentChatsFilteredAndKept() {
        UserConfig.selectedAccount = 0
        UserConfig.getInstance(0).clientUserId = 77
        val dao = TimelineRoomDbProvider.getDatabase(77).recentDialogInfoDao()
        val now = System.currentTimeMillis()
        io { dao.updateAllData(listOf(RecentDialogInfo(10, now), RecentDialogInfo(11, now - 40 * 86400000L))) }
        val contact = dialog(10, contact = true)
        val bot = dialog(12, contact = false, bot = true)

        val repo = RecentDialogRepository.getInstance(0)
        for (i in 0 until 100) {
            if (repo.isRecentDialog(contact)) break
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(repo.isRecentDialog(contact))
        assertEquals(listOf(10L), io { dao.all.map { it.id } })

        RecentDialogRepository.setContentLimitType(0b0010)
        assertFalse(repo.isRecentDialog(contact))
        RecentDialogRepository.setContentLimitType(0b1111)

        repo.addRecentDialog(12)
        assertTrue(repo.isRecentDialog(bot))
        assertEquals(1, repo.countUnreadRecent(LongSparseArray<Int>().apply { put(10, 3); put(12, 0) }))

        repo.addRecentDialog(10)
        MessagesController.getInstance(0).dialogs_dict.remove(12)
        assertEquals(1, repo.countUnreadRecent(LongSparseArray<Int>().apply { put(10, 3); put(12, 2) }))
    }
}
