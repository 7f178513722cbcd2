/*
 * Gives typed access to the children of R.layout.item_timeline_empty: three TextViews, a
 * BackupImageView and a FrameLayout under a LinearLayout root. Both inflate overloads end in bind.
 * bind looks up each child by ID in a fixed order and builds the binding only when all five are
 * found, so every public field is non-null from construction on.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;
import org.telegram.ui.Components.BackupImageView;

public final class ItemTimelineEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timelineEmptyBtn;

  @NonNull
  public final TextView timelineEmptyGuide;

  @NonNull
  public final BackupImageView timelineEmptyImage;

  @NonNull
  public final FrameLayout timelineEmptyImageContainer;

  @NonNull
  public final TextView timelineEmptyTitle;

  private ItemTimelineEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timelineEmptyBtn, @NonNull TextView timelineEmptyGuide,
      @NonNull BackupImageView timelineEmptyImage,
      @NonNull FrameLayout timelineEmptyImageContainer, @NonNull TextView timelineEmptyTitle) {
    this.rootView = rootView;
    this.timelineEmptyBtn = timelineEmptyBtn;
    this.timelineEmptyGuide = timelineEmptyGuide;
    this.timelineEmptyImage = timelineEmptyImage;
    this.timelineEmptyImageContainer = timelineEmptyImageContainer;
    this.timelineEmptyTitle = timelineEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes have no parent to build LayoutParams
    // from; use the three-argument form with a parent when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView afterwards; with
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_timeline_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineEmptyBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, it still holds
    // the ID of that first missing view.
    int id;
    missingId: {
      id = R.id.timeline_empty_btn;
      TextView timelineEmptyBtn = ViewBindings.findChildViewById(rootView, R.id.timeline_empty_btn);
      if (timelineEmptyBtn == null) {
        break missingId;
      }

      id = R.id.timeline_empty_guide;
      TextView timelineEmptyGuide = ViewBindings.findChildViewById(rootView, R.id.timeline_empty_guide);
      if (timelineEmptyGuide == null) {
        break missingId;
      }

      id = R.id.timeline_empty_image;
      BackupImageView timelineEmptyImage = ViewBindings.findChildViewById(rootView, R.id.timeline_empty_image);
      if (timelineEmptyImage == null) {
        break missingId;
      }

      id = R.id.timeline_empty_image_container;
      FrameLayout timelineEmptyImageContainer = ViewBindings.findChildViewById(rootView, R.id.timeline_empty_image_container);
      if (timelineEmptyImageContainer == null) {
        break missingId;
      }

      id = R.id.timeline_empty_title;
      TextView timelineEmptyTitle = ViewBindings.findChildViewById(rootView, R.id.timeline_empty_title);
      if (timelineEmptyTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all five children were found.
      return new ItemTimelineEmptyBinding((LinearLayout) rootView, timelineEmptyBtn,
          timelineEmptyGuide, timelineEmptyImage, timelineEmptyImageContainer, timelineEmptyTitle);
    }
    // Example: if timeline_empty_image is absent, the block is left with id =
    // R.id.timeline_empty_image and the message ends with its resource name, of the form
    // package:id/timeline_empty_image; later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
