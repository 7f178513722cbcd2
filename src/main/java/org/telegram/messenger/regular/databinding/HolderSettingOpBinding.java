/*
 * Binds the holder_setting_op layout, a ConstraintLayout with three numbered groups of
 * FrameLayout, ImageView and FakeBoldTextView, to nine typed fields. inflate builds the tree and
 * defers to bind. bind searches nine ids in a fixed order, all three icons, then all three names,
 * then all three frames, and throws on the first missing one, naming it. The instance exists only
 * after all nine are found, so none of its fields is null.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

/**
 * @noinspection ALL
 */
public final class HolderSettingOpBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot(), unlike the nine public child fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingOpIcon1;

  @NonNull
  public final ImageView settingOpIcon2;

  @NonNull
  public final ImageView settingOpIcon3;

  @NonNull
  public final FakeBoldTextView settingOpName1;

  @NonNull
  public final FakeBoldTextView settingOpName2;

  @NonNull
  public final FakeBoldTextView settingOpName3;

  @NonNull
  public final FrameLayout settingOpRoot1;

  @NonNull
  public final FrameLayout settingOpRoot2;

  @NonNull
  public final FrameLayout settingOpRoot3;

  /**
   * Private; bind is the only caller and supplies nine non-null views plus the cast root.
   */
  private HolderSettingOpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView settingOpIcon1, @NonNull ImageView settingOpIcon2,
      @NonNull ImageView settingOpIcon3, @NonNull FakeBoldTextView settingOpName1,
      @NonNull FakeBoldTextView settingOpName2, @NonNull FakeBoldTextView settingOpName3,
      @NonNull FrameLayout settingOpRoot1, @NonNull FrameLayout settingOpRoot2,
      @NonNull FrameLayout settingOpRoot3) {
    this.rootView = rootView;
    this.settingOpIcon1 = settingOpIcon1;
    this.settingOpIcon2 = settingOpIcon2;
    this.settingOpIcon3 = settingOpIcon3;
    this.settingOpName1 = settingOpName1;
    this.settingOpName2 = settingOpName2;
    this.settingOpName3 = settingOpName3;
    this.settingOpRoot1 = settingOpRoot1;
    this.settingOpRoot2 = settingOpRoot2;
    this.settingOpRoot3 = settingOpRoot3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderSettingOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderSettingOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout's ConstraintLayout that
    // bind casts.
    View root = inflater.inflate(R.layout.holder_setting_op, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderSettingOpBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // Each break leaves this block, skips the constructor call and reaches the error code with id
    // set to the lookup that failed.
    missingId: {
      // The order is by kind, not by number: a layout missing setting_op_icon_3 fails on the third
      // lookup, before any name or frame is checked.
      id = R.id.setting_op_icon_1;
      ImageView settingOpIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpIcon1 == null) {
        break missingId;
      }

      id = R.id.setting_op_icon_2;
      ImageView settingOpIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpIcon2 == null) {
        break missingId;
      }

      id = R.id.setting_op_icon_3;
      ImageView settingOpIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpIcon3 == null) {
        break missingId;
      }

      id = R.id.setting_op_name_1;
      FakeBoldTextView settingOpName1 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpName1 == null) {
        break missingId;
      }

      id = R.id.setting_op_name_2;
      FakeBoldTextView settingOpName2 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpName2 == null) {
        break missingId;
      }

      id = R.id.setting_op_name_3;
      FakeBoldTextView settingOpName3 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpName3 == null) {
        break missingId;
      }

      // Example: if setting_op_root_2 is absent, the six icon and name lookups and root 1 succeed,
      // id becomes R.id.setting_op_root_2, the break fires, and root 3 is never searched.
      id = R.id.setting_op_root_1;
      FrameLayout settingOpRoot1 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpRoot1 == null) {
        break missingId;
      }

      id = R.id.setting_op_root_2;
      FrameLayout settingOpRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpRoot2 == null) {
        break missingId;
      }

      id = R.id.setting_op_root_3;
      FrameLayout settingOpRoot3 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpRoot3 == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires that root type; anything else throws ClassCastException
      // rather than the missing-view error.
      return new HolderSettingOpBinding((ConstraintLayout) rootView, settingOpIcon1, settingOpIcon2,
          settingOpIcon3, settingOpName1, settingOpName2, settingOpName3, settingOpRoot1,
          settingOpRoot2, settingOpRoot3);
    }
    // getResourceName gives the id as package:type/name, so the message shows which of the nine
    // views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
