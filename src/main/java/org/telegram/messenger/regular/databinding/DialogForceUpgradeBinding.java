/*
 * Binds the dialog_force_upgrade layout's icon, two button texts, guideline and three text views
 * to typed final fields, so callers never search the view tree themselves. Both inflate overloads
 * build the tree and pass it to bind. bind looks up seven children by id in a fixed order and
 * throws on the first one that is absent. Only when all seven are found does it wrap them, with
 * the ConstraintLayout root, in a new instance.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

/**
 * @noinspection ALL
 */
public final class DialogForceUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView btnCancelUpgrade;

  @NonNull
  public final TextView btnConfirmUpgrade;

  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final TextView textVersionName;

  @NonNull
  public final TextView tvDiscover;

  @NonNull
  public final TextView tvUpgradeText;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has returned a
   * view.
   */
  private DialogForceUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView btnCancelUpgrade, @NonNull TextView btnConfirmUpgrade,
      @NonNull Guideline guidelineCenterVertical, @NonNull TextView textVersionName,
      @NonNull TextView tvDiscover, @NonNull TextView tvUpgradeText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.btnCancelUpgrade = btnCancelUpgrade;
    this.btnConfirmUpgrade = btnConfirmUpgrade;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.textVersionName = textVersionName;
    this.tvDiscover = tvDiscover;
    this.tvUpgradeText = tvUpgradeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below. That way bind gets
    // the layout's own root rather than the parent that LayoutInflater returns when it attaches,
    // while a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_force_upgrade, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForceUpgradeBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block and skips the return, so control only falls through
    // to the error code with id holding the view that was not found.
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.btn_cancel_upgrade;
      TextView btnCancelUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUpgrade == null) {
        break missingId;
      }

      // Example: if btn_confirm_upgrade is absent, id already holds R.id.btn_confirm_upgrade when
      // the break runs, so the message names it and the last four lookups are never tried.
      id = R.id.btn_confirm_upgrade;
      TextView btnConfirmUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmUpgrade == null) {
        break missingId;
      }

      id = R.id.guideline_center_vertical;
      Guideline guidelineCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenterVertical == null) {
        break missingId;
      }

      id = R.id.text_version_name;
      TextView textVersionName = ViewBindings.findChildViewById(rootView, id);
      if (textVersionName == null) {
        break missingId;
      }

      id = R.id.tv_discover;
      TextView tvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscover == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_text;
      TextView tvUpgradeText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeText == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogForceUpgradeBinding((ConstraintLayout) rootView, appIcon, btnCancelUpgrade,
          btnConfirmUpgrade, guidelineCenterVertical, textVersionName, tvDiscover, tvUpgradeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
