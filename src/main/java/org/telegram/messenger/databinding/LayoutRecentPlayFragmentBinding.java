/*
 * Binds the recent play fragment layout, whose ConstraintLayout root holds a TextView, a plain
 * View, a FrameLayout, a SmartRefreshLayout and a RecyclerView. The inflate overloads inflate
 * R.layout.layout_recent_play_fragment and hand the result to bind, which can also be applied to a
 * view tree inflated elsewhere from that layout. bind looks up the five ids in order, and any that
 * is absent aborts with a NullPointerException naming it, so every returned binding exposes five
 * non-null views plus the root through getRoot.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.telegram.messenger.R;

public final class LayoutRecentPlayFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFilterNoFinished;

  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final SmartRefreshLayout recentPlayRefresh;

  @NonNull
  public final RecyclerView rvData;

  /**
   * Private, so instances exist only after bind has found every child.
   */
  private LayoutRecentPlayFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFilterNoFinished, @NonNull View line,
      @NonNull FrameLayout loadingContainer, @NonNull SmartRefreshLayout recentPlayRefresh,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.btnFilterNoFinished = btnFilterNoFinished;
    this.line = line;
    this.loadingContainer = loadingContainer;
    this.recentPlayRefresh = recentPlayRefresh;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentPlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentPlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is kept from attaching, so the returned view is the layout root. attachToParent
    // is then honoured with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_recent_play_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentPlayFragmentBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view id that was not found.
    int id;
    missingId: {
      // The id is used exactly as named in the resources. It is the first lookup, so it is the one
      // reported if every child is absent.
      id = R.id.btn_filter_noFinished;
      TextView btnFilterNoFinished = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterNoFinished == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      // The SmartRefreshLayout is resolved by id like any other child. Whether rv_data sits inside
      // it is not checked here, since each lookup searches under rootView.
      id = R.id.recent_play_refresh;
      SmartRefreshLayout recentPlayRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayRefresh == null) {
        break missingId;
      }

      // The last lookup. A layout that lacks only rv_data fails here, after the four earlier views
      // were found.
      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // Constructed only after all five lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new LayoutRecentPlayFragmentBinding((ConstraintLayout) rootView, btnFilterNoFinished,
          line, loadingContainer, recentPlayRefresh, rvData);
    }
    // Only break leads here, and id then holds the first failed lookup, which getResourceName
    // turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
