/*
 * Binds view_menu_item_check, a menu row with a check image and title, subtitle and tip texts. The
 * views are inflated into a required parent, which becomes the binding's root. bind looks up all
 * four by id in order and builds the binding only when each is found; otherwise it throws, naming
 * the missing one.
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

public final class ViewMenuItemCheckBinding implements ViewBinding {
  /**
   * Refers to the parent from inflate or the view given to bind; this binding has no separate
   * layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView menuCheck;

  @NonNull
  public final TextView menuSubtitle;

  @NonNull
  public final TextView menuTip;

  @NonNull
  public final TextView menuTitle;

  private ViewMenuItemCheckBinding(@NonNull View rootView, @NonNull ImageView menuCheck,
      @NonNull TextView menuSubtitle, @NonNull TextView menuTip, @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.menuCheck = menuCheck;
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
  public static ViewMenuItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory: the inflated views are attached to it, and it is what bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_menu_item_check, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMenuItemCheckBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // The check image is looked up first and the title last; id always holds the id of the current
    // lookup, so the break reports that one.
    missingId: {
      id = R.id.menu_check;
      ImageView menuCheck = ViewBindings.findChildViewById(rootView, id);
      if (menuCheck == null) {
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

      return new ViewMenuItemCheckBinding(rootView, menuCheck, menuSubtitle, menuTip, menuTitle);
    }
    // Resolves the failing id to its name, then throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
