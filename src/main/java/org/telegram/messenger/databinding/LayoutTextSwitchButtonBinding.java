/*
 * Wraps a two-child layout, a bold text label beside a SettingSwitchView toggle inside a
 * ConstraintLayout, in a typed object. Inflating and binding an existing view both go through
 * bind. bind builds the object only after both children are found, so callers can use leftText and
 * toggle without null checks.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.widget.SettingSwitchView;

import org.telegram.messenger.R;

public final class LayoutTextSwitchButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FakeBoldTextView leftText;

  @NonNull
  public final SettingSwitchView toggle;

  /**
   * Private, so instances are created only by bind once both children exist.
   */
  private LayoutTextSwitchButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FakeBoldTextView leftText, @NonNull SettingSwitchView toggle) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutTextSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is left to addView so it happens at
    // most once. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_text_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextSwitchButtonBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.left_text;
      FakeBoldTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      // If left_text was found but this lookup fails, id still equals R.id.toggle when the block
      // is left, so the error names the toggle resource.
      id = R.id.toggle;
      SettingSwitchView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both children are found, so a root of another
      // type throws ClassCastException here.
      return new LayoutTextSwitchButtonBinding((ConstraintLayout) rootView, leftText, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
