/*
 * Binds the views of the sheet_download_tips layout to typed fields so callers can reach them
 * without repeated lookups. inflate adds the layout's views straight into a caller-supplied parent
 * and then calls bind on that parent, so the parent itself becomes the binding's root. bind
 * resolves five child views by id in a fixed order and stops at the first one that is absent,
 * throwing an exception that names it. On success every field is set once and never changes.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import java.util.Objects;

import org.telegram.messenger.regular.R;

public final class SheetDownloadTipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView downloadTipsClose;

  @NonNull
  public final LinearLayout downloadTipsContentContainer;

  @NonNull
  public final TextView downloadTipsContentText;

  @NonNull
  public final FakeBoldTextView downloadTipsSystem;

  @NonNull
  public final TextView filePathTips;

  private SheetDownloadTipsBinding(@NonNull View rootView, @NonNull ImageView downloadTipsClose,
      @NonNull LinearLayout downloadTipsContentContainer,
      @NonNull TextView downloadTipsContentText, @NonNull FakeBoldTextView downloadTipsSystem,
      @NonNull TextView filePathTips) {
    this.rootView = rootView;
    this.downloadTipsClose = downloadTipsClose;
    this.downloadTipsContentContainer = downloadTipsContentContainer;
    this.downloadTipsContentText = downloadTipsContentText;
    this.downloadTipsSystem = downloadTipsSystem;
    this.filePathTips = filePathTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDownloadTipsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Leaving this labelled block with break skips the constructor call and falls to the error
    // path below, so the first absent id in this order is the one reported. For example, if the
    // close image is found but the content container is not, the message names the container's id.
    missingId: {
      id = R.id.download_tips_close;
      ImageView downloadTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsClose == null) {
        break missingId;
      }

      id = R.id.download_tips_content_container;
      LinearLayout downloadTipsContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsContentContainer == null) {
        break missingId;
      }

      id = R.id.download_tips_content_text;
      TextView downloadTipsContentText = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsContentText == null) {
        break missingId;
      }

      id = R.id.download_tips_system;
      FakeBoldTextView downloadTipsSystem = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsSystem == null) {
        break missingId;
      }

      id = R.id.file_path_tips;
      TextView filePathTips = ViewBindings.findChildViewById(rootView, id);
      if (filePathTips == null) {
        break missingId;
      }

      return new SheetDownloadTipsBinding(rootView, downloadTipsClose, downloadTipsContentContainer,
          downloadTipsContentText, downloadTipsSystem, filePathTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SheetDownloadTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument form attaches the new views to parent, which is why parent, and not the
    // value returned here, is passed to bind.
    inflater.inflate(R.layout.sheet_download_tips, parent);
    return bind(parent);
  }
}
