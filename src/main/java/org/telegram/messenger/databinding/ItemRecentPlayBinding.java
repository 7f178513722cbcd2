/*
 * Binds the item_recent_play layout, exposing six child views under a ConstraintLayout root.
 * Callers either inflate a fresh view, optionally attaching it to a parent, or hand an existing
 * view to bind. Both routes go through bind, which checks the six children in field order and
 * refuses to build a binding if any one is missing. The fields are final and set once in the
 * private constructor, so a binding always refers to the view tree it was created from.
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

import com.lanmerex.view.RecentPlayRoundView;

import org.telegram.messenger.R;

public final class ItemRecentPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fileSelect;

  @NonNull
  public final RecentPlayRoundView recentPlayRoundView;

  @NonNull
  public final TextView videoDesc;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoProgressDesc;

  @NonNull
  public final TextView videoWatchTime;

  private ItemRecentPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fileSelect,
      @NonNull RecentPlayRoundView recentPlayRoundView, @NonNull TextView videoDesc,
      @NonNull TextView videoName, @NonNull TextView videoProgressDesc,
      @NonNull TextView videoWatchTime) {
    this.rootView = rootView;
    this.fileSelect = fileSelect;
    this.recentPlayRoundView = recentPlayRoundView;
    this.videoDesc = videoDesc;
    this.videoName = videoName;
    this.videoProgressDesc = videoProgressDesc;
    this.videoWatchTime = videoWatchTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately so the method returns the inflated root. Inflating with
    // attach true would return the parent instead.
    View root = inflater.inflate(R.layout.item_recent_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. If both video_desc
      // and video_watch_time were absent, only video_desc, checked third, would appear in the
      // message.
      id = R.id.file_select;
      ImageView fileSelect = ViewBindings.findChildViewById(rootView, id);
      if (fileSelect == null) {
        break missingId;
      }
      id = R.id.recent_play_round_view;
      RecentPlayRoundView recentPlayRoundView = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayRoundView == null) {
        break missingId;
      }
      id = R.id.video_desc;
      TextView videoDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoDesc == null) {
        break missingId;
      }
      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }
      id = R.id.video_progress_desc;
      TextView videoProgressDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressDesc == null) {
        break missingId;
      }
      id = R.id.video_watch_time;
      TextView videoWatchTime = ViewBindings.findChildViewById(rootView, id);
      if (videoWatchTime == null) {
        break missingId;
      }
      // The cast requires a ConstraintLayout root; any other root type throws a
      // ClassCastException.
      return new ItemRecentPlayBinding((ConstraintLayout) rootView, fileSelect, recentPlayRoundView,
          videoDesc, videoName, videoProgressDesc, videoWatchTime);
    }
    // Resolves the int id to its full resource name, in the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
