/*
 * Binds the clear-cache view: a LinearLayout used as a button, the button's label and a title text
 * view. inflate requires a non-null parent, adds the layout's views to it and then binds against
 * that parent, which becomes the binding's root. bind can also be called on any existing
 * container. It checks the three ids in order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ViewClearCacheBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout videoClearButton;

  @NonNull
  public final TextView videoClearButtonName;

  @NonNull
  public final TextView videoClearTitle;

  private ViewClearCacheBinding(@NonNull View rootView, @NonNull LinearLayout videoClearButton,
      @NonNull TextView videoClearButtonName, @NonNull TextView videoClearTitle) {
    this.rootView = rootView;
    this.videoClearButton = videoClearButton;
    this.videoClearButtonName = videoClearButtonName;
    this.videoClearTitle = videoClearTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, since it is both the inflation target and the root
    // passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent immediately, so bind(parent) can find them among the
    // parent's descendants.
    inflater.inflate(R.layout.view_clear_cache, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewClearCacheBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is video_clear_button, video_clear_button_name, video_clear_title, and the first
      // miss ends the search. The name view is looked up from the root, not from inside the
      // button, so it only needs to be somewhere under the root.
      id = R.id.video_clear_button;
      LinearLayout videoClearButton = ViewBindings.findChildViewById(rootView, id);
      if (videoClearButton == null) {
        break missingId;
      }

      id = R.id.video_clear_button_name;
      TextView videoClearButtonName = ViewBindings.findChildViewById(rootView, id);
      if (videoClearButtonName == null) {
        break missingId;
      }

      id = R.id.video_clear_title;
      TextView videoClearTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoClearTitle == null) {
        break missingId;
      }

      // rootView is stored uncast as a View, so any container type is accepted as the root.
      return new ViewClearCacheBinding(rootView, videoClearButton, videoClearButtonName,
          videoClearTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
