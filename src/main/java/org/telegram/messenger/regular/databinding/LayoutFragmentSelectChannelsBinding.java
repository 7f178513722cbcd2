/*
 * Inflates layout_fragment_select_channels, or binds an existing view from it, and keeps typed
 * references to its ConstraintLayout root and seven children: three TextViews, a RecyclerView, a
 * FrameLayout, an ImageView and a nested ConstraintLayout. Both inflate overloads finish in bind,
 * the only caller of the private constructor, so every instance has all seven children set. bind
 * looks the ids up in field order and throws a NullPointerException naming the first one it cannot
 * find.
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

import org.telegram.messenger.regular.R;

public final class LayoutFragmentSelectChannelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final RecyclerView channelRecycler;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView selectBox;

  @NonNull
  public final ConstraintLayout selectBoxGroup;

  @NonNull
  public final TextView selectedCount;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Assigns the seven children without checks, since bind has already rejected every null before
   * calling it.
   */
  private LayoutFragmentSelectChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView all, @NonNull RecyclerView channelRecycler, @NonNull FrameLayout container,
      @NonNull ImageView selectBox, @NonNull ConstraintLayout selectBoxGroup,
      @NonNull TextView selectedCount, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.all = all;
    this.channelRecycler = channelRecycler;
    this.container = container;
    this.selectBox = selectBox;
    this.selectBoxGroup = selectBoxGroup;
    this.selectedCount = selectedCount;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentSelectChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the new root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentSelectChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, because with true the inflater returns the parent and
    // bind would search the wrong view; the parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_fragment_select_channels, parent, false);
    // When true, the parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentSelectChannelsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // all is the first id checked, so its absence is reported ahead of any other missing child.
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.channel_recycler;
      RecyclerView channelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (channelRecycler == null) {
        break missingId;
      }

      // container is looked up only after all and channel_recycler were found; if all three are
      // missing, the message names all.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.select_box;
      ImageView selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      // Checked after select_box, so if both select_box and select_box_group are missing the
      // message names select_box.
      id = R.id.select_box_group;
      // The generic result is cast to ConstraintLayout on assignment, so a view with this id of
      // another class throws ClassCastException rather than breaking out.
      ConstraintLayout selectBoxGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectBoxGroup == null) {
        break missingId;
      }

      id = R.id.selected_count;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all seven
      // children were found.
      return new LayoutFragmentSelectChannelsBinding((ConstraintLayout) rootView, all,
          channelRecycler, container, selectBox, selectBoxGroup, selectedCount, tvConfirm);
    }
    // Reached only through a break; id names the first missing child, and getResourceName turns it
    // into package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
