/*
 * Holds typed references to the views of the view_dialog layout: a frame root containing a core
 * constraint area, a content background and container, a head icon, a title, a description and two
 * buttons with a space between them. Either inflate overload builds the layout and passes its root
 * to bind. bind looks up each required child by id and fails on the first one that is absent, so a
 * caller receives a binding only when all nine children exist. Every field is final and is set
 * once in the private constructor.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ViewDialogBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the view it receives to FrameLayout, so a
   * root of any other class raises ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogBtnCancel;

  @NonNull
  public final TextView dialogBtnConfirm;

  @NonNull
  public final Space dialogBtnSpace;

  /**
   * Typed only as View, so any view class found under dialog_content_bg satisfies bind.
   */
  @NonNull
  public final View dialogContentBg;

  @NonNull
  public final LinearLayout dialogContentRoot;

  @NonNull
  public final ConstraintLayout dialogCore;

  @NonNull
  public final TextView dialogDes;

  @NonNull
  public final ImageView dialogHeadIcon;

  @NonNull
  public final FakeBoldTextView dialogTitle;

  /**
   * Private, so a binding can only be created through bind, after each argument has been found
   * non-null.
   */
  private ViewDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogBtnCancel,
      @NonNull TextView dialogBtnConfirm, @NonNull Space dialogBtnSpace,
      @NonNull View dialogContentBg, @NonNull LinearLayout dialogContentRoot,
      @NonNull ConstraintLayout dialogCore, @NonNull TextView dialogDes,
      @NonNull ImageView dialogHeadIcon, @NonNull FakeBoldTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnConfirm = dialogBtnConfirm;
    this.dialogBtnSpace = dialogBtnSpace;
    this.dialogContentBg = dialogContentBg;
    this.dialogContentRoot = dialogContentRoot;
    this.dialogCore = dialogCore;
    this.dialogDes = dialogDes;
    this.dialogHeadIcon = dialogHeadIcon;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params for the root without
    // attaching it; attachment follows only when requested, and in that case parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Each lookup first stores its id in id, so when a search returns null the break leaves id
    // naming exactly the missing view. Lookups run in the order shown, so when several views are
    // absent, the earliest one is reported, e.g. dialog_btn_cancel before dialog_title.
    missingId: {
      id = R.id.dialog_btn_cancel;
      TextView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_confirm;
      TextView dialogBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_btn_space;
      Space dialogBtnSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnSpace == null) {
        break missingId;
      }

      id = R.id.dialog_content_bg;
      View dialogContentBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentBg == null) {
        break missingId;
      }

      id = R.id.dialog_content_root;
      LinearLayout dialogContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentRoot == null) {
        break missingId;
      }

      id = R.id.dialog_core;
      ConstraintLayout dialogCore = ViewBindings.findChildViewById(rootView, id);
      if (dialogCore == null) {
        break missingId;
      }

      id = R.id.dialog_des;
      TextView dialogDes = ViewBindings.findChildViewById(rootView, id);
      if (dialogDes == null) {
        break missingId;
      }

      id = R.id.dialog_head_icon;
      ImageView dialogHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeadIcon == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      FakeBoldTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null.
      return new ViewDialogBinding((FrameLayout) rootView, dialogBtnCancel, dialogBtnConfirm,
          dialogBtnSpace, dialogContentBg, dialogContentRoot, dialogCore, dialogDes, dialogHeadIcon,
          dialogTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
