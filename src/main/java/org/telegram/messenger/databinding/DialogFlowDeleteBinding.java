/*
 * Binds dialog_flow_delete, a FrameLayout root with eight children. They are a LinearLayout
 * container, four FakeBoldTextView labels (title, cancel, delete, delete-only), two FrameLayouts
 * whose IDs end in _bg, and a TextView message. inflate creates the tree and passes its root to
 * bind. bind resolves all eight in field order and throws on the first missing ID, so a returned
 * binding has no null fields.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class DialogFlowDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final FakeBoldTextView dialogFlowCancel;

  @NonNull
  public final FakeBoldTextView dialogFlowDelete;

  @NonNull
  public final FrameLayout dialogFlowDeleteBg;

  @NonNull
  public final FakeBoldTextView dialogFlowDeleteOnly;

  @NonNull
  public final FrameLayout dialogFlowDeleteOnlyBg;

  @NonNull
  public final TextView dialogFlowMsg;

  @NonNull
  public final FakeBoldTextView dialogFlowTitle;

  /**
   * Private; bind is the only caller, and it reaches this only after all eight lookups return
   * non-null views.
   */
  private DialogFlowDeleteBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentRoot, @NonNull FakeBoldTextView dialogFlowCancel,
      @NonNull FakeBoldTextView dialogFlowDelete, @NonNull FrameLayout dialogFlowDeleteBg,
      @NonNull FakeBoldTextView dialogFlowDeleteOnly, @NonNull FrameLayout dialogFlowDeleteOnlyBg,
      @NonNull TextView dialogFlowMsg, @NonNull FakeBoldTextView dialogFlowTitle) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.dialogFlowCancel = dialogFlowCancel;
    this.dialogFlowDelete = dialogFlowDelete;
    this.dialogFlowDeleteBg = dialogFlowDeleteBg;
    this.dialogFlowDeleteOnly = dialogFlowDeleteOnly;
    this.dialogFlowDeleteOnlyBg = dialogFlowDeleteOnlyBg;
    this.dialogFlowMsg = dialogFlowMsg;
    this.dialogFlowTitle = dialogFlowTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlowDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlowDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root; attachToParent alone decides whether
    // addView runs below.
    View root = inflater.inflate(R.layout.dialog_flow_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlowDeleteBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_root;
      // Lookups follow the order of the fields. If only dialog_flow_delete_only_bg is missing, the
      // first five succeed, id is left at R.id.dialog_flow_delete_only_bg, and the last two are
      // never searched.
      LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.dialog_flow_cancel;
      FakeBoldTextView dialogFlowCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogFlowCancel == null) {
        break missingId;
      }

      id = R.id.dialog_flow_delete;
      FakeBoldTextView dialogFlowDelete = ViewBindings.findChildViewById(rootView, id);
      if (dialogFlowDelete == null) {
        break missingId;
      }

      id = R.id.dialog_flow_delete_bg;
      // Both _bg views are bound as FrameLayout, so a view of another type under these IDs ends in
      // ClassCastException rather than the missing-view exception.
      FrameLayout dialogFlowDeleteBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogFlowDeleteBg == null) {
        break missingId;
      }

      id = R.id.dialog_flow_delete_only;
      FakeBoldTextView dialogFlowDeleteOnly = ViewBindings.findChildViewById(rootView, id);
      if (dialogFlowDeleteOnly == null) {
        break missingId;
      }

      id = R.id.dialog_flow_delete_only_bg;
      FrameLayout dialogFlowDeleteOnlyBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogFlowDeleteOnlyBg == null) {
        break missingId;
      }

      id = R.id.dialog_flow_msg;
      TextView dialogFlowMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogFlowMsg == null) {
        break missingId;
      }

      id = R.id.dialog_flow_title;
      // dialog_flow_title is the final lookup; passing it means every child is present.
      FakeBoldTextView dialogFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogFlowTitle == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout for this cast to succeed.
      return new DialogFlowDeleteBinding((FrameLayout) rootView, contentRoot, dialogFlowCancel,
          dialogFlowDelete, dialogFlowDeleteBg, dialogFlowDeleteOnly, dialogFlowDeleteOnlyBg,
          dialogFlowMsg, dialogFlowTitle);
    }
    // Reached only by a break from the block above, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
