/*
 * Binds the unit details screen to a UnitDetailBindingViewModel and exposes its views as final
 * fields. These include the empty-state and details containers, a ComposeView, a progress bar, a
 * RecyclerView, a LinearLayout named scroll, and the price and title text views. The view fields
 * are set once in the constructor, and the model sits in a bindable field behind getViewModel. The
 * static inflate and bind helpers hand R.layout.fragment_unit_details to ViewDataBinding. When no
 * component is given, they use DataBindingUtil's default one.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailBindingViewModel;

@SuppressWarnings("unchecked")
public abstract class FragmentUnitDetailsBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clUnitDetailEmpty;

  @NonNull
  public final ConstraintLayout clUnitDetails;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView ivTriangleWarning;

  @NonNull
  public final ImageView ivUnitDetailBottomSheetBar;

  @NonNull
  public final ProgressBar pbUnitDetail;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlUnitDetailContainer;

  @NonNull
  public final LinearLayout scroll;

  @NonNull
  public final AppCompatTextView tvPlusFees;

  @NonNull
  public final AppCompatTextView tvTotalMonthlyPrice;

  @NonNull
  public final TextView tvUnitDetailSecondSubtitle;

  @NonNull
  public final TextView tvUnitDetailSubTitle;

  @NonNull
  public final TextView tvUnitDetailTitle;

  /**
   * Stays null until a model is set, so getViewModel may return null.
   */
  @Bindable
  protected UnitDetailBindingViewModel mViewModel;

  /**
   * Only stores the views. Several parameters share a type: two ConstraintLayouts, two ImageViews,
   * two AppCompatTextViews and three TextViews. A caller that swaps two of them still compiles but
   * wires the wrong view to the field.
   */
  protected FragmentUnitDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clUnitDetailEmpty, ConstraintLayout clUnitDetails, ComposeView composeView,
      ImageView ivTriangleWarning, ImageView ivUnitDetailBottomSheetBar, ProgressBar pbUnitDetail,
      RecyclerView recycler, RelativeLayout rlUnitDetailContainer, LinearLayout scroll,
      AppCompatTextView tvPlusFees, AppCompatTextView tvTotalMonthlyPrice,
      TextView tvUnitDetailSecondSubtitle, TextView tvUnitDetailSubTitle,
      TextView tvUnitDetailTitle) {
    // _localFieldCount sizes the base class's table of observed fields before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clUnitDetailEmpty = clUnitDetailEmpty;
    this.clUnitDetails = clUnitDetails;
    this.composeView = composeView;
    this.ivTriangleWarning = ivTriangleWarning;
    this.ivUnitDetailBottomSheetBar = ivUnitDetailBottomSheetBar;
    this.pbUnitDetail = pbUnitDetail;
    this.recycler = recycler;
    this.rlUnitDetailContainer = rlUnitDetailContainer;
    this.scroll = scroll;
    this.tvPlusFees = tvPlusFees;
    this.tvTotalMonthlyPrice = tvTotalMonthlyPrice;
    this.tvUnitDetailSecondSubtitle = tvUnitDetailSecondSubtitle;
    this.tvUnitDetailSubTitle = tvUnitDetailSubTitle;
    this.tvUnitDetailTitle = tvUnitDetailTitle;
  }

  /**
   * Abstract here; the subclass decides how the model is stored, observed and rebound.
   */
  public abstract void setViewModel(@Nullable UnitDetailBindingViewModel viewModel);

  @Nullable
  public UnitDetailBindingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUnitDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true and a non-null root, the inflated layout
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUnitDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentUnitDetailsBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnitDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the details layout by resource id and returns its binding. root may
    // be null.
    return ViewDataBinding.<FragmentUnitDetailsBinding>inflateInternal(inflater, R.layout.fragment_unit_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUnitDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUnitDetailsBinding>inflateInternal(inflater, R.layout.fragment_unit_details, null, false, component);
  }

  @Deprecated
  public static FragmentUnitDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.fragment_unit_details.
    return (FragmentUnitDetailsBinding)bind(component, view, R.layout.fragment_unit_details);
  }
}
