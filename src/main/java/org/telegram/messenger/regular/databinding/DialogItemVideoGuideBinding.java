/*
 * Binds the dialog_item_video_guide layout's barrier, button, description, icon and title to typed
 * fields. Inflating always ends in bind, which checks the five ids in a fixed order and throws on
 * the first one that is absent, naming it. When all five are present, bind builds the instance
 * around the ConstraintLayout root.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

/**
 * @noinspection ALL
 */
public final class DialogItemVideoGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier dialogItemBarrier;

  @NonNull
  public final TextView dialogItemBtn;

  @NonNull
  public final TextView dialogItemDes;

  @NonNull
  public final ImageView dialogItemIcon;

  @NonNull
  public final FakeBoldTextView dialogItemTitle;

  /**
   * Private; only bind calls it, and only after every argument has been found non-null.
   */
  private DialogItemVideoGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier dialogItemBarrier, @NonNull TextView dialogItemBtn,
      @NonNull TextView dialogItemDes, @NonNull ImageView dialogItemIcon,
      @NonNull FakeBoldTextView dialogItemTitle) {
    this.rootView = rootView;
    this.dialogItemBarrier = dialogItemBarrier;
    this.dialogItemBtn = dialogItemBtn;
    this.dialogItemDes = dialogItemDes;
    this.dialogItemIcon = dialogItemIcon;
    this.dialogItemTitle = dialogItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_item_video_guide, parent, false);
    // When attaching, parent must be non-null, and the binding still wraps the inflated layout
    // root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemVideoGuideBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // A Barrier only helps position other views, yet it is required like the rest, and a layout
      // without it fails before any other view is checked.
      id = R.id.dialog_item_barrier;
      Barrier dialogItemBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemBarrier == null) {
        break missingId;
      }

      id = R.id.dialog_item_btn;
      TextView dialogItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemBtn == null) {
        break missingId;
      }

      id = R.id.dialog_item_des;
      TextView dialogItemDes = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemDes == null) {
        break missingId;
      }

      id = R.id.dialog_item_icon;
      ImageView dialogItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemIcon == null) {
        break missingId;
      }

      id = R.id.dialog_item_title;
      // findChildViewById is generic, so a view with this id that is not a FakeBoldTextView throws
      // ClassCastException on this assignment instead of taking the missing-view path.
      FakeBoldTextView dialogItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogItemTitle == null) {
        break missingId;
      }

      return new DialogItemVideoGuideBinding((ConstraintLayout) rootView, dialogItemBarrier,
          dialogItemBtn, dialogItemDes, dialogItemIcon, dialogItemTitle);
    }
    // Reached only through a break, so id is the first view missing from the root's children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
