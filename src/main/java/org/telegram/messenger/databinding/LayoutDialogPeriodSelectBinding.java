/*
 * Binds the seven child views of layout_dialog_period_select, whose root is a ConstraintLayout, to
 * final fields. Inflating through either inflate method ends in bind. bind looks up every id in a
 * fixed order and builds the binding only if all are present; otherwise it throws a
 * NullPointerException that names the first missing id.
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

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.LeftCheckBoxRightTextView;

import org.telegram.messenger.R;

public final class LayoutDialogPeriodSelectBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which must be a ConstraintLayout; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * A second ConstraintLayout, found by id below the root and separate from rootView.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final LeftCheckBoxRightTextView inFourteenDays;

  @NonNull
  public final LeftCheckBoxRightTextView inSevenDays;

  @NonNull
  public final LeftCheckBoxRightTextView inThirtyDays;

  @NonNull
  public final FakeBoldTextView recordPeriod;

  /**
   * Private, so every instance comes from bind with all seven views already found and non-null.
   */
  private LayoutDialogPeriodSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull ConstraintLayout contentRoot,
      @NonNull LeftCheckBoxRightTextView inFourteenDays,
      @NonNull LeftCheckBoxRightTextView inSevenDays,
      @NonNull LeftCheckBoxRightTextView inThirtyDays, @NonNull FakeBoldTextView recordPeriod) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.contentRoot = contentRoot;
    this.inFourteenDays = inFourteenDays;
    this.inSevenDays = inSevenDays;
    this.inThirtyDays = inThirtyDays;
    this.recordPeriod = recordPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPeriodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. It receives the root only when
   * attachToParent is true, and in that case it must be non-null.
   */
  @NonNull
  public static LayoutDialogPeriodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_period_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPeriodSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. If both confirm and record_period are missing, the break
    // after confirm leaves id at R.id.confirm, so only that name appears in the message.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content_root;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.in_fourteen_days;
      LeftCheckBoxRightTextView inFourteenDays = ViewBindings.findChildViewById(rootView, id);
      if (inFourteenDays == null) {
        break missingId;
      }

      id = R.id.in_seven_days;
      LeftCheckBoxRightTextView inSevenDays = ViewBindings.findChildViewById(rootView, id);
      if (inSevenDays == null) {
        break missingId;
      }

      id = R.id.in_thirty_days;
      LeftCheckBoxRightTextView inThirtyDays = ViewBindings.findChildViewById(rootView, id);
      if (inThirtyDays == null) {
        break missingId;
      }

      id = R.id.record_period;
      FakeBoldTextView recordPeriod = ViewBindings.findChildViewById(rootView, id);
      if (recordPeriod == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown here, after all the lookups have succeeded.
      return new LayoutDialogPeriodSelectBinding((ConstraintLayout) rootView, cancel, confirm,
          contentRoot, inFourteenDays, inSevenDays, inThirtyDays, recordPeriod);
    }
    // Uses the resource name so the message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
