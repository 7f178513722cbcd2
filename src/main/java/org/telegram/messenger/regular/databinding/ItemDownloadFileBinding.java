/*
 * Binds the item_download_file layout to typed references for nine children under a
 * ConstraintLayout root. These are text views for the name, description, placeholder description
 * and speed, image views for the icon, the selection mark and the placeholder thumbnail, a
 * LineProgressView and a BackupImageView thumbnail. Either inflate overload hands the inflated
 * root to bind. bind checks the ids one by one and throws at the first missing view, so the
 * private constructor only ever receives views that were found.
 */
package org.telegram.messenger.regular.databinding;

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

import org.telegram.messenger.regular.R;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LineProgressView;

/**
 * Fields are final and public, and are read directly by callers; getRoot exposes the
 * ConstraintLayout passed to bind.
 */
public final class ItemDownloadFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadFileDesc;

  @NonNull
  public final ImageView downloadFileIcon;

  @NonNull
  public final TextView downloadFileName;

  /**
   * This is a TextView here, while the field of the same name in ItemDownloadAudioBinding is an
   * ImageView; code shared between the two holders has to keep that difference in mind.
   */
  @NonNull
  public final TextView downloadFilePlaceDesc;

  @NonNull
  public final ImageView downloadFilePlaceThumb;

  @NonNull
  public final LineProgressView downloadFileProgress;

  @NonNull
  public final ImageView downloadFileSelect;

  @NonNull
  public final TextView downloadFileSpeed;

  @NonNull
  public final BackupImageView downloadFileThumb;

  /**
   * The constructor is private, so bind is the sole creator, and it only assigns the references it
   * is given.
   */
  private ItemDownloadFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadFileDesc, @NonNull ImageView downloadFileIcon,
      @NonNull TextView downloadFileName, @NonNull TextView downloadFilePlaceDesc,
      @NonNull ImageView downloadFilePlaceThumb, @NonNull LineProgressView downloadFileProgress,
      @NonNull ImageView downloadFileSelect, @NonNull TextView downloadFileSpeed,
      @NonNull BackupImageView downloadFileThumb) {
    this.rootView = rootView;
    this.downloadFileDesc = downloadFileDesc;
    this.downloadFileIcon = downloadFileIcon;
    this.downloadFileName = downloadFileName;
    this.downloadFilePlaceDesc = downloadFilePlaceDesc;
    this.downloadFilePlaceThumb = downloadFilePlaceThumb;
    this.downloadFileProgress = downloadFileProgress;
    this.downloadFileSelect = downloadFileSelect;
    this.downloadFileSpeed = downloadFileSpeed;
    this.downloadFileThumb = downloadFileThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static ItemDownloadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches because its flag is false; the parent only supplies layout
   * parameters, and attaching happens afterwards by addView when attachToParent is true, which
   * requires a non-null parent.
   */
  @NonNull
  public static ItemDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_download_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs nine id lookups in field order; whichever view is missing first stops the search and
   * is the only one named, so a missing download_file_desc hides any later gaps.
   */
  @NonNull
  public static ItemDownloadFileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, for the error below.
    int id;
    missingId: {
      id = R.id.download_file_desc;
      TextView downloadFileDesc = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileDesc == null) {
        break missingId;
      }

      id = R.id.download_file_icon;
      ImageView downloadFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileIcon == null) {
        break missingId;
      }

      id = R.id.download_file_name;
      TextView downloadFileName = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileName == null) {
        break missingId;
      }

      id = R.id.download_file_place_desc;
      TextView downloadFilePlaceDesc = ViewBindings.findChildViewById(rootView, id);
      if (downloadFilePlaceDesc == null) {
        break missingId;
      }

      id = R.id.download_file_place_thumb;
      ImageView downloadFilePlaceThumb = ViewBindings.findChildViewById(rootView, id);
      if (downloadFilePlaceThumb == null) {
        break missingId;
      }

      id = R.id.download_file_progress;
      LineProgressView downloadFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileProgress == null) {
        break missingId;
      }

      id = R.id.download_file_select;
      ImageView downloadFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileSelect == null) {
        break missingId;
      }

      id = R.id.download_file_speed;
      TextView downloadFileSpeed = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileSpeed == null) {
        break missingId;
      }

      id = R.id.download_file_thumb;
      BackupImageView downloadFileThumb = ViewBindings.findChildViewById(rootView, id);
      if (downloadFileThumb == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the root view to be a
      // ConstraintLayout.
      return new ItemDownloadFileBinding((ConstraintLayout) rootView, downloadFileDesc,
          downloadFileIcon, downloadFileName, downloadFilePlaceDesc, downloadFilePlaceThumb,
          downloadFileProgress, downloadFileSelect, downloadFileSpeed, downloadFileThumb);
    }
    // The id still holds the lookup that failed; getResourceName turns it into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
