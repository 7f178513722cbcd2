/*
 * Binds the n_dialog_login_bot layout to three typed child views plus its RelativeLayout root.
 * inflate creates the tree and calls bind. bind finds dialog_close, loading and title by id and
 * throws NullPointerException naming the first one that is absent.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class NDialogLoginBotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Plain View type, so any view class with the loading id satisfies the lookup.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final TextView title;

  private NDialogLoginBotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogClose,
      @NonNull View loading, @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.loading = loading;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogLoginBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogLoginBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from parent;
    // addView then attaches it only on request.
    View root = inflater.inflate(R.layout.n_dialog_login_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogLoginBotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Three checks in order. A missing loading view with dialog_close present breaks out with id
    // set to loading.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout; otherwise the cast throws ClassCastException.
      return new NDialogLoginBotBinding((RelativeLayout) rootView, dialogClose, loading, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
