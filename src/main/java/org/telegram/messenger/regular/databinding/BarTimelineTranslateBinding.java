/*
 * Binds the bar_timeline_translate layout, rooted at a LinearLayout, to typed fields for three
 * TextViews and one ImageView. Instances come only from bind, reached either directly or through
 * the inflate overloads. bind builds an instance only after every child has been found.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class BarTimelineTranslateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barBtnTranslate;

  /**
   * The only non-text child here; its id must resolve to an ImageView, or the typed lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView barIconAiResult;

  @NonNull
  public final TextView barTipsAiCount;

  @NonNull
  public final TextView barTipsAiResult;

  private BarTimelineTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView barBtnTranslate, @NonNull ImageView barIconAiResult,
      @NonNull TextView barTipsAiCount, @NonNull TextView barTipsAiResult) {
    this.rootView = rootView;
    this.barBtnTranslate = barBtnTranslate;
    this.barIconAiResult = barIconAiResult;
    this.barTipsAiCount = barTipsAiCount;
    this.barTipsAiResult = barTipsAiResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attach, so the returned root is
   * detached.
   */
  @NonNull
  public static BarTimelineTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarTimelineTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached through addView below rather than by the inflater, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bar_timeline_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarTimelineTranslateBinding bind(@NonNull View rootView) {
    int id;
    // If, say, bar_tips_ai_count is absent, the first two lookups succeed, id is left at
    // R.id.bar_tips_ai_count, and control jumps past the return to the throw.
    missingId: {
      id = R.id.bar_btn_translate;
      TextView barBtnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (barBtnTranslate == null) {
        break missingId;
      }

      id = R.id.bar_icon_ai_result;
      ImageView barIconAiResult = ViewBindings.findChildViewById(rootView, id);
      if (barIconAiResult == null) {
        break missingId;
      }

      id = R.id.bar_tips_ai_count;
      TextView barTipsAiCount = ViewBindings.findChildViewById(rootView, id);
      if (barTipsAiCount == null) {
        break missingId;
      }

      id = R.id.bar_tips_ai_result;
      TextView barTipsAiResult = ViewBindings.findChildViewById(rootView, id);
      if (barTipsAiResult == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type fails this cast after the four lookups.
      return new BarTimelineTranslateBinding((LinearLayout) rootView, barBtnTranslate,
          barIconAiResult, barTipsAiCount, barTipsAiResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
