/*
 * Binds the view_setting_plan layout, which is merged into a caller's parent so that the parent
 * itself becomes the binding's root. inflate requires a non-null parent, adds the layout's views
 * to it, and then runs bind on that parent. bind finds five children in order, two
 * CheckContentView rows, a FakeBoldTextView title, a SwitchView and a LinearLayout, and stores
 * them in final fields. It throws a NullPointerException naming the first id it cannot find.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.CheckContentView;
import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.SwitchView;

import java.util.Objects;

import org.telegram.messenger.R;

public final class ViewSettingPlanBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the layout was merged into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckContentView settingPlanRootDialog;

  @NonNull
  public final FakeBoldTextView settingPlanRootTitle;

  @NonNull
  public final CheckContentView settingPlanRootWord;

  @NonNull
  public final SwitchView settingPlanSwitch;

  @NonNull
  public final LinearLayout settingPlanSwitchRoot;

  private ViewSettingPlanBinding(@NonNull View rootView,
      @NonNull CheckContentView settingPlanRootDialog,
      @NonNull FakeBoldTextView settingPlanRootTitle,
      @NonNull CheckContentView settingPlanRootWord, @NonNull SwitchView settingPlanSwitch,
      @NonNull LinearLayout settingPlanSwitchRoot) {
    this.rootView = rootView;
    this.settingPlanRootDialog = settingPlanRootDialog;
    this.settingPlanRootTitle = settingPlanRootTitle;
    this.settingPlanRootWord = settingPlanRootWord;
    this.settingPlanSwitch = settingPlanSwitch;
    this.settingPlanSwitchRoot = settingPlanSwitchRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The layout's views become children of parent; the returned view is not needed because bind
    // runs on parent.
    inflater.inflate(R.layout.view_setting_plan, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSettingPlanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.setting_plan_root_dialog;
      CheckContentView settingPlanRootDialog = ViewBindings.findChildViewById(rootView, id);
      if (settingPlanRootDialog == null) {
        break missingId;
      }

      id = R.id.setting_plan_root_title;
      FakeBoldTextView settingPlanRootTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingPlanRootTitle == null) {
        break missingId;
      }

      id = R.id.setting_plan_root_word;
      CheckContentView settingPlanRootWord = ViewBindings.findChildViewById(rootView, id);
      if (settingPlanRootWord == null) {
        break missingId;
      }

      id = R.id.setting_plan_switch;
      SwitchView settingPlanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingPlanSwitch == null) {
        break missingId;
      }

      // Checked last, so a layout missing both the switch and this LinearLayout reports
      // setting_plan_switch.
      id = R.id.setting_plan_switch_root;
      LinearLayout settingPlanSwitchRoot = ViewBindings.findChildViewById(rootView, id);
      if (settingPlanSwitchRoot == null) {
        break missingId;
      }

      // rootView is passed uncast, so bind accepts any View as root as long as it contains the
      // five children.
      return new ViewSettingPlanBinding(rootView, settingPlanRootDialog, settingPlanRootTitle,
          settingPlanRootWord, settingPlanSwitch, settingPlanSwitchRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
