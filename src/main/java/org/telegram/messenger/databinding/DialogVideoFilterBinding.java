/*
 * Binds the dialog_video_filter layout, whose root is an AnimatorFrameLayout, to eighteen typed
 * fields. The fields cover a content ConstraintLayout, four filterDuration views, two filterSize
 * views, four filterOpLine rows, the titles, a reset container with its text, and filterSure.
 * Callers either inflate the layout or pass an existing root to bind. bind fetches each child by
 * ID in the order the fields are declared. It then either builds the binding or throws on the
 * first absent ID.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.animator.AnimatorFrameLayout;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class DialogVideoFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot with its own type, so callers can use AnimatorFrameLayout methods on it
   * without a cast.
   */
  @NonNull
  private final AnimatorFrameLayout rootView;

  @NonNull
  public final ConstraintLayout filterContentRoot;

  /**
   * filterDuration1 to filterDuration4 are four independent fields, not a list. Code that treats
   * them as a group must keep its own index-to-view mapping. A fifth one would need a new field,
   * lookup and constructor argument; the same holds for the filterOpLine and filterSize fields.
   */
  @NonNull
  public final TextView filterDuration1;

  @NonNull
  public final TextView filterDuration2;

  @NonNull
  public final TextView filterDuration3;

  @NonNull
  public final TextView filterDuration4;

  @NonNull
  public final FakeBoldTextView filterDurationTitle;

  @NonNull
  public final LinearLayout filterOpLine1;

  @NonNull
  public final LinearLayout filterOpLine2;

  @NonNull
  public final LinearLayout filterOpLine3;

  @NonNull
  public final LinearLayout filterOpLine4;

  /**
   * filterReset is the FrameLayout and filterResetText a separate FakeBoldTextView with its own
   * ID; setting a listener or state on one does not set it on the other.
   */
  @NonNull
  public final FrameLayout filterReset;

  @NonNull
  public final FakeBoldTextView filterResetText;

  @NonNull
  public final TextView filterSize1;

  @NonNull
  public final TextView filterSize2;

  @NonNull
  public final TextView filterSizeCheckContent;

  @NonNull
  public final ImageView filterSizeCheckIcon;

  @NonNull
  public final FakeBoldTextView filterSizeTitle;

  @NonNull
  public final FakeBoldTextView filterSure;

  /**
   * Only bind calls this, with all eighteen views already null-checked. Several neighbouring
   * parameters share a type, such as four TextViews in a row, so a reordered argument still
   * compiles and binds the wrong view to a field.
   */
  private DialogVideoFilterBinding(@NonNull AnimatorFrameLayout rootView,
      @NonNull ConstraintLayout filterContentRoot, @NonNull TextView filterDuration1,
      @NonNull TextView filterDuration2, @NonNull TextView filterDuration3,
      @NonNull TextView filterDuration4, @NonNull FakeBoldTextView filterDurationTitle,
      @NonNull LinearLayout filterOpLine1, @NonNull LinearLayout filterOpLine2,
      @NonNull LinearLayout filterOpLine3, @NonNull LinearLayout filterOpLine4,
      @NonNull FrameLayout filterReset, @NonNull FakeBoldTextView filterResetText,
      @NonNull TextView filterSize1, @NonNull TextView filterSize2,
      @NonNull TextView filterSizeCheckContent, @NonNull ImageView filterSizeCheckIcon,
      @NonNull FakeBoldTextView filterSizeTitle, @NonNull FakeBoldTextView filterSure) {
    this.rootView = rootView;
    this.filterContentRoot = filterContentRoot;
    this.filterDuration1 = filterDuration1;
    this.filterDuration2 = filterDuration2;
    this.filterDuration3 = filterDuration3;
    this.filterDuration4 = filterDuration4;
    this.filterDurationTitle = filterDurationTitle;
    this.filterOpLine1 = filterOpLine1;
    this.filterOpLine2 = filterOpLine2;
    this.filterOpLine3 = filterOpLine3;
    this.filterOpLine4 = filterOpLine4;
    this.filterReset = filterReset;
    this.filterResetText = filterResetText;
    this.filterSize1 = filterSize1;
    this.filterSize2 = filterSize2;
    this.filterSizeCheckContent = filterSizeCheckContent;
    this.filterSizeCheckIcon = filterSizeCheckIcon;
    this.filterSizeTitle = filterSizeTitle;
    this.filterSure = filterSure;
  }

  @Override
  @NonNull
  public AnimatorFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root are not applied as
    // LayoutParams until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the returned view is the layout's root, which bind casts
    // to AnimatorFrameLayout; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_video_filter, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoFilterBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding that ID. Example: with
    // filter_duration_1 present and filter_duration_2 absent, the break comes at
    // filter_duration_2. filter_duration_3 onward are never checked, and only filter_duration_2 is
    // named in the exception.
    missingId: {
      // Lookups reach views at any depth below rootView, so this order follows the ID list, not
      // the nesting of the layout.
      id = R.id.filter_content_root;
      ConstraintLayout filterContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (filterContentRoot == null) {
        break missingId;
      }

      id = R.id.filter_duration_1;
      TextView filterDuration1 = ViewBindings.findChildViewById(rootView, id);
      if (filterDuration1 == null) {
        break missingId;
      }

      id = R.id.filter_duration_2;
      TextView filterDuration2 = ViewBindings.findChildViewById(rootView, id);
      if (filterDuration2 == null) {
        break missingId;
      }

      id = R.id.filter_duration_3;
      TextView filterDuration3 = ViewBindings.findChildViewById(rootView, id);
      if (filterDuration3 == null) {
        break missingId;
      }

      id = R.id.filter_duration_4;
      TextView filterDuration4 = ViewBindings.findChildViewById(rootView, id);
      if (filterDuration4 == null) {
        break missingId;
      }

      id = R.id.filter_duration_title;
      FakeBoldTextView filterDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterDurationTitle == null) {
        break missingId;
      }

      id = R.id.filter_op_line_1;
      LinearLayout filterOpLine1 = ViewBindings.findChildViewById(rootView, id);
      if (filterOpLine1 == null) {
        break missingId;
      }

      id = R.id.filter_op_line_2;
      LinearLayout filterOpLine2 = ViewBindings.findChildViewById(rootView, id);
      if (filterOpLine2 == null) {
        break missingId;
      }

      id = R.id.filter_op_line_3;
      LinearLayout filterOpLine3 = ViewBindings.findChildViewById(rootView, id);
      if (filterOpLine3 == null) {
        break missingId;
      }

      id = R.id.filter_op_line_4;
      LinearLayout filterOpLine4 = ViewBindings.findChildViewById(rootView, id);
      if (filterOpLine4 == null) {
        break missingId;
      }

      id = R.id.filter_reset;
      FrameLayout filterReset = ViewBindings.findChildViewById(rootView, id);
      if (filterReset == null) {
        break missingId;
      }

      id = R.id.filter_reset_text;
      FakeBoldTextView filterResetText = ViewBindings.findChildViewById(rootView, id);
      if (filterResetText == null) {
        break missingId;
      }

      id = R.id.filter_size_1;
      TextView filterSize1 = ViewBindings.findChildViewById(rootView, id);
      if (filterSize1 == null) {
        break missingId;
      }

      id = R.id.filter_size_2;
      TextView filterSize2 = ViewBindings.findChildViewById(rootView, id);
      if (filterSize2 == null) {
        break missingId;
      }

      id = R.id.filter_size_check_content;
      TextView filterSizeCheckContent = ViewBindings.findChildViewById(rootView, id);
      if (filterSizeCheckContent == null) {
        break missingId;
      }

      // The local's type fixes the cast made by the generic lookup; a view with this ID that is
      // not an ImageView fails with ClassCastException.
      id = R.id.filter_size_check_icon;
      ImageView filterSizeCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterSizeCheckIcon == null) {
        break missingId;
      }

      id = R.id.filter_size_title;
      FakeBoldTextView filterSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterSizeTitle == null) {
        break missingId;
      }

      id = R.id.filter_sure;
      FakeBoldTextView filterSure = ViewBindings.findChildViewById(rootView, id);
      if (filterSure == null) {
        break missingId;
      }

      // Assumes the layout's root is an AnimatorFrameLayout; any other root type fails here with
      // ClassCastException.
      return new DialogVideoFilterBinding((AnimatorFrameLayout) rootView, filterContentRoot,
          filterDuration1, filterDuration2, filterDuration3, filterDuration4, filterDurationTitle,
          filterOpLine1, filterOpLine2, filterOpLine3, filterOpLine4, filterReset, filterResetText,
          filterSize1, filterSize2, filterSizeCheckContent, filterSizeCheckIcon, filterSizeTitle,
          filterSure);
    }
    // Only reached through a break; getResourceName turns the int ID into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
