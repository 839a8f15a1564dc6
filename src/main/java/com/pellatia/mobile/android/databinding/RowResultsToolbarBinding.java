/*
 * Binds the row_results_toolbar layout, whose RelativeLayout root carries two address TextViews, a
 * title TextView and a favorite ImageView. inflate and bind follow one path. The tree is inflated
 * without attaching, optionally added to the parent, then each of the four children is required by
 * id before the binding is built. A missing child ends binding with a NullPointerException naming
 * it.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowResultsToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView address2;

  /**
   * buttonFavorite is an ImageView, so a click listener or image change goes through the plain
   * View and ImageView API.
   */
  @NonNull
  public final ImageView buttonFavorite;

  @NonNull
  public final TextView title;

  private RowResultsToolbarBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView address2, @NonNull ImageView buttonFavorite, @NonNull TextView title) {
    this.rootView = rootView;
    this.address = address;
    this.address2 = address2;
    this.buttonFavorite = buttonFavorite;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated RelativeLayout rather than the parent depends on attachToRoot being
    // false here. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.row_results_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsToolbarBinding bind(@NonNull View rootView) {
    // Set to each id before its lookup, so a break leaves the failing id behind for the message.
    // The checks go address, address2, button_favorite, title, and the first gap found is the one
    // reported.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address2;
      TextView address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.button_favorite;
      ImageView buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. It needs the root to be a RelativeLayout, or
      // the cast throws.
      return new RowResultsToolbarBinding((RelativeLayout) rootView, address, address2,
          buttonFavorite, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
