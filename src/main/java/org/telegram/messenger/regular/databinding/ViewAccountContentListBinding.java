/*
 * Wraps the view_account_content_list layout in a ViewBinding; its root is itself an
 * AccountCompatRecyclerView with no further bound children. inflate creates the root and
 * optionally adds it to a parent, and bind only checks for null and casts.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerex.setting.view.AccountCompatRecyclerView;

import org.telegram.messenger.regular.R;

public final class ViewAccountContentListBinding implements ViewBinding {
  @NonNull
  private final AccountCompatRecyclerView rootView;

  private ViewAccountContentListBinding(@NonNull AccountCompatRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AccountCompatRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_account_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountContentListBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null from being passed at runtime, so this guard turns one into an
    // exception naming rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewAccountContentListBinding((AccountCompatRecyclerView) rootView);
  }
}
