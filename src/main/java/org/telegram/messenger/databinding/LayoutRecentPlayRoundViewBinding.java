/*
 * Wraps one inflated layout and holds typed references to six required child views, which are
 * found once by id so callers need not search the tree again. inflate adds the layout to a parent
 * supplied by the caller and then binds that parent itself, so the binding's root is the parent
 * and not a newly created view. bind checks the ids in a fixed order and fails on the first one it
 * cannot find.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.roundview.RoundConstraintLayout;

import java.util.Objects;

import org.telegram.messenger.R;
import org.telegram.ui.Components.BackupImageView;

public final class LayoutRecentPlayRoundViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container was passed in; it is never cast to
   * a layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundConstraintLayout roundContainer;

  @NonNull
  public final TextView tagDownloaded;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final View videoProgressBg;

  @NonNull
  public final BackupImageView videoThumb;

  private LayoutRecentPlayRoundViewBinding(@NonNull View rootView,
      @NonNull RoundConstraintLayout roundContainer, @NonNull TextView tagDownloaded,
      @NonNull TextView videoDuration, @NonNull ProgressBar videoProgress,
      @NonNull View videoProgressBg, @NonNull BackupImageView videoThumb) {
    this.rootView = rootView;
    this.roundContainer = roundContainer;
    this.tagDownloaded = tagDownloaded;
    this.videoDuration = videoDuration;
    this.videoProgress = videoProgress;
    this.videoProgressBg = videoProgressBg;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent, because the two-argument LayoutInflater.inflate attaches the
   * inflated views to it. The parent, not the inflated view, becomes what getRoot returns.
   */
  @NonNull
  public static LayoutRecentPlayRoundViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before any inflation is
    // attempted.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_recent_play_round_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRecentPlayRoundViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.roundContainer;
      RoundConstraintLayout roundContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundContainer == null) {
        break missingId;
      }

      id = R.id.tag_downloaded;
      TextView tagDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (tagDownloaded == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_progress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.video_progress_bg;
      View videoProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBg == null) {
        break missingId;
      }

      id = R.id.video_thumb;
      BackupImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      return new LayoutRecentPlayRoundViewBinding(rootView, roundContainer, tagDownloaded,
          videoDuration, videoProgress, videoProgressBg, videoThumb);
    }
    // Converts the numeric id to its resource name for the message. For example, with
    // video_duration missing, the roundContainer and tag_downloaded lookups succeed, the break
    // leaves id at R.id.video_duration, and that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
