/*
 * Provides typed handles to the layout listing_profile_view_name_description: one ImageView and
 * three TextViews. It also stores three nullable strings, description, header and title, whose
 * setters are left abstract for a subclass to turn into view updates. Callers obtain instances
 * from the static inflate and bind helpers. The overloads without a component supply the default
 * component and forward to the deprecated ones. Those hand the layout id to ViewDataBinding and
 * cast the result to this type.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

/**
 * Databinding for layout/listing_profile_view_name_description.xml.
 */
public abstract class ListingProfileViewNameDescriptionBinding extends ViewDataBinding {
  @NonNull
  public static ListingProfileViewNameDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListingProfileViewNameDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingProfileViewNameDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached, so the caller is responsible for adding the root to a parent.
    return (ListingProfileViewNameDescriptionBinding)inflateInternal(inflater,
        R.layout.listing_profile_view_name_description, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ListingProfileViewNameDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListingProfileViewNameDescriptionBinding)inflateInternal(inflater,
        R.layout.listing_profile_view_name_description, root, attachToRoot, component);
  }

  public abstract void setDescription(@Nullable String description);

  public abstract void setHeader(@Nullable String header);

  /**
   * The subclass writes title into txtName, not into a view named after it.
   */
  public abstract void setTitle(@Nullable String title);

  @Bindable
  protected String mDescription;

  @Bindable
  protected String mHeader;

  @Bindable
  protected String mTitle;

  @NonNull
  public final ImageView ivRentSpecial;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtName;

  protected ListingProfileViewNameDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivRentSpecial, TextView txtDescription, TextView txtHeader,
      TextView txtName) {
    // View handles are fixed at construction, in the order ImageView, txtDescription, txtHeader,
    // txtName.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRentSpecial = ivRentSpecial;
    this.txtDescription = txtDescription;
    this.txtHeader = txtHeader;
    this.txtName = txtName;
  }

  @Deprecated
  public static ListingProfileViewNameDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type for the given view.
    return (ListingProfileViewNameDescriptionBinding)bind(component, view, R.layout.listing_profile_view_name_description);
  }

  public static ListingProfileViewNameDescriptionBinding bind(@NonNull View view) {
    // Default-component shortcut for wrapping a view of this layout that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @Nullable
  public String getHeader() {
    return mHeader;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }
}
