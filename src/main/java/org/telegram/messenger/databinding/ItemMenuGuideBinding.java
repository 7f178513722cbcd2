/*
 * Binds the item_menu_guide layout to typed fields for its description text and icon. Inflation
 * always goes through bind, which looks the two children up in a fixed order and stops at the
 * first absent one, so the resulting exception names exactly that id.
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

public final class ItemMenuGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView guideDesc;

  @NonNull
  public final ImageView guideIcon;

  private ItemMenuGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView guideDesc,
      @NonNull ImageView guideIcon) {
    this.rootView = rootView;
    this.guideDesc = guideDesc;
    this.guideIcon = guideIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params. Since attach is
    // false, the returned view is the inflated root, and it is added to parent below when
    // requested.
    View root = inflater.inflate(R.layout.item_menu_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guide_desc;
      TextView guideDesc = ViewBindings.findChildViewById(rootView, id);
      if (guideDesc == null) {
        break missingId;
      }
      id = R.id.guide_icon;
      ImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }
      // The cast fails with a ClassCastException if the root element is not a FrameLayout.
      return new ItemMenuGuideBinding((FrameLayout) rootView, guideDesc, guideIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which keeps the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
