/*
 * Binds the layout_search layout, whose root is a FrameLayout, to five views: a ViewPager2, a
 * LinearLayout, a TabVpFlowLayoutHFix, a TextView and a FrameLayout. inflate creates the tree and
 * passes it to bind. bind checks each id in a fixed order, search_container first and
 * search_verified_root last, and only then builds the binding through the private constructor. A
 * missing view ends binding with a NullPointerException naming it, so callers get either a full
 * set of views or none.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanmerex.view.TabVpFlowLayoutHFix;

import org.telegram.messenger.regular.R;

public final class LayoutSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 searchContainer;

  @NonNull
  public final LinearLayout searchRealRoot;

  /**
   * Typed as TabVpFlowLayoutHFix, so the layout's search_tab element must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TabVpFlowLayoutHFix searchTab;

  @NonNull
  public final TextView searchVerified;

  @NonNull
  public final FrameLayout searchVerifiedRoot;

  private LayoutSearchBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 searchContainer, @NonNull LinearLayout searchRealRoot,
      @NonNull TabVpFlowLayoutHFix searchTab, @NonNull TextView searchVerified,
      @NonNull FrameLayout searchVerifiedRoot) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.searchRealRoot = searchRealRoot;
    this.searchTab = searchTab;
    this.searchVerified = searchVerified;
    this.searchVerifiedRoot = searchVerifiedRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a null parent is allowed here and just means there are no parent
    // layout params.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the view that could not be found.
    int id;
    // Example: if the first three views are found but search_verified is absent, id holds
    // R.id.search_verified at the break and the message names it; search_verified_root is never
    // looked up.
    missingId: {
      id = R.id.search_container;
      ViewPager2 searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_real_root;
      LinearLayout searchRealRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRealRoot == null) {
        break missingId;
      }

      id = R.id.search_tab;
      TabVpFlowLayoutHFix searchTab = ViewBindings.findChildViewById(rootView, id);
      if (searchTab == null) {
        break missingId;
      }

      id = R.id.search_verified;
      TextView searchVerified = ViewBindings.findChildViewById(rootView, id);
      if (searchVerified == null) {
        break missingId;
      }

      id = R.id.search_verified_root;
      FrameLayout searchVerifiedRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchVerifiedRoot == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout requires the layout's root to be a FrameLayout.
      return new LayoutSearchBinding((FrameLayout) rootView, searchContainer, searchRealRoot,
          searchTab, searchVerified, searchVerifiedRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
