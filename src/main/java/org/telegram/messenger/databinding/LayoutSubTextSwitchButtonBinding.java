/*
 * Binds R.layout.layout_sub_text_switch_button to a TextView, a FakeBoldTextView and a
 * SettingSwitchView under a ConstraintLayout root. inflate builds the tree and hands it to bind,
 * which resolves the three ids in order. bind throws with the resource name of the first missing
 * id, or else returns a binding whose fields are all non-null.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.widget.SettingSwitchView;

import org.telegram.messenger.R;

public final class LayoutSubTextSwitchButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftSubTitle;

  @NonNull
  public final FakeBoldTextView leftTitle;

  @NonNull
  public final SettingSwitchView toggle;

  /**
   * Private, so every instance has passed all three lookups in bind.
   */
  private LayoutSubTextSwitchButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftSubTitle, @NonNull FakeBoldTextView leftTitle,
      @NonNull SettingSwitchView toggle) {
    this.rootView = rootView;
    this.leftSubTitle = leftSubTitle;
    this.leftTitle = leftTitle;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same ConstraintLayout that bind cast; add it to a container yourself when inflate was
    // not asked to attach it.
    return rootView;
  }

  @NonNull
  public static LayoutSubTextSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubTextSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because the inflater's attach flag is false; a non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.layout_sub_text_switch_button, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubTextSwitchButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.left_subTitle;
      TextView leftSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftSubTitle == null) {
        break missingId;
      }

      id = R.id.left_title;
      FakeBoldTextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      // Example: a layout lacking only toggle passes left_subTitle and left_title, leaves id at
      // R.id.toggle, and the exception names that id.
      id = R.id.toggle;
      SettingSwitchView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new LayoutSubTextSwitchButtonBinding((ConstraintLayout) rootView, leftSubTitle,
          leftTitle, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
