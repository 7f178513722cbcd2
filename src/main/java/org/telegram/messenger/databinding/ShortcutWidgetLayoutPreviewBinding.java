/*
 * Holds only the root LinearLayout of the shortcut widget preview layout; no child views are
 * bound. Both inflate overloads end in bind, which needs nothing but the root and so has no
 * missing-id path.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.telegram.messenger.R;

public final class ShortcutWidgetLayoutPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShortcutWidgetLayoutPreviewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutWidgetLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutWidgetLayoutPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shortcut_widget_layout_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortcutWidgetLayoutPreviewBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave a null root in the binding, so this check fails early
    // with a message naming rootView. A root that is not a LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShortcutWidgetLayoutPreviewBinding((LinearLayout) rootView);
  }
}
