/*
 * Maps the player_big_notification layout onto ten typed child fields and a LinearLayout root. The
 * flow runs from inflate to bind to the private constructor. inflate builds the view tree. bind
 * looks up the album art, album title, author, the close, next, pause, play and previous buttons,
 * the progress bar and the song name by id. The constructor then stores them in final fields. A
 * missing id ends bind with a NullPointerException before a binding exists. Unlike the small
 * notification binding, this one also requires player_album_title and has a LinearLayout root.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class PlayerBigNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playerAlbumArt;

  @NonNull
  public final TextView playerAlbumTitle;

  @NonNull
  public final TextView playerAuthorName;

  @NonNull
  public final ImageView playerClose;

  @NonNull
  public final ImageView playerNext;

  /**
   * Pause and play are separate ImageViews, and both must exist, since bind checks each one on its
   * own.
   */
  @NonNull
  public final ImageView playerPause;

  @NonNull
  public final ImageView playerPlay;

  @NonNull
  public final ImageView playerPrevious;

  /**
   * A ProgressBar; bind fails if player_progress_bar is missing or absent from this tree.
   */
  @NonNull
  public final ProgressBar playerProgressBar;

  @NonNull
  public final TextView playerSongName;

  /**
   * Only bind calls this, after ten successful lookups, so no argument is null.
   */
  private PlayerBigNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView playerAlbumArt, @NonNull TextView playerAlbumTitle,
      @NonNull TextView playerAuthorName, @NonNull ImageView playerClose,
      @NonNull ImageView playerNext, @NonNull ImageView playerPause, @NonNull ImageView playerPlay,
      @NonNull ImageView playerPrevious, @NonNull ProgressBar playerProgressBar,
      @NonNull TextView playerSongName) {
    this.rootView = rootView;
    this.playerAlbumArt = playerAlbumArt;
    this.playerAlbumTitle = playerAlbumTitle;
    this.playerAuthorName = playerAuthorName;
    this.playerClose = playerClose;
    this.playerNext = playerNext;
    this.playerPause = playerPause;
    this.playerPlay = playerPlay;
    this.playerPrevious = playerPrevious;
    this.playerProgressBar = playerProgressBar;
    this.playerSongName = playerSongName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBigNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent, so no layout params from a container, and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBigNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching fixes the layout params first; addView below
    // attaches only when asked, before bind runs.
    View root = inflater.inflate(R.layout.player_big_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBigNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Ten lookups in field order; the first null breaks to the throw with id still set to that
    // lookup. For example, with player_next and player_song_name both missing, the message names
    // player_next.
    missingId: {
      id = R.id.player_album_art;
      ImageView playerAlbumArt = ViewBindings.findChildViewById(rootView, id);
      if (playerAlbumArt == null) {
        break missingId;
      }

      id = R.id.player_album_title;
      TextView playerAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerAlbumTitle == null) {
        break missingId;
      }

      id = R.id.player_author_name;
      TextView playerAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (playerAuthorName == null) {
        break missingId;
      }

      id = R.id.player_close;
      ImageView playerClose = ViewBindings.findChildViewById(rootView, id);
      if (playerClose == null) {
        break missingId;
      }

      id = R.id.player_next;
      ImageView playerNext = ViewBindings.findChildViewById(rootView, id);
      if (playerNext == null) {
        break missingId;
      }

      id = R.id.player_pause;
      ImageView playerPause = ViewBindings.findChildViewById(rootView, id);
      if (playerPause == null) {
        break missingId;
      }

      id = R.id.player_play;
      ImageView playerPlay = ViewBindings.findChildViewById(rootView, id);
      if (playerPlay == null) {
        break missingId;
      }

      id = R.id.player_previous;
      ImageView playerPrevious = ViewBindings.findChildViewById(rootView, id);
      if (playerPrevious == null) {
        break missingId;
      }

      id = R.id.player_progress_bar;
      ProgressBar playerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playerProgressBar == null) {
        break missingId;
      }

      id = R.id.player_song_name;
      TextView playerSongName = ViewBindings.findChildViewById(rootView, id);
      if (playerSongName == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout, or this cast throws ClassCastException after all
      // lookups succeed.
      return new PlayerBigNotificationBinding((LinearLayout) rootView, playerAlbumArt,
          playerAlbumTitle, playerAuthorName, playerClose, playerNext, playerPause, playerPlay,
          playerPrevious, playerProgressBar, playerSongName);
    }
    // getResourceName gives the full name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
