package com.zalroria.advanced_reply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.zalroria.advanced_reply.R;

/**
 * View references for the dialog_profile_select layout. All four fields are non-null once bind
 * returns.
 */
public final class DialogProfileSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlexboxLayout buttonDummyDeviceInfo;

  @NonNull
  public final MaterialCardView buttonOpenDevId;

  @NonNull
  public final MaterialCardView buttonOpenWeb;

  @NonNull
  public final TextView textDummyInfo;

  private DialogProfileSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FlexboxLayout buttonDummyDeviceInfo, @NonNull MaterialCardView buttonOpenDevId,
      @NonNull MaterialCardView buttonOpenWeb, @NonNull TextView textDummyInfo) {
    this.rootView = rootView;
    this.buttonDummyDeviceInfo = buttonDummyDeviceInfo;
    this.buttonOpenDevId = buttonOpenDevId;
    this.buttonOpenWeb = buttonOpenWeb;
    this.textDummyInfo = textDummyInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterwards, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_profile_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Views are checked in field order, and only the first missing id is reported. The root must
    // be a FrameLayout, or the cast below throws a ClassCastException once every lookup has
    // succeeded.
    missingId: {
      id = R.id.button_dummy_device_info;
      FlexboxLayout buttonDummyDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonDummyDeviceInfo == null) {
        break missingId;
      }

      id = R.id.button_open_dev_id;
      MaterialCardView buttonOpenDevId = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenDevId == null) {
        break missingId;
      }

      id = R.id.button_open_web;
      MaterialCardView buttonOpenWeb = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenWeb == null) {
        break missingId;
      }

      id = R.id.text_dummy_info;
      TextView textDummyInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDummyInfo == null) {
        break missingId;
      }

      return new DialogProfileSelectBinding((FrameLayout) rootView, buttonDummyDeviceInfo,
          buttonOpenDevId, buttonOpenWeb, textDummyInfo);
    }
    // Reached only through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
