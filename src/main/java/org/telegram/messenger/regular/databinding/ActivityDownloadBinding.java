/*
 * Binds the activity_download layout, a LinearLayout root holding a FrameLayout, a TabVpFlowLayout
 * and a ViewPager2, to typed fields. Both inflate overloads end in bind. bind finds each child by
 * id and throws naming the first missing one; otherwise it builds the instance through the private
 * constructor.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zhengsr.tablib.view.flow.TabVpFlowLayout;

import org.telegram.messenger.regular.R;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout downloadFloat;

  @NonNull
  public final TabVpFlowLayout downloadFlow;

  @NonNull
  public final ViewPager2 downloadPager;

  private ActivityDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout downloadFloat, @NonNull TabVpFlowLayout downloadFlow,
      @NonNull ViewPager2 downloadPager) {
    this.rootView = rootView;
    this.downloadFloat = downloadFloat;
    this.downloadFlow = downloadFlow;
    this.downloadPager = downloadPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params here. Attaching is left to addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order float, flow, pager; the first null breaks out with id still set to
    // that view's id.
    missingId: {
      id = R.id.download_float;
      FrameLayout downloadFloat = ViewBindings.findChildViewById(rootView, id);
      if (downloadFloat == null) {
        break missingId;
      }

      id = R.id.download_flow;
      TabVpFlowLayout downloadFlow = ViewBindings.findChildViewById(rootView, id);
      if (downloadFlow == null) {
        break missingId;
      }

      id = R.id.download_pager;
      ViewPager2 downloadPager = ViewBindings.findChildViewById(rootView, id);
      if (downloadPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even when all
      // three children were found.
      return new ActivityDownloadBinding((LinearLayout) rootView, downloadFloat, downloadFlow,
          downloadPager);
    }
    // Resolves the failing id to its resource name, such as package:id/download_pager when only
    // the pager is absent, so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
