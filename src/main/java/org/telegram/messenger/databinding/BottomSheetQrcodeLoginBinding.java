/*
 * Binds the views of the bottom_sheet_qrcode_login layout: a title, a QR image with a logo image,
 * a how-to-scan text and a close text. inflate builds the tree from the layout resource. bind then
 * finds the five children by id under the root and wraps them with the ConstraintLayout root. A
 * missing id makes bind throw a NullPointerException that names it.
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

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class BottomSheetQrcodeLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView howToScan;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final ImageView qrcodeLogo;

  /**
   * Declared as FakeBoldTextView, so the view with id title must be of that class or the lookup's
   * cast fails.
   */
  @NonNull
  public final FakeBoldTextView title;

  private BottomSheetQrcodeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView close, @NonNull TextView howToScan, @NonNull ImageView qrcode,
      @NonNull ImageView qrcodeLogo, @NonNull FakeBoldTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.howToScan = howToScan;
    this.qrcode = qrcode;
    this.qrcodeLogo = qrcodeLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached: parent only lends layout params, and the inflated view stays the root
    // passed to bind.
    View root = inflater.inflate(R.layout.bottom_sheet_qrcode_login, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetQrcodeLoginBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.how_to_scan;
      TextView howToScan = ViewBindings.findChildViewById(rootView, id);
      if (howToScan == null) {
        break missingId;
      }

      id = R.id.qrcode;
      // qrcode and qrcode_logo are separate ids for separate image views, and both must exist.
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.qrcode_logo;
      ImageView qrcodeLogo = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLogo == null) {
        break missingId;
      }

      id = R.id.title;
      FakeBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or this cast throws ClassCastException.
      return new BottomSheetQrcodeLoginBinding((ConstraintLayout) rootView, close, howToScan,
          qrcode, qrcodeLogo, title);
    }
    // Views already found are dropped. Only the id of the failing lookup reaches the message,
    // taken as the first missing in the order close, how_to_scan, qrcode, qrcode_logo, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
