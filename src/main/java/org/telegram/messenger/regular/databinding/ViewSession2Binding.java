/*
 * Looks up the avatar, description and bold name views of the view_session2 layout and keeps them
 * in final fields next to the root. bind walks the three IDs in a fixed order and fails on the
 * first one it cannot find. inflate first attaches the layout to a parent, then runs the same
 * lookup from that parent.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.explore.view.ExploreSessionAvatarViewV2;
import com.lanmerex.view.FakeBoldTextView;

import java.util.Objects;

import org.telegram.messenger.regular.R;

public final class ViewSession2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ExploreSessionAvatarViewV2 exploreSessionAvatar;

  @NonNull
  public final TextView exploreSessionDesc;

  @NonNull
  public final FakeBoldTextView exploreSessionName;

  private ViewSession2Binding(@NonNull View rootView,
      @NonNull ExploreSessionAvatarViewV2 exploreSessionAvatar,
      @NonNull TextView exploreSessionDesc, @NonNull FakeBoldTextView exploreSessionName) {
    this.rootView = rootView;
    this.exploreSessionAvatar = exploreSessionAvatar;
    this.exploreSessionDesc = exploreSessionDesc;
    this.exploreSessionName = exploreSessionName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSession2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.explore_session_avatar;
      // The generic lookup is cast to the declared type at this assignment, so a view with this ID
      // but an unrelated class fails with a ClassCastException rather than the
      // NullPointerException below.
      ExploreSessionAvatarViewV2 exploreSessionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (exploreSessionAvatar == null) {
        break missingId;
      }

      id = R.id.explore_session_desc;
      TextView exploreSessionDesc = ViewBindings.findChildViewById(rootView, id);
      if (exploreSessionDesc == null) {
        break missingId;
      }

      id = R.id.explore_session_name;
      FakeBoldTextView exploreSessionName = ViewBindings.findChildViewById(rootView, id);
      if (exploreSessionName == null) {
        break missingId;
      }

      return new ViewSession2Binding((View) rootView, exploreSessionAvatar, exploreSessionDesc,
          exploreSessionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSession2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Two-argument inflate with a non-null parent attaches the new views to it. Calling this twice
    // on one parent therefore leaves two copies, and the lookup returns whichever match it reaches
    // first.
    inflater.inflate(R.layout.view_session2, parent);
    return ViewSession2Binding.bind(parent);
  }
}
