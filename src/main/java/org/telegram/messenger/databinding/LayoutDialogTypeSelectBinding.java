/*
 * Binds the layout_dialog_type_select layout to typed fields: its RoundConstraintLayout root, one
 * ImageView and two TextViews. Both inflate methods finish in bind. bind checks the three ids in
 * order and either builds the binding or throws a NullPointerException with the resource name of
 * the first missing id.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.roundview.RoundConstraintLayout;

import org.telegram.messenger.R;
import org.telegram.messenger.R;

public final class LayoutDialogTypeSelectBinding implements ViewBinding {
  /**
   * getRoot returns this as a RoundConstraintLayout, so callers get the concrete root type without
   * casting.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView icTypeSelect;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private LayoutDialogTypeSelectBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView icTypeSelect, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icTypeSelect = icTypeSelect;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; when attaching
    // is asked for, addView below does it.
    View root = inflater.inflate(R.layout.layout_dialog_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTypeSelectBinding bind(@NonNull View rootView) {
    int id;
    // If ic_type_select is present but subTitle is not, the second step breaks with id set to
    // R.id.subTitle, and title is never looked up.
    missingId: {
      id = R.id.ic_type_select;
      ImageView icTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (icTypeSelect == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires rootView to be a RoundConstraintLayout; any other root type makes this cast
      // throw.
      return new LayoutDialogTypeSelectBinding((RoundConstraintLayout) rootView, icTypeSelect,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
