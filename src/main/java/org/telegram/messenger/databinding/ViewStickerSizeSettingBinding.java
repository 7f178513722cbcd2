/*
 * Binds the view_sticker_size_setting layout, which is merged into a parent that then acts as the
 * root. inflate attaches the layout's views to a required non-null parent and binds that parent;
 * bind can also be called directly on a group that already contains the three views. Lookups run
 * in the order choose, choose_des, choose_title, and the first one not found stops binding with a
 * NullPointerException naming its id.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import java.util.Objects;

import org.telegram.messenger.R;
import org.telegram.ui.Components.SlideChooseView;

public final class ViewStickerSizeSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A SlideChooseView found by id; it is a required child like the two text views.
   */
  @NonNull
  public final SlideChooseView choose;

  @NonNull
  public final TextView chooseDes;

  @NonNull
  public final FakeBoldTextView chooseTitle;

  private ViewStickerSizeSettingBinding(@NonNull View rootView, @NonNull SlideChooseView choose,
      @NonNull TextView chooseDes, @NonNull FakeBoldTextView chooseTitle) {
    this.rootView = rootView;
    this.choose = choose;
    this.chooseDes = chooseDes;
    this.chooseTitle = chooseTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStickerSizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with message parent when no parent is given, since the binding's
    // root is the parent.
    Objects.requireNonNull(parent, "parent");
    // Adds the layout's views to parent; the return value is dropped because bind searches parent
    // directly.
    inflater.inflate(R.layout.view_sticker_size_setting, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStickerSizeSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.choose;
      SlideChooseView choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.choose_des;
      TextView chooseDes = ViewBindings.findChildViewById(rootView, id);
      if (chooseDes == null) {
        break missingId;
      }

      id = R.id.choose_title;
      FakeBoldTextView chooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found, so none of the fields can be null.
      return new ViewStickerSizeSettingBinding(rootView, choose, chooseDes, chooseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
