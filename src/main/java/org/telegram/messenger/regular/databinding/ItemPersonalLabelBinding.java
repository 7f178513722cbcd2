/*
 * Binds the item_personal_label layout, whose ConstraintLayout root must contain a divider view, a
 * labelName TextView and a selectBox CheckBox. bind finds the three in that order and throws for
 * the first one missing. The inflate overloads only create the view and delegate to bind, so a
 * holder always has all three fields set.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class ItemPersonalLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final CheckBox selectBox;

  /**
   * Private so that bind is the only way to get an instance, which keeps the non-null guarantee on
   * every field.
   */
  private ItemPersonalLabelBinding(@NonNull ConstraintLayout rootView, @NonNull View divideLine,
      @NonNull TextView labelName, @NonNull CheckBox selectBox) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.labelName = labelName;
    this.selectBox = selectBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for error reporting: with both divide_line and select_box missing, the
      // break fires at divide_line and only that name appears in the exception.
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.select_box;
      CheckBox selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      return new ItemPersonalLabelBinding((ConstraintLayout) rootView, divideLine, labelName,
          selectBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
