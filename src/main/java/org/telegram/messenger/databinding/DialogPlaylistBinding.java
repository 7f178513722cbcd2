/*
 * Gives typed references to the views of the dialog_playlist layout. Both inflate methods build
 * the view tree and pass its root to bind. bind looks up six required children by ID in a fixed
 * order. It either returns a binding that holds all of them or throws, naming the first one
 * absent.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class DialogPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final RecyclerView rlPlayList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvMultiSelect;

  @NonNull
  public final TextView tvTitleDesc;

  private DialogPlaylistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOption,
      @NonNull RecyclerView rlPlayList, @NonNull TextView tvCancel, @NonNull TextView tvDone,
      @NonNull TextView tvMultiSelect, @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.llOption = llOption;
    this.rlPlayList = rlPlayList;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvMultiSelect = tvMultiSelect;
    this.tvTitleDesc = tvTitleDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added by hand below, so parent only supplies the
    // root's LayoutParams; passing true to inflate would return the parent instead of the layout's
    // root.
    View root = inflater.inflate(R.layout.dialog_playlist, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, so that
    // one is reported: if tv_cancel and tv_done are both absent, the break comes at tv_cancel and
    // tv_done is never looked up.
    missingId: {
      id = R.id.ll_option;
      LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.rlPlayList;
      RecyclerView rlPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_multi_select;
      TextView tvMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiSelect == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new DialogPlaylistBinding((LinearLayout) rootView, llOption, rlPlayList, tvCancel,
          tvDone, tvMultiSelect, tvTitleDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
