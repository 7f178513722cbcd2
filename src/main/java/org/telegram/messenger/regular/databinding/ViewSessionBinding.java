/*
 * Holds the avatar, description and bold name views of the view_session layout, found once so
 * callers can use them directly. Both entry points end in bind: a caller may pass a view already
 * inflated, or use inflate to add the layout to a parent and bind from there. getRoot returns
 * whatever view bind received.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.explore.view.ExploreSessionAvatarView;
import com.lanmerex.view.FakeBoldTextView;

import java.util.Objects;

import org.telegram.messenger.regular.R;

public final class ViewSessionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ExploreSessionAvatarView exploreSessionAvatar;

  @NonNull
  public final TextView exploreSessionDesc;

  @NonNull
  public final FakeBoldTextView exploreSessionName;

  private ViewSessionBinding(@NonNull View rootView,
      @NonNull ExploreSessionAvatarView exploreSessionAvatar,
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
  public static ViewSessionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.explore_session_avatar;
      ExploreSessionAvatarView exploreSessionAvatar = ViewBindings.findChildViewById(rootView, id);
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

      return new ViewSessionBinding((View) rootView, exploreSessionAvatar, exploreSessionDesc,
          exploreSessionName);
    }
    // Reached only by a break, so id holds the first missing ID, and getResourceName turns it into
    // its resource name for the message. For example, a layout lacking explore_session_desc fails
    // here after the avatar lookup succeeded and before the name is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSessionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException whose message is parent, before anything
    // is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_session, parent);
    return ViewSessionBinding.bind(parent);
  }
}
