/*
 * Gives typed access to the views of the row_results_main_photo layout: a ViewPager2 carousel with
 * previous and next buttons, a progress bar, and video and virtual-tour text with a separator
 * between them. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * each required child by ID in field order and builds the instance only when none is missing;
 * otherwise it throws a NullPointerException naming the first missing view. There are no nested
 * bindings, and no field holds the root apart from the private one that getRoot returns.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pellatia.mobile.android.R;

public final class RowResultsMainPhotoBinding implements ViewBinding {
  /**
   * The inflated root. It is cast to ConstraintLayout only at the end of bind, once every lookup
   * has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonVideo;

  @NonNull
  public final ImageView carouselNextButton;

  @NonNull
  public final ImageView carouselPrevButton;

  /**
   * Typed as ViewPager2, so the view carrying carousel_view_pager must be one for bind's cast to
   * succeed.
   */
  @NonNull
  public final ViewPager2 carouselViewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvVirtualTour;

  /**
   * Typed as a plain View, so any view class carrying this ID is accepted.
   */
  @NonNull
  public final View viewSeparatorForVideoAndTour;

  /**
   * Called only from bind, after all views are found. It just keeps the references.
   */
  private RowResultsMainPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonVideo, @NonNull ImageView carouselNextButton,
      @NonNull ImageView carouselPrevButton, @NonNull ViewPager2 carouselViewPager,
      @NonNull ProgressBar progressBar, @NonNull TextView tvVirtualTour,
      @NonNull View viewSeparatorForVideoAndTour) {
    this.rootView = rootView;
    this.buttonVideo = buttonVideo;
    this.carouselNextButton = carouselNextButton;
    this.carouselPrevButton = carouselPrevButton;
    this.carouselViewPager = carouselViewPager;
    this.progressBar = progressBar;
    this.tvVirtualTour = tvVirtualTour;
    this.viewSeparatorForVideoAndTour = viewSeparatorForVideoAndTour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultsMainPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsMainPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. Attaching by hand below keeps root as the inflated row passed
    // to bind, rather than the parent that an attaching inflate returns.
    View root = inflater.inflate(R.layout.row_results_main_photo, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsMainPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the failing ID in it. If both
      // carousel_prev_button and tv_virtual_tour are absent, carousel_prev_button is reported,
      // because it is checked first.
      id = R.id.button_video;
      TextView buttonVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonVideo == null) {
        break missingId;
      }

      id = R.id.carousel_next_button;
      ImageView carouselNextButton = ViewBindings.findChildViewById(rootView, id);
      if (carouselNextButton == null) {
        break missingId;
      }

      id = R.id.carousel_prev_button;
      ImageView carouselPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (carouselPrevButton == null) {
        break missingId;
      }

      id = R.id.carousel_view_pager;
      ViewPager2 carouselViewPager = ViewBindings.findChildViewById(rootView, id);
      if (carouselViewPager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_virtual_tour;
      TextView tvVirtualTour = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualTour == null) {
        break missingId;
      }

      id = R.id.view_separator_for_video_and_tour;
      View viewSeparatorForVideoAndTour = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorForVideoAndTour == null) {
        break missingId;
      }

      // The only place the root is cast. A root that is not a ConstraintLayout fails here with a
      // ClassCastException, after every lookup has passed.
      return new RowResultsMainPhotoBinding((ConstraintLayout) rootView, buttonVideo,
          carouselNextButton, carouselPrevButton, carouselViewPager, progressBar, tvVirtualTour,
          viewSeparatorForVideoAndTour);
    }
    // The full resource name, e.g. "com.pellatia.mobile.android:id/carousel_view_pager",
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout missing a required view. The message joins the fixed prefix with the
    // resource name held in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
