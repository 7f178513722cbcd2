/*
 * Binds the voice-recording bottom sheet layout: a ConstraintLayout root plus eighteen required
 * child views, among them custom RecordIngView, RecordCancelView, RecordFinishedView and
 * RecordVoice2TextView children and a LottieAnimationView. The inflate overloads create the view
 * tree, attach it to a parent if asked, and hand the root to bind. bind looks up each child by id
 * and builds the binding only when every one is present. Callers then reach the views through the
 * public final fields and use getRoot to place the sheet on screen.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lanmerex.record.RecordCancelView;
import com.lanmerex.record.RecordFinishedView;
import com.lanmerex.record.RecordIngView;
import com.lanmerex.record.RecordVoice2TextView;
import com.lanmerex.view.TopIconBottomTextView;

import org.telegram.messenger.R;

public final class LayoutRecordBottomSheetBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout because bind casts the root to that type, so getRoot can return
   * it without another cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomVoice;

  @NonNull
  public final TextView bottomVoiceDesc;

  @NonNull
  public final ImageView btOnce;

  @NonNull
  public final TopIconBottomTextView cancelVoice2;

  @NonNull
  public final RecordIngView centerTip;

  @NonNull
  public final RecordFinishedView centerTipRecordFinish;

  @NonNull
  public final TextView keepRecordDesc;

  @NonNull
  public final RecordCancelView leftTip;

  @NonNull
  public final ImageView lockVoice;

  @NonNull
  public final RecordVoice2TextView rightTip;

  @NonNull
  public final TextView send;

  @NonNull
  public final TopIconBottomTextView sendOrigVoice;

  @NonNull
  public final TextView voice2textTips;

  @NonNull
  public final ImageView voiceCancel;

  @NonNull
  public final TextView voiceCancelDesc;

  @NonNull
  public final LottieAnimationView voiceToText;

  @NonNull
  public final TextView voiceToTextDesc;

  @NonNull
  public final TextView voiceToTextFailureTips;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the arguments
   * follow the same order as the fields.
   */
  private LayoutRecordBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomVoice, @NonNull TextView bottomVoiceDesc, @NonNull ImageView btOnce,
      @NonNull TopIconBottomTextView cancelVoice2, @NonNull RecordIngView centerTip,
      @NonNull RecordFinishedView centerTipRecordFinish, @NonNull TextView keepRecordDesc,
      @NonNull RecordCancelView leftTip, @NonNull ImageView lockVoice,
      @NonNull RecordVoice2TextView rightTip, @NonNull TextView send,
      @NonNull TopIconBottomTextView sendOrigVoice, @NonNull TextView voice2textTips,
      @NonNull ImageView voiceCancel, @NonNull TextView voiceCancelDesc,
      @NonNull LottieAnimationView voiceToText, @NonNull TextView voiceToTextDesc,
      @NonNull TextView voiceToTextFailureTips) {
    this.rootView = rootView;
    this.bottomVoice = bottomVoice;
    this.bottomVoiceDesc = bottomVoiceDesc;
    this.btOnce = btOnce;
    this.cancelVoice2 = cancelVoice2;
    this.centerTip = centerTip;
    this.centerTipRecordFinish = centerTipRecordFinish;
    this.keepRecordDesc = keepRecordDesc;
    this.leftTip = leftTip;
    this.lockVoice = lockVoice;
    this.rightTip = rightTip;
    this.send = send;
    this.sendOrigVoice = sendOrigVoice;
    this.voice2textTips = voice2textTips;
    this.voiceCancel = voiceCancel;
    this.voiceCancelDesc = voiceCancelDesc;
    this.voiceToText = voiceToText;
    this.voiceToTextDesc = voiceToTextDesc;
    this.voiceToTextFailureTips = voiceToTextFailureTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static LayoutRecordBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static LayoutRecordBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attach set to false so the inflater can still build LayoutParams for the
    // root from that parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_record_bottom_sheet, parent, false);
    if (attachToParent) {
      // Adding the view here, rather than through the inflater, keeps root as the inflated sheet
      // itself; an attaching inflate would return the parent, which is not what bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordBottomSheetBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; the labeled block below exits with it still set when a
    // child is missing.
    int id;
    // Each lookup in this block either yields its view or breaks out, so reaching the constructor
    // call means all eighteen were found.
    missingId: {
      id = R.id.bottom_voice;
      ImageView bottomVoice = ViewBindings.findChildViewById(rootView, id);
      if (bottomVoice == null) {
        break missingId;
      }

      id = R.id.bottom_voice_desc;
      TextView bottomVoiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (bottomVoiceDesc == null) {
        break missingId;
      }

      id = R.id.bt_once;
      ImageView btOnce = ViewBindings.findChildViewById(rootView, id);
      if (btOnce == null) {
        break missingId;
      }

      id = R.id.cancel_voice2;
      TopIconBottomTextView cancelVoice2 = ViewBindings.findChildViewById(rootView, id);
      if (cancelVoice2 == null) {
        break missingId;
      }

      id = R.id.centerTip;
      RecordIngView centerTip = ViewBindings.findChildViewById(rootView, id);
      if (centerTip == null) {
        break missingId;
      }

      id = R.id.centerTipRecordFinish;
      RecordFinishedView centerTipRecordFinish = ViewBindings.findChildViewById(rootView, id);
      if (centerTipRecordFinish == null) {
        break missingId;
      }

      id = R.id.keep_record_desc;
      TextView keepRecordDesc = ViewBindings.findChildViewById(rootView, id);
      if (keepRecordDesc == null) {
        break missingId;
      }

      id = R.id.leftTip;
      RecordCancelView leftTip = ViewBindings.findChildViewById(rootView, id);
      if (leftTip == null) {
        break missingId;
      }

      id = R.id.lock_voice;
      ImageView lockVoice = ViewBindings.findChildViewById(rootView, id);
      if (lockVoice == null) {
        break missingId;
      }

      id = R.id.rightTip;
      RecordVoice2TextView rightTip = ViewBindings.findChildViewById(rootView, id);
      if (rightTip == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_orig_voice;
      TopIconBottomTextView sendOrigVoice = ViewBindings.findChildViewById(rootView, id);
      if (sendOrigVoice == null) {
        break missingId;
      }

      id = R.id.voice2text_tips;
      TextView voice2textTips = ViewBindings.findChildViewById(rootView, id);
      if (voice2textTips == null) {
        break missingId;
      }

      id = R.id.voice_cancel;
      ImageView voiceCancel = ViewBindings.findChildViewById(rootView, id);
      if (voiceCancel == null) {
        break missingId;
      }

      id = R.id.voice_cancel_desc;
      TextView voiceCancelDesc = ViewBindings.findChildViewById(rootView, id);
      if (voiceCancelDesc == null) {
        break missingId;
      }

      id = R.id.voice_to_text;
      LottieAnimationView voiceToText = ViewBindings.findChildViewById(rootView, id);
      if (voiceToText == null) {
        break missingId;
      }

      id = R.id.voice_to_text_desc;
      TextView voiceToTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (voiceToTextDesc == null) {
        break missingId;
      }

      id = R.id.voice_to_text_failure_tips;
      TextView voiceToTextFailureTips = ViewBindings.findChildViewById(rootView, id);
      if (voiceToTextFailureTips == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all children are found. A root of any other type
      // makes it throw ClassCastException instead of the missing-view error.
      return new LayoutRecordBottomSheetBinding((ConstraintLayout) rootView, bottomVoice,
          bottomVoiceDesc, btOnce, cancelVoice2, centerTip, centerTipRecordFinish, keepRecordDesc,
          leftTip, lockVoice, rightTip, send, sendOrigVoice, voice2textTips, voiceCancel,
          voiceCancelDesc, voiceToText, voiceToTextDesc, voiceToTextFailureTips);
    }
    // Example: if bottom_voice and bottom_voice_desc are found but bt_once is not, the break
    // leaves id equal to R.id.bt_once. The message then ends with that resource's full name, even
    // if later ids are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
