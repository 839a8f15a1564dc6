/*
 * Declares the typed view fields of the commute screen layout and the static entry points that
 * create its binding: eight buttons, a search view inside a text input layout, a seek bar, a time
 * label and a guideline. Every inflate and bind overload ends in a ViewDataBinding call keyed by
 * R.layout.commute_fragment, which returns the concrete subclass registered for that layout. The
 * constructor is protected, so only that subclass assigns the fields. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), and the deprecated ones take the
 * component directly.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CommuteFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnBike;

  @NonNull
  public final AppCompatButton btnBus;

  @NonNull
  public final AppCompatButton btnCar;

  @NonNull
  public final AppCompatButton btnClear;

  @NonNull
  public final AppCompatButton btnNoTraffic;

  @NonNull
  public final AppCompatButton btnRushHour;

  @NonNull
  public final AppCompatButton btnViewResults;

  @NonNull
  public final AppCompatButton btnWalk;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SearchView search;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView txtTime;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which sizes its observed-field
   * tracking from it. The view arguments arrive in field order, so a subclass must list them in
   * that order or the casts and fields go wrong.
   */
  protected CommuteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnBike, AppCompatButton btnBus, AppCompatButton btnCar,
      AppCompatButton btnClear, AppCompatButton btnNoTraffic, AppCompatButton btnRushHour,
      AppCompatButton btnViewResults, AppCompatButton btnWalk, Guideline guideline,
      SearchView search, TextInputLayout searchInputLayout, AppCompatSeekBar seekBar,
      TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBike = btnBike;
    this.btnBus = btnBus;
    this.btnCar = btnCar;
    this.btnClear = btnClear;
    this.btnNoTraffic = btnNoTraffic;
    this.btnRushHour = btnRushHour;
    this.btnViewResults = btnViewResults;
    this.btnWalk = btnWalk;
    this.guideline = guideline;
    this.search = search;
    this.searchInputLayout = searchInputLayout;
    this.seekBar = seekBar;
    this.txtTime = txtTime;
  }

  @NonNull
  public static CommuteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommuteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommuteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent goes straight to inflateInternal, so any attaching happens inside the
    // inflater call rather than through a separate addView.
    return ViewDataBinding.<CommuteFragmentBinding>inflateInternal(inflater, R.layout.commute_fragment, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static CommuteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommuteFragmentBinding>inflateInternal(inflater, R.layout.commute_fragment, null, false, component);
  }

  public static CommuteFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommuteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view, and the cast
    // narrows that result to this type.
    return (CommuteFragmentBinding)bind(component, view, R.layout.commute_fragment);
  }
}
