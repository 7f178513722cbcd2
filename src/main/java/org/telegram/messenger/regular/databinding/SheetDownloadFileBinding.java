/*
 * Binds the sheet_download_file layout to two FakeBoldTextViews, a RecyclerView and a FrameLayout,
 * with its views inflated straight into a parent the caller gives. Unlike the detached inflates,
 * inflate here attaches the layout to parent and then calls bind on parent itself, so the parent
 * becomes the binding's root. bind checks the four ids in order and throws a NullPointerException
 * naming the first absent one.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import java.util.Objects;

import org.telegram.messenger.regular.R;

public final class SheetDownloadFileBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view was bound; when it comes from inflate,
   * it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FakeBoldTextView downloadSheetConfirm;

  @NonNull
  public final RecyclerView downloadSheetOptions;

  @NonNull
  public final FakeBoldTextView downloadSheetReset;

  @NonNull
  public final FrameLayout downloadSheetResetContainer;

  private SheetDownloadFileBinding(@NonNull View rootView,
      @NonNull FakeBoldTextView downloadSheetConfirm, @NonNull RecyclerView downloadSheetOptions,
      @NonNull FakeBoldTextView downloadSheetReset,
      @NonNull FrameLayout downloadSheetResetContainer) {
    this.rootView = rootView;
    this.downloadSheetConfirm = downloadSheetConfirm;
    this.downloadSheetOptions = downloadSheetOptions;
    this.downloadSheetReset = downloadSheetReset;
    this.downloadSheetResetContainer = downloadSheetResetContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory because it receives the inflated views and serves as the root; a null
    // parent fails here with the message parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so no separate addView is needed and there is
    // no attachToParent option.
    inflater.inflate(R.layout.sheet_download_file, parent);
    return bind(parent);
  }

  @NonNull
  public static SheetDownloadFileBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the view that could not be found.
    int id;
    // Searching starts from parent, so the views are found among everything parent holds. If
    // download_sheet_reset is missing, id names it and download_sheet_reset_container is not
    // searched.
    missingId: {
      id = R.id.download_sheet_confirm;
      FakeBoldTextView downloadSheetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (downloadSheetConfirm == null) {
        break missingId;
      }

      id = R.id.download_sheet_options;
      RecyclerView downloadSheetOptions = ViewBindings.findChildViewById(rootView, id);
      if (downloadSheetOptions == null) {
        break missingId;
      }

      id = R.id.download_sheet_reset;
      FakeBoldTextView downloadSheetReset = ViewBindings.findChildViewById(rootView, id);
      if (downloadSheetReset == null) {
        break missingId;
      }

      id = R.id.download_sheet_reset_container;
      FrameLayout downloadSheetResetContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadSheetResetContainer == null) {
        break missingId;
      }

      // No cast is needed because rootView is stored as a plain View.
      return new SheetDownloadFileBinding(rootView, downloadSheetConfirm, downloadSheetOptions,
          downloadSheetReset, downloadSheetResetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
