/*
 * Binds the call_notification_rtl layout: it keeps its RelativeLayout root and eleven child views
 * in typed final fields. inflate builds the view tree from the layout resource and passes the root
 * to bind. bind looks up each child by id in a fixed order. It builds the object only when every
 * lookup succeeds, so each public field is non-null afterwards; otherwise it throws and names the
 * first id it could not find.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class CallNotificationRtlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout answerBtn;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final FrameLayout declineBtn;

  @NonNull
  public final TextView declineText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout textWrap;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CallNotificationRtlBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout answerBtn,
      @NonNull TextView answerText, @NonNull LinearLayout buttons, @NonNull FrameLayout declineBtn,
      @NonNull TextView declineText, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull ImageView photo, @NonNull TextView subtitle, @NonNull LinearLayout textWrap,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.answerBtn = answerBtn;
    this.answerText = answerText;
    this.buttons = buttons;
    this.declineBtn = declineBtn;
    this.declineText = declineText;
    this.icon = icon;
    this.name = name;
    this.photo = photo;
    this.subtitle = subtitle;
    this.textWrap = textWrap;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallNotificationRtlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallNotificationRtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned View is the layout root itself; a
    // non-null parent is still used to build that root's layout params.
    View root = inflater.inflate(R.layout.call_notification_rtl, parent, false);
    // Attaching as a separate step keeps bind working from the inflated root, not from the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallNotificationRtlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labeled block used as an early exit: a failed lookup breaks out to the throw below, while
    // success returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      // id is set before each lookup so it still holds the failing id on break; for example, if
      // answer_btn is found but answer_text is not, id equals R.id.answer_text when the block
      // exits and the message names that view.
      id = R.id.answer_btn;
      FrameLayout answerBtn = ViewBindings.findChildViewById(rootView, id);
      if (answerBtn == null) {
        break missingId;
      }

      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.decline_btn;
      FrameLayout declineBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineBtn == null) {
        break missingId;
      }

      id = R.id.decline_text;
      TextView declineText = ViewBindings.findChildViewById(rootView, id);
      if (declineText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_wrap;
      LinearLayout textWrap = ViewBindings.findChildViewById(rootView, id);
      if (textWrap == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CallNotificationRtlBinding((RelativeLayout) rootView, answerBtn, answerText,
          buttons, declineBtn, declineText, icon, name, photo, subtitle, textWrap, title);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
