/*
 * Binds the guide screen layout, whose ConstraintLayout root holds a PageIndicator, a background
 * View, an AutoHeightViewPager and two text views. Both inflate overloads inflate
 * R.layout.layout_guide_activity and pass the root to bind, and bind can also wrap a view tree
 * that was inflated elsewhere from the same layout. bind resolves all five child ids before it
 * constructs anything, so a returned binding never has a null field, and a layout lacking any of
 * these ids makes bind throw instead.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.guide.AutoHeightViewPager;
import com.lanmerex.guide.indicator.PageIndicator;

import org.telegram.messenger.R;

public final class LayoutGuideActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageIndicator bottomPage;

  @NonNull
  public final View guideTopBg;

  @NonNull
  public final AutoHeightViewPager guideViewpager;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final TextView tvSwitchLanguage;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check.
   */
  private LayoutGuideActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageIndicator bottomPage, @NonNull View guideTopBg,
      @NonNull AutoHeightViewPager guideViewpager, @NonNull AppCompatTextView tvStart,
      @NonNull TextView tvSwitchLanguage) {
    this.rootView = rootView;
    this.bottomPage = bottomPage;
    this.guideTopBg = guideTopBg;
    this.guideViewpager = guideViewpager;
    this.tvStart = tvStart;
    this.tvSwitchLanguage = tvSwitchLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return parent rather than the layout root. parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_guide_activity, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it. The
    // one-argument overload passes false, so it is never reached from there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideActivityBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view id that was not found.
    int id;
    missingId: {
      id = R.id.bottom_page;
      PageIndicator bottomPage = ViewBindings.findChildViewById(rootView, id);
      if (bottomPage == null) {
        break missingId;
      }

      id = R.id.guide_top_bg;
      View guideTopBg = ViewBindings.findChildViewById(rootView, id);
      if (guideTopBg == null) {
        break missingId;
      }

      id = R.id.guide_viewpager;
      AutoHeightViewPager guideViewpager = ViewBindings.findChildViewById(rootView, id);
      if (guideViewpager == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_switch_language;
      TextView tvSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLanguage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all children were found.
      return new LayoutGuideActivityBinding((ConstraintLayout) rootView, bottomPage, guideTopBg,
          guideViewpager, tvStart, tvSwitchLanguage);
    }
    // Reached only by break. The lookup order above decides which id is named when several are
    // absent. For example, if bottom_page is found and guide_top_bg is not, id still holds
    // R.id.guide_top_bg and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
