package feeddao

import com.lanmerex.channel.TimelineRoomDbProvider
import com.lanmerex.feed.FeedVideoDao
import com.lanmerex.explore.feed.FileInfoOperation
import com.lanmerex.feed.FeedVideoData
import org.telegram.messenger.MessageObject

/**
 * The feed's stored videos (feed_video_data) of the current user, through the Room DAO.
 */
class FeedVideoDaoManager {

    private val dao: FeedVideoDao
        get() = TimelineRoomDbProvider.getDatabase().feedVideoDao()

    suspend fun countFeedVideos(channelIds: List<Long>): Int = dao.getVideoCountByChannelIds(channelIds)

    /** Watched or unwatched videos of the channels; a null isPortrait takes both orientations. */
    suspend fun queryFeedVideos(
        channelIds: List<Long>, beforeTime: Int, isPortrait: Boolean?, isWatched: Boolean,
        startTime: Int, endTime: Int, filterSize: Boolean, limit: Int
    ): List<FeedVideoData> =
        if (isPortrait == null) {
            dao.getFilteredVideosNoFilterVertical(channelIds, beforeTime, isWatched, startTime, endTime, filterSize, limit)
        } else {
            dao.getFilteredVideos(channelIds, beforeTime, isPortrait, isWatched, startTime, endTime, filterSize, limit)
        }

    suspend fun getAllWithSize0(): List<FeedVideoData> = dao.getAllWithSize0()

    /** The stored videos of one channel (positive id) among the given message ids. */
    suspend fun getVideosBySource(channelId: Long, msgIds: List<Int>): List<FeedVideoData> = dao.queryVideoItems(channelId, msgIds)

    suspend fun saveVideos(list: List<FeedVideoData>) = dao.insertOrUpdateAll(list)

    suspend fun updateVideos(list: List<FeedVideoData>) = dao.updateAll(list)

    /** Marks a stored feed video (channel = negated dialog id, message id) watched; others are not stored. */
    suspend fun updateStatus(messageObject: MessageObject, status: FileInfoOperation.CurStatus) {
        val row = dao.queryVideoItem(-messageObject.dialogId, messageObject.id) ?: return
        dao.updateFeedVideo(row.copy(isWatched = status == FileInfoOperation.CurStatus.WATCHED))
    }
}
