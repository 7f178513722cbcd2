/*
 * Builds a video feed from stored feed rows. It gathers channel ids from the subscribe loader and
 * negated ids from the recommend loader, then queries the shared DAO using filters from the feed
 * filter config. The results are balanced across channels, shuffled and decoded into messages.
 * preloadMediaMessage splits a channel budget between the two loaders. A background pass, guarded
 * by a boolean in the global video config, fills in missing video sizes, and until that flag is
 * written the size limit is also applied in memory.
 */
package com.lanmerex.explore

import com.lanmerex.bean.MessageObjectV2
import com.lanmerex.download.MessageDataCodec
import com.lanmerex.feed.FeedVideoData
import com.lanmerex.mmkv.LanmerexSp
import com.lanmerex.mydisk.toMessageObjectV2
import com.lanmerex.video.config.FilterConfigUtils
import com.lanmerex.video.config.IVideoFilterConfig
import feeddao.FeedVideoDaoManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.telegram.messenger.MessageObject
import videoloader.RecommendVideoLoader
import videoloader.SubscribeVideoLoader

class VideoMsgManager(private val externalScope: CoroutineScope) {

    companion object {
        const val PRE_LOAD_CHANNEL_COUNT = 4
        private const val LOAD_MEDIA_MAX_COUNT = 100
        /**
         * 1000 MiB, which is 1,048,576,000 bytes and still fits in an Int.
         */
        const val VIDEO_SIZE_LIMIT_BYTE = 1000 * 1024 * 1024
        const val IS_SYNC_VIDEO_SIZE = "is_sync_video_size"
    }

    private val subscribeVideoLoader by lazy {
        SubscribeVideoLoader()
    }
    private val recommendVideoLoader by lazy {
        RecommendVideoLoader()
    }

    internal val feedVideoDaoManager: FeedVideoDaoManager by lazy {
        FeedVideoDaoManager()
    }

    internal suspend fun getAllSelectedChannelIdList(): List<Long> {
        val res = mutableListOf<Long>()
        res.addAll(subscribeVideoLoader.loadChannelIds())
        // Recommend ids are negated back before being appended after the subscribe ids, and
        // duplicates are kept.
        res.addAll(recommendVideoLoader.loadNegatedChannelIds().map { -it })
        return res
    }

    private fun getBalancedFeeds(list: List<FeedVideoData>, count: Int): List<FeedVideoData> {
        val res = mutableListOf<FeedVideoData>()
        val channel2FeedsMap = list.groupBy { it.channelId }
        // Example: count 100 over 3 channels gives 33 each with remainder 1, so the first group
        // takes up to 34. A channel with fewer rows gives what it has, and its shortfall is not
        // passed to other channels.
        val averageCount = count / channel2FeedsMap.size
        var remindCount = count % channel2FeedsMap.size
        channel2FeedsMap.forEach {
            res.addAll(it.value.take(if (remindCount > 0) averageCount + 1 else averageCount))
            remindCount--
        }
        return res
    }

    suspend fun checkLoadWatchedMessage(): List<MessageObject> { // 数量不足10时返回空列表,否则加载已观看消息
        val channelId = getAllSelectedChannelIdList()
        // Counts stored rows across both subscribe and recommend ids.
        return if (feedVideoDaoManager.countFeedVideos(channelId) < 10) {
            emptyList<MessageObject>()
        } else {
            // 加载已观看消息
            queryVideoMessage(refresh = true)
        }
    }

    suspend fun preloadMediaMessage(
        messageCount: Int = 7,
        channelCount: Int = PRE_LOAD_CHANNEL_COUNT
    ) {
        // Any failure other than cancellation is printed and swallowed, so callers never see a preload exception.
        try {
            val recommendChannels = recommendVideoLoader.loadChannelIds()
            val subscribeChannels = subscribeVideoLoader.loadChannelIds()
            
            when {
                recommendChannels.isNotEmpty() -> {
                    // Example: channelCount 4 with both lists non-empty gives recommendCount 2,
                    // capped by the number of recommend ids. With one recommend id it is 1,
                    // leaving 3 for subscribe.
                    val recommendCount = if (subscribeChannels.isEmpty()) {
                        channelCount
                    } else {
                        (channelCount / 2).coerceAtMost(recommendChannels.size)
                    }
                    
                    recommendVideoLoader.preloadMessages(messageCount, recommendCount)
                    
                    if (subscribeChannels.isNotEmpty()) {
                        // When channelCount is 1, recommendCount is 0, so subscribe still gets at
                        // least one channel.
                        val subscribeCount = (channelCount - recommendCount).coerceAtLeast(1)
                        subscribeVideoLoader.preloadMessages(messageCount, subscribeCount)
                    }
                }
                
                subscribeChannels.isNotEmpty() -> {
                    subscribeVideoLoader.preloadMessages(messageCount, channelCount)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still stops.
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    
    suspend fun queryVideoMessage(
        limit: Int = 50,
        beforeTime: Int? = null,
        refresh: Boolean = false
    ): List<MessageObject> {
        val channelIds = getAllSelectedChannelIdList()
        var beforeTime = beforeTime
        if (beforeTime == null) {
            // Defaults to the current time in epoch seconds.
            beforeTime = (System.currentTimeMillis() / 1000).toInt()
        }

        val config = IVideoFilterConfig.getFeedVideoFilterConfigInstance().getFilterConfig()
        val sizeRange = FilterConfigUtils.sizeRange(
            IVideoFilterConfig.getFeedVideoFilterConfigInstance()
        )
        var isPortrait: Boolean? = null
        // Flag 64 wins over 128, and with neither set isPortrait stays null.
        if (FilterConfigUtils.hasFlag(
                IVideoFilterConfig.getFeedVideoFilterConfigInstance(),
                config,
                64
            )
        ) {
            isPortrait = false
        } else if (FilterConfigUtils.hasFlag(
                IVideoFilterConfig.getFeedVideoFilterConfigInstance(),
                config,
                128
            )
        ) {
            isPortrait = true
        }

        val filterSize = FilterConfigUtils.hasFlag(
            IVideoFilterConfig.getFeedVideoFilterConfigInstance(),
            config,
            256
        )
        var dbFeeds = feedVideoDaoManager.queryFeedVideos(
            channelIds,
            beforeTime,
            isPortrait,
            refresh,
            sizeRange.first,
            sizeRange.second,
            filterSize,
            LOAD_MEDIA_MAX_COUNT
        )
        // The size-sync flag is false until syncVideoSize has finished once.
        val isSync = LanmerexSp.getGlobalVideoConfig().getBoolean(IS_SYNC_VIDEO_SIZE, false)
        if (!isSync) {
            // Before the sync, when size filtering is on, rows are also checked against the limit
            // here.
            dbFeeds = if (filterSize) dbFeeds.filter { it.size <= VIDEO_SIZE_LIMIT_BYTE } else dbFeeds
        }
        if (dbFeeds.isNotEmpty()) {
            // Up to 100 rows are balanced across channels, then shuffled so the result is not
            // grouped by channel, and only then cut to limit.
            dbFeeds = getBalancedFeeds(dbFeeds, LOAD_MEDIA_MAX_COUNT).shuffled()
            val afterLimit = dbFeeds.take(limit)
            // Rows without message data, or whose data fails to decode, are dropped, so the list
            // can be shorter than limit.
            val messageObjectList = afterLimit.mapNotNull {
                it.messageData?.let { messageData -> MessageDataCodec.toFileOwner(messageData)?.toMessageObjectV2() }
            }
            if (!isSync) {
                // The pass runs on the external scope so it outlives this call. Every query made
                // before the flag is written launches another pass.
                externalScope.launch(Dispatchers.IO) {
                    syncVideoSize()
                }
            }
            return messageObjectList
        }
        if (!isSync) {
            externalScope.launch(Dispatchers.IO) {
                syncVideoSize()
            }
        }
        // Only reached with no rows, so this returns an empty list.
        return dbFeeds.mapNotNull {
            it.messageData?.let { messageData -> MessageDataCodec.toFileOwner(messageData)?.toMessageObjectV2() }
        }
    }

    /** Fills in the size of stored videos kept without one, from their message's document. */
    private suspend fun syncVideoSize() {
        val rows = feedVideoDaoManager.getAllWithSize0().map { row ->
            val size = row.messageData?.let { MessageDataCodec.toFileOwner(it)?.media?.document?.size } ?: 0L
            row.copy(size = size)
        }
        feedVideoDaoManager.updateVideos(rows)
        // The flag is written only after the update, so if the update throws, a later query
        // retries the sync.
        LanmerexSp.getGlobalVideoConfig().edit().putBoolean(IS_SYNC_VIDEO_SIZE, true).apply()
    }

}
