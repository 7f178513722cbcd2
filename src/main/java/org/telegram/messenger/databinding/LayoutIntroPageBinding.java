/*
 * Binds the intro page layout, whose ConstraintLayout root holds a LottieAnimationView, a message
 * TextView and a FakeBoldTextView title. The inflate overloads inflate R.layout.layout_intro_page
 * and forward the root to bind, which can also be called on any view tree built from that layout.
 * bind searches the three ids in order, and any miss aborts with a NullPointerException naming
 * that id, so every binding it returns has all fields non-null.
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

import com.airbnb.lottie.LottieAnimationView;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class LayoutIntroPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final TextView message;

  @NonNull
  public final FakeBoldTextView title;

  /**
   * Private, so bind is the only caller and all three children are known to be present.
   */
  private LayoutIntroPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnim, @NonNull TextView message,
      @NonNull FakeBoldTextView title) {
    this.rootView = rootView;
    this.lottieAnim = lottieAnim;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntroPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntroPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value as the layout root. A true attachToParent then adds the
    // root to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_intro_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntroPageBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first view id that was not found.
    int id;
    missingId: {
      // The animation view is resolved first. When several children are absent, the message names
      // lottie_anim before message or title.
      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      FakeBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast happens only after all three lookups. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new LayoutIntroPageBinding((ConstraintLayout) rootView, lottieAnim, message, title);
    }
    // Only reachable through break, with id left at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
