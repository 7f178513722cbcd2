/*
 * Binds the contacts_widget_item_1 layout. Its root FrameLayout is exposed as contactsWidgetItem1,
 * alongside four children: an ImageView, a TextView, a FrameLayout and another TextView. inflate
 * builds the tree and passes its root to bind. bind casts the root and then looks up the four
 * children by id, returning a binding only when all of them are present.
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

public final class ContactsWidgetItem1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contactsWidgetItem1;

  @NonNull
  public final ImageView contactsWidgetItemAvatar1;

  @NonNull
  public final TextView contactsWidgetItemBadge1;

  @NonNull
  public final FrameLayout contactsWidgetItemBadgeBg1;

  @NonNull
  public final TextView contactsWidgetItemText1;

  /**
   * rootView and contactsWidgetItem1 always receive the same object from bind.
   */
  private ContactsWidgetItem1Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contactsWidgetItem1, @NonNull ImageView contactsWidgetItemAvatar1,
      @NonNull TextView contactsWidgetItemBadge1, @NonNull FrameLayout contactsWidgetItemBadgeBg1,
      @NonNull TextView contactsWidgetItemText1) {
    this.rootView = rootView;
    this.contactsWidgetItem1 = contactsWidgetItem1;
    this.contactsWidgetItemAvatar1 = contactsWidgetItemAvatar1;
    this.contactsWidgetItemBadge1 = contactsWidgetItemBadge1;
    this.contactsWidgetItemBadgeBg1 = contactsWidgetItemBadgeBg1;
    this.contactsWidgetItemText1 = contactsWidgetItemText1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsWidgetItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsWidgetItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the layout root; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.contacts_widget_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsWidgetItem1Binding bind(@NonNull View rootView) {
    // The root view itself is the item container.
    FrameLayout contactsWidgetItem1 = (FrameLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The root is not looked up by id because it is the view passed in; only the four descendants
    // go through this labeled block, and any break leads to the throw.
    missingId: {
      // If the avatar is found but contacts_widget_item_badge1 is not, id is
      // R.id.contacts_widget_item_badge1 when the block exits, and that name appears in the
      // message.
      id = R.id.contacts_widget_item_avatar1;
      ImageView contactsWidgetItemAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemAvatar1 == null) {
        break missingId;
      }

      id = R.id.contacts_widget_item_badge1;
      TextView contactsWidgetItemBadge1 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemBadge1 == null) {
        break missingId;
      }

      id = R.id.contacts_widget_item_badge_bg1;
      FrameLayout contactsWidgetItemBadgeBg1 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemBadgeBg1 == null) {
        break missingId;
      }

      id = R.id.contacts_widget_item_text1;
      TextView contactsWidgetItemText1 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemText1 == null) {
        break missingId;
      }

      // Casts rootView again; a root that is not a FrameLayout would already have thrown
      // ClassCastException at the first cast, before any lookup.
      return new ContactsWidgetItem1Binding((FrameLayout) rootView, contactsWidgetItem1,
          contactsWidgetItemAvatar1, contactsWidgetItemBadge1, contactsWidgetItemBadgeBg1,
          contactsWidgetItemText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
