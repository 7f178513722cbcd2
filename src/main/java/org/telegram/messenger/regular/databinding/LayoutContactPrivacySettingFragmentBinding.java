/*
 * Binds the contact privacy settings layout, a scroll view holding nineteen required child views
 * of text, icon-cell, switch-cell, image and constraint-layout types. Callers either inflate the
 * layout or hand an existing view tree to bind. bind finds every child by id in a fixed order and
 * either returns a fully populated binding or throws naming the first view it could not find. All
 * fields are final and set once in the private constructor, so a binding never holds a null view.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.TextIconCell;
import com.lanmerex.view.TextSwitchButtonCell;

import org.telegram.messenger.regular.R;

public final class LayoutContactPrivacySettingFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ScrollView rather than the
   * plain View of the interface.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btClose;

  @NonNull
  public final TextView btEnableContact;

  @NonNull
  public final TextIconCell calls;

  @NonNull
  public final TextIconCell clearContact;

  @NonNull
  public final TextView closeContactPermission;

  @NonNull
  public final TextView closeContactSync;

  @NonNull
  public final ConstraintLayout contactPermission;

  @NonNull
  public final TextView contactPermissionTitle;

  @NonNull
  public final TextView friendlyReminderContent;

  @NonNull
  public final ConstraintLayout friendlyReminderRoot;

  @NonNull
  public final FakeBoldTextView friendlyReminderTitle;

  @NonNull
  public final TextIconCell privacyLastSeen;

  @NonNull
  public final TextIconCell privacyPhone;

  @NonNull
  public final TextSwitchButtonCell readContact;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final FakeBoldTextView solution;

  @NonNull
  public final FakeBoldTextView tvContactPrivacy;

  @NonNull
  public final FakeBoldTextView tvContactSetting;

  @NonNull
  public final TextSwitchButtonCell writeContact;

  /**
   * Private, so every instance comes from bind after all nineteen lookups have succeeded; this is
   * what backs the NonNull marks on the public fields.
   */
  private LayoutContactPrivacySettingFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView btClose, @NonNull TextView btEnableContact,
      @NonNull TextIconCell calls, @NonNull TextIconCell clearContact,
      @NonNull TextView closeContactPermission, @NonNull TextView closeContactSync,
      @NonNull ConstraintLayout contactPermission, @NonNull TextView contactPermissionTitle,
      @NonNull TextView friendlyReminderContent,
      @NonNull ConstraintLayout friendlyReminderRoot,
      @NonNull FakeBoldTextView friendlyReminderTitle, @NonNull TextIconCell privacyLastSeen,
      @NonNull TextIconCell privacyPhone, @NonNull TextSwitchButtonCell readContact,
      @NonNull ImageView rightArrow, @NonNull FakeBoldTextView solution,
      @NonNull FakeBoldTextView tvContactPrivacy,
      @NonNull FakeBoldTextView tvContactSetting,
      @NonNull TextSwitchButtonCell writeContact) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btEnableContact = btEnableContact;
    this.calls = calls;
    this.clearContact = clearContact;
    this.closeContactPermission = closeContactPermission;
    this.closeContactSync = closeContactSync;
    this.contactPermission = contactPermission;
    this.contactPermissionTitle = contactPermissionTitle;
    this.friendlyReminderContent = friendlyReminderContent;
    this.friendlyReminderRoot = friendlyReminderRoot;
    this.friendlyReminderTitle = friendlyReminderTitle;
    this.privacyLastSeen = privacyLastSeen;
    this.privacyPhone = privacyPhone;
    this.readContact = readContact;
    this.rightArrow = rightArrow;
    this.solution = solution;
    this.tvContactPrivacy = tvContactPrivacy;
    this.tvContactSetting = tvContactSetting;
    this.writeContact = writeContact;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactPrivacySettingFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and the inflated root gets no layout parameters from
    // a container; the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactPrivacySettingFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent is used only for layout parameters;
    // the explicit addView then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_contact_privacy_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both branches, so a layout lacking any required id fails here
    // right after inflation.
    return bind(root);
  }

  @NonNull
  public static LayoutContactPrivacySettingFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in a fixed sequence and stop at the first miss, so when several views are absent
    // only the earliest is reported; with both calls and write_contact missing, id still holds
    // calls at the break and the message names calls.
    missingId: {
      id = R.id.bt_close;
      // The generic lookup casts to the declared type at this assignment, so a view of another
      // class under this id throws ClassCastException here instead of being reported as missing.
      TextView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_enable_contact;
      TextView btEnableContact = ViewBindings.findChildViewById(rootView, id);
      if (btEnableContact == null) {
        break missingId;
      }

      id = R.id.calls;
      TextIconCell calls = ViewBindings.findChildViewById(rootView, id);
      if (calls == null) {
        break missingId;
      }

      id = R.id.clear_contact;
      TextIconCell clearContact = ViewBindings.findChildViewById(rootView, id);
      if (clearContact == null) {
        break missingId;
      }

      id = R.id.closeContactPermission;
      TextView closeContactPermission = ViewBindings.findChildViewById(rootView, id);
      if (closeContactPermission == null) {
        break missingId;
      }

      id = R.id.closeContactSync;
      TextView closeContactSync = ViewBindings.findChildViewById(rootView, id);
      if (closeContactSync == null) {
        break missingId;
      }

      id = R.id.contact_permission;
      // Container views such as this ConstraintLayout are required in the same way as the leaf
      // views; a missing container stops the search even if its children exist elsewhere in the
      // tree.
      ConstraintLayout contactPermission = ViewBindings.findChildViewById(rootView, id);
      if (contactPermission == null) {
        break missingId;
      }

      id = R.id.contact_permission_title;
      TextView contactPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactPermissionTitle == null) {
        break missingId;
      }

      id = R.id.friendlyReminderContent;
      TextView friendlyReminderContent = ViewBindings.findChildViewById(rootView, id);
      if (friendlyReminderContent == null) {
        break missingId;
      }

      id = R.id.friendlyReminderRoot;
      ConstraintLayout friendlyReminderRoot = ViewBindings.findChildViewById(rootView, id);
      if (friendlyReminderRoot == null) {
        break missingId;
      }

      id = R.id.friendlyReminderTitle;
      // The same rule holds for the custom FakeBoldTextView fields: the view under each id must be
      // that class or a subclass, or the assignment throws.
      FakeBoldTextView friendlyReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (friendlyReminderTitle == null) {
        break missingId;
      }

      id = R.id.privacyLastSeen;
      TextIconCell privacyLastSeen = ViewBindings.findChildViewById(rootView, id);
      if (privacyLastSeen == null) {
        break missingId;
      }

      id = R.id.privacyPhone;
      TextIconCell privacyPhone = ViewBindings.findChildViewById(rootView, id);
      if (privacyPhone == null) {
        break missingId;
      }

      id = R.id.read_contact;
      // Both switch cells, read_contact here and write_contact at the end, must be
      // TextSwitchButtonCell instances; the type is checked at this assignment.
      TextSwitchButtonCell readContact = ViewBindings.findChildViewById(rootView, id);
      if (readContact == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.solution;
      FakeBoldTextView solution = ViewBindings.findChildViewById(rootView, id);
      if (solution == null) {
        break missingId;
      }

      id = R.id.tv_contact_privacy;
      FakeBoldTextView tvContactPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_contact_setting;
      FakeBoldTextView tvContactSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvContactSetting == null) {
        break missingId;
      }

      id = R.id.write_contact;
      TextSwitchButtonCell writeContact = ViewBindings.findChildViewById(rootView, id);
      if (writeContact == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so bind also requires rootView to be a
      // ScrollView.
      return new LayoutContactPrivacySettingFragmentBinding((ScrollView) rootView, btClose,
          btEnableContact, calls, clearContact, closeContactPermission, closeContactSync,
          contactPermission, contactPermissionTitle, friendlyReminderContent, friendlyReminderRoot,
          friendlyReminderTitle, privacyLastSeen, privacyPhone, readContact, rightArrow, solution,
          tvContactPrivacy, tvContactSetting, writeContact);
    }
    // Reached only by a break; id still holds the failed lookup, and getResourceName turns it into
    // a name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
