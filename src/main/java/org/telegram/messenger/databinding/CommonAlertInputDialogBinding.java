/*
 * Binds the common_alert_input_dialog layout, a RelativeLayout root with eight typed children: a
 * TextView and a Button, a ConstraintLayout, an EditText, two LinearLayouts and two more
 * TextViews. inflate creates the view tree from the layout resource, optionally adds it to a
 * parent, and hands the root to bind. bind resolves each child by id. It either returns a fully
 * populated binding or throws and names the first child it could not find.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class CommonAlertInputDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final ConstraintLayout dlgContentRoot;

  @NonNull
  public final EditText editTextNote;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final TextView textViewCharCount;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private CommonAlertInputDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCancel, @NonNull Button buttonConfirm,
      @NonNull ConstraintLayout dlgContentRoot, @NonNull EditText editTextNote,
      @NonNull LinearLayout llBtn, @NonNull LinearLayout llEdit,
      @NonNull TextView textViewCharCount, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.dlgContentRoot = dlgContentRoot;
    this.editTextNote = editTextNote;
    this.llBtn = llBtn;
    this.llEdit = llEdit;
    this.textViewCharCount = textViewCharCount;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonAlertInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the returned
    // root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonAlertInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent can still supply
    // layout params; the returned View is therefore the layout root.
    View root = inflater.inflate(R.layout.common_alert_input_dialog, parent, false);
    // Attachment is a separate step and happens only when the caller asks for it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonAlertInputDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labeled block used as an early exit: a break skips the return and falls through to the error
    // path.
    missingId: {
      // Lookups run in this fixed order and id tracks the current one; if buttonCancel and
      // buttonConfirm exist but dlg_content_root does not, id is R.id.dlg_content_root at the
      // break.
      id = R.id.buttonCancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.dlg_content_root;
      ConstraintLayout dlgContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (dlgContentRoot == null) {
        break missingId;
      }

      id = R.id.editTextNote;
      EditText editTextNote = ViewBindings.findChildViewById(rootView, id);
      if (editTextNote == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.textViewCharCount;
      TextView textViewCharCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCharCount == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, which matches getRoot's declared
      // return type.
      return new CommonAlertInputDialogBinding((RelativeLayout) rootView, buttonCancel,
          buttonConfirm, dlgContentRoot, editTextNote, llBtn, llEdit, textViewCharCount,
          textViewTitle);
    }
    // getResourceName gives the package-qualified name of the id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
