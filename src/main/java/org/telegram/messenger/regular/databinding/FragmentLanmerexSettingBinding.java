/*
 * Binds the fragment_lanmerex_setting layout, a SettingBgView root holding a
 * NestedCompatRecyclerView and a SmartRefreshLayout, to typed fields. Either inflate overload
 * passes the tree to bind. bind requires both children, setting_content first, and throws naming
 * whichever is missing before it builds the instance.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanmerex.setting.view.NestedCompatRecyclerView;
import com.lanmerex.setting.view.SettingBgView;

import org.telegram.messenger.regular.R;

/**
 * @noinspection ALL
 */
public final class FragmentLanmerexSettingBinding implements ViewBinding {
  @NonNull
  private final SettingBgView rootView;

  @NonNull
  public final NestedCompatRecyclerView settingContent;

  @NonNull
  public final SmartRefreshLayout settingRefresh;

  private FragmentLanmerexSettingBinding(@NonNull SettingBgView rootView,
      @NonNull NestedCompatRecyclerView settingContent, @NonNull SmartRefreshLayout settingRefresh) {
    this.rootView = rootView;
    this.settingContent = settingContent;
    this.settingRefresh = settingRefresh;
  }

  @Override
  @NonNull
  public SettingBgView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanmerexSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanmerexSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind sees the layout root itself; attaching to parent, which
    // must then be non-null, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_lanmerex_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanmerexSettingBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.setting_content;
      // Both views are searched from the root, so setting_content may sit anywhere beneath it,
      // including inside setting_refresh.
      NestedCompatRecyclerView settingContent = ViewBindings.findChildViewById(rootView, id);
      if (settingContent == null) {
        break missingId;
      }

      id = R.id.setting_refresh;
      SmartRefreshLayout settingRefresh = ViewBindings.findChildViewById(rootView, id);
      if (settingRefresh == null) {
        break missingId;
      }

      // Requires the root to be a SettingBgView; otherwise ClassCastException is thrown instead of
      // the missing-view error.
      return new FragmentLanmerexSettingBinding((SettingBgView) rootView, settingContent,
          settingRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
