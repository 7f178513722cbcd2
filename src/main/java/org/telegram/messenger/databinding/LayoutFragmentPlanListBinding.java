/*
 * Binds layout_fragment_plan_list, whose only typed children are a list RecyclerView and the
 * SmartRefreshLayout around it. inflate builds the tree and passes it to bind, which looks up both
 * by id below the root and throws naming the first one missing. getRoot returns the top
 * FrameLayout for the caller to display.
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

import org.telegram.messenger.R;

public final class LayoutFragmentPlanListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView planListContent;

  @NonNull
  public final SmartRefreshLayout planListRefresh;

  private LayoutFragmentPlanListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView planListContent, @NonNull SmartRefreshLayout planListRefresh) {
    this.rootView = rootView;
    this.planListContent = planListContent;
    this.planListRefresh = planListRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds to parent only if asked; attachToParent true with a null parent
    // throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.layout_fragment_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentPlanListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // plan_list_content is checked before plan_list_refresh, so when both are absent the message
    // names plan_list_content, since id is not reassigned after the break.
    missingId: {
      id = R.id.plan_list_content;
      RecyclerView planListContent = ViewBindings.findChildViewById(rootView, id);
      if (planListContent == null) {
        break missingId;
      }

      id = R.id.plan_list_refresh;
      SmartRefreshLayout planListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (planListRefresh == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast comes after both lookups, so a wrong root type
      // surfaces only once the children are found.
      return new LayoutFragmentPlanListBinding((FrameLayout) rootView, planListContent,
          planListRefresh);
    }
    // getResourceName gives the package:type/entry form of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
