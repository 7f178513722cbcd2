/*
 * Binds the dialog_add_label layout to final, non-null fields: a ConstraintLayout root holding two
 * nested ConstraintLayouts, three FakeBoldTextView labels, an EditTextBoldCursor and a TextView.
 * inflate creates the view tree and hands its root to bind. bind looks up each of the seven
 * children by id in order. It either constructs the binding or throws naming the first id it could
 * not find. No state is shared between instances.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class DialogAddLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view found by id beneath the root, held apart from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout addLabelContentRoot;

  @NonNull
  public final FakeBoldTextView addLabelTitle;

  @NonNull
  public final FakeBoldTextView cancel;

  @NonNull
  public final FakeBoldTextView confirm;

  /**
   * Typed as EditTextBoldCursor, so the view under the editLabelName id must be that class or a
   * subclass.
   */
  @NonNull
  public final EditTextBoldCursor editLabelName;

  @NonNull
  public final ConstraintLayout labelNameGroup;

  @NonNull
  public final TextView labelNameLimit;

  /**
   * Private; only bind calls it, passing arguments in the field order. The three FakeBoldTextView
   * parameters are interchangeable by type and must not be swapped.
   */
  private DialogAddLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addLabelContentRoot, @NonNull FakeBoldTextView addLabelTitle,
      @NonNull FakeBoldTextView cancel, @NonNull FakeBoldTextView confirm,
      @NonNull EditTextBoldCursor editLabelName, @NonNull ConstraintLayout labelNameGroup,
      @NonNull TextView labelNameLimit) {
    this.rootView = rootView;
    this.addLabelContentRoot = addLabelContentRoot;
    this.addLabelTitle = addLabelTitle;
    this.cancel = cancel;
    this.confirm = confirm;
    this.editLabelName = editLabelName;
    this.labelNameGroup = labelNameGroup;
    this.labelNameLimit = labelNameLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root to parent itself, which requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id it tries before looking it up, so a null result leaves id naming
    // the missing view for the resource lookup after the block.
    missingId: {
      id = R.id.add_label_content_root;
      ConstraintLayout addLabelContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (addLabelContentRoot == null) {
        break missingId;
      }

      id = R.id.add_label_title;
      FakeBoldTextView addLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (addLabelTitle == null) {
        break missingId;
      }

      id = R.id.cancel;
      FakeBoldTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      FakeBoldTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.editLabelName;
      EditTextBoldCursor editLabelName = ViewBindings.findChildViewById(rootView, id);
      if (editLabelName == null) {
        break missingId;
      }

      id = R.id.label_name_group;
      ConstraintLayout labelNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelNameGroup == null) {
        break missingId;
      }

      id = R.id.label_name_limit;
      TextView labelNameLimit = ViewBindings.findChildViewById(rootView, id);
      if (labelNameLimit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogAddLabelBinding((ConstraintLayout) rootView, addLabelContentRoot,
          addLabelTitle, cancel, confirm, editLabelName, labelNameGroup, labelNameLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
