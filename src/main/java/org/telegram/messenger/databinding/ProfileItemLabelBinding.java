/*
 * Binds the profile_item_label tree: a ConstraintLayout root with an image, a label text and two
 * plain Views, divide_line and mask, each exposed as a final public field. inflate produces the
 * tree and delegates to bind. bind resolves the four children in a fixed order and throws if any
 * is absent, so a returned instance always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ProfileItemLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView icLabel;

  @NonNull
  public final TextView labelName;

  /**
   * mask is held as a plain View; nothing in this class sets its visibility or content.
   */
  @NonNull
  public final View mask;

  private ProfileItemLabelBinding(@NonNull ConstraintLayout rootView, @NonNull View divideLine,
      @NonNull ImageView icLabel, @NonNull TextView labelName, @NonNull View mask) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.icLabel = icLabel;
    this.labelName = labelName;
    this.mask = mask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for layout params during inflation. The add happens
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemLabelBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.ic_label;
      ImageView icLabel = ViewBindings.findChildViewById(rootView, id);
      if (icLabel == null) {
        break missingId;
      }

      id = R.id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      // mask is checked last, so the error names it only when the other three children were all
      // found.
      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      return new ProfileItemLabelBinding((ConstraintLayout) rootView, divideLine, icLabel,
          labelName, mask);
    }
    // The int id is turned into its resource name here, so the message reads, for example,
    // id/label_name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
