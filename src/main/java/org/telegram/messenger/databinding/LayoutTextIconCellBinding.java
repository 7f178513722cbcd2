/*
 * Binds R.layout.layout_text_icon_cell to five typed children under a ConstraintLayout root.
 * inflate creates the tree and passes its root to bind. bind resolves divide_line, left_icon,
 * left_text, right_arrow and right_text in that order and throws naming the first one not found.
 * Otherwise it wraps all five in an immutable binding and returns it to the caller.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class LayoutTextIconCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view type carrying the divide_line id satisfies the lookup.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final FakeBoldTextView leftText;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView rightText;

  /**
   * Private; bind calls it only after all five lookups have returned views.
   */
  private LayoutTextIconCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divideLine, @NonNull ImageView leftIcon, @NonNull FakeBoldTextView leftText,
      @NonNull ImageView rightArrow, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.leftIcon = leftIcon;
    this.leftText = leftText;
    this.rightArrow = rightArrow;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextIconCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextIconCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root; attaching happens
    // next if requested.
    View root = inflater.inflate(R.layout.layout_text_icon_cell, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextIconCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // A null result jumps past the return, so a partially filled binding is never built.
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.left_text;
      FakeBoldTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new LayoutTextIconCellBinding((ConstraintLayout) rootView, divideLine, leftIcon,
          leftText, rightArrow, rightText);
    }
    // Example: if right_arrow is absent, the first three lookups pass, id is R.id.right_arrow
    // here, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
