/*
 * Wraps the settings-group layout, a ConstraintLayout holding nine entries plus a centre
 * guideline, in one typed object. Both inflate overloads funnel into bind. bind checks the ten
 * children in a fixed order and builds the instance only after all of them are found. Entries are
 * exposed as public final fields, so callers configure them directly on the returned binding.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.LanmerexSettingView;

import org.telegram.messenger.R;

/**
 * Typed access to layout_lanmerex_setting_group. Every field, the guideline included, must exist in
 * the layout. Field names mirror the layout ids exactly as spelled.
 */
public final class LayoutLanmerexSettingGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LanmerexSettingView aboutUs;

  @NonNull
  public final LanmerexSettingView chatManager;

  @NonNull
  public final LanmerexSettingView contactPrivacySetting;

  @NonNull
  public final LanmerexSettingView downloadSpeedSetting;

  @NonNull
  public final LanmerexSettingView enterOffical;

  @NonNull
  public final LanmerexSettingView general;

  /**
   * A Guideline is itself a View, so it is looked up like the other children. A layout without it
   * makes bind throw, even though it is only used for positioning.
   */
  @NonNull
  public final Guideline guidelineCenter;

  /**
   * Unlike its siblings this entry is a FakeBoldTextView, not a LanmerexSettingView. Changing its
   * type in the layout needs the same change here.
   */
  @NonNull
  public final FakeBoldTextView playHistory;

  @NonNull
  public final LanmerexSettingView securitySetting;

  @NonNull
  public final LanmerexSettingView trasnlateSetting;

  /**
   * Private, so every instance comes from bind with all ten children already resolved. The
   * argument order matches the order of the lookups in bind.
   */
  private LayoutLanmerexSettingGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LanmerexSettingView aboutUs, @NonNull LanmerexSettingView chatManager,
      @NonNull LanmerexSettingView contactPrivacySetting,
      @NonNull LanmerexSettingView downloadSpeedSetting, @NonNull LanmerexSettingView enterOffical,
      @NonNull LanmerexSettingView general, @NonNull Guideline guidelineCenter,
      @NonNull FakeBoldTextView playHistory, @NonNull LanmerexSettingView securitySetting,
      @NonNull LanmerexSettingView trasnlateSetting) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.chatManager = chatManager;
    this.contactPrivacySetting = contactPrivacySetting;
    this.downloadSpeedSetting = downloadSpeedSetting;
    this.enterOffical = enterOffical;
    this.general = general;
    this.guidelineCenter = guidelineCenter;
    this.playHistory = playHistory;
    this.securitySetting = securitySetting;
    this.trasnlateSetting = trasnlateSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutLanmerexSettingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanmerexSettingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is deliberately not passed on. The parent is used only to build layout
    // params, and attaching is done once by the addView below. An attachToParent of true with a
    // null parent fails at that addView.
    View root = inflater.inflate(R.layout.layout_lanmerex_setting_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanmerexSettingGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in this fixed order, and id is updated before each one. If several
      // children are missing, only the first in this order is reported. For example, with both
      // general and trasnlate_setting absent, the message names general.
      id = R.id.about_us;
      LanmerexSettingView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.chat_manager;
      LanmerexSettingView chatManager = ViewBindings.findChildViewById(rootView, id);
      if (chatManager == null) {
        break missingId;
      }

      id = R.id.contact_privacy_setting;
      LanmerexSettingView contactPrivacySetting = ViewBindings.findChildViewById(rootView, id);
      if (contactPrivacySetting == null) {
        break missingId;
      }

      id = R.id.download_speed_setting;
      LanmerexSettingView downloadSpeedSetting = ViewBindings.findChildViewById(rootView, id);
      if (downloadSpeedSetting == null) {
        break missingId;
      }

      id = R.id.enter_offical;
      LanmerexSettingView enterOffical = ViewBindings.findChildViewById(rootView, id);
      if (enterOffical == null) {
        break missingId;
      }

      id = R.id.general;
      LanmerexSettingView general = ViewBindings.findChildViewById(rootView, id);
      if (general == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      // This id is camelCase, unlike the snake_case ids around it, so renaming it in the layout to
      // match the others would break this lookup.
      id = R.id.playHistory;
      FakeBoldTextView playHistory = ViewBindings.findChildViewById(rootView, id);
      if (playHistory == null) {
        break missingId;
      }

      id = R.id.security_setting;
      LanmerexSettingView securitySetting = ViewBindings.findChildViewById(rootView, id);
      if (securitySetting == null) {
        break missingId;
      }

      id = R.id.trasnlate_setting;
      LanmerexSettingView trasnlateSetting = ViewBindings.findChildViewById(rootView, id);
      if (trasnlateSetting == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root cast happens here, so a root
      // that is not a ConstraintLayout throws ClassCastException, not the missing-view error.
      return new LayoutLanmerexSettingGroupBinding((ConstraintLayout) rootView, aboutUs, chatManager,
          contactPrivacySetting, downloadSpeedSetting, enterOffical, general, guidelineCenter,
          playHistory, securitySetting, trasnlateSetting);
    }
    // id still holds the value set just before the failed lookup, so the resource name, in the
    // form package:id/name, points at the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
