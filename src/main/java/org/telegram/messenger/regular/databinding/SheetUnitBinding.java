/*
 * Binds the sheet_unit layout's edit and remove text buttons, close image and title, held under a
 * LinearLayout root, into final typed fields. The single-argument inflate passes a null parent and
 * does not attach. Both inflate paths end in bind, which checks each child id in order and reports
 * the first missing one by resource name in a NullPointerException.
 */
package org.telegram.messenger.regular.databinding;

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

import org.telegram.messenger.regular.R;

public final class SheetUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FakeBoldTextView sheetButtonEdit;

  @NonNull
  public final FakeBoldTextView sheetButtonRemove;

  @NonNull
  public final ImageView sheetClose;

  @NonNull
  public final FakeBoldTextView sheetTitle;

  private SheetUnitBinding(@NonNull LinearLayout rootView,
      @NonNull FakeBoldTextView sheetButtonEdit, @NonNull FakeBoldTextView sheetButtonRemove,
      @NonNull ImageView sheetClose, @NonNull FakeBoldTextView sheetTitle) {
    this.rootView = rootView;
    this.sheetButtonEdit = sheetButtonEdit;
    this.sheetButtonRemove = sheetButtonRemove;
    this.sheetClose = sheetClose;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the returned value is the
    // inflated root itself rather than parent. The addView below does the attaching, and it needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.sheet_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetUnitBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Breaking out of this labelled block is the only way to reach the throw, and id then holds
    // the id that failed. If the edit button is found but the remove button is missing, the
    // message names the remove button's id.
    missingId: {
      id = R.id.sheet_button_edit;
      FakeBoldTextView sheetButtonEdit = ViewBindings.findChildViewById(rootView, id);
      if (sheetButtonEdit == null) {
        break missingId;
      }

      id = R.id.sheet_button_remove;
      FakeBoldTextView sheetButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (sheetButtonRemove == null) {
        break missingId;
      }

      id = R.id.sheet_close;
      ImageView sheetClose = ViewBindings.findChildViewById(rootView, id);
      if (sheetClose == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      FakeBoldTextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a wrong root type
      // surfaces as a ClassCastException rather than as the missing-view message.
      return new SheetUnitBinding((LinearLayout) rootView, sheetButtonEdit, sheetButtonRemove,
          sheetClose, sheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
