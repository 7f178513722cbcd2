/*
 * Hands out one local and one remote channel-select repository per account, caching each in
 * ServerBus under a prefix plus the account's clientUserId. Each getter looks the name up and
 * reuses the cached object if there is one. Otherwise it creates a repository from that account's
 * MessagesStorage and MessagesController and deploys it.
 */
package com.lanmerex.explore

import com.lanmerex.life.ServerBus
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.UserConfig

object ChannelSelectServerFactory {

    private const val SERVER_PREFIX = "CHANNEL_SELECT_SERVER"
    private const val REMOTE_SERVER_PREFIX = "REMOTE_CHANNEL_SELECT_SERVER"

    /**
     * Appending clientUserId keeps the repositories of different logged-in accounts apart.
     */
    private fun makeRealName(currentAccount: Int):String{
        val uc = UserConfig.getInstance(currentAccount)
        return SERVER_PREFIX  + uc.clientUserId
    }
    private fun makeRemoteRealName(currentAccount: Int):String{
        val uc = UserConfig.getInstance(currentAccount)
        return REMOTE_SERVER_PREFIX  + uc.clientUserId
    }

    // 本地数据仓库
    @Synchronized
    fun getChannelSelectRepository(currentAccount: Int = UserConfig.selectedAccount): GroupSelectRepository {
        // @Synchronized makes the find-then-deploy sequence atomic, so concurrent callers cannot
        // both create and register a repository.
        val name = makeRealName(currentAccount)
        val obj = ServerBus.getInstance().find(name)
        // A missing entry and a null quote() both lead to creating a fresh repository.
        val repository = if (null == obj)null else obj.quote() as GroupSelectRepository?
        return if (repository == null){
            val realObject = GroupSelectRepository(
                MessagesStorage.getInstance(currentAccount),
                MessagesController.getInstance(currentAccount)
            )
            ServerBus.getInstance().deploy(name, realObject,true)
            realObject
        } else {
            repository
        }
    }

    // 远程数据仓库
    @Synchronized
    fun getRemoteChannelSelectRepository(currentAccount: Int = UserConfig.selectedAccount): RemoteChannelSelectRepository {
        // Same lookup-or-create flow as the local getter, under a separate prefix so the two
        // repositories never share a name.
        val name = makeRemoteRealName(currentAccount)
        val obj = ServerBus.getInstance().find(name)
        val repository = if (null == obj)null else obj.quote() as RemoteChannelSelectRepository?
        return if (repository == null){
            val realObject = RemoteChannelSelectRepository(
                MessagesStorage.getInstance(currentAccount),
                MessagesController.getInstance(currentAccount)
            )
            ServerBus.getInstance().deploy(name, realObject,true)
            realObject
        } else {
            repository
        }
    }
}
