/*
 * Binds the four named child views of the sheet_manage_bundle layout, whose root must be a
 * LinearLayout, into final typed fields. Both inflate methods create the layout and hand its root
 * to bind. bind looks up each child by id in declared order and throws an exception naming the
 * first one it cannot find; otherwise it builds the binding once.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class SheetManageBundleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FakeBoldTextView sheetCancel;

  @NonNull
  public final TextView sheetContent;

  @NonNull
  public final LinearLayout sheetOpenButton;

  @NonNull
  public final FakeBoldTextView sheetTitle;

  private SheetManageBundleBinding(@NonNull LinearLayout rootView,
      @NonNull FakeBoldTextView sheetCancel, @NonNull TextView sheetContent,
      @NonNull LinearLayout sheetOpenButton, @NonNull FakeBoldTextView sheetTitle) {
    this.rootView = rootView;
    this.sheetCancel = sheetCancel;
    this.sheetContent = sheetContent;
    this.sheetOpenButton = sheetOpenButton;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetManageBundleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetManageBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout attributes resolve against
    // that parent's layout params, while attaching stays a separate optional step. When
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.sheet_manage_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetManageBundleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view, which
    // skips the return below.
    missingId: {
      id = R.id.sheet_cancel;
      FakeBoldTextView sheetCancel = ViewBindings.findChildViewById(rootView, id);
      if (sheetCancel == null) {
        break missingId;
      }

      id = R.id.sheet_content;
      TextView sheetContent = ViewBindings.findChildViewById(rootView, id);
      if (sheetContent == null) {
        break missingId;
      }

      id = R.id.sheet_open_button;
      LinearLayout sheetOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetOpenButton == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      FakeBoldTextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when all
      // four children were found.
      return new SheetManageBundleBinding((LinearLayout) rootView, sheetCancel, sheetContent,
          sheetOpenButton, sheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
