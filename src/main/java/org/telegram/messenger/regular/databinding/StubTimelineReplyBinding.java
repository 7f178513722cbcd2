/*
 * Binds the stub_timeline_reply layout into final typed fields: a ConstraintLayout holding a
 * reply's avatar, name, emoji-status image, description, text content view, content container and
 * a guideline. The inflate overloads create the layout, optionally add it to a parent, and pass
 * the root to bind. bind resolves the seven children by id one after another. The first absent one
 * aborts with a NullPointerException carrying its resource name, and only when all are present is
 * the root cast and the binding built.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.explore.view.timeline.EmojiStatusSupportImageView;
import com.lanmerex.explore.view.timeline.TimelineTextContentView;
import com.lanmerex.view.AvatarView;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class StubTimelineReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView timelineReplyAvatar;

  @NonNull
  public final LinearLayout timelineReplyContentContainer;

  @NonNull
  public final TextView timelineReplyDesc;

  @NonNull
  public final Guideline timelineReplyHeadLine;

  @NonNull
  public final FakeBoldTextView timelineReplyName;

  @NonNull
  public final EmojiStatusSupportImageView timelineReplyNameState;

  @NonNull
  public final TimelineTextContentView timelineReplyText;

  private StubTimelineReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView timelineReplyAvatar,
      @NonNull LinearLayout timelineReplyContentContainer, @NonNull TextView timelineReplyDesc,
      @NonNull Guideline timelineReplyHeadLine, @NonNull FakeBoldTextView timelineReplyName,
      @NonNull EmojiStatusSupportImageView timelineReplyNameState,
      @NonNull TimelineTextContentView timelineReplyText) {
    this.rootView = rootView;
    this.timelineReplyAvatar = timelineReplyAvatar;
    this.timelineReplyContentContainer = timelineReplyContentContainer;
    this.timelineReplyDesc = timelineReplyDesc;
    this.timelineReplyHeadLine = timelineReplyHeadLine;
    this.timelineReplyName = timelineReplyName;
    this.timelineReplyNameState = timelineReplyNameState;
    this.timelineReplyText = timelineReplyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubTimelineReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater does not turn the root's layout_ attributes into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubTimelineReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params generated by parent.
    // Attaching, if asked for, happens only through the explicit addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.stub_timeline_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubTimelineReplyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The order here fixes which id is reported when several are missing. With both the avatar and
    // the reply text absent, id still equals timeline_reply_avatar at the break, so only the
    // avatar is named.
    missingId: {
      id = R.id.timeline_reply_avatar;
      AvatarView timelineReplyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyAvatar == null) {
        break missingId;
      }

      id = R.id.timeline_reply_content_container;
      LinearLayout timelineReplyContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyContentContainer == null) {
        break missingId;
      }

      id = R.id.timeline_reply_desc;
      TextView timelineReplyDesc = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyDesc == null) {
        break missingId;
      }

      id = R.id.timeline_reply_head_line;
      Guideline timelineReplyHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyHeadLine == null) {
        break missingId;
      }

      id = R.id.timeline_reply_name;
      FakeBoldTextView timelineReplyName = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyName == null) {
        break missingId;
      }

      id = R.id.timeline_reply_name_state;
      EmojiStatusSupportImageView timelineReplyNameState = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyNameState == null) {
        break missingId;
      }

      id = R.id.timeline_reply_text;
      TimelineTextContentView timelineReplyText = ViewBindings.findChildViewById(rootView, id);
      if (timelineReplyText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a root of another type fails with
      // ClassCastException only after all seven children were found.
      return new StubTimelineReplyBinding((ConstraintLayout) rootView, timelineReplyAvatar,
          timelineReplyContentContainer, timelineReplyDesc, timelineReplyHeadLine, timelineReplyName,
          timelineReplyNameState, timelineReplyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
