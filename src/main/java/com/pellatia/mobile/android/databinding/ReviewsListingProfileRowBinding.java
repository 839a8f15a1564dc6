/*
 * Holds typed references to the views of the reviews listing profile row together with a bindable
 * ReviewsBindingViewModel, and creates instances by inflating that layout or by binding an
 * inflated view. Overloads without a component fall back to DataBindingUtil's default component.
 * They pass R.layout.reviews_listing_profile_row to ViewDataBinding and cast the result to this
 * type. The view model is set through the abstract setViewModel, which the subclass implements to
 * observe the model and schedule a rebind. getViewModel returns the value last stored in
 * mViewModel.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.ReviewsBindingViewModel;

/**
 * Abstract because setViewModel has no body here; callers get a concrete instance from the factory
 * methods.
 */
public abstract class ReviewsListingProfileRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView averageRating;

  @NonNull
  public final AppCompatButton buttonExplainRating;

  @NonNull
  public final AppCompatButton buttonViewMore;

  @NonNull
  public final AppCompatButton buttonWriteReview;

  @NonNull
  public final ImageView containerStars;

  @Bindable
  protected ReviewsBindingViewModel mViewModel;

  /**
   * The one view the subclass fills itself, from the view model's rating.
   */
  @NonNull
  public final RatingBar listingStatsRating;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final ImageView notYetRated;

  @NonNull
  public final ImageView notYetRatedEs;

  @NonNull
  public final LinearLayout ratingBorder;

  @NonNull
  public final TextView ratingDescription;

  @NonNull
  public final TextView ratingNumber;

  @NonNull
  public final TextView ratingOutOf;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final TextView reviewTitle;

  @NonNull
  public final AppCompatSpinner spinnerSortBy;

  @NonNull
  public final TextView txtReviewCount;

  @NonNull
  public final View viewTourAndCallSeparator;

  /**
   * Binds an already inflated reviews_listing_profile_row view using the default component.
   */
  public static ReviewsListingProfileRowBinding bind(@NonNull View rootView) {
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewsListingProfileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters and the caller adds the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewsListingProfileRowBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding choose this layout's binding for rootView.
    return (ReviewsListingProfileRowBinding) bind(component, rootView, R.layout.reviews_listing_profile_row);
  }

  @NonNull
  @Deprecated
  public static ReviewsListingProfileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding for the layout id it is given.
    return (ReviewsListingProfileRowBinding) inflateInternal(inflater, R.layout.reviews_listing_profile_row, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewsListingProfileRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewsListingProfileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the row detached and with no parent layout parameters.
    return (ReviewsListingProfileRowBinding) inflateInternal(inflater, R.layout.reviews_listing_profile_row, null, false, component);
  }

  protected ReviewsListingProfileRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView averageRating, AppCompatButton buttonExplainRating,
      AppCompatButton buttonViewMore, AppCompatButton buttonWriteReview, ImageView containerStars,
      RatingBar listingStatsRating, LinearLayout llSort, ImageView notYetRated,
      ImageView notYetRatedEs, LinearLayout ratingBorder, TextView ratingDescription,
      TextView ratingNumber, TextView ratingOutOf, RecyclerView recyclerView, TextView reviewCount,
      TextView reviewTitle, AppCompatSpinner spinnerSortBy, TextView txtReviewCount,
      View viewTourAndCallSeparator) {
    // The subclass passes its count of observed local fields here; the view model counts as one.
    super(_bindingComponent, _root, _localFieldCount);
    this.averageRating = averageRating;
    this.buttonExplainRating = buttonExplainRating;
    this.buttonViewMore = buttonViewMore;
    this.buttonWriteReview = buttonWriteReview;
    this.containerStars = containerStars;
    this.listingStatsRating = listingStatsRating;
    this.llSort = llSort;
    this.notYetRated = notYetRated;
    this.notYetRatedEs = notYetRatedEs;
    this.ratingBorder = ratingBorder;
    this.ratingDescription = ratingDescription;
    this.ratingNumber = ratingNumber;
    this.ratingOutOf = ratingOutOf;
    this.recyclerView = recyclerView;
    this.reviewCount = reviewCount;
    this.reviewTitle = reviewTitle;
    this.spinnerSortBy = spinnerSortBy;
    this.txtReviewCount = txtReviewCount;
    this.viewTourAndCallSeparator = viewTourAndCallSeparator;
  }

  /**
   * Accepts null; a null model leaves no rating to read, so the bound rating falls back to zero.
   */
  public abstract void setViewModel(@Nullable ReviewsBindingViewModel viewModel);

  @Nullable
  public ReviewsBindingViewModel getViewModel() {
    // Returns the model most recently stored, or null before any was set.
    return mViewModel;
  }
}
