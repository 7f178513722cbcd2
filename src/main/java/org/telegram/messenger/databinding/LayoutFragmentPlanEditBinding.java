/*
 * Binds the plan-edit screen's views: an input field with its background, hint and limit-hint
 * texts, a confirm text, a word title and a word list. inflate builds layout_fragment_plan_edit
 * and passes the tree to bind, which checks seven descendants by id and throws if any is absent.
 * The root itself doubles as planEditEmptyRoot, so that field and getRoot return the same
 * FrameLayout. Callers obtain an instance only through inflate or bind.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.widget.SettingTitleView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class LayoutFragmentPlanEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind sets it from the root cast, not from an id lookup.
   */
  @NonNull
  public final FrameLayout planEditEmptyRoot;

  @NonNull
  public final TextView planEditHint;

  @NonNull
  public final EditTextBoldCursor planEditInput;

  @NonNull
  public final TextView planEditLimitHint;

  @NonNull
  public final TextView planEditSure;

  @NonNull
  public final RecyclerView planEditWordList;

  @NonNull
  public final SettingTitleView planEditWordTitle;

  /**
   * Declared as plain View, so whatever widget type carries plan_input_bg is accepted.
   */
  @NonNull
  public final View planInputBg;

  private LayoutFragmentPlanEditBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout planEditEmptyRoot, @NonNull TextView planEditHint,
      @NonNull EditTextBoldCursor planEditInput, @NonNull TextView planEditLimitHint,
      @NonNull TextView planEditSure, @NonNull RecyclerView planEditWordList,
      @NonNull SettingTitleView planEditWordTitle, @NonNull View planInputBg) {
    this.rootView = rootView;
    this.planEditEmptyRoot = planEditEmptyRoot;
    this.planEditHint = planEditHint;
    this.planEditInput = planEditInput;
    this.planEditLimitHint = planEditLimitHint;
    this.planEditSure = planEditSure;
    this.planEditWordList = planEditWordList;
    this.planEditWordTitle = planEditWordTitle;
    this.planInputBg = planInputBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentPlanEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentPlanEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually; parent is still passed so layout params
    // come from it. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_fragment_plan_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentPlanEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is not found.
    int id;
    // Only the first absent view is reported, because id is not changed after the break. If
    // plan_edit_hint and plan_edit_sure are both missing, the lookup of plan_edit_hint breaks
    // first and the message names only that id.
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when all seven children exist. The root is taken directly since
      // the lookups below search only beneath it.
      FrameLayout planEditEmptyRoot = (FrameLayout) rootView;

      id = R.id.plan_edit_hint;
      TextView planEditHint = ViewBindings.findChildViewById(rootView, id);
      if (planEditHint == null) {
        break missingId;
      }

      id = R.id.plan_edit_input;
      EditTextBoldCursor planEditInput = ViewBindings.findChildViewById(rootView, id);
      if (planEditInput == null) {
        break missingId;
      }

      id = R.id.plan_edit_limit_hint;
      TextView planEditLimitHint = ViewBindings.findChildViewById(rootView, id);
      if (planEditLimitHint == null) {
        break missingId;
      }

      id = R.id.plan_edit_sure;
      TextView planEditSure = ViewBindings.findChildViewById(rootView, id);
      if (planEditSure == null) {
        break missingId;
      }

      id = R.id.plan_edit_word_list;
      RecyclerView planEditWordList = ViewBindings.findChildViewById(rootView, id);
      if (planEditWordList == null) {
        break missingId;
      }

      id = R.id.plan_edit_word_title;
      // SettingTitleView is a custom view type; the lookup's generic return is cast to it, so a
      // different widget under this id fails with ClassCastException rather than null.
      SettingTitleView planEditWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (planEditWordTitle == null) {
        break missingId;
      }

      id = R.id.plan_input_bg;
      View planInputBg = ViewBindings.findChildViewById(rootView, id);
      if (planInputBg == null) {
        break missingId;
      }

      return new LayoutFragmentPlanEditBinding((FrameLayout) rootView, planEditEmptyRoot,
          planEditHint, planEditInput, planEditLimitHint, planEditSure, planEditWordList,
          planEditWordTitle, planInputBg);
    }
    // Converts the numeric id held at the break into its package:type/entry name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
