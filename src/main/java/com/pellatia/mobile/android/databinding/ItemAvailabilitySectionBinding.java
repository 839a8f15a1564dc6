/*
 * Declares the view handles and the view-model slot for the availability section layout, which
 * holds a toggle button and a RecyclerView. Static factories either inflate
 * item_availability_section or attach to an existing view. Callers get an instance through inflate
 * or bind and supply the model with setViewModel, which a concrete subclass implements;
 * getViewModel returns the last model stored.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilitySectionViewModel;

public abstract class ItemAvailabilitySectionBinding extends ViewDataBinding {
  @NonNull
  public final ToggleButton buttonToggleAvailability;

  @NonNull
  public final RecyclerView rentalItemRecycler;

  /**
   * Current section model; it stays null until a subclass's setViewModel stores one.
   */
  @Bindable
  protected ItemAvailabilitySectionViewModel mViewModel;

  /**
   * Takes the toggle button and recycler found in the inflated layout; both fields are final,
   * tying the binding to that one view tree.
   */
  protected ItemAvailabilitySectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToggleButton buttonToggleAvailability,
      RecyclerView rentalItemRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonToggleAvailability = buttonToggleAvailability;
    this.rentalItemRecycler = rentalItemRecycler;
  }

  public abstract void setViewModel(@Nullable ItemAvailabilitySectionViewModel viewModel);

  @Nullable
  public ItemAvailabilitySectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAvailabilitySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the section is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAvailabilitySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAvailabilitySectionBinding>inflateInternal(inflater, R.layout.item_availability_section, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAvailabilitySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and never attaches, so the caller adds the returned root view where it
   * is needed.
   */
  @NonNull
  @Deprecated
  public static ItemAvailabilitySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAvailabilitySectionBinding>inflateInternal(inflater, R.layout.item_availability_section, null, false, component);
  }

  /**
   * Binds to a root view already inflated from item_availability_section, using the default
   * component.
   */
  public static ItemAvailabilitySectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAvailabilitySectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAvailabilitySectionBinding)bind(component, view, R.layout.item_availability_section);
  }
}
