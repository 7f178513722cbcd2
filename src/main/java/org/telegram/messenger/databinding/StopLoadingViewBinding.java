/*
 * Binds the stop-loading layout, a ConstraintLayout root holding a title, a description, an icon,
 * cancel and confirm text views, and a nested content ConstraintLayout. Callers inflate it through
 * either inflate overload, or pass an existing root to bind. bind resolves the six children in a
 * fixed order and stops at the first absent one with a NullPointerException naming its id. The
 * constructor receives every view already checked, so each public field is non-null for the
 * binding's lifetime.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;
import org.telegram.messenger.R;

public final class StopLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FakeBoldTextView cancel;

  @NonNull
  public final FakeBoldTextView confirm;

  /**
   * A separate child found by id, not the root. It is a different view object from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout stopLoadingContentRoot;

  @NonNull
  public final TextView stopLoadingDesc;

  @NonNull
  public final FakeBoldTextView stopLoadingTitle;

  @NonNull
  public final ImageView viewIcon;

  private StopLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FakeBoldTextView cancel, @NonNull FakeBoldTextView confirm,
      @NonNull ConstraintLayout stopLoadingContentRoot, @NonNull TextView stopLoadingDesc,
      @NonNull FakeBoldTextView stopLoadingTitle, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.stopLoadingContentRoot = stopLoadingContentRoot;
    this.stopLoadingDesc = stopLoadingDesc;
    this.stopLoadingTitle = stopLoadingTitle;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null. Inflating against the parent without
   * attaching keeps its layout params for the new root.
   */
  @NonNull
  public static StopLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stop_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, confirm, stop_loading_content_root, stop_loading_desc,
    // stop_loading_title, view_icon. If cancel and confirm exist but the content root does not,
    // the error names stop_loading_content_root, and the later ids are not checked.
    missingId: {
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

      id = R.id.stop_loading_content_root;
      // findChildViewById searches beneath the root's children, not the root itself, so this id
      // has to belong to a descendant.
      ConstraintLayout stopLoadingContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (stopLoadingContentRoot == null) {
        break missingId;
      }

      id = R.id.stop_loading_desc;
      TextView stopLoadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (stopLoadingDesc == null) {
        break missingId;
      }

      id = R.id.stop_loading_title;
      FakeBoldTextView stopLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (stopLoadingTitle == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed. A root of another
      // type therefore fails with ClassCastException only once every child has been found.
      return new StopLoadingViewBinding((ConstraintLayout) rootView, cancel, confirm,
          stopLoadingContentRoot, stopLoadingDesc, stopLoadingTitle, viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
