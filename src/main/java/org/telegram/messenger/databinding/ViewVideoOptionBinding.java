/*
 * Binds the eleven views of the view_video_option layout (ten option cells, a linear layout and a
 * speed setting view) to typed final fields. Instances come only from bind, either directly on an
 * existing view tree or through inflate, which adds the layout's views to a parent and binds that
 * parent. bind looks up each view by ID in a fixed order and throws on the first one it cannot
 * find, so a built binding never holds a null field. getRoot hands back the view that bind was
 * given.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.video.VideoSpeedSettingView;
import com.lanmerex.view.TextIconCell;

import java.util.Objects;

import org.telegram.messenger.R;

public final class ViewVideoOptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextIconCell videoOpClearWindow;

  @NonNull
  public final TextIconCell videoOpCollect;

  @NonNull
  public final TextIconCell videoOpJumpToGroup;

  @NonNull
  public final TextIconCell videoOpLoadSpeed;

  @NonNull
  public final TextIconCell videoOpMiniWindow;

  @NonNull
  public final TextIconCell videoOpOtherApp;

  @NonNull
  public final TextIconCell videoOpPauseLoad;

  @NonNull
  public final LinearLayout videoOpRoot;

  @NonNull
  public final TextIconCell videoOpSave;

  @NonNull
  public final TextIconCell videoOpShareFile;

  @NonNull
  public final VideoSpeedSettingView videoOpSpeed;

  /**
   * Private so that every instance comes through bind, which passes only views it has already
   * checked for null.
   */
  private ViewVideoOptionBinding(@NonNull View rootView, @NonNull TextIconCell videoOpClearWindow,
      @NonNull TextIconCell videoOpCollect, @NonNull TextIconCell videoOpJumpToGroup,
      @NonNull TextIconCell videoOpLoadSpeed, @NonNull TextIconCell videoOpMiniWindow,
      @NonNull TextIconCell videoOpOtherApp, @NonNull TextIconCell videoOpPauseLoad,
      @NonNull LinearLayout videoOpRoot, @NonNull TextIconCell videoOpSave,
      @NonNull TextIconCell videoOpShareFile, @NonNull VideoSpeedSettingView videoOpSpeed) {
    this.rootView = rootView;
    this.videoOpClearWindow = videoOpClearWindow;
    this.videoOpCollect = videoOpCollect;
    this.videoOpJumpToGroup = videoOpJumpToGroup;
    this.videoOpLoadSpeed = videoOpLoadSpeed;
    this.videoOpMiniWindow = videoOpMiniWindow;
    this.videoOpOtherApp = videoOpOtherApp;
    this.videoOpPauseLoad = videoOpPauseLoad;
    this.videoOpRoot = videoOpRoot;
    this.videoOpSave = videoOpSave;
    this.videoOpShareFile = videoOpShareFile;
    this.videoOpSpeed = videoOpSpeed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order, and the first one that returns null jumps past the return,
    // leaving id set to that view's ID.
    missingId: {
      id = R.id.video_op_clear_window;
      TextIconCell videoOpClearWindow = ViewBindings.findChildViewById(rootView, id);
      if (videoOpClearWindow == null) {
        break missingId;
      }

      id = R.id.video_op_collect;
      TextIconCell videoOpCollect = ViewBindings.findChildViewById(rootView, id);
      if (videoOpCollect == null) {
        break missingId;
      }

      id = R.id.video_op_jump_to_group;
      TextIconCell videoOpJumpToGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoOpJumpToGroup == null) {
        break missingId;
      }

      id = R.id.video_op_load_speed;
      TextIconCell videoOpLoadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoOpLoadSpeed == null) {
        break missingId;
      }

      id = R.id.video_op_mini_window;
      TextIconCell videoOpMiniWindow = ViewBindings.findChildViewById(rootView, id);
      if (videoOpMiniWindow == null) {
        break missingId;
      }

      id = R.id.video_op_other_app;
      TextIconCell videoOpOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (videoOpOtherApp == null) {
        break missingId;
      }

      id = R.id.video_op_pause_load;
      TextIconCell videoOpPauseLoad = ViewBindings.findChildViewById(rootView, id);
      if (videoOpPauseLoad == null) {
        break missingId;
      }

      // video_op_root is looked up like any other child rather than taken from rootView, so it
      // must exist somewhere below the view given to bind.
      id = R.id.video_op_root;
      LinearLayout videoOpRoot = ViewBindings.findChildViewById(rootView, id);
      if (videoOpRoot == null) {
        break missingId;
      }

      id = R.id.video_op_save;
      TextIconCell videoOpSave = ViewBindings.findChildViewById(rootView, id);
      if (videoOpSave == null) {
        break missingId;
      }

      id = R.id.video_op_share_file;
      TextIconCell videoOpShareFile = ViewBindings.findChildViewById(rootView, id);
      if (videoOpShareFile == null) {
        break missingId;
      }

      id = R.id.video_op_speed;
      VideoSpeedSettingView videoOpSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoOpSpeed == null) {
        break missingId;
      }

      return new ViewVideoOptionBinding(rootView, videoOpClearWindow, videoOpCollect,
          videoOpJumpToGroup, videoOpLoadSpeed, videoOpMiniWindow, videoOpOtherApp, videoOpPauseLoad,
          videoOpRoot, videoOpSave, videoOpShareFile, videoOpSpeed);
    }
    // For example, if the first six lookups succeed but video_op_pause_load is missing, the last
    // four are never attempted and the message names only video_op_pause_load, even if later IDs
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewVideoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The views are attached straight to parent, and parent is then bound as the root, so every ID
    // above must be reachable from parent; two such inflates into one parent would leave repeated
    // IDs under it.
    inflater.inflate(R.layout.view_video_option, parent);
    return ViewVideoOptionBinding.bind(parent);
  }
}
