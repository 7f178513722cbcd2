/*
 * Binds the item_channel_select layout, a ConstraintLayout row holding a divider, avatar, mute
 * icon, check box, title and username. inflate builds the tree and passes it to bind, which finds
 * the six children by id in a fixed order. It either returns a binding holding all of them or
 * throws a NullPointerException naming the first id it could not find. The fields are final and
 * public, so callers read the views directly and never look them up again.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.AvatarView;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ItemChannelSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final CheckBox selectBox;

  @NonNull
  public final FakeBoldTextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Reached only from bind once all six lookups succeed, which is why every field can be marked
   * non-null.
   */
  private ItemChannelSelectBinding(@NonNull ConstraintLayout rootView, @NonNull View divideLine,
      @NonNull AvatarView ivAvatar, @NonNull ImageView ivMute, @NonNull CheckBox selectBox,
      @NonNull FakeBoldTextView tvTitle, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.ivAvatar = ivAvatar;
    this.ivMute = ivMute;
    this.selectBox = selectBox;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but a real parent gives the root the parent's layout
    // params. If attachToParent is true the view is then added by hand, so parent cannot be null
    // in that case.
    View root = inflater.inflate(R.layout.item_channel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelSelectBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the id of the missing view.
    int id;
    // Checks run from divide_line first to tv_username last. With iv_mute absent, for example, id
    // is left at R.id.iv_mute, the break skips the return, and select_box onward is never
    // searched.
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.select_box;
      CheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ItemChannelSelectBinding((ConstraintLayout) rootView, divideLine, ivAvatar, ivMute,
          selectBox, tvTitle, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
