/*
 * Binds view_icon_description_item_v2, a variant whose icon is a Lottie animation view and which
 * adds a text view under item_bridge. As with the plain item, inflate places the layout's views
 * directly into the required parent and binds that parent, so the binding's root is the caller's
 * container. bind checks five ids in order and throws on the first absent one.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ViewIconDescriptionItemV2Binding implements ViewBinding {
  /**
   * The container the views were added to, or whatever view bind received; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemArrowRight;

  @NonNull
  public final TextView itemBridge;

  @NonNull
  public final FakeBoldTextView itemDes;

  /**
   * If the view under item_icon is of another class, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView itemIcon;

  @NonNull
  public final FakeBoldTextView itemName;

  private ViewIconDescriptionItemV2Binding(@NonNull View rootView,
      @NonNull ImageView itemArrowRight, @NonNull TextView itemBridge,
      @NonNull FakeBoldTextView itemDes, @NonNull LottieAnimationView itemIcon,
      @NonNull FakeBoldTextView itemName) {
    this.rootView = rootView;
    this.itemArrowRight = itemArrowRight;
    this.itemBridge = itemBridge;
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
  public static ViewIconDescriptionItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views could not be attached without a parent, so null is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The non-null root makes the inflater attach the views to parent, which bind then searches.
    inflater.inflate(R.layout.view_icon_description_item_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewIconDescriptionItemV2Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Setting id before each lookup lets a null result break out with the id that failed;
    // item_arrow_right is checked first and item_name last.
    missingId: {
      id = R.id.item_arrow_right;
      ImageView itemArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (itemArrowRight == null) {
        break missingId;
      }

      id = R.id.item_bridge;
      TextView itemBridge = ViewBindings.findChildViewById(rootView, id);
      if (itemBridge == null) {
        break missingId;
      }

      id = R.id.item_des;
      FakeBoldTextView itemDes = ViewBindings.findChildViewById(rootView, id);
      if (itemDes == null) {
        break missingId;
      }

      id = R.id.item_icon;
      LottieAnimationView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      FakeBoldTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new ViewIconDescriptionItemV2Binding(rootView, itemArrowRight, itemBridge, itemDes,
          itemIcon, itemName);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
