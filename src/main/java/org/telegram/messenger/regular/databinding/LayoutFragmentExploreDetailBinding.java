/*
 * Inflates layout_fragment_explore_detail, or binds an existing view from it, and keeps typed
 * references to its ConstraintLayout root and four children: a FrameLayout, a SmartRefreshLayout,
 * a FilterView and a RecyclerView. The inflate overloads both end in bind, which is the only
 * caller of the private constructor, so every instance has all four children. bind checks the ids
 * in a fixed order and throws a NullPointerException naming the first one not found.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanmerex.explore.view.FilterView;

import org.telegram.messenger.regular.R;

public final class LayoutFragmentExploreDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SmartRefreshLayout exploreRefresh;

  @NonNull
  public final FilterView filterView;

  @NonNull
  public final RecyclerView rvData;

  /**
   * Private, so bind is the only way to build an instance; the fields are assigned once and never
   * change.
   */
  private LayoutFragmentExploreDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull SmartRefreshLayout exploreRefresh,
      @NonNull FilterView filterView, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.container = container;
    this.exploreRefresh = exploreRefresh;
    this.filterView = filterView;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentExploreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentExploreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true the inflater returns the parent and
    // bind would look for children in the wrong view.
    View root = inflater.inflate(R.layout.layout_fragment_explore_detail, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentExploreDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // A null lookup result triggers the break, leaving id at R.id.container so the message names
      // it.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.explore_refresh;
      SmartRefreshLayout exploreRefresh = ViewBindings.findChildViewById(rootView, id);
      if (exploreRefresh == null) {
        break missingId;
      }

      // filterView is checked only after container and explore_refresh were found, so if all three
      // are missing the message names container.
      id = R.id.filterView;
      FilterView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even with all four
      // children present.
      return new LayoutFragmentExploreDetailBinding((ConstraintLayout) rootView, container,
          exploreRefresh, filterView, rvData);
    }
    // id holds the first missing child here, turned into package:type/entry form by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
