/*
 * Binds the item_download_title layout to typed references for a LinearLayout root and four
 * children: a description TextView, a filter ImageView, a FrameLayout holding the filter, and a
 * FakeBoldTextView title. The inflate overloads create the views and defer to bind. bind checks
 * each id in turn and throws on the first that is absent, so callers get either a complete holder
 * or an exception.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

/**
 * Every reference is final and is set once in the private constructor; getRoot returns the
 * LinearLayout given to bind.
 */
public final class ItemDownloadTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadTitleDes;

  @NonNull
  public final ImageView downloadTitleFilter;

  @NonNull
  public final FrameLayout downloadTitleFilterContainer;

  /**
   * This title view is typed as FakeBoldTextView, so the lookup in bind returns it as that type
   * rather than as a plain TextView.
   */
  @NonNull
  public final FakeBoldTextView downloadTitleTitle;

  private ItemDownloadTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadTitleDes, @NonNull ImageView downloadTitleFilter,
      @NonNull FrameLayout downloadTitleFilterContainer,
      @NonNull FakeBoldTextView downloadTitleTitle) {
    this.rootView = rootView;
    this.downloadTitleDes = downloadTitleDes;
    this.downloadTitleFilter = downloadTitleFilter;
    this.downloadTitleFilterContainer = downloadTitleFilterContainer;
    this.downloadTitleTitle = downloadTitleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root keeps no container layout parameters.
   */
  @NonNull
  public static ItemDownloadTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater's attach flag is always false, so the parent only provides layout parameters; an
   * attachToParent of true adds the root by addView, which needs a non-null parent.
   */
  @NonNull
  public static ItemDownloadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_download_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Four lookups in field order; for example, if download_title_filter is absent, the search stops
   * there and download_title_filter_container is never checked.
   */
  @NonNull
  public static ItemDownloadTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, for the error below.
    int id;
    missingId: {
      id = R.id.download_title_des;
      TextView downloadTitleDes = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitleDes == null) {
        break missingId;
      }

      id = R.id.download_title_filter;
      ImageView downloadTitleFilter = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitleFilter == null) {
        break missingId;
      }

      id = R.id.download_title_filter_container;
      FrameLayout downloadTitleFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitleFilterContainer == null) {
        break missingId;
      }

      id = R.id.download_title_title;
      FakeBoldTextView downloadTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitleTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root has to be a LinearLayout for this
      // cast.
      return new ItemDownloadTitleBinding((LinearLayout) rootView, downloadTitleDes,
          downloadTitleFilter, downloadTitleFilterContainer, downloadTitleTitle);
    }
    // The id at which the search broke off becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
