package videoloader

import com.lanmerex.explore.ChannelSelectServerFactory
import kotlinx.coroutines.delay

/**
 * The channels the user picked among the chats they joined (the local source selection).
 */
class SubscribeVideoLoader : VideoLoader() {

    override suspend fun loadChannelIds(): List<Long> {
        val repository = ChannelSelectServerFactory.getChannelSelectRepository()
        while (!repository.isInit) {
            delay(20)
        }
        return repository.getModel().filter { it.isSelected }.mapNotNull { it.chatId }
    }
}
