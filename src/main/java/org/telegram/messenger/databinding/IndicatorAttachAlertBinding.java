/*
 * Wraps a layout whose root is a PageIndicator and gives typed access to that root. Both inflate
 * overloads end in bind, which checks the view for null and casts it.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerex.guide.indicator.PageIndicator;

import org.telegram.messenger.R;

public final class IndicatorAttachAlertBinding implements ViewBinding {
  @NonNull
  private final PageIndicator rootView;

  private IndicatorAttachAlertBinding(@NonNull PageIndicator rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PageIndicator getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorAttachAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorAttachAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params without adding it. Attaching happens below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.indicator_attach_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorAttachAlertBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IndicatorAttachAlertBinding((PageIndicator) rootView);
  }
}
