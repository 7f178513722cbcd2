/*
 * Binds the shortcut_widget_item tree, whose FrameLayout root doubles as the shortcutWidgetItem
 * field, and exposes its avatar image, divider FrameLayout and four texts: badge, message, text
 * and time. inflate creates the tree and hands it to bind. bind takes the root itself for the
 * first field, then looks up the six children in order, throwing on the first one absent. Only
 * those six children can cause the missing-view error.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ShortcutWidgetItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, set by casting the root in bind, so getRoot and this field return the
   * same view.
   */
  @NonNull
  public final FrameLayout shortcutWidgetItem;

  @NonNull
  public final ImageView shortcutWidgetItemAvatar;

  @NonNull
  public final TextView shortcutWidgetItemBadge;

  @NonNull
  public final FrameLayout shortcutWidgetItemDivider;

  @NonNull
  public final TextView shortcutWidgetItemMessage;

  @NonNull
  public final TextView shortcutWidgetItemText;

  @NonNull
  public final TextView shortcutWidgetItemTime;

  private ShortcutWidgetItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout shortcutWidgetItem, @NonNull ImageView shortcutWidgetItemAvatar,
      @NonNull TextView shortcutWidgetItemBadge, @NonNull FrameLayout shortcutWidgetItemDivider,
      @NonNull TextView shortcutWidgetItemMessage, @NonNull TextView shortcutWidgetItemText,
      @NonNull TextView shortcutWidgetItemTime) {
    this.rootView = rootView;
    this.shortcutWidgetItem = shortcutWidgetItem;
    this.shortcutWidgetItemAvatar = shortcutWidgetItemAvatar;
    this.shortcutWidgetItemBadge = shortcutWidgetItemBadge;
    this.shortcutWidgetItemDivider = shortcutWidgetItemDivider;
    this.shortcutWidgetItemMessage = shortcutWidgetItemMessage;
    this.shortcutWidgetItemText = shortcutWidgetItemText;
    this.shortcutWidgetItemTime = shortcutWidgetItemTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to an explicit addView, so the root still gets parent-based layout params
    // when attachToParent is false. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.shortcut_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutWidgetItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      // No lookup for this field: the root is used directly rather than searched for, so it can
      // never trigger the missing-view branch. It can only fail this cast.
      FrameLayout shortcutWidgetItem = (FrameLayout) rootView;

      // From here on, id tracks the child being checked. If both avatar and time are missing, the
      // error names shortcut_widget_item_avatar because it comes first.
      id = R.id.shortcut_widget_item_avatar;
      ImageView shortcutWidgetItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shortcutWidgetItemAvatar == null) {
        break missingId;
      }

      id = R.id.shortcut_widget_item_badge;
      TextView shortcutWidgetItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (shortcutWidgetItemBadge == null) {
        break missingId;
      }

      id = R.id.shortcut_widget_item_divider;
      FrameLayout shortcutWidgetItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (shortcutWidgetItemDivider == null) {
        break missingId;
      }

      id = R.id.shortcut_widget_item_message;
      TextView shortcutWidgetItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (shortcutWidgetItemMessage == null) {
        break missingId;
      }

      id = R.id.shortcut_widget_item_text;
      TextView shortcutWidgetItemText = ViewBindings.findChildViewById(rootView, id);
      if (shortcutWidgetItemText == null) {
        break missingId;
      }

      id = R.id.shortcut_widget_item_time;
      TextView shortcutWidgetItemTime = ViewBindings.findChildViewById(rootView, id);
      if (shortcutWidgetItemTime == null) {
        break missingId;
      }

      // rootView is cast again here. It already passed the same cast above, so this one cannot
      // fail.
      return new ShortcutWidgetItemBinding((FrameLayout) rootView, shortcutWidgetItem,
          shortcutWidgetItemAvatar, shortcutWidgetItemBadge, shortcutWidgetItemDivider,
          shortcutWidgetItemMessage, shortcutWidgetItemText, shortcutWidgetItemTime);
    }
    // getResourceName yields the id's full resource name, so the message names the missing child
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
