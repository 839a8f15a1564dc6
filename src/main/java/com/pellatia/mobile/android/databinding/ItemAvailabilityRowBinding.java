/*
 * Declares the typed view handles and the view-model slot for the availability row layout, along
 * with static factories that inflate item_availability_row or attach to an existing view. Callers
 * get an instance through inflate or bind, then call setViewModel. The concrete subclass turns the
 * model's values into text, visibility and click handlers. getViewModel returns whatever was last
 * stored in mViewModel, which only subclasses assign.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilityRowViewModel;

public abstract class ItemAvailabilityRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBullet;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvAvailabilities;

  @NonNull
  public final TextView tvBath;

  @NonNull
  public final TextView tvBeds;

  @NonNull
  public final TextView tvRent;

  @NonNull
  public final TextView tvRequestToApply;

  @NonNull
  public final TextView tvSqft;

  @NonNull
  public final TextView tvViewUnitDetails;

  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final View viewApplyBackground;

  @NonNull
  public final View viewRequestToApplyBackground;

  @Bindable
  protected ItemAvailabilityRowViewModel mViewModel;

  /**
   * Receives each view already located in the inflated layout, and the final fields tie this
   * binding to that one view tree for its whole life. _localFieldCount tells the base class how
   * many observable fields subclasses may register.
   */
  protected ItemAvailabilityRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBullet, TextView tvApply, TextView tvAvailabilities, TextView tvBath,
      TextView tvBeds, TextView tvRent, TextView tvRequestToApply, TextView tvSqft,
      TextView tvViewUnitDetails, Guideline verticalGuideline, View viewApplyBackground,
      View viewRequestToApplyBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBullet = ivBullet;
    this.tvApply = tvApply;
    this.tvAvailabilities = tvAvailabilities;
    this.tvBath = tvBath;
    this.tvBeds = tvBeds;
    this.tvRent = tvRent;
    this.tvRequestToApply = tvRequestToApply;
    this.tvSqft = tvSqft;
    this.tvViewUnitDetails = tvViewUnitDetails;
    this.verticalGuideline = verticalGuideline;
    this.viewApplyBackground = viewApplyBackground;
    this.viewRequestToApplyBackground = viewRequestToApplyBackground;
  }

  public abstract void setViewModel(@Nullable ItemAvailabilityRowViewModel viewModel);

  @Nullable
  public ItemAvailabilityRowViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true the row is added to root; otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static ItemAvailabilityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAvailabilityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAvailabilityRowBinding>inflateInternal(inflater, R.layout.item_availability_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ItemAvailabilityRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAvailabilityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAvailabilityRowBinding>inflateInternal(inflater, R.layout.item_availability_row, null, false, component);
  }

  /**
   * Wraps a root view already inflated from item_availability_row instead of inflating a new one,
   * using the default component.
   */
  public static ItemAvailabilityRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAvailabilityRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAvailabilityRowBinding)bind(component, view, R.layout.item_availability_row);
  }
}
