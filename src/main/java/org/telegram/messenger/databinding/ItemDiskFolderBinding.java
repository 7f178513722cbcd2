/*
 * Binds the item_disk_folder layout, a ConstraintLayout with a background view, check and icon
 * images, and two name text views. inflate builds the tree and hands it to bind. bind resolves the
 * five children by id in declaration order and returns a binding only if all of them exist;
 * otherwise it reports the first absent id in a NullPointerException. Callers keep the binding and
 * use its fields in place of further lookups.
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

public final class ItemDiskFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View folderBg;

  @NonNull
  public final ImageView folderCheck;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final TextView folderNameFirst;

  /**
   * Callable only from bind after all five lookups succeed, which keeps every field non-null.
   */
  private ItemDiskFolderBinding(@NonNull ConstraintLayout rootView, @NonNull View folderBg,
      @NonNull ImageView folderCheck, @NonNull ImageView folderIcon, @NonNull TextView folderName,
      @NonNull TextView folderNameFirst) {
    this.rootView = rootView;
    this.folderBg = folderBg;
    this.folderCheck = folderCheck;
    this.folderIcon = folderIcon;
    this.folderName = folderName;
    this.folderNameFirst = folderNameFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiskFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiskFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The attach flag is honoured by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_disk_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiskFolderBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the id of the missing view.
    int id;
    // A normal finish returns from inside this labeled block, while any break falls through to the
    // throw. So if folder_name_first is missing and the other four are present, the message names
    // folder_name_first.
    missingId: {
      id = R.id.folder_bg;
      View folderBg = ViewBindings.findChildViewById(rootView, id);
      if (folderBg == null) {
        break missingId;
      }

      id = R.id.folder_check;
      ImageView folderCheck = ViewBindings.findChildViewById(rootView, id);
      if (folderCheck == null) {
        break missingId;
      }

      id = R.id.folder_icon;
      ImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.folder_name;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = R.id.folder_name_first;
      TextView folderNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (folderNameFirst == null) {
        break missingId;
      }

      return new ItemDiskFolderBinding((ConstraintLayout) rootView, folderBg, folderCheck,
          folderIcon, folderName, folderNameFirst);
    }
    // The exception names the resource rather than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
