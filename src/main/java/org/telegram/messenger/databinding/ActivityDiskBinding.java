/*
 * Binds the views of the activity_disk layout, whose content is inflated straight into a required
 * parent rather than kept under a root of its own. inflate adds the layout to that parent, then
 * bind searches the parent for the recycler, the refresh layout, and its themed header and footer.
 * As a result, getRoot returns the parent itself. bind throws a NullPointerException naming the
 * first of the four ids it fails to find.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanmerex.view.ThemableRefreshFooter;
import com.lanmerex.view.ThemableRefreshHeader;

import java.util.Objects;

import org.telegram.messenger.R;

public final class ActivityDiskBinding implements ViewBinding {
  /**
   * Typed as a plain View, since the root is whatever container the views were bound from.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView folderRecycler;

  @NonNull
  public final SmartRefreshLayout folderRefresh;

  @NonNull
  public final ThemableRefreshFooter folderRefreshFooter;

  @NonNull
  public final ThemableRefreshHeader folderRefreshHead;

  private ActivityDiskBinding(@NonNull View rootView, @NonNull RecyclerView folderRecycler,
      @NonNull SmartRefreshLayout folderRefresh,
      @NonNull ThemableRefreshFooter folderRefreshFooter,
      @NonNull ThemableRefreshHeader folderRefreshHead) {
    this.rootView = rootView;
    this.folderRecycler = folderRecycler;
    this.folderRefresh = folderRefresh;
    this.folderRefreshFooter = folderRefreshFooter;
    this.folderRefreshHead = folderRefreshHead;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent" when no container is
    // given, because the inflated views have nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why the lookups
    // below search parent.
    inflater.inflate(R.layout.activity_disk, parent);
    // Binds on parent rather than on the inflater's return value, making parent the binding's
    // root.
    return bind(parent);
  }

  @NonNull
  public static ActivityDiskBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.folder_recycler;
      RecyclerView folderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (folderRecycler == null) {
        break missingId;
      }

      id = R.id.folder_refresh;
      SmartRefreshLayout folderRefresh = ViewBindings.findChildViewById(rootView, id);
      if (folderRefresh == null) {
        break missingId;
      }

      id = R.id.folder_refresh_footer;
      ThemableRefreshFooter folderRefreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (folderRefreshFooter == null) {
        break missingId;
      }

      id = R.id.folder_refresh_head;
      ThemableRefreshHeader folderRefreshHead = ViewBindings.findChildViewById(rootView, id);
      if (folderRefreshHead == null) {
        break missingId;
      }

      // No cast here, unlike the other bindings, so any View can serve as the root.
      return new ActivityDiskBinding(rootView, folderRecycler, folderRefresh, folderRefreshFooter,
          folderRefreshHead);
    }
    // id holds the first lookup that came back null. For example, if the recycler and refresh
    // layout were found but the footer was not, id is R.id.folder_refresh_footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
