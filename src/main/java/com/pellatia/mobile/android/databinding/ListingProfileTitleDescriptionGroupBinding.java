/*
 * Declares the two TextViews and the two string variables, desc and title, for this layout's
 * binding, along with the static inflate and bind entry points. The entry points pass the default
 * DataBindingComponent to ViewDataBinding.inflateInternal or bind, which build the concrete
 * subclass. The setters are abstract so the subclass can mark its dirty bits and schedule a
 * rebind. The getters just return the last stored value.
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

/**
 * Data binding base for R.layout.listing_profile_title_description_group. The data binding library creates the concrete
 * subclass.
 */
public abstract class ListingProfileTitleDescriptionGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtDescription;

  @Bindable
  protected String mDesc;

  @Bindable
  protected String mTitle;

  /**
   * The views arrive already resolved from the subclass's bindings array; _localFieldCount is the
   * number of observable fields the subclass tracks.
   */
  protected ListingProfileTitleDescriptionGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, TextView txtDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.txtDescription = txtDescription;
  }

  public abstract void setDesc(@Nullable String desc);

  @Nullable
  public String getDesc() {
    return mDesc;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ListingProfileTitleDescriptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default component, which is null when none has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingProfileTitleDescriptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<ListingProfileTitleDescriptionGroupBinding>inflateInternal(inflater, R.layout.listing_profile_title_description_group, root, attachToRoot, component);
  }

  @NonNull
  public static ListingProfileTitleDescriptionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingProfileTitleDescriptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ListingProfileTitleDescriptionGroupBinding>inflateInternal(inflater, R.layout.listing_profile_title_description_group, null, false, component);
  }

  public static ListingProfileTitleDescriptionGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingProfileTitleDescriptionGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from listing_profile_title_description_group,
    // because the lookup goes by the view's layout tag.
    return (ListingProfileTitleDescriptionGroupBinding)bind(component, view, R.layout.listing_profile_title_description_group);
  }
}
