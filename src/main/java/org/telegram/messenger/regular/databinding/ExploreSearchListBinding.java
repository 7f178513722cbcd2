/*
 * Binds the explore_search_list layout's verified-filter text, toolbar frame and result
 * RecyclerView to typed fields on a FrameLayout root. Both inflate overloads hand the new tree to
 * bind, which looks up the three ids in order. bind throws on the first one missing, naming it,
 * and otherwise returns a binding whose fields are fixed from then on.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

/**
 * @noinspection ALL
 */
public final class ExploreSearchListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnFilterVerified;

  @NonNull
  public final FrameLayout frameToolbar;

  @NonNull
  public final RecyclerView searchResult;

  private ExploreSearchListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnFilterVerified, @NonNull FrameLayout frameToolbar,
      @NonNull RecyclerView searchResult) {
    this.rootView = rootView;
    this.btnFilterVerified = btnFilterVerified;
    this.frameToolbar = frameToolbar;
    this.searchResult = searchResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own FrameLayout that bind
    // expects; a non-null parent only contributes layout params.
    View root = inflater.inflate(R.layout.explore_search_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreSearchListBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in field order; if btn_filter_verified is absent, neither the toolbar nor the
      // list is searched and the error names btn_filter_verified.
      id = R.id.btn_filter_verified;
      TextView btnFilterVerified = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterVerified == null) {
        break missingId;
      }

      id = R.id.frame_toolbar;
      FrameLayout frameToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frameToolbar == null) {
        break missingId;
      }

      id = R.id.search_result;
      RecyclerView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      // The FrameLayout cast requires the layout root to be a FrameLayout, otherwise
      // ClassCastException.
      return new ExploreSearchListBinding((FrameLayout) rootView, btnFilterVerified, frameToolbar,
          searchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
