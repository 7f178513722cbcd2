/*
 * Binds the activity_debug layout to typed, non-null references for its 26 named child views plus
 * the ScrollView at its root. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up every
 * id and only then builds the instance through the private constructor. A failed lookup stops the
 * search and throws, so a binding never exists with a missing view. The class holds no mutable
 * state; all fields are final and set once.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.SwitchView;

import org.telegram.messenger.regular.R;

public final class ActivityDebugBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field below is set once by the constructor and is non-null, because bind only
   * constructs an instance after every lookup has returned a view.
   */
  @NonNull
  public final TextView btnCancelAuthTask;

  @NonNull
  public final TextView btnCheckAuthInfo;

  @NonNull
  public final TextView btnCleanVersion;

  @NonNull
  public final TextView btnClearAppid;

  @NonNull
  public final TextView btnClearChatGroup;

  @NonNull
  public final TextView btnClearGuide;

  @NonNull
  public final TextView btnGetToken;

  @NonNull
  public final TextView btnKill;

  @NonNull
  public final TextView btnLoadAuthInfo;

  @NonNull
  public final TextView btnLoadBotInfo;

  @NonNull
  public final TextView btnRecentDialog;

  @NonNull
  public final TextView btnResetAuthInfo;

  @NonNull
  public final TextView btnResetBotInfo;

  @NonNull
  public final TextView btnTranslateProvider;

  @NonNull
  public final TextView clearMusicProvider;

  /**
   * Declared as Button rather than TextView, so the view under confirm_autosize must be a Button
   * or a subclass, or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final Button confirmAutosize;

  @NonNull
  public final TextView createTestPlaylist;

  @NonNull
  public final TextView deleteFlow;

  @NonNull
  public final TextView deleteMusicMessage;

  @NonNull
  public final TextView disableVideoFlow;

  @NonNull
  public final CheckBox envCheckBox;

  @NonNull
  public final TextView getChannelName;

  @NonNull
  public final TextView resetConfig;

  /**
   * Typed as EditText, so callers can read its editable text directly without casting.
   */
  @NonNull
  public final EditText setAutoSizeScale;

  @NonNull
  public final SwitchView themeAutoSwitch;

  @NonNull
  public final FakeBoldTextView tips;

  /**
   * Private so that instances come only from bind. The argument order here has to match the call
   * in bind exactly, because most parameters share the TextView type and a swap would still
   * compile.
   */
  private ActivityDebugBinding(@NonNull ScrollView rootView, @NonNull TextView btnCancelAuthTask,
      @NonNull TextView btnCheckAuthInfo, @NonNull TextView btnCleanVersion,
      @NonNull TextView btnClearAppid, @NonNull TextView btnClearChatGroup,
      @NonNull TextView btnClearGuide, @NonNull TextView btnGetToken, @NonNull TextView btnKill,
      @NonNull TextView btnLoadAuthInfo, @NonNull TextView btnLoadBotInfo,
      @NonNull TextView btnRecentDialog, @NonNull TextView btnResetAuthInfo,
      @NonNull TextView btnResetBotInfo, @NonNull TextView btnTranslateProvider,
      @NonNull TextView clearMusicProvider, @NonNull Button confirmAutosize,
      @NonNull TextView createTestPlaylist, @NonNull TextView deleteFlow,
      @NonNull TextView deleteMusicMessage, @NonNull TextView disableVideoFlow,
      @NonNull CheckBox envCheckBox, @NonNull TextView getChannelName, @NonNull TextView resetConfig,
      @NonNull EditText setAutoSizeScale, @NonNull SwitchView themeAutoSwitch,
      @NonNull FakeBoldTextView tips) {
    this.rootView = rootView;
    this.btnCancelAuthTask = btnCancelAuthTask;
    this.btnCheckAuthInfo = btnCheckAuthInfo;
    this.btnCleanVersion = btnCleanVersion;
    this.btnClearAppid = btnClearAppid;
    this.btnClearChatGroup = btnClearChatGroup;
    this.btnClearGuide = btnClearGuide;
    this.btnGetToken = btnGetToken;
    this.btnKill = btnKill;
    this.btnLoadAuthInfo = btnLoadAuthInfo;
    this.btnLoadBotInfo = btnLoadBotInfo;
    this.btnRecentDialog = btnRecentDialog;
    this.btnResetAuthInfo = btnResetAuthInfo;
    this.btnResetBotInfo = btnResetBotInfo;
    this.btnTranslateProvider = btnTranslateProvider;
    this.clearMusicProvider = clearMusicProvider;
    this.confirmAutosize = confirmAutosize;
    this.createTestPlaylist = createTestPlaylist;
    this.deleteFlow = deleteFlow;
    this.deleteMusicMessage = deleteMusicMessage;
    this.disableVideoFlow = disableVideoFlow;
    this.envCheckBox = envCheckBox;
    this.getChannelName = getChannelName;
    this.resetConfig = resetConfig;
    this.setAutoSizeScale = setAutoSizeScale;
    this.themeAutoSwitch = themeAutoSwitch;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must add it to one.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true, the addView
   * call dereferences it.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take its layout params from parent,
    // while addView below does the attaching; either way bind receives the root of the layout.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id and returns a binding, or throws
   * NullPointerException naming the first id that is not found. Lookups run in field order, so
   * when several views are missing only the earliest one is reported.
   */
  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still holds the id that failed,
    // which the error message after the block relies on.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping construction and falling
    // through to the throw at its end.
    missingId: {
      id = R.id.btn_cancel_auth_task;
      TextView btnCancelAuthTask = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAuthTask == null) {
        break missingId;
      }

      id = R.id.btn_check_auth_info;
      TextView btnCheckAuthInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckAuthInfo == null) {
        break missingId;
      }

      id = R.id.btn_clean_version;
      TextView btnCleanVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanVersion == null) {
        break missingId;
      }

      id = R.id.btn_clear_appid;
      TextView btnClearAppid = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAppid == null) {
        break missingId;
      }

      id = R.id.btn_clear_chat_group;
      TextView btnClearChatGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnClearChatGroup == null) {
        break missingId;
      }

      id = R.id.btn_clear_guide;
      TextView btnClearGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnClearGuide == null) {
        break missingId;
      }

      id = R.id.btn_get_token;
      TextView btnGetToken = ViewBindings.findChildViewById(rootView, id);
      if (btnGetToken == null) {
        break missingId;
      }

      id = R.id.btn_kill;
      TextView btnKill = ViewBindings.findChildViewById(rootView, id);
      if (btnKill == null) {
        break missingId;
      }

      id = R.id.btn_load_auth_info;
      TextView btnLoadAuthInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadAuthInfo == null) {
        break missingId;
      }

      id = R.id.btn_load_bot_info;
      TextView btnLoadBotInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadBotInfo == null) {
        break missingId;
      }

      id = R.id.btn_recent_dialog;
      TextView btnRecentDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnRecentDialog == null) {
        break missingId;
      }

      id = R.id.btn_reset_auth_info;
      TextView btnResetAuthInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnResetAuthInfo == null) {
        break missingId;
      }

      id = R.id.btn_reset_bot_info;
      TextView btnResetBotInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnResetBotInfo == null) {
        break missingId;
      }

      id = R.id.btn_translate_provider;
      TextView btnTranslateProvider = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateProvider == null) {
        break missingId;
      }

      id = R.id.clear_music_provider;
      TextView clearMusicProvider = ViewBindings.findChildViewById(rootView, id);
      if (clearMusicProvider == null) {
        break missingId;
      }

      id = R.id.confirm_autosize;
      // findChildViewById is generic, so the result is checked against Button on assignment; a
      // view of another type under this id throws ClassCastException here rather than returning
      // null.
      Button confirmAutosize = ViewBindings.findChildViewById(rootView, id);
      if (confirmAutosize == null) {
        break missingId;
      }

      id = R.id.create_test_playlist;
      TextView createTestPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (createTestPlaylist == null) {
        break missingId;
      }

      id = R.id.delete_flow;
      TextView deleteFlow = ViewBindings.findChildViewById(rootView, id);
      if (deleteFlow == null) {
        break missingId;
      }

      id = R.id.delete_music_message;
      TextView deleteMusicMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleteMusicMessage == null) {
        break missingId;
      }

      id = R.id.disable_video_flow;
      TextView disableVideoFlow = ViewBindings.findChildViewById(rootView, id);
      if (disableVideoFlow == null) {
        break missingId;
      }

      id = R.id.envCheckBox;
      CheckBox envCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (envCheckBox == null) {
        break missingId;
      }

      id = R.id.get_channel_name;
      TextView getChannelName = ViewBindings.findChildViewById(rootView, id);
      if (getChannelName == null) {
        break missingId;
      }

      id = R.id.reset_config;
      TextView resetConfig = ViewBindings.findChildViewById(rootView, id);
      if (resetConfig == null) {
        break missingId;
      }

      id = R.id.set_auto_size_scale;
      EditText setAutoSizeScale = ViewBindings.findChildViewById(rootView, id);
      if (setAutoSizeScale == null) {
        break missingId;
      }

      id = R.id.theme_auto_switch;
      SwitchView themeAutoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (themeAutoSwitch == null) {
        break missingId;
      }

      id = R.id.tips;
      FakeBoldTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The cast requires the layout root to be a
      // ScrollView; any other root type throws ClassCastException even though all children were
      // found.
      return new ActivityDebugBinding((ScrollView) rootView, btnCancelAuthTask, btnCheckAuthInfo,
          btnCleanVersion, btnClearAppid, btnClearChatGroup, btnClearGuide, btnGetToken, btnKill,
          btnLoadAuthInfo, btnLoadBotInfo, btnRecentDialog, btnResetAuthInfo, btnResetBotInfo,
          btnTranslateProvider, clearMusicProvider, confirmAutosize, createTestPlaylist, deleteFlow,
          deleteMusicMessage, disableVideoFlow, envCheckBox, getChannelName, resetConfig,
          setAutoSizeScale, themeAutoSwitch, tips);
    }
    // Turns the numeric id into its full resource name. For example, if btn_kill is absent, the
    // block exits with id equal to R.id.btn_kill, and the name comes back in the
    // package:id/btn_kill form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no reference was dereferenced, and its message
    // carries the readable resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
