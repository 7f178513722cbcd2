/*
 * Wraps the n_dialog_add_bot_admin layout in an object whose final fields point at its eight
 * required child views. Either inflate overload creates the tree and delegates to bind. bind
 * checks the children by id one after another and constructs the binding only once all are found.
 * The root itself is kept privately and exposed through getRoot as a RelativeLayout. A missing
 * child stops construction with a NullPointerException that names the resource.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class NDialogAddBotAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView botAdmin;

  @NonNull
  public final TextView botDesc;

  @NonNull
  public final TextView confirmButton;

  /**
   * A RelativeLayout found inside the root, separate from rootView even though both share the
   * type.
   */
  @NonNull
  public final RelativeLayout descContainer;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Typed as plain View, so bind accepts any view class carrying the loading_icon id.
   */
  @NonNull
  public final View loadingIcon;

  @NonNull
  public final LinearLayout loadingPanel;

  @NonNull
  public final TextView title;

  /**
   * Private so instances come only from bind, which guarantees every argument is non-null.
   */
  private NDialogAddBotAdminBinding(@NonNull RelativeLayout rootView, @NonNull ImageView botAdmin,
      @NonNull TextView botDesc, @NonNull TextView confirmButton,
      @NonNull RelativeLayout descContainer, @NonNull ImageView dialogClose,
      @NonNull View loadingIcon, @NonNull LinearLayout loadingPanel, @NonNull TextView title) {
    this.rootView = rootView;
    this.botAdmin = botAdmin;
    this.botDesc = botDesc;
    this.confirmButton = confirmButton;
    this.descContainer = descContainer;
    this.dialogClose = dialogClose;
    this.loadingIcon = loadingIcon;
    this.loadingPanel = loadingPanel;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogAddBotAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogAddBotAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; it is added to parent below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.n_dialog_add_bot_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogAddBotAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Lookups run in declared order and stop at the first gap: if both dialog_close and title are
    // absent, only dialog_close is reported.
    missingId: {
      id = R.id.bot_admin;
      ImageView botAdmin = ViewBindings.findChildViewById(rootView, id);
      if (botAdmin == null) {
        break missingId;
      }

      id = R.id.bot_desc;
      TextView botDesc = ViewBindings.findChildViewById(rootView, id);
      if (botDesc == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.desc_container;
      RelativeLayout descContainer = ViewBindings.findChildViewById(rootView, id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      View loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.loading_panel;
      LinearLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new NDialogAddBotAdminBinding((RelativeLayout) rootView, botAdmin, botDesc,
          confirmButton, descContainer, dialogClose, loadingIcon, loadingPanel, title);
    }
    // Converts the id that failed to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
