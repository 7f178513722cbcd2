/*
 * Binds the four views of the view_setting_account layout, an avatar, two bold text views and an
 * image, to final fields. bind resolves the IDs in the order avatar, des, expend, name and stops
 * at the first that is absent. inflate attaches the layout to a parent and binds from that parent,
 * which then becomes the binding's root.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import java.util.Objects;

import org.telegram.messenger.regular.R;
import org.telegram.ui.Components.BackupImageView;

public final class ViewSettingAccountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BackupImageView accountAvatar;

  @NonNull
  public final FakeBoldTextView accountDes;

  @NonNull
  public final ImageView accountExpend;

  @NonNull
  public final FakeBoldTextView accountName;

  /**
   * Private, so an instance exists only once every field has been resolved to a non-null view.
   */
  private ViewSettingAccountBinding(@NonNull View rootView,
      @NonNull BackupImageView accountAvatar, @NonNull FakeBoldTextView accountDes,
      @NonNull ImageView accountExpend, @NonNull FakeBoldTextView accountName) {
    this.rootView = rootView;
    this.accountAvatar = accountAvatar;
    this.accountDes = accountDes;
    this.accountExpend = accountExpend;
    this.accountName = accountName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingAccountBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so only one missing ID is reported per call: if
    // both des and name were missing, only account_des would appear in the error.
    int id;
    missingId: {
      id = R.id.account_avatar;
      BackupImageView accountAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accountAvatar == null) {
        break missingId;
      }

      id = R.id.account_des;
      FakeBoldTextView accountDes = ViewBindings.findChildViewById(rootView, id);
      if (accountDes == null) {
        break missingId;
      }

      id = R.id.account_expend;
      ImageView accountExpend = ViewBindings.findChildViewById(rootView, id);
      if (accountExpend == null) {
        break missingId;
      }

      id = R.id.account_name;
      FakeBoldTextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      return new ViewSettingAccountBinding((View) rootView, accountAvatar, accountDes,
          accountExpend, accountName);
    }
    // The resource name comes from the root's own resources, so the message names the ID as
    // registered in the app.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_setting_account, parent);
    return ViewSettingAccountBinding.bind(parent);
  }
}
