/*
 * Binds the contacts_widget_item layout, which has no child views to look up: the binding holds
 * only its root LinearLayout, exposed through getRoot and as contactsWidgetItem.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.telegram.messenger.R;

public final class ContactsWidgetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactsWidgetItem;

  private ContactsWidgetItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactsWidgetItem) {
    this.rootView = rootView;
    this.contactsWidgetItem = contactsWidgetItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contacts_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsWidgetItemBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a binding with null fields would be
    // built; instead it throws a NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is not a LinearLayout; no ids are checked because the
    // root is the only bound view.
    LinearLayout contactsWidgetItem = (LinearLayout) rootView;

    return new ContactsWidgetItemBinding((LinearLayout) rootView, contactsWidgetItem);
  }
}
