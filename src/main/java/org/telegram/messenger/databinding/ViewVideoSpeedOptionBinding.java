/*
 * Binds the view_video_speed_option layout, a root linear layout, five option text views and a
 * bold name view, to typed final fields. bind finds each view by ID in turn and throws a
 * NullPointerException naming the first missing one, so a built binding holds no nulls. inflate
 * adds the layout's views to a caller-given parent and binds that parent, which then serves as the
 * root.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import java.util.Objects;

import org.telegram.messenger.R;

public final class ViewVideoSpeedOptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout speedOptRoot;

  @NonNull
  public final TextView videoSpeedOp1;

  @NonNull
  public final TextView videoSpeedOp2;

  @NonNull
  public final TextView videoSpeedOp3;

  @NonNull
  public final TextView videoSpeedOp4;

  @NonNull
  public final TextView videoSpeedOp5;

  @NonNull
  public final FakeBoldTextView videoSpeedOpName;

  private ViewVideoSpeedOptionBinding(@NonNull View rootView, @NonNull LinearLayout speedOptRoot,
      @NonNull TextView videoSpeedOp1, @NonNull TextView videoSpeedOp2,
      @NonNull TextView videoSpeedOp3, @NonNull TextView videoSpeedOp4,
      @NonNull TextView videoSpeedOp5, @NonNull FakeBoldTextView videoSpeedOpName) {
    this.rootView = rootView;
    this.speedOptRoot = speedOptRoot;
    this.videoSpeedOp1 = videoSpeedOp1;
    this.videoSpeedOp2 = videoSpeedOp2;
    this.videoSpeedOp3 = videoSpeedOp3;
    this.videoSpeedOp4 = videoSpeedOp4;
    this.videoSpeedOp5 = videoSpeedOp5;
    this.videoSpeedOpName = videoSpeedOpName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoSpeedOptionBinding bind(@NonNull View rootView) {
    int id;
    // The checks run from speed_opt_root through video_speed_op_5 and end with the name view; the
    // first miss breaks out with id still set to that view's ID.
    missingId: {
      id = R.id.speed_opt_root;
      LinearLayout speedOptRoot = ViewBindings.findChildViewById(rootView, id);
      if (speedOptRoot == null) {
        break missingId;
      }

      id = R.id.video_speed_op_1;
      TextView videoSpeedOp1 = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeedOp1 == null) {
        break missingId;
      }

      id = R.id.video_speed_op_2;
      TextView videoSpeedOp2 = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeedOp2 == null) {
        break missingId;
      }

      // For example, if video_speed_op_3 is missing, the lookups for options 4 and 5 and the name
      // never run, and the exception names only video_speed_op_3.
      id = R.id.video_speed_op_3;
      TextView videoSpeedOp3 = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeedOp3 == null) {
        break missingId;
      }

      id = R.id.video_speed_op_4;
      TextView videoSpeedOp4 = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeedOp4 == null) {
        break missingId;
      }

      id = R.id.video_speed_op_5;
      TextView videoSpeedOp5 = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeedOp5 == null) {
        break missingId;
      }

      id = R.id.video_speed_op_name;
      FakeBoldTextView videoSpeedOpName = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeedOpName == null) {
        break missingId;
      }

      return new ViewVideoSpeedOptionBinding(rootView, speedOptRoot, videoSpeedOp1, videoSpeedOp2,
          videoSpeedOp3, videoSpeedOp4, videoSpeedOp5, videoSpeedOpName);
    }
    // id here is always the ID whose lookup just failed, because each assignment above comes right
    // before the check that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewVideoSpeedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before any views are created.
    Objects.requireNonNull(parent, "parent");
    // The inflated views join parent immediately, and bind then searches parent for all seven IDs.
    inflater.inflate(R.layout.view_video_speed_option, parent);
    return ViewVideoSpeedOptionBinding.bind(parent);
  }
}
