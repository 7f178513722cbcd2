/*
 * Collects feed-video analytics and sends each event through AnalyticsReporter. A feed session
 * starts when reportVideoFragmentState(false) stamps a resume time. While it runs,
 * increaseWatchVideoCount adds distinct channel/message keys to a shared set.
 * reportVideoFragmentState(true) then launches a background coroutine that reports elapsed time,
 * loaded source count, network type and distinct-video count, and clears the set and timestamp.
 * The in-chat feed uses markFeedInChatResume and reportWatchInChatFeed on the same key set. The
 * other methods map settings or flags to fixed codes and report them at once.
 */
package com.lanmerex.report

import analytics.AnalyticsReporter
import com.lanmerex.video.GroupSelectSettingRepository
import com.lanmerex.video.RemoteGroupSelectRepository
import com.lanmerex.video.VideoSettingFragment
import com.lanmerex.video.config.IVideoFilterConfig
import com.lanmerex.video.config.hasFlag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import videoloader.RecommendVideoLoader
import videoloader.SubscribeVideoLoader
import network.NetworkUtils
import org.telegram.messenger.MessageObject

object FeedVideoReporter {

    /**
     * Read and written on IO threads by reportVideoWatchIn; volatile so a running report is
     * visible to a second one.
     */
    @Volatile
    private var isOnPausing = false

    /**
     * Epoch millis of the current feed session start; -1 means no session, which makes the pause
     * report return without sending.
     */
    @Volatile
    private var feedFragmentResumeTime = -1L

    /**
     * Start of the in-chat feed session; reset to -1 after each in-chat report.
     */
    private var feedInChatResumeTime = -1L

    /**
     * Distinct "channelId_id" keys; every access locks on this instance, so it must stay the same
     * object.
     */
    private var hashSet = HashSet<String>()

    /**
     * Both loaders are only used inside reportVideoWatchIn, so they are first built on an IO
     * thread.
     */
    private val subscribeVideoLoader by lazy { SubscribeVideoLoader() }

    private val recommendVideoLoader by lazy { RecommendVideoLoader() }

    /**
     * Ends a feed session so the next pause without a new resume is skipped.
     */
    private fun clearData() {
        synchronized(hashSet) { hashSet.clear() }
        feedFragmentResumeTime = -1L
    }

    private fun reportVideoPageExposure() {
        feedFragmentResumeTime = System.currentTimeMillis()
        AnalyticsReporter.report("video_page_exposure")
    }

    private suspend fun reportVideoWatchIn() {
        // Skip while a previous report is still running
        if (isOnPausing) {
            return
        }
        isOnPausing = true
        // The flag must be released before returning, or every later pause report would be
        // skipped.
        if (feedFragmentResumeTime == -1L) {
            isOnPausing = false
            return
        }
        // Resume at 1000 and pause at 61000 gives a duration of 60000 ms.
        val duration = System.currentTimeMillis() - feedFragmentResumeTime

        LinkedHashMap<String, Any>().apply {
            this["duration"] = duration

            // plus concatenates the lists, so 3 recommended and 5 subscribed give 8, with
            // duplicates counted twice.
            val recommendList = recommendVideoLoader.load()
            val subscribeList = subscribeVideoLoader.load()
            this["source_amount"] = recommendList.plus(subscribeList).size
            // Wi-Fi is checked first, so it wins if both checks are true.
            this["network"] = when {
                NetworkUtils.isWifi() -> 100502
                NetworkUtils.isMobile() -> 100501
                else -> 100503
            }
            // A video watched twice has one key, so it counts once.
            this["amount"] = synchronized(hashSet) { hashSet.size }
            AnalyticsReporter.report("video_watch", this)
        }
        clearData()
        isOnPausing = false
    }

    /**
     * Fire-and-forget on GlobalScope, so the report is not tied to any screen lifecycle.
     */
    private fun reportVideoWatchInIo() {
        GlobalScope.launch(Dispatchers.IO) {
            reportVideoWatchIn()
        }
    }

    /**
     * A null message is ignored; channel 5 and message 12 give the key "5_12".
     */
    fun increaseWatchVideoCount(messageObject: MessageObject?) {
        messageObject ?: return
        val key = "${messageObject.channelId}_${messageObject.id}"
        synchronized(hashSet) { hashSet.add(key) }
    }

    fun markFeedInChatResume() {
        feedInChatResumeTime = System.currentTimeMillis()
    }

    fun reportClickSwipeToFeed() {
        AnalyticsReporter.report("click_change_to_feed")
    }

    fun reportClickSwipeToPhotoViewer() {
        AnalyticsReporter.report("click_back_to_swipe")
    }

    /**
     * Within each group the first flag that hasFlag accepts picks the code, so a value passing
     * both 1 and 4 reports duration 100102.
     */
    fun reportFilter(value: Int) {
        LinkedHashMap<String, Any>().apply {
            val videoDuration = when {
                hasFlag(
                    IVideoFilterConfig.getFeedVideoFilterConfigInstance(),
                    value,
                    1
                ) -> 100102

                hasFlag(
                    IVideoFilterConfig.getFeedVideoFilterConfigInstance(),
                    value,
                    2
                ) -> 100103

                hasFlag(
                    IVideoFilterConfig.getFeedVideoFilterConfigInstance(),
                    value,
                    4
                ) -> 100104

                else -> 100101
            }
            this["duration"] = videoDuration

            val videoWidthHeight = when {
                hasFlag(
                    IVideoFilterConfig.getFeedVideoFilterConfigInstance(),
                    value,
                    64
                ) -> 100106

                hasFlag(
                    IVideoFilterConfig.getFeedVideoFilterConfigInstance(),
                    value,
                    128
                ) -> 100107

                else -> 100105
            }
            this["aspect"] = videoWidthHeight

            // Size has two outcomes: 100108 when flag 256 passes, otherwise 100109.
            val size = when {
                hasFlag(
                    IVideoFilterConfig.getFeedVideoFilterConfigInstance(),
                    value,
                    256
                ) -> 100108

                else -> 100109
            }
            this["size"] = size
            AnalyticsReporter.report("filter_video", this)
        }
    }

    /**
     * The amounts are sent as returned; each all-selected boolean maps to one of two codes.
     */
    fun reportGroupSelect(
        groupSelectSettingRepository: GroupSelectSettingRepository,
        remoteGroupSelectSettingRepository: RemoteGroupSelectRepository
    ) {
        LinkedHashMap<String, Any>().apply {
            val ownSubAmount = groupSelectSettingRepository.amount()
            val remoteBindAmount = remoteGroupSelectSettingRepository.amount()
            val allOwnSub = groupSelectSettingRepository.isAllSelfOwn()
            val allRemoteBind = remoteGroupSelectSettingRepository.isAllRecommend()
            this["self_own_amount"] = ownSubAmount
            this["recommend_amount"] = remoteBindAmount
            this["all_self_own"] = if (allOwnSub) 100301 else 100302
            this["all_recommend"] = if (allRemoteBind) 100303 else 100304
            AnalyticsReporter.report("select_source_amount", this)
        }
    }

    /**
     * A report needs a resume (false) before the pause (true); the resume path runs synchronously,
     * the pause path asynchronously.
     */
    fun reportVideoFragmentState(isPause: Boolean) {
        if (isPause) {
            reportVideoWatchInIo()
        } else {
            reportVideoPageExposure()
        }
    }

    fun reportVideoInCellular() {
        LinkedHashMap<String, Any>().apply {
            this["disable"] = if (VideoSettingFragment.closeVideoInFlow()) 100201 else 100202
            this["load"] = if (VideoSettingFragment.loadVideoHeaderInFlow()) 100203 else 100204
            AnalyticsReporter.report("video_in_cellular", this)
        }
    }

    /**
     * Clears the same set the feed session counts into, so the feed fragment's pending count is
     * emptied too.
     */
    fun reportWatchInChatFeed() {
        LinkedHashMap<String, Any>().apply {
            this["duration"] = System.currentTimeMillis() - feedInChatResumeTime
            this["amount"] = synchronized(hashSet) { hashSet.size }
            AnalyticsReporter.report("video_watch_in_chat_feed", this)
            synchronized(hashSet) { hashSet.clear() }
            feedInChatResumeTime = -1L
        }
    }

}
