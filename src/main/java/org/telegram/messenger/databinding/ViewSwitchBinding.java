/*
 * Binds the three views of the view_switch layout to typed final fields so callers can reach them
 * without repeated lookups. Callers either pass an existing view tree to bind, or call inflate,
 * which adds the layout's views to a parent and then binds that parent. Both paths end in bind,
 * which builds the object only after every required view is found.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.widget.SettingSwitchView;

import java.util.Objects;

import org.telegram.messenger.R;

public final class ViewSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView switchDesc;

  @NonNull
  public final SettingSwitchView switchSwitch;

  @NonNull
  public final FakeBoldTextView switchTitle;

  private ViewSwitchBinding(@NonNull View rootView, @NonNull TextView switchDesc,
      @NonNull SettingSwitchView switchSwitch, @NonNull FakeBoldTextView switchTitle) {
    this.rootView = rootView;
    this.switchDesc = switchDesc;
    this.switchSwitch = switchSwitch;
    this.switchTitle = switchTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so reaching the return means all three views exist.
    missingId: {
      id = R.id.switch_desc;
      TextView switchDesc = ViewBindings.findChildViewById(rootView, id);
      if (switchDesc == null) {
        break missingId;
      }

      id = R.id.switch_switch;
      SettingSwitchView switchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (switchSwitch == null) {
        break missingId;
      }

      id = R.id.switch_title;
      FakeBoldTextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      return new ViewSwitchBinding(rootView, switchDesc, switchSwitch, switchTitle);
    }
    // For example, if switch_desc and switch_switch are found but switch_title is not, id is
    // R.id.switch_title, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, so parent itself is what gets
    // bound; a null parent fails one line earlier with a NullPointerException whose message is
    // "parent".
    inflater.inflate(R.layout.view_switch, parent);
    return ViewSwitchBinding.bind(parent);
  }
}
