/*
 * Holds typed references to the six required children of privacy_item_layout plus its
 * ConstraintLayout root: two images, three text views and a plain View divider. inflate builds the
 * tree from the layout resource and forwards it to bind. bind alone checks that each child exists
 * and builds the instance, so both entry points end in the same checks. The fields are final and
 * public, set once in the private constructor.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class PrivacyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView privacyDescriptionText;

  /**
   * Typed only as View, so callers get just the View methods on the divider unless they cast it.
   */
  @NonNull
  public final View privacyDivider;

  @NonNull
  public final AppCompatImageView privacyIconImage;

  @NonNull
  public final AppCompatImageView privacyRadioImage;

  @NonNull
  public final TextView privacyTagText;

  @NonNull
  public final TextView privacyTitleText;

  private PrivacyItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView privacyDescriptionText, @NonNull View privacyDivider,
      @NonNull AppCompatImageView privacyIconImage, @NonNull AppCompatImageView privacyRadioImage,
      @NonNull TextView privacyTagText, @NonNull TextView privacyTitleText) {
    this.rootView = rootView;
    this.privacyDescriptionText = privacyDescriptionText;
    this.privacyDivider = privacyDivider;
    this.privacyIconImage = privacyIconImage;
    this.privacyRadioImage = privacyRadioImage;
    this.privacyTagText = privacyTagText;
    this.privacyTitleText = privacyTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. With attachToParent true it is added
    // afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.privacy_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and id is overwritten before each one. So when several
      // children are absent, the error names the first one in this order: if both the description
      // and tag texts are missing, the message cites privacy_description_text.
      id = R.id.privacy_description_text;
      TextView privacyDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (privacyDescriptionText == null) {
        break missingId;
      }

      id = R.id.privacy_divider;
      View privacyDivider = ViewBindings.findChildViewById(rootView, id);
      if (privacyDivider == null) {
        break missingId;
      }

      id = R.id.privacy_icon_image;
      AppCompatImageView privacyIconImage = ViewBindings.findChildViewById(rootView, id);
      if (privacyIconImage == null) {
        break missingId;
      }

      id = R.id.privacy_radio_image;
      AppCompatImageView privacyRadioImage = ViewBindings.findChildViewById(rootView, id);
      if (privacyRadioImage == null) {
        break missingId;
      }

      id = R.id.privacy_tag_text;
      TextView privacyTagText = ViewBindings.findChildViewById(rootView, id);
      if (privacyTagText == null) {
        break missingId;
      }

      id = R.id.privacy_title_text;
      TextView privacyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitleText == null) {
        break missingId;
      }

      return new PrivacyItemLayoutBinding((ConstraintLayout) rootView, privacyDescriptionText,
          privacyDivider, privacyIconImage, privacyRadioImage, privacyTagText, privacyTitleText);
    }
    // getResourceName turns the numeric id into the resource's full name string, so the thrown
    // message shows the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
