/*
 * Binds the item_disk_file layout: seven children of a ConstraintLayout root. These are text views
 * for name, description, speed and place description, image views for the place thumb and select
 * mark, and a BackupImageView thumbnail. inflate creates the tree and defers to bind, which
 * resolves the children by id and builds the binding only when every one is present; otherwise it
 * throws a NullPointerException naming the missing resource. The public final fields spare callers
 * from repeating id lookups.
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
import org.telegram.ui.Components.BackupImageView;

public final class ItemDiskFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView diskFileDesc;

  @NonNull
  public final TextView diskFileName;

  @NonNull
  public final TextView diskFilePlaceDesc;

  @NonNull
  public final ImageView diskFilePlaceThumb;

  @NonNull
  public final ImageView diskFileSelect;

  @NonNull
  public final TextView diskFileSpeed;

  @NonNull
  public final BackupImageView diskFileThumb;

  /**
   * Private so that instances come only from bind, which guarantees all seven views were found.
   */
  private ItemDiskFileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView diskFileDesc,
      @NonNull TextView diskFileName, @NonNull TextView diskFilePlaceDesc,
      @NonNull ImageView diskFilePlaceThumb, @NonNull ImageView diskFileSelect,
      @NonNull TextView diskFileSpeed, @NonNull BackupImageView diskFileThumb) {
    this.rootView = rootView;
    this.diskFileDesc = diskFileDesc;
    this.diskFileName = diskFileName;
    this.diskFilePlaceDesc = diskFilePlaceDesc;
    this.diskFilePlaceThumb = diskFilePlaceThumb;
    this.diskFileSelect = diskFileSelect;
    this.diskFileSpeed = diskFileSpeed;
    this.diskFileThumb = diskFileThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiskFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params against, so the
    // root's layout_ attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiskFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent would fail at addView, so callers that attach must
    // supply a parent.
    View root = inflater.inflate(R.layout.item_disk_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiskFileBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the id of the missing view.
    int id;
    // Lookups follow the order the fields are declared. If disk_file_desc and disk_file_name exist
    // but disk_file_place_desc does not, the third break fires with id still set to it, and the
    // thumb, select and speed views are never checked.
    missingId: {
      id = R.id.disk_file_desc;
      TextView diskFileDesc = ViewBindings.findChildViewById(rootView, id);
      if (diskFileDesc == null) {
        break missingId;
      }

      id = R.id.disk_file_name;
      TextView diskFileName = ViewBindings.findChildViewById(rootView, id);
      if (diskFileName == null) {
        break missingId;
      }

      id = R.id.disk_file_place_desc;
      TextView diskFilePlaceDesc = ViewBindings.findChildViewById(rootView, id);
      if (diskFilePlaceDesc == null) {
        break missingId;
      }

      id = R.id.disk_file_place_thumb;
      ImageView diskFilePlaceThumb = ViewBindings.findChildViewById(rootView, id);
      if (diskFilePlaceThumb == null) {
        break missingId;
      }

      id = R.id.disk_file_select;
      ImageView diskFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (diskFileSelect == null) {
        break missingId;
      }

      id = R.id.disk_file_speed;
      TextView diskFileSpeed = ViewBindings.findChildViewById(rootView, id);
      if (diskFileSpeed == null) {
        break missingId;
      }

      id = R.id.disk_file_thumb;
      BackupImageView diskFileThumb = ViewBindings.findChildViewById(rootView, id);
      if (diskFileThumb == null) {
        break missingId;
      }

      return new ItemDiskFileBinding((ConstraintLayout) rootView, diskFileDesc, diskFileName,
          diskFilePlaceDesc, diskFilePlaceThumb, diskFileSelect, diskFileSpeed, diskFileThumb);
    }
    // getResourceName turns the int id into its package:type/entry name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
