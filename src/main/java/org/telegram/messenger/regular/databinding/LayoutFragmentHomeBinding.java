/*
 * Inflates layout_fragment_home, or binds an existing view from it, and keeps typed references to
 * its LinearLayout root and five children: a FrameLayout, a plain View, a RecyclerView, an
 * AnimatorFrameLayout and a CustomTabLayout. Every instance comes from bind, reached directly or
 * through either inflate overload, so no field is ever null. bind resolves the five ids in a fixed
 * order and throws a NullPointerException naming the first absent one.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.animator.AnimatorFrameLayout;
import com.lanmerex.main.CustomTabLayout;

import org.telegram.messenger.regular.R;

public final class LayoutFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Typed as plain View, so any view class with the line id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView tabBar;

  @NonNull
  public final AnimatorFrameLayout tabBarContainer;

  @NonNull
  public final CustomTabLayout tablayout;

  private LayoutFragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull View line, @NonNull RecyclerView tabBar,
      @NonNull AnimatorFrameLayout tabBarContainer, @NonNull CustomTabLayout tablayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.line = line;
    this.tabBar = tabBar;
    this.tabBarContainer = tabBarContainer;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root, which bind requires; passing the
    // parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.layout_fragment_home, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // fragment_container is checked first and so is reported whenever it is missing.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tabBar;
      RecyclerView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // Checked after tabBar, so if both tabBar and tabBarContainer are absent the message names
      // tabBar.
      id = R.id.tabBarContainer;
      AnimatorFrameLayout tabBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabBarContainer == null) {
        break missingId;
      }

      id = R.id.tablayout;
      // The generic result is cast to CustomTabLayout on assignment; a view with this id of
      // another class throws ClassCastException instead of breaking out.
      CustomTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, a check made only after all
      // five children were found.
      return new LayoutFragmentHomeBinding((LinearLayout) rootView, fragmentContainer, line, tabBar,
          tabBarContainer, tablayout);
    }
    // Only a break reaches here, with id set to the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
