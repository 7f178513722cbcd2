/*
 * Binds the item_setting_plan layout, whose root element is a SettingPlanView and which has no
 * separately bound children. getRoot therefore returns that view directly, and bind only checks
 * for null before casting.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerex.shield.SettingPlanView;

import org.telegram.messenger.R;

public final class ItemSettingPlanBinding implements ViewBinding {
  @NonNull
  private final SettingPlanView rootView;

  private ItemSettingPlanBinding(@NonNull SettingPlanView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SettingPlanView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attach is false; the optional addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.item_setting_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingPlanBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws a ClassCastException.
    return new ItemSettingPlanBinding((SettingPlanView) rootView);
  }
}
