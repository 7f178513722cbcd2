/*
 * Wraps the view_download_name layout, a lone BoldTextView, in a ViewBinding whose root and
 * downloadTitle field point at that same view. Both inflate methods create it, add it to parent
 * only when asked, and hand it to bind.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerex.view.BoldTextView;

import org.telegram.messenger.regular.R;

public final class ViewDownloadNameBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  @NonNull
  public final BoldTextView downloadTitle;

  private ViewDownloadNameBinding(@NonNull BoldTextView rootView,
      @NonNull BoldTextView downloadTitle) {
    this.rootView = rootView;
    this.downloadTitle = downloadTitle;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true, the later addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_download_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadNameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself, cast here, so bind performs no id lookups and cannot report a
    // missing view by name.
    BoldTextView downloadTitle = (BoldTextView) rootView;

    return new ViewDownloadNameBinding((BoldTextView) rootView, downloadTitle);
  }
}
