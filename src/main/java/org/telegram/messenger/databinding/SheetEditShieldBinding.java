/*
 * Exposes the eight required views of the sheet_edit_shield layout under a LinearLayout root.
 * These are title and subtitle texts, a ConstraintLayout title root, a content text and a
 * ListenerCompatScrollerView, a RecyclerView with a count text, and a submit text. inflate builds
 * the tree and passes it to bind. bind finds each child by id in a fixed order and either returns
 * a fully populated instance or throws, naming the first id it could not find. All fields are
 * final and set once, so a binding stays tied to the tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.shield.ListenerCompatScrollerView;
import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.widget.ActionModelCompatTextView;

import org.telegram.messenger.R;

public final class SheetEditShieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionModelCompatTextView shieldContent;

  @NonNull
  public final ListenerCompatScrollerView shieldContentRoot;

  @NonNull
  public final RecyclerView shieldSelectContent;

  @NonNull
  public final TextView shieldSelectCount;

  @NonNull
  public final TextView shieldSheetSubTitle;

  @NonNull
  public final FakeBoldTextView shieldSheetTitle;

  @NonNull
  public final TextView shieldSubmit;

  @NonNull
  public final ConstraintLayout shieldTitleRoot;

  private SheetEditShieldBinding(@NonNull LinearLayout rootView,
      @NonNull ActionModelCompatTextView shieldContent,
      @NonNull ListenerCompatScrollerView shieldContentRoot,
      @NonNull RecyclerView shieldSelectContent, @NonNull TextView shieldSelectCount,
      @NonNull TextView shieldSheetSubTitle, @NonNull FakeBoldTextView shieldSheetTitle,
      @NonNull TextView shieldSubmit, @NonNull ConstraintLayout shieldTitleRoot) {
    this.rootView = rootView;
    this.shieldContent = shieldContent;
    this.shieldContentRoot = shieldContentRoot;
    this.shieldSelectContent = shieldSelectContent;
    this.shieldSelectCount = shieldSelectCount;
    this.shieldSheetSubTitle = shieldSheetSubTitle;
    this.shieldSheetTitle = shieldSheetTitle;
    this.shieldSubmit = shieldSubmit;
    this.shieldTitleRoot = shieldTitleRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetEditShieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetEditShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding by hand still gives the root layout
    // params from parent. With attachToParent true and a null parent, addView fails.
    View root = inflater.inflate(R.layout.sheet_edit_shield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetEditShieldBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      // findChildViewById returns a generic type, and each assignment casts it to the declared
      // type. A view found under this id but of another class fails here with ClassCastException
      // rather than taking the missing-view branch.
      id = R.id.shield_content;
      ActionModelCompatTextView shieldContent = ViewBindings.findChildViewById(rootView, id);
      if (shieldContent == null) {
        break missingId;
      }

      id = R.id.shield_content_root;
      ListenerCompatScrollerView shieldContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (shieldContentRoot == null) {
        break missingId;
      }

      id = R.id.shield_select_content;
      RecyclerView shieldSelectContent = ViewBindings.findChildViewById(rootView, id);
      if (shieldSelectContent == null) {
        break missingId;
      }

      id = R.id.shield_select_count;
      TextView shieldSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (shieldSelectCount == null) {
        break missingId;
      }

      id = R.id.shield_sheet_sub_title;
      TextView shieldSheetSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (shieldSheetSubTitle == null) {
        break missingId;
      }

      id = R.id.shield_sheet_title;
      FakeBoldTextView shieldSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (shieldSheetTitle == null) {
        break missingId;
      }

      id = R.id.shield_submit;
      TextView shieldSubmit = ViewBindings.findChildViewById(rootView, id);
      if (shieldSubmit == null) {
        break missingId;
      }

      // shield_title_root is looked up last. If it alone is missing, the seven earlier lookups
      // have already succeeded and the message names shield_title_root.
      id = R.id.shield_title_root;
      ConstraintLayout shieldTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (shieldTitleRoot == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. This is the only check in bind
      // on the root's own type.
      return new SheetEditShieldBinding((LinearLayout) rootView, shieldContent, shieldContentRoot,
          shieldSelectContent, shieldSelectCount, shieldSheetSubTitle, shieldSheetTitle,
          shieldSubmit, shieldTitleRoot);
    }
    // id still holds the value set just before the failed lookup. For example, a missing submit
    // text gives a message ending in id/shield_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
