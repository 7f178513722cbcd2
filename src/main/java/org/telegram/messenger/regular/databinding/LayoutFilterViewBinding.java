/*
 * Inflates layout_filter_view, or binds an existing view from it, and gives typed access to a mask
 * view, the rv_filter_tag RecyclerView and four FilterTagView children, tag1 to tag4. inflate
 * always ends in bind, and bind is the only caller of the private constructor, so all six fields
 * are filled on every instance. bind resolves the six ids one after another and stops at the first
 * absent one with a NullPointerException naming it.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.explore.view.FilterTagView;

import org.telegram.messenger.regular.R;

public final class LayoutFilterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so a view of any class carrying the mask id satisfies bind.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final RecyclerView rvFilterTag;

  @NonNull
  public final FilterTagView tag1;

  @NonNull
  public final FilterTagView tag2;

  @NonNull
  public final FilterTagView tag3;

  @NonNull
  public final FilterTagView tag4;

  /**
   * Stores the values without checks, because bind has already rejected every null before calling
   * it.
   */
  private LayoutFilterViewBinding(@NonNull ConstraintLayout rootView, @NonNull View mask,
      @NonNull RecyclerView rvFilterTag, @NonNull FilterTagView tag1, @NonNull FilterTagView tag2,
      @NonNull FilterTagView tag3, @NonNull FilterTagView tag4) {
    this.rootView = rootView;
    this.mask = mask;
    this.rvFilterTag = rvFilterTag;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attaching, because the inflater would otherwise return
    // the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_filter_view, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.rv_filter_tag;
      RecyclerView rvFilterTag = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterTag == null) {
        break missingId;
      }

      // tag1 to tag4 are checked in ascending order, so if tag3 and tag4 are both missing the
      // message names tag3.
      id = R.id.tag1;
      // The generic return is cast to FilterTagView on assignment, so a view with this id but of
      // another class throws ClassCastException here instead of breaking out.
      FilterTagView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      FilterTagView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      FilterTagView tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.tag4;
      FilterTagView tag4 = ViewBindings.findChildViewById(rootView, id);
      if (tag4 == null) {
        break missingId;
      }

      return new LayoutFilterViewBinding((ConstraintLayout) rootView, mask, rvFilterTag, tag1, tag2,
          tag3, tag4);
    }
    // Only a break reaches this line; finding all six children returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
