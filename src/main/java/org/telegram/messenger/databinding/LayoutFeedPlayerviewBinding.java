/*
 * Wraps the layout_feed_playerview layout in the same way. bind finds twenty-two child views by id
 * under a ConstraintLayout root, in a fixed lookup order, and passes them with the root to a
 * private constructor that stores them in final fields. Both inflate overloads inflate without
 * attaching, add the root to parent only when attachToParent is true, and then call bind, so any
 * instance has every field non-null. A missing id stops bind with a NullPointerException naming
 * the first one it could not find.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.lanmerex.view.AvatarView;
import com.lanmerex.view.EmptyTouchView;
import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.SeekbarView;
import com.lanmerex.view.roundview.RoundImageView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.BackupImageView;

public final class LayoutFeedPlayerviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ExoPlayer AspectRatioFrameLayout, which sizes itself to a set width-to-height ratio.
   * Setting that ratio is left to the code holding this binding.
   */
  @NonNull
  public final AspectRatioFrameLayout aspectLayout;

  @NonNull
  public final View bottomMask;

  @NonNull
  public final ImageView btPlay;

  @NonNull
  public final LottieAnimationView bufferLoading;

  @NonNull
  public final TextView curTime;

  @NonNull
  public final LottieAnimationView download;

  @NonNull
  public final LinearLayout dragTimeGroup;

  @NonNull
  public final EmptyTouchView emptyTouchView;

  @NonNull
  public final RoundImageView forward;

  @NonNull
  public final TextView horizontalBtn;

  /**
   * A nested ConstraintLayout found by id, separate from the root. getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final LottieAnimationView like;

  @NonNull
  public final TextView mobileNetTips;

  @NonNull
  public final SeekbarView seekBar;

  @NonNull
  public final View topMask;

  @NonNull
  public final TextView totalTime;

  /**
   * Typed here as a ConstraintLayout, while the field of the same name in
   * LayoutFeedOrienationBinding is a FrameLayout, so code using one cannot take the other's field
   * without a common supertype.
   */
  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final TextView videoDesc;

  /**
   * A ConstraintLayout Group, so changing its visibility reaches each view it references in the
   * layout without it being their parent.
   */
  @NonNull
  public final Group videoDetail;

  @NonNull
  public final FakeBoldTextView videoOwner;

  @NonNull
  public final BackupImageView videoThumb;

  /**
   * The constructor is private, so only bind creates instances, after checking each view. It
   * stores references and does nothing else.
   */
  private LayoutFeedPlayerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioFrameLayout aspectLayout, @NonNull View bottomMask,
      @NonNull ImageView btPlay, @NonNull LottieAnimationView bufferLoading,
      @NonNull TextView curTime, @NonNull LottieAnimationView download,
      @NonNull LinearLayout dragTimeGroup, @NonNull EmptyTouchView emptyTouchView,
      @NonNull RoundImageView forward, @NonNull TextView horizontalBtn,
      @NonNull ConstraintLayout info, @NonNull AvatarView ivAvatar, @NonNull LottieAnimationView like,
      @NonNull TextView mobileNetTips, @NonNull SeekbarView seekBar, @NonNull View topMask,
      @NonNull TextView totalTime, @NonNull ConstraintLayout videoContainer,
      @NonNull TextView videoDesc, @NonNull Group videoDetail, @NonNull FakeBoldTextView videoOwner,
      @NonNull BackupImageView videoThumb) {
    this.rootView = rootView;
    this.aspectLayout = aspectLayout;
    this.bottomMask = bottomMask;
    this.btPlay = btPlay;
    this.bufferLoading = bufferLoading;
    this.curTime = curTime;
    this.download = download;
    this.dragTimeGroup = dragTimeGroup;
    this.emptyTouchView = emptyTouchView;
    this.forward = forward;
    this.horizontalBtn = horizontalBtn;
    this.info = info;
    this.ivAvatar = ivAvatar;
    this.like = like;
    this.mobileNetTips = mobileNetTips;
    this.seekBar = seekBar;
    this.topMask = topMask;
    this.totalTime = totalTime;
    this.videoContainer = videoContainer;
    this.videoDesc = videoDesc;
    this.videoDetail = videoDetail;
    this.videoOwner = videoOwner;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes cannot be turned into LayoutParams, so the
   * caller must supply them when adding the root.
   */
  @NonNull
  public static LayoutFeedPlayerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedPlayerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams. attachToRoot is always false, and the add is done
    // explicitly below.
    View root = inflater.inflate(R.layout.layout_feed_playerview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The add happens before bind, so if bind throws, the root stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFeedPlayerviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the throw after this block. Checks run from aspectLayout to
    // videoThumb, so if both info and videoThumb are missing, the message names info.
    missingId: {
      id = R.id.aspectLayout;
      // The generic result is cast to the variable's type, so a view with this id but of another
      // class throws ClassCastException rather than taking the missing-view path.
      AspectRatioFrameLayout aspectLayout = ViewBindings.findChildViewById(rootView, id);
      if (aspectLayout == null) {
        break missingId;
      }

      id = R.id.bottom_mask;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.bt_play;
      ImageView btPlay = ViewBindings.findChildViewById(rootView, id);
      if (btPlay == null) {
        break missingId;
      }

      id = R.id.buffer_loading;
      LottieAnimationView bufferLoading = ViewBindings.findChildViewById(rootView, id);
      if (bufferLoading == null) {
        break missingId;
      }

      id = R.id.curTime;
      TextView curTime = ViewBindings.findChildViewById(rootView, id);
      if (curTime == null) {
        break missingId;
      }

      id = R.id.download;
      LottieAnimationView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.drag_time_group;
      LinearLayout dragTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (dragTimeGroup == null) {
        break missingId;
      }

      id = R.id.empty_touch_view;
      EmptyTouchView emptyTouchView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTouchView == null) {
        break missingId;
      }

      id = R.id.forward;
      RoundImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.horizontal_btn;
      TextView horizontalBtn = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBtn == null) {
        break missingId;
      }

      id = R.id.info;
      ConstraintLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.like;
      LottieAnimationView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.mobileNet_tips;
      TextView mobileNetTips = ViewBindings.findChildViewById(rootView, id);
      if (mobileNetTips == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekbarView seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.top_mask;
      View topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.video_container;
      ConstraintLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_desc;
      TextView videoDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoDesc == null) {
        break missingId;
      }

      id = R.id.video_detail;
      Group videoDetail = ViewBindings.findChildViewById(rootView, id);
      if (videoDetail == null) {
        break missingId;
      }

      id = R.id.video_owner;
      FakeBoldTextView videoOwner = ViewBindings.findChildViewById(rootView, id);
      if (videoOwner == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      BackupImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      // rootView is cast only here, after all twenty-two lookups have passed. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the error below.
      return new LayoutFeedPlayerviewBinding((ConstraintLayout) rootView, aspectLayout, bottomMask,
          btPlay, bufferLoading, curTime, download, dragTimeGroup, emptyTouchView, forward,
          horizontalBtn, info, ivAvatar, like, mobileNetTips, seekBar, topMask, totalTime,
          videoContainer, videoDesc, videoDetail, videoOwner, videoThumb);
    }
    // id still holds the value whose lookup came back null. getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
