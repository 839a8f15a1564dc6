/*
 * Holds typed references to the views of the photo_carousel_screen layout: next and previous image
 * views, a progress bar, a separation line and a ViewPager2 named vpCarousel. An instance comes
 * from inflate or bind. bind checks each of the five ids in order, returning a binding only when
 * all are found and throwing otherwise.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pellatia.mobile.android.R;

public final class PhotoCarouselScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNextButton;

  @NonNull
  public final ImageView ivPrevButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View separationLine;

  /**
   * Holds the ViewPager2 itself; the binding sets no adapter or page callback on it.
   */
  @NonNull
  public final ViewPager2 vpCarousel;

  private PhotoCarouselScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNextButton, @NonNull ImageView ivPrevButton,
      @NonNull ProgressBar progress, @NonNull View separationLine,
      @NonNull ViewPager2 vpCarousel) {
    this.rootView = rootView;
    this.ivNextButton = ivNextButton;
    this.ivPrevButton = ivPrevButton;
    this.progress = progress;
    this.separationLine = separationLine;
    this.vpCarousel = vpCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCarouselScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoCarouselScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; attachToParent only controls the later
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_carousel_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoCarouselScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Image views are checked first, so a layout missing both iv_next_button and vp_carousel
      // reports iv_next_button.
      id = R.id.iv_next_button;
      ImageView ivNextButton = ViewBindings.findChildViewById(rootView, id);
      if (ivNextButton == null) {
        break missingId;
      }

      id = R.id.iv_prev_button;
      ImageView ivPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.separation_line;
      View separationLine = ViewBindings.findChildViewById(rootView, id);
      if (separationLine == null) {
        break missingId;
      }

      id = R.id.vp_carousel;
      ViewPager2 vpCarousel = ViewBindings.findChildViewById(rootView, id);
      if (vpCarousel == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; the cast fails with ClassCastException
      // otherwise.
      return new PhotoCarouselScreenBinding((ConstraintLayout) rootView, ivNextButton, ivPrevButton,
          progress, separationLine, vpCarousel);
    }
    // Turns the id of the first missing view into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
