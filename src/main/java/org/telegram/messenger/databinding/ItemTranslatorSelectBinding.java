/*
 * Wraps the item_translator_select layout, whose ConstraintLayout root must contain thirteen child
 * views by id, two of them app RadioButtons. Both inflate overloads create the tree from the
 * layout resource and hand its root to bind. bind resolves every child in a fixed order and then
 * either returns a holder or throws as soon as one view is absent. The holder's public final
 * fields keep the view references for the life of the binding, so callers never repeat the id
 * lookups.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;
import org.telegram.ui.Components.RadioButton;

public final class ItemTranslatorSelectBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNormalAi;

  @NonNull
  public final ConstraintLayout clSelftAi;

  @NonNull
  public final TextView selfAiName;

  @NonNull
  public final TextView translatorAccuracy;

  @NonNull
  public final RadioButton translatorCheck;

  @NonNull
  public final View translatorDivider;

  @NonNull
  public final TextView translatorName;

  @NonNull
  public final RadioButton translatorSelfAiCheck;

  @NonNull
  public final TextView translatorSelfDesc;

  @NonNull
  public final View translatorSelfDivider;

  @NonNull
  public final TextView translatorTips;

  @NonNull
  public final TextView tvAddSelfAi;

  @NonNull
  public final TextView tvSelfAiTitle;

  private ItemTranslatorSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNormalAi, @NonNull ConstraintLayout clSelftAi,
      @NonNull TextView selfAiName,
      @NonNull TextView translatorAccuracy, @NonNull RadioButton translatorCheck,
      @NonNull View translatorDivider, @NonNull TextView translatorName,
      @NonNull RadioButton translatorSelfAiCheck, @NonNull TextView translatorSelfDesc,
      @NonNull View translatorSelfDivider, @NonNull TextView translatorTips,
      @NonNull TextView tvAddSelfAi, @NonNull TextView tvSelfAiTitle) {
    this.rootView = rootView;
    this.clNormalAi = clNormalAi;
    this.clSelftAi = clSelftAi;
    this.selfAiName = selfAiName;
    this.translatorAccuracy = translatorAccuracy;
    this.translatorCheck = translatorCheck;
    this.translatorDivider = translatorDivider;
    this.translatorName = translatorName;
    this.translatorSelfAiCheck = translatorSelfAiCheck;
    this.translatorSelfDesc = translatorSelfDesc;
    this.translatorSelfDivider = translatorSelfDivider;
    this.translatorTips = translatorTips;
    this.tvAddSelfAi = tvAddSelfAi;
    this.tvSelfAiTitle = tvSelfAiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranslatorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating into a null parent without attaching, so the returned root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslatorSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because the inflater is told not to
    // attach. Attachment happens solely through the addView call guarded by attachToParent.
    View root = inflater.inflate(R.layout.item_translator_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslatorSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and each first writes its id into id. For example, if the first
    // six views are found but translator_name is missing, the break leaves id at
    // R.id.translator_name. The exception then reports that view, and the remaining six lookups
    // never run. A layout missing several views therefore reports only the earliest one in this
    // order.
    missingId: {
      id = R.id.cl_normal_ai;
      ConstraintLayout clNormalAi = ViewBindings.findChildViewById(rootView, id);
      if (clNormalAi == null) {
        break missingId;
      }

      id = R.id.cl_selft_ai;
      ConstraintLayout clSelftAi = ViewBindings.findChildViewById(rootView, id);
      if (clSelftAi == null) {
        break missingId;
      }

      id = R.id.self_ai_name;
      TextView selfAiName = ViewBindings.findChildViewById(rootView, id);
      if (selfAiName == null) {
        break missingId;
      }

      id = R.id.translator_accuracy;
      TextView translatorAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (translatorAccuracy == null) {
        break missingId;
      }

      id = R.id.translator_check;
      // RadioButton here is org.telegram.ui.Components.RadioButton, so the view with this id must
      // be of that class. A view of another type fails the assignment with ClassCastException
      // instead of reaching the null check.
      RadioButton translatorCheck = ViewBindings.findChildViewById(rootView, id);
      if (translatorCheck == null) {
        break missingId;
      }

      id = R.id.translator_divider;
      View translatorDivider = ViewBindings.findChildViewById(rootView, id);
      if (translatorDivider == null) {
        break missingId;
      }

      id = R.id.translator_name;
      TextView translatorName = ViewBindings.findChildViewById(rootView, id);
      if (translatorName == null) {
        break missingId;
      }

      id = R.id.translator_self_ai_check;
      RadioButton translatorSelfAiCheck = ViewBindings.findChildViewById(rootView, id);
      if (translatorSelfAiCheck == null) {
        break missingId;
      }

      id = R.id.translator_self_desc;
      TextView translatorSelfDesc = ViewBindings.findChildViewById(rootView, id);
      if (translatorSelfDesc == null) {
        break missingId;
      }

      id = R.id.translator_self_divider;
      View translatorSelfDivider = ViewBindings.findChildViewById(rootView, id);
      if (translatorSelfDivider == null) {
        break missingId;
      }

      id = R.id.translator_tips;
      TextView translatorTips = ViewBindings.findChildViewById(rootView, id);
      if (translatorTips == null) {
        break missingId;
      }

      id = R.id.tv_add_self_ai;
      TextView tvAddSelfAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSelfAi == null) {
        break missingId;
      }

      id = R.id.tv_self_ai_title;
      TextView tvSelfAiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfAiTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast requires the root
      // itself to be a ConstraintLayout.
      return new ItemTranslatorSelectBinding((ConstraintLayout) rootView, clNormalAi, clSelftAi,
          selfAiName, translatorAccuracy, translatorCheck, translatorDivider, translatorName,
          translatorSelfAiCheck, translatorSelfDesc, translatorSelfDivider, translatorTips,
          tvAddSelfAi, tvSelfAiTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
