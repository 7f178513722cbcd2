/*
 * Binds the two child views of the view_label layout, an image and a text, to typed final fields
 * so callers can reach them without their own ID lookups. Callers either pass an already inflated
 * view to bind, or call inflate, which adds the layout to a parent and then binds against that
 * parent. Both routes end in the same lookup and the same exception when a child is missing.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import org.telegram.messenger.regular.R;

public final class ViewLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView labelClose;

  @NonNull
  public final TextView labelText;

  private ViewLabelBinding(@NonNull View rootView, @NonNull ImageView labelClose,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelClose = labelClose;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLabelBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.label_close;
      ImageView labelClose = ViewBindings.findChildViewById(rootView, id);
      if (labelClose == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ViewLabelBinding((View) rootView, labelClose, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_label, parent);
    return ViewLabelBinding.bind(parent);
  }
}
