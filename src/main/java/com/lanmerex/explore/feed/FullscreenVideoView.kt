package com.lanmerex.explore.feed

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.lanmerex.view.AvatarView
import com.lanmerex.view.SeekbarView
import org.telegram.messenger.MessageObject
import org.telegram.messenger.databinding.LayoutFeedOrienationBinding
import videoplayer.PlayerConfig

/**
 * The feed video in landscape, in a window over the page: the player's container is moved in,
 * with the same controls and the landscape option menu; leaving hands the container back.
 */
class FullscreenVideoView(context: Context) : TranslateRequestBlock(context, null, 0) {

    /** The view the player came from. */
    interface Host {
        fun onExitFullscreen()

        fun onReturnFromFullscreen(videoPlayerContainer: ViewGroup?, isVideoEnd: Boolean)
    }

    private val binding = LayoutFeedOrienationBinding.inflate(LayoutInflater.from(context), this, true)

    private var host: Host? = null

    private var playerContainer: ViewGroup? = null

    private var playConfig: PlayerConfig? = null

    init {
        isFocusableInTouchMode = true
        bindListeners()
    }

    override fun bindListeners() {
        super.bindListeners()
        binding.exitFullScreen.setOnClickListener { exit() }
        binding.btBack.setOnClickListener { exit() }
        binding.menuMore.setOnClickListener { binding.menuMorePop.visibility = VISIBLE }
        binding.menuMorePop.callback = object : HorizontalVideoMenu.MenuCallback {
            override fun onDismiss() {
                binding.menuMorePop.visibility = GONE
            }

            override fun onActionDone() {
                exit()
            }

            override fun getContainer(): FrameLayout = binding.toastContainer
        }
        setOnClickListener {
            callback?.setPlaying(!playerController.isPlaying())
            playerController.togglePlay()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            exit()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /** Leaves the window; the video has ended when it played to its end without looping. */
    fun exit() {
        val ended = playConfig?.loop != true && playerController.getDuration() > 0 &&
                playerController.getCurrentPosition() >= playerController.getDuration()
        playerController.release()
        (baseFragment?.parentActivity?.windowManager ?: context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(this)
        host?.onReturnFromFullscreen(playerContainer, ended)
        host?.onExitFullscreen()
    }

    fun setCollectEnabled(enabled: Boolean) {
        binding.menuMorePop.setCollectVisible(enabled)
    }

    fun setExitListener(host: Host) {
        this.host = host
    }

    fun setMessage(messageObject: MessageObject) {
        this.messageObject = messageObject
        binding.menuMorePop.setMessageData(baseFragment, messageObject)
        binding.menuMorePop.visibility = GONE
        bindInfo(messageObject)
        showControls()
        playerController.play()
    }

    fun setPlayConfig(config: PlayerConfig?) {
        playConfig = config
    }

    /** Moves the player's container (with the video in it) into this window. */
    fun setVideoPlayerView(container: ViewGroup) {
        (container.parent as? ViewGroup)?.removeView(container)
        binding.videoContainer.addView(container, ViewGroup.LayoutParams(-1, -1))
        playerContainer = container
    }

    override fun setDurationText(content: String) {
        binding.duration.text = content
    }

    override fun getVideoContainer(): ViewGroup = binding.videoContainer

    override fun getLikeBtn(): View = binding.like

    override fun getForwardBtn(): View = binding.forward

    override fun getDownloadBtn(): View = binding.download

    override fun getSeekBar(): SeekbarView = binding.seekBar

    override fun getBufferLoadingView(): LottieAnimationView = binding.bufferLoading

    override fun getDragTimeGroup(): View = binding.dragTimeGroup

    override fun getMobileNetTips(): View = binding.mobileNetTips

    override fun getDownloadView(): LottieAnimationView = binding.download

    override fun getCurTime(): TextView = binding.curTime

    override fun getTotalTime(): TextView = binding.totalTime

    override fun getToastContainer(): FrameLayout = binding.toastContainer

    override fun getLikeView(): LottieAnimationView = binding.like

    override fun getPlayBtn(): View = binding.btPlay

    override fun getVideoOwner(): TextView = binding.videoOwner

    override fun getVideoDesc(): TextView = binding.videoDesc

    override fun getIvAvatar(): AvatarView = binding.ivAvatar

    override fun getVideoDetail(): View = binding.bottomViewGroup
}
