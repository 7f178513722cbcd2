package timeline

import com.lanmerex.channel.ChannelSettingManager

/** Tells the channel message list that the subscriptions changed. */
object ChannelSettingNotifier {

    fun onChannelSettingChanged() {
        ChannelSettingManager.refreshChannelMsg(true)
    }
}
