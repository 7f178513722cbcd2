/*
 * Keeps the list of group chats the user belongs to as AvatarItem entries with join and selection
 * times, and persists that list through a local config DAO. loadData, started from init, merges
 * the saved list with the chats read from the database, then replays join and update calls that
 * arrived before isInit was set. Join, update and select calls keep dict (id to item), selectDict
 * (selected ids) and listModel in step. Most changes end in save(), which rebuilds selectDict from
 * the list items, re-sorts, notifies the adapter and writes the config. Ids in waitSet are refused
 * by the join and update guards.
 */
package com.lanmerex.explore

import androidx.annotation.WorkerThread
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.ListModel
import com.lanmerex.TmExApp.adapter.SafeIterableList
import com.lanmerex.TmExApp.maze.SimpleRepository
import com.lanmerex.TmExApp.netconfig.CatchException
import com.lanmerex.channel.TimelineRoomDbProvider
import com.lanmerex.config.dao.UserDataDao
import com.lanmerex.widget.ProcessListener
import java.util.LinkedList
import java.util.Locale
import manager.ManagerAdapter
import model.AvatarItem
import model.ConfigSnapshot
import org.telegram.messenger.ChatObject
import org.telegram.messenger.ChatObject.isInChat
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.tgnet.TLRPC.Chat
import kotlinx.coroutines.Job

class GroupSelectRepository(
    val messagesStorage: MessagesStorage,
    val messagesController: MessagesController
) : SimpleRepository<Void?>() {
    /**
     * Used by joinNewChatInner to find insert positions; updateSelect sorts with a fresh instance
     * from the same factory.
     */
    private val comparator: Comparator<AvatarItem> = createComparator()

    /**
     * One call to joinNewChat or onNewUpdate received before isInit. chats is set only for the
     * batch onNewUpdate, isThisClient is replayed as the isNew argument, and isUpdate picks the
     * update path over the join path.
     */
    data class PendingParam(
        val chat: Chat?,
        val chats: List<Chat>?,
        val isThisClient: Boolean,
        val isUpdate: Boolean = false
    )

    /**
     * Set true only near the end of loadData's work block, after the list is built; until then
     * join and update calls are queued in pendingHandler.
     */
    @Volatile
    var isInit = false
        private set


    // 用户界面列表
    private val listModel = ListModel<AvatarItem>()
    private val managerAdapter = ManagerAdapter()

    init {
        listModel.setAdapter(managerAdapter)
    }

    /**
     * Chat id to item, filled on load and on insert, removed per id. After realInit the list holds
     * copies, so these entries and the list items can be different objects; the select paths
     * therefore set flags on both.
     */
    internal val dict = HashMap<Long, AvatarItem>()
    /**
     * isSelect and selectCount read only this set, not the item flags.
     */
    val selectDict = HashSet<Long>()

    private val configDao: UserDataDao = TimelineRoomDbProvider.getDatabase().userLocalConfigDao()

    /**
     * Replayed in arrival order by loadData and then cleared.
     */
    private val pendingHandler = LinkedList<PendingParam>()

    /**
     * Non-null from the doCall in loadData until its work block finishes; isLoading reports
     * exactly this.
     */
    private var currentLoadingJob: Job? = null

    /**
     * Joins each chat row to its dialog, whose did is the negated chat uid, newest dialog first;
     * column 1 holds the serialized chat.
     */
    private val channelSelect =
        "SELECT m.uid, m.data, r.date FROM chats as m INNER JOIN dialogs as r ON r.did = -m.uid ORDER BY r.date DESC"

    private val loadingListener = SafeIterableList<ProcessListener>()

    /**
     * waitSet access is synchronized on the repository instance.
     */
    @Synchronized
    fun isWait(chatId: Long): Boolean {
        return waitSet.contains(chatId)
    }

    @Synchronized
    fun flagWait(chatId: Long) {
        waitSet.add(chatId)
    }

    @Synchronized
    fun removeFlagWait(chatId: Long) {
        waitSet.remove(chatId)
    }

    private val waitSet = HashSet<Long>()

    /**
     * Property initializers and init blocks run in source order, so this block must stay below
     * every field loadData uses, such as configDao, pendingHandler, loadingListener and waitSet.
     */
    init {
        loadData()
    }

    fun <C : DomainContext> createAdapter(context: C): ManagerAdapter.AdapterHolder<C> {
        return managerAdapter.createAdapter(context)
    }

    fun <C : DomainContext> createAdapterWeak(context: C): ManagerAdapter.AdapterHolder<C> {
        return managerAdapter.createWeakAdapter(context)
    }

    fun getModel(): ListModel<AvatarItem> {
        return listModel
    }

    fun isLoading(): Boolean {
        return currentLoadingJob != null
    }

    fun loadData() {
        // KEY_RE_INIT defaults to true, so on a run where it is unset or true the saved list is
        // wiped once inside the work block; the flag itself is flipped to false before that block
        // runs.
        val cleaned =
            messagesController.getMainSettings().getBoolean(KEY_RE_INIT, true)
        if (cleaned) {
            messagesController.getMainSettings().edit().putBoolean(KEY_RE_INIT, false).apply()
        }
        currentLoadingJob = doCall(
            {
                // Loading state and onStart fire only when doCall passes true to this callback.
                if (it) {
                listModel.config { this.isLoading = true }
                loadingListener.forEach { l -> l.onStart() }
                }
            },
            { }) {
            if (cleaned) {
                configDao.setLocalConfig(CONFIG_SAVE_KEY, ConfigSnapshot(ArrayList<AvatarItem>()))
            }
            // Saved items are rebuilt in saved order only if their chat is still joined. E.g.
            // saved [C, A(selected), X] with joined chats A, B, C gives [C, A(selected), B]: X is
            // dropped and B is appended unselected.
            val tmList = configDao.getLocalConfig(CONFIG_SAVE_KEY)?.domain?.getList<AvatarItem>()
            val groupList = ArrayList<Chat>(getAllChat().filter { ChatObject.isInChat(it) })
            val newData = ArrayList<AvatarItem>()
            if (tmList != null) {
                val allChat = HashMap<Long, Chat>()
                groupList.forEach { chat ->
                    if (ChatObject.isInChat(chat)) {
                        allChat[chat.id] = chat
                    }
                }

                tmList.forEach { item ->
                    logger { "ii> ${item.joinTime} / ${item.isSelected}" }
                    val chat = allChat[item.chatId]
                    if (chat != null) {
                        val newItem = AvatarItem(item.chatId, chat, null, item.joinTime, item.isSelected, item.selectTime)
                        newData.add(newItem)
                        dict[chat.id] = newItem
                        if (newItem.isSelected) selectDict.add(chat.id)
                        // After this, groupList holds only chats unknown to the saved config.
                        groupList.remove(chat)
                    }
                }
            }
            // chats missing from the saved config are appended unselected
            groupList.forEach { chat ->
                val avatarItem = AvatarItem(
                    chat.id, chat,
                    null,
                    0, false, 0
                )
                newData.add(avatarItem)
                dict[chat.id] = avatarItem
            }
            listModel.setData(newData)
            // Every item is swapped for a copy before isInit opens the public paths.
            realInit()
            isInit = true
            pendingHandler.forEach { param ->
                if (param.isUpdate) {
                    if (param.chats != null) {
                        onNewUpdate(param.chats)
                    } else {
                        onNewUpdate(param.chat!!, param.isThisClient, true)
                    }
                } else {
                    // Queued joins are re-checked because dict is now filled and may already hold
                    // the chat.
                    if (onNewJoinEnable(param.chat!!)) {
                        joinNewChatInner(param.chat, param.isThisClient, true, false)
                    }
                }
            }
            // One config write covers all replayed changes.
            if (!pendingHandler.isEmpty()) {
                updateConfig()
                pendingHandler.clear()
            }
            currentLoadingJob = null
            listModel.config { this.isLoading = false }
            loadingListener.forEach { l -> l.onFinish() }
        }
    }

    /**
     * selectDict is rebuilt only from items found in changedMap; an item absent from the map keeps
     * its flags but drops out of selectDict. The list is then re-sorted, the adapter notified and
     * the config persisted.
     */
    fun updateSelect(changedMap: HashMap<Long, AvatarItem>) {
        selectDict.clear()
        listModel.forEach { item ->
            val tIt = changedMap[item.chatId]
            val itemId = item.chatId
            if (itemId != null && tIt != null) {
                item.isSelected = tIt.isSelected
                item.selectTime = tIt.selectTime
                if (item.isSelected) {
                    selectDict.add(itemId)
                }
            }
        }
        val tmList = listModel.mData
        tmList.sortWith(createComparator())
        listModel.dispatchUpdateAll()
        updateConfig()
    }

    /**
     * Only the first matching item changes, and unselecting keeps its old selectTime; save() then
     * re-sorts and persists.
     */
    private fun selectChange(itemId: Long, isSelect: Boolean) {
        for (item in listModel) {
            if (item.chatId?.equals(itemId) == true) {
                item.isSelected = isSelect
                if (isSelect) {
                    item.selectTime = System.currentTimeMillis()
                }
                break
            }
        }
        save()
    }

    @WorkerThread
    private fun getAllChat(): List<Chat> {
        val chats = ArrayList<Chat>()
        val s = messagesStorage.database.queryFinalized(String.format(Locale.US, channelSelect))
        var err = true
        // A row whose blob fails to deserialize is skipped; checkSQLException sees every failure,
        // but only the first per call goes to Crashlytics.
        while (s.next()) {
            try {
                val data = s.byteBufferValue(1)
                if (data != null) {
                    val chat = Chat.TLdeserialize(
                        data, data.readInt32(false), false, true
                    )
                    data.reuse()
                    chats.add(chat)
                }
            } catch (e: Exception) {
                messagesStorage.checkSQLException(e)
                if (err) {
                    FirebaseCrashlytics.getInstance().recordException(CatchException("groupselectall-$e", e))
                    err = false
                }
            }
        }
        s.dispose()
        return chats
    }

    private fun joinNewChatInner(
        newChat: Chat,
        isNew: Boolean = false,
        save: Boolean = true,
        isSelect: Boolean = false
    ) {
        // Only a new join gets the current time as joinTime; otherwise both times are 0 and the
        // item is unselected.
        val item = if (isNew) {
            AvatarItem(
                newChat.id, newChat, null, System.currentTimeMillis(), isSelect, 0
            )
        } else {
            AvatarItem(newChat.id, newChat, null, 0, false, 0)
        }
        // Insert before the first item the new one is not ranked after; only a compare result of
        // exactly 1 moves past. E.g. results 1, 1, 0 against the first three items give insert =
        // 2; all 1s append at the end.
        var insert = listModel.size
        for (i in 0 until listModel.size) {
            val tItem = listModel.get(i)
            val r = comparator.compare(item, tItem)
            if (r != 1) {
                insert = i
                break
            }
        }
        dict[newChat.id] = item
        listModel.add(insert, item)
        if (save) {
            save()
        }
    }

    /**
     * Clears the chat from all three structures; save() persists unless the caller batches.
     */
    private fun removeChatInner(chat: Chat, save: Boolean = true) {
        dict.remove(chat.id)
        listModel.removeIf { item -> item.chatId == chat.id }
        selectDict.remove(chat.id)
        if (save) {
            save()
        }
    }

    fun joinNewChat(chat: Chat, isNew: Boolean = false, save: Boolean = true) {
        // Before init the call is queued and later replayed with save forced on.
        if (!isInit) {
            pendingHandler.add(PendingParam(chat, null, isNew))
            return
        }
        if (onNewJoinEnable(chat)) {
            joinNewChatInner(chat, isNew, save)
        }
    }

    fun onNewJoinEnable(chat: Chat): Boolean {
        // A join needs init, membership, a non-min chat, no existing entry and no wait flag.
        return isInit && isInChat(chat) && !chat.min && !dict.containsKey(chat.id) && !isWait(chat.id)
    }

    fun onNewUpdateEnable(chat: Chat): Boolean {
        // True when the chat would change the list: either left but still listed (a removal) or
        // joined, not min and unlisted (an insertion).
        return isInit && !isWait(chat.id) && (!isInChat(chat) && dict.containsKey(chat.id) || (isInChat(
            chat
        ) && !chat.min && !dict.containsKey(chat.id)))
    }

    private fun onNewUpdateEnableSimple(chat: Chat): Boolean {
        return isInit && !isWait(chat.id)
    }

    fun onNewUpdate(chat: Chat, isNew: Boolean = false, save: Boolean = false) {
        if (!isInit) {
            pendingHandler.add(PendingParam(chat, null, isNew, true))
            return
        }

        // Removal always saves; insertion saves only when save is true and, unlike the batch
        // version, does not check chat.min.
        if (onNewUpdateEnableSimple(chat)) {
            if (dict.containsKey(chat.id)) {
                if (!isInChat(chat)) { //数据删除
                    removeChatInner(chat, true)
                }
            } else if (isInChat(chat)) {
                joinNewChatInner(chat, isNew, save, false)
            }
        }
    }

    fun onNewUpdate(chats: List<Chat>) {
        if (!isInit) {
            pendingHandler.add(PendingParam(null, chats, false, true))
            return
        }
        // Removals skip save and each insertion saves on its own; one updateConfig then persists
        // the batch.
        var needUpd = false
        chats.forEach { chat ->
            if (onNewUpdateEnableSimple(chat)) {
                if (dict.containsKey(chat.id)) {
                    if (!isInChat(chat)) {
                        removeChatInner(chat, false)
                        needUpd = true
                    }
                } else if (isInChat(chat) && !chat.min) {
                    joinNewChatInner(chat, false, true, false)
                    needUpd = true
                }
            }
        }
        if (needUpd) {
            updateConfig()
        }
    }

    /**
     * selectDict is filled here, by updateSelect and from the saved selection on load.
     */
    fun select(chat: Chat) {
        // A listed chat gets its dict flag set, its id added and its list entry updated through
        // selectChange; an already selected chat is left unchanged.
        val chatId = chat.id
        val dictItem = dict[chatId]
        if (dictItem != null) {
            if (!selectDict.contains(chatId)) {
                dictItem.isSelected = true
                selectDict.add(chatId)
                selectChange(chatId, true)
            }
        } else {
            // insert一个新的数据进去
            if (onNewUpdateEnable(chat)) {
                // An unlisted chat is inserted with the current joinTime and then
                // selected.
                onNewUpdate(chat, true, true)
                // Runs only if the insert happened, so the recursive call takes the listed branch
                // and cannot recurse again.
                if (dict.containsKey(chatId)) select(chat)
            }
        }
    }

    fun unSelect(chat: Chat) {
        val chatId = chat.id
        val dictItem = dict[chatId]
        // Unlisted or already unselected chats are left unchanged.
        if (dictItem != null) {
            if (selectDict.contains(chatId)) {
                dictItem.isSelected = false
                selectDict.remove(chatId)
                selectChange(chatId, false)
            }
        }
    }

    fun isSelect(chat: Chat?): Boolean {
        return if (chat == null) false else selectDict.contains(chat.id)
    }

    fun selectCount(): Int {
        return selectDict.size
    }

    fun registerLoadingListener(processListener: ProcessListener) {
        // Duplicates are ignored, and when nothing is loading the listener is not added at all;
        // otherwise it gets onStart now and onFinish when loading ends.
        if (loadingListener.contains(processListener)) return
        if (!isLoading()) return
        processListener.onStart()
        loadingListener.add(processListener)
    }

    fun unRegisterLoadingListener(processListener: ProcessListener) {
        loadingListener.remove(processListener)
    }

    fun registerLoadingListenerIgnoreLoading(processListener: ProcessListener) {
        // Always added, unlike registerLoadingListener; onStart is sent only if a load is running.
        if (loadingListener.contains(processListener)) return
        if (isLoading()) {
            processListener.onStart()
        }
        loadingListener.add(processListener)
    }

    internal fun updateConfig() {
        // The list order is captured on the calling thread, before doCall runs the write.
        val list = ArrayList(listModel.mData)
        val userLocalConfig = ConfigSnapshot(list)
        doCall(null, null) {
            configDao.setLocalConfig(CONFIG_SAVE_KEY, userLocalConfig)
        }
    }

    fun realInit() {
        // Replaces every list entry with a field-for-field copy; dict keeps pointing at the
        // previous objects.
        val newList = ArrayList<AvatarItem>()
        val selectList = LinkedList<Boolean>()
        val itemMapTime = HashMap<AvatarItem, Boolean>()
        getModel().forEach { item ->
            item.isSelected
            val newItem =
                AvatarItem(item.chatId, item.chat, item.extra, item.joinTime, item.isSelected, item.selectTime)
            newList.add(newItem)
            itemMapTime[newItem] = newItem.isSelected
            selectList.add(newItem.isSelected)
        }
        listModel.setData(newList)
    }

    fun unSelectAll() {
        selectDict.clear()
        // Flags are cleared on both the dict entry and the list item, since realInit can leave
        // them as separate objects.
        listModel.forEach { item ->
            val tm = dict[item.chatId]
            tm?.isSelected = false
            item.isSelected = false
        }
        save()
    }

    fun save() {
        // Maps every list item by its id, so updateSelect rebuilds selectDict from the items' own
        // flags, re-sorts and persists.
        val set = HashMap<Long, AvatarItem>()
        listModel.forEach { item ->
            item.chatId?.toLong()?.let { set[it] = item }
        }
        updateSelect(set)
    }

    /**
     * The repository's service type is Void?, so there is no service to create.
     */
    override fun createService(): Void? {
        return null
    }

    companion object {
        /**
         * Key of the persisted selection list; loadData's wipe writes an empty list here.
         */
        const val CONFIG_SAVE_KEY: String = "select_group"
        /**
         * Boolean in the main settings that triggers the one-time wipe of the saved list.
         */
        private const val KEY_RE_INIT = "re_init"

        /**
         * Returns a new comparator on every call.
         */
        fun createComparator(): Comparator<AvatarItem> {
            return AvatarItemComparator()
        }
    }
}
