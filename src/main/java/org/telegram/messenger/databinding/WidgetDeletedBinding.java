/*
 * Binds the widget_deleted layout, a frame layout root holding one text view, to typed fields.
 * inflate creates the layout without attaching it, attaches it afterwards only on request, and
 * then binds the new root. bind requires the root to be a frame layout and a text view to be found
 * by ID below it.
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

public final class WidgetDeletedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView widgetDeletedText;

  @NonNull
  public final FrameLayout widgetEdititem;

  private WidgetDeletedBinding(@NonNull FrameLayout rootView, @NonNull TextView widgetDeletedText,
      @NonNull FrameLayout widgetEdititem) {
    this.rootView = rootView;
    this.widgetDeletedText = widgetDeletedText;
    this.widgetEdititem = widgetEdititem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDeletedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the new view has no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to shape the root's layout params; attaching is done by hand below so
    // that it follows attachToParent.
    View root = inflater.inflate(R.layout.widget_deleted, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this call throws a NullPointerException after
      // the views are already created.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDeletedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.widget_deleted_text;
      TextView widgetDeletedText = ViewBindings.findChildViewById(rootView, id);
      if (widgetDeletedText == null) {
        break missingId;
      }

      // The root itself serves as this field, so widgetEdititem and rootView are the same object;
      // a root that is not a FrameLayout throws ClassCastException here, only after the text
      // lookup has succeeded.
      FrameLayout widgetEdititem = (FrameLayout) rootView;

      return new WidgetDeletedBinding((FrameLayout) rootView, widgetDeletedText, widgetEdititem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
