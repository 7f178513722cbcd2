/*
 * Holds typed references to the icon and title views of the item_global_search_label layout, so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which resolves
 * each child by id and fails at once if the layout lacks one. The private constructor is reached
 * only from bind.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ItemGlobalSearchLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final TextView labelTitle;

  private ItemGlobalSearchLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView labelIcon, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlobalSearchLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlobalSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view layout params suited to that
    // parent, yet returns the new view itself rather than the parent. Attachment happens below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_global_search_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlobalSearchLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.label_icon;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }
      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }
      // The cast requires the layout's root element to be a LinearLayout; any other type throws a
      // ClassCastException here.
      return new ItemGlobalSearchLabelBinding((LinearLayout) rootView, labelIcon, labelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
