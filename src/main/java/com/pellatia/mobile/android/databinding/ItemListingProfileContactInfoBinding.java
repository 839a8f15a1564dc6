/*
 * Declares the typed binding for the listing's contact-info item. It exposes five views and eight
 * bindable inputs: title, phone and contact-info strings, a Boolean email, a primitive
 * showScamsWarning, a Vendor, a ContactInfoViewModel as event handler, and that class's Presenter.
 * Each input has an abstract setter, implemented by the subclass, and a getter that returns the
 * stored field. The static inflate and bind overloads default the component through
 * DataBindingUtil.getDefaultComponent() and use R.layout.item_listing_profile_contact_info.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ContactInfoViewModel;
import com.pellatia.shared.models.listing.Vendor;

public abstract class ItemListingProfileContactInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnRequestTour;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvContactProperty;

  @NonNull
  public final TextView tvViewWebsite;

  @NonNull
  public final View viewRequestTourBackground;

  @Bindable
  protected String mContactInfo;

  /**
   * Boxed, so it can be null as well as true or false; getEmail returns null until setEmail is
   * called.
   */
  @Bindable
  protected Boolean mEmail;

  /**
   * The event handler is typed as the view model class itself, not as a separate handler
   * interface.
   */
  @Bindable
  protected ContactInfoViewModel mEventHandler;

  @Bindable
  protected String mPhone;

  @Bindable
  protected ContactInfoViewModel.Presenter mPresenter;

  /**
   * A primitive, so it reads false until setShowScamsWarning is called; it can never be null.
   */
  @Bindable
  protected boolean mShowScamsWarning;

  @Bindable
  protected String mTitle;

  @Bindable
  protected Vendor mVendor;

  /**
   * The view references arrive already resolved from the subclass and are fixed for the binding's
   * lifetime.
   */
  protected ItemListingProfileContactInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnRequestTour, TextView tvCall,
      TextView tvContactProperty, TextView tvViewWebsite, View viewRequestTourBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequestTour = btnRequestTour;
    this.tvCall = tvCall;
    this.tvContactProperty = tvContactProperty;
    this.tvViewWebsite = tvViewWebsite;
    this.viewRequestTourBackground = viewRequestTourBackground;
  }

  public abstract void setContactInfo(@Nullable String contactInfo);

  @Nullable
  public String getContactInfo() {
    return mContactInfo;
  }

  public abstract void setEmail(@Nullable Boolean email);

  @Nullable
  public Boolean getEmail() {
    return mEmail;
  }

  public abstract void setEventHandler(@Nullable ContactInfoViewModel eventHandler);

  @Nullable
  public ContactInfoViewModel getEventHandler() {
    return mEventHandler;
  }

  public abstract void setPhone(@Nullable String phone);

  @Nullable
  public String getPhone() {
    return mPhone;
  }

  public abstract void setPresenter(@Nullable ContactInfoViewModel.Presenter presenter);

  @Nullable
  public ContactInfoViewModel.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Takes a primitive boolean, unlike setEmail, so callers cannot clear it to null.
   */
  public abstract void setShowScamsWarning(boolean showScamsWarning);

  public boolean getShowScamsWarning() {
    return mShowScamsWarning;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setVendor(@Nullable Vendor vendor);

  @Nullable
  public Vendor getVendor() {
    return mVendor;
  }

  @NonNull
  public static ItemListingProfileContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListingProfileContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListingProfileContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the item is added to root; otherwise root, if given, only supplies
    // layout parameters.
    return ViewDataBinding.<ItemListingProfileContactInfoBinding>inflateInternal(inflater, R.layout.item_listing_profile_contact_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemListingProfileContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the item is created detached, without parent layout parameters.
    return ViewDataBinding.<ItemListingProfileContactInfoBinding>inflateInternal(inflater, R.layout.item_listing_profile_contact_info, null, false, component);
  }

  public static ItemListingProfileContactInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListingProfileContactInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from R.layout.item_listing_profile_contact_info for the cast to this type
    // to hold.
    return (ItemListingProfileContactInfoBinding)bind(component, view, R.layout.item_listing_profile_contact_info);
  }
}
