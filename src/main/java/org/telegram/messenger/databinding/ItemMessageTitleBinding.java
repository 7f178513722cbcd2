/*
 * Binds the item_message_title layout, exposing its message_name TextView alongside the
 * LinearLayout root. A binding is built either through inflate, which delegates to bind, or
 * through bind directly on a view that is already inflated. A missing message_name child ends in a
 * NullPointerException naming that id, never in a null field.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ItemMessageTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageName;

  private ItemMessageTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView messageName) {
    this.rootView = rootView;
    this.messageName = messageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the call returns the inflated root rather than parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_message_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With only one required child, id holds this value whenever the block breaks; otherwise the
      // method has already returned.
      id = R.id.message_name;
      TextView messageName = ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
        break missingId;
      }
      return new ItemMessageTitleBinding((LinearLayout) rootView, messageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
