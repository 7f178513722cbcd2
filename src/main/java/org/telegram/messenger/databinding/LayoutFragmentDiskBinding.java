/*
 * Binds the views of layout_fragment_disk so callers get typed references instead of repeated
 * findViewById calls. inflate builds the view tree and hands it to bind, which looks up the
 * recycler, the refresh container and its header and footer below the root, then stores them
 * through the private constructor. getRoot returns the top FrameLayout for the caller to place on
 * screen. An instance comes only from inflate or bind, and once built every field is final and
 * already checked as non-null.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanmerex.view.ThemableRefreshFooter;
import com.lanmerex.view.ThemableRefreshHeader;

import org.telegram.messenger.R;

public final class LayoutFragmentDiskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView diskRecycler;

  @NonNull
  public final SmartRefreshLayout diskRefresh;

  @NonNull
  public final ThemableRefreshFooter diskRefreshFooter;

  @NonNull
  public final ThemableRefreshHeader diskRefreshHead;

  private LayoutFragmentDiskBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView diskRecycler, @NonNull SmartRefreshLayout diskRefresh,
      @NonNull ThemableRefreshFooter diskRefreshFooter,
      @NonNull ThemableRefreshHeader diskRefreshHead) {
    this.rootView = rootView;
    this.diskRecycler = diskRecycler;
    this.diskRefresh = diskRefresh;
    this.diskRefreshFooter = diskRefreshFooter;
    this.diskRefreshHead = diskRefreshHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentDiskBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and added by hand below, but parent is still passed so
    // the root gets layout params generated by it. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_fragment_disk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentDiskBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Lookups run in field order and the first absent view ends the block. For example, with
    // disk_recycler present but disk_refresh absent, id still holds R.id.disk_refresh when the
    // break leaves, so the message names disk_refresh.
    missingId: {
      id = R.id.disk_recycler;
      RecyclerView diskRecycler = ViewBindings.findChildViewById(rootView, id);
      if (diskRecycler == null) {
        break missingId;
      }

      id = R.id.disk_refresh;
      SmartRefreshLayout diskRefresh = ViewBindings.findChildViewById(rootView, id);
      if (diskRefresh == null) {
        break missingId;
      }

      id = R.id.disk_refresh_footer;
      ThemableRefreshFooter diskRefreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (diskRefreshFooter == null) {
        break missingId;
      }

      id = R.id.disk_refresh_head;
      ThemableRefreshHeader diskRefreshHead = ViewBindings.findChildViewById(rootView, id);
      if (diskRefreshHead == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other type throws
      // ClassCastException even after all four lookups succeed.
      return new LayoutFragmentDiskBinding((FrameLayout) rootView, diskRecycler, diskRefresh,
          diskRefreshFooter, diskRefreshHead);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the error names the
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
