/*
 * Holds typed references to the views of the my_disk_bottom_sheet layout. inflate builds that
 * layout and feeds its root to bind. bind finds copy_link, save_to_my_disk, share_link_group,
 * share_to_chat and title under the root, and only then calls the private constructor. A failed
 * lookup throws NullPointerException naming the missing id, so a returned binding always has all
 * five views.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class MyDiskBottomSheetBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView copyLink;

  @NonNull
  public final TextView saveToMyDisk;

  /**
   * A ConstraintLayout Group helper; it is required just like the text views, so a layout without
   * it fails in bind.
   */
  @NonNull
  public final Group shareLinkGroup;

  @NonNull
  public final TextView shareToChat;

  @NonNull
  public final TextView title;

  private MyDiskBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView copyLink,
      @NonNull TextView saveToMyDisk, @NonNull Group shareLinkGroup, @NonNull TextView shareToChat,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.copyLink = copyLink;
    this.saveToMyDisk = saveToMyDisk;
    this.shareLinkGroup = shareLinkGroup;
    this.shareToChat = shareToChat;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDiskBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDiskBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built from it; attaching is done by
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.my_disk_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDiskBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Breaking out of this block skips the return and reaches the throw. Checks go in the order
    // below; for example, with share_to_chat and title both absent, the error names share_to_chat.
    missingId: {
      id = R.id.copy_link;
      TextView copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.save_to_my_disk;
      TextView saveToMyDisk = ViewBindings.findChildViewById(rootView, id);
      if (saveToMyDisk == null) {
        break missingId;
      }

      id = R.id.share_link_group;
      Group shareLinkGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkGroup == null) {
        break missingId;
      }

      id = R.id.share_to_chat;
      TextView shareToChat = ViewBindings.findChildViewById(rootView, id);
      if (shareToChat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new MyDiskBottomSheetBinding((ConstraintLayout) rootView, copyLink, saveToMyDisk,
          shareLinkGroup, shareToChat, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
