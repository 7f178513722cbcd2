/*
 * Binds the views of the layout_video_setting layout, whose root is a ScrollView, to typed public
 * fields so callers reach each child without their own lookups. Callers either call one of the two
 * inflate methods, which inflate the layout and pass its root to bind, or call bind directly on a
 * root that is already inflated. bind looks up each of the 33 required children by id and throws a
 * NullPointerException naming the first id it cannot find. When every lookup succeeds, bind hands
 * all the views to the private constructor. The resulting object holds only final references and
 * never searches the tree again, so it reflects the views as they were at bind time.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.CheckContentView;
import com.lanmerex.view.CheckView;
import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.SelectShowView;
import com.lanmerex.view.SwitchView;
import com.lanmerex.view.widget.SettingTitleView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.SlideChooseView;

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot. The
 * constructor is private, so the only way to get an instance is through bind, directly or via
 * inflate.
 */
public final class LayoutVideoSettingBinding implements ViewBinding {
  /**
   * The inflated layout root. It is kept private and exposed through getRoot, which narrows the
   * return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout cacheClearConfigRoot;

  @NonNull
  public final FrameLayout cacheClearConfigRootBg;

  /**
   * This is the only widget here taken from org.telegram.ui.Components rather than
   * com.lanmerex.view, so its API comes from that component set.
   */
  @NonNull
  public final SlideChooseView cacheClearConfigSizeChoose;

  @NonNull
  public final TextView cacheClearConfigSizeDes;

  @NonNull
  public final TextView cacheClearConfigSizeTitle;

  @NonNull
  public final CheckContentView cacheClearConfigTime;

  @NonNull
  public final SwitchView cacheClearSwitch;

  @NonNull
  public final LinearLayout cacheSetting;

  @NonNull
  public final TextView cacheSettingBtn;

  @NonNull
  public final FakeBoldTextView cacheSettingBtnDes;

  @NonNull
  public final ImageView cacheSettingBtnRefesh;

  @NonNull
  public final FrameLayout cacheSettingGroup;

  @NonNull
  public final SettingTitleView cacheSettingTitle;

  @NonNull
  public final SettingTitleView networkSettingTitle;

  @NonNull
  public final SwitchView networkVideoHeader;

  @NonNull
  public final SwitchView networkWifiVideoHeader;

  @NonNull
  public final CheckView playModelLooper;

  @NonNull
  public final CheckView playModelNext;

  @NonNull
  public final SettingTitleView playModelSettingTitle;

  @NonNull
  public final FakeBoldTextView selectSettingBtn;

  @NonNull
  public final SelectShowView selectSettingGroup;

  @NonNull
  public final LinearLayout selectSettingRoot;

  @NonNull
  public final SettingTitleView selectSettingTitle;

  @NonNull
  public final SwitchView thriftCloseVideo;

  @NonNull
  public final TextView thriftTips;

  @NonNull
  public final LinearLayout videoFlowSetting;

  @NonNull
  public final TextView videoFlowSettingBtn;

  @NonNull
  public final FakeBoldTextView videoFlowSettingBtnDes;

  @NonNull
  public final ImageView videoFlowSettingBtnRefesh;

  @NonNull
  public final FrameLayout videoFlowSettingGroup;

  @NonNull
  public final SettingTitleView videoFlowSettingTitle;

  @NonNull
  public final SwitchView voiceSetting;

  @NonNull
  public final SettingTitleView voiceSettingTitle;

  /**
   * The constructor is private so that every argument has already been found and null-checked by
   * bind. Parameters follow field order, which is alphabetical by id name. Adding a view means
   * adding it in the same place in the fields, these parameters, the assignments, the lookups in
   * bind and the call that builds the object.
   */
  private LayoutVideoSettingBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout cacheClearConfigRoot, @NonNull FrameLayout cacheClearConfigRootBg,
      @NonNull SlideChooseView cacheClearConfigSizeChoose, @NonNull TextView cacheClearConfigSizeDes,
      @NonNull TextView cacheClearConfigSizeTitle, @NonNull CheckContentView cacheClearConfigTime,
      @NonNull SwitchView cacheClearSwitch, @NonNull LinearLayout cacheSetting,
      @NonNull TextView cacheSettingBtn, @NonNull FakeBoldTextView cacheSettingBtnDes,
      @NonNull ImageView cacheSettingBtnRefesh, @NonNull FrameLayout cacheSettingGroup,
      @NonNull SettingTitleView cacheSettingTitle, @NonNull SettingTitleView networkSettingTitle,
      @NonNull SwitchView networkVideoHeader, @NonNull SwitchView networkWifiVideoHeader,
      @NonNull CheckView playModelLooper, @NonNull CheckView playModelNext,
      @NonNull SettingTitleView playModelSettingTitle, @NonNull FakeBoldTextView selectSettingBtn,
      @NonNull SelectShowView selectSettingGroup, @NonNull LinearLayout selectSettingRoot,
      @NonNull SettingTitleView selectSettingTitle, @NonNull SwitchView thriftCloseVideo,
      @NonNull TextView thriftTips, @NonNull LinearLayout videoFlowSetting,
      @NonNull TextView videoFlowSettingBtn, @NonNull FakeBoldTextView videoFlowSettingBtnDes,
      @NonNull ImageView videoFlowSettingBtnRefesh, @NonNull FrameLayout videoFlowSettingGroup,
      @NonNull SettingTitleView videoFlowSettingTitle, @NonNull SwitchView voiceSetting,
      @NonNull SettingTitleView voiceSettingTitle) {
    // Only references are stored here; the binding does not copy, detach or configure any view.
    this.rootView = rootView;
    this.cacheClearConfigRoot = cacheClearConfigRoot;
    this.cacheClearConfigRootBg = cacheClearConfigRootBg;
    this.cacheClearConfigSizeChoose = cacheClearConfigSizeChoose;
    this.cacheClearConfigSizeDes = cacheClearConfigSizeDes;
    this.cacheClearConfigSizeTitle = cacheClearConfigSizeTitle;
    this.cacheClearConfigTime = cacheClearConfigTime;
    this.cacheClearSwitch = cacheClearSwitch;
    this.cacheSetting = cacheSetting;
    this.cacheSettingBtn = cacheSettingBtn;
    this.cacheSettingBtnDes = cacheSettingBtnDes;
    this.cacheSettingBtnRefesh = cacheSettingBtnRefesh;
    this.cacheSettingGroup = cacheSettingGroup;
    this.cacheSettingTitle = cacheSettingTitle;
    this.networkSettingTitle = networkSettingTitle;
    this.networkVideoHeader = networkVideoHeader;
    this.networkWifiVideoHeader = networkWifiVideoHeader;
    this.playModelLooper = playModelLooper;
    this.playModelNext = playModelNext;
    this.playModelSettingTitle = playModelSettingTitle;
    this.selectSettingBtn = selectSettingBtn;
    this.selectSettingGroup = selectSettingGroup;
    this.selectSettingRoot = selectSettingRoot;
    this.selectSettingTitle = selectSettingTitle;
    this.thriftCloseVideo = thriftCloseVideo;
    this.thriftTips = thriftTips;
    this.videoFlowSetting = videoFlowSetting;
    this.videoFlowSettingBtn = videoFlowSettingBtn;
    this.videoFlowSettingBtnDes = videoFlowSettingBtnDes;
    this.videoFlowSettingBtnRefesh = videoFlowSettingBtnRefesh;
    this.videoFlowSettingGroup = videoFlowSettingGroup;
    this.videoFlowSettingTitle = videoFlowSettingTitle;
    this.voiceSetting = voiceSetting;
    this.voiceSettingTitle = voiceSettingTitle;
  }

  /**
   * Overrides ViewBinding.getRoot with a covariant ScrollView return, so callers can use
   * ScrollView methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_ attributes on the root element are not
   * turned into layout params. The caller must add getRoot to a container itself.
   */
  @NonNull
  public static LayoutVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the method then calls
   * parent.addView on it.
   */
  @NonNull
  public static LayoutVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false for two reasons. The root still gets layout
    // params generated from parent, and inflate returns the layout root itself rather than parent.
    // With true, the returned view would be parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.layout_video_setting, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a required child is missing, the exception is thrown
      // after the root has already been added to parent.
      parent.addView(root);
    }
    // This is the same bind path used for a view that is already inflated, so inflate and bind
    // fail in the same way when the layout lacks a required id.
    return bind(root);
  }

  /**
   * Works on any view tree that contains the 33 ids, but rootView itself must be a ScrollView.
   * Otherwise the cast at the end throws ClassCastException, after all the lookups have succeeded.
   */
  @NonNull
  public static LayoutVideoSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // In this labelled block, a break skips the return and leaves id holding the id that was not
    // found, and the code after the block turns it into a message. Because the lookups run in this
    // fixed order, the earliest missing id in the list is the one reported, even if several are
    // absent.
    missingId: {
      id = R.id.cacheClearConfigRoot;
      // findChildViewById is generic, so the cast to ConstraintLayout happens at this assignment.
      // A view with this id but of another class throws ClassCastException instead of reaching the
      // missing-view error.
      ConstraintLayout cacheClearConfigRoot = ViewBindings.findChildViewById(rootView, id);
      if (cacheClearConfigRoot == null) {
        break missingId;
      }

      id = R.id.cacheClearConfigRootBg;
      FrameLayout cacheClearConfigRootBg = ViewBindings.findChildViewById(rootView, id);
      if (cacheClearConfigRootBg == null) {
        break missingId;
      }

      id = R.id.cacheClearConfigSizeChoose;
      // The same typed assignment applies here: the view with this id must be a SlideChooseView or
      // a subclass of it.
      SlideChooseView cacheClearConfigSizeChoose = ViewBindings.findChildViewById(rootView, id);
      if (cacheClearConfigSizeChoose == null) {
        break missingId;
      }

      id = R.id.cacheClearConfigSizeDes;
      TextView cacheClearConfigSizeDes = ViewBindings.findChildViewById(rootView, id);
      if (cacheClearConfigSizeDes == null) {
        break missingId;
      }

      id = R.id.cacheClearConfigSizeTitle;
      TextView cacheClearConfigSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cacheClearConfigSizeTitle == null) {
        break missingId;
      }

      id = R.id.cacheClearConfigTime;
      CheckContentView cacheClearConfigTime = ViewBindings.findChildViewById(rootView, id);
      if (cacheClearConfigTime == null) {
        break missingId;
      }

      id = R.id.cacheClearSwitch;
      SwitchView cacheClearSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cacheClearSwitch == null) {
        break missingId;
      }

      id = R.id.cacheSetting;
      LinearLayout cacheSetting = ViewBindings.findChildViewById(rootView, id);
      if (cacheSetting == null) {
        break missingId;
      }

      id = R.id.cacheSettingBtn;
      TextView cacheSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (cacheSettingBtn == null) {
        break missingId;
      }

      id = R.id.cacheSettingBtnDes;
      FakeBoldTextView cacheSettingBtnDes = ViewBindings.findChildViewById(rootView, id);
      if (cacheSettingBtnDes == null) {
        break missingId;
      }

      id = R.id.cacheSettingBtnRefesh;
      ImageView cacheSettingBtnRefesh = ViewBindings.findChildViewById(rootView, id);
      if (cacheSettingBtnRefesh == null) {
        break missingId;
      }

      id = R.id.cacheSettingGroup;
      FrameLayout cacheSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (cacheSettingGroup == null) {
        break missingId;
      }

      id = R.id.cacheSettingTitle;
      SettingTitleView cacheSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (cacheSettingTitle == null) {
        break missingId;
      }

      // The network, play, select, thrift, videoFlow and voice lookups repeat the same pattern. A
      // new view gets its lookup in alphabetical place so the first-missing report stays in field
      // order.
      id = R.id.networkSettingTitle;
      SettingTitleView networkSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkSettingTitle == null) {
        break missingId;
      }

      id = R.id.networkVideoHeader;
      SwitchView networkVideoHeader = ViewBindings.findChildViewById(rootView, id);
      if (networkVideoHeader == null) {
        break missingId;
      }

      id = R.id.networkWifiVideoHeader;
      SwitchView networkWifiVideoHeader = ViewBindings.findChildViewById(rootView, id);
      if (networkWifiVideoHeader == null) {
        break missingId;
      }

      id = R.id.playModelLooper;
      CheckView playModelLooper = ViewBindings.findChildViewById(rootView, id);
      if (playModelLooper == null) {
        break missingId;
      }

      id = R.id.playModelNext;
      CheckView playModelNext = ViewBindings.findChildViewById(rootView, id);
      if (playModelNext == null) {
        break missingId;
      }

      id = R.id.playModelSettingTitle;
      SettingTitleView playModelSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (playModelSettingTitle == null) {
        break missingId;
      }

      id = R.id.selectSettingBtn;
      FakeBoldTextView selectSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingBtn == null) {
        break missingId;
      }

      id = R.id.selectSettingGroup;
      SelectShowView selectSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingGroup == null) {
        break missingId;
      }

      id = R.id.selectSettingRoot;
      LinearLayout selectSettingRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingRoot == null) {
        break missingId;
      }

      id = R.id.selectSettingTitle;
      SettingTitleView selectSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingTitle == null) {
        break missingId;
      }

      // The SwitchView lookups for thriftCloseVideo, networkVideoHeader, networkWifiVideoHeader,
      // cacheClearSwitch and voiceSetting share one type. The compiler therefore cannot catch a
      // mix-up between their ids, only a runtime mismatch of class.
      id = R.id.thriftCloseVideo;
      SwitchView thriftCloseVideo = ViewBindings.findChildViewById(rootView, id);
      if (thriftCloseVideo == null) {
        break missingId;
      }

      id = R.id.thriftTips;
      TextView thriftTips = ViewBindings.findChildViewById(rootView, id);
      if (thriftTips == null) {
        break missingId;
      }

      id = R.id.videoFlowSetting;
      LinearLayout videoFlowSetting = ViewBindings.findChildViewById(rootView, id);
      if (videoFlowSetting == null) {
        break missingId;
      }

      id = R.id.videoFlowSettingBtn;
      TextView videoFlowSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoFlowSettingBtn == null) {
        break missingId;
      }

      id = R.id.videoFlowSettingBtnDes;
      FakeBoldTextView videoFlowSettingBtnDes = ViewBindings.findChildViewById(rootView, id);
      if (videoFlowSettingBtnDes == null) {
        break missingId;
      }

      id = R.id.videoFlowSettingBtnRefesh;
      ImageView videoFlowSettingBtnRefesh = ViewBindings.findChildViewById(rootView, id);
      if (videoFlowSettingBtnRefesh == null) {
        break missingId;
      }

      id = R.id.videoFlowSettingGroup;
      FrameLayout videoFlowSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoFlowSettingGroup == null) {
        break missingId;
      }

      id = R.id.videoFlowSettingTitle;
      SettingTitleView videoFlowSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoFlowSettingTitle == null) {
        break missingId;
      }

      id = R.id.voiceSetting;
      SwitchView voiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (voiceSetting == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, all 33 children exist and control falls through
      // to the return.
      id = R.id.voiceSettingTitle;
      SettingTitleView voiceSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (voiceSettingTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // two SwitchView or two SettingTitleView values, still compiles but binds fields to the
      // wrong views.
      return new LayoutVideoSettingBinding((ScrollView) rootView, cacheClearConfigRoot,
          cacheClearConfigRootBg, cacheClearConfigSizeChoose, cacheClearConfigSizeDes,
          cacheClearConfigSizeTitle, cacheClearConfigTime, cacheClearSwitch, cacheSetting,
          cacheSettingBtn, cacheSettingBtnDes, cacheSettingBtnRefesh, cacheSettingGroup,
          cacheSettingTitle, networkSettingTitle, networkVideoHeader, networkWifiVideoHeader,
          playModelLooper, playModelNext, playModelSettingTitle, selectSettingBtn,
          selectSettingGroup, selectSettingRoot, selectSettingTitle, thriftCloseVideo, thriftTips,
          videoFlowSetting, videoFlowSettingBtn, videoFlowSettingBtnDes, videoFlowSettingBtnRefesh,
          videoFlowSettingGroup, videoFlowSettingTitle, voiceSetting, voiceSettingTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in the form package:id/entry, so a missing voiceSettingTitle is reported under the
    // entry voiceSettingTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than a value returned, so callers of inflate or bind never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
