/*
 * Inflates layout_fragment_download, or binds an existing view from it, whose root is a
 * LinearLayout, and holds typed references to six children: a FrameLayout, a RecyclerView, a
 * SmartRefreshLayout, two ImageViews and a ConstraintLayout. inflate hands the new root to bind,
 * which resolves the six ids in field order and then either builds the binding through the private
 * constructor or throws naming the first absent id. Each instance only holds the views it was
 * built from; nothing is shared between instances.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.telegram.messenger.regular.R;

public final class LayoutFragmentDownloadBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dataRoot;

  @NonNull
  public final RecyclerView downloadRecycler;

  @NonNull
  public final SmartRefreshLayout downloadRefresh;

  @NonNull
  public final ImageView musicListIcon;

  @NonNull
  public final ConstraintLayout myMusicListGroup;

  @NonNull
  public final ImageView rightArrow;

  private LayoutFragmentDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dataRoot, @NonNull RecyclerView downloadRecycler,
      @NonNull SmartRefreshLayout downloadRefresh, @NonNull ImageView musicListIcon,
      @NonNull ConstraintLayout myMusicListGroup, @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.dataRoot = dataRoot;
    this.downloadRecycler = downloadRecycler;
    this.downloadRefresh = downloadRefresh;
    this.musicListIcon = musicListIcon;
    this.myMusicListGroup = myMusicListGroup;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the new root rather than the parent,
    // which bind needs; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_fragment_download, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // dataRoot is checked first, so it is the id reported whenever it is missing, whatever else
      // is absent.
      id = R.id.dataRoot;
      FrameLayout dataRoot = ViewBindings.findChildViewById(rootView, id);
      if (dataRoot == null) {
        break missingId;
      }

      id = R.id.download_recycler;
      RecyclerView downloadRecycler = ViewBindings.findChildViewById(rootView, id);
      if (downloadRecycler == null) {
        break missingId;
      }

      id = R.id.download_refresh;
      // The generic lookup is cast to SmartRefreshLayout on assignment; a view with this id of
      // another class throws ClassCastException rather than breaking out.
      SmartRefreshLayout downloadRefresh = ViewBindings.findChildViewById(rootView, id);
      if (downloadRefresh == null) {
        break missingId;
      }

      id = R.id.music_list_icon;
      ImageView musicListIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicListIcon == null) {
        break missingId;
      }

      id = R.id.my_music_list_group;
      ConstraintLayout myMusicListGroup = ViewBindings.findChildViewById(rootView, id);
      if (myMusicListGroup == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout; that check happens only after
      // all six children were found.
      return new LayoutFragmentDownloadBinding((LinearLayout) rootView, dataRoot, downloadRecycler,
          downloadRefresh, musicListIcon, myMusicListGroup, rightArrow);
    }
    // Only a break reaches here, with id set to the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
