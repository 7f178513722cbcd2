/*
 * Inflates the layout_feed_guide2 resource, or wraps a view already inflated from it, and keeps
 * typed references to its ConstraintLayout root and three children. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor, so every instance has all three
 * children found and non-null. bind looks the ids up in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class LayoutFeedGuide2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout channelEntered;

  @NonNull
  public final TextView channelEnteredDesc;

  @NonNull
  public final FakeBoldTextView selectYourVideo;

  private LayoutFeedGuide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout channelEntered, @NonNull TextView channelEnteredDesc,
      @NonNull FakeBoldTextView selectYourVideo) {
    this.rootView = rootView;
    this.channelEntered = channelEntered;
    this.channelEnteredDesc = channelEnteredDesc;
    this.selectYourVideo = selectYourVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root's layout
    // attributes get no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: with true the inflater would return the parent instead of
    // the new root, and bind must receive the root itself. The parent is still passed so the
    // root's layout params are built for it.
    View root = inflater.inflate(R.layout.layout_feed_guide2, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedGuide2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The lookup order decides which id is reported: with channel_entered present and
    // channel_entered_desc absent, id still holds R.id.channel_entered_desc when the block is
    // left.
    missingId: {
      id = R.id.channel_entered;
      LinearLayout channelEntered = ViewBindings.findChildViewById(rootView, id);
      if (channelEntered == null) {
        break missingId;
      }

      id = R.id.channel_entered_desc;
      TextView channelEnteredDesc = ViewBindings.findChildViewById(rootView, id);
      if (channelEnteredDesc == null) {
        break missingId;
      }

      id = R.id.select_your_video;
      FakeBoldTextView selectYourVideo = ViewBindings.findChildViewById(rootView, id);
      if (selectYourVideo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a ConstraintLayout, even
      // after all children were found.
      return new LayoutFeedGuide2Binding((ConstraintLayout) rootView, channelEntered,
          channelEnteredDesc, selectYourVideo);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
