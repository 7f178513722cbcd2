/*
 * Binds the views of the activity_authority layout. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind finds the icon and the title by id under that root and
 * returns one object holding the root and both children. If either id is not found, bind throws a
 * NullPointerException naming it.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ActivityAuthorityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorityIcon;

  @NonNull
  public final TextView authorityTitle;

  private ActivityAuthorityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authorityIcon, @NonNull TextView authorityTitle) {
    this.rootView = rootView;
    this.authorityIcon = authorityIcon;
    this.authorityTitle = authorityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent only lends layout params, and
    // the inflated view, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_authority, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.authority_icon;
      ImageView authorityIcon = ViewBindings.findChildViewById(rootView, id);
      if (authorityIcon == null) {
        break missingId;
      }

      id = R.id.authority_title;
      TextView authorityTitle = ViewBindings.findChildViewById(rootView, id);
      if (authorityTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityAuthorityBinding((ConstraintLayout) rootView, authorityIcon,
          authorityTitle);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
