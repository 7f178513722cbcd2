/*
 * Binds contacts_widget_layout_3, a LinearLayout root with a TextView and a ListView. Both inflate
 * overloads end in bind, which looks up the two children by ID in field order. bind fails with a
 * NullPointerException carrying the missing view's resource name, so the public fields are never
 * null.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ContactsWidgetLayout3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ListView listView;

  /**
   * Private; bind calls it only after both lookups return non-null views.
   */
  private ContactsWidgetLayout3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsWidgetLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsWidgetLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but without attaching keeps the parent's layout parameters on the
    // root; addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.contacts_widget_layout_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsWidgetLayout3Binding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_view;
      // Reaching this lookup means empty_view was found; if list_view is absent, id still holds
      // R.id.list_view when the break jumps to the throw.
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout ends in ClassCastException here.
      return new ContactsWidgetLayout3Binding((LinearLayout) rootView, emptyView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
