/*
 * Binds the fragment_qr_code_login_loading tree, whose ConstraintLayout root holds two
 * ConstraintLayout groups, an ImageView and two custom views, RingLoadingView and StopLoadingView.
 * The inflate overloads build the tree and pass it to bind. bind checks the five ids in a fixed
 * order and throws on the first absent one, so a returned binding has every field set.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.RingLoadingView;
import com.lanmerex.view.StopLoadingView;

import org.telegram.messenger.R;

public final class FragmentQrCodeLoginLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout groupLoading;

  @NonNull
  public final ConstraintLayout groupTimeOut;

  @NonNull
  public final ImageView iconLoginTimeOut;

  @NonNull
  public final RingLoadingView loadingProgress;

  @NonNull
  public final StopLoadingView stopLoading;

  private FragmentQrCodeLoginLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupLoading, @NonNull ConstraintLayout groupTimeOut,
      @NonNull ImageView iconLoginTimeOut, @NonNull RingLoadingView loadingProgress,
      @NonNull StopLoadingView stopLoading) {
    this.rootView = rootView;
    this.groupLoading = groupLoading;
    this.groupTimeOut = groupTimeOut;
    this.iconLoginTimeOut = iconLoginTimeOut;
    this.loadingProgress = loadingProgress;
    this.stopLoading = stopLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout subtype, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeLoginLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeLoginLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_qr_code_login_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeLoginLoadingBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.group_loading;
      ConstraintLayout groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.group_time_out;
      ConstraintLayout groupTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (groupTimeOut == null) {
        break missingId;
      }

      id = R.id.icon_login_time_out;
      ImageView iconLoginTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (iconLoginTimeOut == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      // The generic result is cast to RingLoadingView on assignment, so a different view type
      // under this id throws ClassCastException instead of reaching the null check.
      RingLoadingView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // Unlike the other ids, this one is camel case, so the layout must declare exactly
      // stopLoading.
      id = R.id.stopLoading;
      StopLoadingView stopLoading = ViewBindings.findChildViewById(rootView, id);
      if (stopLoading == null) {
        break missingId;
      }

      return new FragmentQrCodeLoginLoadingBinding((ConstraintLayout) rootView, groupLoading,
          groupTimeOut, iconLoginTimeOut, loadingProgress, stopLoading);
    }
    // id holds the failing lookup; e.g. if only loading_progress is absent, the three checks
    // before it pass and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
