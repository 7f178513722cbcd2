/*
 * Binds the slide-menu layout: a ConstraintLayout root holding story, history and like, setting
 * and animation groups, a theme switch, a close button, a toast container and three included
 * sub-layouts. bind looks up each view by id beneath the root in field order. For an include it
 * finds the include's top view and passes it to that layout's own binding bind, storing the nested
 * binding rather than the view. Any absent view, outer or inner, ends binding with a
 * NullPointerException before the constructor runs, so a built instance has every field set.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.RLottieImageView;

public final class LayoutFragmentSlideMenuBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return the concrete class without a cast by the
   * caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout animGroup;

  @NonNull
  public final ImageView blackArrow;

  @NonNull
  public final ImageView btClose;

  @NonNull
  public final RLottieImageView btnSwitchTheme;

  @NonNull
  public final ImageView ivSlideMenuBg;

  /**
   * Nested binding for the included big-icon layout; its inner views are reached through this
   * object's fields, and its root is the view found under layout_big_icon.
   */
  @NonNull
  public final LayoutSlideMenuBigIconBinding layoutBigIcon;

  @NonNull
  public final FakeBoldTextView layoutHistory;

  @NonNull
  public final ImageView layoutHistoryIcon;

  @NonNull
  public final LinearLayout layoutHistoryLikeRoot;

  @NonNull
  public final LinearLayout layoutHistoryRoot;

  @NonNull
  public final FakeBoldTextView layoutLike;

  @NonNull
  public final ImageView layoutLikeIcon;

  @NonNull
  public final LinearLayout layoutLikeRoot;

  /**
   * Nested binding for the included music layout, built from the view found under
   * layout_slide_menu_music.
   */
  @NonNull
  public final LayoutSlideMenuMusicBinding layoutSlideMenuMusic;

  @NonNull
  public final LayoutLanmerexSettingGroupBinding layoutLanmerexSettingGroup;

  @NonNull
  public final TextView myStory;

  @NonNull
  public final ImageView myStoryArrow;

  /**
   * Declared as plain View, so any widget type carrying redPoint is accepted.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final ConstraintLayout settingGroup;

  /**
   * Nested binding for the included setting items, built from the view under setting_items.
   */
  @NonNull
  public final LayoutSlidemenuSettingBinding settingItems;

  @NonNull
  public final ConstraintLayout storyGroup;

  @NonNull
  public final RecyclerView storyRecycle;

  @NonNull
  public final FakeBoldTextView storyTitle;

  @NonNull
  public final FakeBoldTextView titleVideo;

  @NonNull
  public final FrameLayout toastContainer;

  /**
   * The three include slots, plus the one after layoutSlideMenuMusic, take binding objects rather
   * than views; the argument order matches the field order and the lookup order in bind.
   */
  private LayoutFragmentSlideMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout animGroup, @NonNull ImageView blackArrow, @NonNull ImageView btClose,
      @NonNull RLottieImageView btnSwitchTheme, @NonNull ImageView ivSlideMenuBg,
      @NonNull LayoutSlideMenuBigIconBinding layoutBigIcon,
      @NonNull FakeBoldTextView layoutHistory, @NonNull ImageView layoutHistoryIcon,
      @NonNull LinearLayout layoutHistoryLikeRoot, @NonNull LinearLayout layoutHistoryRoot,
      @NonNull FakeBoldTextView layoutLike, @NonNull ImageView layoutLikeIcon,
      @NonNull LinearLayout layoutLikeRoot, @NonNull LayoutSlideMenuMusicBinding layoutSlideMenuMusic,
      @NonNull LayoutLanmerexSettingGroupBinding layoutLanmerexSettingGroup,
      @NonNull TextView myStory, @NonNull ImageView myStoryArrow, @NonNull View redPoint,
      @NonNull ConstraintLayout settingGroup, @NonNull LayoutSlidemenuSettingBinding settingItems,
      @NonNull ConstraintLayout storyGroup, @NonNull RecyclerView storyRecycle,
      @NonNull FakeBoldTextView storyTitle, @NonNull FakeBoldTextView titleVideo,
      @NonNull FrameLayout toastContainer) {
    this.rootView = rootView;
    this.animGroup = animGroup;
    this.blackArrow = blackArrow;
    this.btClose = btClose;
    this.btnSwitchTheme = btnSwitchTheme;
    this.ivSlideMenuBg = ivSlideMenuBg;
    this.layoutBigIcon = layoutBigIcon;
    this.layoutHistory = layoutHistory;
    this.layoutHistoryIcon = layoutHistoryIcon;
    this.layoutHistoryLikeRoot = layoutHistoryLikeRoot;
    this.layoutHistoryRoot = layoutHistoryRoot;
    this.layoutLike = layoutLike;
    this.layoutLikeIcon = layoutLikeIcon;
    this.layoutLikeRoot = layoutLikeRoot;
    this.layoutSlideMenuMusic = layoutSlideMenuMusic;
    this.layoutLanmerexSettingGroup = layoutLanmerexSettingGroup;
    this.myStory = myStory;
    this.myStoryArrow = myStoryArrow;
    this.redPoint = redPoint;
    this.settingGroup = settingGroup;
    this.settingItems = settingItems;
    this.storyGroup = storyGroup;
    this.storyRecycle = storyRecycle;
    this.storyTitle = storyTitle;
    this.titleVideo = titleVideo;
    this.toastContainer = toastContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentSlideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentSlideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually only when asked; parent still supplies layout
    // params, and with attachToParent true it must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_fragment_slide_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentSlideMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Twenty-five lookups run in field order and id is set before each one. For example, if
    // bt_close and story_title are both absent, the break at bt_close leaves id as R.id.bt_close,
    // so only that view is named and the later lookups never run.
    missingId: {
      id = R.id.anim_group;
      ConstraintLayout animGroup = ViewBindings.findChildViewById(rootView, id);
      if (animGroup == null) {
        break missingId;
      }

      id = R.id.black_arrow;
      ImageView blackArrow = ViewBindings.findChildViewById(rootView, id);
      if (blackArrow == null) {
        break missingId;
      }

      id = R.id.bt_close;
      ImageView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btn_switch_theme;
      RLottieImageView btnSwitchTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchTheme == null) {
        break missingId;
      }

      id = R.id.iv_slide_menu_bg;
      ImageView ivSlideMenuBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSlideMenuBg == null) {
        break missingId;
      }

      id = R.id.layout_big_icon;
      // The include's top view is found as a plain View, since its concrete type is handled by the
      // nested bind.
      View layoutBigIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutBigIcon == null) {
        break missingId;
      }
      // The nested bind runs right away, before the later outer lookups. If the included layout
      // lacks one of its own views, that bind throws its own NullPointerException naming the inner
      // id, and no outer id after layout_big_icon is checked.
      LayoutSlideMenuBigIconBinding binding_layoutBigIcon = LayoutSlideMenuBigIconBinding.bind(layoutBigIcon);

      id = R.id.layout_history;
      FakeBoldTextView layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layout_history_icon;
      ImageView layoutHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryIcon == null) {
        break missingId;
      }

      id = R.id.layout_history_like_root;
      LinearLayout layoutHistoryLikeRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryLikeRoot == null) {
        break missingId;
      }

      id = R.id.layout_history_root;
      LinearLayout layoutHistoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryRoot == null) {
        break missingId;
      }

      id = R.id.layout_like;
      FakeBoldTextView layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_like_icon;
      ImageView layoutLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeIcon == null) {
        break missingId;
      }

      id = R.id.layout_like_root;
      LinearLayout layoutLikeRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeRoot == null) {
        break missingId;
      }

      id = R.id.layout_slide_menu_music;
      View layoutSlideMenuMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlideMenuMusic == null) {
        break missingId;
      }
      // Same nested pattern: a missing view inside the music layout is reported with the inner id,
      // not layout_slide_menu_music.
      LayoutSlideMenuMusicBinding binding_layoutSlideMenuMusic = LayoutSlideMenuMusicBinding.bind(layoutSlideMenuMusic);

      // Checked between the music include and my_story, matching field and constructor order, so
      // with both absent this include's id is the one reported.
      id = R.id.layout_lanmerex_setting_group;
      View layoutLanmerexSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanmerexSettingGroup == null) {
        break missingId;
      }
      // Nested bind for this include; its failures surface with the inner layout's own id.
      LayoutLanmerexSettingGroupBinding binding_layoutLanmerexSettingGroup = LayoutLanmerexSettingGroupBinding.bind(layoutLanmerexSettingGroup);

      id = R.id.my_story;
      TextView myStory = ViewBindings.findChildViewById(rootView, id);
      if (myStory == null) {
        break missingId;
      }

      id = R.id.my_story_arrow;
      ImageView myStoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (myStoryArrow == null) {
        break missingId;
      }

      id = R.id.redPoint;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.setting_group;
      ConstraintLayout settingGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingGroup == null) {
        break missingId;
      }

      id = R.id.setting_items;
      View settingItems = ViewBindings.findChildViewById(rootView, id);
      if (settingItems == null) {
        break missingId;
      }
      // The nested setting-items binding is what gets stored in settingItems, not the view found
      // under setting_items.
      LayoutSlidemenuSettingBinding binding_settingItems = LayoutSlidemenuSettingBinding.bind(settingItems);

      id = R.id.story_group;
      ConstraintLayout storyGroup = ViewBindings.findChildViewById(rootView, id);
      if (storyGroup == null) {
        break missingId;
      }

      id = R.id.story_recycle;
      RecyclerView storyRecycle = ViewBindings.findChildViewById(rootView, id);
      if (storyRecycle == null) {
        break missingId;
      }

      id = R.id.story_title;
      FakeBoldTextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.title_video;
      FakeBoldTextView titleVideo = ViewBindings.findChildViewById(rootView, id);
      if (titleVideo == null) {
        break missingId;
      }

      id = R.id.toast_container;
      // Last lookup: reaching the return below means every outer view and all three nested
      // bindings were found.
      FrameLayout toastContainer = ViewBindings.findChildViewById(rootView, id);
      if (toastContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; because this cast comes after all lookups, a wrong
      // root type throws ClassCastException only once every child has been found.
      return new LayoutFragmentSlideMenuBinding((ConstraintLayout) rootView, animGroup, blackArrow,
          btClose, btnSwitchTheme, ivSlideMenuBg, binding_layoutBigIcon, layoutHistory,
          layoutHistoryIcon, layoutHistoryLikeRoot, layoutHistoryRoot, layoutLike, layoutLikeIcon,
          layoutLikeRoot, binding_layoutSlideMenuMusic, binding_layoutLanmerexSettingGroup, myStory,
          myStoryArrow, redPoint, settingGroup, binding_settingItems, storyGroup, storyRecycle,
          storyTitle, titleVideo, toastContainer);
    }
    // Turns the id held at the break into its package:type/entry name so the error shows which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
