/*
 * Holds typed references to the twenty-one view fields of the review listing row layout, and
 * creates an instance either by inflating that layout or by binding a view that was already
 * inflated. Each inflate and bind overload without a component argument forwards to the matching
 * overload with DataBindingUtil's default component. That overload passes
 * R.layout.review_listing_row to ViewDataBinding's inflateInternal or bind and casts the result to
 * this type. The constructor receives every view already looked up, so the concrete subclass does
 * the lookup and passes the views in.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;

/**
 * Abstract, so callers get a subclass instance from the factory methods below; every view field is
 * final and is set once in the constructor.
 */
public abstract class ReviewListingRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final AppCompatButton buttonDeleteReview;

  @NonNull
  public final ImageButton buttonFlag;

  @NonNull
  public final ImageButton buttonFlagged;

  @NonNull
  public final ImageButton buttonHelpful;

  @NonNull
  public final AppCompatButton buttonReadMore;

  @NonNull
  public final LinearLayout containerStars;

  @NonNull
  public final TextView hasPropertyManager;

  @NonNull
  public final TextView reviewDescription;

  @NonNull
  public final TextView reviewDescription2;

  @NonNull
  public final TextView reviewHelpfulCount;

  @NonNull
  public final TextView reviewHelpfulText;

  @NonNull
  public final TextView reviewTitle;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TextView showDate;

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
  public final TextView txtNothingThere;

  /**
   * Binds a view that was inflated from review_listing_row elsewhere, using the default component.
   */
  public static ReviewListingRowBinding bind(@NonNull View rootView) {
    return bind(rootView, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReviewListingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller is left to add
    // the row to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewListingRowBinding bind(@NonNull View rootView,
      @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding pick the binding that belongs to this layout for
    // rootView.
    return (ReviewListingRowBinding) bind(component, rootView, R.layout.review_listing_row);
  }

  @NonNull
  @Deprecated
  public static ReviewListingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding for the layout id it is given.
    return (ReviewListingRowBinding) inflateInternal(inflater, R.layout.review_listing_row, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewListingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewListingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false mirrors the parent-less inflate overload above.
    return (ReviewListingRowBinding) inflateInternal(inflater, R.layout.review_listing_row, null, false, component);
  }

  protected ReviewListingRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonContainer, AppCompatButton buttonDeleteReview,
      ImageButton buttonFlag, ImageButton buttonFlagged, ImageButton buttonHelpful,
      AppCompatButton buttonReadMore, LinearLayout containerStars, TextView hasPropertyManager,
      TextView reviewDescription, TextView reviewDescription2, TextView reviewHelpfulCount,
      TextView reviewHelpfulText, TextView reviewTitle, RecyclerView rvComments, TextView showDate,
      ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5,
      TextView txtNothingThere) {
    // super records the component, the root view and the number of observed local fields before
    // the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.buttonDeleteReview = buttonDeleteReview;
    this.buttonFlag = buttonFlag;
    this.buttonFlagged = buttonFlagged;
    this.buttonHelpful = buttonHelpful;
    this.buttonReadMore = buttonReadMore;
    this.containerStars = containerStars;
    this.hasPropertyManager = hasPropertyManager;
    this.reviewDescription = reviewDescription;
    this.reviewDescription2 = reviewDescription2;
    this.reviewHelpfulCount = reviewHelpfulCount;
    this.reviewHelpfulText = reviewHelpfulText;
    this.reviewTitle = reviewTitle;
    this.rvComments = rvComments;
    this.showDate = showDate;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.txtNothingThere = txtNothingThere;
  }
}
