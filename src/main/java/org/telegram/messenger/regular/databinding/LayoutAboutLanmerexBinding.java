/*
 * Connects R.layout.layout_about_lanmerex to typed fields for text views, TextIconCell rows, image
 * views and a LinearLayoutCompat. inflate creates the tree and passes it to bind. bind resolves
 * the IDs one by one in the order the fields are declared and stops at the first miss. Otherwise
 * it hands every view to the private constructor. Callers then reach the views through the public
 * fields and the root through getRoot.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.TextIconCell;

import org.telegram.messenger.regular.R;

/**
 * Binds R.layout.layout_about_lanmerex: eighteen views under a ConstraintLayout root, all required.
 * A layout lacking any of them fails in bind instead of leaving a null field.
 */
public final class LayoutAboutLanmerexBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FakeBoldTextView appName;

  /**
   * checkUpdate is one of six TextIconCell fields, with contactUs, goToRate, shareLanmerex,
   * lanmerexFeatures and lanmerexGroup; bind looks each up as TextIconCell, so the layout must use
   * that class at each of those IDs.
   */
  @NonNull
  public final TextIconCell checkUpdate;

  @NonNull
  public final TextView childAbusePreventPolicy;

  @NonNull
  public final TextIconCell contactUs;

  @NonNull
  public final TextIconCell goToRate;

  @NonNull
  public final ImageView iconAbout;

  /**
   * findChildViewById returns an unchecked generic type, so if the layout's view at any icon_* ID
   * bound to an AppCompatImageView field is some other class, the assignment in bind throws
   * ClassCastException; iconAbout alone is typed as a plain ImageView.
   */
  @NonNull
  public final AppCompatImageView iconFacebook;

  @NonNull
  public final AppCompatImageView iconInstagram;

  @NonNull
  public final AppCompatImageView iconTiktok;

  @NonNull
  public final AppCompatImageView iconTwitter;

  @NonNull
  public final AppCompatImageView iconYdex;

  @NonNull
  public final AppCompatImageView iconYoutube;

  /**
   * bind does not check whether the icon image views sit inside mediaLayout, only that each ID
   * resolves under the root.
   */
  @NonNull
  public final LinearLayoutCompat mediaLayout;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextIconCell shareLanmerex;

  @NonNull
  public final TextIconCell lanmerexFeatures;

  @NonNull
  public final TextIconCell lanmerexGroup;

  @NonNull
  public final TextView version;

  private LayoutAboutLanmerexBinding(@NonNull ConstraintLayout rootView,
      @NonNull FakeBoldTextView appName, @NonNull TextIconCell checkUpdate,
      @NonNull TextView childAbusePreventPolicy, @NonNull TextIconCell contactUs,
      @NonNull TextIconCell goToRate, @NonNull ImageView iconAbout,
      @NonNull AppCompatImageView iconFacebook, @NonNull AppCompatImageView iconInstagram,
      @NonNull AppCompatImageView iconTiktok, @NonNull AppCompatImageView iconTwitter,
      @NonNull AppCompatImageView iconYdex, @NonNull AppCompatImageView iconYoutube,
      @NonNull LinearLayoutCompat mediaLayout, @NonNull TextView privacyPolicy,
      @NonNull TextIconCell shareLanmerex, @NonNull TextIconCell lanmerexFeatures,
      @NonNull TextIconCell lanmerexGroup, @NonNull TextView version) {
    this.rootView = rootView;
    this.appName = appName;
    this.checkUpdate = checkUpdate;
    this.childAbusePreventPolicy = childAbusePreventPolicy;
    this.contactUs = contactUs;
    this.goToRate = goToRate;
    this.iconAbout = iconAbout;
    this.iconFacebook = iconFacebook;
    this.iconInstagram = iconInstagram;
    this.iconTiktok = iconTiktok;
    this.iconTwitter = iconTwitter;
    this.iconYdex = iconYdex;
    this.iconYoutube = iconYoutube;
    this.mediaLayout = mediaLayout;
    this.privacyPolicy = privacyPolicy;
    this.shareLanmerex = shareLanmerex;
    this.lanmerexFeatures = lanmerexFeatures;
    this.lanmerexGroup = lanmerexGroup;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAboutLanmerexBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAboutLanmerexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps one path into bind for both
    // cases; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_about_lanmerex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAboutLanmerexBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the first
    // missing view.
    int id;
    missingId: {
      // Lookups run in the order below and only the first failure is reported, so a layout missing
      // both appName and version reports appName alone.
      id = R.id.appName;
      FakeBoldTextView appName = ViewBindings.findChildViewById(rootView, R.id.appName);
      if (appName == null) {
        break missingId;
      }

      id = R.id.checkUpdate;
      TextIconCell checkUpdate = ViewBindings.findChildViewById(rootView, R.id.checkUpdate);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.child_abuse_prevent_policy;
      TextView childAbusePreventPolicy = ViewBindings.findChildViewById(rootView, R.id.child_abuse_prevent_policy);
      if (childAbusePreventPolicy == null) {
        break missingId;
      }

      id = R.id.contact_us;
      TextIconCell contactUs = ViewBindings.findChildViewById(rootView, R.id.contact_us);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.go_to_rate;
      TextIconCell goToRate = ViewBindings.findChildViewById(rootView, R.id.go_to_rate);
      if (goToRate == null) {
        break missingId;
      }

      id = R.id.icon_about;
      ImageView iconAbout = ViewBindings.findChildViewById(rootView, R.id.icon_about);
      if (iconAbout == null) {
        break missingId;
      }

      id = R.id.icon_facebook;
      AppCompatImageView iconFacebook = ViewBindings.findChildViewById(rootView, R.id.icon_facebook);
      if (iconFacebook == null) {
        break missingId;
      }

      id = R.id.icon_instagram;
      AppCompatImageView iconInstagram = ViewBindings.findChildViewById(rootView, R.id.icon_instagram);
      if (iconInstagram == null) {
        break missingId;
      }

      id = R.id.icon_tiktok;
      AppCompatImageView iconTiktok = ViewBindings.findChildViewById(rootView, R.id.icon_tiktok);
      if (iconTiktok == null) {
        break missingId;
      }

      id = R.id.icon_twitter;
      AppCompatImageView iconTwitter = ViewBindings.findChildViewById(rootView, R.id.icon_twitter);
      if (iconTwitter == null) {
        break missingId;
      }

      id = R.id.icon_ydex;
      AppCompatImageView iconYdex = ViewBindings.findChildViewById(rootView, R.id.icon_ydex);
      if (iconYdex == null) {
        break missingId;
      }

      id = R.id.icon_youtube;
      AppCompatImageView iconYoutube = ViewBindings.findChildViewById(rootView, R.id.icon_youtube);
      if (iconYoutube == null) {
        break missingId;
      }

      id = R.id.media_layout;
      LinearLayoutCompat mediaLayout = ViewBindings.findChildViewById(rootView, R.id.media_layout);
      if (mediaLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, R.id.privacy_policy);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.share_lanmerex;
      TextIconCell shareLanmerex = ViewBindings.findChildViewById(rootView, R.id.share_lanmerex);
      if (shareLanmerex == null) {
        break missingId;
      }

      id = R.id.lanmerex_features;
      TextIconCell lanmerexFeatures = ViewBindings.findChildViewById(rootView, R.id.lanmerex_features);
      if (lanmerexFeatures == null) {
        break missingId;
      }

      id = R.id.lanmerex_group;
      TextIconCell lanmerexGroup = ViewBindings.findChildViewById(rootView, R.id.lanmerex_group);
      if (lanmerexGroup == null) {
        break missingId;
      }

      // version is the last check; reaching the constructor means every earlier lookup succeeded.
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, R.id.version);
      if (version == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; swapping two of the same type,
      // such as two TextIconCell rows, would compile and bind the wrong views to those fields.
      return new LayoutAboutLanmerexBinding((ConstraintLayout) rootView, appName, checkUpdate,
          childAbusePreventPolicy, contactUs, goToRate, iconAbout, iconFacebook, iconInstagram,
          iconTiktok, iconTwitter, iconYdex, iconYoutube, mediaLayout, privacyPolicy, shareLanmerex,
          lanmerexFeatures, lanmerexGroup, version);
    }
    // Example: without R.id.privacy_policy in the layout, the first thirteen lookups succeed, id
    // is left at R.id.privacy_policy, and the message is Missing required view with ID: followed
    // by its package:id/privacy_policy name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
