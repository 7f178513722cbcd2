/*
 * Binds R.layout.layout_slidemenu_setting, whose root must be a ConstraintLayout, to its single
 * required child telegramSetting. inflate creates the tree and bind resolves the child, throwing
 * with the id's resource name if it is absent.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.IconDescriptionItemView;

import org.telegram.messenger.R;

public final class LayoutSlidemenuSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by bind and never null on a constructed instance.
   */
  @NonNull
  public final IconDescriptionItemView telegramSetting;

  private LayoutSlidemenuSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconDescriptionItemView telegramSetting) {
    this.rootView = rootView;
    this.telegramSetting = telegramSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlidemenuSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlidemenuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned, then attaches it to parent
    // only on request; that branch needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_slidemenu_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlidemenuSettingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labeled block can name it when the
    // lookup fails.
    int id;
    missingId: {
      id = R.id.telegramSetting;
      IconDescriptionItemView telegramSetting = ViewBindings.findChildViewById(rootView, id);
      if (telegramSetting == null) {
        break missingId;
      }

      // Casts the root, so the layout's top element must be a ConstraintLayout.
      return new LayoutSlidemenuSettingBinding((ConstraintLayout) rootView, telegramSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
