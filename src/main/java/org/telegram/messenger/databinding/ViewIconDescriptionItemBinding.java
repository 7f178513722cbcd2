/*
 * Binds the view_icon_description_item layout, whose views are inflated straight into a caller's
 * parent instead of under a root of their own: inflate adds them to parent and then binds parent
 * itself. bind searches below the given view for an arrow image, an icon image, and name and
 * description texts, and throws on the first one missing.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ViewIconDescriptionItemBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view given to bind, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemArrowRight;

  @NonNull
  public final FakeBoldTextView itemDes;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final FakeBoldTextView itemName;

  private ViewIconDescriptionItemBinding(@NonNull View rootView,
      @NonNull ImageView itemArrowRight, @NonNull FakeBoldTextView itemDes,
      @NonNull ImageView itemIcon, @NonNull FakeBoldTextView itemName) {
    this.rootView = rootView;
    this.itemArrowRight = itemArrowRight;
    this.itemDes = itemDes;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views have nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent; the returned view is parent and is not needed here.
    inflater.inflate(R.layout.view_icon_description_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewIconDescriptionItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Lookups run in the declared order and id is set before each one, so the message names the
    // first absent view.
    missingId: {
      id = R.id.item_arrow_right;
      ImageView itemArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (itemArrowRight == null) {
        break missingId;
      }

      id = R.id.item_des;
      FakeBoldTextView itemDes = ViewBindings.findChildViewById(rootView, id);
      if (itemDes == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      FakeBoldTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new ViewIconDescriptionItemBinding(rootView, itemArrowRight, itemDes, itemIcon,
          itemName);
    }
    // getResourceName yields the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
