package com.zalroria.advanced_reply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.zalroria.advanced_reply.R;

/**
 * View references for the activity_main layout. Fields are set only by bind, which throws before
 * construction if any view is missing, so none of them is ever null.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final MaterialButton setupCallCommand;

  @NonNull
  public final MaterialButton setupConverSymbol;

  @NonNull
  public final MaterialButton setupReplyAssist;

  @NonNull
  public final MaterialSwitch switchAllowMess;

  @NonNull
  public final MaterialSwitch switchAllowZalo;

  @NonNull
  public final TextView textTitleCompact;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView versionNote;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull LinearLayout main,
      @NonNull MaterialButton setupCallCommand, @NonNull MaterialButton setupConverSymbol,
      @NonNull MaterialButton setupReplyAssist, @NonNull MaterialSwitch switchAllowMess,
      @NonNull MaterialSwitch switchAllowZalo, @NonNull TextView textTitleCompact,
      @NonNull MaterialToolbar toolbar, @NonNull TextView versionNote) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingLayout = collapsingLayout;
    this.main = main;
    this.setupCallCommand = setupCallCommand;
    this.setupConverSymbol = setupConverSymbol;
    this.setupReplyAssist = setupReplyAssist;
    this.switchAllowMess = switchAllowMess;
    this.switchAllowZalo = switchAllowZalo;
    this.textTitleCompact = textTitleCompact;
    this.toolbar = toolbar;
    this.versionNote = versionNote;
  }

  /**
   * Returns the view given to bind, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params for it. Attaching happens
    // after inflation instead, so bind sees the same finished tree either way.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in field order, and the first missing one stops the search, so only its id
   * is reported even when several are absent. A root that is not a CoordinatorLayout passes every
   * lookup and then fails the cast with a ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.setup_call_command;
      MaterialButton setupCallCommand = ViewBindings.findChildViewById(rootView, id);
      if (setupCallCommand == null) {
        break missingId;
      }

      id = R.id.setupConverSymbol;
      MaterialButton setupConverSymbol = ViewBindings.findChildViewById(rootView, id);
      if (setupConverSymbol == null) {
        break missingId;
      }

      id = R.id.setup_reply_assist;
      MaterialButton setupReplyAssist = ViewBindings.findChildViewById(rootView, id);
      if (setupReplyAssist == null) {
        break missingId;
      }

      id = R.id.switch_allow_mess;
      MaterialSwitch switchAllowMess = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowMess == null) {
        break missingId;
      }

      id = R.id.switch_allow_zalo;
      MaterialSwitch switchAllowZalo = ViewBindings.findChildViewById(rootView, id);
      if (switchAllowZalo == null) {
        break missingId;
      }

      id = R.id.textTitleCompact;
      TextView textTitleCompact = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCompact == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version_note;
      TextView versionNote = ViewBindings.findChildViewById(rootView, id);
      if (versionNote == null) {
        break missingId;
      }

      return new ActivityMainBinding((CoordinatorLayout) rootView, appbar, collapsingLayout, main,
          setupCallCommand, setupConverSymbol, setupReplyAssist, switchAllowMess, switchAllowZalo,
          textTitleCompact, toolbar, versionNote);
    }
    // getResourceName returns the full "package:type/entry" name. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
