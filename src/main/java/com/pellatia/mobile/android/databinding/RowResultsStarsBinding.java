/*
 * Binds the row_results_stars layout, a LinearLayout holding five star ImageViews. bind checks
 * star1 through star5 in order and stops at the first one missing. starContainer is not looked up
 * by id, because the container is the root itself. As a result, getRoot and starContainer return
 * the same object.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

public final class RowResultsStarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * star1 through star5 are fixed, separate fields rather than an array. Code that shows a rating
   * must address each of the five by name, and the count cannot change without changing the layout
   * and this class together.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final LinearLayout starContainer;

  private RowResultsStarsBinding(@NonNull LinearLayout rootView, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5, @NonNull LinearLayout starContainer) {
    this.rootView = rootView;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.starContainer = starContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultsStarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is given the parent for layout params but not allowed to attach. That way it returns
    // the LinearLayout row, which bind needs as its root. The explicit addView attaches it when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.row_results_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsStarsBinding bind(@NonNull View rootView) {
    // Holds the id of the star being searched for. After a break from the block it identifies
    // which of the five was absent, for example star3 if the first two were found.
    int id;
    missingId: {
      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      // The root layout itself is the star container.
      LinearLayout starContainer = (LinearLayout) rootView;

      // The same rootView reference is passed twice, as root and as starContainer. A
      // non-LinearLayout root throws ClassCastException here.
      return new RowResultsStarsBinding((LinearLayout) rootView, star1, star2, star3, star4, star5,
          starContainer);
    }
    // Turns the integer id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
