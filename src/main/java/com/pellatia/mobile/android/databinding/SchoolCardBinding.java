/*
 * Declares the data binding type for the school_card layout and holds the SchoolViewModel it
 * displays. Concrete subclasses supply setViewModel, so setting the model and refreshing the views
 * happen there. The static bind and inflate overloads all resolve to ViewDataBinding's bind or
 * inflateInternal with R.layout.school_card. The overloads without a component argument pass
 * DataBindingUtil's default component. The returned object is cast to this type.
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
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.SchoolViewModel;

public abstract class SchoolCardBinding extends ViewDataBinding {
  @Bindable
  protected SchoolViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding, which uses it to size its tracking of
   * observable fields used in the layout's expressions.
   */
  protected SchoolCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SchoolViewModel viewModel);

  @Nullable
  public SchoolViewModel getViewModel() {
    return mViewModel;
  }

  public static SchoolCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SchoolCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to use for the view. The cast holds
    // only when the view was inflated from school_card.
    return (SchoolCardBinding)bind(component, view, R.layout.school_card);
  }

  @NonNull
  public static SchoolCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SchoolCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates school_card and creates its binding in one step. root and
    // attachToRoot follow LayoutInflater's meaning, so with attachToRoot true the row is added to
    // root.
    return (SchoolCardBinding)inflateInternal(inflater, R.layout.school_card, root, attachToRoot, component);
  }

  @NonNull
  public static SchoolCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SchoolCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the overload above with no parent and no attaching. The view comes back
    // detached and without params from a parent.
    return (SchoolCardBinding)inflateInternal(inflater, R.layout.school_card, null, false, component);
  }
}
