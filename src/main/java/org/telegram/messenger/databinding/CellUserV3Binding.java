/*
 * Binds the cell_user_v3 layout to nine typed child views, including a ConstraintLayout Barrier, a
 * CheckBox, a CheckBoxSquare and a BackupImageView. inflate always adds the layout's views to the
 * given parent and then binds from that parent, so the parent becomes the binding's root. bind
 * finds each child by id in a fixed order. It builds the object only when all nine are present;
 * otherwise it throws and names the first id that is missing.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.widget.SimpleTextView;

import java.util.Objects;

import org.telegram.messenger.R;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CheckBox;
import org.telegram.ui.Components.CheckBoxSquare;

public final class CellUserV3Binding implements ViewBinding {
  /**
   * Typed as plain View because, when it comes from inflate, it is the caller's container, whose
   * type is not fixed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView userAdd;

  @NonNull
  public final TextView userAdmin;

  @NonNull
  public final BackupImageView userAvatar;

  @NonNull
  public final CheckBox userCheck;

  @NonNull
  public final CheckBoxSquare userCheckBig;

  @NonNull
  public final Barrier userEndBarrier;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final SimpleTextView userName;

  @NonNull
  public final SimpleTextView userStatus;

  /**
   * Called only from bind, after all nine lookups have returned non-null views.
   */
  private CellUserV3Binding(@NonNull View rootView, @NonNull TextView userAdd,
      @NonNull TextView userAdmin, @NonNull BackupImageView userAvatar, @NonNull CheckBox userCheck,
      @NonNull CheckBoxSquare userCheckBig, @NonNull Barrier userEndBarrier,
      @NonNull ImageView userIcon, @NonNull SimpleTextView userName,
      @NonNull SimpleTextView userStatus) {
    this.rootView = rootView;
    this.userAdd = userAdd;
    this.userAdmin = userAdmin;
    this.userAvatar = userAvatar;
    this.userCheck = userCheck;
    this.userCheckBig = userCheckBig;
    this.userEndBarrier = userEndBarrier;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserV3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", because the inflated views
    // are always added to this container.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the layout to parent; its return
    // value is not kept because the children are searched for under parent next.
    inflater.inflate(R.layout.cell_user_v3, parent);
    // Binding from parent means getRoot returns the caller's container, not a view created by this
    // call.
    return bind(parent);
  }

  @NonNull
  public static CellUserV3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; when every lookup
    // succeeds, the method returns from inside it.
    missingId: {
      // For example, if user_add and user_admin are found but user_avatar is absent, id holds
      // R.id.user_avatar at the break.
      id = R.id.user_add;
      TextView userAdd = ViewBindings.findChildViewById(rootView, id);
      if (userAdd == null) {
        break missingId;
      }

      id = R.id.user_admin;
      TextView userAdmin = ViewBindings.findChildViewById(rootView, id);
      if (userAdmin == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      BackupImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_check;
      CheckBox userCheck = ViewBindings.findChildViewById(rootView, id);
      if (userCheck == null) {
        break missingId;
      }

      id = R.id.user_check_big;
      CheckBoxSquare userCheckBig = ViewBindings.findChildViewById(rootView, id);
      if (userCheckBig == null) {
        break missingId;
      }

      id = R.id.user_end_barrier;
      Barrier userEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (userEndBarrier == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      SimpleTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_status;
      SimpleTextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      return new CellUserV3Binding(rootView, userAdd, userAdmin, userAvatar, userCheck,
          userCheckBig, userEndBarrier, userIcon, userName, userStatus);
    }
    // Resolves the id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
