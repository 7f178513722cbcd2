/*
 * Exposes the three children of R.layout.layout_add_user_cell, one ImageView and two
 * FakeBoldTextViews, as final fields beside the ConstraintLayout root. Whether inflated here or
 * passed in, the tree goes through bind, which requires left_icon, left_text and right_tips in
 * that order.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class LayoutAddUserCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final FakeBoldTextView leftText;

  @NonNull
  public final FakeBoldTextView rightTips;

  private LayoutAddUserCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView leftIcon, @NonNull FakeBoldTextView leftText,
      @NonNull FakeBoldTextView rightTips) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.leftText = leftText;
    this.rightTips = rightTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddUserCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned getRoot() has to be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddUserCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params here; attaching happens in the addView call,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_add_user_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddUserCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, R.id.left_icon);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.left_text;
      FakeBoldTextView leftText = ViewBindings.findChildViewById(rootView, R.id.left_text);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_tips;
      FakeBoldTextView rightTips = ViewBindings.findChildViewById(rootView, R.id.right_tips);
      if (rightTips == null) {
        break missingId;
      }

      // leftText and rightTips share a type, so only the argument order here keeps each field
      // bound to its own view.
      return new LayoutAddUserCellBinding((ConstraintLayout) rootView, leftIcon, leftText,
          rightTips);
    }
    // Example: a layout lacking right_tips passes the first two checks and throws with id =
    // R.id.right_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
