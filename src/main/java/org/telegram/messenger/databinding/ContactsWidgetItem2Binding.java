/*
 * Binds the contacts_widget_item_2 layout. Its FrameLayout root appears twice, as the private root
 * and as contactsWidgetItem2, next to four children found by id: an ImageView, two TextViews and a
 * FrameLayout. The flow is inflate, then bind. bind casts the root, checks each child in turn and
 * throws with the first missing id's resource name if any lookup returns null.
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

public final class ContactsWidgetItem2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contactsWidgetItem2;

  @NonNull
  public final ImageView contactsWidgetItemAvatar2;

  @NonNull
  public final TextView contactsWidgetItemBadge2;

  @NonNull
  public final FrameLayout contactsWidgetItemBadgeBg2;

  @NonNull
  public final TextView contactsWidgetItemText2;

  /**
   * Only bind calls this; it passes the same FrameLayout for rootView and contactsWidgetItem2.
   */
  private ContactsWidgetItem2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contactsWidgetItem2, @NonNull ImageView contactsWidgetItemAvatar2,
      @NonNull TextView contactsWidgetItemBadge2, @NonNull FrameLayout contactsWidgetItemBadgeBg2,
      @NonNull TextView contactsWidgetItemText2) {
    this.rootView = rootView;
    this.contactsWidgetItem2 = contactsWidgetItem2;
    this.contactsWidgetItemAvatar2 = contactsWidgetItemAvatar2;
    this.contactsWidgetItemBadge2 = contactsWidgetItemBadge2;
    this.contactsWidgetItemBadgeBg2 = contactsWidgetItemBadgeBg2;
    this.contactsWidgetItemText2 = contactsWidgetItemText2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsWidgetItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsWidgetItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater, so the returned View is always
    // the layout root, never the parent.
    View root = inflater.inflate(R.layout.contacts_widget_item_2, parent, false);
    // The root is added to parent here only when requested, and bind still receives the root
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsWidgetItem2Binding bind(@NonNull View rootView) {
    // The root view itself is the item container.
    FrameLayout contactsWidgetItem2 = (FrameLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A break from this labeled block skips the return, so the lines after it run only for a
    // missing child.
    missingId: {
      // Order matters for the message: with avatar2 and badge2 present but
      // contacts_widget_item_badge_bg2 missing, id ends as R.id.contacts_widget_item_badge_bg2.
      id = R.id.contacts_widget_item_avatar2;
      ImageView contactsWidgetItemAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemAvatar2 == null) {
        break missingId;
      }

      id = R.id.contacts_widget_item_badge2;
      TextView contactsWidgetItemBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemBadge2 == null) {
        break missingId;
      }

      id = R.id.contacts_widget_item_badge_bg2;
      FrameLayout contactsWidgetItemBadgeBg2 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemBadgeBg2 == null) {
        break missingId;
      }

      id = R.id.contacts_widget_item_text2;
      TextView contactsWidgetItemText2 = ViewBindings.findChildViewById(rootView, id);
      if (contactsWidgetItemText2 == null) {
        break missingId;
      }

      // The root was already cast once above, so this second cast cannot fail at this point.
      return new ContactsWidgetItem2Binding((FrameLayout) rootView, contactsWidgetItem2,
          contactsWidgetItemAvatar2, contactsWidgetItemBadge2, contactsWidgetItemBadgeBg2,
          contactsWidgetItemText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
