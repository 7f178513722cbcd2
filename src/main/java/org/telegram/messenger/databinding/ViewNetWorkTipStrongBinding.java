/*
 * Binds the three text views of the view_net_work_tip_strong layout, which is merged into a parent
 * that then serves as the binding's root. Call inflate to add the layout to a non-null parent and
 * bind it in one step, or call bind on a group that already contains the views. bind looks the
 * views up in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import org.telegram.messenger.R;

public final class ViewNetWorkTipStrongBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView netTipsMobile;

  @NonNull
  public final TextView netTipsTitle;

  @NonNull
  public final TextView netTipsWifi;

  private ViewNetWorkTipStrongBinding(@NonNull View rootView, @NonNull TextView netTipsMobile,
      @NonNull TextView netTipsTitle, @NonNull TextView netTipsWifi) {
    this.rootView = rootView;
    this.netTipsMobile = netTipsMobile;
    this.netTipsTitle = netTipsTitle;
    this.netTipsWifi = netTipsWifi;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetWorkTipStrongBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent, so the later lookups happen on parent and no separate
    // root is kept.
    inflater.inflate(R.layout.view_net_work_tip_strong, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNetWorkTipStrongBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.net_tips_mobile;
      TextView netTipsMobile = ViewBindings.findChildViewById(rootView, id);
      if (netTipsMobile == null) {
        break missingId;
      }

      id = R.id.net_tips_title;
      TextView netTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (netTipsTitle == null) {
        break missingId;
      }

      id = R.id.net_tips_wifi;
      TextView netTipsWifi = ViewBindings.findChildViewById(rootView, id);
      if (netTipsWifi == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded, so every field passed here is non-null.
      return new ViewNetWorkTipStrongBinding((View) rootView, netTipsMobile, netTipsTitle, netTipsWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
