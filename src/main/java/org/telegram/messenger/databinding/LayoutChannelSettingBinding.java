/*
 * Holds typed references to the views of layout_channel_setting, whose root is a ScrollView. Both
 * inflate overloads funnel into bind. bind fetches ten children by id: two LinearLayouts, a
 * FrameLayout, two SettingTitleViews, two FakeBoldTextViews, a SelectShowView, an ImageView and a
 * TextView. It passes them to the private constructor. The ids in this layout are camelCase, so
 * each field carries exactly the name of its R.id entry.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.SelectShowView;
import com.lanmerex.view.widget.SettingTitleView;

import org.telegram.messenger.R;

public final class LayoutChannelSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout channelFlowSetting;

  @NonNull
  public final TextView channelFlowSettingBtn;

  @NonNull
  public final FakeBoldTextView channelFlowSettingBtnDes;

  @NonNull
  public final ImageView channelFlowSettingBtnRefesh;

  @NonNull
  public final FrameLayout channelFlowSettingGroup;

  @NonNull
  public final SettingTitleView channelFlowSettingTitle;

  @NonNull
  public final FakeBoldTextView selectSettingBtn;

  @NonNull
  public final SelectShowView selectSettingGroup;

  @NonNull
  public final LinearLayout selectSettingRoot;

  @NonNull
  public final SettingTitleView selectSettingTitle;

  private LayoutChannelSettingBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout channelFlowSetting, @NonNull TextView channelFlowSettingBtn,
      @NonNull FakeBoldTextView channelFlowSettingBtnDes,
      @NonNull ImageView channelFlowSettingBtnRefesh,
      @NonNull FrameLayout channelFlowSettingGroup,
      @NonNull SettingTitleView channelFlowSettingTitle, @NonNull FakeBoldTextView selectSettingBtn,
      @NonNull SelectShowView selectSettingGroup, @NonNull LinearLayout selectSettingRoot,
      @NonNull SettingTitleView selectSettingTitle) {
    this.rootView = rootView;
    this.channelFlowSetting = channelFlowSetting;
    this.channelFlowSettingBtn = channelFlowSettingBtn;
    this.channelFlowSettingBtnDes = channelFlowSettingBtnDes;
    this.channelFlowSettingBtnRefesh = channelFlowSettingBtnRefesh;
    this.channelFlowSettingGroup = channelFlowSettingGroup;
    this.channelFlowSettingTitle = channelFlowSettingTitle;
    this.selectSettingBtn = selectSettingBtn;
    this.selectSettingGroup = selectSettingGroup;
    this.selectSettingRoot = selectSettingRoot;
    this.selectSettingTitle = selectSettingTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the root stays
    // detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, with parent used only for layout params. The
    // explicit addView below performs the attachment when requested.
    View root = inflater.inflate(R.layout.layout_channel_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup. On a null result the break carries that id to
    // the exception, so only the first missing view in this sequence is reported.
    missingId: {
      id = R.id.channelFlowSetting;
      LinearLayout channelFlowSetting = ViewBindings.findChildViewById(rootView, id);
      if (channelFlowSetting == null) {
        break missingId;
      }

      id = R.id.channelFlowSettingBtn;
      TextView channelFlowSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (channelFlowSettingBtn == null) {
        break missingId;
      }

      id = R.id.channelFlowSettingBtnDes;
      // The view found under this id is assigned to a FakeBoldTextView variable, so a plain
      // TextView in the layout would throw ClassCastException here rather than take the
      // missing-view path.
      FakeBoldTextView channelFlowSettingBtnDes = ViewBindings.findChildViewById(rootView, id);
      if (channelFlowSettingBtnDes == null) {
        break missingId;
      }

      id = R.id.channelFlowSettingBtnRefesh;
      ImageView channelFlowSettingBtnRefesh = ViewBindings.findChildViewById(rootView, id);
      if (channelFlowSettingBtnRefesh == null) {
        break missingId;
      }

      id = R.id.channelFlowSettingGroup;
      FrameLayout channelFlowSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (channelFlowSettingGroup == null) {
        break missingId;
      }

      id = R.id.channelFlowSettingTitle;
      SettingTitleView channelFlowSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelFlowSettingTitle == null) {
        break missingId;
      }

      id = R.id.selectSettingBtn;
      FakeBoldTextView selectSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingBtn == null) {
        break missingId;
      }

      id = R.id.selectSettingGroup;
      // Same type rule: the child with this id must be a SelectShowView, not just any View.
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

      // Reached only when all ten lookups succeeded. The cast requires the layout root to be a
      // ScrollView.
      return new LayoutChannelSettingBinding((ScrollView) rootView, channelFlowSetting,
          channelFlowSettingBtn, channelFlowSettingBtnDes, channelFlowSettingBtnRefesh,
          channelFlowSettingGroup, channelFlowSettingTitle, selectSettingBtn, selectSettingGroup,
          selectSettingRoot, selectSettingTitle);
    }
    // Converts the id of the first absent view into its resource name so the exception message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
