/*
 * Binds the layout_label_manage layout to a LinearLayout, a FrameLayout and a RecyclerView found
 * under a ConstraintLayout root. The two inflate overloads share one path: the one-argument form
 * passes a null parent and no attach, and both hand the inflated root to bind, which is the only
 * caller of the private constructor. Lookups run in field order and stop at the first id that is
 * absent, so a binding object never holds a null view.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class LayoutLabelManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout editLabelGroup;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final RecyclerView rvLabelData;

  private LayoutLabelManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout editLabelGroup, @NonNull FrameLayout loadingContainer,
      @NonNull RecyclerView rvLabelData) {
    this.rootView = rootView;
    this.editLabelGroup = editLabelGroup;
    this.loadingContainer = loadingContainer;
    this.rvLabelData = rvLabelData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params without adding it twice; the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_label_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelManageBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the view that could not be found.
    int id;
    // id is reassigned before each lookup, so when a break lands after this block it still names
    // the view that failed.
    missingId: {
      id = R.id.edit_label_group;
      LinearLayout editLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (editLabelGroup == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.rv_label_data;
      RecyclerView rvLabelData = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelData == null) {
        break missingId;
      }

      return new LayoutLabelManageBinding((ConstraintLayout) rootView, editLabelGroup,
          loadingContainer, rvLabelData);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
