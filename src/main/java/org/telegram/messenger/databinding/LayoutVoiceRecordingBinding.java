/*
 * Binds layout_voice_recording, whose ConstraintLayout root holds a nested ConstraintLayout, a
 * TextView and a Lottie animation view, to typed fields. inflate builds the tree and passes the
 * root to bind. bind checks the three children in the order content, timeText, voice_anim and
 * throws a NullPointerException naming the first one missing.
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

import com.airbnb.lottie.LottieAnimationView;

import org.telegram.messenger.R;

public final class LayoutVoiceRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Looked up from R.id.timeText; unlike voiceAnim, its id and field name are spelled the same.
   */
  @NonNull
  public final TextView timeText;

  @NonNull
  public final LottieAnimationView voiceAnim;

  private LayoutVoiceRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView timeText,
      @NonNull LottieAnimationView voiceAnim) {
    this.rootView = rootView;
    this.content = content;
    this.timeText = timeText;
    this.voiceAnim = voiceAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent. This is
    // what lets bind cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_voice_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceRecordingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.voice_anim;
      LottieAnimationView voiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnim == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and it runs only after all
      // three children are found.
      return new LayoutVoiceRecordingBinding((ConstraintLayout) rootView, content, timeText,
          voiceAnim);
    }
    // If both timeText and voice_anim are missing, only timeText is named, because the block
    // breaks out at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
