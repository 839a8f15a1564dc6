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

/**
 * Binding for a titled block of the listing profile; the variables title and desc set the texts of its two TextViews.
 */
public abstract class ListingProfileTitleDescriptionGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtDescription;


  protected ListingProfileTitleDescriptionGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      TextView txtDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.txtDescription = txtDescription;
  }

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDesc;

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDesc(@Nullable String desc);

  @Nullable
  public String getDesc() {
    return mDesc;
  }


  @NonNull
  public static ListingProfileTitleDescriptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListingProfileTitleDescriptionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingProfileTitleDescriptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListingProfileTitleDescriptionGroupBinding>inflateInternal(inflater, R.layout.listing_profile_title_description_group, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListingProfileTitleDescriptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListingProfileTitleDescriptionGroupBinding>inflateInternal(inflater, R.layout.listing_profile_title_description_group, null, false, component);
  }

  public static ListingProfileTitleDescriptionGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingProfileTitleDescriptionGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListingProfileTitleDescriptionGroupBinding)bind(component, view, R.layout.listing_profile_title_description_group);
  }
}
