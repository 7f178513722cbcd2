/*
 * Binds the horizontal video menu layout, whose ConstraintLayout root holds a
 * VideoSpeedSettingView and seven TextIconCell children. Instances come from the inflate
 * overloads, which inflate R.layout.layout_horizontal_video_menu and delegate to bind, or from
 * bind on a view tree already built from that layout. bind looks up the eight ids in a fixed order
 * and stops at the first one it cannot find, so either every public field is set or no binding
 * exists. The root stays private and is exposed as a ConstraintLayout through getRoot.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.video.VideoSpeedSettingView;
import com.lanmerex.view.TextIconCell;

import org.telegram.messenger.R;

public final class LayoutHorizontalVideoMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoSpeedSettingView speedView;

  @NonNull
  public final TextIconCell videoOpCollect;

  @NonNull
  public final TextIconCell videoOpJumpToGroup;

  @NonNull
  public final TextIconCell videoOpLoadSpeed;

  @NonNull
  public final TextIconCell videoOpOtherApp;

  @NonNull
  public final TextIconCell videoOpSave;

  @NonNull
  public final TextIconCell videoOpShareFile;

  @NonNull
  public final TextIconCell videominiwindow;

  /**
   * Private, so instances exist only after bind has found all eight views.
   */
  private LayoutHorizontalVideoMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoSpeedSettingView speedView, @NonNull TextIconCell videoOpCollect,
      @NonNull TextIconCell videoOpJumpToGroup, @NonNull TextIconCell videoOpLoadSpeed,
      @NonNull TextIconCell videoOpOtherApp, @NonNull TextIconCell videoOpSave,
      @NonNull TextIconCell videoOpShareFile, @NonNull TextIconCell videominiwindow) {
    this.rootView = rootView;
    this.speedView = speedView;
    this.videoOpCollect = videoOpCollect;
    this.videoOpJumpToGroup = videoOpJumpToGroup;
    this.videoOpLoadSpeed = videoOpLoadSpeed;
    this.videoOpOtherApp = videoOpOtherApp;
    this.videoOpSave = videoOpSave;
    this.videoOpShareFile = videoOpShareFile;
    this.videominiwindow = videominiwindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalVideoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizontalVideoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that the returned view is the layout root and not
    // parent. Attaching, when requested, is done just below.
    View root = inflater.inflate(R.layout.layout_horizontal_video_menu, parent, false);
    // attachToParent set to true with a null parent fails at addView, so callers asking for
    // attachment must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalVideoMenuBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view id that was not found.
    int id;
    missingId: {
      // Each step stores the id in id before it searches. That way, a break at any step leaves the
      // id of exactly that view for the error message.
      id = R.id.speed_view;
      VideoSpeedSettingView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.videoOpCollect;
      TextIconCell videoOpCollect = ViewBindings.findChildViewById(rootView, id);
      if (videoOpCollect == null) {
        break missingId;
      }

      id = R.id.videoOpJumpToGroup;
      TextIconCell videoOpJumpToGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoOpJumpToGroup == null) {
        break missingId;
      }

      id = R.id.videoOpLoadSpeed;
      TextIconCell videoOpLoadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoOpLoadSpeed == null) {
        break missingId;
      }

      id = R.id.videoOpOtherApp;
      TextIconCell videoOpOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (videoOpOtherApp == null) {
        break missingId;
      }

      id = R.id.videoOpSave;
      TextIconCell videoOpSave = ViewBindings.findChildViewById(rootView, id);
      if (videoOpSave == null) {
        break missingId;
      }

      id = R.id.videoOpShareFile;
      TextIconCell videoOpShareFile = ViewBindings.findChildViewById(rootView, id);
      if (videoOpShareFile == null) {
        break missingId;
      }

      // Last of the eight lookups. Reaching the constructor below means none of the eight searches
      // returned null.
      id = R.id.videominiwindow;
      TextIconCell videominiwindow = ViewBindings.findChildViewById(rootView, id);
      if (videominiwindow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children resolve. A layout whose root
      // has another type throws ClassCastException here rather than the NullPointerException
      // below.
      return new LayoutHorizontalVideoMenuBinding((ConstraintLayout) rootView, speedView,
          videoOpCollect, videoOpJumpToGroup, videoOpLoadSpeed, videoOpOtherApp, videoOpSave,
          videoOpShareFile, videominiwindow);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the
    // absent view (for example the speed_view id when the first lookup fails) instead of printing
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
