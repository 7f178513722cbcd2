/*
 * Gives typed access to the arrow image and the bold name text of the view_mark_bundle layout. An
 * instance comes only from bind, which needs every listed ID to resolve. It can also come from
 * inflate, which attaches the layout to a given parent and binds from that parent, so getRoot then
 * returns the parent rather than a view created here.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import java.util.Objects;

import org.telegram.messenger.regular.R;

public final class ViewMarkBundleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bundleArrow;

  @NonNull
  public final FakeBoldTextView bundleName;

  private ViewMarkBundleBinding(@NonNull View rootView, @NonNull ImageView bundleArrow,
      @NonNull FakeBoldTextView bundleName) {
    this.rootView = rootView;
    this.bundleArrow = bundleArrow;
    this.bundleName = bundleName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkBundleBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out of this block, and the code after it builds
    // the message from the current ID. For example, with the arrow found and the name missing, id
    // equals R.id.bundle_name when the exception is built.
    missingId: {
      id = R.id.bundle_arrow;
      ImageView bundleArrow = ViewBindings.findChildViewById(rootView, id);
      if (bundleArrow == null) {
        break missingId;
      }

      id = R.id.bundle_name;
      FakeBoldTextView bundleName = ViewBindings.findChildViewById(rootView, id);
      if (bundleName == null) {
        break missingId;
      }

      return new ViewMarkBundleBinding((View) rootView, bundleArrow, bundleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewMarkBundleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_mark_bundle, parent);
    return ViewMarkBundleBinding.bind(parent);
  }
}
