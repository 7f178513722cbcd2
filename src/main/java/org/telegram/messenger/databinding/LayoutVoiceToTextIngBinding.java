/*
 * Binds the views of one layout resource to typed fields. inflate builds the tree from
 * R.layout.layout_voice_to_text_ing and hands its root to bind. bind looks up each required child
 * by id and passes all of them to the private constructor. The fields are final and set once, so a
 * binding exposes the same view objects for its whole life. bind needs the root to be a
 * ConstraintLayout holding all seven ids; if any lookup fails it throws before an instance exists,
 * so callers never see a half-filled binding.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.telegram.messenger.R;

public final class LayoutVoiceToTextIngBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ScrollView messageTextParent;

  @NonNull
  public final EditText messageTextView;

  @NonNull
  public final LottieAnimationView voiceAnim;

  @NonNull
  public final TextView voiceToTextIng;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view, yet it must still be found by
   * id like the rest or bind fails.
   */
  @NonNull
  public final Group voiceToTextIngGroup;

  private LayoutVoiceToTextIngBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ConstraintLayout content,
      @NonNull ScrollView messageTextParent, @NonNull EditText messageTextView,
      @NonNull LottieAnimationView voiceAnim, @NonNull TextView voiceToTextIng,
      @NonNull Group voiceToTextIngGroup) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.messageTextParent = messageTextParent;
    this.messageTextView = messageTextView;
    this.voiceAnim = voiceAnim;
    this.voiceToTextIng = voiceToTextIng;
    this.voiceToTextIngGroup = voiceToTextIngGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceToTextIngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceToTextIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view. The add happens below only when asked, and before bind, so the lookups run on the
    // same tree either way.
    View root = inflater.inflate(R.layout.layout_voice_to_text_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceToTextIngBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // The labeled block acts as a single exit: each failed lookup breaks out to the throw below,
    // while success returns from inside, so code after the block runs only on failure. Lookups run
    // in field order, so if both arrow and voice_anim are missing, the message names arrow.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.messageTextParent;
      ScrollView messageTextParent = ViewBindings.findChildViewById(rootView, id);
      if (messageTextParent == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      EditText messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.voice_anim;
      LottieAnimationView voiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnim == null) {
        break missingId;
      }

      id = R.id.voice_to_text_ing;
      TextView voiceToTextIng = ViewBindings.findChildViewById(rootView, id);
      if (voiceToTextIng == null) {
        break missingId;
      }

      id = R.id.voice_to_text_ing_group;
      Group voiceToTextIngGroup = ViewBindings.findChildViewById(rootView, id);
      if (voiceToTextIngGroup == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child was found.
      return new LayoutVoiceToTextIngBinding((ConstraintLayout) rootView, arrow, content,
          messageTextParent, messageTextView, voiceAnim, voiceToTextIng, voiceToTextIngGroup);
    }
    // id still holds the lookup that broke the block; getResourceName turns it into the
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
