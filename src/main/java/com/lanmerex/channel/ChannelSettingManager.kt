/*
 * Reads and changes the stored channel subscription rows of the current account's timeline
 * database, and tells listeners about changes in two ways. The DAO calls block, so the plain
 * methods expect a background caller, while the AndRefresh variants run the change on the IO
 * dispatcher and then post true to refreshChannelMsgLiveData. Subscription-state updates also call
 * ChannelSettingNotifier once the write is done.
 */
package com.lanmerex.channel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timeline.ChannelSettingNotifier

object ChannelSettingManager {

    const val SELECT_ALL_CHANNEL = "select_all_channel"

    val refreshChannelMsgLiveData = MutableLiveData<Boolean>()

    /**
     * A getter, not a stored value, so each access resolves the database of the account selected
     * at that moment.
     */
    private val timeLineRoomDb get() = TimelineRoomDbProvider.getDatabase()

    fun refreshChannelMsg(needRefreshList: Boolean){
        // postValue lets the IO coroutines publish from a background thread; several posts before
        // delivery reach observers as the last value only.
        refreshChannelMsgLiveData.postValue(needRefreshList)
    }

    fun getSubscribedChannelIds(): List<Long> {
        return getSubscribedChannels().map { it.channelId }
    }

    fun getSubscribedChannels(): List<ChannelSettingData> {
        return timeLineRoomDb.channelDao().getSubscribedChannels()
    }

    fun getAllChannels(): List<ChannelSettingData> {
        return timeLineRoomDb.channelDao().getAll()
    }

    fun deleteSubscribedChannelAndRefresh(channelId: Long) {
        // The refresh is posted only after the deletion finishes, so observers reload the list
        // without the deleted row.
        GlobalScope.launch(Dispatchers.IO) {
            deleteChannel(channelId)
            refreshChannelMsg(true)
        }
    }

    fun deleteChannel(channelId: Long) {
        timeLineRoomDb.channelDao().deleteByChannelId(channelId)
    }

    fun insertOrUpdate(channel: ChannelSettingData) {
        timeLineRoomDb.channelDao().insertOrUpdate(channel)
    }

    fun removeSubscribedChannel(channelId: Long){
        updateSubscribeState(channelId, false)
    }

    fun removeSubscribedChannelAndRefresh(channelId: Long){
        GlobalScope.launch(Dispatchers.IO) {
            removeSubscribedChannel(channelId)
            refreshChannelMsg(true)
        }
    }

    fun isChannelSettingEmpty(): Boolean {
        return timeLineRoomDb.channelDao().count() == 0
    }

    fun isChannelSubscribeInTimeLine(channelId: Long): Boolean{
        // A channel with no stored row counts as not subscribed.
        return timeLineRoomDb.channelDao().getChannelSettings(channelId)?.isSubscribed == true
    }



    fun updateSubscribeState(channelId: Long, state: Boolean) {
        val db = timeLineRoomDb
        // When no row exists, nothing is written, but the notifier below still fires.
        db.channelDao().getChannelSettings(channelId)?.let {
            db.channelDao().updateChannel(it.copy(isSubscribed = state))
        }
        ChannelSettingNotifier.onChannelSettingChanged()
    }

    fun updateSubscribeListState(newList: List<ChannelSettingData>) {
        val allChannels = getAllChannels()
        val allChannelsMap = allChannels.associateBy { it.channelId }
        // Keeps each channel's stored joinDate and ignores the incoming one, e.g. stored date 100
        // with incoming 0 is written as 100; channels not already stored get -1.
        val updatedChannels = newList.map { updatedChannel ->
            val updatedJoinDate = allChannelsMap[updatedChannel.channelId]?.joinDate ?: -1
            updatedChannel.copy(joinDate = updatedJoinDate)
        }
        timeLineRoomDb.channelDao().updateAll(updatedChannels)
        ChannelSettingNotifier.onChannelSettingChanged()
    }

}
