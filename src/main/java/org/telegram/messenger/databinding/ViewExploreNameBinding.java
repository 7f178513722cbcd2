/*
 * Gives typed access to the view_explore_name layout, a single bold text view that serves as both
 * the root and the title; bind rejects null and casts, with no search for children.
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

public final class ViewExploreNameBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final BoldTextView exploreTitle;

  private ViewExploreNameBinding(@NonNull BoldTextView rootView,
      @NonNull BoldTextView exploreTitle) {
    this.rootView = rootView;
    this.exploreTitle = exploreTitle;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExploreNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExploreNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, taking layout params from parent when one is passed, and is
    // added to parent only if attachToParent is true.
    View root = inflater.inflate(R.layout.view_explore_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExploreNameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class makes this cast fail with ClassCastException; the same object is
    // then passed twice to the constructor.
    BoldTextView exploreTitle = (BoldTextView) rootView;

    return new ViewExploreNameBinding((BoldTextView) rootView, exploreTitle);
  }
}
