/*
 * Holds typed references into one inflated feed_widget_item tree, so callers reach its image and
 * text without repeated id lookups. Both inflate overloads build the tree and pass it to bind.
 * bind finds each required child and throws if one is missing, naming the first absent id. The
 * root must be a LinearLayout; it is kept privately for getRoot and is also exposed as
 * shortcutWidgetItem.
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

public final class FeedWidgetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedWidgetItemImage;

  @NonNull
  public final TextView feedWidgetItemText;

  /**
   * Points at the root itself, not at a child: bind fills it with the same cast object as
   * rootView.
   */
  @NonNull
  public final LinearLayout shortcutWidgetItem;

  private FeedWidgetItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feedWidgetItemImage, @NonNull TextView feedWidgetItemText,
      @NonNull LinearLayout shortcutWidgetItem) {
    this.rootView = rootView;
    this.feedWidgetItemImage = feedWidgetItemImage;
    this.feedWidgetItemText = feedWidgetItemText;
    this.shortcutWidgetItem = shortcutWidgetItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done separately below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedWidgetItemBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.feed_widget_item_image;
      ImageView feedWidgetItemImage = ViewBindings.findChildViewById(rootView, id);
      if (feedWidgetItemImage == null) {
        break missingId;
      }

      id = R.id.feed_widget_item_text;
      TextView feedWidgetItemText = ViewBindings.findChildViewById(rootView, id);
      if (feedWidgetItemText == null) {
        break missingId;
      }

      LinearLayout shortcutWidgetItem = (LinearLayout) rootView;

      return new FeedWidgetItemBinding((LinearLayout) rootView, feedWidgetItemImage,
          feedWidgetItemText, shortcutWidgetItem);
    }
    // Reached only by a break, with id holding the first null lookup, e.g. the text id when the
    // image was found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
