/*
 * Declares the binding type for the carousel description layout: four TextViews and four bindable
 * String values (a first line and three second-line parts). Subclasses implement the setters,
 * while the getters return the stored fields. The static inflate and bind factories all resolve to
 * R.layout.listing_media_carousel_description, and the variants without a component pass the
 * default one from DataBindingUtil.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public abstract class ListingMediaCarouselDescriptionBinding extends ViewDataBinding {
  /**
   * The view references are final and set once by the constructor from the mapped layout views.
   */
  @NonNull
  public final TextView txtFirstLine;

  @NonNull
  public final TextView txtSecondLineBedBath;

  @NonNull
  public final TextView txtSecondLineRentRange;

  @NonNull
  public final TextView txtSecondLineSquareFeet;

  /**
   * Holds the last value given to setFirstLine, and may be null. The other three fields work the
   * same way for their setters.
   */
  @Bindable
  protected String mFirstLine;

  @Bindable
  protected String mSecondLineBedBath;

  @Bindable
  protected String mSecondLineRentRange;

  @Bindable
  protected String mSecondLineSquareFeet;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves. The four TextViews
   * are stored as given.
   */
  protected ListingMediaCarouselDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView txtFirstLine, TextView txtSecondLineBedBath,
      TextView txtSecondLineRentRange, TextView txtSecondLineSquareFeet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtFirstLine = txtFirstLine;
    this.txtSecondLineBedBath = txtSecondLineBedBath;
    this.txtSecondLineRentRange = txtSecondLineRentRange;
    this.txtSecondLineSquareFeet = txtSecondLineSquareFeet;
  }

  /**
   * The implementation stores the value, marks its text for rebinding and schedules a pass.
   */
  public abstract void setFirstLine(@Nullable String firstLine);

  @Nullable
  public String getFirstLine() {
    return mFirstLine;
  }

  public abstract void setSecondLineBedBath(@Nullable String secondLineBedBath);

  @Nullable
  public String getSecondLineBedBath() {
    return mSecondLineBedBath;
  }

  public abstract void setSecondLineRentRange(@Nullable String secondLineRentRange);

  @Nullable
  public String getSecondLineRentRange() {
    return mSecondLineRentRange;
  }

  public abstract void setSecondLineSquareFeet(@Nullable String secondLineSquareFeet);

  @Nullable
  public String getSecondLineSquareFeet() {
    return mSecondLineSquareFeet;
  }

  @NonNull
  public static ListingMediaCarouselDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingMediaCarouselDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true, otherwise uses root only for layout
    // parameters, and returns the binding created for it.
    return ViewDataBinding.<ListingMediaCarouselDescriptionBinding>inflateInternal(inflater, R.layout.listing_media_carousel_description, root, attachToRoot, component);
  }

  @NonNull
  public static ListingMediaCarouselDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingMediaCarouselDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is not attached to any view group.
    return ViewDataBinding.<ListingMediaCarouselDescriptionBinding>inflateInternal(inflater, R.layout.listing_media_carousel_description, null, false, component);
  }

  public static ListingMediaCarouselDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingMediaCarouselDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view that was inflated from this layout, rather than inflating a new one.
    return (ListingMediaCarouselDescriptionBinding)bind(component, view, R.layout.listing_media_carousel_description);
  }
}
