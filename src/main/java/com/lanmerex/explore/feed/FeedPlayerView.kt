/*
 * Shows one video of a feed: a thumbnail until playback starts, the video surface, the seek bar,
 * like, forward and download buttons, and owner and description text. The bound child views are
 * exposed through the overriding getters. bindMessage resets the views for a new MessageObject,
 * loads the thumbnail, and prepares the player through playerController with the config that
 * PlayerCallback supplies, starting it first when autoplay is on. For landscape video a button
 * moves the playing surface into a FullscreenVideoView added as its own window and turns the
 * activity to landscape; inFullscreen tracks that until onReturnFromFullscreen moves the surface
 * back.
 */
package com.lanmerex.explore.feed

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.lanmerex.common.getViewScope
import com.lanmerex.mydisk.getDocumentId
import com.lanmerex.view.AvatarView
import com.lanmerex.view.SeekbarView

import org.telegram.messenger.FileLoader
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutFeedPlayerviewBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.BaseFragment

import perf.InitTimeLogger
import videoplayer.PlayConfigProvider
import videoplayer.VideoSize

import skin.support.app.SkinCompatDelegate

import kotlin.math.abs
import kotlin.math.roundToInt

class FeedPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : TranslateRequestBlock(context, attrs, defStyle), FullscreenVideoView.Host {

    /**
     * True from openFullscreenPlayer until onReturnFromFullscreen; while it is true,
     * onExitFullscreen does not reach the callback.
     */
    private var inFullscreen: Boolean = false
    /**
     * Invoked by setBaseFragment with the parent of the given fragment, so it may receive null.
     */
    var tabLayoutRegisterCall: ((BaseFragment?) -> Unit)? = null
    /**
     * X of the last ACTION_DOWN seen by handleSeekTouch, the origin for measuring horizontal
     * travel; set back to 0 on ACTION_UP.
     */
    private var touchStartX: Float = 0f
    /**
     * Set once a gesture passes the 10-pixel threshold, so only its first qualifying move is
     * turned into a down.
     */
    private var moveIntercepted: Boolean = false
    /**
     * Extra offset added to the computed top margin of the horizontal button.
     */
    private var horizontalMarginTop: Int = 0
    private val binding: LayoutFeedPlayerviewBinding

    init {

        // The timing covers inflation only and is logged under the class's simple name.
        val startTime = System.currentTimeMillis()

        val inflater = LayoutInflater.from(context)
        binding = LayoutFeedPlayerviewBinding.inflate(inflater, this, true)

        val cost = System.currentTimeMillis() - startTime
        InitTimeLogger.log(cost, FeedPlayerView::class.java.simpleName)

        // The mobile-network tip background is tinted by multiplying with chats_actionBackground;
        // if the drawable cannot be loaded, no background is set and nothing is registered with
        // SkinCompatDelegate.
        val drawable = ContextCompat.getDrawable(context, R.drawable.bg_feed_net)
        drawable?.apply {
            colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.chats_actionBackground),
                PorterDuff.Mode.MULTIPLY
            )
            binding.mobileNetTips.background = this

            SkinCompatDelegate.injectSkinCompatDrawableFilter(
                LayoutInflater.from(context),
                drawable,
                R.color.chats_actionBackground
            )
        }
    }

    /**
     * Implemented by the owner of this view and reached through callback. Where callback is null,
     * its calls are skipped or replaced by defaults, such as autoplay off and collecting disabled.
     */
    interface PlayerCallback {
        fun onPlayerTapped()
        fun isAutoPlay(): Boolean
        fun setPlaying(isPlaying: Boolean)
        fun enableCollect(): Boolean
        fun getPlayConfigProvider(): PlayConfigProvider
        fun isSeekToHistoryPos(): Boolean
        fun onExitFullscreen()
        fun onPlayStateChange(playing: Boolean)
    }

    override fun getVideoContainer(): ViewGroup? {
        return binding.aspectLayout
    }

    /**
     * getLikeBtn and getLikeView return the same view, as do getDownloadBtn and getDownloadView.
     */
    override fun getLikeBtn(): View {
        return binding.like
    }

    override fun getForwardBtn(): View {
        return binding.forward
    }

    override fun getDownloadBtn(): View {
        return binding.download
    }

    override fun getSeekBar(): SeekbarView {
        return binding.seekBar
    }

    override fun getBufferLoadingView(): LottieAnimationView {
        return binding.bufferLoading
    }

    override fun getDragTimeGroup(): View {
        return binding.dragTimeGroup
    }

    override fun getMobileNetTips(): View {
        return binding.mobileNetTips
    }

    override fun getDownloadView(): LottieAnimationView {
        return binding.download
    }

    override fun getCurTime(): TextView {
        return binding.curTime
    }

    override fun getTotalTime(): TextView {
        return binding.totalTime
    }

    /**
     * The same view that bindListeners links to the seek bar and the info group.
     */
    override fun getToastContainer(): FrameLayout {
        return binding.emptyTouchView
    }

    override fun getLikeView(): LottieAnimationView {
        return binding.like
    }

    override fun getPlayBtn(): View {
        return binding.btPlay
    }

    override fun getVideoOwner(): TextView {
        return binding.videoOwner
    }

    override fun getVideoDesc(): TextView {
        return binding.videoDesc
    }

    // ========== 横屏按钮 ==========
    override fun onVideoSizeChanged(isLandscape: Boolean, size: VideoSize) {
        // The margin is recomputed on every size change, even when the button is then hidden for
        // portrait video.
        adjustHorizontalBtnMargin(size)
        if (isLandscape) {
            binding.horizontalBtn.visibility = VISIBLE
        } else {
            binding.horizontalBtn.visibility = GONE
        }
    }

    /**
     * Sets the horizontal button's top margin from the screen size and the video's aspect ratio.
     */
    private fun adjustHorizontalBtnMargin(size: VideoSize) {
        // Height over width of the video. A 0x0 size gives NaN, which is replaced by 0 because
        // roundToInt() throws on NaN.
        val rate = (size.height().toFloat() / size.width()).let { if (it.isNaN()) 0f else it }
        val displayMetrics = resources.displayMetrics
        // Example: a 1920x1080 video gives a rate of 0.5625. On a 1080x2400 screen,
        // videoHeight is 607.5, surplusHeight is 3007.5 and midTop is 1504 (just below the
        // centred video), before horizontalMarginTop is added.
        val videoHeight = displayMetrics.widthPixels * rate
        val surplusHeight = displayMetrics.heightPixels + videoHeight

        val midTop = (surplusHeight / 2).roundToInt()

        val layoutParams = binding.horizontalBtn.layoutParams
        // Only ConstraintLayout params receive the margin; with other params the button keeps its
        // position. Reassigning the params makes the button request a new layout.
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.topMargin = midTop + horizontalMarginTop
            binding.horizontalBtn.layoutParams = layoutParams
        }
    }

    /**
     * Only stored here; it takes effect at the next onVideoSizeChanged.
     */
    fun setHorizontalMarginTop(horizontalMarginTop: Int) {
        this.horizontalMarginTop = horizontalMarginTop
    }

    /**
     * Needs a fragment with an attached activity, or the WindowManager cast fails, and a bound
     * messageObject. The fullscreen view receives aspectLayout itself, so the existing playing
     * surface is moved rather than a second player created, and this view is registered as its
     * exit listener.
     */
    private fun openFullscreenPlayer() {
        val parent = baseFragment
        val manager = parent?.parentActivity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val attr = WindowManager.LayoutParams().apply {
            height = WindowManager.LayoutParams.MATCH_PARENT
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        val fullscreenVideo = FullscreenVideoView(context)
        fullscreenVideo.setCollectEnabled(callback?.enableCollect() ?: false)
        fullscreenVideo.setExitListener(this)
        fullscreenVideo.setCallback(callback)
        fullscreenVideo.setBaseFragment(baseFragment)
        fullscreenVideo.setMessage(messageObject!!)
        fullscreenVideo.setVideoPlayerView(binding.aspectLayout)
        fullscreenVideo.setPlayConfig(feedVideoPresenter.getPlayConfig())

        inFullscreen = true

        manager.addView(fullscreenVideo, attr)
    }

    private fun loadVideoThumb(messageObject: MessageObject) {
        val doc = messageObject.document
        if (doc != null) {
            // The size closest to 720 is displayed and sets the aspect ratio; the one closest to
            // 70 decides whether anything is loaded and serves as the low-resolution placeholder.
            val size = FileLoader.getClosestPhotoSizeWithSize(doc.thumbs, 720)
            val suit = FileLoader.getClosestPhotoSizeWithSize(doc.thumbs, 70)
            if (suit != null && suit !is TLRPC.TL_photoSizeEmpty) {
                binding.videoThumb.imageReceiver.setNeedsQualityThumb(true)
                binding.videoThumb.imageReceiver.setShouldGenerateQualityThumb(true)

                // Example: a 1280x720 thumb gives 1.778, and on a 1080-pixel-wide view the thumb
                // is sized 1080x608.
                val size1 = size.w.toFloat() / size.h.toFloat()
                binding.aspectLayout.setAspectRatio(size1, 0)

                // resize thumb view size
                binding.videoThumb.setSize(width, (width / size1).roundToInt())
                binding.videoThumb.visibility = VISIBLE

                // A stripped thumb, when present, is the placeholder; otherwise the small size is
                // loaded as a second, filtered image.
                if (messageObject.strippedThumb != null) {
                    binding.videoThumb.setImage(
                        ImageLocation.getForDocument(size, doc),
                        "124_70",
                        null,
                        null,
                        messageObject.strippedThumb,
                        null,
                        null,
                        1,
                        messageObject
                    )
                } else {
                    binding.videoThumb.setImage(
                        ImageLocation.getForDocument(size, doc),
                        "124_70",
                        ImageLocation.getForDocument(suit, doc),
                        "124_70_b",
                        null,
                        0,
                        1,
                        messageObject
                    )
                }
            }
        }
    }

    override fun setBaseFragment(baseFragment: BaseFragment?) {
        super.setBaseFragment(baseFragment)
        // The callback gets the parent of the fragment, not the fragment itself.
        dispatchTabLayoutRegister(baseFragment?.parentFragment)
    }

    private fun dispatchTabLayoutRegister(baseFragment: BaseFragment?) {
        tabLayoutRegisterCall?.run {
            invoke(baseFragment)
        }
    }

    /**
     * The view is reused for each message, so progress, the landscape button and the previous
     * player surface are cleared before the new one is bound.
     */
    private fun resetViews() {
        binding.horizontalBtn.visibility = GONE
        binding.seekBar.setProgress(0f)
        binding.seekBar.setBufferedProgress(0f)
        binding.aspectLayout.removeAllViews()
    }

    /**
     * Called on every attach, so listeners and controls are rebound and the presenter gets the
     * current message again, which is null if bindMessage has not run.
     */
    private fun refreshPlayback() {
        bindListeners()
        refreshControls()
        feedVideoPresenter.updateMessage(messageObject)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshPlayback()
    }

    override fun onExitFullscreen() {
        if (!inFullscreen) {
            callback?.onExitFullscreen()
        }
    }

    override fun onReturnFromFullscreen(videoPlayerContainer: ViewGroup?, isVideoEnd: Boolean) {
        // The container is detached from the fullscreen view's hierarchy before it is added to
        // videoContainer, because a view can have only one parent; its parent must be a ViewGroup
        // here.
        val oldParent = videoPlayerContainer?.parent

        (oldParent as ViewGroup).removeView(videoPlayerContainer)

        binding.videoContainer.addView(videoPlayerContainer)
        // Restores the button hidden by onHorizontalBtnClick.
        binding.horizontalBtn.visibility = VISIBLE
        inFullscreen = false

        // A video that ended in fullscreen is rewound to the start.
        if (isVideoEnd) {
            playerController?.seekTo(0F)
        }

        feedVideoPresenter.updateMessage(messageObject)
    }

    override fun showVideoLayer() {
        setThumbVisible(false)
        binding.aspectLayout.visibility = VISIBLE
    }

    override fun setThumbVisible(visible: Boolean) {
        if (visible) {
            binding.videoThumb.visibility = VISIBLE
        } else {
            binding.videoThumb.visibility = GONE
        }
    }

    override fun bindListeners() {
        super.bindListeners()

        // The companion handlers take this view explicitly; a tap anywhere on the view toggles
        // playback.
        binding.horizontalBtn.setOnClickListener { onHorizontalBtnClick(this, it) }
        setOnClickListener { onPlayerClick(binding, this, it) }

        getVideoOwner().setOnClickListener { onVideoOwnerClick(this, it) }
        getIvAvatar().setOnClickListener { onAvatarClick(this, it) }
        getVideoDesc().setOnClickListener { onVideoDescClick(this, it) }

        // Lets the touch overlay drive the seek bar and reach the info group.
        binding.emptyTouchView.seekbarView = binding.seekBar
        binding.emptyTouchView.videoInfoViewGroup = binding.info
    }

    /**
     * Order matters: the message is stored before resetViews and the loaders that read it, and the
     * player is prepared last with aspectLayout as its container.
     */
    fun bindMessage(messageObject: MessageObject) {
        this.messageObject = messageObject

        resetViews()

        bindInfo(messageObject)
        documentId = messageObject.getDocumentId()

        loadVideoThumb(messageObject)
        showControls()
        // With autoplay on, play is called on the controller before prepare is.
        autoPlay = callback?.isAutoPlay() ?: false
        if (callback?.isAutoPlay() == true) {
            playerController?.play()
        }
        // Without a callback there is no config provider, so the player is not prepared.
        if (callback != null) {
            playerController?.prepare(
                callback!!.getPlayConfigProvider().getPlayConfig(
                    binding.aspectLayout,
                    messageObject,
                    callback?.isAutoPlay() ?: true,
                    callback?.isSeekToHistoryPos() ?: false
                )
            )
        }
    }

    fun releasePlayer() {
        playerController?.release()
    }

    /**
     * ACTION_DOWN only records the start x and returns without reaching the seek bar. Moves are
     * forwarded as they come until one is more than 10 pixels from the start; that move is
     * rewritten into ACTION_DOWN, which changes the caller's event. Example: down at x=100, a move
     * to 105 is forwarded as a move, a move to 112 becomes a down at 112, and later moves pass as
     * moves.
     */
    fun handleSeekTouch(event: MotionEvent?) {
        if (event != null && event.action == ACTION_DOWN) {
            touchStartX = event.x
            moveIntercepted = false
            return
        }

        // 拦截ACTION_MOVE事件
        if (event != null && event.action == ACTION_MOVE && moveIntercepted.not()) {
            val deltaX = event.x - touchStartX
            if (abs(deltaX) > 10) { // 可以调整阈值
                event.action = ACTION_DOWN
                moveIntercepted = true
            }
        }

        if (event != null && event.action == ACTION_UP) {
            touchStartX = 0f
        }

        // The seek bar gets the action, x and its own height as y; a null event is forwarded as a
        // down at x 0.
        binding.seekBar.onTouch(event?.action ?: ACTION_DOWN, event?.x ?: 0f, binding.seekBar.height.toFloat())
        binding.seekBar.invalidate()
    }

    fun pausePlayer() {
        playerController?.pause()
    }

    override fun getViewScope() = binding.root.getViewScope()

    fun stopPlayer() {
        hideControls()
        playerController?.stop()
    }

    /**
     * The callback is told the state after the toggle, the inverse of the current playing state,
     * before the controller toggles.
     */
    fun togglePlayPause() {
        callback?.setPlaying(!(playerController?.isPlaying() ?: false))
        playerController?.togglePlay()
    }

    fun startPlayer() {
        playerController?.play()
    }

    override fun getIvAvatar(): AvatarView {
        return binding.ivAvatar
    }

    override fun getVideoDetail(): View {
        return binding.videoDetail
    }

    companion object {
        private fun onAvatarClick(feedPlayerView: FeedPlayerView, view: View) {
            feedPlayerView.feedVideoPresenter.openVideo(feedPlayerView.messageObject)
        }

        private fun onPlayerClick(binding: LayoutFeedPlayerviewBinding, feedPlayerView: FeedPlayerView, view: View) {
            // Taps are ignored while the buffering animation is both running and visible.
            if (!binding.bufferLoading.isAnimating || binding.bufferLoading.visibility == GONE) {
                val isPlaying = !(feedPlayerView.playerController?.isPlaying() ?: false)
                feedPlayerView.callback?.setPlaying(isPlaying)
                feedPlayerView.playerController?.togglePlay()
            }
        }

        private fun onHorizontalBtnClick(feedPlayerView: FeedPlayerView, view: View) {
            feedPlayerView.openFullscreenPlayer()
            feedPlayerView.binding.horizontalBtn.visibility = GONE

            val pa = feedPlayerView.baseFragment?.parentActivity
            // Only applied when the fragment has an activity; the fullscreen window is still added
            // first.
            pa?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        /**
         * Owner, description and avatar taps all open the video through the presenter with the
         * current message.
         */
        private fun onVideoOwnerClick(feedPlayerView: FeedPlayerView, view: View) {
            feedPlayerView.feedVideoPresenter.openVideo(feedPlayerView.messageObject)
        }

        private fun onVideoDescClick(feedPlayerView: FeedPlayerView, view: View) {
            feedPlayerView.feedVideoPresenter.openVideo(feedPlayerView.messageObject)
        }
    }

    override fun setDurationText(content: String) {
    }
}
