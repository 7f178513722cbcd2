/*
 * Binds dialog_alertl, a ConstraintLayout root with seven named children: three FakeBoldTextView
 * labels (cancel, confirm, tv_title), an EditTextBoldCursor, a TextView and two nested
 * ConstraintLayouts. inflate builds the tree and passes the root to bind. bind resolves each child
 * by ID and throws on the first one missing, so a returned binding has every field set.
 */
package org.telegram.messenger.databinding;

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

import org.telegram.messenger.R;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class DialogAlertlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FakeBoldTextView cancel;

  @NonNull
  public final FakeBoldTextView confirm;

  @NonNull
  public final EditTextBoldCursor editName;

  @NonNull
  public final ConstraintLayout nameGroup;

  @NonNull
  public final TextView nameLimit;

  @NonNull
  public final ConstraintLayout tvContentRoot;

  @NonNull
  public final FakeBoldTextView tvTitle;

  /**
   * Private; it is reached only from bind, once all seven lookups have succeeded.
   */
  private DialogAlertlBinding(@NonNull ConstraintLayout rootView, @NonNull FakeBoldTextView cancel,
      @NonNull FakeBoldTextView confirm, @NonNull EditTextBoldCursor editName,
      @NonNull ConstraintLayout nameGroup, @NonNull TextView nameLimit,
      @NonNull ConstraintLayout tvContentRoot, @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.editName = editName;
    this.nameGroup = nameGroup;
    this.nameLimit = nameLimit;
    this.tvContentRoot = tvContentRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves the root's layout parameters, while passing false leaves attachment to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_alertl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertlBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      // The seven lookups run top to bottom, and the first null ends the chain with id still
      // naming that view. For example, a layout lacking both name_group and name_limit is reported
      // as name_group only.
      FakeBoldTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      FakeBoldTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.editName;
      EditTextBoldCursor editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.name_group;
      // name_group and tv_content_root are searched from rootView like every other child, not from
      // one another.
      ConstraintLayout nameGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameGroup == null) {
        break missingId;
      }

      id = R.id.name_limit;
      TextView nameLimit = ViewBindings.findChildViewById(rootView, id);
      if (nameLimit == null) {
        break missingId;
      }

      id = R.id.tv_content_root;
      ConstraintLayout tvContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (tvContentRoot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is the last lookup, so reaching the return below means all seven views were
      // found.
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type ends in
      // ClassCastException.
      return new DialogAlertlBinding((ConstraintLayout) rootView, cancel, confirm, editName,
          nameGroup, nameLimit, tvContentRoot, tvTitle);
    }
    // This is reached only through a break. getResourceName turns the numeric ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
