/*
 * Binds the item_download_audio layout to typed references for nine children under a
 * ConstraintLayout root. Three are text views for the name, description and speed, four are image
 * views for the icon, the selection mark and two placeholders, and there is one LineProgressView
 * and one BackupImageView thumbnail. Both inflate overloads build the hierarchy and pass its root
 * to bind. bind resolves each child by id in a fixed order and throws on the first it cannot find,
 * so a holder either has all ten references or is never created.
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
 * An immutable holder: getRoot returns the same ConstraintLayout that bind received, which can
 * serve as the item's view while the fields address its children.
 */
public final class ItemDownloadAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadFileDesc;

  @NonNull
  public final ImageView downloadFileIcon;

  @NonNull
  public final TextView downloadFileName;

  /**
   * This is an ImageView in this layout, while ItemDownloadFileBinding declares the same field as
   * a TextView, so code that handles both holders cannot set text on this one.
   */
  @NonNull
  public final ImageView downloadFilePlaceDesc;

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
   * The constructor is private so that bind is the only way to create an instance; it stores each
   * argument as given, without further checks.
   */
  private ItemDownloadAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadFileDesc, @NonNull ImageView downloadFileIcon,
      @NonNull TextView downloadFileName, @NonNull ImageView downloadFilePlaceDesc,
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
   * Passes no parent and no attaching, so the inflated root receives no layout parameters from a
   * container.
   */
  @NonNull
  public static ItemDownloadAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The attach flag passed to the inflater is fixed at false, so the parent only supplies layout
   * parameters; when attaching is requested it happens as a separate addView before binding, which
   * requires a non-null parent.
   */
  @NonNull
  public static ItemDownloadAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_download_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine children in field order, and the first null result ends the search; a layout
   * missing both download_file_icon and download_file_speed therefore reports only
   * download_file_icon.
   */
  @NonNull
  public static ItemDownloadAudioBinding bind(@NonNull View rootView) {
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
      ImageView downloadFilePlaceDesc = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all nine lookups succeed; the root must itself be a ConstraintLayout, or
      // this cast fails.
      return new ItemDownloadAudioBinding((ConstraintLayout) rootView, downloadFileDesc,
          downloadFileIcon, downloadFileName, downloadFilePlaceDesc, downloadFilePlaceThumb,
          downloadFileProgress, downloadFileSelect, downloadFileSpeed, downloadFileThumb);
    }
    // Converts the numeric id left by the break into its resource name, which the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
