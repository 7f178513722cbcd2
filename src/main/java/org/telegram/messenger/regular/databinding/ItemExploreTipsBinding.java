/*
 * Binds the item_explore_tips layout to typed references for a LinearLayout root and two TextView
 * children, a title and a button. Both inflate overloads pass the inflated root to bind. bind
 * checks the button id first and the title id second, throws on the first one missing, and
 * otherwise builds the holder.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

/**
 * Fields are final and set only through bind, so each holds a view that was found.
 */
public final class ItemExploreTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exploreTipsButton;

  @NonNull
  public final TextView exploreTipsTitle;

  private ItemExploreTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exploreTipsButton, @NonNull TextView exploreTipsTitle) {
    this.rootView = rootView;
    this.exploreTipsButton = exploreTipsButton;
    this.exploreTipsTitle = exploreTipsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout parameters because the inflater's attach flag stays false;
   * addView attaches the root when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ItemExploreTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_explore_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both views are missing, only explore_tips_button is reported, because it is checked first.
   */
  @NonNull
  public static ItemExploreTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, for the error below.
    int id;
    missingId: {
      id = R.id.explore_tips_button;
      TextView exploreTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (exploreTipsButton == null) {
        break missingId;
      }

      id = R.id.explore_tips_title;
      TextView exploreTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (exploreTipsTitle == null) {
        break missingId;
      }

      // Reached only once both lookups succeed; the root must be a LinearLayout for the cast.
      return new ItemExploreTipsBinding((LinearLayout) rootView, exploreTipsButton,
          exploreTipsTitle);
    }
    // The id of the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
