/*
 * Holds typed references to the twelve required child views of the dialog_shield_plan_edit layout,
 * whose root is a ConstraintLayout. Inflating always ends in bind. bind finds the views one at a
 * time in a fixed order and stops at the first ID it cannot find, turning that ID into a readable
 * resource name for a NullPointerException. Otherwise every field is set once and never changes.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.RadioButton;

public final class DialogShieldPlanEditBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shieldAllWord;

  @NonNull
  public final TextView shieldAllWordTitle;

  @NonNull
  public final TextView shieldBtnCancel;

  @NonNull
  public final TextView shieldBtnSure;

  @NonNull
  public final FakeBoldTextView shieldDialogTitle;

  @NonNull
  public final TextView shieldObjectAll;

  /**
   * The binding does not tie shieldObjectAllCheck to shieldObjectCurrentCheck; they are two
   * separate references, and any rule that only one is checked at a time has to be kept by the
   * code using them.
   */
  @NonNull
  public final RadioButton shieldObjectAllCheck;

  @NonNull
  public final LinearLayout shieldObjectAllRoot;

  @NonNull
  public final TextView shieldObjectCurrent;

  @NonNull
  public final RadioButton shieldObjectCurrentCheck;

  @NonNull
  public final LinearLayout shieldObjectCurrentRoot;

  @NonNull
  public final TextView shieldObjectTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field can be null. The argument
   * order must match the call in bind: most parameters share the type TextView, so a swap would
   * still compile and silently cross the fields.
   */
  private DialogShieldPlanEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shieldAllWord, @NonNull TextView shieldAllWordTitle,
      @NonNull TextView shieldBtnCancel, @NonNull TextView shieldBtnSure,
      @NonNull FakeBoldTextView shieldDialogTitle, @NonNull TextView shieldObjectAll,
      @NonNull RadioButton shieldObjectAllCheck, @NonNull LinearLayout shieldObjectAllRoot,
      @NonNull TextView shieldObjectCurrent, @NonNull RadioButton shieldObjectCurrentCheck,
      @NonNull LinearLayout shieldObjectCurrentRoot, @NonNull TextView shieldObjectTitle) {
    this.rootView = rootView;
    this.shieldAllWord = shieldAllWord;
    this.shieldAllWordTitle = shieldAllWordTitle;
    this.shieldBtnCancel = shieldBtnCancel;
    this.shieldBtnSure = shieldBtnSure;
    this.shieldDialogTitle = shieldDialogTitle;
    this.shieldObjectAll = shieldObjectAll;
    this.shieldObjectAllCheck = shieldObjectAllCheck;
    this.shieldObjectAllRoot = shieldObjectAllRoot;
    this.shieldObjectCurrent = shieldObjectCurrent;
    this.shieldObjectCurrentCheck = shieldObjectCurrentCheck;
    this.shieldObjectCurrentRoot = shieldObjectCurrentRoot;
    this.shieldObjectTitle = shieldObjectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShieldPlanEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into
    // LayoutParams, since there is no container to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShieldPlanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false and the view is added below only on request, so the returned view is
    // always the layout's own root, which bind then casts; a null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_shield_plan_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShieldPlanEditBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the ID being tried: if shield_btn_sure is absent,
    // id equals R.id.shield_btn_sure at the break, and the eight IDs after it are never looked up.
    missingId: {
      id = R.id.shield_all_word;
      TextView shieldAllWord = ViewBindings.findChildViewById(rootView, id);
      if (shieldAllWord == null) {
        break missingId;
      }

      id = R.id.shield_all_word_title;
      TextView shieldAllWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (shieldAllWordTitle == null) {
        break missingId;
      }

      id = R.id.shield_btn_cancel;
      TextView shieldBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (shieldBtnCancel == null) {
        break missingId;
      }

      id = R.id.shield_btn_sure;
      TextView shieldBtnSure = ViewBindings.findChildViewById(rootView, id);
      if (shieldBtnSure == null) {
        break missingId;
      }

      id = R.id.shield_dialog_title;
      // findChildViewById is generic, so the type of this local decides the cast. A view with this
      // ID that is not a FakeBoldTextView fails with ClassCastException rather than taking the
      // null break.
      FakeBoldTextView shieldDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (shieldDialogTitle == null) {
        break missingId;
      }

      id = R.id.shield_object_all;
      TextView shieldObjectAll = ViewBindings.findChildViewById(rootView, id);
      if (shieldObjectAll == null) {
        break missingId;
      }

      id = R.id.shield_object_all_check;
      RadioButton shieldObjectAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (shieldObjectAllCheck == null) {
        break missingId;
      }

      id = R.id.shield_object_all_root;
      LinearLayout shieldObjectAllRoot = ViewBindings.findChildViewById(rootView, id);
      if (shieldObjectAllRoot == null) {
        break missingId;
      }

      id = R.id.shield_object_current;
      TextView shieldObjectCurrent = ViewBindings.findChildViewById(rootView, id);
      if (shieldObjectCurrent == null) {
        break missingId;
      }

      id = R.id.shield_object_current_check;
      RadioButton shieldObjectCurrentCheck = ViewBindings.findChildViewById(rootView, id);
      if (shieldObjectCurrentCheck == null) {
        break missingId;
      }

      id = R.id.shield_object_current_root;
      LinearLayout shieldObjectCurrentRoot = ViewBindings.findChildViewById(rootView, id);
      if (shieldObjectCurrentRoot == null) {
        break missingId;
      }

      id = R.id.shield_object_title;
      TextView shieldObjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (shieldObjectTitle == null) {
        break missingId;
      }

      return new DialogShieldPlanEditBinding((ConstraintLayout) rootView, shieldAllWord, shieldAllWordTitle, shieldBtnCancel, shieldBtnSure, shieldDialogTitle, shieldObjectAll, shieldObjectAllCheck, shieldObjectAllRoot, shieldObjectCurrent, shieldObjectCurrentCheck, shieldObjectCurrentRoot, shieldObjectTitle);
    }
    // Reached only through a break; getResourceName gives a name of the form package:id/entry,
    // such as one ending in id/shield_btn_sure, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
