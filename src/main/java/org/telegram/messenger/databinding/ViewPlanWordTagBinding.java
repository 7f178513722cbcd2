/*
 * Binds the view_plan_word_tag layout, whose root is a LinearLayout holding an ImageView and a
 * TextView. Both inflate overloads create the layout with its own root, optionally add it to a
 * parent, and pass that root to bind. bind looks up the two children and casts the root to
 * LinearLayout.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ViewPlanWordTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wordDelete;

  @NonNull
  public final TextView wordName;

  private ViewPlanWordTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView wordDelete,
      @NonNull TextView wordName) {
    this.rootView = rootView;
    this.wordDelete = wordDelete;
    this.wordName = wordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanWordTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanWordTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for layout parameters without
    // attaching; the explicit addView below does the attaching, so the returned root is the
    // layout's own view.
    View root = inflater.inflate(R.layout.view_plan_word_tag, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException; the
      // one-argument overload avoids it by passing null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanWordTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.word_delete;
      ImageView wordDelete = ViewBindings.findChildViewById(rootView, id);
      if (wordDelete == null) {
        break missingId;
      }

      id = R.id.word_name;
      TextView wordName = ViewBindings.findChildViewById(rootView, id);
      if (wordName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ViewPlanWordTagBinding((LinearLayout) rootView, wordDelete, wordName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
