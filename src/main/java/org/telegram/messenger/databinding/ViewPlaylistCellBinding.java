/*
 * Binds the view_playlist_cell layout, a ConstraintLayout root with an image, a checkbox and two
 * text views. inflate builds the layout as a standalone view, adds it to the parent only when
 * asked, and always finishes through bind, so both entry points share the same checks. bind finds
 * the four children in order and casts the root to ConstraintLayout before storing everything in
 * final fields.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CheckBox2;

public final class ViewPlaylistCellBinding implements ViewBinding {
  /**
   * Exposed as ConstraintLayout through getRoot, so callers get the concrete layout type without
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackupImageView ivAvatar;

  @NonNull
  public final CheckBox2 selectBox;

  @NonNull
  public final TextView tvMusicNum;

  @NonNull
  public final FakeBoldTextView tvTitle;

  private ViewPlaylistCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackupImageView ivAvatar, @NonNull CheckBox2 selectBox,
      @NonNull TextView tvMusicNum, @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.selectBox = selectBox;
    this.tvMusicNum = tvMusicNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaylistCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the cell is created detached and the caller decides
    // where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaylistCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here; false keeps it from attaching, so
    // the addView below controls that.
    View root = inflater.inflate(R.layout.view_playlist_cell, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaylistCellBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      BackupImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.select_box;
      CheckBox2 selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.tv_music_num;
      TextView tvMusicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout, even after all child
      // lookups have passed.
      return new ViewPlaylistCellBinding((ConstraintLayout) rootView, ivAvatar, selectBox,
          tvMusicNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
