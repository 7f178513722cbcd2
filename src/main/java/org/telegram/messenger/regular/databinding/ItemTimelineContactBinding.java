/*
 * Binds the item_timeline_contact layout, whose ConstraintLayout root must hold an AvatarView and
 * three TextViews for phoneNum, title and viewContact. Both inflate overloads create the view and
 * pass it to bind, which checks the four children in order and either builds the holder or throws
 * for the first missing one.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.AvatarView;

import org.telegram.messenger.regular.R;

public final class ItemTimelineContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewContact;

  /**
   * Only bind calls this, after confirming all four views exist, so the public fields are final
   * and never null.
   */
  private ItemTimelineContactBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar,
      @NonNull TextView phoneNum, @NonNull TextView title, @NonNull TextView viewContact) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.phoneNum = phoneNum;
    this.title = title;
    this.viewContact = viewContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_timeline_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Ids here mix naming styles, such as iv_avatar and phoneNum. Each must match the layout's
      // android:id exactly, since the R.id field names come from those ids.
      id = R.id.phoneNum;
      TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewContact;
      TextView viewContact = ViewBindings.findChildViewById(rootView, id);
      if (viewContact == null) {
        break missingId;
      }

      // Example: with all four present, the root is cast to ConstraintLayout and the holder is
      // returned. If only viewContact is missing, the first three lookups succeed and the
      // exception names viewContact.
      return new ItemTimelineContactBinding((ConstraintLayout) rootView, ivAvatar, phoneNum, title,
          viewContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
