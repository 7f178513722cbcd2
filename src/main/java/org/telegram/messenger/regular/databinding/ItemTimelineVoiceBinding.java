/*
 * Holds typed view references for R.layout.item_timeline_voice: an ImageView and two TextViews
 * under a ConstraintLayout root. Callers get an instance from either inflate overload, or from
 * bind on a tree that is already inflated. Both paths run the same required-view checks, in the
 * order icon_play, music_title, voice_time.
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

public final class ItemTimelineVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final TextView musicTitle;

  @NonNull
  public final TextView voiceTime;

  private ItemTimelineVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconPlay,
      @NonNull TextView musicTitle, @NonNull TextView voiceTime) {
    this.rootView = rootView;
    this.iconPlay = iconPlay;
    this.musicTitle = musicTitle;
    this.voiceTime = voiceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent and no attachment; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater derive layout params from it, while
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.item_timeline_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the constructor and falls through to the throw,
    // with id holding the ID whose lookup returned null.
    missingId: {
      id = R.id.icon_play;
      ImageView iconPlay = ViewBindings.findChildViewById(rootView, R.id.icon_play);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.music_title;
      TextView musicTitle = ViewBindings.findChildViewById(rootView, R.id.music_title);
      if (musicTitle == null) {
        break missingId;
      }

      id = R.id.voice_time;
      TextView voiceTime = ViewBindings.findChildViewById(rootView, R.id.voice_time);
      if (voiceTime == null) {
        break missingId;
      }

      return new ItemTimelineVoiceBinding((ConstraintLayout) rootView, iconPlay, musicTitle,
          voiceTime);
    }
    // getResourceName turns the int ID into its package:type/entry name, so a missing voice_time
    // is reported as ending in id/voice_time rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
