/*
 * Gives typed access to the layout listing_property_stats: two Guidelines, five TextViews and one
 * plain View. It holds a single PropertyStatsBindingViewModel rather than separate strings. The
 * view model is set through the abstract setPropertyStats and read back through getPropertyStats.
 * Callers get an instance from inflate or bind. The short overloads supply the default component
 * and forward to the deprecated ones. Those pass the layout id to ViewDataBinding and cast the
 * result.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyStatsBindingViewModel;

/**
 * Databinding for the listing_property_stats.xml file.
 */
public abstract class ListingPropertyStatsBinding extends ViewDataBinding {
  @NonNull
  public static ListingPropertyStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListingPropertyStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingPropertyStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the caller must add the returned root to a container.
    return (ListingPropertyStatsBinding)inflateInternal(inflater, R.layout.listing_property_stats,
        null, false, component);
  }

  @Deprecated
  @NonNull
  public static ListingPropertyStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListingPropertyStatsBinding)inflateInternal(inflater, R.layout.listing_property_stats,
        root, attachToRoot, component);
  }

  /**
   * A subclass decides how the view model reaches the views; the annotation allows null.
   */
  public abstract void setPropertyStats(@Nullable PropertyStatsBindingViewModel propertyStats);

  @Bindable
  protected PropertyStatsBindingViewModel mPropertyStats;

  @NonNull
  public final Guideline Guideline1;

  @NonNull
  public final Guideline Guideline2;

  @NonNull
  public final TextView ldpMonthlyRent;

  @NonNull
  public final TextView tvBedRange;

  @NonNull
  public final TextView tvLabelBath;

  @NonNull
  public final TextView tvLabelBeds;

  @NonNull
  public final TextView tvLabelRent;

  @NonNull
  public final View viewSeparatorBeds;

  protected ListingPropertyStatsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline Guideline1, Guideline Guideline2, TextView ldpMonthlyRent,
      TextView tvBedRange, TextView tvLabelBath, TextView tvLabelBeds, TextView tvLabelRent,
      View viewSeparatorBeds) {
    // The eight view handles are final and assigned once here, in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.Guideline1 = Guideline1;
    this.Guideline2 = Guideline2;
    this.ldpMonthlyRent = ldpMonthlyRent;
    this.tvBedRange = tvBedRange;
    this.tvLabelBath = tvLabelBath;
    this.tvLabelBeds = tvLabelBeds;
    this.tvLabelRent = tvLabelRent;
    this.viewSeparatorBeds = viewSeparatorBeds;
  }

  @Deprecated
  public static ListingPropertyStatsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view of this layout that is already inflated; the cast relies on the layout id
    // resolving to this binding type.
    return (ListingPropertyStatsBinding)bind(component, view, R.layout.listing_property_stats);
  }

  public static ListingPropertyStatsBinding bind(@NonNull View view) {
    // Default-component shortcut for the deprecated bind above.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public PropertyStatsBindingViewModel getPropertyStats() {
    return mPropertyStats;
  }
}
