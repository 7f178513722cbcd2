/*
 * Binds the item_explore_detail layout to typed references for twelve children under a
 * ConstraintLayout root. Among them are a nested card ConstraintLayout, avatar, member and verify
 * images, title, username, member count, description and tag texts, two plain views, and a
 * ConstraintLayout Group. Both inflate overloads send the new root to bind. bind resolves each id
 * in a fixed order and throws at the first missing one, so a holder is built only once all twelve
 * are found.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

/**
 * An immutable holder whose public fields address the children, while getRoot returns the root
 * ConstraintLayout passed to bind.
 */
public final class ItemExploreDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a second ConstraintLayout found as a child by id, separate from rootView, which is the
   * root itself and is not looked up.
   */
  @NonNull
  public final ConstraintLayout cardRoot;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final ImageView ivVerify;

  /**
   * Typed only as View, so the lookup for line, and likewise for segment, accepts a view of any
   * class under that id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View segment;

  @NonNull
  public final TextView tag;

  /**
   * This is a ConstraintLayout Group under the tag_group id; bind requires it like every other
   * child.
   */
  @NonNull
  public final Group tagGroup;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final FakeBoldTextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * The constructor is private, so instances come only from bind, and it stores the thirteen
   * references unchanged.
   */
  private ItemExploreDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardRoot, @NonNull TextView desc, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivMember, @NonNull ImageView ivVerify, @NonNull View line,
      @NonNull View segment, @NonNull TextView tag, @NonNull Group tagGroup,
      @NonNull TextView tvMemberCount, @NonNull FakeBoldTextView tvTitle,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.desc = desc;
    this.ivAvatar = ivAvatar;
    this.ivMember = ivMember;
    this.ivVerify = ivVerify;
    this.line = line;
    this.segment = segment;
    this.tag = tag;
    this.tagGroup = tagGroup;
    this.tvMemberCount = tvMemberCount;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root is inflated without container layout
   * parameters.
   */
  @NonNull
  public static ItemExploreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the parent only provides layout parameters; with
   * attachToParent true, addView attaches the root afterwards and requires a non-null parent.
   */
  @NonNull
  public static ItemExploreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_explore_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twelve lookups run in field order, from card_root to tv_username; the first absent id ends the
   * search and is the only one named, so a missing desc hides any later gap such as tv_title.
   */
  @NonNull
  public static ItemExploreDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set, for the error below.
    int id;
    missingId: {
      id = R.id.card_root;
      ConstraintLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_member;
      ImageView ivMember = ViewBindings.findChildViewById(rootView, id);
      if (ivMember == null) {
        break missingId;
      }

      id = R.id.iv_verify;
      ImageView ivVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.segment;
      View segment = ViewBindings.findChildViewById(rootView, id);
      if (segment == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_group;
      Group tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root must be a ConstraintLayout for
      // this cast.
      return new ItemExploreDetailBinding((ConstraintLayout) rootView, cardRoot, desc, ivAvatar,
          ivMember, ivVerify, line, segment, tag, tagGroup, tvMemberCount, tvTitle, tvUsername);
    }
    // The id at which the search stopped is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
