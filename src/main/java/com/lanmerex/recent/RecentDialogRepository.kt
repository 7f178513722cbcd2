/*
 * Keeps, for each logged-in user, a list of recently opened dialogs with timestamps, mirrored in a
 * database table. It decides which of those dialogs pass the recent filter. The companion holds
 * one weakly referenced repository per client user id, plus accessors for the show flag, the time
 * window in days and a content bitmask. On construction, rows older than 30 days are dropped on
 * the stage queue, and the list and id index are then installed on the UI thread. Public methods
 * change the in-memory list on the calling thread and post database writes to the stage queue.
 */
package com.lanmerex.recent

import android.text.format.DateUtils
import android.os.Looper
import androidx.annotation.WorkerThread
import androidx.collection.LongSparseArray
import com.lanmerex.channel.TimelineRoomDbProvider
import com.lanmerex.recent.entity.RecentDialogInfo
import com.lanmerex.recent.entity.RecentDialogInfoDao
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.lang.ref.WeakReference
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ChatObject
import org.telegram.messenger.DialogObject
import org.telegram.messenger.DispatchQueue
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.messenger.Utilities
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC

class RecentDialogRepository private constructor(private val clientUserId: Long, private val accountId: Int) {

    companion object {
        private var guideFilterCache: Boolean? = null
        /**
         * Because the references are weak, an unreferenced repository can be collected. The next
         * getInstance then builds a new one, which loads the table again.
         */
        private val instances: ConcurrentHashMap<Long, WeakReference<RecentDialogRepository>> = ConcurrentHashMap()

        fun getInstance(): RecentDialogRepository {
            return getInstance(UserConfig.selectedAccount)
        }

        fun getInstance(accountId: Int): RecentDialogRepository {
            val id = UserConfig.getInstance(accountId).clientUserId
            // This lookup runs without the lock and is repeated inside synchronized, so two
            // threads asking for the same user cannot both construct a repository.
            instances[id]?.get()?.let { return it }
            synchronized(instances) {
                instances[id]?.get()?.let { return it }
                val repo = RecentDialogRepository(id, accountId)
                instances[id] = WeakReference(repo)
                return repo
            }
        }

        fun allowRecent(): Boolean {
            return allowRecent(UserConfig.selectedAccount)
        }

        fun allowRecent(account: Int): Boolean {
            return MessagesController.getInstance(account).mainSettings.getBoolean("show_list", false)
        }

        fun setShowList(show: Boolean) {
            val controller = MessagesController.getInstance(UserConfig.selectedAccount)
            controller.mainSettings.edit()
                .putBoolean("show_list", show)
                .apply()
            if (show) {
                controller.addRecentFilter()
            } else {
                controller.removeRecentFilter()
            }
        }

        /**
         * The value is a number of days, default 7, used by isRecentDialog as the width of its
         * window.
         */
        fun getTimeLimitType(): Int {
            return MessagesController.getInstance(UserConfig.selectedAccount).mainSettings.getInt("recent_dialog_time_limt", 7)
        }

        fun setTimeLimitType(type: Int) {
            val controller = MessagesController.getInstance(UserConfig.selectedAccount)
            controller.mainSettings.edit()
                .putInt("recent_dialog_time_limt", type)
                .apply()
            controller.resetRecentFilter()
        }

        fun getContentLimitType(): Int {
            return MessagesController.getInstance(UserConfig.selectedAccount).mainSettings.getInt("recent_dialog_content_limt", 15)
        }

        fun setContentLimitType(type: Int) {
            val controller = MessagesController.getInstance(UserConfig.selectedAccount)
            controller.mainSettings.edit()
                .putInt("recent_dialog_content_limt", type and 0b1111)
                .apply()
            controller.resetRecentFilter()
        }

        fun dialogIsAllow(dialog: TLRPC.Dialog): Boolean {
            val controller = MessagesController.getInstance(UserConfig.selectedAccount)
            return dialogIsAllow(dialog, controller)
        }

        /**
         * Bit 0b0001 admits contacts, 0b0010 other users, 0b1000 bots and 0b0100 groups; default
         * 15 admits all four. With flag 5 (0b0101), a contact passes, a bot fails and a group
         * passes. Unknown users and chats, and broadcast channels, always fail. The mask is read
         * from the selected account even when another controller is passed.
         */
        fun dialogIsAllow(dialog: TLRPC.Dialog, messagesController: MessagesController): Boolean {
            val flag = getContentLimitType()
            var allow = false
            if (DialogObject.isUserDialog(dialog.id)) {
                val user = messagesController.getUser(dialog.id) ?: return false
                if (user.bot) {
                    if ((flag and 0b1000) != 0) {
                        allow = true
                    }
                } else {
                    if (user.contact) {
                        if ((flag and 0b0001) != 0) {
                            allow = true
                        }
                    } else {
                        if ((flag and 0b0010) != 0) {
                            allow = true
                        }
                    }
                }
            } else {
                val chat = messagesController.getChat(-dialog.id)
                if (chat == null || ChatObject.isChannelAndNotMegaGroup(chat)) {
                    return false
                } else {
                    if ((flag and 0b0100) != 0) {
                        allow = true
                    }
                }
            }

            return allow
        }

        /**
         * Applies the same existence and channel checks as dialogIsAllow but ignores the mask. A
         * dialog is therefore recorded whatever the current content setting is, and the mask
         * filters only at query time.
         */
        fun dialogIsAllowForAll(dialog: TLRPC.Dialog, messagesController: MessagesController): Boolean {
            if (DialogObject.isUserDialog(dialog.id)) {
                messagesController.getUser(dialog.id) ?: return false
            } else {
                val chat = messagesController.getChat(-dialog.id)
                if (chat == null || ChatObject.isChannelAndNotMegaGroup(chat)) {
                    return false
                }
            }
            return true
        }

        /**
         * The flag only moves from true to false, through flagRecentFilterGuided, which updates
         * this cache and the stored value together.
         */
        fun guideRecentFilterList(): Boolean {
            var guide = guideFilterCache
            if (guide != null) return guide

            guide = MessagesController.getGlobalMainSettings().getBoolean("guide_filter_list", true)
            guideFilterCache = guide

            return guide
        }

        fun flagRecentFilterGuided() {
            guideFilterCache = false
            MessagesController.getGlobalMainSettings().edit()
                .putBoolean("guide_filter_list", false)
                .apply()
        }
    }

    private val dao: RecentDialogInfoDao =
        TimelineRoomDbProvider.getDatabase(clientUserId).recentDialogInfoDao()
    private val messagesController: MessagesController = MessagesController.getInstance(accountId)

    private val dispatchQueue: DispatchQueue = Utilities.stageQueue

    /**
     * May hold several entries with the same id, because addRecentDialog appends; dialogIndex maps
     * each id to the last entry indexed.
     */
    private var dialogs = LinkedList<RecentDialogInfo>()
    private var dialogIndex = HashMap<Long, RecentDialogInfo>()

    /**
     * Filled by scheduleExpiredRemoval and emptied by pruneAndSave.
     */
    private val expiredIds: LinkedList<Long> = LinkedList()
    private val pruneTask = Runnable {
        pruneAndSave()
    }
    /**
     * The 500-entry cap in pruneAndSave applies only while this is true, and every prune resets
     * it.
     */
    private var trimPending = false

    init {
        // Already on the stage queue, the load runs at once; either way setDialogs runs later on
        // the UI thread. Until then, dialogs is empty and isRecentDialog returns false.
        if (Looper.myLooper() == dispatchQueue.handler.looper) {
            val r = loadRecentFromDb()
            AndroidUtilities.runOnUIThread {
                setDialogs(r)
                // The filter is refreshed only if this account is still the selected one.
                if (UserConfig.selectedAccount == accountId) {
                    messagesController.updateRecentFilter()
                }
            }
        } else {
            dispatchQueue.postRunnable {
                val r = loadRecentFromDb()

                AndroidUtilities.runOnUIThread {
                    setDialogs(r)
                    if (UserConfig.selectedAccount == accountId) {
                        messagesController.updateRecentFilter()
                    }
                }
            }
        }
    }

    @WorkerThread
    private fun loadRecentFromDb(): LinkedList<RecentDialogInfo> {
        val l = dao.all
        // Days are whole days since the epoch, and the window is inclusive. With now at day 20000,
        // days 19970 to 20000 are kept; older or future timestamps are dropped.
        val now = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS
        val before = now - 30
        var needTrim = false

        val dis = ArrayList<RecentDialogInfo>()
        l.forEach {
            val day = it.time / DateUtils.DAY_IN_MILLIS
            val allow = day in before..now
            if (!allow) needTrim = true
            if (allow) {
                dis.add(it)
            }
        }

        // The table is rewritten only when something was dropped: every row is deleted, then the
        // kept rows are written.
        if (needTrim) {
            dao.deleteAllData()
            dao.updateAllData(dis)
        }
        return LinkedList(dis)
    }

    private fun setDialogs(list: LinkedList<RecentDialogInfo>) {
        dialogs = list
        rebuildIndex()
    }

    private fun rebuildIndex() {
        ensureInitialized()
        dialogIndex.clear()
        for (info in dialogs) {
            dialogIndex[info.id] = info
        }
    }

    // Currently a no-op.
    private fun ensureInitialized() {
    }

    /**
     * An entry passes only if its id is indexed, the dialog passes the content mask and its day is
     * within getTimeLimitType days. With type 7 and now at day 20000, days 19993 to 20000 pass and
     * 19992 does not.
     */
    fun isRecentDialog(dialog: TLRPC.Dialog): Boolean {
        ensureInitialized()
        val dialogInfo = dialogIndex[dialog.id] ?: return false
        val allow = dialogIsAllow(dialog, messagesController)
        if (!allow) return false

        val type = getTimeLimitType()
        val now = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS

        val before = now - type
        val day = dialogInfo.time / DateUtils.DAY_IN_MILLIS

        return day in before..now
    }

    fun scheduleExpiredRemoval(dialogsDict: LongSparseArray<TLRPC.Dialog>) {
        ensureInitialized()

        val now = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS
        val before = now - 30
        for (dialog in dialogs) {
            val day = dialog.time / DateUtils.DAY_IN_MILLIS
            val allow = day in before..now
            // The identity check marks an id only when its indexed (latest) entry is expired. An
            // expired older duplicate alone doesn't mark the id, since pruning removes by id and
            // would also drop the fresh entry.
            if (!allow && dialogIndex[dialog.id] === dialog) {
                expiredIds.add(dialog.id)
            }
        }
        // Pruning runs synchronously on the calling thread, not posted.
        pruneTask.run()
    }

    /**
     * Counts distinct indexed ids whose dialog still exists, has a positive unread count and is
     * not muted. Ids absent from unreadMap count as 0.
     */
    fun countUnreadRecent(unreadMap: LongSparseArray<Int>): Int {
        ensureInitialized()

        var count = 0
        for (dialogInfo in dialogIndex.values) {
            val dialog = messagesController.getDialog(dialogInfo.id) ?: continue
            val unread = unreadMap.get(dialog.id, 0)
            if (unread > 0 && !messagesController.isDialogMuted(dialog.id, 0)) {
                count++
            }
        }

        return count
    }

    fun dumpState(callback: Utilities.Callback<String>) {
        val sb = StringBuilder()
        sb.append("[")
        for (recentDialogInfo in dialogs) {
            if (sb.length > 1) {
                sb.append(',')
            }
            val dialog = resolveDialogPeer(recentDialogInfo.id)
            // Each entry prints the resolved peer's class name, or "null" if it isn't found, then
            // a dash, the timestamp and ")". The whole list's toString follows after "]" and a
            // newline.
            sb.append("${dialog?.javaClass?.name}-${recentDialogInfo.time})")
        }
        callback.run(sb.append("]\n$dialogs").toString())
    }

    fun addRecentDialog(did: Long) {
        ensureInitialized()
        val dialog = messagesController.getDialog(did) ?: return
        if (!dialogIsAllowForAll(dialog, messagesController)) {
            return
        }

        // An existing entry for the same id is not removed; the index now points to this new
        // entry.
        val recentDialogInfo = RecentDialogInfo(did, System.currentTimeMillis())
        dialogs.add(recentDialogInfo)
        dialogIndex[recentDialogInfo.id] = recentDialogInfo

        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.recentDialogUpdate)

        dispatchQueue.postRunnable {
            updateRecentInfo(recentDialogInfo)
        }
    }

    fun removeRecentDialog(did: Long) {
        ensureInitialized()
        if (dialogIndex.containsKey(did)) {
            // removeIf drops every entry with this id, duplicates included.
            dialogs.removeIf { dialog -> dialog.id == did }
            dialogIndex.remove(did)

            NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.recentDialogUpdate)
            dispatchQueue.postRunnable {
                deleteRecentById(did)
            }
        }
    }

    private fun pruneAndSave() {
        if (expiredIds.isEmpty()) return

        // Survivors keep their order; with trimPending, only the first 500 are kept.
        var l = LinkedList<RecentDialogInfo>()
        dialogs.forEach {
            if (!expiredIds.contains(it.id)) {
                l.add(it)
            }
        }
        expiredIds.clear()
        if (trimPending && l.size > 500) {
            l = LinkedList<RecentDialogInfo>(l.subList(0, 500))
        }
        trimPending = false
        setDialogs(l)

        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.recentDialogUpdate)

        // The stage queue gets a copy, so later changes to the list on this thread don't alter
        // what is written.
        val saveList = try {
            l.clone() as List<RecentDialogInfo>
        } catch (e: Throwable) {
            ArrayList<RecentDialogInfo>(l)
        }

        dispatchQueue.postRunnable {
            replaceAllData(saveList)
        }
    }

    /**
     * Encrypted ids are checked first. Positive user ids look up users and the rest look up chats
     * by negated id, always on the selected account rather than accountId.
     */
    private fun resolveDialogPeer(id: Long): TLObject? {
        if (DialogObject.isEncryptedDialog(id)) {
            return MessagesController.getInstance(UserConfig.selectedAccount).getEncryptedChat(DialogObject.getEncryptedChatId(id))
        }

        if (DialogObject.isUserDialog(id)) {
            return MessagesController.getInstance(UserConfig.selectedAccount).getUser(id)
        } else {
            return MessagesController.getInstance(UserConfig.selectedAccount).getChat(-id)
        }
    }

    /**
     * The table is emptied and refilled, so it ends up holding exactly saveList.
     */
    private fun replaceAllData(saveList: List<RecentDialogInfo>) {
        dao.deleteAllData()
        dao.updateAllData(saveList)
    }

    private fun updateRecentInfo(recentDialogInfo: RecentDialogInfo) {
        dao.update(recentDialogInfo)
    }

    private fun deleteRecentById(did: Long) {
        dao.deleteDataById(did)
    }

}
