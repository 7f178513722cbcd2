/*
 * Builds the start-up feed video list from the config's onboarding sources, reading the bundled
 * feedConf.json asset when the remote config has none. Each source needs a link name and target
 * message ids. Its videos come from the local DAO when that has any, and otherwise from the
 * server, whose videos are then saved. The list returned is the field itself, which is cleared and
 * refilled on every call.
 */
package com.lanmerex.explore.feed

import com.lanmerex.config.AppConfig
import com.lanmerex.feed.FeedVideoData
import com.lanmerex.mydisk.toFeedVideoData
import com.lanmerex.mydisk.toMessageObjectV2
import com.lanmerex.download.MessageDataCodec
import json.JsonUtils
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.MessageObject
import feeddao.FeedVideoDaoManager
import videoloader.RecommendVideoLoader

class StartUpFeedVideoProvider {
    
    companion object {
        const val IS_START_UP_SHOW = "is_start_up_show"
    }
    
    private val startUpVideoList = mutableListOf<MessageObject>()
    
    private val recommendVideoLoader by lazy {
        RecommendVideoLoader()
    }
    
    private val serverLoader by lazy {
        ServerLoader()
    }
    
    private val feedVideoDaoManager by lazy {
        FeedVideoDaoManager()
    }
    
    suspend fun loadStartUpFeedVideo(): List<MessageObject> {
        var confData = AppConfig.instance.getFeedConf2()
        // Falls back to the bundled config when no onboarding sources are configured
        if (confData?.onboardingSources.isNullOrEmpty()) {
            val fileName = "feedConf.json"
            val text = ApplicationLoader.applicationContext.assets.open(fileName)
                .bufferedReader().use { it.readText() }
            confData = JsonUtils.fromJson(text, AppConfig.FeedConf::class.java)
        }
        startUpVideoList.clear()
        // If the bundled config also has no onboarding sources, the empty list is returned.
        val onboardingSources = confData?.onboardingSources ?: return startUpVideoList
        onboardingSources.forEach { item ->
            val session = item.session ?: return@forEach
            
            val targetMsgIds = session.targetMsgIds
            // The server start id is one past the first target id, so targets [120, 118] give 121;
            // the 0 default never reaches the server because sources with empty targets are
            // skipped below.
            val msgId = (targetMsgIds?.firstOrNull() ?: 0) + 1
            
            var linkname = session.linkname.orEmpty()
            if (linkname.isEmpty()) {
                return@forEach
            }
            if (targetMsgIds.isNullOrEmpty()) {
                return@forEach
            }
            val recId = recommendVideoLoader.loadRecommendId(linkname)
            // When the DAO holds any videos for this source, only the unwatched ones are added and
            // the server is not queried, even if every stored video is watched.
            val videosBySource = feedVideoDaoManager.getVideosBySource(-recId.toLong(), targetMsgIds)
            if (videosBySource.isNotEmpty()) {
                val filterMessage = videosBySource.filter { !it.isWatched }
                    .mapNotNull { video -> video.messageData?.let { MessageDataCodec.toFileOwner(it) }?.toMessageObjectV2() }
                startUpVideoList.addAll(filterMessage)
                return@forEach
            }
            
            val startUpVideoList = serverLoader.loadVideosFromServer(recId, 50, msgId, 0, 7)
            val videoList = mutableListOf<FeedVideoData>()
            startUpVideoList.forEach { channelMessage ->
                val messageObject = channelMessage.toMessageObjectV2()
                if (messageObject.isVideo) {
                    val feedVideoData = messageObject.toFeedVideoData()
                    videoList.add(feedVideoData)
                }
                
                // Only video messages whose id is one of the targets join the result, though every
                // fetched video is converted for storage; this. reaches the field because the
                // local server list shadows its name.
                if (targetMsgIds.contains(channelMessage.id) && messageObject.isVideo) {
                    this.startUpVideoList.add(messageObject)
                }
                
                if (videoList.isNotEmpty()) {
                    feedVideoDaoManager.saveVideos(videoList)
                }
            }
            
        }
        return this.startUpVideoList
    }
    
}
