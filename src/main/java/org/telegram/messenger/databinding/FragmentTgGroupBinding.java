/*
 * Binds the fragment_tg_group tree: a LinearLayout root with eleven required children, namely four
 * TextViews, an ImageView, a RecyclerView, three LinearLayouts and two FrameLayouts. Both inflate
 * overloads funnel into bind, which checks the ids in field order and throws on the first absent
 * one, so a returned binding has all eleven fields set. Its ids include all six that
 * FragmentRemoteTgGroupBinding binds.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class FragmentTgGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a LinearLayout here but as a FrameLayout under the same id in
   * FragmentRemoteTgGroupBinding; each layout must match its own binding's type.
   */
  @NonNull
  public final LinearLayout selectGroupAllRoot;

  @NonNull
  public final TextView selectGroupCancel;

  @NonNull
  public final RecyclerView selectGroupContent;

  @NonNull
  public final FrameLayout selectGroupContentRoot;

  @NonNull
  public final TextView selectGroupSearch;

  @NonNull
  public final LinearLayout selectGroupSearchRoot;

  @NonNull
  public final FrameLayout selectGroupSearchTouchRoot;

  @NonNull
  public final TextView selectedGroupTitle;

  /**
   * Distinct from selectedGroupTitle; bind resolves it from its own id, so the two fields never
   * hold the same view.
   */
  @NonNull
  public final TextView selectedGroupTitleAll;

  @NonNull
  public final ImageView selectedGroupTitleAllIcon;

  @NonNull
  public final LinearLayout selectedGroupTitleAllRoot;

  private FragmentTgGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectGroupAllRoot, @NonNull TextView selectGroupCancel,
      @NonNull RecyclerView selectGroupContent, @NonNull FrameLayout selectGroupContentRoot,
      @NonNull TextView selectGroupSearch, @NonNull LinearLayout selectGroupSearchRoot,
      @NonNull FrameLayout selectGroupSearchTouchRoot, @NonNull TextView selectedGroupTitle,
      @NonNull TextView selectedGroupTitleAll, @NonNull ImageView selectedGroupTitleAllIcon,
      @NonNull LinearLayout selectedGroupTitleAllRoot) {
    this.rootView = rootView;
    this.selectGroupAllRoot = selectGroupAllRoot;
    this.selectGroupCancel = selectGroupCancel;
    this.selectGroupContent = selectGroupContent;
    this.selectGroupContentRoot = selectGroupContentRoot;
    this.selectGroupSearch = selectGroupSearch;
    this.selectGroupSearchRoot = selectGroupSearchRoot;
    this.selectGroupSearchTouchRoot = selectGroupSearchTouchRoot;
    this.selectedGroupTitle = selectedGroupTitle;
    this.selectedGroupTitleAll = selectedGroupTitleAll;
    this.selectedGroupTitleAllIcon = selectedGroupTitleAllIcon;
    this.selectedGroupTitleAllRoot = selectedGroupTitleAllRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout subtype, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentTgGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTgGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment follows below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tg_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTgGroupBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in "id".
    int id;
    missingId: {
      // Ids are checked in the order the fields are declared, and only the first missing one is
      // reported, so fixing it can expose the next.
      id = R.id.select_group_all_root;
      LinearLayout selectGroupAllRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupAllRoot == null) {
        break missingId;
      }

      id = R.id.select_group_cancel;
      TextView selectGroupCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupCancel == null) {
        break missingId;
      }

      id = R.id.select_group_content;
      // The result is cast to RecyclerView on assignment, so a view of another type under this id
      // throws ClassCastException before the null check.
      RecyclerView selectGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupContent == null) {
        break missingId;
      }

      id = R.id.select_group_content_root;
      FrameLayout selectGroupContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupContentRoot == null) {
        break missingId;
      }

      id = R.id.select_group_search;
      TextView selectGroupSearch = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupSearch == null) {
        break missingId;
      }

      id = R.id.select_group_search_root;
      LinearLayout selectGroupSearchRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupSearchRoot == null) {
        break missingId;
      }

      id = R.id.select_group_search_touch_root;
      // Looked up separately from select_group_search_root, so both ids must be present.
      FrameLayout selectGroupSearchTouchRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupSearchTouchRoot == null) {
        break missingId;
      }

      id = R.id.selected_group_title;
      TextView selectedGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroupTitle == null) {
        break missingId;
      }

      id = R.id.selected_group_title_all;
      TextView selectedGroupTitleAll = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroupTitleAll == null) {
        break missingId;
      }

      id = R.id.selected_group_title_all_icon;
      ImageView selectedGroupTitleAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroupTitleAllIcon == null) {
        break missingId;
      }

      id = R.id.selected_group_title_all_root;
      LinearLayout selectedGroupTitleAllRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroupTitleAllRoot == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed, so a non-LinearLayout root fails
      // with ClassCastException, not with the missing-view error.
      return new FragmentTgGroupBinding((LinearLayout) rootView, selectGroupAllRoot,
          selectGroupCancel, selectGroupContent, selectGroupContentRoot, selectGroupSearch,
          selectGroupSearchRoot, selectGroupSearchTouchRoot, selectedGroupTitle,
          selectedGroupTitleAll, selectedGroupTitleAllIcon, selectedGroupTitleAllRoot);
    }
    // E.g. if selected_group_title and selected_group_title_all are both absent, the seven earlier
    // checks pass and only selected_group_title is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
