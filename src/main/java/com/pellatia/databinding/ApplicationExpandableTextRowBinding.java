/*
 * Declares the binding for an expandable text row. It exposes the text view and the expand icon as
 * final fields and holds one bindable view model. setViewModel is abstract, and the Impl
 * implements it by storing the value in mViewModel, which getViewModel returns. The static inflate
 * and bind overloads create or attach the binding for application_expandable_text_row, and those
 * without a component pass the default one.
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
 * Base type for the application_expandable_text_row layout. Long text that opens on a tap: the view model gives the text and whether it is open.
 */
public abstract class ApplicationExpandableTextRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Set only through setViewModel and may be null; the Impl handles null by clearing the text and
   * hiding the icon.
   */
  @Bindable
  protected com.pellatia.onlineleasing.myapplications.ui.viewmodels.ExpandableTextViewModel mViewModel;

  protected ApplicationExpandableTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvText, ImageView ivExpand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
    this.ivExpand = ivExpand;
  }

  public abstract void setViewModel(@Nullable com.pellatia.onlineleasing.myapplications.ui.viewmodels.ExpandableTextViewModel viewModel);

  @Nullable
  public com.pellatia.onlineleasing.myapplications.ui.viewmodels.ExpandableTextViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ApplicationExpandableTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationExpandableTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationExpandableTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<ApplicationExpandableTextRowBinding>inflateInternal(inflater, R.layout.application_expandable_text_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationExpandableTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ApplicationExpandableTextRowBinding>inflateInternal(inflater, R.layout.application_expandable_text_row, null, false, component);
  }

  public static ApplicationExpandableTextRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationExpandableTextRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (ApplicationExpandableTextRowBinding)bind(component, view, R.layout.application_expandable_text_row);
  }
}
