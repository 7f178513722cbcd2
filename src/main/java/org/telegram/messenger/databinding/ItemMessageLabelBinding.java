/*
 * Binds the item_message_label layout, whose root element is itself the only bound view, so
 * messageLabel and getRoot return the same TextView instance. No child lookup is done, so bind
 * only checks for a null root and then casts it.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.telegram.messenger.R;

public final class ItemMessageLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView messageLabel;

  private ItemMessageLabelBinding(@NonNull TextView rootView, @NonNull TextView messageLabel) {
    this.rootView = rootView;
    this.messageLabel = messageLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLabelBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A root that is not a TextView fails at the
    // cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView messageLabel = (TextView) rootView;

    // Both arguments are the same object.
    return new ItemMessageLabelBinding((TextView) rootView, messageLabel);
  }
}
