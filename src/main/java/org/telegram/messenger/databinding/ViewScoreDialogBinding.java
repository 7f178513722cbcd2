/*
 * Binds the view_score_dialog layout: a ConstraintLayout root holding a LinearLayout content area,
 * five star ImageViews numbered 0 to 4, and two text views. inflate creates the layout detached,
 * attaches it only on request, and hands the new root to bind. bind checks all eight children in
 * the order they are declared, so a missing view fails before any binding exists. The private
 * constructor then stores them in final public fields for the caller to read.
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

import org.telegram.messenger.R;

public final class ViewScoreDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout found by id below the root; it is a different view from the ConstraintLayout
   * root.
   */
  @NonNull
  public final LinearLayout scoreContentRoot;

  /**
   * The five star fields are separate ImageViews, not an array; code that walks them by index has
   * to name each of scoreStar0 through scoreStar4.
   */
  @NonNull
  public final ImageView scoreStar0;

  @NonNull
  public final ImageView scoreStar1;

  @NonNull
  public final ImageView scoreStar2;

  @NonNull
  public final ImageView scoreStar3;

  @NonNull
  public final ImageView scoreStar4;

  @NonNull
  public final TextView scoreSure;

  @NonNull
  public final TextView scoreTitle;

  private ViewScoreDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout scoreContentRoot, @NonNull ImageView scoreStar0,
      @NonNull ImageView scoreStar1, @NonNull ImageView scoreStar2, @NonNull ImageView scoreStar3,
      @NonNull ImageView scoreStar4, @NonNull TextView scoreSure, @NonNull TextView scoreTitle) {
    this.rootView = rootView;
    this.scoreContentRoot = scoreContentRoot;
    this.scoreStar0 = scoreStar0;
    this.scoreStar1 = scoreStar1;
    this.scoreStar2 = scoreStar2;
    this.scoreStar3 = scoreStar3;
    this.scoreStar4 = scoreStar4;
    this.scoreSure = scoreSure;
    this.scoreTitle = scoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which is the only valid way to skip a parent
    // since attaching needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, which
    // is what bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_score_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScoreDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.score_content_root;
      LinearLayout scoreContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (scoreContentRoot == null) {
        break missingId;
      }

      // The stars are checked in index order, so when several are missing the error names the
      // lowest one, for example score_star_2 when stars 2 and 3 are both absent.
      id = R.id.score_star_0;
      ImageView scoreStar0 = ViewBindings.findChildViewById(rootView, id);
      if (scoreStar0 == null) {
        break missingId;
      }

      id = R.id.score_star_1;
      ImageView scoreStar1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreStar1 == null) {
        break missingId;
      }

      id = R.id.score_star_2;
      ImageView scoreStar2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreStar2 == null) {
        break missingId;
      }

      id = R.id.score_star_3;
      ImageView scoreStar3 = ViewBindings.findChildViewById(rootView, id);
      if (scoreStar3 == null) {
        break missingId;
      }

      id = R.id.score_star_4;
      ImageView scoreStar4 = ViewBindings.findChildViewById(rootView, id);
      if (scoreStar4 == null) {
        break missingId;
      }

      id = R.id.score_sure;
      TextView scoreSure = ViewBindings.findChildViewById(rootView, id);
      if (scoreSure == null) {
        break missingId;
      }

      id = R.id.score_title;
      TextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewScoreDialogBinding((ConstraintLayout) rootView, scoreContentRoot, scoreStar0,
          scoreStar1, scoreStar2, scoreStar3, scoreStar4, scoreSure, scoreTitle);
    }
    // id still holds the last id assigned before the break, which is the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
