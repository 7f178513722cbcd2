/*
 * Wraps the layout_feed_orienation layout. bind looks up twenty-five child views by id under a
 * ConstraintLayout root and hands them to the private constructor, which stores them with the root
 * in final fields. Both inflate overloads inflate the layout without attaching it, optionally add
 * it to a parent, and then end in bind, so every instance passes through bind and has each field
 * set. If any id is absent, bind throws a NullPointerException naming the first missing id in
 * lookup order instead of returning a partial binding. Callers keep the instance and reach the
 * views through its fields and getRoot.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.lanmerex.explore.feed.HorizontalVideoMenu;
import com.lanmerex.view.AvatarView;
import com.lanmerex.view.SeekbarView;
import com.lanmerex.view.roundview.RoundImageView;

import org.telegram.messenger.R;

public final class LayoutFeedOrienationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to ConstraintLayout, so the top
   * element of the layout must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomMask;

  /**
   * This is a ConstraintLayout Group, not a parent of views. Changing its visibility applies to
   * each view listed in its referenced ids in the layout, so those views can be switched together.
   */
  @NonNull
  public final Group bottomViewGroup;

  @NonNull
  public final RoundImageView btBack;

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
  public final TextView duration;

  @NonNull
  public final ImageView exitFullScreen;

  @NonNull
  public final RoundImageView forward;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final LottieAnimationView like;

  @NonNull
  public final LottieAnimationView lockScreen;

  @NonNull
  public final ImageView menuMore;

  @NonNull
  public final HorizontalVideoMenu menuMorePop;

  @NonNull
  public final TextView mobileNetTips;

  @NonNull
  public final SeekbarView seekBar;

  @NonNull
  public final FrameLayout toastContainer;

  @NonNull
  public final View topMask;

  /**
   * Like bottomViewGroup, this is a Group whose visibility change reaches every view it references
   * rather than a container holding children.
   */
  @NonNull
  public final Group topViewGroup;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final TextView videoDesc;

  @NonNull
  public final TextView videoOwner;

  /**
   * The constructor is private, so instances come only from bind, after each argument has passed
   * its null check. It stores references and does no further setup.
   */
  private LayoutFeedOrienationBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomMask,
      @NonNull Group bottomViewGroup, @NonNull RoundImageView btBack, @NonNull ImageView btPlay,
      @NonNull LottieAnimationView bufferLoading, @NonNull TextView curTime,
      @NonNull LottieAnimationView download, @NonNull LinearLayout dragTimeGroup,
      @NonNull TextView duration, @NonNull ImageView exitFullScreen,
      @NonNull RoundImageView forward, @NonNull AvatarView ivAvatar,
      @NonNull LottieAnimationView like, @NonNull LottieAnimationView lockScreen,
      @NonNull ImageView menuMore, @NonNull HorizontalVideoMenu menuMorePop,
      @NonNull TextView mobileNetTips, @NonNull SeekbarView seekBar,
      @NonNull FrameLayout toastContainer, @NonNull View topMask, @NonNull Group topViewGroup,
      @NonNull TextView totalTime, @NonNull FrameLayout videoContainer,
      @NonNull TextView videoDesc, @NonNull TextView videoOwner) {
    this.rootView = rootView;
    this.bottomMask = bottomMask;
    this.bottomViewGroup = bottomViewGroup;
    this.btBack = btBack;
    this.btPlay = btPlay;
    this.bufferLoading = bufferLoading;
    this.curTime = curTime;
    this.download = download;
    this.dragTimeGroup = dragTimeGroup;
    this.duration = duration;
    this.exitFullScreen = exitFullScreen;
    this.forward = forward;
    this.ivAvatar = ivAvatar;
    this.like = like;
    this.lockScreen = lockScreen;
    this.menuMore = menuMore;
    this.menuMorePop = menuMorePop;
    this.mobileNetTips = mobileNetTips;
    this.seekBar = seekBar;
    this.toastContainer = toastContainer;
    this.topMask = topMask;
    this.topViewGroup = topViewGroup;
    this.totalTime = totalTime;
    this.videoContainer = videoContainer;
    this.videoDesc = videoDesc;
    this.videoOwner = videoOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no ViewGroup to build LayoutParams from, so the root's
   * layout_ attributes in the XML are dropped. The caller must supply params when adding the root.
   */
  @NonNull
  public static LayoutFeedOrienationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedOrienationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build the root's LayoutParams from the
    // parent's type. attachToRoot is always false, and the add is done explicitly in the next
    // step.
    View root = inflater.inflate(R.layout.layout_feed_orienation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The add happens before bind, so if bind throws on a missing id, the root is left attached to
    // parent while the exception propagates.
    return bind(root);
  }

  @NonNull
  public static LayoutFeedOrienationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it. Only the path
    // where all twenty-five lookups succeed reaches the return inside. Order decides which id the
    // message names when several are absent: if both bt_back and seek_bar are missing, it names
    // bt_back because that one is checked earlier.
    missingId: {
      id = R.id.bottom_mask;
      // findChildViewById searches the views under rootView, so an id placed on the root element
      // itself is not found here.
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.bottom_view_group;
      Group bottomViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewGroup == null) {
        break missingId;
      }

      id = R.id.bt_back;
      // The generic result is cast to the declared type, so a view with this id but of another
      // class fails with ClassCastException rather than taking the missing-view path.
      RoundImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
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

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.exit_full_screen;
      ImageView exitFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (exitFullScreen == null) {
        break missingId;
      }

      id = R.id.forward;
      RoundImageView forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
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

      id = R.id.lock_screen;
      LottieAnimationView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.menu_more;
      ImageView menuMore = ViewBindings.findChildViewById(rootView, id);
      if (menuMore == null) {
        break missingId;
      }

      id = R.id.menu_more_pop;
      HorizontalVideoMenu menuMorePop = ViewBindings.findChildViewById(rootView, id);
      if (menuMorePop == null) {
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

      id = R.id.toast_container;
      FrameLayout toastContainer = ViewBindings.findChildViewById(rootView, id);
      if (toastContainer == null) {
        break missingId;
      }

      id = R.id.top_mask;
      View topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      id = R.id.top_view_group;
      Group topViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (topViewGroup == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_desc;
      TextView videoDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoDesc == null) {
        break missingId;
      }

      id = R.id.video_owner;
      TextView videoOwner = ViewBindings.findChildViewById(rootView, id);
      if (videoOwner == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. If rootView is not a
      // ConstraintLayout, this throws ClassCastException instead of the NullPointerException
      // below.
      return new LayoutFeedOrienationBinding((ConstraintLayout) rootView, bottomMask,
          bottomViewGroup, btBack, btPlay, bufferLoading, curTime, download, dragTimeGroup,
          duration, exitFullScreen, forward, ivAvatar, like, lockScreen, menuMore, menuMorePop,
          mobileNetTips, seekBar, toastContainer, topMask, topViewGroup, totalTime, videoContainer,
          videoDesc, videoOwner);
    }
    // Reached only through a break, with id still holding the value whose lookup returned null.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a complete binding or an
    // exception, never a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
