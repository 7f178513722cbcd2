package com.lanmerex.explore

import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.TmExApp.adapter.ListModel
import com.lanmerex.TmExApp.maze.SimpleRepository
import com.lanmerex.channel.TimelineRoomDbProvider
import manager.ManagerAdapter
import model.AvatarItem
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage

/**
 * The recommended channels offered as feed sources and which of them are selected, kept in the
 * user's local config ("remote_select_group").
 */
class RemoteChannelSelectRepository(
    val messagesStorage: MessagesStorage,
    val messagesController: MessagesController
) : SimpleRepository<Void?>() {

    private val listModel = ListModel<AvatarItem>()
    private val managerAdapter = ManagerAdapter()
    private val configDao = TimelineRoomDbProvider.getDatabase().userLocalConfigDao()

    init {
        listModel.setAdapter(managerAdapter)
        doCall(null, null) {
            listModel.setData(configDao.getLocalConfig(CONFIG_SAVE_KEY)?.domain?.getList<AvatarItem>() ?: emptyList())
        }
    }

    fun <C : DomainContext> createAdapterWeak(context: C): ManagerAdapter.AdapterHolder<C> {
        return managerAdapter.createWeakAdapter(context)
    }

    fun getModel(): ListModel<AvatarItem> = listModel

    fun selectCount(): Int = listModel.count { it.isSelected }

    fun selectedChannelIds(): List<Long> = listModel.filter { it.isSelected }.mapNotNull { it.chatId }

    /** Takes the selection of the items given and keeps it. */
    fun updateSelect(changedMap: Map<Long, AvatarItem>) {
        listModel.forEach { item ->
            changedMap[item.chatId]?.let { item.isSelected = it.isSelected; item.selectTime = it.selectTime }
        }
        listModel.dispatchUpdateAll()
        val snapshot = model.ConfigSnapshot(ArrayList(listModel.mData))
        doCall(null, null) { configDao.setLocalConfig(CONFIG_SAVE_KEY, snapshot) }
    }

    override fun createService(): Void? = null

    companion object {
        const val CONFIG_SAVE_KEY: String = "remote_select_group"
    }
}
