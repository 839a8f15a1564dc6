/*
 * Binds the row_results_main_slide_placard layout, a FrameLayout carousel card. It exposes the
 * pager, previous and next buttons, an image counter inside a CardView, a play icon, a
 * FrameLayout, two plain views and a progress bar. The inflate overloads create the view tree and
 * pass its root to bind. bind resolves all ten children by id in a fixed order and throws on the
 * first one it cannot find. A returned binding therefore never holds a null field.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.ui.LoopViewPager;

public final class RowResultsMainSlidePlacardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView carouselCounterView;

  @NonNull
  public final TextView carouselImageCounter;

  @NonNull
  public final LoopViewPager carouselLoopViewPager;

  @NonNull
  public final ImageView carouselNextButton;

  @NonNull
  public final ImageView carouselPrevButton;

  @NonNull
  public final FrameLayout imageMatterPort;

  @NonNull
  public final ImageView imagePlay;

  /**
   * Typed as plain View, so any view class under this id is accepted without a cast.
   */
  @NonNull
  public final View innerRect;

  @NonNull
  public final View outerRect;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private RowResultsMainSlidePlacardBinding(@NonNull FrameLayout rootView,
      @NonNull CardView carouselCounterView, @NonNull TextView carouselImageCounter,
      @NonNull LoopViewPager carouselLoopViewPager, @NonNull ImageView carouselNextButton,
      @NonNull ImageView carouselPrevButton, @NonNull FrameLayout imageMatterPort,
      @NonNull ImageView imagePlay, @NonNull View innerRect, @NonNull View outerRect,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.carouselCounterView = carouselCounterView;
    this.carouselImageCounter = carouselImageCounter;
    this.carouselLoopViewPager = carouselLoopViewPager;
    this.carouselNextButton = carouselNextButton;
    this.carouselPrevButton = carouselPrevButton;
    this.imageMatterPort = imageMatterPort;
    this.imagePlay = imagePlay;
    this.innerRect = innerRect;
    this.outerRect = outerRect;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultsMainSlidePlacardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsMainSlidePlacardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached so the parent only supplies layout params; attachToParent
    // true with a null parent throws at addView below.
    View root = inflater.inflate(R.layout.row_results_main_slide_placard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsMainSlidePlacardBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup follows the same pattern: set id first, then break on null. For example, if
    // carousel_prev_button is absent, the first four lookups succeed, the fifth breaks, and the
    // message names carousel_prev_button.
    missingId: {
      id = R.id.carousel_counter_view;
      CardView carouselCounterView = ViewBindings.findChildViewById(rootView, id);
      if (carouselCounterView == null) {
        break missingId;
      }

      id = R.id.carousel_image_counter;
      // findChildViewById is generic, so each assignment casts to the declared type; a view of a
      // different class under the expected id throws ClassCastException instead of returning null.
      TextView carouselImageCounter = ViewBindings.findChildViewById(rootView, id);
      if (carouselImageCounter == null) {
        break missingId;
      }

      id = R.id.carousel_loop_view_pager;
      LoopViewPager carouselLoopViewPager = ViewBindings.findChildViewById(rootView, id);
      if (carouselLoopViewPager == null) {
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

      id = R.id.image_matter_port;
      FrameLayout imageMatterPort = ViewBindings.findChildViewById(rootView, id);
      if (imageMatterPort == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.inner_rect;
      // inner_rect and outer_rect only need to exist; any view type passes.
      View innerRect = ViewBindings.findChildViewById(rootView, id);
      if (innerRect == null) {
        break missingId;
      }

      id = R.id.outer_rect;
      View outerRect = ViewBindings.findChildViewById(rootView, id);
      if (outerRect == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a view whose root is another type throws
      // ClassCastException.
      return new RowResultsMainSlidePlacardBinding((FrameLayout) rootView, carouselCounterView,
          carouselImageCounter, carouselLoopViewPager, carouselNextButton, carouselPrevButton,
          imageMatterPort, imagePlay, innerRect, outerRect, progressBar);
    }
    // Converts the id into its resource name so the exception message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
