/*
 * Binds the item_banner layout to typed references for its FrameLayout root and two children: a
 * placeholder ImageView and a BackupImageView. Both inflate overloads build the views and pass the
 * root to bind. bind finds each child by id and throws on the first one it cannot find, so a
 * holder is created only when every view was found.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;
import org.telegram.ui.Components.BackupImageView;

/**
 * Every instance comes from bind through the private constructor, so each field is set once and
 * holds a view that was found.
 */
public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bannerPlaceImage;

  @NonNull
  public final BackupImageView bannerRealImage;

  private ItemBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView bannerPlaceImage,
      @NonNull BackupImageView bannerRealImage) {
    this.rootView = rootView;
    this.bannerPlaceImage = bannerPlaceImage;
    this.bannerRealImage = bannerRealImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters here, because the inflater's attach flag is always
   * false; attaching is a separate addView step, and requesting it requires a non-null parent.
   */
  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in field order and the search stops at the first absent one, so only that
   * id is reported; for example, if banner_place_image is present but banner_real_image is absent,
   * id still holds banner_real_image and the message names it.
   */
  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, for the error below.
    int id;
    missingId: {
      id = R.id.banner_place_image;
      ImageView bannerPlaceImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerPlaceImage == null) {
        break missingId;
      }

      id = R.id.banner_real_image;
      BackupImageView bannerRealImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerRealImage == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root itself must be a FrameLayout, or this
      // cast fails.
      return new ItemBannerBinding((FrameLayout) rootView, bannerPlaceImage, bannerRealImage);
    }
    // getResourceName turns the numeric id left by the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
