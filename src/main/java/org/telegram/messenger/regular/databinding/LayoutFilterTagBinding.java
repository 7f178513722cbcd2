/*
 * Inflates layout_filter_tag, or binds an existing view from it, and exposes its ConstraintLayout
 * root plus the ivArrow and tagName children as typed fields. Construction goes through bind
 * alone, which fills both fields or throws, so a returned binding never holds a null child.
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

public final class LayoutFilterTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final FakeBoldTextView tagName;

  private LayoutFilterTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull FakeBoldTextView tagName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the new root is not added to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below by hand so that root,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_filter_tag, parent, false);
    // With this flag true and a null parent, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // tagName is looked up only after ivArrow was found, so when both are missing the exception
      // names iv_arrow.
      id = R.id.tagName;
      FakeBoldTextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      return new LayoutFilterTagBinding((ConstraintLayout) rootView, ivArrow, tagName);
    }
    // id still holds the child that caused the break; getResourceName formats it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
