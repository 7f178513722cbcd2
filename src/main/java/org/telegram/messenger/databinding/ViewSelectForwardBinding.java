/*
 * Binds the view_select_forward layout, whose LinearLayout root is also exposed as forwardRoot
 * beside an icon and a title. inflate creates the layout detached, adds it to the parent if
 * requested, and then calls bind. bind looks up the icon and title by id, while forwardRoot is
 * taken from the root itself, so only those two ids can ever be reported as missing.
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

public final class ViewSelectForwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView forwardIcon;

  /**
   * Always the same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout forwardRoot;

  @NonNull
  public final TextView forwardTitle;

  private ViewSelectForwardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView forwardIcon, @NonNull LinearLayout forwardRoot,
      @NonNull TextView forwardTitle) {
    this.rootView = rootView;
    this.forwardIcon = forwardIcon;
    this.forwardRoot = forwardRoot;
    this.forwardTitle = forwardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout parameters and the returned view is the layout's own
    // LinearLayout root.
    View root = inflater.inflate(R.layout.view_select_forward, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectForwardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.forward_icon;
      ImageView forwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (forwardIcon == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so no id check happens for it; a root that is
      // not a LinearLayout throws ClassCastException here, before forward_title is checked.
      LinearLayout forwardRoot = (LinearLayout) rootView;

      id = R.id.forward_title;
      TextView forwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (forwardTitle == null) {
        break missingId;
      }

      return new ViewSelectForwardBinding((LinearLayout) rootView, forwardIcon, forwardRoot,
          forwardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
