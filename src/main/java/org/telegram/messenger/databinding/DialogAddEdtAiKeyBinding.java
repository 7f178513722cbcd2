/*
 * Binds dialog_add_edt_ai_key, a LinearLayout root holding an EditTextBoldCursor, an ImageView and
 * a TextView. inflate creates the view tree and hands its root to bind. bind resolves the three
 * children in the order et_AiKey, iv_add_key, tv_add_key_title and throws on the first one absent,
 * so callers can use the public fields without null checks.
 */
package org.telegram.messenger.databinding;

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

import org.telegram.messenger.R;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class DialogAddEdtAiKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextBoldCursor etAiKey;

  @NonNull
  public final ImageView ivAddKey;

  @NonNull
  public final TextView tvAddKeyTitle;

  /**
   * Only bind calls this, so every field is non-null by construction.
   */
  private DialogAddEdtAiKeyBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextBoldCursor etAiKey, @NonNull ImageView ivAddKey,
      @NonNull TextView tvAddKeyTitle) {
    this.rootView = rootView;
    this.etAiKey = etAiKey;
    this.ivAddKey = ivAddKey;
    this.tvAddKeyTitle = tvAddKeyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddEdtAiKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddEdtAiKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout parameters only; the root is added to it below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_edt_ai_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddEdtAiKeyBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_AiKey;
      // Lookups run in field order. For example, if et_AiKey and iv_add_key resolve but
      // tv_add_key_title does not, id ends at R.id.tv_add_key_title and the exception names it.
      EditTextBoldCursor etAiKey = ViewBindings.findChildViewById(rootView, id);
      if (etAiKey == null) {
        break missingId;
      }

      id = R.id.iv_add_key;
      ImageView ivAddKey = ViewBindings.findChildViewById(rootView, id);
      if (ivAddKey == null) {
        break missingId;
      }

      id = R.id.tv_add_key_title;
      TextView tvAddKeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddKeyTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogAddEdtAiKeyBinding((LinearLayout) rootView, etAiKey, ivAddKey, tvAddKeyTitle
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
