/*
 * Declares the typed handle for the office-hours list row: two TextView references for the day and
 * the time, plus a nullable OfficeHoursItemViewModel slot. Callers get an instance from inflate or
 * bind, each of which resolves item_listing_profile_office_hours_list_item with a binding
 * component. They then hand the row's model to setViewModel, whose body the concrete subclass
 * supplies.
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
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursItemViewModel;

/**
 * Data binding base for R.layout.item_listing_profile_office_hours_list_item. The data binding library creates the concrete
 * subclass.
 */
public abstract class ItemListingProfileOfficeHoursListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDayOfWeek;

  @NonNull
  public final TextView tvTime;

  /**
   * Holds the last model passed to setViewModel, as the subclass setter writes it. getViewModel
   * returns it unchanged, so it is null until a model is set.
   */
  @Bindable
  protected OfficeHoursItemViewModel mViewModel;

  /**
   * Receives the two text views already found in the inflated layout. _localFieldCount tells the
   * base class how many observable slots the subclass will register.
   */
  protected ItemListingProfileOfficeHoursListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDayOfWeek, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDayOfWeek = tvDayOfWeek;
    this.tvTime = tvTime;
  }

  public abstract void setViewModel(@Nullable OfficeHoursItemViewModel viewModel);

  @Nullable
  public OfficeHoursItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemListingProfileOfficeHoursListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component held by DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileOfficeHoursListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListingProfileOfficeHoursListItemBinding>inflateInternal(inflater, R.layout.item_listing_profile_office_hours_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListingProfileOfficeHoursListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileOfficeHoursListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is inflated detached and its layout
    // parameters are not resolved against any container.
    return ViewDataBinding.<ItemListingProfileOfficeHoursListItemBinding>inflateInternal(inflater, R.layout.item_listing_profile_office_hours_list_item, null, false, component);
  }

  public static ItemListingProfileOfficeHoursListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListingProfileOfficeHoursListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the layout id passed here; a view from
    // another layout would not yield this binding type.
    return (ItemListingProfileOfficeHoursListItemBinding)bind(component, view, R.layout.item_listing_profile_office_hours_list_item);
  }
}
