/*
 * Wraps the view_contact_name layout, whose root is a single BoldTextView, in a ViewBinding. The
 * root and the contactTitle field are the same object, so changes made through either reference
 * reach one view.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerex.view.BoldTextView;

import org.telegram.messenger.regular.R;

public final class ViewContactNameBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  @NonNull
  public final BoldTextView contactTitle;

  private ViewContactNameBinding(@NonNull BoldTextView rootView,
      @NonNull BoldTextView contactTitle) {
    this.rootView = rootView;
    this.contactTitle = contactTitle;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_contact_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactNameBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so this guard turns a null argument into an exception
    // naming rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root view is the title. This cast throws
    // ClassCastException if the root is another type.
    BoldTextView contactTitle = (BoldTextView) rootView;

    return new ViewContactNameBinding((BoldTextView) rootView, contactTitle);
  }
}
