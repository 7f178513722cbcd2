/*
 * Binds a switch-style content row of content text, an icon, a description and a bold title. Its
 * views are inflated directly into a required parent. inflate attaches the layout to that parent
 * and binds against it, so the binding's root is the parent, not a view created here. bind looks
 * the four children up in order and throws a NullPointerException naming the first missing id.
 * Otherwise it builds the binding, whose fields are then all non-null.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;
import org.telegram.messenger.R;

public final class ViewCheckContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView switchCheckContent;

  @NonNull
  public final ImageView switchCheckContentIcon;

  @NonNull
  public final TextView switchDesc;

  @NonNull
  public final FakeBoldTextView switchTitle;

  private ViewCheckContentBinding(@NonNull View rootView, @NonNull TextView switchCheckContent,
      @NonNull ImageView switchCheckContentIcon, @NonNull TextView switchDesc,
      @NonNull FakeBoldTextView switchTitle) {
    this.rootView = rootView;
    this.switchCheckContent = switchCheckContent;
    this.switchCheckContentIcon = switchCheckContentIcon;
    this.switchDesc = switchDesc;
    this.switchTitle = switchTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked explicitly, since the layout is always added to it and later used as
    // the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the views to parent. Calling it twice on one
    // parent adds a second set of views.
    inflater.inflate(R.layout.view_check_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCheckContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as switch_check_content, switch_check_content_icon, switch_desc, switch_title.
    // If only switch_desc is absent, the first two succeed and the error names switch_desc.
    missingId: {
      id = R.id.switch_check_content;
      TextView switchCheckContent = ViewBindings.findChildViewById(rootView, id);
      if (switchCheckContent == null) {
        break missingId;
      }

      id = R.id.switch_check_content_icon;
      ImageView switchCheckContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchCheckContentIcon == null) {
        break missingId;
      }

      id = R.id.switch_desc;
      TextView switchDesc = ViewBindings.findChildViewById(rootView, id);
      if (switchDesc == null) {
        break missingId;
      }

      id = R.id.switch_title;
      FakeBoldTextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast can fail here whatever type the parent is.
      return new ViewCheckContentBinding(rootView, switchCheckContent, switchCheckContentIcon,
          switchDesc, switchTitle);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
