package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

/**
 * Binds R.layout.activity_test: the two GIF views.
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gifView1;

  @NonNull
  public final ImageView gifView2;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull ImageView gifView1,
      @NonNull ImageView gifView2) {
    this.rootView = rootView;
    this.gifView1 = gifView1;
    this.gifView2 = gifView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gif_view1;
      ImageView gifView1 = ViewBindings.findChildViewById(rootView, id);
      if (gifView1 == null) {
        break missingId;
      }

      id = R.id.gif_view2;
      ImageView gifView2 = ViewBindings.findChildViewById(rootView, id);
      if (gifView2 == null) {
        break missingId;
      }

      return new ActivityTestBinding((LinearLayout) rootView, gifView1, gifView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
