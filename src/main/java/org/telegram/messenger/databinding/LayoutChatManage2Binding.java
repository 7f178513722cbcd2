/*
 * Binds the views of the layout_chat_manage_2 layout, whose root is a ScrollView, to typed fields
 * so callers can reach each child without their own id lookups. Both inflate methods end in bind,
 * and callers can also pass an already inflated root to bind directly. bind looks up all nineteen
 * child ids in a fixed order and builds an instance only when every one is found. If any id is
 * missing, it throws a NullPointerException that names the first absent id. The fields are final
 * and set once by the private constructor, so the references never change after bind.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.shield.SettingPlanView;
import com.lanmerex.view.CheckContentView;
import com.lanmerex.view.DialogTypeSelectView;
import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.SwitchView;
import com.lanmerex.view.widget.SettingTitleView;

import org.telegram.messenger.R;

public final class LayoutChatManage2Binding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ScrollView, so getRoot can return the concrete type
   * that the ViewBinding contract allows.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is non-null, because bind stops before construction whenever a lookup
   * returns null, so callers need no null checks.
   */
  @NonNull
  public final SettingTitleView allGroupTitle;

  @NonNull
  public final SwitchView allGroupToggle;

  @NonNull
  public final SettingTitleView allShieldTitle;

  @NonNull
  public final SwitchView allShieldToggle;

  @NonNull
  public final ConstraintLayout recentChatRoot;

  @NonNull
  public final CheckContentView recentChatTimeCheck;

  @NonNull
  public final View recentChatTimeCheckDivider;

  @NonNull
  public final SettingTitleView recentChatTitle;

  @NonNull
  public final SwitchView recentChatToggle;

  /**
   * The four DialogTypeSelectView fields come from separate ids, recent_chat_type_1 through
   * recent_chat_type_4, and each is required on its own: if one is removed from the layout, bind
   * fails even when the others exist.
   */
  @NonNull
  public final DialogTypeSelectView recentChatType1;

  @NonNull
  public final DialogTypeSelectView recentChatType2;

  @NonNull
  public final DialogTypeSelectView recentChatType3;

  @NonNull
  public final DialogTypeSelectView recentChatType4;

  @NonNull
  public final TextView recentChatTypeTitle;

  @NonNull
  public final SettingPlanView shieldPlan1;

  @NonNull
  public final SettingPlanView shieldPlan2;

  @NonNull
  public final LinearLayout shieldPlanMore;

  @NonNull
  public final FakeBoldTextView shieldPlanMoreName;

  @NonNull
  public final CheckContentView shieldUser;

  /**
   * Private, so instances come only from bind, which has already found every argument; it stores
   * the references without checks.
   */
  private LayoutChatManage2Binding(@NonNull ScrollView rootView,
      @NonNull SettingTitleView allGroupTitle, @NonNull SwitchView allGroupToggle,
      @NonNull SettingTitleView allShieldTitle, @NonNull SwitchView allShieldToggle,
      @NonNull ConstraintLayout recentChatRoot, @NonNull CheckContentView recentChatTimeCheck,
      @NonNull View recentChatTimeCheckDivider, @NonNull SettingTitleView recentChatTitle,
      @NonNull SwitchView recentChatToggle, @NonNull DialogTypeSelectView recentChatType1,
      @NonNull DialogTypeSelectView recentChatType2, @NonNull DialogTypeSelectView recentChatType3,
      @NonNull DialogTypeSelectView recentChatType4, @NonNull TextView recentChatTypeTitle,
      @NonNull SettingPlanView shieldPlan1, @NonNull SettingPlanView shieldPlan2,
      @NonNull LinearLayout shieldPlanMore, @NonNull FakeBoldTextView shieldPlanMoreName,
      @NonNull CheckContentView shieldUser) {
    this.rootView = rootView;
    this.allGroupTitle = allGroupTitle;
    this.allGroupToggle = allGroupToggle;
    this.allShieldTitle = allShieldTitle;
    this.allShieldToggle = allShieldToggle;
    this.recentChatRoot = recentChatRoot;
    this.recentChatTimeCheck = recentChatTimeCheck;
    this.recentChatTimeCheckDivider = recentChatTimeCheckDivider;
    this.recentChatTitle = recentChatTitle;
    this.recentChatToggle = recentChatToggle;
    this.recentChatType1 = recentChatType1;
    this.recentChatType2 = recentChatType2;
    this.recentChatType3 = recentChatType3;
    this.recentChatType4 = recentChatType4;
    this.recentChatTypeTitle = recentChatTypeTitle;
    this.shieldPlan1 = shieldPlan1;
    this.shieldPlan2 = shieldPlan2;
    this.shieldPlanMore = shieldPlanMore;
    this.shieldPlanMoreName = shieldPlanMoreName;
    this.shieldUser = shieldUser;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root's layout_ attributes give
   * it no layout params, and the caller must add the root somewhere.
   */
  @NonNull
  public static LayoutChatManage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used for addView.
   */
  @NonNull
  public static LayoutChatManage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent, yet still return the layout's own root rather than parent. bind needs that root for
    // its ScrollView cast, which is also why attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_chat_manage_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ScrollView that contains every required id, or this method throws.
   */
  @NonNull
  public static LayoutChatManage2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // The labeled block works as an early exit: any failed lookup breaks past the constructor call
    // to the error code. Java keeps labels in their own namespace, so the label and the later
    // String can share a name.
    missingId: {
      // Each step sets id before it searches, so a break leaves id on the failing lookup. For
      // example, if recent_chat_type_3 is missing, the first eleven lookups succeed, the twelfth
      // sets id to R.id.recent_chat_type_3 and breaks, and no later id is checked.
      id = R.id.all_group_title;
      SettingTitleView allGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (allGroupTitle == null) {
        break missingId;
      }

      id = R.id.all_group_toggle;
      SwitchView allGroupToggle = ViewBindings.findChildViewById(rootView, id);
      if (allGroupToggle == null) {
        break missingId;
      }

      id = R.id.all_shield_title;
      SettingTitleView allShieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (allShieldTitle == null) {
        break missingId;
      }

      id = R.id.all_shield_toggle;
      SwitchView allShieldToggle = ViewBindings.findChildViewById(rootView, id);
      if (allShieldToggle == null) {
        break missingId;
      }

      id = R.id.recent_chat_root;
      ConstraintLayout recentChatRoot = ViewBindings.findChildViewById(rootView, id);
      if (recentChatRoot == null) {
        break missingId;
      }

      id = R.id.recent_chat_time_check;
      CheckContentView recentChatTimeCheck = ViewBindings.findChildViewById(rootView, id);
      if (recentChatTimeCheck == null) {
        break missingId;
      }

      id = R.id.recent_chat_time_check_divider;
      View recentChatTimeCheckDivider = ViewBindings.findChildViewById(rootView, id);
      if (recentChatTimeCheckDivider == null) {
        break missingId;
      }

      id = R.id.recent_chat_title;
      SettingTitleView recentChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentChatTitle == null) {
        break missingId;
      }

      id = R.id.recent_chat_toggle;
      SwitchView recentChatToggle = ViewBindings.findChildViewById(rootView, id);
      if (recentChatToggle == null) {
        break missingId;
      }

      id = R.id.recent_chat_type_1;
      DialogTypeSelectView recentChatType1 = ViewBindings.findChildViewById(rootView, id);
      if (recentChatType1 == null) {
        break missingId;
      }

      id = R.id.recent_chat_type_2;
      DialogTypeSelectView recentChatType2 = ViewBindings.findChildViewById(rootView, id);
      if (recentChatType2 == null) {
        break missingId;
      }

      id = R.id.recent_chat_type_3;
      DialogTypeSelectView recentChatType3 = ViewBindings.findChildViewById(rootView, id);
      if (recentChatType3 == null) {
        break missingId;
      }

      id = R.id.recent_chat_type_4;
      DialogTypeSelectView recentChatType4 = ViewBindings.findChildViewById(rootView, id);
      if (recentChatType4 == null) {
        break missingId;
      }

      id = R.id.recent_chat_type_title;
      TextView recentChatTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentChatTypeTitle == null) {
        break missingId;
      }

      id = R.id.shield_plan_1;
      SettingPlanView shieldPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (shieldPlan1 == null) {
        break missingId;
      }

      id = R.id.shield_plan_2;
      SettingPlanView shieldPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (shieldPlan2 == null) {
        break missingId;
      }

      id = R.id.shield_plan_more;
      LinearLayout shieldPlanMore = ViewBindings.findChildViewById(rootView, id);
      if (shieldPlanMore == null) {
        break missingId;
      }

      id = R.id.shield_plan_more_name;
      FakeBoldTextView shieldPlanMoreName = ViewBindings.findChildViewById(rootView, id);
      if (shieldPlanMoreName == null) {
        break missingId;
      }

      id = R.id.shield_user;
      CheckContentView shieldUser = ViewBindings.findChildViewById(rootView, id);
      if (shieldUser == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new LayoutChatManage2Binding((ScrollView) rootView, allGroupTitle, allGroupToggle,
          allShieldTitle, allShieldToggle, recentChatRoot, recentChatTimeCheck,
          recentChatTimeCheckDivider, recentChatTitle, recentChatToggle, recentChatType1,
          recentChatType2, recentChatType3, recentChatType4, recentChatTypeTitle, shieldPlan1,
          shieldPlan2, shieldPlanMore, shieldPlanMoreName, shieldUser);
    }
    // Turns the numeric id into its resource name, such as one ending in id/recent_chat_type_3, so
    // the message names the view instead of giving an integer. Only the first missing id is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
