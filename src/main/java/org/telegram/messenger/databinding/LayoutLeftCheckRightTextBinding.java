/*
 * Binds a row layout whose ConstraintLayout root holds a RadioButton and a TextView title. The
 * inflate overloads inflate R.layout.layout_left_check_right_text and pass the root to bind. bind
 * finds both children by id before it builds the binding, so a returned instance always has both
 * fields set, and a layout lacking either id produces a NullPointerException naming it.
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

import org.telegram.messenger.R;
import org.telegram.messenger.R;
import org.telegram.ui.Components.RadioButton;

public final class LayoutLeftCheckRightTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton checkbox;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances are created only by bind once checkbox and title are both found.
   */
  private LayoutLeftCheckRightTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton checkbox, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeftCheckRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeftCheckRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so that the returned view is the layout root. Attaching is done
    // separately when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_left_check_right_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeftCheckRightTextBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view id that was not found.
    int id;
    missingId: {
      // checkbox is looked up before title. If both are absent, id still holds R.id.checkbox when
      // the block is left, so the error names checkbox.
      id = R.id.checkbox;
      RadioButton checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type throws ClassCastException at this
      // cast.
      return new LayoutLeftCheckRightTextBinding((ConstraintLayout) rootView, checkbox, title);
    }
    // Converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
