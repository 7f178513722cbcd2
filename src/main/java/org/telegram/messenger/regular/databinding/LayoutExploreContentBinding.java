/*
 * Binds the explore content layout. Its views are inflated directly into a caller-supplied parent,
 * and that parent becomes the binding's root rather than a new top-level view. bind locates seven
 * required views by id in a fixed order: a recycler, a refresh layout with its header and footer,
 * a refresh container, a search text view and its wrapping frame. It returns the binding only when
 * all are found and throws naming the first missing id otherwise.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanmerex.view.ThemableRefreshFooter;
import com.lanmerex.view.ThemableRefreshHeader;

import java.util.Objects;

import org.telegram.messenger.regular.R;

public final class LayoutExploreContentBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever container the caller passed in, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView exploreRecycler;

  @NonNull
  public final SmartRefreshLayout exploreRefresh;

  @NonNull
  public final FrameLayout exploreRefreshContainer;

  @NonNull
  public final ThemableRefreshFooter exploreRefreshFooter;

  @NonNull
  public final ThemableRefreshHeader exploreRefreshHead;

  @NonNull
  public final TextView exploreSearch;

  @NonNull
  public final FrameLayout exploreSearchWarp;

  private LayoutExploreContentBinding(@NonNull View rootView, @NonNull RecyclerView exploreRecycler,
      @NonNull SmartRefreshLayout exploreRefresh, @NonNull FrameLayout exploreRefreshContainer,
      @NonNull ThemableRefreshFooter exploreRefreshFooter,
      @NonNull ThemableRefreshHeader exploreRefreshHead, @NonNull TextView exploreSearch,
      @NonNull FrameLayout exploreSearchWarp) {
    this.rootView = rootView;
    this.exploreRecycler = exploreRecycler;
    this.exploreRefresh = exploreRefresh;
    this.exploreRefreshContainer = exploreRefreshContainer;
    this.exploreRefreshFooter = exploreRefreshFooter;
    this.exploreRefreshHead = exploreRefreshHead;
    this.exploreSearch = exploreSearch;
    this.exploreSearchWarp = exploreSearchWarp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate, and parent is required: the layout's views are added straight into
   * parent, so there is no detached root to return.
   */
  @NonNull
  public static LayoutExploreContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent" before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, since a non-null root means
    // attachToRoot defaults to true.
    inflater.inflate(R.layout.layout_explore_content, parent);
    // bind receives parent itself, so lookups search parent's children and getRoot later returns
    // the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static LayoutExploreContentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; if
    // explore_refresh is absent, the exception names it and the remaining five ids are never
    // searched.
    missingId: {
      id = R.id.explore_recycler;
      RecyclerView exploreRecycler = ViewBindings.findChildViewById(rootView, id);
      if (exploreRecycler == null) {
        break missingId;
      }

      id = R.id.explore_refresh;
      // The refresh layout, header and footer lookups cast to their declared classes at
      // assignment, so a view of another class under these ids throws ClassCastException.
      SmartRefreshLayout exploreRefresh = ViewBindings.findChildViewById(rootView, id);
      if (exploreRefresh == null) {
        break missingId;
      }

      id = R.id.explore_refresh_container;
      FrameLayout exploreRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (exploreRefreshContainer == null) {
        break missingId;
      }

      id = R.id.explore_refresh_footer;
      ThemableRefreshFooter exploreRefreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (exploreRefreshFooter == null) {
        break missingId;
      }

      id = R.id.explore_refresh_head;
      ThemableRefreshHeader exploreRefreshHead = ViewBindings.findChildViewById(rootView, id);
      if (exploreRefreshHead == null) {
        break missingId;
      }

      id = R.id.explore_search;
      TextView exploreSearch = ViewBindings.findChildViewById(rootView, id);
      if (exploreSearch == null) {
        break missingId;
      }

      id = R.id.explore_search_warp;
      FrameLayout exploreSearchWarp = ViewBindings.findChildViewById(rootView, id);
      if (exploreSearchWarp == null) {
        break missingId;
      }

      // Unlike the other bindings, the root is stored uncast, so any View type is accepted as
      // rootView here.
      return new LayoutExploreContentBinding(rootView, exploreRecycler, exploreRefresh,
          exploreRefreshContainer, exploreRefreshFooter, exploreRefreshHead, exploreSearch,
          exploreSearchWarp);
    }
    // Only reached through a break; the stored id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
