/*
 * Exposes the similar-listings layout's RecyclerView as a public field and supplies static
 * factories that inflate R.layout.listing_profile_similar_listings or bind an existing view of it
 * as this type. The subclass passes the RecyclerView in through the protected constructor. Factory
 * overloads without a component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;

/**
 * Data binding base for R.layout.listing_profile_similar_listings. The data binding library creates the concrete
 * subclass.
 */
public abstract class ListingProfileSimilarListingsBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so it refers to the same view for the life of the
   * binding.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * The RecyclerView arrives already cast from the array the library maps from the view tree.
   */
  protected ListingProfileSimilarListingsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
  }

  @NonNull
  public static ListingProfileSimilarListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingProfileSimilarListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListingProfileSimilarListingsBinding>inflateInternal(inflater, R.layout.listing_profile_similar_listings, root, attachToRoot, component);
  }

  @NonNull
  public static ListingProfileSimilarListingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingProfileSimilarListingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates an unattached root with no parent layout params.
    return ViewDataBinding.<ListingProfileSimilarListingsBinding>inflateInternal(inflater, R.layout.listing_profile_similar_listings, null, false, component);
  }

  public static ListingProfileSimilarListingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingProfileSimilarListingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's result for this layout id to this type.
    return (ListingProfileSimilarListingsBinding)bind(component, view, R.layout.listing_profile_similar_listings);
  }
}
