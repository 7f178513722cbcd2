/*
 * Binds R.layout.item_timeline_map, a ConstraintLayout root with two TextViews and a MapView, to
 * typed fields. inflate builds the view tree and hands it to bind. bind checks map_address,
 * map_title and mapView in that order and throws on the first one absent.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.explore.view.timeline.MapView;

import org.telegram.messenger.regular.R;

public final class ItemTimelineMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mapAddress;

  @NonNull
  public final TextView mapTitle;

  @NonNull
  public final MapView mapView;

  private ItemTimelineMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mapAddress,
      @NonNull TextView mapTitle, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapAddress = mapAddress;
    this.mapTitle = mapTitle;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and has no parent to
    // resolve its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_timeline_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.map_address;
      TextView mapAddress = ViewBindings.findChildViewById(rootView, R.id.map_address);
      if (mapAddress == null) {
        break missingId;
      }

      id = R.id.map_title;
      TextView mapTitle = ViewBindings.findChildViewById(rootView, R.id.map_title);
      if (mapTitle == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, R.id.mapView);
      if (mapView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast then requires the root
      // itself to be a ConstraintLayout.
      return new ItemTimelineMapBinding((ConstraintLayout) rootView, mapAddress, mapTitle, mapView);
    }
    // Example: a layout without map_title leaves id = R.id.map_title, and the NullPointerException
    // message names it; mapView is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
