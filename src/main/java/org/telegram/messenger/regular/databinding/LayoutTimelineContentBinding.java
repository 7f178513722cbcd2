/*
 * Binds the layout_timeline_content layout, rooted in a ConstraintLayout, to seven views: a
 * FrameLayout, a LoadingFooter, an ImageView, a TextView, a RecyclerView, a SmartRefreshLayout and
 * a ThemableRefreshHeader. inflate and bind form one path: the tree is inflated, then bind
 * resolves each id in the order the fields are declared. The binding is built only after all seven
 * views are present. It keeps no state beyond these final references, so calling bind again on the
 * same root yields a binding to the same views.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanmerex.view.LoadingFooter;
import com.lanmerex.view.ThemableRefreshHeader;

import org.telegram.messenger.regular.R;

public final class LayoutTimelineContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * bind casts each found view to its declared type on assignment, so the layout elements for
   * explore_refresh_footer, timeline_refresh and timeline_refresh_head must match LoadingFooter,
   * SmartRefreshLayout and ThemableRefreshHeader.
   */
  @NonNull
  public final LoadingFooter exploreRefreshFooter;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView refreshMsgCount;

  @NonNull
  public final RecyclerView timelineRecycler;

  @NonNull
  public final SmartRefreshLayout timelineRefresh;

  @NonNull
  public final ThemableRefreshHeader timelineRefreshHead;

  private LayoutTimelineContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull LoadingFooter exploreRefreshFooter,
      @NonNull ImageView refreshIcon, @NonNull TextView refreshMsgCount,
      @NonNull RecyclerView timelineRecycler, @NonNull SmartRefreshLayout timelineRefresh,
      @NonNull ThemableRefreshHeader timelineRefreshHead) {
    this.rootView = rootView;
    this.container = container;
    this.exploreRefreshFooter = exploreRefreshFooter;
    this.refreshIcon = refreshIcon;
    this.refreshMsgCount = refreshMsgCount;
    this.timelineRecycler = timelineRecycler;
    this.timelineRefresh = timelineRefresh;
    this.timelineRefreshHead = timelineRefreshHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimelineContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent is required because addView is called
    // on it.
    View root = inflater.inflate(R.layout.layout_timeline_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineContentBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the view that could not be found.
    int id;
    // All seven lookups share one exit: any null breaks here with id set to that view's id. For
    // instance, if timeline_recycler is missing, the two refresh views after it are never searched
    // and the error names timeline_recycler.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.explore_refresh_footer;
      LoadingFooter exploreRefreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (exploreRefreshFooter == null) {
        break missingId;
      }

      id = R.id.refresh_icon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.refresh_msg_count;
      TextView refreshMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (refreshMsgCount == null) {
        break missingId;
      }

      id = R.id.timeline_recycler;
      RecyclerView timelineRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timelineRecycler == null) {
        break missingId;
      }

      id = R.id.timeline_refresh;
      SmartRefreshLayout timelineRefresh = ViewBindings.findChildViewById(rootView, id);
      if (timelineRefresh == null) {
        break missingId;
      }

      id = R.id.timeline_refresh_head;
      ThemableRefreshHeader timelineRefreshHead = ViewBindings.findChildViewById(rootView, id);
      if (timelineRefreshHead == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the ConstraintLayout cast ties this binding to a
      // layout with that root type.
      return new LayoutTimelineContentBinding((ConstraintLayout) rootView, container,
          exploreRefreshFooter, refreshIcon, refreshMsgCount, timelineRecycler, timelineRefresh,
          timelineRefreshHead);
    }
    // getResourceName reads the id's name from the view's resources, and the NullPointerException
    // carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
