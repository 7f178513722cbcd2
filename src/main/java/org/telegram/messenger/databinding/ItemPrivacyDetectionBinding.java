/*
 * Binds the item_privacy_detection layout, holding its ConstraintLayout root and five typed child
 * views in final fields. Callers inflate through either overload or bind an existing view. bind
 * resolves the children in the order they are declared and throws as soon as one is absent, so
 * every field of a returned binding is non-null. Because findChildViewById returns a generic type
 * inferred from the assignment, a child of the wrong class fails with a ClassCastException on that
 * line rather than later.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmerex.TmExApp.ui.view.DrawableTopTextView;

import org.telegram.messenger.R;

public final class ItemPrivacyDetectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flStatus;

  @NonNull
  public final LottieAnimationView itemIcon;

  @NonNull
  public final DrawableTopTextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final CheckBox riskSelectBox;

  private ItemPrivacyDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flStatus, @NonNull LottieAnimationView itemIcon,
      @NonNull DrawableTopTextView itemSubtitle, @NonNull TextView itemTitle,
      @NonNull CheckBox riskSelectBox) {
    this.rootView = rootView;
    this.flStatus = flStatus;
    this.itemIcon = itemIcon;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
    this.riskSelectBox = riskSelectBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivacyDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivacyDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params for that parent and returns
    // the root itself. parent must be non-null when attachToParent is true, since it is used
    // directly below.
    View root = inflater.inflate(R.layout.item_privacy_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivacyDetectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before searching, so on a break id still holds the lookup that
      // failed. For example, if fl_status is found but itemIcon is not, the message names
      // itemIcon.
      id = R.id.fl_status;
      LinearLayout flStatus = ViewBindings.findChildViewById(rootView, id);
      if (flStatus == null) {
        break missingId;
      }
      id = R.id.itemIcon;
      LottieAnimationView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }
      id = R.id.itemSubtitle;
      DrawableTopTextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }
      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }
      id = R.id.risk_select_box;
      CheckBox riskSelectBox = ViewBindings.findChildViewById(rootView, id);
      if (riskSelectBox == null) {
        break missingId;
      }
      // Reached only when all five lookups have succeeded.
      return new ItemPrivacyDetectionBinding((ConstraintLayout) rootView, flStatus, itemIcon,
          itemSubtitle, itemTitle, riskSelectBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
