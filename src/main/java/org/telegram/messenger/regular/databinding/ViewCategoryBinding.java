/*
 * Binds the eight child views of the view_category layout into final typed fields: a title, a
 * "more" label with its icon and a separate click target, a divider, two RecyclerViews and a
 * HorizontalDragContainer. inflate adds the layout's views directly into a required parent and
 * binds against that parent, so the parent is the binding root. bind searches ids in a fixed order
 * and throws on the first one missing.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.explore.view.drag.HorizontalDragContainer;
import com.lanmerex.view.FakeBoldTextView;

import java.util.Objects;

import org.telegram.messenger.regular.R;

public final class ViewCategoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View categoryDivider;

  @NonNull
  public final RecyclerView categoryFlex;

  @NonNull
  public final TextView categoryMore;

  /**
   * Typed only as View, so any view class may carry this id in the layout. It is a separate view
   * from the categoryMore text.
   */
  @NonNull
  public final View categoryMoreClick;

  @NonNull
  public final ImageView categoryMoreIcon;

  @NonNull
  public final RecyclerView categorySessionContainer;

  @NonNull
  public final HorizontalDragContainer categorySessionContainerRefresh;

  @NonNull
  public final FakeBoldTextView categoryTitle;

  private ViewCategoryBinding(@NonNull View rootView, @NonNull View categoryDivider,
      @NonNull RecyclerView categoryFlex, @NonNull TextView categoryMore,
      @NonNull View categoryMoreClick, @NonNull ImageView categoryMoreIcon,
      @NonNull RecyclerView categorySessionContainer,
      @NonNull HorizontalDragContainer categorySessionContainerRefresh,
      @NonNull FakeBoldTextView categoryTitle) {
    this.rootView = rootView;
    this.categoryDivider = categoryDivider;
    this.categoryFlex = categoryFlex;
    this.categoryMore = categoryMore;
    this.categoryMoreClick = categoryMoreClick;
    this.categoryMoreIcon = categoryMoreIcon;
    this.categorySessionContainer = categorySessionContainer;
    this.categorySessionContainerRefresh = categorySessionContainerRefresh;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a named exception, because the views go straight
    // into parent and bind then searches parent for them.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent. Its return value is ignored because parent is
    // what holds the new children.
    inflater.inflate(R.layout.view_category, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCategoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // With eight lookups, a layout missing several ids reports only the earliest in this order.
    // For example, missing both category_flex and category_title gives a message naming
    // category_flex.
    missingId: {
      id = R.id.category_divider;
      View categoryDivider = ViewBindings.findChildViewById(rootView, id);
      if (categoryDivider == null) {
        break missingId;
      }

      id = R.id.category_flex;
      RecyclerView categoryFlex = ViewBindings.findChildViewById(rootView, id);
      if (categoryFlex == null) {
        break missingId;
      }

      id = R.id.category_more;
      TextView categoryMore = ViewBindings.findChildViewById(rootView, id);
      if (categoryMore == null) {
        break missingId;
      }

      id = R.id.category_more_click;
      View categoryMoreClick = ViewBindings.findChildViewById(rootView, id);
      if (categoryMoreClick == null) {
        break missingId;
      }

      id = R.id.category_more_icon;
      ImageView categoryMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryMoreIcon == null) {
        break missingId;
      }

      id = R.id.category_session_container;
      RecyclerView categorySessionContainer = ViewBindings.findChildViewById(rootView, id);
      if (categorySessionContainer == null) {
        break missingId;
      }

      id = R.id.category_session_container_refresh;
      HorizontalDragContainer categorySessionContainerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (categorySessionContainerRefresh == null) {
        break missingId;
      }

      id = R.id.category_title;
      FakeBoldTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      return new ViewCategoryBinding(rootView, categoryDivider, categoryFlex, categoryMore,
          categoryMoreClick, categoryMoreIcon, categorySessionContainer,
          categorySessionContainerRefresh, categoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
