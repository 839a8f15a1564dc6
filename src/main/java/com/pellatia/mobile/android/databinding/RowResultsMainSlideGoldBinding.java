/*
 * Binds the row_results_main_slide_gold layout, a FrameLayout holding a LoopViewPager carousel and
 * a ProgressBar. The inflate overloads create the view tree and then call bind. bind resolves each
 * child by id and throws before construction when one is absent. Any binding it returns therefore
 * has both views set.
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

public final class RowResultsMainSlideGoldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoopViewPager carouselLoopViewPager;

  @NonNull
  public final ProgressBar progressBar;

  private RowResultsMainSlideGoldBinding(@NonNull FrameLayout rootView,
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
  public static RowResultsMainSlideGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowResultsMainSlideGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps layout params from the parent without attaching; attaching is
    // done by hand below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.row_results_main_slide_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowResultsMainSlideGoldBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null, control breaks out of this block with id still naming that view,
    // and the code after it builds the exception from that id.
    missingId: {
      id = R.id.carousel_loop_view_pager;
      // The generic lookup result is cast to LoopViewPager on assignment, so a view of another
      // type under this id throws ClassCastException.
      LoopViewPager carouselLoopViewPager = ViewBindings.findChildViewById(rootView, id);
      if (carouselLoopViewPager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new RowResultsMainSlideGoldBinding((FrameLayout) rootView, carouselLoopViewPager,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
