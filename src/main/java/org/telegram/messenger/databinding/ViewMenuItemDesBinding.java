/*
 * Binds view_menu_item_des, the menu row variant with an icon, title, subtitle, tip and a
 * description text. inflate puts the layout's views into the required parent and binds that
 * parent, so the parent is the root. bind requires all five views and throws on the first one
 * missing, checking in the order description, icon, subtitle, tip, title.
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

import org.telegram.messenger.R;

public final class ViewMenuItemDesBinding implements ViewBinding {
  /**
   * The container given to inflate, or the view passed to bind.
   */
  @NonNull
  private final View rootView;

  /**
   * Found under menu_des; bind checks it before any other view.
   */
  @NonNull
  public final TextView menuDes;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuSubtitle;

  @NonNull
  public final TextView menuTip;

  @NonNull
  public final TextView menuTitle;

  private ViewMenuItemDesBinding(@NonNull View rootView, @NonNull TextView menuDes,
      @NonNull ImageView menuIcon, @NonNull TextView menuSubtitle, @NonNull TextView menuTip,
      @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.menuDes = menuDes;
    this.menuIcon = menuIcon;
    this.menuSubtitle = menuSubtitle;
    this.menuTip = menuTip;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuItemDesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the inflater attaches the views to it; the returned view is
    // ignored and parent is bound instead.
    inflater.inflate(R.layout.view_menu_item_des, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMenuItemDesBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // id is assigned before each search, so the exception names the exact id that returned null;
    // e.g. with only menu_tip absent, the first three lookups pass and menu_tip is reported.
    missingId: {
      id = R.id.menu_des;
      TextView menuDes = ViewBindings.findChildViewById(rootView, id);
      if (menuDes == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_subtitle;
      TextView menuSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (menuSubtitle == null) {
        break missingId;
      }

      id = R.id.menu_tip;
      TextView menuTip = ViewBindings.findChildViewById(rootView, id);
      if (menuTip == null) {
        break missingId;
      }

      id = R.id.menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      return new ViewMenuItemDesBinding(rootView, menuDes, menuIcon, menuSubtitle, menuTip,
          menuTitle);
    }
    // getResourceName maps the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
