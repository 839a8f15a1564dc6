/*
 * Declares the binding for the listing_profile_management_company layout: a company-name text
 * view, a website-title text view and one bindable ManagementCompanyViewModel. setViewModel is
 * abstract and left to a subclass, and getViewModel returns the last model set, or null. The
 * static inflate and bind overloads route through ViewDataBinding and use the default binding
 * component when none is given.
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
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ManagementCompanyViewModel;

public abstract class ListingProfileManagementCompanyBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textViewPropertyWebsiteTitle;

  /**
   * Null until set. With a null model the concrete subclass hides the logo, the button and the
   * website title and clears the company name.
   */
  @Bindable
  protected ManagementCompanyViewModel mViewModel;

  /**
   * The management-company subclass passes 1 here, for the observer slot that holds the view
   * model.
   */
  protected ListingProfileManagementCompanyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView text, TextView textViewPropertyWebsiteTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.textViewPropertyWebsiteTitle = textViewPropertyWebsiteTitle;
  }

  public abstract void setViewModel(@Nullable ManagementCompanyViewModel viewModel);

  @Nullable
  public ManagementCompanyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListingProfileManagementCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListingProfileManagementCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingProfileManagementCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListingProfileManagementCompanyBinding>inflateInternal(inflater, R.layout.listing_profile_management_company, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ListingProfileManagementCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListingProfileManagementCompanyBinding>inflateInternal(inflater, R.layout.listing_profile_management_company, root, attachToRoot, component);
  }

  public static ListingProfileManagementCompanyBinding bind(@NonNull View view) {
    // The view should come from listing_profile_management_company, because that layout id decides
    // which binding is built and then cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingProfileManagementCompanyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListingProfileManagementCompanyBinding)bind(component, view, R.layout.listing_profile_management_company);
  }
}
