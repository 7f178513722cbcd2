/*
 * Wraps the dialog_video_time_set layout, a FrameLayout root with eight required children. These
 * are cancel and confirm TextViews, four LeftCheckBoxRightTextView views optino1 to optino4, an
 * option_root ConstraintLayout and a FakeBoldTextView recordPeriod. Inflating delegates to bind,
 * which resolves each child by ID and fails on the first one absent.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.LeftCheckBoxRightTextView;

import org.telegram.messenger.R;

public final class DialogVideoTimeSetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * optino1 to optino4 are four separate fields with no shared checked state in this binding; any
   * rule between them, such as keeping one chosen, is up to the caller.
   */
  @NonNull
  public final LeftCheckBoxRightTextView optino1;

  @NonNull
  public final LeftCheckBoxRightTextView optino2;

  @NonNull
  public final LeftCheckBoxRightTextView optino3;

  @NonNull
  public final LeftCheckBoxRightTextView optino4;

  @NonNull
  public final ConstraintLayout optionRoot;

  @NonNull
  public final FakeBoldTextView recordPeriod;

  /**
   * Only bind calls this, after every lookup succeeded. The four LeftCheckBoxRightTextView
   * parameters sit next to each other, so swapping two still compiles but crosses optino fields.
   */
  private DialogVideoTimeSetBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull LeftCheckBoxRightTextView optino1,
      @NonNull LeftCheckBoxRightTextView optino2, @NonNull LeftCheckBoxRightTextView optino3,
      @NonNull LeftCheckBoxRightTextView optino4, @NonNull ConstraintLayout optionRoot,
      @NonNull FakeBoldTextView recordPeriod) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.optino1 = optino1;
    this.optino2 = optino2;
    this.optino3 = optino3;
    this.optino4 = optino4;
    this.optionRoot = optionRoot;
    this.recordPeriod = recordPeriod;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's own FrameLayout root. A non-null
    // parent still sets its LayoutParams, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_video_time_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoTimeSetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding that ID: if optino_3 is absent, id equals
    // R.id.optino_3 at the break, and optino_4, option_root and record_period are never looked up.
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

      id = R.id.optino_1;
      LeftCheckBoxRightTextView optino1 = ViewBindings.findChildViewById(rootView, id);
      if (optino1 == null) {
        break missingId;
      }

      id = R.id.optino_2;
      LeftCheckBoxRightTextView optino2 = ViewBindings.findChildViewById(rootView, id);
      if (optino2 == null) {
        break missingId;
      }

      id = R.id.optino_3;
      LeftCheckBoxRightTextView optino3 = ViewBindings.findChildViewById(rootView, id);
      if (optino3 == null) {
        break missingId;
      }

      id = R.id.optino_4;
      LeftCheckBoxRightTextView optino4 = ViewBindings.findChildViewById(rootView, id);
      if (optino4 == null) {
        break missingId;
      }

      id = R.id.option_root;
      ConstraintLayout optionRoot = ViewBindings.findChildViewById(rootView, id);
      if (optionRoot == null) {
        break missingId;
      }

      id = R.id.record_period;
      FakeBoldTextView recordPeriod = ViewBindings.findChildViewById(rootView, id);
      if (recordPeriod == null) {
        break missingId;
      }

      // Assumes the layout's root is a FrameLayout; another root type fails here with
      // ClassCastException.
      return new DialogVideoTimeSetBinding((FrameLayout) rootView, cancel, confirm, optino1,
          optino2, optino3, optino4, optionRoot, recordPeriod);
    }
    // Reached only through a break; the resource name, of the form package:id/entry, is appended
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
