/*
 * Binds the create-playlist cell, a ConstraintLayout root holding an avatar ImageView and a bold
 * label. The root is exposed both through getRoot and as the public createCell field. Both inflate
 * overloads end in bind. bind casts the root first, then looks up the two children in order. It
 * throws a NullPointerException naming the first missing id.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ViewCreatePlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout createCell;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FakeBoldTextView tvCreatePlaylist;

  private ViewCreatePlaylistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout createCell, @NonNull ImageView ivAvatar,
      @NonNull FakeBoldTextView tvCreatePlaylist) {
    this.rootView = rootView;
    this.createCell = createCell;
    this.ivAvatar = ivAvatar;
    this.tvCreatePlaylist = tvCreatePlaylist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Passing the parent with attachToRoot false
   * lets it supply layout params before the explicit addView.
   */
  @NonNull
  public static ViewCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_create_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreatePlaylistBinding bind(@NonNull View rootView) {
    // The root view itself is the create cell.
    ConstraintLayout createCell = (ConstraintLayout) rootView;

    // The cast above runs before any lookup. A root of the wrong type fails with
    // ClassCastException even when both children exist, and a null root is carried through by the
    // cast.
    int id;
    missingId: {
      // findChildViewById searches beneath the root's children and never matches the root, which
      // is why createCell comes from the cast rather than from an id. The order is iv_avatar, then
      // tv_create_playlist.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_create_playlist;
      FakeBoldTextView tvCreatePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePlaylist == null) {
        break missingId;
      }

      // The same root object is passed twice, so createCell and getRoot always return one view.
      return new ViewCreatePlaylistBinding((ConstraintLayout) rootView, createCell, ivAvatar,
          tvCreatePlaylist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
