/*
 * Binds R.layout.layout_story_post_view to two typed children, an ImageView and a
 * FakeBoldTextView, under a ConstraintLayout root. inflate creates the tree and passes the root to
 * bind. bind looks up ic_story_post and then title, throws naming the first one missing, and
 * otherwise returns the binding.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class LayoutStoryPostViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icStoryPost;

  @NonNull
  public final FakeBoldTextView title;

  /**
   * Private; instances come only from bind, once both lookups have succeeded.
   */
  private LayoutStoryPostViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icStoryPost, @NonNull FakeBoldTextView title) {
    this.rootView = rootView;
    this.icStoryPost = icStoryPost;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryPostViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoryPostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches afterwards if asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_story_post_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoryPostViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ic_story_post;
      ImageView icStoryPost = ViewBindings.findChildViewById(rootView, id);
      if (icStoryPost == null) {
        break missingId;
      }

      // If ic_story_post was found but title was not, id is R.id.title when the block is left, and
      // that id's name ends the exception message.
      id = R.id.title;
      FakeBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is some other view type.
      return new LayoutStoryPostViewBinding((ConstraintLayout) rootView, icStoryPost, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
