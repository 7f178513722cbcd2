/*
 * Binds view_more_search_enter, an entry row made of a content text and an arrow image whose views
 * go straight into a required parent. inflate attaches them to parent and binds it. bind throws a
 * NullPointerException naming whichever of the two views it finds missing first.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ViewMoreSearchEnterBinding implements ViewBinding {
  /**
   * The parent container, not a view produced by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView searchEnterArrow;

  @NonNull
  public final TextView searchEnterContent;

  private ViewMoreSearchEnterBinding(@NonNull View rootView, @NonNull ImageView searchEnterArrow,
      @NonNull TextView searchEnterContent) {
    this.rootView = rootView;
    this.searchEnterArrow = searchEnterArrow;
    this.searchEnterContent = searchEnterContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreSearchEnterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front because the views are attached to parent and then searched for
    // there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_more_search_enter, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMoreSearchEnterBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // The arrow is looked up before the content text; id tracks the current lookup, so a break
    // reports that view.
    missingId: {
      id = R.id.search_enter_arrow;
      ImageView searchEnterArrow = ViewBindings.findChildViewById(rootView, id);
      if (searchEnterArrow == null) {
        break missingId;
      }

      id = R.id.search_enter_content;
      TextView searchEnterContent = ViewBindings.findChildViewById(rootView, id);
      if (searchEnterContent == null) {
        break missingId;
      }

      return new ViewMoreSearchEnterBinding(rootView, searchEnterArrow, searchEnterContent);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
