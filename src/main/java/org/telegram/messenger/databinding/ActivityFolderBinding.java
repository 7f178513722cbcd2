/*
 * Binds the views of the activity_folder layout: a tab flow, a ViewPager2 pager, and a share area
 * made of a shadow view, an animator frame and a forward text. inflate builds the tree from the
 * layout resource and passes its root to bind. bind finds all five children by id and wraps them,
 * together with the LinearLayout root, in one object. If any id is missing, bind throws a
 * NullPointerException naming the first missing one, and no binding is made.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanmerex.animator.AnimatorFrameLayout;
import com.zhengsr.tablib.view.flow.TabVpFlowLayout;

import org.telegram.messenger.R;

public final class ActivityFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabVpFlowLayout diskFlow;

  @NonNull
  public final ViewPager2 diskPager;

  @NonNull
  public final View diskShareButtonShadow;

  @NonNull
  public final AnimatorFrameLayout diskShareContainer;

  @NonNull
  public final TextView diskShareForward;

  private ActivityFolderBinding(@NonNull LinearLayout rootView, @NonNull TabVpFlowLayout diskFlow,
      @NonNull ViewPager2 diskPager, @NonNull View diskShareButtonShadow,
      @NonNull AnimatorFrameLayout diskShareContainer, @NonNull TextView diskShareForward) {
    this.rootView = rootView;
    this.diskFlow = diskFlow;
    this.diskPager = diskPager;
    this.diskShareButtonShadow = diskShareButtonShadow;
    this.diskShareContainer = diskShareContainer;
    this.diskShareForward = diskShareForward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params while the inflated view stays
    // the root passed to bind.
    View root = inflater.inflate(R.layout.activity_folder, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.disk_flow;
      TabVpFlowLayout diskFlow = ViewBindings.findChildViewById(rootView, id);
      if (diskFlow == null) {
        break missingId;
      }

      id = R.id.disk_pager;
      ViewPager2 diskPager = ViewBindings.findChildViewById(rootView, id);
      if (diskPager == null) {
        break missingId;
      }

      id = R.id.disk_share_button_shadow;
      // Typed as a plain View, so any widget with this id passes the lookup.
      View diskShareButtonShadow = ViewBindings.findChildViewById(rootView, id);
      if (diskShareButtonShadow == null) {
        break missingId;
      }

      id = R.id.disk_share_container;
      AnimatorFrameLayout diskShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (diskShareContainer == null) {
        break missingId;
      }

      id = R.id.disk_share_forward;
      TextView diskShareForward = ViewBindings.findChildViewById(rootView, id);
      if (diskShareForward == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityFolderBinding((LinearLayout) rootView, diskFlow, diskPager,
          diskShareButtonShadow, diskShareContainer, diskShareForward);
    }
    // Lookups run in field order, so when several views are missing only the earliest is reported.
    // For example, disk_pager is reported before disk_share_forward.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
