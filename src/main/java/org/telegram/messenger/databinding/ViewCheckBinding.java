/*
 * Binds a check row made of a RadioButton, a description TextView and a bold title. The layout's
 * views are inflated straight into a caller-given parent rather than under a root of their own.
 * inflate requires a non-null parent, adds the layout to it and then binds against that parent. As
 * a result getRoot returns the caller's container. bind fails with a NullPointerException naming
 * the first of the three ids it cannot find.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;
import org.telegram.messenger.R;
import org.telegram.ui.Components.RadioButton;

public final class ViewCheckBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton checkButton;

  @NonNull
  public final TextView checkDesc;

  @NonNull
  public final FakeBoldTextView checkTitle;

  private ViewCheckBinding(@NonNull View rootView, @NonNull RadioButton checkButton,
      @NonNull TextView checkDesc, @NonNull FakeBoldTextView checkTitle) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.checkDesc = checkDesc;
    this.checkTitle = checkTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout needs a container to be added to.
   */
  @NonNull
  public static ViewCheckBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then receives
    // parent itself. Each call adds another set of the layout's views to the same parent.
    inflater.inflate(R.layout.view_check, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup covers every descendant of the root's children. When the root is a caller's
      // parent, views it already held are searched as well. The order is check_button, check_desc,
      // check_title.
      id = R.id.check_button;
      RadioButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.check_desc;
      TextView checkDesc = ViewBindings.findChildViewById(rootView, id);
      if (checkDesc == null) {
        break missingId;
      }

      id = R.id.check_title;
      FakeBoldTextView checkTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, which fits any View, including the parent passed from
      // inflate.
      return new ViewCheckBinding(rootView, checkButton, checkDesc, checkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
