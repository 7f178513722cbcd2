/*
 * Binds the item_timeline layout, a ConstraintLayout row with fifteen required children: avatar,
 * name and name-state views, text fields, action icons, a content container, a reply ViewStub, a
 * footer view, and the Barrier and Guideline that shape the constraints. bind resolves each id in
 * a fixed sequence and aborts at the first miss, so a returned holder has every field set. The two
 * inflate overloads produce the view and delegate to bind.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.explore.view.timeline.EmojiStatusSupportImageView;
import com.lanmerex.explore.view.timeline.FloatShowView;
import com.lanmerex.view.AvatarView;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class ItemTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final AvatarView timelineAvatar;

  /**
   * Barrier is a ConstraintLayout helper that positions other views rather than drawing. It still
   * has to carry the timeline_bottom_barrier id in the layout, or bind fails.
   */
  @NonNull
  public final Barrier timelineBottomBarrier;

  @NonNull
  public final ImageView timelineCollect;

  @NonNull
  public final FloatShowView timelineContentContainer;

  @NonNull
  public final TextView timelineDesc;

  /**
   * Guideline, like the barrier, is a layout helper; it is bound and required the same way as the
   * visible children.
   */
  @NonNull
  public final Guideline timelineHeadLine;

  @NonNull
  public final ImageView timelineLink;

  @NonNull
  public final ImageView timelineMore;

  @NonNull
  public final FakeBoldTextView timelineName;

  @NonNull
  public final EmojiStatusSupportImageView timelineNameState;

  /**
   * A ViewStub replaces itself in the hierarchy when inflated, so this field keeps pointing at the
   * stub, not at the view it becomes. Read the inflated view from the value returned by the stub's
   * inflate call.
   */
  @NonNull
  public final ViewStub timelineReplayStub;

  @NonNull
  public final TextView timelineReplyCount;

  @NonNull
  public final TextView timelineStateDesc;

  @NonNull
  public final View timelineViewsFooter;

  /**
   * Private; bind is the only caller and passes the root plus fifteen views, all already checked
   * for null.
   */
  private ItemTimelineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView comment,
      @NonNull AvatarView timelineAvatar, @NonNull Barrier timelineBottomBarrier,
      @NonNull ImageView timelineCollect, @NonNull FloatShowView timelineContentContainer,
      @NonNull TextView timelineDesc, @NonNull Guideline timelineHeadLine,
      @NonNull ImageView timelineLink, @NonNull ImageView timelineMore,
      @NonNull FakeBoldTextView timelineName,
      @NonNull EmojiStatusSupportImageView timelineNameState,
      @NonNull ViewStub timelineReplayStub, @NonNull TextView timelineReplyCount,
      @NonNull TextView timelineStateDesc, @NonNull View timelineViewsFooter) {
    this.rootView = rootView;
    this.comment = comment;
    this.timelineAvatar = timelineAvatar;
    this.timelineBottomBarrier = timelineBottomBarrier;
    this.timelineCollect = timelineCollect;
    this.timelineContentContainer = timelineContentContainer;
    this.timelineDesc = timelineDesc;
    this.timelineHeadLine = timelineHeadLine;
    this.timelineLink = timelineLink;
    this.timelineMore = timelineMore;
    this.timelineName = timelineName;
    this.timelineNameState = timelineNameState;
    this.timelineReplayStub = timelineReplayStub;
    this.timelineReplyCount = timelineReplyCount;
    this.timelineStateDesc = timelineStateDesc;
    this.timelineViewsFooter = timelineViewsFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the row gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true and then adds the root, so bind always
    // searches the new row. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the child that was missing.
    int id;
    missingId: {
      id = R.id.comment;
      ImageView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.timeline_avatar;
      AvatarView timelineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (timelineAvatar == null) {
        break missingId;
      }

      id = R.id.timeline_bottom_barrier;
      Barrier timelineBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (timelineBottomBarrier == null) {
        break missingId;
      }

      id = R.id.timeline_collect;
      ImageView timelineCollect = ViewBindings.findChildViewById(rootView, id);
      if (timelineCollect == null) {
        break missingId;
      }

      id = R.id.timeline_content_container;
      // findChildViewById returns its result typed by the declared variable, so a view of another
      // class under this id causes a ClassCastException at this assignment.
      FloatShowView timelineContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineContentContainer == null) {
        break missingId;
      }

      id = R.id.timeline_desc;
      TextView timelineDesc = ViewBindings.findChildViewById(rootView, id);
      if (timelineDesc == null) {
        break missingId;
      }

      id = R.id.timeline_head_line;
      Guideline timelineHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (timelineHeadLine == null) {
        break missingId;
      }

      id = R.id.timeline_link;
      ImageView timelineLink = ViewBindings.findChildViewById(rootView, id);
      if (timelineLink == null) {
        break missingId;
      }

      id = R.id.timeline_more;
      ImageView timelineMore = ViewBindings.findChildViewById(rootView, id);
      if (timelineMore == null) {
        break missingId;
      }

      id = R.id.timeline_name;
      FakeBoldTextView timelineName = ViewBindings.findChildViewById(rootView, id);
      if (timelineName == null) {
        break missingId;
      }

      id = R.id.timeline_name_state;
      EmojiStatusSupportImageView timelineNameState = ViewBindings.findChildViewById(rootView, id);
      if (timelineNameState == null) {
        break missingId;
      }

      id = R.id.timeline_replay_stub;
      ViewStub timelineReplayStub = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplayStub == null) {
        break missingId;
      }

      id = R.id.timeline_reply_count;
      TextView timelineReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyCount == null) {
        break missingId;
      }

      id = R.id.timeline_state_desc;
      TextView timelineStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (timelineStateDesc == null) {
        break missingId;
      }

      id = R.id.timeline_views_footer;
      View timelineViewsFooter = ViewBindings.findChildViewById(rootView, id);
      if (timelineViewsFooter == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. Example: if timeline_name is missing, the
      // first nine lookups pass and id is set to R.id.timeline_name. The break then skips the
      // remaining five, and the exception names timeline_name.
      return new ItemTimelineBinding((ConstraintLayout) rootView, comment, timelineAvatar,
          timelineBottomBarrier, timelineCollect, timelineContentContainer, timelineDesc,
          timelineHeadLine, timelineLink, timelineMore, timelineName, timelineNameState,
          timelineReplayStub, timelineReplyCount, timelineStateDesc, timelineViewsFooter);
    }
    // getResourceName converts the numeric id into its package-qualified name. It runs only on the
    // failure path, so successful binds never touch Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
