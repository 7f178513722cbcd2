/*
 * Keeps the avatar, divider and bold name views of the view_unit layout in final fields next to
 * the root view. bind looks each ID up under the root and builds the binding only when all three
 * are found, otherwise it throws. inflate adds the layout to a parent and binds from that parent.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import java.util.Objects;

import org.telegram.messenger.regular.R;
import org.telegram.ui.Components.BackupImageView;

public final class ViewUnitBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BackupImageView unitAvatar;

  @NonNull
  public final View unitDivider;

  @NonNull
  public final FakeBoldTextView unitName;

  private ViewUnitBinding(@NonNull View rootView, @NonNull BackupImageView unitAvatar,
      @NonNull View unitDivider, @NonNull FakeBoldTextView unitName) {
    this.rootView = rootView;
    this.unitAvatar = unitAvatar;
    this.unitDivider = unitDivider;
    this.unitName = unitName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unit_avatar;
      BackupImageView unitAvatar = ViewBindings.findChildViewById(rootView, id);
      if (unitAvatar == null) {
        break missingId;
      }

      id = R.id.unit_divider;
      // The divider is held as a plain View, so any view class with this ID satisfies the lookup.
      View unitDivider = ViewBindings.findChildViewById(rootView, id);
      if (unitDivider == null) {
        break missingId;
      }

      id = R.id.unit_name;
      FakeBoldTextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      return new ViewUnitBinding((View) rootView, unitAvatar, unitDivider, unitName);
    }
    // Reached only after a break, with id still set to the lookup that failed. For example, if
    // unit_divider is absent, the message reports unit_divider and unit_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewUnitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_unit, parent);
    return ViewUnitBinding.bind(parent);
  }
}
