/*
 * Holds typed references to the views of the reviews_listing_view layout: a LinearLayout root with
 * a ScrollView, a close Button, a logo ImageView and a description TextView. Both inflate
 * overloads end in bind, which finds each child by id and builds one immutable instance; callers
 * then read the public final fields or getRoot.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class ReviewsListingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView SCROLLERID;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView navLogo;

  @NonNull
  public final TextView tvDescForRating;

  private ReviewsListingViewBinding(@NonNull LinearLayout rootView, @NonNull ScrollView SCROLLERID,
      @NonNull Button closeButton, @NonNull ImageView navLogo, @NonNull TextView tvDescForRating) {
    this.rootView = rootView;
    this.SCROLLERID = SCROLLERID;
    this.closeButton = closeButton;
    this.navLogo = navLogo;
    this.tvDescForRating = tvDescForRating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewsListingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so a non-null parent only supplies layout
   * parameters; attaching is done afterwards by addView, so bind receives the inflated layout's
   * own root rather than the parent.
   */
  @NonNull
  public static ReviewsListingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reviews_listing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsListingViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labelled block lets any failed lookup break out while id still holds the identifier that
    // was searched for; the return inside the block runs only when all four children are found.
    missingId: {
      id = R.id.SCROLLER_ID;
      ScrollView SCROLLERID = ViewBindings.findChildViewById(rootView, id);
      if (SCROLLERID == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.navLogo;
      ImageView navLogo = ViewBindings.findChildViewById(rootView, id);
      if (navLogo == null) {
        break missingId;
      }

      id = R.id.tv_desc_for_rating;
      TextView tvDescForRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDescForRating == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is given a view from a different layout.
      return new ReviewsListingViewBinding((LinearLayout) rootView, SCROLLERID, closeButton,
          navLogo, tvDescForRating);
    }
    // For a missing close button, id still equals R.id.close_button, so the message ends with the
    // resource's full name in package:id/close_button form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
