/*
 * Holds typed references to the child views of the view_music_cell layout, which is inflated
 * straight into a caller-supplied parent instead of into a root of its own. inflate adds the
 * layout's views to the parent and then hands that same parent to bind, so the parent becomes the
 * binding's root. bind finds seven children by id in a fixed order and builds the binding only
 * when all of them exist; otherwise it throws. Every field is final and set once in the private
 * constructor, so a binding never changes after bind returns.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.music.view.MusicAvatarView;

import java.util.Objects;

import org.telegram.messenger.R;
import org.telegram.ui.Components.CheckBox2;

public final class ViewMusicCellBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the parent group, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView musicAdd;

  @NonNull
  public final MusicAvatarView musicAvatar;

  /**
   * Barrier is a ConstraintLayout helper rather than a visible widget, yet bind still requires it
   * to be present like the other children.
   */
  @NonNull
  public final Barrier musicBarrier;

  @NonNull
  public final CheckBox2 musicCheck;

  @NonNull
  public final TextView musicDesc;

  @NonNull
  public final ImageView musicLike;

  @NonNull
  public final TextView musicTitle;

  private ViewMusicCellBinding(@NonNull View rootView, @NonNull ImageView musicAdd,
      @NonNull MusicAvatarView musicAvatar, @NonNull Barrier musicBarrier,
      @NonNull CheckBox2 musicCheck, @NonNull TextView musicDesc, @NonNull ImageView musicLike,
      @NonNull TextView musicTitle) {
    this.rootView = rootView;
    this.musicAdd = musicAdd;
    this.musicAvatar = musicAvatar;
    this.musicBarrier = musicBarrier;
    this.musicCheck = musicCheck;
    this.musicDesc = musicDesc;
    this.musicLike = musicLike;
    this.musicTitle = musicTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException whose message is parent, since the layout has to be
    // added to a real group for bind to search it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent; its return value is ignored
    // because the lookups run on parent itself.
    inflater.inflate(R.layout.view_music_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMusicCellBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.music_add;
      ImageView musicAdd = ViewBindings.findChildViewById(rootView, id);
      if (musicAdd == null) {
        break missingId;
      }

      id = R.id.music_avatar;
      MusicAvatarView musicAvatar = ViewBindings.findChildViewById(rootView, id);
      if (musicAvatar == null) {
        break missingId;
      }

      id = R.id.music_barrier;
      Barrier musicBarrier = ViewBindings.findChildViewById(rootView, id);
      if (musicBarrier == null) {
        break missingId;
      }

      id = R.id.music_check;
      CheckBox2 musicCheck = ViewBindings.findChildViewById(rootView, id);
      if (musicCheck == null) {
        break missingId;
      }

      id = R.id.music_desc;
      TextView musicDesc = ViewBindings.findChildViewById(rootView, id);
      if (musicDesc == null) {
        break missingId;
      }

      id = R.id.music_like;
      ImageView musicLike = ViewBindings.findChildViewById(rootView, id);
      if (musicLike == null) {
        break missingId;
      }

      id = R.id.music_title;
      TextView musicTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicTitle == null) {
        break missingId;
      }

      // The cast to View changes nothing; the root keeps whatever concrete type the caller passed
      // in.
      return new ViewMusicCellBinding((View) rootView, musicAdd, musicAvatar, musicBarrier,
          musicCheck, musicDesc, musicLike, musicTitle);
    }
    // Reached only through a break, so id still holds the id of the view that was not found;
    // getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
