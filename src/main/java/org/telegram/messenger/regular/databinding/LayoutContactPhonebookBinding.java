/*
 * Holds typed references to the views of the contact phonebook screen: a permission-settings text
 * view, an empty-state frame and a recycler list under a root frame. The inflate methods build the
 * view tree and pass it to bind, which creates the binding only after all three views are found.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class LayoutContactPhonebookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPermissionSetting;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RecyclerView phonebookList;

  private LayoutContactPhonebookBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnPermissionSetting, @NonNull FrameLayout emptyView,
      @NonNull RecyclerView phonebookList) {
    this.rootView = rootView;
    this.btnPermissionSetting = btnPermissionSetting;
    this.emptyView = emptyView;
    this.phonebookList = phonebookList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactPhonebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactPhonebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so parent only supplies layout parameters
    // and the addView below does the attaching; a true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_contact_phonebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactPhonebookBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view: if
    // btn_permission_setting is found but empty_view is not, the exception names empty_view and
    // phonebook_list is never searched.
    missingId: {
      id = R.id.btn_permission_setting;
      TextView btnPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionSetting == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.phonebook_list;
      RecyclerView phonebookList = ViewBindings.findChildViewById(rootView, id);
      if (phonebookList == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind requires rootView itself to be a FrameLayout or
      // this throws ClassCastException.
      return new LayoutContactPhonebookBinding((FrameLayout) rootView, btnPermissionSetting,
          emptyView, phonebookList);
    }
    // Only reached through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
