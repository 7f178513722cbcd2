/*
 * Binds the item_label layout: a ConstraintLayout root holding seven required children, which are
 * several image views, a name text, a divider and a mask view. bind looks each child up in a fixed
 * order and stops at the first one absent. The inflate overloads create the view and hand it to
 * bind, and the constructor only stores what bind found.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.roundview.RoundImageView;

import org.telegram.messenger.regular.R;

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btConfirmLabel;

  @NonNull
  public final View divideLine;

  @NonNull
  public final RoundImageView labelDelete;

  @NonNull
  public final ImageView labelEdit;

  @NonNull
  public final FakeBoldTextView labelName;

  @NonNull
  public final ImageView labelOrder;

  @NonNull
  public final View mask;

  private ItemLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btConfirmLabel,
      @NonNull View divideLine, @NonNull RoundImageView labelDelete, @NonNull ImageView labelEdit,
      @NonNull FakeBoldTextView labelName, @NonNull ImageView labelOrder, @NonNull View mask) {
    this.rootView = rootView;
    this.btConfirmLabel = btConfirmLabel;
    this.divideLine = divideLine;
    this.labelDelete = labelDelete;
    this.labelEdit = labelEdit;
    this.labelName = labelName;
    this.labelOrder = labelOrder;
    this.mask = mask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed, which the error message then reports.
    int id;
    missingId: {
      id = R.id.bt_confirm_label;
      ImageView btConfirmLabel = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmLabel == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.label_delete;
      RoundImageView labelDelete = ViewBindings.findChildViewById(rootView, id);
      if (labelDelete == null) {
        break missingId;
      }

      // Example: if label_edit is absent, the confirm, divider and delete lookups succeed and id
      // becomes R.id.label_edit. The break then skips the name, order and mask lookups, and the
      // exception names label_edit.
      id = R.id.label_edit;
      ImageView labelEdit = ViewBindings.findChildViewById(rootView, id);
      if (labelEdit == null) {
        break missingId;
      }

      id = R.id.label_name;
      FakeBoldTextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.label_order;
      ImageView labelOrder = ViewBindings.findChildViewById(rootView, id);
      if (labelOrder == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // Reached only when every one of the seven lookups returned a view, so no field of the
      // holder is ever null.
      return new ItemLabelBinding((ConstraintLayout) rootView, btConfirmLabel, divideLine,
          labelDelete, labelEdit, labelName, labelOrder, mask);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the stack
    // trace shows which child the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
