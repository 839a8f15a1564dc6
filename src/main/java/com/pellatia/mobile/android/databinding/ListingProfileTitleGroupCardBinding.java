/*
 * Gives callers typed access to the layout listing_profile_title_group_card, either by inflating
 * it or by wrapping a view that is already inflated, and holds a bindable title string that a
 * subclass turns into view updates. The public inflate overloads and the one-argument bind supply
 * the default binding component. They forward to deprecated overloads that take the component
 * explicitly. Those overloads hand the layout id to ViewDataBinding's inflateInternal or bind and
 * cast the result to this type.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

/**
 * Databinding for layout/listing_profile_title_group_card.xml.
 */
public abstract class ListingProfileTitleGroupCardBinding extends ViewDataBinding {
  @NonNull
  public static ListingProfileTitleGroupCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListingProfileTitleGroupCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingProfileTitleGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and is never attached, so the caller must add the
    // returned binding's root view to a container.
    return (ListingProfileTitleGroupCardBinding)inflateInternal(inflater,
        R.layout.listing_profile_title_group_card, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ListingProfileTitleGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListingProfileTitleGroupCardBinding)inflateInternal(inflater,
        R.layout.listing_profile_title_group_card, root, attachToRoot, component);
  }

  /**
   * Abstract so that the subclass can both store the value and mark its views for a rebind in one
   * call.
   */
  public abstract void setTitle(@Nullable String title);

  @Bindable
  protected String mTitle;

  protected ListingProfileTitleGroupCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  public static ListingProfileTitleGroupCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type for the given view.
    return (ListingProfileTitleGroupCardBinding)bind(component, view, R.layout.listing_profile_title_group_card);
  }

  public static ListingProfileTitleGroupCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }
}
