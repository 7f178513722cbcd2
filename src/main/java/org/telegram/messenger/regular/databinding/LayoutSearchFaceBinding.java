/*
 * Binds the layout_search_face layout, rooted in a LinearLayout, to two TextViews, two
 * LinearLayouts and a FakeBoldTextView. inflate only inflates and optionally attaches; all lookup
 * and checking lives in bind. bind finds each view by id in turn and constructs the binding once
 * the fifth is found. The fields are final and set only from bind's results, so a binding reflects
 * the view tree as it was at bind time.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class LayoutSearchFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchFaceEnterHit;

  @NonNull
  public final LinearLayout searchFaceEnterHitRoot;

  @NonNull
  public final TextView searchFaceSubmit;

  @NonNull
  public final LinearLayout searchFaceSubmitRoot;

  /**
   * Declared as FakeBoldTextView, so the view with id search_face_title must be of that type for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final FakeBoldTextView searchFaceTitle;

  private LayoutSearchFaceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchFaceEnterHit, @NonNull LinearLayout searchFaceEnterHitRoot,
      @NonNull TextView searchFaceSubmit, @NonNull LinearLayout searchFaceSubmitRoot,
      @NonNull FakeBoldTextView searchFaceTitle) {
    this.rootView = rootView;
    this.searchFaceEnterHit = searchFaceEnterHit;
    this.searchFaceEnterHitRoot = searchFaceEnterHitRoot;
    this.searchFaceSubmit = searchFaceSubmit;
    this.searchFaceSubmitRoot = searchFaceSubmitRoot;
    this.searchFaceTitle = searchFaceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and attached only when attachToParent is true, so the returned
    // binding's root may have no parent.
    View root = inflater.inflate(R.layout.layout_search_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchFaceBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the view that could not be found.
    int id;
    // Lookups stop at the first null. With search_face_submit missing, id is
    // R.id.search_face_submit, the two views after it are not looked up, and the throw names
    // search_face_submit.
    missingId: {
      id = R.id.search_face_enter_hit;
      TextView searchFaceEnterHit = ViewBindings.findChildViewById(rootView, id);
      if (searchFaceEnterHit == null) {
        break missingId;
      }

      id = R.id.search_face_enter_hit_root;
      LinearLayout searchFaceEnterHitRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchFaceEnterHitRoot == null) {
        break missingId;
      }

      id = R.id.search_face_submit;
      TextView searchFaceSubmit = ViewBindings.findChildViewById(rootView, id);
      if (searchFaceSubmit == null) {
        break missingId;
      }

      id = R.id.search_face_submit_root;
      LinearLayout searchFaceSubmitRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchFaceSubmitRoot == null) {
        break missingId;
      }

      id = R.id.search_face_title;
      FakeBoldTextView searchFaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchFaceTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, matching the field's type; a different root class
      // throws ClassCastException.
      return new LayoutSearchFaceBinding((LinearLayout) rootView, searchFaceEnterHit,
          searchFaceEnterHitRoot, searchFaceSubmit, searchFaceSubmitRoot, searchFaceTitle);
    }
    // Resolves the failing id to its resource name so the exception text shows the view's name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
