/*
 * Binds layout_select_group, whose LinearLayout root holds four required children: a
 * TabVpFlowLayoutHFix, a ViewPager2 and two text views. inflate creates the tree and attaches it
 * if asked, and bind finds each child by id in a fixed order, throwing a NullPointerException that
 * names the first absent one. Callers then use the public fields.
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

import com.lanmerex.view.TabVpFlowLayoutHFix;

import org.telegram.messenger.R;

public final class LayoutSelectGroupBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout; bind casts the root to that type when building the
   * binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabVpFlowLayoutHFix selectTabLayout;

  @NonNull
  public final ViewPager2 selectTabPager;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSelectCount;

  private LayoutSelectGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TabVpFlowLayoutHFix selectTabLayout, @NonNull ViewPager2 selectTabPager,
      @NonNull TextView tvConfirm, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.selectTabLayout = selectTabLayout;
    this.selectTabPager = selectTabPager;
    this.tvConfirm = tvConfirm;
    this.tvSelectCount = tvSelectCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws. The
   * inflater is never asked to attach, so root is always the inflated view and never the parent.
   */
  @NonNull
  public static LayoutSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectGroupBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked from select_tab_layout through tv_select_count, and id keeps the one being
    // tried so the failure path can report it.
    missingId: {
      id = R.id.select_tab_layout;
      TabVpFlowLayoutHFix selectTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTabLayout == null) {
        break missingId;
      }

      id = R.id.select_tab_pager;
      ViewPager2 selectTabPager = ViewBindings.findChildViewById(rootView, id);
      if (selectTabPager == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // Once all four children are found, a root that is not a LinearLayout fails this cast with
      // ClassCastException.
      return new LayoutSelectGroupBinding((LinearLayout) rootView, selectTabLayout, selectTabPager,
          tvConfirm, tvSelectCount);
    }
    // If only tv_confirm is absent, the first two lookups succeed and id stays R.id.tv_confirm.
    // Its resource name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
