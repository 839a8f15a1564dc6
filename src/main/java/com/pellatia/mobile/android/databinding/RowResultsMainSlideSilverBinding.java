/*
 * Binds the row_results_main_slide_silver layout, a FrameLayout holding a LoopViewPager carousel
 * and a ProgressBar, using the same flow as the gold slide row. Both inflate overloads finish in
 * bind. bind checks each child by id and throws before construction if one is absent, so any
 * returned binding has both views.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.ui.LoopViewPager;

public final class RowResultsMainSlideSilverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoopViewPager carouselLoopViewPager;

  @NonNull
  public final ProgressBar progressBar;

  private RowResultsMainSlideSilverBinding(@NonNull FrameLayout rootView,
      @NonNull LoopViewPager carouselLoopViewPager, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.carouselLoopViewPager = carouselLoopViewPager;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowResultsMainSlideSilverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsMainSlideSilverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent set layout params without attaching; attaching is done
    // separately below and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.row_results_main_slide_silver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsMainSlideSilverBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported: a null result breaks out with id still set to
    // that lookup.
    missingId: {
      id = R.id.carousel_loop_view_pager;
      // The result is cast to LoopViewPager on assignment, so a view of another class under this
      // id throws ClassCastException.
      LoopViewPager carouselLoopViewPager = ViewBindings.findChildViewById(rootView, id);
      if (carouselLoopViewPager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new RowResultsMainSlideSilverBinding((FrameLayout) rootView, carouselLoopViewPager,
          progressBar);
    }
    // The numeric id is turned into its resource name so the thrown message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
