/*
 * Wraps the item_search_holder_layout view, a FrameLayout root holding the editSearchContacts
 * EditText, so callers can reach that field directly. Creation goes through inflate, and the check
 * for the child happens in bind.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class ItemSearchHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editSearchContacts;

  private ItemSearchHolderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EditText editSearchContacts) {
    this.rootView = rootView;
    this.editSearchContacts = editSearchContacts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation instead of by the inflater, which keeps root
    // pointing at the inflated FrameLayout. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHolderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_search_contacts;
      EditText editSearchContacts = ViewBindings.findChildViewById(rootView, id);
      if (editSearchContacts == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; passing another root to bind throws
      // ClassCastException here even after the EditText was found.
      return new ItemSearchHolderLayoutBinding((FrameLayout) rootView, editSearchContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
