/*
 * Abstract binding for the office hours layout. It exposes the contact and tour Buttons, a
 * RecyclerView and a today TextView, and holds an OfficeHoursViewModel for a subclass to bind. The
 * inflate methods create R.layout.item_listing_profile_office_hours through
 * ViewDataBinding.inflateInternal. The bind methods wrap a view that is already inflated. Each
 * overload without a component argument forwards DataBindingUtil's default component to its
 * deprecated twin.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursViewModel;

/**
 * Data binding base for R.layout.item_listing_profile_office_hours. The data binding library creates the concrete
 * subclass.
 */
public abstract class ItemListingProfileOfficeHoursBinding extends ViewDataBinding {
  /**
   * Exposed so a subclass can attach the contact click handling.
   */
  @NonNull
  public final Button btnContact;

  /**
   * Exposed for the tour click handling.
   */
  @NonNull
  public final Button btnTour;

  /**
   * Receives the model's adapter and decoration in a subclass.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Shows the model's text for today once bound.
   */
  @NonNull
  public final TextView tvToday;

  /**
   * A bindable property, set only through setViewModel and returned as is by getViewModel.
   */
  @Bindable
  protected OfficeHoursViewModel mViewModel;

  /**
   * All four views arrive already looked up, and _localFieldCount sizes the observable slots.
   */
  protected ItemListingProfileOfficeHoursBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnContact, Button btnTour, RecyclerView recycler, TextView tvToday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContact = btnContact;
    this.btnTour = btnTour;
    this.recycler = recycler;
    this.tvToday = tvToday;
  }

  /**
   * Implementations store the model, mark it dirty and may register it for change notices.
   */
  public abstract void setViewModel(@Nullable OfficeHoursViewModel viewModel);

  @Nullable
  public OfficeHoursViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemListingProfileOfficeHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root. With false, root supplies only layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileOfficeHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the binding class for the office hours layout id through the given component.
    return ViewDataBinding.<ItemListingProfileOfficeHoursBinding>inflateInternal(inflater, R.layout.item_listing_profile_office_hours, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListingProfileOfficeHoursBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a binding with no parent and nothing attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileOfficeHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false give a standalone view with no parent layout parameters.
    return ViewDataBinding.<ItemListingProfileOfficeHoursBinding>inflateInternal(inflater, R.layout.item_listing_profile_office_hours, null, false, component);
  }

  public static ItemListingProfileOfficeHoursBinding bind(@NonNull View view) {
    // Uses the default component to wrap an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListingProfileOfficeHoursBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view built from the office hours layout.
    return (ItemListingProfileOfficeHoursBinding)bind(component, view, R.layout.item_listing_profile_office_hours);
  }
}
