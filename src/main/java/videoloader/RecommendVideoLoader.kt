package videoloader

import com.lanmerex.explore.ChannelSelectServerFactory

/**
 * The recommended channels the user picked (the remote source selection).
 */
class RecommendVideoLoader : VideoLoader() {

    override suspend fun loadChannelIds(): List<Long> =
        ChannelSelectServerFactory.getRemoteChannelSelectRepository().selectedChannelIds()

    /** The same ids negated, as dialog ids. */
    suspend fun loadNegatedChannelIds(): List<Long> = loadChannelIds().map { -it }
}
