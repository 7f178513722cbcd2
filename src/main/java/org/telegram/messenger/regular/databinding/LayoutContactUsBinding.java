/*
 * Binds the contact-us layout, whose root is a ConstraintLayout holding eighteen required views:
 * text views, image views and linear-layout groups. inflate builds the tree and passes it to bind,
 * which finds each view by id in a fixed order. bind returns the binding only when every lookup
 * succeeds and otherwise throws naming the first missing id. The result is an immutable holder
 * whose public final fields give callers typed access to each view.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class LayoutContactUsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return the concrete class; bind enforces this with a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView contactTips;

  @NonNull
  public final TextView contactTipsCopy;

  @NonNull
  public final TextView contactTipsItem;

  @NonNull
  public final LinearLayout contactTipsRoot;

  @NonNull
  public final TextView contactTipsSub;

  @NonNull
  public final ImageView copyEmail;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout emailGroup;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tips3;

  @NonNull
  public final TextView tips4;

  @NonNull
  public final ImageView toLanmerexChannel;

  @NonNull
  public final ImageView toLanmerexGroup;

  @NonNull
  public final LinearLayout lanmerexChannel;

  @NonNull
  public final LinearLayout lanmerexGroup;

  /**
   * Private; bind is the only path in, and it passes each argument only after checking it is
   * non-null.
   */
  private LayoutContactUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView channelName,
      @NonNull TextView contactTips, @NonNull TextView contactTipsCopy,
      @NonNull TextView contactTipsItem, @NonNull LinearLayout contactTipsRoot,
      @NonNull TextView contactTipsSub, @NonNull ImageView copyEmail, @NonNull TextView email,
      @NonNull LinearLayout emailGroup, @NonNull TextView groupName, @NonNull TextView tips1,
      @NonNull TextView tips2, @NonNull TextView tips3, @NonNull TextView tips4,
      @NonNull ImageView toLanmerexChannel, @NonNull ImageView toLanmerexGroup,
      @NonNull LinearLayout lanmerexChannel, @NonNull LinearLayout lanmerexGroup) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.contactTips = contactTips;
    this.contactTipsCopy = contactTipsCopy;
    this.contactTipsItem = contactTipsItem;
    this.contactTipsRoot = contactTipsRoot;
    this.contactTipsSub = contactTipsSub;
    this.copyEmail = copyEmail;
    this.email = email;
    this.emailGroup = emailGroup;
    this.groupName = groupName;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
    this.tips4 = tips4;
    this.toLanmerexChannel = toLanmerexChannel;
    this.toLanmerexGroup = toLanmerexGroup;
    this.lanmerexChannel = lanmerexChannel;
    this.lanmerexGroup = lanmerexGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is detached and its layout parameters from the layout
    // file have no container to apply to until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters for
    // parent's type without attaching; the addView that follows attaches manually and so requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactUsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Every step writes id before searching, so after a break id names the failed view; the search
    // stops at the first miss and later ids are never checked.
    missingId: {
      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.contact_tips;
      TextView contactTips = ViewBindings.findChildViewById(rootView, id);
      if (contactTips == null) {
        break missingId;
      }

      id = R.id.contact_tips_copy;
      TextView contactTipsCopy = ViewBindings.findChildViewById(rootView, id);
      if (contactTipsCopy == null) {
        break missingId;
      }

      id = R.id.contact_tips_item;
      TextView contactTipsItem = ViewBindings.findChildViewById(rootView, id);
      if (contactTipsItem == null) {
        break missingId;
      }

      id = R.id.contact_tips_root;
      // LinearLayout containers such as this one are looked up like any other view and must be
      // present even though their children are searched for independently.
      LinearLayout contactTipsRoot = ViewBindings.findChildViewById(rootView, id);
      if (contactTipsRoot == null) {
        break missingId;
      }

      id = R.id.contact_tips_sub;
      TextView contactTipsSub = ViewBindings.findChildViewById(rootView, id);
      if (contactTipsSub == null) {
        break missingId;
      }

      id = R.id.copy_email;
      // The found view must be an ImageView or subclass; the generic lookup casts at this
      // assignment, so a view of another class throws ClassCastException rather than counting as
      // missing.
      ImageView copyEmail = ViewBindings.findChildViewById(rootView, id);
      if (copyEmail == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_group;
      LinearLayout emailGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailGroup == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.tips1;
      // The four numbered tips views are each required on their own; if tips2 and tips4 are both
      // absent, id is tips2 at the break and only tips2 appears in the message.
      TextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      TextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.tips3;
      TextView tips3 = ViewBindings.findChildViewById(rootView, id);
      if (tips3 == null) {
        break missingId;
      }

      id = R.id.tips4;
      TextView tips4 = ViewBindings.findChildViewById(rootView, id);
      if (tips4 == null) {
        break missingId;
      }

      id = R.id.to_lanmerex_channel;
      ImageView toLanmerexChannel = ViewBindings.findChildViewById(rootView, id);
      if (toLanmerexChannel == null) {
        break missingId;
      }

      id = R.id.to_lanmerex_group;
      ImageView toLanmerexGroup = ViewBindings.findChildViewById(rootView, id);
      if (toLanmerexGroup == null) {
        break missingId;
      }

      // These two group lookups come last, so their absence is reported only when every earlier
      // view is present.
      id = R.id.lanmerex_channel;
      LinearLayout lanmerexChannel = ViewBindings.findChildViewById(rootView, id);
      if (lanmerexChannel == null) {
        break missingId;
      }

      id = R.id.lanmerex_group;
      LinearLayout lanmerexGroup = ViewBindings.findChildViewById(rootView, id);
      if (lanmerexGroup == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so bind also fails with ClassCastException if
      // the passed root is some other view type.
      return new LayoutContactUsBinding((ConstraintLayout) rootView, channelName, contactTips,
          contactTipsCopy, contactTipsItem, contactTipsRoot, contactTipsSub, copyEmail, email,
          emailGroup, groupName, tips1, tips2, tips3, tips4, toLanmerexChannel, toLanmerexGroup,
          lanmerexChannel, lanmerexGroup);
    }
    // getResourceName converts the stored numeric id into its resource name so the
    // NullPointerException message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
