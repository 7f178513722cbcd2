/*
 * Binds the expandable_cardview layout, whose root is a MaterialCardView, to typed fields for its
 * arrow, container, header, icon, stub and title. The card itself is exposed twice, as getRoot()
 * and as cardLayout. inflate creates the tree and calls bind, which requires six children, checks
 * them in order and throws naming the first one missing.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.telegram.messenger.regular.R;

/**
 * @noinspection ALL
 */
public final class ExpandableCardviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton cardArrow;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final RelativeLayout cardHeader;

  @NonNull
  public final ImageButton cardIcon;

  @NonNull
  public final MaterialCardView cardLayout;

  @NonNull
  public final ViewStub cardStub;

  @NonNull
  public final TextView cardTitle;

  /**
   * bind passes the same MaterialCardView as both rootView and cardLayout, so the two always refer
   * to one object.
   */
  private ExpandableCardviewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton cardArrow, @NonNull LinearLayout cardContainer,
      @NonNull RelativeLayout cardHeader, @NonNull ImageButton cardIcon,
      @NonNull MaterialCardView cardLayout, @NonNull ViewStub cardStub,
      @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardArrow = cardArrow;
    this.cardContainer = cardContainer;
    this.cardHeader = cardHeader;
    this.cardIcon = cardIcon;
    this.cardLayout = cardLayout;
    this.cardStub = cardStub;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.expandable_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableCardviewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.card_arrow;
      ImageButton cardArrow = ViewBindings.findChildViewById(rootView, id);
      if (cardArrow == null) {
        break missingId;
      }

      id = R.id.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_header;
      RelativeLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageButton cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // Taken from the root, not searched for, so it cannot be missing and id is not updated; if
      // card_stub fails next, id is already reassigned, so the error still names the right view.
      MaterialCardView cardLayout = (MaterialCardView) rootView;

      id = R.id.card_stub;
      // A ViewStub removes itself from its parent when inflated, so this lookup succeeds only
      // while the stub is still in place. The held cardStub can be inflated once; a second inflate
      // fails because it no longer has a parent.
      ViewStub cardStub = ViewBindings.findChildViewById(rootView, id);
      if (cardStub == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // Assumes the root is a MaterialCardView; another root type throws ClassCastException.
      return new ExpandableCardviewBinding((MaterialCardView) rootView, cardArrow, cardContainer,
          cardHeader, cardIcon, cardLayout, cardStub, cardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
