/*
 * Binds the item_shield_user layout, holding an AvatarView and a FakeBoldTextView found beneath
 * its ConstraintLayout root. Every instance comes from bind, either directly or through an inflate
 * overload. bind constructs one only after both lookups succeed, so neither field is ever null in
 * a returned binding.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.AvatarView;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ItemShieldUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView userAvatar;

  @NonNull
  public final FakeBoldTextView userName;

  private ItemShieldUserBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView userAvatar,
      @NonNull FakeBoldTextView userName) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShieldUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShieldUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned value the new row view while still giving it
    // layout params for that parent. parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_shield_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShieldUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // user_avatar is checked first, so when both children are missing the message names
      // user_avatar.
      id = R.id.user_avatar;
      AvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }
      id = R.id.user_name;
      FakeBoldTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }
      return new ItemShieldUserBinding((ConstraintLayout) rootView, userAvatar, userName);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
