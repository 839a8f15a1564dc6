/*
 * Gives typed access to the tv_title TextView and iv_expand ImageView of the
 * application_collapse_expand_row layout and holds one bindable ExpandCollapseViewModel. A
 * subclass implements setViewModel so that setting the model schedules a pass, which fills the
 * title and sends taps on the row to the model. The getter returns whatever was last set.
 * Instances come from the inflate overloads, which add the default DataBindingComponent before
 * inflating this layout, or from bind on an inflated root.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the application_collapse_expand_row layout. Show more / show less row: shows the view model's button title and passes taps to it.
 */
public abstract class ApplicationCollapseExpandRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * The binding pass never writes this image, so any change to it happens outside this class.
   */
  @NonNull
  public final ImageView ivExpand;

  /**
   * Null until setViewModel runs, and a null model means no title and no click listener on the
   * next pass.
   */
  @Bindable
  protected com.pellatia.onlineleasing.myapplications.ui.viewmodels.ExpandCollapseViewModel mViewModel;

  /**
   * Views arrive in slot order from the subclass: tv_title from slot 1, then iv_expand from slot
   * 2.
   */
  protected ApplicationCollapseExpandRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, ImageView ivExpand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivExpand = ivExpand;
  }

  /**
   * Abstract so the concrete binding can set its dirty bit and request a rebind along with storing
   * the value.
   */
  public abstract void setViewModel(@Nullable com.pellatia.onlineleasing.myapplications.ui.viewmodels.ExpandCollapseViewModel viewModel);

  @Nullable
  public com.pellatia.onlineleasing.myapplications.ui.viewmodels.ExpandCollapseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ApplicationCollapseExpandRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationCollapseExpandRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationCollapseExpandRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row, attaching it to root only when attachToRoot is true.
    return ViewDataBinding.<ApplicationCollapseExpandRowBinding>inflateInternal(inflater, R.layout.application_collapse_expand_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationCollapseExpandRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller attaches the result.
    return ViewDataBinding.<ApplicationCollapseExpandRowBinding>inflateInternal(inflater, R.layout.application_collapse_expand_row, null, false, component);
  }

  public static ApplicationCollapseExpandRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationCollapseExpandRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an application_collapse_expand_row layout; the result is cast
    // to this type.
    return (ApplicationCollapseExpandRowBinding)bind(component, view, R.layout.application_collapse_expand_row);
  }
}
