/*
 * Wraps the layout_gpt_test layout. inflate builds the view tree, and bind finds one EditText and
 * two TextViews under the root by id. The private constructor then stores those views and the root
 * in final fields for direct access. Both inflate overloads hand their result to bind, and only
 * bind calls the constructor, so an instance exists only once every view was found; otherwise bind
 * throws before any object is made.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class LayoutGptTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText enterMsg;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView sendBt;

  private LayoutGptTestBinding(@NonNull ConstraintLayout rootView, @NonNull EditText enterMsg,
      @NonNull TextView result, @NonNull TextView sendBt) {
    this.rootView = rootView;
    this.enterMsg = enterMsg;
    this.result = result;
    this.sendBt = sendBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGptTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGptTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given, so parent only supplies layout params and
    // attaching is done separately by addView. With attachToParent true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.layout_gpt_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGptTestBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the view that could not be found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, skipping the
    // return. For example, if enter_msg is found but result is not, id is R.id.result and the
    // message names that resource.
    missingId: {
      id = R.id.enter_msg;
      EditText enterMsg = ViewBindings.findChildViewById(rootView, id);
      if (enterMsg == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.send_bt;
      TextView sendBt = ViewBindings.findChildViewById(rootView, id);
      if (sendBt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type gives a
      // ClassCastException here.
      return new LayoutGptTestBinding((ConstraintLayout) rootView, enterMsg, result, sendBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
