/*
 * Runs one full-screen item of a paged video feed. When the pager selects this holder, it marks
 * the message watched in the local database. It then either restarts the shared player that
 * already holds the same source or binds the message again. Next it asks the feed manager to
 * pre-render the next item and cache the rest of the list, and it requests more data near the end.
 * On unselect it stops the player and calls stopCache for this position and every earlier one. The
 * list, selection index, fragment and bottom-sheet action all come from mDomainContext.
 */
package com.lanmerex.explore.feed

import android.view.View
import com.lanmerex.TmExApp.adapter.SuperViewHolder
import com.lanmerex.common.getViewScope
import com.lanmerex.mydisk.getAttachFileName
import com.lanmerex.video.HolderServer
import com.lanmerex.video.PagerSelectAnalyze
import com.lanmerex.video.player.FeedVideoManager
import com.lanmerex.video.player.TgPlayConfigProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import feeddao.FeedVideoDaoManager

class FeedVideoViewHolder(itemView: View) : SuperViewHolder<HolderServer, MessageObject>(itemView),
    PagerSelectAnalyze.SelectableHolder {

    companion object {
        /**
         * How many items before the last index onSelect starts asking for more data.
         */
        private const val PRE_LOAD_DATA_INDEX = 3
    }

    /**
     * Built on first use, so a holder that is never selected never creates a DAO manager.
     */
    private val feedVideoDaoManager by lazy { FeedVideoDaoManager() }

    init {
        // The callback is set once per holder, while bindData can run many times as messages
        // change.
        getPlayerView().callback = FeedPlayerCallback(this)
    }

    /**
     * Copies per-feed settings from the context into the player, then binds the message. The
     * long-press listener is replaced on each call and opens the bottom sheet for that message.
     */
    private fun bindData(data: MessageObject) {
        val player = getPlayerView()
        player.baseFragment = mDomainContext.baseFragment
        player.enableNetworkTip(mDomainContext.enableNetWorkTip())
        player.setHorizontalMarginTop(mDomainContext.horizontalBtMarginTop)

        player.bindMessage(data)
        player.setOnLongClickListener {
            mDomainContext.showBottomSheet(data)
            true
        }
    }

    private fun getPlayerView(): FeedPlayerView {
        // Looks the view up on every call instead of keeping a reference.
        return itemView.findViewById<FeedPlayerView>(R.id.videoPlayer)
    }

    /**
     * A null message is skipped. The status write runs on the IO dispatcher in the item view's
     * coroutine scope, so selection does not wait for it.
     */
    private fun markWatchVideo(data: MessageObject?) {
        data?.let {
            itemView.getViewScope().launch(Dispatchers.IO) {
                feedVideoDaoManager.updateStatus(it, FileInfoOperation.CurStatus.WATCHED)
            }
        }
    }

    override fun onBindData(data: MessageObject) {
        super.onBindData(data)
    }

    override fun onSelect() {
        // While the video guide overlay is shown, selection does nothing: no watched mark, no
        // playback, no preloading and no load-more.
        if (mDomainContext.isVideoGuideViewShow()) {
            return
        }

        markWatchVideo(data)
        //绑定数据
        val playerView = getPlayerView()
        data?.let {
                // Both URIs are cut at the first "&dc", so URIs that differ only from that
                // parameter onward count as the same source.
                val source = extractBeforeDc(
                    "${TgPlayConfigProvider.resolveUri(it)}"
                )
                val currentSource = extractBeforeDc(
                    "${FeedVideoManager.currentAccountInstance.getCurPlaySource()}"
                )
                // Reuse needs three things: a message is already bound, this position is the last
                // selected index, and the trimmed sources match.
                val test =
                    playerView.messageObject != null && mDomainContext.recentSelectIndex == adapterPosition && source == currentSource
                //如果有这个片源直接播放即可
                if (test) {
                    val videoContainer = playerView.videoContainer
                    // The shared player is moved into this holder's container only if it currently
                    // sits in another one.
                    if (videoContainer != FeedVideoManager.currentAccountInstance.getVideoContainer()) {
                        FeedVideoManager.currentAccountInstance.addPlayerToContainer(videoContainer)
                    }
                    playerView.releasePlayer()
                    playerView.startPlay()
                } else {
                    // Any mismatch rebinds the player to this message.
                    bindData(it)
                }
        }
        //做一些预加载已经清理的操作
        var startPosition = adapterPosition
        val dataList = mDomainContext.dataList
        if (dataList.isNotEmpty()) {
            val preRenderList = ArrayList<MessageObject>()
            // Example with 10 items at position 4: endPosition is 6 and startPosition is 5, so
            // only item 5 is pre-rendered and items 5 to 9 are cached. At the last position, 9,
            // both are 9, so nothing is pre-rendered and only item 9 is cached.
            var endPosition = if (adapterPosition + 2 > dataList.size - 1) {
                dataList.size - 1
            } else {
                adapterPosition + 2
            }
            startPosition = if (adapterPosition + 1 > dataList.size - 1) {
                dataList.size - 1
            } else {
                adapterPosition + 1
            }
            for (i in startPosition until endPosition) {
                preRenderList.add(dataList[i])
            }

            val subList = dataList.subList(startPosition, dataList.size)
            FeedVideoManager.currentAccountInstance.preRenderVideo(preRenderList)
            FeedVideoManager.currentAccountInstance.cacheVideos(subList)
        }

        // With 10 items, loading more begins at position 6 (6 + 3 >= 9).
        if (adapterPosition + PRE_LOAD_DATA_INDEX >= dataList.size - 1) {
            mDomainContext.loadMoreData()
        }
    }

    override fun onUnselect() {
        val playerView = getPlayerView()
        playerView.resetPlayState()
        playerView.pausePlayer()
        playerView.stopPlayer()
        var startPosition = adapterPosition
        val dataList = mDomainContext.dataList
        // Walks from this position down to 0 and stops the cache for each file name. A position
        // outside the list, such as a negative one, stops nothing.
        while (startPosition in dataList.indices) {
            FeedVideoManager.currentAccountInstance
                .stopCache(dataList[startPosition].getAttachFileName())
            startPosition--
        }
    }

    private fun extractBeforeDc(url: String): String {
        // Example: "a?x=1&dc=4&y=2" becomes "a?x=1". A URL without "&dc" is returned unchanged.
        val matchResult = Regex("&dc").find(url)
        return if (matchResult != null) {
            url.substring(
                0, matchResult.range.first
            )
        } else {
            url
        }
    }
}
