/*
 * Gives typed access to the two child views of the item_tab_bar layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds the icon and title by id and stores
 * them, together with the FrameLayout root, in final fields.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ItemTabBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tabBarIcon;

  @NonNull
  public final TextView tabBarTitle;

  private ItemTabBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView tabBarIcon,
      @NonNull TextView tabBarTitle) {
    this.rootView = rootView;
    this.tabBarIcon = tabBarIcon;
    this.tabBarTitle = tabBarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, and parent only supplies layout
    // params. Attaching is done by the addView below, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id holding the first
    // view that was not found, and the code after the block names that view in the exception.
    missingId: {
      id = R.id.tab_bar_icon;
      ImageView tabBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabBarIcon == null) {
        break missingId;
      }

      id = R.id.tab_bar_title;
      TextView tabBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabBarTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemTabBarBinding((FrameLayout) rootView, tabBarIcon, tabBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
