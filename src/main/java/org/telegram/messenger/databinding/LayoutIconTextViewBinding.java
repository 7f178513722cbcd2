/*
 * Binds a small layout whose LinearLayout root holds an ImageView and a FakeBoldTextView. Either
 * inflate overload inflates R.layout.layout_icon_text_view and passes the root to bind. bind looks
 * up the two children by id and only then builds the binding, so a failed lookup throws and a
 * binding with a null field never exists.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;
import org.telegram.messenger.R;

public final class LayoutIconTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FakeBoldTextView title;

  /**
   * Private, so only bind, after both lookups succeed, can create an instance.
   */
  private LayoutIconTextViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull FakeBoldTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIconTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIconTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root. Attachment, if
    // requested, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_icon_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIconTextViewBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view id that was not found.
    int id;
    missingId: {
      // The icon is searched first, so when both ids are absent the exception names icon rather
      // than title.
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

      // The cast assumes the root is a LinearLayout. Another root type throws ClassCastException.
      return new LayoutIconTextViewBinding((LinearLayout) rootView, icon, title);
    }
    // Reached only by break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
