/*
 * Binds the item_banned layout. inflate builds the view tree and hands it to bind, which looks up
 * the avatar, button, divider and name children by id, in that order, and stores them with the
 * FrameLayout root. A missing child aborts binding with a NullPointerException naming that child's
 * resource, so a binding exists only when all four views were found.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.AvatarView;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ItemBannedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView bannedAvatar;

  @NonNull
  public final TextView bannedButton;

  @NonNull
  public final View bannedDivider;

  @NonNull
  public final FakeBoldTextView bannedName;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field stays non-null
   * for the binding's lifetime.
   */
  private ItemBannedBinding(@NonNull FrameLayout rootView, @NonNull AvatarView bannedAvatar,
      @NonNull TextView bannedButton, @NonNull View bannedDivider,
      @NonNull FakeBoldTextView bannedName) {
    this.rootView = rootView;
    this.bannedAvatar = bannedAvatar;
    this.bannedButton = bannedButton;
    this.bannedDivider = bannedDivider;
    this.bannedName = bannedName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment happens in the next step, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_banned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannedBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the id of the missing view.
    int id;
    // Each break jumps past the return to the throw below. Lookups run in field order, so if the
    // avatar is found but the button is not, the message names banned_button and later views are
    // never searched.
    missingId: {
      id = R.id.banned_avatar;
      AvatarView bannedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bannedAvatar == null) {
        break missingId;
      }

      id = R.id.banned_button;
      TextView bannedButton = ViewBindings.findChildViewById(rootView, id);
      if (bannedButton == null) {
        break missingId;
      }

      id = R.id.banned_divider;
      View bannedDivider = ViewBindings.findChildViewById(rootView, id);
      if (bannedDivider == null) {
        break missingId;
      }

      id = R.id.banned_name;
      FakeBoldTextView bannedName = ViewBindings.findChildViewById(rootView, id);
      if (bannedName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemBannedBinding((FrameLayout) rootView, bannedAvatar, bannedButton, bannedDivider, bannedName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
