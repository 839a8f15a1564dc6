/*
 * Declares the typed binding for the avoid-scam item layout: it holds five view references and a
 * bindable AvoidScamBindingViewModel, and offers static factories. The inflate and bind overloads
 * that take no component pass DataBindingUtil.getDefaultComponent() to the overloads that take
 * one. Those inflate R.layout.item_listing_profile_avaoid_scam through
 * ViewDataBinding.inflateInternal, or bind an already inflated view. The subclass implements
 * setViewModel and all view updates.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvoidScamBindingViewModel;

public abstract class ItemListingProfileAvaoidScamBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView avoidScamTitle;

  @NonNull
  public final ImageView ivAvoidScam;

  @NonNull
  public final AppCompatTextView tvLearnMore;

  @NonNull
  public final AppCompatTextView tvReportIssue;

  @NonNull
  public final View viewSeparator;

  @Bindable
  protected AvoidScamBindingViewModel mViewModel;

  /**
   * The subclass resolves the views and passes them in together with its local field count; each
   * field is set once here and never reassigned.
   */
  protected ItemListingProfileAvaoidScamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView avoidScamTitle, ImageView ivAvoidScam,
      AppCompatTextView tvLearnMore, AppCompatTextView tvReportIssue, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidScamTitle = avoidScamTitle;
    this.ivAvoidScam = ivAvoidScam;
    this.tvLearnMore = tvLearnMore;
    this.tvReportIssue = tvReportIssue;
    this.viewSeparator = viewSeparator;
  }

  /**
   * The implementation stores the value in mViewModel, which getViewModel then returns.
   */
  public abstract void setViewModel(@Nullable AvoidScamBindingViewModel viewModel);

  @Nullable
  public AvoidScamBindingViewModel getViewModel() {
    // Null until setViewModel has been called with a view model.
    return mViewModel;
  }

  @NonNull
  public static ItemListingProfileAvaoidScamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListingProfileAvaoidScamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListingProfileAvaoidScamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<ItemListingProfileAvaoidScamBinding>inflateInternal(inflater, R.layout.item_listing_profile_avaoid_scam, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemListingProfileAvaoidScamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ItemListingProfileAvaoidScamBinding>inflateInternal(inflater, R.layout.item_listing_profile_avaoid_scam, null, false, component);
  }

  public static ItemListingProfileAvaoidScamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListingProfileAvaoidScamBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from
    // R.layout.item_listing_profile_avaoid_scam.
    return (ItemListingProfileAvaoidScamBinding)bind(component, view, R.layout.item_listing_profile_avaoid_scam);
  }
}
