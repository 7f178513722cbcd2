/*
 * Binds dialog_enter_group, a ConstraintLayout root with two ImageViews, bt_close and
 * pic_enter_group. inflate hands the inflated root to bind, which looks both up by ID and throws
 * naming the first one absent.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class DialogEnterGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final ImageView picEnterGroup;

  /**
   * Private, so every instance comes from bind with both images found.
   */
  private DialogEnterGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btClose,
      @NonNull ImageView picEnterGroup) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.picEnterGroup = picEnterGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters on the root;
    // attachment happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_enter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterGroupBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_close;
      // bt_close is checked first; if it is missing, the exception names it and pic_enter_group is
      // never looked up.
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.pic_enter_group;
      ImageView picEnterGroup = ViewBindings.findChildViewById(rootView, id);
      if (picEnterGroup == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast.
      return new DialogEnterGroupBinding((ConstraintLayout) rootView, btClose, picEnterGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
