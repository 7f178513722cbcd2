package com.lanmerex.video

import androidx.lifecycle.Observer
import com.lanmerex.explore.ChannelSelectServerFactory
import com.lanmerex.widget.ProcessListener
import model.AvatarItem

/**
 * A pending change of a source selection: rows toggled on the selection screen are kept here until
 * saved into the store.
 */
abstract class SelectSettingRepository {

    private val pending = HashMap<Long, AvatarItem>()
    private var countObserver: Observer<Int>? = null

    /** The store's items as they are now. */
    protected abstract fun stored(): List<AvatarItem>

    protected abstract fun save(items: HashMap<Long, AvatarItem>)

    abstract fun setLoadingListener(listener: ProcessListener)

    /** 0 once the store is loaded, 1 while it loads. */
    abstract fun loadingState(): Int

    fun setCountObserver(observer: Observer<Int>) {
        countObserver = observer
    }

    /** The items with the pending changes applied. */
    fun items(): List<AvatarItem> = stored().map { pending[it.chatId] ?: it }

    fun toggle(item: AvatarItem) {
        val chatId = item.chatId ?: return
        val stored = stored().firstOrNull { it.chatId == chatId } ?: return
        val select = !(pending[chatId] ?: stored).isSelected
        if (select == stored.isSelected) {
            pending.remove(chatId)
        } else {
            pending[chatId] = stored.copy(isSelected = select, selectTime = if (select) System.currentTimeMillis() else stored.selectTime)
        }
        countObserver?.onChanged(selectedCount())
    }

    fun hasChanged(): Boolean = pending.isNotEmpty()

    fun saveChanges() {
        val items = HashMap<Long, AvatarItem>()
        items().forEach { item -> item.chatId?.let { items[it] = item } }
        save(items)
        pending.clear()
    }

    fun selectedCount(): Int = items().count { it.isSelected }

    fun amount(): Int = selectedCount()

    protected fun isAllSelected(): Boolean = items().let { it.isNotEmpty() && it.all { item -> item.isSelected } }
}

/** The pending selection among the chats the user joined. */
class GroupSelectSettingRepository : SelectSettingRepository() {
    private val repository = ChannelSelectServerFactory.getChannelSelectRepository()

    override fun stored(): List<AvatarItem> = repository.getModel().toList()

    override fun save(items: HashMap<Long, AvatarItem>) = repository.updateSelect(items)

    override fun setLoadingListener(listener: ProcessListener) = repository.registerLoadingListenerIgnoreLoading(listener)

    override fun loadingState(): Int = if (repository.isInit) 0 else 1

    fun isAllSelfOwn(): Boolean = isAllSelected()
}

/** The pending selection among the recommended channels. */
class RemoteGroupSelectRepository : SelectSettingRepository() {
    private val repository = ChannelSelectServerFactory.getRemoteChannelSelectRepository()

    override fun stored(): List<AvatarItem> = repository.getModel().toList()

    override fun save(items: HashMap<Long, AvatarItem>) = repository.updateSelect(items)

    override fun setLoadingListener(listener: ProcessListener) {
    }

    override fun loadingState(): Int = 0

    fun isAllRecommend(): Boolean = isAllSelected()
}
