/*
 * Exposes the views of the fragment_listing_reviews layout through the data binding library. These
 * are a RecyclerView, a TextView, a spinner with a text label, a floating action button, a
 * constraint Barrier, and a CardView and ImageView that may be absent. Overloads without a
 * component fill in DataBindingUtil's default one. Every overload passes the layout id to
 * ViewDataBinding, which creates the concrete binding and supplies the views for these fields.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentListingReviewsBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  /**
   * cardView and headerImage are the only nullable fields here, so callers must check both before
   * use.
   */
  @Nullable
  public final CardView cardView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final FloatingActionButton fabWriteReview;

  @Nullable
  public final ImageView headerImage;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatSpinner spinnerSortBy;

  @NonNull
  public final MaterialTextView tvSortBy;

  /**
   * Stores the views it is given unchanged. _localFieldCount is passed through to ViewDataBinding,
   * which uses it to size its tracking of observed fields.
   */
  protected FragmentListingReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, CardView cardView, TextView empty, FloatingActionButton fabWriteReview,
      ImageView headerImage, RecyclerView recycler, AppCompatSpinner spinnerSortBy,
      MaterialTextView tvSortBy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.cardView = cardView;
    this.empty = empty;
    this.fabWriteReview = fabWriteReview;
    this.headerImage = headerImage;
    this.recycler = recycler;
    this.spinnerSortBy = spinnerSortBy;
    this.tvSortBy = tvSortBy;
  }

  @NonNull
  public static FragmentListingReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentListingReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root through so the inflated layout gets layout params from it. When attachToRoot is
    // true, the inflation also adds the layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListingReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListingReviewsBinding>inflateInternal(inflater, R.layout.fragment_listing_reviews, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentListingReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentListingReviewsBinding>inflateInternal(inflater, R.layout.fragment_listing_reviews, null, false, component);
  }

  public static FragmentListingReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListingReviewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's ViewDataBinding result to this type for the fragment_listing_reviews
    // layout id.
    return (FragmentListingReviewsBinding)bind(component, view, R.layout.fragment_listing_reviews);
  }
}
