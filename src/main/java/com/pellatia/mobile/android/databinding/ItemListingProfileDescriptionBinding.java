/*
 * Declares the binding type for the description item, holding the description text view and a
 * bindable description view model. It offers static factories that inflate or bind the item
 * layout, and leaves setViewModel to a subclass. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads do the actual
 * inflate or bind against R.layout.item_listing_profile_description.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyDescriptionViewModel;

public abstract class ItemListingProfileDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView txtDesc;

  /**
   * Stored by the subclass's setViewModel and returned as is by getViewModel; null until set.
   */
  @Bindable
  protected PropertyDescriptionViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected ItemListingProfileDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView txtDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtDesc = txtDesc;
  }

  public abstract void setViewModel(@Nullable PropertyDescriptionViewModel viewModel);

  @Nullable
  public PropertyDescriptionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemListingProfileDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent the view
    // is attached to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListingProfileDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was already inflated elsewhere, using the default component.
   */
  public static ItemListingProfileDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListingProfileDescriptionBinding>inflateInternal(inflater, R.layout.item_listing_profile_description, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemListingProfileDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the root view itself.
    return ViewDataBinding.<ItemListingProfileDescriptionBinding>inflateInternal(inflater, R.layout.item_listing_profile_description, null, false, component);
  }

  @Deprecated
  public static ItemListingProfileDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the description layout.
    return (ItemListingProfileDescriptionBinding)bind(component, view, R.layout.item_listing_profile_description);
  }
}
