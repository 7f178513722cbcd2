/*
 * Wraps the view_disk_name layout, whose root is itself the bold title text, so binding needs no
 * child lookups: bind only rejects null and casts the root.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerex.view.BoldTextView;

import org.telegram.messenger.R;

public final class ViewDiskNameBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  /**
   * Same object as rootView; both names point at the one inflated view.
   */
  @NonNull
  public final BoldTextView diskTitle;

  private ViewDiskNameBinding(@NonNull BoldTextView rootView, @NonNull BoldTextView diskTitle) {
    this.rootView = rootView;
    this.diskTitle = diskTitle;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiskNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiskNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params; the root is added to it afterwards if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_disk_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiskNameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a BoldTextView.
    BoldTextView diskTitle = (BoldTextView) rootView;

    return new ViewDiskNameBinding((BoldTextView) rootView, diskTitle);
  }
}
