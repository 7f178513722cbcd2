/*
 * Binds the widget_edititem layout, a frame layout root holding one text view, to typed fields.
 * inflate creates the root without attaching it, adds it to parent only when attachToParent is
 * true, and then binds it. bind takes the root as a frame layout and looks up the text view by ID
 * below it.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class WidgetEdititemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout widgetEdititem;

  @NonNull
  public final TextView widgetEdititemText;

  private WidgetEdititemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout widgetEdititem,
      @NonNull TextView widgetEdititemText) {
    this.rootView = rootView;
    this.widgetEdititem = widgetEdititem;
    this.widgetEdititemText = widgetEdititemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEdititemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEdititemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent set the root's layout params, while
    // the addView below controls attachment; asking to attach with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.widget_edititem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEdititemBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException even
    // when the text view exists, unlike the missing-view NullPointerException below.
    FrameLayout widgetEdititem = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.widget_edititem_text;
      TextView widgetEdititemText = ViewBindings.findChildViewById(rootView, id);
      if (widgetEdititemText == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as widgetEdititem, so both
      // fields always refer to one view.
      return new WidgetEdititemBinding((FrameLayout) rootView, widgetEdititem, widgetEdititemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
