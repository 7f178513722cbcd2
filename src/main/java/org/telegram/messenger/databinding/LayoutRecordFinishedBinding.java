/*
 * Binds layout_record_finished, a ConstraintLayout root with seven required children, including a
 * nested ConstraintLayout, a play button image, a time label, an empty-result label and a
 * SeekBarWaveformView. inflate builds the tree and passes its root to bind, which resolves each
 * child by id and throws if any is absent. The public fields then give callers direct access to
 * those views.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.record.SeekBarWaveformView;

import org.telegram.messenger.R;

public final class LayoutRecordFinishedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * A second ConstraintLayout inside the root; it is found by id and is a different view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView emptyResult;

  @NonNull
  public final ImageView playBt;

  @NonNull
  public final LinearLayout recordFinishGroup;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final SeekBarWaveformView voiceWave;

  private LayoutRecordFinishedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ConstraintLayout content, @NonNull TextView emptyResult, @NonNull ImageView playBt,
      @NonNull LinearLayout recordFinishGroup, @NonNull TextView timeText,
      @NonNull SeekBarWaveformView voiceWave) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.emptyResult = emptyResult;
    this.playBt = playBt;
    this.recordFinishGroup = recordFinishGroup;
    this.timeText = timeText;
    this.voiceWave = voiceWave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload, equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static LayoutRecordFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true while parent is null, this throws NullPointerException at addView.
   * With false, parent only informs the root's LayoutParams.
   */
  @NonNull
  public static LayoutRecordFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_record_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordFinishedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, arrow first and voice_wave last, and the first null stops the
    // search.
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

      id = R.id.empty_result;
      TextView emptyResult = ViewBindings.findChildViewById(rootView, id);
      if (emptyResult == null) {
        break missingId;
      }

      id = R.id.play_bt;
      ImageView playBt = ViewBindings.findChildViewById(rootView, id);
      if (playBt == null) {
        break missingId;
      }

      id = R.id.record_finish_group;
      LinearLayout recordFinishGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordFinishGroup == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.voice_wave;
      SeekBarWaveformView voiceWave = ViewBindings.findChildViewById(rootView, id);
      if (voiceWave == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. rootView is cast here, so a root that is
      // not a ConstraintLayout fails with ClassCastException.
      return new LayoutRecordFinishedBinding((ConstraintLayout) rootView, arrow, content,
          emptyResult, playBt, recordFinishGroup, timeText, voiceWave);
    }
    // For instance, with play_bt absent, the three earlier lookups succeed and id is left at
    // R.id.play_bt. The thrown message is "Missing required view with ID: " followed by that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
