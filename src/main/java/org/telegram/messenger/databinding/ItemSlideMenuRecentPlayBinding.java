/*
 * Binds the item_slide_menu_recent_play layout, holding a RecentPlayRoundView and a TextView under
 * a ConstraintLayout root. Both inflate overloads pass the new view to bind. bind looks up the two
 * children by id in turn and throws a NullPointerException naming the first missing one instead of
 * returning a partial binding. The two children use the same ids, R.id.recent_play_round_view and
 * R.id.video_name, as the fields of the same names in ItemRecentPlayBinding.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.RecentPlayRoundView;

import org.telegram.messenger.R;

public final class ItemSlideMenuRecentPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecentPlayRoundView recentPlayRoundView;

  @NonNull
  public final TextView videoName;

  private ItemSlideMenuRecentPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecentPlayRoundView recentPlayRoundView, @NonNull TextView videoName) {
    this.rootView = rootView;
    this.recentPlayRoundView = recentPlayRoundView;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideMenuRecentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideMenuRecentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the root, not parent, comes back. It is then added to
    // parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_slide_menu_recent_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideMenuRecentPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recent_play_round_view;
      RecentPlayRoundView recentPlayRoundView = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayRoundView == null) {
        break missingId;
      }
      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }
      // The cast needs a ConstraintLayout root; another type throws a ClassCastException.
      return new ItemSlideMenuRecentPlayBinding((ConstraintLayout) rootView, recentPlayRoundView,
          videoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
