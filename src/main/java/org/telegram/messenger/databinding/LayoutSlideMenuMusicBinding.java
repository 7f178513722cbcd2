/*
 * Binds the layout R.layout.layout_slide_menu_music to eight typed child-view fields. inflate
 * builds the view tree and delegates to bind, which resolves each id in turn. bind stops at the
 * first id absent from the hierarchy and throws with its resource name; otherwise it constructs
 * the binding around a ConstraintLayout root. Callers then read the fields and getRoot, and the
 * object holds only these references.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class LayoutSlideMenuMusicBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is returned by getRoot and never exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below comes from one successful lookup in bind, so none is null once the
   * object exists.
   */
  @NonNull
  public final ImageView layoutLikeMusicIcon;

  @NonNull
  public final LinearLayout layoutLikeMusicRoot;

  @NonNull
  public final FakeBoldTextView layoutLikeMusicTitle;

  @NonNull
  public final ImageView layoutMusicListIcon;

  @NonNull
  public final LinearLayout layoutMusicListRoot;

  @NonNull
  public final FakeBoldTextView layoutMusicListTitle;

  @NonNull
  public final LinearLayout layoutMusicRoot;

  @NonNull
  public final FakeBoldTextView titleMusic;

  /**
   * Private; the only caller is bind, after all eight lookups have succeeded.
   */
  private LayoutSlideMenuMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView layoutLikeMusicIcon, @NonNull LinearLayout layoutLikeMusicRoot,
      @NonNull FakeBoldTextView layoutLikeMusicTitle, @NonNull ImageView layoutMusicListIcon,
      @NonNull LinearLayout layoutMusicListRoot, @NonNull FakeBoldTextView layoutMusicListTitle,
      @NonNull LinearLayout layoutMusicRoot, @NonNull FakeBoldTextView titleMusic) {
    this.rootView = rootView;
    this.layoutLikeMusicIcon = layoutLikeMusicIcon;
    this.layoutLikeMusicRoot = layoutLikeMusicRoot;
    this.layoutLikeMusicTitle = layoutLikeMusicTitle;
    this.layoutMusicListIcon = layoutMusicListIcon;
    this.layoutMusicListRoot = layoutMusicListRoot;
    this.layoutMusicListTitle = layoutMusicListTitle;
    this.layoutMusicRoot = layoutMusicRoot;
    this.titleMusic = titleMusic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view that was passed into bind, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static LayoutSlideMenuMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlideMenuMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so the returned view is the layout root;
    // attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.layout_slide_menu_music, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlideMenuMusicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order matters only for which id is reported, because the first absent id in this
    // sequence ends the block.
    missingId: {
      id = R.id.layout_like_music_icon;
      ImageView layoutLikeMusicIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeMusicIcon == null) {
        break missingId;
      }

      id = R.id.layout_like_music_root;
      LinearLayout layoutLikeMusicRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeMusicRoot == null) {
        break missingId;
      }

      id = R.id.layout_like_music_title;
      FakeBoldTextView layoutLikeMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeMusicTitle == null) {
        break missingId;
      }

      id = R.id.layout_music_list_icon;
      ImageView layoutMusicListIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicListIcon == null) {
        break missingId;
      }

      id = R.id.layout_music_list_root;
      LinearLayout layoutMusicListRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicListRoot == null) {
        break missingId;
      }

      id = R.id.layout_music_list_title;
      FakeBoldTextView layoutMusicListTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicListTitle == null) {
        break missingId;
      }

      // layoutMusicRoot is checked after the two inner root views, so if several are missing the
      // error names whichever comes earliest in this list.
      id = R.id.layout_music_root;
      LinearLayout layoutMusicRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicRoot == null) {
        break missingId;
      }

      id = R.id.title_music;
      FakeBoldTextView titleMusic = ViewBindings.findChildViewById(rootView, id);
      if (titleMusic == null) {
        break missingId;
      }

      // Casts the root, so a layout whose top element is not a ConstraintLayout fails here with
      // ClassCastException.
      return new LayoutSlideMenuMusicBinding((ConstraintLayout) rootView, layoutLikeMusicIcon,
          layoutLikeMusicRoot, layoutLikeMusicTitle, layoutMusicListIcon, layoutMusicListRoot,
          layoutMusicListTitle, layoutMusicRoot, titleMusic);
    }
    // For example, if only title_music is absent, all seven earlier lookups pass, id is
    // R.id.title_music, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
