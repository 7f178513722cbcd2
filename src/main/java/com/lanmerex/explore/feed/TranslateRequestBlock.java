package com.lanmerex.explore.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmerex.common.ViewScopeKt;
import com.lanmerex.view.AvatarView;
import com.lanmerex.view.SeekbarView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.VideoPlayerSeekBar;

import kotlinx.coroutines.CoroutineScope;
import network.NetworkUtils;
import videoplayer.PlayListener;
import videoplayer.VideoSize;

/**
 * Base of the feed's player views (the feed item and its landscape window): shows a video
 * message's channel, avatar, text and times, the play button and seek bar, and drives the feed
 * player through its controller, following the player's play state.
 */
public abstract class TranslateRequestBlock extends FrameLayout implements PlayListener {

    private static final long PROGRESS_INTERVAL = 500;

    public MessageObject messageObject;
    public Long documentId;
    public boolean autoPlay;
    public PlayerController playerController = new PlayerController(this);
    @NonNull
    public FeedVideoPresenter feedVideoPresenter = new FeedVideoPresenter(this);
    private FeedPlayerView.PlayerCallback callback;
    private BaseFragment baseFragment;
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            refreshControls();
            if (playerController.isPlaying()) {
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public TranslateRequestBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract ViewGroup getVideoContainer();

    public abstract View getLikeBtn();

    public abstract View getForwardBtn();

    public abstract View getDownloadBtn();

    public abstract SeekbarView getSeekBar();

    public abstract LottieAnimationView getBufferLoadingView();

    public abstract View getDragTimeGroup();

    public abstract View getMobileNetTips();

    public abstract LottieAnimationView getDownloadView();

    public abstract TextView getCurTime();

    public abstract TextView getTotalTime();

    public abstract FrameLayout getToastContainer();

    public abstract LottieAnimationView getLikeView();

    public abstract View getPlayBtn();

    public abstract TextView getVideoOwner();

    public abstract TextView getVideoDesc();

    public abstract AvatarView getIvAvatar();

    public abstract View getVideoDetail();

    public FeedPlayerView.PlayerCallback getCallback() {
        return callback;
    }

    public void setCallback(FeedPlayerView.PlayerCallback callback) {
        this.callback = callback;
    }

    public BaseFragment getBaseFragment() {
        return baseFragment;
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public CoroutineScope getViewScope() {
        return ViewScopeKt.getViewScope(this);
    }

    /** Called once the player knows the video's size; landscape when wider than high. */
    public void onVideoSizeChanged(boolean isLandscape, VideoSize size) {
    }

    /** Called when the video starts to draw. */
    public void showVideoLayer() {
    }

    public void setThumbVisible(boolean visible) {
    }

    /** For views with a separate duration label. */
    public void setDurationText(String content) {
    }

    /** The channel or user the video came from, its text and its length. */
    public void bindInfo(MessageObject message) {
        long dialogId = message.getDialogId();
        MessagesController controller = MessagesController.getInstance(message.currentAccount);
        if (dialogId < 0) {
            TLRPC.Chat chat = controller.getChat(-dialogId);
            getIvAvatar().setChat(chat);
            getVideoOwner().setText(chat == null ? "" : chat.title);
        } else {
            TLRPC.User user = controller.getUser(dialogId);
            getIvAvatar().setUser(user);
            getVideoOwner().setText(user == null ? "" : user.first_name);
        }
        getVideoDesc().setText(message.messageOwner.message);
        String duration = AndroidUtilities.formatShortDuration((int) message.getDuration());
        getTotalTime().setText(duration);
        getCurTime().setText(AndroidUtilities.formatShortDuration(0));
        setDurationText(duration);
    }

    public void showControls() {
        getSeekBar().setVisibility(VISIBLE);
        getVideoDetail().setVisibility(VISIBLE);
        refreshControls();
    }

    public void hideControls() {
        removeCallbacks(progressUpdater);
        getPlayBtn().setVisibility(GONE);
        getBufferLoadingView().setVisibility(GONE);
        getDragTimeGroup().setVisibility(GONE);
    }

    /** The play button shows while paused; the seek bar and times follow the player. */
    public void refreshControls() {
        boolean playing = playerController.isPlaying();
        getPlayBtn().setVisibility(playing ? GONE : VISIBLE);
        int duration = playerController.getDuration();
        int position = playerController.getCurrentPosition();
        getSeekBar().setProgress(duration > 0 ? (float) position / duration : 0f);
        getCurTime().setText(AndroidUtilities.formatShortDuration(position / 1000));
    }

    /** Dragging the seek bar shows the time dragged to and seeks the player on release. */
    public void bindListeners() {
        getPlayBtn().setOnClickListener(v -> {
            if (callback != null) {
                callback.setPlaying(!playerController.isPlaying());
            }
            playerController.togglePlay();
        });
        getSeekBar().setSeekBarListener(new VideoPlayerSeekBar.SeekBarDelegate() {
            @Override
            public void onSeekBarDrag(float progress) {
                getDragTimeGroup().setVisibility(GONE);
                playerController.seekTo(progress);
                refreshControls();
            }

            @Override
            public void onSeekBarContinuousDrag(float progress) {
                getDragTimeGroup().setVisibility(VISIBLE);
                getCurTime().setText(AndroidUtilities.formatShortDuration((int) (playerController.getDuration() * progress / 1000)));
            }
        });
    }

    /** Back to the cover: no progress updates, no buffering shown, no auto-play. */
    public void resetPlayState() {
        removeCallbacks(progressUpdater);
        autoPlay = false;
        getBufferLoadingView().setVisibility(GONE);
        setThumbVisible(true);
    }

    /** Plays the source the feed player already holds, drawing here. */
    public void startPlay() {
        playerController.play();
        showVideoLayer();
        refreshControls();
    }

    /** The mobile-data notice, shown only on mobile data. */
    public void enableNetworkTip(boolean enable) {
        getMobileNetTips().setVisibility(enable && NetworkUtils.isMobile() ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        post(() -> {
            if (isPlaying) {
                showVideoLayer();
                removeCallbacks(progressUpdater);
                post(progressUpdater);
            }
            if (callback != null) {
                callback.onPlayStateChange(isPlaying);
            }
            refreshControls();
        });
    }
}
