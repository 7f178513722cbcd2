/*
 * Binds the views of the call_notification layout: answer and decline frames with their texts, a
 * buttons row, an icon, a photo, name, title and subtitle texts, and a text wrap row. inflate
 * builds the tree from the layout resource and passes its root to bind. bind finds all eleven
 * children by id and wraps them with the RelativeLayout root. Views are searched in a fixed order,
 * and the first one not found stops the search. bind then throws a NullPointerException naming
 * that id, so no partly filled binding is ever returned.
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

public final class CallNotificationBinding implements ViewBinding {
  /**
   * The only field not exposed directly; callers read it through getRoot.
   */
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

  private CallNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout answerBtn, @NonNull TextView answerText,
      @NonNull LinearLayout buttons, @NonNull FrameLayout declineBtn,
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
  public static CallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the inflated view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only supplies layout params and the inflated view stays the root
    // that bind receives.
    View root = inflater.inflate(R.layout.call_notification, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallNotificationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.answer_btn;
      // findChildViewById returns null when no descendant has this id, which sends control to the
      // error path below.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CallNotificationBinding((RelativeLayout) rootView, answerBtn, answerText, buttons,
          declineBtn, declineText, icon, name, photo, subtitle, textWrap, title);
    }
    // For example, if answer_btn and answer_text are found but buttons is not, id still holds
    // R.id.buttons and its name goes into the message. decline_btn and later ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
