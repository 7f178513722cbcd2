package com.zalroria.advanced_reply.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.zalroria.advanced_reply.R;

/**
 * View references for the dialog_convert_symbol layout. Every field is non-null once bind returns.
 */
public final class DialogConvertSymbolBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final MaterialCardView buttonOpenWeb;

  @NonNull
  public final RecyclerView recyleView;

  @NonNull
  public final TextInputEditText textEmoji;

  @NonNull
  public final TextInputEditText textSymbol;

  private DialogConvertSymbolBinding(@NonNull FrameLayout rootView, @NonNull Button btnSave,
      @NonNull MaterialCardView buttonOpenWeb, @NonNull RecyclerView recyleView,
      @NonNull TextInputEditText textEmoji, @NonNull TextInputEditText textSymbol) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.buttonOpenWeb = buttonOpenWeb;
    this.recyleView = recyleView;
    this.textEmoji = textEmoji;
    this.textSymbol = textSymbol;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConvertSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConvertSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterwards, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_convert_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in field order, and only the first missing id is reported. The root must be
   * a FrameLayout, or the cast below throws a ClassCastException after all five lookups succeed.
   */
  @NonNull
  public static DialogConvertSymbolBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.button_open_web;
      MaterialCardView buttonOpenWeb = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenWeb == null) {
        break missingId;
      }

      id = R.id.recyle_view;
      RecyclerView recyleView = ViewBindings.findChildViewById(rootView, id);
      if (recyleView == null) {
        break missingId;
      }

      id = R.id.text_emoji;
      TextInputEditText textEmoji = ViewBindings.findChildViewById(rootView, id);
      if (textEmoji == null) {
        break missingId;
      }

      id = R.id.text_symbol;
      TextInputEditText textSymbol = ViewBindings.findChildViewById(rootView, id);
      if (textSymbol == null) {
        break missingId;
      }

      return new DialogConvertSymbolBinding((FrameLayout) rootView, btnSave, buttonOpenWeb,
          recyleView, textEmoji, textSymbol);
    }
    // Reached only through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
