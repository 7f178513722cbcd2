/*
 * Binds one friend_cell row: a LinearLayout root holding the cellDes TextView, two ImageViews and
 * a FakeBoldTextView title. The inflate overloads create the row and call bind, which resolves the
 * four ids in order and throws on the first missing one. A returned binding therefore has every
 * field set.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class FriendCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cellDes;

  @NonNull
  public final ImageView cellEnter;

  @NonNull
  public final ImageView cellIcon;

  /**
   * Typed as FakeBoldTextView, so the view under cell_title must be that class or a subclass, or
   * bind throws ClassCastException on assignment.
   */
  @NonNull
  public final FakeBoldTextView cellTitle;

  private FriendCellBinding(@NonNull LinearLayout rootView, @NonNull TextView cellDes,
      @NonNull ImageView cellEnter, @NonNull ImageView cellIcon,
      @NonNull FakeBoldTextView cellTitle) {
    this.rootView = rootView;
    this.cellDes = cellDes;
    this.cellEnter = cellEnter;
    this.cellIcon = cellIcon;
    this.cellTitle = cellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true, it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.friend_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCellBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.cell_des;
      TextView cellDes = ViewBindings.findChildViewById(rootView, id);
      if (cellDes == null) {
        break missingId;
      }

      id = R.id.cell_enter;
      ImageView cellEnter = ViewBindings.findChildViewById(rootView, id);
      if (cellEnter == null) {
        break missingId;
      }

      id = R.id.cell_icon;
      ImageView cellIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellIcon == null) {
        break missingId;
      }

      id = R.id.cell_title;
      FakeBoldTextView cellTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a non-LinearLayout root
      // surfaces as ClassCastException.
      return new FriendCellBinding((LinearLayout) rootView, cellDes, cellEnter, cellIcon,
          cellTitle);
    }
    // E.g. if cell_icon is missing, cell_des and cell_enter pass first and the message carries
    // cell_icon's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
