/*
 * Gives typed access to the player_small_notification layout: a RelativeLayout root and nine
 * required children. These cover album art, author and song name text, the close, next, pause,
 * play and previous buttons, and a progress bar. inflate creates the tree and passes its root to
 * bind, which resolves each child by id and then builds the binding through the private
 * constructor. There is no album title field here, so a layout that also holds player_album_title
 * is accepted without that view being bound. A missing child makes bind throw a
 * NullPointerException naming its id.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class PlayerSmallNotificationBinding implements ViewBinding {
  /**
   * Stored from the view passed to bind, after a cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView playerAlbumArt;

  @NonNull
  public final TextView playerAuthorName;

  @NonNull
  public final ImageView playerClose;

  @NonNull
  public final ImageView playerNext;

  @NonNull
  public final ImageView playerPause;

  @NonNull
  public final ImageView playerPlay;

  @NonNull
  public final ImageView playerPrevious;

  /**
   * Required like the buttons; bind throws if player_progress_bar cannot be found under the root.
   */
  @NonNull
  public final ProgressBar playerProgressBar;

  @NonNull
  public final TextView playerSongName;

  /**
   * Called only from bind once all nine lookups have returned views, so every field is non-null.
   */
  private PlayerSmallNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView playerAlbumArt, @NonNull TextView playerAuthorName,
      @NonNull ImageView playerClose, @NonNull ImageView playerNext, @NonNull ImageView playerPause,
      @NonNull ImageView playerPlay, @NonNull ImageView playerPrevious,
      @NonNull ProgressBar playerProgressBar, @NonNull TextView playerSongName) {
    this.rootView = rootView;
    this.playerAlbumArt = playerAlbumArt;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSmallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither given container layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSmallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; attaching happens through addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.player_small_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSmallNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Nine lookups in the order of the fields. For example, if player_author_name is the only one
    // absent, player_album_art passes and the second check breaks, leaving id as
    // player_author_name.
    missingId: {
      id = R.id.player_album_art;
      ImageView playerAlbumArt = ViewBindings.findChildViewById(rootView, id);
      if (playerAlbumArt == null) {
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

      // rootView must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new PlayerSmallNotificationBinding((RelativeLayout) rootView, playerAlbumArt,
          playerAuthorName, playerClose, playerNext, playerPause, playerPlay, playerPrevious,
          playerProgressBar, playerSongName);
    }
    // Resolves the id left by the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
