/*
 * Binds the explore_search_tab_item layout, whose root is itself the only view, a
 * FakeBoldTextView. bind does no child search: it checks the root for null, casts it, and stores
 * it as both the root and searchTabItemText.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

/**
 * @noinspection ALL
 */
public final class ExploreSearchTabItemBinding implements ViewBinding {
  @NonNull
  private final FakeBoldTextView rootView;

  @NonNull
  public final FakeBoldTextView searchTabItemText;

  private ExploreSearchTabItemBinding(@NonNull FakeBoldTextView rootView,
      @NonNull FakeBoldTextView searchTabItemText) {
    this.rootView = rootView;
    this.searchTabItemText = searchTabItemText;
  }

  @Override
  @NonNull
  public FakeBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreSearchTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreSearchTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.explore_search_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreSearchTabItemBinding bind(@NonNull View rootView) {
    // Without this check, a null root would only fail later, at the first use of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; a missing-view message is never
    // produced.
    FakeBoldTextView searchTabItemText = (FakeBoldTextView) rootView;

    // rootView and searchTabItemText end up as the same object, so getRoot() and the field are
    // interchangeable.
    return new ExploreSearchTabItemBinding((FakeBoldTextView) rootView, searchTabItemText);
  }
}
