/*
 * Hosts the floating tip overlays drawn over a feed video: network, cache-clear, speed, volume,
 * disabled-video and mute hints. Most hint views are built lazily by their factories and routed
 * through tipsTrack's show and hide. The speed and volume tips are toggled directly and hidden
 * again by posted runnables. The view listens for the global videoSpeedChange notification only
 * while attached, so a speed change made anywhere raises the speed tip. Children implementing
 * TopMarginProvider are pushed down by topOffsetProvider's offset on every measure, and skin
 * changes are forwarded to each skinnable child.
 */
package com.lanmerex.video

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.airbnb.lottie.LottieAnimationView
import com.lanmerex.animator.AnimatorTextView
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.video.player.FeedVideoManager
import com.lanmerex.video.track.TipsTrack
import network.NetworkUtils
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLoader
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.messenger.Utilities
import org.telegram.ui.CacheControlActivity
import skin.support.widget.SkinCompatFrameLayout
import skin.support.widget.SkinCompatSupportable
import skin.support.widget.SkinCompatTextView

class VideoFloatView : SkinCompatFrameLayout, NotificationCenter.NotificationCenterDelegate {

    /**
     * 聚合所有组件，
     */
    val tipsTrack = TipsTrack()

    /**
     * 当前视频对应的账户
     */
    internal val accountNum = UserConfig.selectedAccount

    /**
     * 位置偏移
     */
    var topOffsetProvider: TopOffsetProvider? = null

    /**
     * 回调
     */
    var floatClickListener: OnFloatClickListener? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, set: AttributeSet?) : super(context, set)

    constructor(context: Context?, set: AttributeSet?, i: Int) : super(context, set, i)

    /**
     * Each tip view below is built by its factory, which is handed this view, only on first read;
     * any access, even a hide call, therefore creates it.
     */
    private val netWorkTipsView: NetWorkTipsView by lazy(NetWorkTipsViewFactory(this))

    private val cacheClearTipsView: CacheClearTipsView by lazy(CacheClearTipsViewFactory(this))

    /**
     * Read once at construction from the selected account's main settings, defaulting to 0.
     * checkCacheTipsShow compares it with cacheClearTipsView.getCurrentDay(), so the size scan
     * runs only when they differ.
     */
    internal var lastShowDay = MessagesController.getInstance(accountNum).mainSettings.getLong(KEY_CACHE_CHECK, 0)

    private val speedTipsView: SkinCompatTextView by lazy(SpeedTipsViewFactory(this))

    private val volumeTipsView: SkinCompatTextView by lazy(VolumeTipsViewFactory(this))

    private val disableVideoView: DisableVideoView by lazy(DisableVideoViewFactory(this))

    private val muteTipsView: MuteTipsView by lazy(MuteTipsViewFactory(this))

    private val playerMuteTipsView: PlayerMuteTipsView by lazy(PlayerMuteTipsViewFactory(this))

    private val playerMuteStationView: PlayerMuteStationView by lazy(PlayerMuteStationViewFactory(this))

    /**
     * Kept as fields so removeCallbacks can cancel a pending hide before a new one is posted,
     * letting a repeated tip restart its timer instead of stacking hides.
     */
    private val speedTipsHideRunnable = Runnable { hideSpeedTips() }

    private val volumeTipsHideRunnable = Runnable { hideVolumeTips() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Margins are recomputed on each measure as the provider's offset plus the child's own
        // topMargin, so an offset change takes effect on the next layout pass; with no provider
        // the offset is 0. Children that don't implement TopMarginProvider keep their params.
        val offset = topOffsetProvider?.offset ?: 0
        children.forEach {
            if (it is TopMarginProvider) {
                val layoutParams = it.layoutParams as FrameLayout.LayoutParams
                layoutParams.topMargin = offset + it.topMargin
            }
        }
        // Margins must be written before super.onMeasure so the FrameLayout measures children with
        // the updated values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun applySkin() {
        super.applySkin()
        // Forwards the skin to direct children that support skinning, once per call.
        children.forEach {
            if (it is SkinCompatSupportable) {
                it.applySkin()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is tied to attachment so a detached overlay gets no speed notifications; it
        // is balanced by the removal in onDetachedFromWindow.
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.videoSpeedChange)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.videoSpeedChange)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.videoSpeedChange) {
            showSpeedTips()
        }
    }

    fun checkNetWorkTip() {
        tipsTrack.show(netWorkTipsView)
    }

    fun checkCacheTipsShow() {
        // The directory scan runs only when the stored day differs from the current one. Summing
        // directory sizes happens on the global background queue, and only the show call is posted
        // back to the UI thread.
        if (cacheClearTipsView.getCurrentDay() != lastShowDay) {
            Utilities.globalQueue.postRunnable {
                val size =
                    CacheControlActivity.getDirectorySizePublic(FileLoader.checkDirectory(2), 0) +
                            CacheControlActivity.getDirectorySizePublic(FileLoader.checkDirectory(101), 0)
                // Threshold is 1000 * 1024 * 1024 = 1,048,576,000, computed as Long to match the
                // size sum; a total at or below it shows nothing.
                if (size > 1000 * 1024 * 1024L) {
                    AndroidUtilities.runOnUIThread {
                        tipsTrack.show(cacheClearTipsView)
                    }
                }
            }
        }
    }

    fun checkDisableVideoTipsShow(): Boolean {
        // Shows the disabled-video cover when videos are turned off for the feed and the device is
        // on a mobile network, and returns true exactly when the cover is shown.
        return if (isCloseVideoInMobile()) {
            disableVideoView.visibility = View.VISIBLE
            true
        } else {
            disableVideoView.visibility = View.GONE
            false
        }
    }

    fun checkMuteTips() {
        tipsTrack.show(muteTipsView)
    }

    internal var playerMuteTipsContentView: AnimatorTextView? = null

    internal var playerMuteTipsIconView: LottieAnimationView? = null

    fun checkCancelMuteBt() {
        tipsTrack.show(playerMuteTipsView)

    }

    /**
     * When the stored mute setting is on, mutes the current player and, unless a mute animation is
     * running or the station view is already visible, plays a one-shot sequence. The tip fades in
     * over 150 ms, its text grows from width 0 after 100 ms, the tip fades out from 30250 ms and
     * the station view fades in from 30350 ms. When mute is off it falls through to
     * cancelVoiceMute.
     */
    fun checkCancelMuteBtInner() {
        if (VideoConfigProvider.instance.mute()) {
            FeedVideoManager.currentAccountInstance.setMute(true)
            if (videoPlayerAnim?.isRunning != true && playerMuteStationView.visibility != VISIBLE) {
                playerMuteTipsView.alpha = 0f
                playerMuteTipsView.visibility = VISIBLE
                playerMuteStationView.alpha = 0f
                playerMuteStationView.visibility = VISIBLE
                checkPlayerMuteTipPos()
                // The content is set to WRAP_CONTENT and the tip measured against the display size
                // to learn its natural width, then reset to 0 so the animWidth animator can grow
                // it from nothing to that width.
                playerMuteTipsContentView?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                playerMuteTipsView.measure(
                    MeasureSpec.makeMeasureSpec(AndroidUtilities.displaySize.x, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(AndroidUtilities.displaySize.y, MeasureSpec.AT_MOST)
                )
                val width = playerMuteTipsContentView?.measuredWidth ?: 0
                playerMuteTipsContentView?.layoutParams?.width = 0
                val animatorSet = AnimatorSet()
                val muteStart = ObjectAnimator.ofFloat(playerMuteTipsView, "alpha", 0f, 1f)
                muteStart.duration = 150
                // animator2 is the builder returned by play; every with() call starts its animator
                // together with muteStart, so the startDelays alone order the steps.
                val animator2 = animatorSet.play(muteStart)
                playerMuteTipsContentView?.let {
                    val muteWidthAnim = ObjectAnimator.ofInt(it, "animWidth", 0, width)
                    muteWidthAnim.startDelay = 100
                    animator2?.with(muteWidthAnim)
                }
                val muteAnim2 = ObjectAnimator.ofFloat(playerMuteTipsView, "alpha", 1f, 0f)
                muteAnim2.startDelay = 10250 + 20000
                muteAnim2.duration = 150
                animator2?.with(muteAnim2)
                val muteStationAnim = ObjectAnimator.ofFloat(playerMuteStationView, "alpha", 0f, 1f)
                // Starts 100 ms after the tip's 150 ms fade-out begins (30350 against 30250), so
                // the two fades overlap for the last 50 ms.
                muteStationAnim.startDelay = 10350 + 20000
                muteStationAnim.duration = 150
                animator2?.with(muteStationAnim)

                // Stored before starting so the isRunning check above and cancelVoiceMute can see
                // and cancel this set.
                videoPlayerAnim = animatorSet
                animatorSet.addListener(PlayerMuteAnimatorListener(this, this, this))
                videoPlayerAnim?.start()
            }
        } else {
            cancelVoiceMute()
        }
    }

    internal var videoPlayerAnim: AnimatorSet? = null

    /**
     * Unmutes both the stored setting and the current player, stops a running mute animation,
     * hides both mute views, then offers the volume tip, which appears only if the music stream
     * volume is 0.
     */
    fun cancelVoiceMute() {
        tipsTrack.hide(playerMuteTipsView)
        VideoConfigProvider.instance.setMute(false)
        FeedVideoManager.currentAccountInstance.setMute(false)
        videoPlayerAnim?.let { animatorSet ->
            if (animatorSet.isRunning) {
                animatorSet.cancel()
            }
        }
        playerMuteTipsView.visibility = GONE
        playerMuteStationView.visibility = GONE
        checkShowVolumeTips()
    }

    fun showSpeedTips() {
        // Indices 0..4 map to 0.75, 1, 1.5, 2 and 3; any other value shows "?". The default index
        // 1, for example, formats the tip with "1".
        val realSpeed = VideoSpeedSettingView.speedIndex
        val realSpeedTips = when (realSpeed) {
            0 -> {
                "0.75"
            }
            1 -> {
                "1"
            }
            2 -> {
                "1.5"
            }
            3 -> {
                "2"
            }
            4 -> {
                "3"
            }
            else -> {
                "?"
            }
        }
        speedTipsView.text = LocaleController.formatString(
            "VideoSpeedTips",
            R.string.VideoSpeedTips,
            realSpeedTips
        )
        speedTipsView.visibility = VISIBLE
        // Removing first restarts the 1500 ms timer, so rapid speed changes keep the tip visible
        // until 1.5 s after the last one.
        removeCallbacks(speedTipsHideRunnable)
        postDelayed(speedTipsHideRunnable, 1500)
    }

    /**
     * tipsTrack.disableVersion as seen when the volume tip was last shown; -1 until the first
     * showing. The tip is not offered again until tipsTrack's version holds a different value.
     */
    private var volumeTipsDisableVersion = -1

    private var audioManager: AudioManager? = null

    private fun enableShowVolumeTips(): Boolean {
        // Looked up once and cached; a failed lookup is swallowed and leaves it null, in which
        // case this method returns false.
        if (audioManager == null) {
            try {
                audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            } catch (e: Throwable) {
            }
        }
        // True only when the music stream volume is 0 or less and the tip has not been shown for
        // the current disableVersion; volume 0 with the version unchanged since the last showing
        // gives false.
        return audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
        ?.let { it <= 0 && volumeTipsDisableVersion != tipsTrack.disableVersion } ?: false
    }

    fun checkShowVolumeTips() {
        if (enableShowVolumeTips()) {
            // Recording the version before showing makes the next call return false until the
            // version changes.
            volumeTipsDisableVersion = tipsTrack.disableVersion
            volumeTipsView.visibility = VISIBLE
            removeCallbacks(volumeTipsHideRunnable)
            postDelayed(volumeTipsHideRunnable, 3000)
        }
    }

    fun hideNetWorkTips() {
        tipsTrack.hide(netWorkTipsView)
    }

    fun hideSpeedTips() {
        speedTipsView.visibility = View.GONE
        removeCallbacks(speedTipsHideRunnable)
    }

    fun hideVolumeTips() {
        removeCallbacks(volumeTipsHideRunnable)
        volumeTipsView.visibility = View.GONE
    }

    fun hideMuteTips() {
        tipsTrack.hide(muteTipsView)
    }

    internal fun checkPlayerMuteTipPos() {
        // The mute tip sits 10 dp from the start when no tip is shown or the shown tip is itself;
        // otherwise it sits 50 dp in.
        val marginStart = if (tipsTrack.getShowTips() == null || tipsTrack.getShowTips() == playerMuteTipsView) {
            AutoSizeEtx.dp(10f)
        } else {
            AutoSizeEtx.dp(50f)
        }
        // While the tip is visible with some opacity the margin change is animated over 100 ms
        // through realMarginForAnim; when hidden or fully transparent it is set directly, so the
        // next appearance starts in place.
        if (playerMuteTipsView.visibility == VISIBLE && playerMuteTipsView.alpha > 0) {
            if (marginStart != playerMuteTipsView.realMargin) {
                val anim =
                    ObjectAnimator.ofInt(playerMuteTipsView, "realMarginForAnim", playerMuteTipsView.realMargin, marginStart)
                anim.setDuration(100)
                anim.start()
            }
        } else {
            playerMuteTipsView.realMargin = marginStart
        }
    }

    /**
     * Supplies the shared top offset that onMeasure reads on every pass.
     */
    interface TopOffsetProvider {
        val offset: Int
    }

    /**
     * Implemented by children that onMeasure shifts down; topMargin is the child's own margin
     * added to the shared offset.
     */
    interface TopMarginProvider {
        val topMargin: Int
    }

    companion object {
        private const val KEY_CACHE_CHECK = "cache_check"

        internal var enableNetWorkTips: Boolean = true

        /**
         * Kept in the companion so it can be checked without an instance; true only when the feed
         * close-video setting is on and the network is mobile.
         */
        fun isCloseVideoInMobile(): Boolean {
            return VideoSettingFragment.closeVideoInFlow() && NetworkUtils.isMobileNetwork()
        }
    }

    interface OnFloatClickListener {
        fun onClickClearCache(view: View)
        fun onClickWifiConfig(view: View)
        fun onClickPlay(view: View)
        fun onClickPagerSetting(view: View)
    }
}
