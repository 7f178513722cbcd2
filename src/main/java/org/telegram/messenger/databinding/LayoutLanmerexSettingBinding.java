/*
 * Wraps the setting-row layout in a typed object that holds its root ConstraintLayout and its
 * three children. Callers either inflate the layout, optionally attaching it to a parent, or pass
 * an already inflated view to bind. Both paths end in bind, which looks up every child and builds
 * an instance only when all of them are found.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

/**
 * Holds the typed children of layout_lanmerex_setting. desc, icon and title are all required, so
 * dropping any of them from the layout makes bind throw.
 */
public final class LayoutLanmerexSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FakeBoldTextView title;

  /**
   * Private, so an instance only ever comes from bind, after every child lookup has succeeded.
   */
  private LayoutLanmerexSettingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
      @NonNull ImageView icon, @NonNull FakeBoldTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was handed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutLanmerexSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanmerexSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent still lets it build matching layout
    // params, and attaching happens only through addView below. An attachToParent of true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_lanmerex_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanmerexSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      FakeBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root of another type fails with
      // ClassCastException, not with the missing-view message.
      return new LayoutLanmerexSettingBinding((ConstraintLayout) rootView, desc, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
