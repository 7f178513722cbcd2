/*
 * Binds the layout_add_ai_check_loading layout, whose ConstraintLayout root must contain two
 * LottieAnimationViews, a nested ConstraintLayout and a TextView. inflate builds the tree from the
 * resource and passes the root to bind, which collects the four children into final fields. bind
 * throws instead of returning a holder with any view missing.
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

public final class LayoutAddAiCheckLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView loadingEndIcon;

  @NonNull
  public final ConstraintLayout loadingGroup;

  @NonNull
  public final LottieAnimationView loadingIcon;

  @NonNull
  public final TextView loadingText;

  private LayoutAddAiCheckLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingEndIcon, @NonNull ConstraintLayout loadingGroup,
      @NonNull LottieAnimationView loadingIcon, @NonNull TextView loadingText) {
    this.rootView = rootView;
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
  public static LayoutAddAiCheckLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddAiCheckLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; addView below does that, only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_add_ai_check_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddAiCheckLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so breaking out of this block leaves it pointing at the
    // first missing view. Lookup order is loading_end_icon, loading_group, loading_icon,
    // loading_text.
    missingId: {
      id = R.id.loading_end_icon;
      LottieAnimationView loadingEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingEndIcon == null) {
        break missingId;
      }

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

      // All four views were found. The cast fails with ClassCastException unless the layout root
      // is a ConstraintLayout.
      return new LayoutAddAiCheckLoadingBinding((ConstraintLayout) rootView, loadingEndIcon,
          loadingGroup, loadingIcon, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
