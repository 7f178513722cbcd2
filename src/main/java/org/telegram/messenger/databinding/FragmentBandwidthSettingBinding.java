/*
 * Gives typed access to the fragment_bandwidth_setting tree: the layoutSetting LinearLayout, the
 * speddSliderContainer FrameLayout and the speedRateText TextView. Inflating goes through bind,
 * which resolves the three ids in a fixed order and throws on the first one it cannot find. The
 * root must be a FrameLayout and is returned by getRoot.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class FragmentBandwidthSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final FrameLayout speddSliderContainer;

  @NonNull
  public final TextView speedRateText;

  private FragmentBandwidthSettingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutSetting, @NonNull FrameLayout speddSliderContainer,
      @NonNull TextView speedRateText) {
    this.rootView = rootView;
    this.layoutSetting = layoutSetting;
    this.speddSliderContainer = speddSliderContainer;
    this.speedRateText = speedRateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBandwidthSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandwidthSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachment is done below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bandwidth_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandwidthSettingBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.layout_setting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.spedd_slider_container;
      // The lookup result is cast to FrameLayout on assignment, so a view of another type under
      // this id throws ClassCastException here rather than giving the missing-view error.
      FrameLayout speddSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (speddSliderContainer == null) {
        break missingId;
      }

      id = R.id.speed_rate_text;
      TextView speedRateText = ViewBindings.findChildViewById(rootView, id);
      if (speedRateText == null) {
        break missingId;
      }

      return new FragmentBandwidthSettingBinding((FrameLayout) rootView, layoutSetting,
          speddSliderContainer, speedRateText);
    }
    // Order decides the message: with both the container and the text missing, only
    // spedd_slider_container is named, since the checks stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
