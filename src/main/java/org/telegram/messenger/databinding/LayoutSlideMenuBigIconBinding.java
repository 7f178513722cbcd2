/*
 * Wraps one inflated layout and exposes its child views as typed fields, so callers do not need to
 * look views up by id. Both inflate overloads build the view tree from
 * R.layout.layout_slide_menu_big_icon and hand its root to bind. bind looks up thirteen child ids
 * in a fixed order and either builds the binding or throws, naming the first id it could not find.
 * The root must be a ConstraintLayout because bind casts it. Once built, an instance holds no
 * state beyond these view references.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class LayoutSlideMenuBigIconBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it is private and is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once from one of bind's lookups, so it is never null on a
   * constructed binding and always refers to a descendant of rootView.
   */
  @NonNull
  public final TextView downloadInfo;

  @NonNull
  public final FakeBoldTextView downloadTitle;

  @NonNull
  public final TextView downloadingCount;

  @NonNull
  public final ConstraintLayout groupMyDisk;

  @NonNull
  public final ConstraintLayout groupSaveMessage;

  @NonNull
  public final ConstraintLayout groupSlideDownload;

  /**
   * guidelineLeft and guidelineRight are looked up and required like every other child, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView icMyDisk;

  @NonNull
  public final ImageView icSaveMsg;

  /**
   * The field is typed as LottieAnimationView, so the matching view in the layout must be that
   * class or a subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView icSlideDowanloadIcon;

  @NonNull
  public final FakeBoldTextView saveMsgTitle;

  @NonNull
  public final FakeBoldTextView walletTitle;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after every lookup has succeeded.
   */
  private LayoutSlideMenuBigIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadInfo, @NonNull FakeBoldTextView downloadTitle,
      @NonNull TextView downloadingCount, @NonNull ConstraintLayout groupMyDisk,
      @NonNull ConstraintLayout groupSaveMessage, @NonNull ConstraintLayout groupSlideDownload,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView icMyDisk, @NonNull ImageView icSaveMsg,
      @NonNull LottieAnimationView icSlideDowanloadIcon, @NonNull FakeBoldTextView saveMsgTitle,
      @NonNull FakeBoldTextView walletTitle) {
    this.rootView = rootView;
    this.downloadInfo = downloadInfo;
    this.downloadTitle = downloadTitle;
    this.downloadingCount = downloadingCount;
    this.groupMyDisk = groupMyDisk;
    this.groupSaveMessage = groupSaveMessage;
    this.groupSlideDownload = groupSlideDownload;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.icMyDisk = icMyDisk;
    this.icSaveMsg = icSaveMsg;
    this.icSlideDowanloadIcon = icSlideDowanloadIcon;
    this.saveMsgTitle = saveMsgTitle;
    this.walletTitle = walletTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received; when inflate was called without attaching, the
    // caller must add this view to a container itself.
    return rootView;
  }

  @NonNull
  public static LayoutSlideMenuBigIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlideMenuBigIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true, so the inflater
    // returns the layout's own root rather than parent. A non-null parent still supplies layout
    // params for that root.
    View root = inflater.inflate(R.layout.layout_slide_menu_big_icon, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSlideMenuBigIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Locals declared inside the block go out of scope at the break, so only id survives to the
    // exception code below.
    missingId: {
      id = R.id.download_info;
      TextView downloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadInfo == null) {
        break missingId;
      }

      id = R.id.download_title;
      FakeBoldTextView downloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      id = R.id.downloading_count;
      TextView downloadingCount = ViewBindings.findChildViewById(rootView, id);
      if (downloadingCount == null) {
        break missingId;
      }

      id = R.id.group_my_disk;
      ConstraintLayout groupMyDisk = ViewBindings.findChildViewById(rootView, id);
      if (groupMyDisk == null) {
        break missingId;
      }

      id = R.id.group_save_message;
      ConstraintLayout groupSaveMessage = ViewBindings.findChildViewById(rootView, id);
      if (groupSaveMessage == null) {
        break missingId;
      }

      id = R.id.group_slide_download;
      ConstraintLayout groupSlideDownload = ViewBindings.findChildViewById(rootView, id);
      if (groupSlideDownload == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.ic_my_disk;
      ImageView icMyDisk = ViewBindings.findChildViewById(rootView, id);
      if (icMyDisk == null) {
        break missingId;
      }

      id = R.id.ic_save_msg;
      ImageView icSaveMsg = ViewBindings.findChildViewById(rootView, id);
      if (icSaveMsg == null) {
        break missingId;
      }

      id = R.id.ic_slide_dowanload_icon;
      LottieAnimationView icSlideDowanloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (icSlideDowanloadIcon == null) {
        break missingId;
      }

      id = R.id.save_msg_title;
      FakeBoldTextView saveMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveMsgTitle == null) {
        break missingId;
      }

      id = R.id.wallet_title;
      FakeBoldTextView walletTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have returned views; the cast requires the layout's
      // root element to be a ConstraintLayout.
      return new LayoutSlideMenuBigIconBinding((ConstraintLayout) rootView, downloadInfo,
          downloadTitle, downloadingCount, groupMyDisk, groupSaveMessage, groupSlideDownload,
          guidelineLeft, guidelineRight, icMyDisk, icSaveMsg, icSlideDowanloadIcon, saveMsgTitle,
          walletTitle);
    }
    // Example: if download_info and download_title are found but downloading_count is not, id
    // equals R.id.downloading_count here. The message then ends with that id's full resource name,
    // of the form package:id/downloading_count.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so the @NonNull return type
    // holds for every call that does return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
