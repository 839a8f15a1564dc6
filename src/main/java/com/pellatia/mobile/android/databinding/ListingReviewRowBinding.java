/*
 * Declares the views of the review-row layout as final fields and a bindable ReviewViewModel, and
 * leaves setViewModel to the concrete binding. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.listing_review_row. The overloads without
 * a component pass DataBindingUtil's default component.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ReviewViewModel;

public abstract class ListingReviewRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout buttonFlag;

  @NonNull
  public final LinearLayout buttonFlagged;

  @NonNull
  public final Button buttonMarkHelpful;

  @NonNull
  public final Button buttonMarkNotHelpful;

  @NonNull
  public final RecyclerView rvComments;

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
  public final LinearLayout thankYouForFeedbackContainer;

  @NonNull
  public final TextView txtAgo;

  @NonNull
  public final TextView txtDeleteReview;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHelpful;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  protected ReviewViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass tracks; the
   * views arrive already located, so this constructor only stores them.
   */
  protected ListingReviewRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, LinearLayout buttonFlag, LinearLayout buttonFlagged,
      Button buttonMarkHelpful, Button buttonMarkNotHelpful, RecyclerView rvComments, ImageView star1,
      ImageView star2, ImageView star3, ImageView star4, ImageView star5,
      LinearLayout thankYouForFeedbackContainer, TextView txtAgo, TextView txtDeleteReview,
      TextView txtDescription, TextView txtHelpful, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.buttonFlag = buttonFlag;
    this.buttonFlagged = buttonFlagged;
    this.buttonMarkHelpful = buttonMarkHelpful;
    this.buttonMarkNotHelpful = buttonMarkNotHelpful;
    this.rvComments = rvComments;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.thankYouForFeedbackContainer = thankYouForFeedbackContainer;
    this.txtAgo = txtAgo;
    this.txtDeleteReview = txtDeleteReview;
    this.txtDescription = txtDescription;
    this.txtHelpful = txtHelpful;
    this.txtTitle = txtTitle;
  }

  /**
   * Implementations must store the model in mViewModel, since getViewModel returns that field.
   */
  public abstract void setViewModel(@Nullable ReviewViewModel viewModel);

  @Nullable
  public ReviewViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  @NonNull
  public static ListingReviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout into root, attaching it when attachToRoot is true, and returns the
    // binding tied to the new view.
    return ViewDataBinding.<ListingReviewRowBinding>inflateInternal(inflater, R.layout.listing_review_row, root, attachToRoot, component);
  }

  @NonNull
  public static ListingReviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListingReviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null root and no attaching, so
    // the new view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingReviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListingReviewRowBinding>inflateInternal(inflater, R.layout.listing_review_row, null, false, component);
  }

  /**
   * Uses the default component; the view is expected to be the root of a listing_review_row
   * layout.
   */
  public static ListingReviewRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingReviewRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view's layout is of this type.
    return (ListingReviewRowBinding)bind(component, view, R.layout.listing_review_row);
  }
}
