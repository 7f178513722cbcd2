/*
 * Binds the layout_dialog_stop_loading layout, a ConstraintLayout root holding one
 * StopLoadingView, to a typed field. Since there is only one view to find, bind checks it directly
 * instead of using a labeled block, and throws a NullPointerException naming its id when it is
 * absent.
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

import com.lanmerex.view.StopLoadingView;

import org.telegram.messenger.R;
import org.telegram.messenger.R;

public final class LayoutDialogStopLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null once the binding exists, because bind throws before construction if the lookup fails.
   */
  @NonNull
  public final StopLoadingView stopLoading;

  private LayoutDialogStopLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull StopLoadingView stopLoading) {
    this.rootView = rootView;
    this.stopLoading = stopLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogStopLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent to get layout params, but attaches only when attachToParent is true,
   * and then parent must be non-null.
   */
  @NonNull
  public static LayoutDialogStopLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_stop_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogStopLoadingBinding bind(@NonNull View rootView) {
    int id = R.id.stopLoading;
    StopLoadingView stopLoading = ViewBindings.findChildViewById(rootView, id);
    if (stopLoading == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout for this cast to succeed.
    return new LayoutDialogStopLoadingBinding((ConstraintLayout) rootView, stopLoading);
  }
}
