/*
 * Wraps shortcut widget layout 3 in a typed holder for its root LinearLayout, an empty-state
 * TextView and a ListView. Both inflate overloads end in bind. Callers can also pass an already
 * inflated root straight to bind. bind looks up each child by id and throws a NullPointerException
 * naming the first id it cannot find. All fields are final and are set once, in the private
 * constructor, so a returned binding always has every view present.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ShortcutWidgetLayout3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ListView listView;

  private ShortcutWidgetLayout3Binding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutWidgetLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null. Passing the parent to inflate with
   * attachToRoot false lets it supply layout params without adding the view; the explicit addView
   * then attaches it only when asked.
   */
  @NonNull
  public static ShortcutWidgetLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shortcut_widget_layout_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutWidgetLayout3Binding bind(@NonNull View rootView) {
    int id;
    // The lookup order is empty_view, then list_view. id always holds the id under test, so the
    // code after the block reports the first miss. If empty_view is found but list_view is not,
    // the message names list_view.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ShortcutWidgetLayout3Binding((LinearLayout) rootView, emptyView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
