/*
 * Wraps the privacy_enterance_layout view tree so callers reach its root FrameLayout and three
 * children through typed final fields instead of repeated lookups. Callers either inflate the
 * layout, which creates the tree and then hands it to bind, or call bind directly on a tree they
 * already have. bind resolves every child once, and the instance never changes afterwards.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class PrivacyEnteranceLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSecurity;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView tvTipText;

  private PrivacyEnteranceLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSecurity, @NonNull ImageView ivTips, @NonNull TextView tvTipText) {
    this.rootView = rootView;
    this.ivSecurity = ivSecurity;
    this.ivTips = ivTips;
    this.tvTipText = tvTipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyEnteranceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyEnteranceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params from
    // the parent, while leaving the actual adding to the next step. When attachToParent is true,
    // parent must be non-null, since parent.addView is called on it.
    View root = inflater.inflate(R.layout.privacy_enterance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyEnteranceLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_security;
      ImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tv_tip_text;
      TextView tvTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. A different root type fails here with
      // ClassCastException, even after all three children were found.
      return new PrivacyEnteranceLayoutBinding((FrameLayout) rootView, ivSecurity, ivTips,
          tvTipText);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing tips image
    // gives a message ending in id/iv_tips rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
