/*
 * Binds the views of the activity_privacy_detection layout: a back and title bar, score and
 * fix-score texts, a button frame, fix and return rows, a Lottie loading animation and a
 * RecyclerView. inflate builds the tree and passes its root to bind, which finds ten children by
 * id and wraps them with the root. The privacyBg field is not looked up: it is the root view
 * itself, so privacyBg and getRoot return the same ConstraintLayout. Any missing id makes bind
 * throw a NullPointerException naming the first one missing.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.telegram.messenger.R;

public final class ActivityPrivacyDetectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flButton;

  @NonNull
  public final FrameLayout flScore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llFix;

  @NonNull
  public final LinearLayout llReturn;

  @NonNull
  public final LottieAnimationView loadingLottie;

  /**
   * Same object as rootView; bind sets it from a cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout privacyBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvFixScore;

  @NonNull
  public final TextView tvScore;

  private ActivityPrivacyDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flButton, @NonNull FrameLayout flScore, @NonNull ImageView ivBack,
      @NonNull LinearLayout llFix, @NonNull LinearLayout llReturn,
      @NonNull LottieAnimationView loadingLottie, @NonNull ConstraintLayout privacyBg,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvFixScore, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.flButton = flButton;
    this.flScore = flScore;
    this.ivBack = ivBack;
    this.llFix = llFix;
    this.llReturn = llReturn;
    this.loadingLottie = loadingLottie;
    this.privacyBg = privacyBg;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvFixScore = tvFixScore;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the inflated view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here. If attaching is requested, it is done by addView, so the root handed
    // to bind is the inflated view.
    View root = inflater.inflate(R.layout.activity_privacy_detection, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyDetectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_button;
      FrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.fl_score;
      FrameLayout flScore = ViewBindings.findChildViewById(rootView, id);
      if (flScore == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_fix;
      LinearLayout llFix = ViewBindings.findChildViewById(rootView, id);
      if (llFix == null) {
        break missingId;
      }

      id = R.id.ll_return;
      LinearLayout llReturn = ViewBindings.findChildViewById(rootView, id);
      if (llReturn == null) {
        break missingId;
      }

      id = R.id.loading_lottie;
      // The view with this id must be a LottieAnimationView, or the assignment's cast fails.
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      // Taken from the root rather than searched, so no id is recorded for it. If the root is not
      // a ConstraintLayout, this line throws ClassCastException before the later lookups run,
      // instead of the missing-view exception.
      ConstraintLayout privacyBg = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_fix_score;
      TextView tvFixScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFixScore == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // rootView is cast again, producing the same object that privacyBg already holds.
      return new ActivityPrivacyDetectionBinding((ConstraintLayout) rootView, flButton, flScore,
          ivBack, llFix, llReturn, loadingLottie, privacyBg, recyclerView, rlTitle, tvFixScore,
          tvScore);
    }
    // Turns the int id left by the failed lookup into its resource name for the message. For
    // example, if tv_fix_score is missing, tv_score is never looked up and tv_fix_score is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
