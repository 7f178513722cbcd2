/*
 * Binds the pre-translate loading layout, whose ConstraintLayout root holds two TextViews, two
 * LottieAnimationViews and a nested ConstraintLayout named loadingGroup. The inflate overloads
 * inflate R.layout.layout_pretranslate_loading and delegate to bind. bind resolves the five ids in
 * a fixed order, and construction happens only when all are found. The first absent id stops the
 * search and is reported in a NullPointerException, so callers never receive a partly filled
 * binding.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.telegram.messenger.R;

public final class LayoutPretranslateLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiTips;

  @NonNull
  public final LottieAnimationView loadingEndIcon;

  /**
   * A ConstraintLayout child of the root, found by its own id. It is distinct from rootView, which
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout loadingGroup;

  @NonNull
  public final LottieAnimationView loadingIcon;

  @NonNull
  public final TextView loadingText;

  /**
   * Private, so the five view arguments always come from bind's non-null lookups.
   */
  private LayoutPretranslateLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiTips, @NonNull LottieAnimationView loadingEndIcon,
      @NonNull ConstraintLayout loadingGroup, @NonNull LottieAnimationView loadingIcon,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.aiTips = aiTips;
    this.loadingEndIcon = loadingEndIcon;
    this.loadingGroup = loadingGroup;
    this.loadingIcon = loadingIcon;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPretranslateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is returned unattached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPretranslateLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because a true value would make the inflater return parent. The root
    // is added manually below instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pretranslate_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPretranslateLoadingBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view id that was not found.
    int id;
    missingId: {
      // Lookups run in field order (ai_tips, loading_end_icon, loading_group, loading_icon,
      // loading_text). Each one sets id first, so a break reports exactly the view that failed.
      id = R.id.ai_tips;
      TextView aiTips = ViewBindings.findChildViewById(rootView, id);
      if (aiTips == null) {
        break missingId;
      }

      id = R.id.loading_end_icon;
      LottieAnimationView loadingEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingEndIcon == null) {
        break missingId;
      }

      // Typed as ConstraintLayout. The view with this id must be that type for the assignment to
      // hold.
      id = R.id.loading_group;
      ConstraintLayout loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      LottieAnimationView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new LayoutPretranslateLoadingBinding((ConstraintLayout) rootView, aiTips,
          loadingEndIcon, loadingGroup, loadingIcon, loadingText);
    }
    // For example, if ai_tips and loading_end_icon are found but loading_group is absent, id holds
    // R.id.loading_group here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
