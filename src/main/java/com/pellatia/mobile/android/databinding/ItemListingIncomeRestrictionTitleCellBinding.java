/*
 * Base binding for the income restriction title cell layout, with a single bindable String, text,
 * shaped like the plain cell binding. The subclass implements setText to store mText and refresh
 * the view, and getText returns the last stored value, which is null before any set. The inflate
 * overloads create the view and the binding together, and the bind overloads wrap a view already
 * inflated from this layout.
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

/**
 * Data binding base for R.layout.item_listing_income_restriction_title_cell. The data binding library creates the concrete
 * subclass.
 */
public abstract class ItemListingIncomeRestrictionTitleCellBinding extends ViewDataBinding {
  /**
   * The subclass's setText sets this field, and getText reads it back unchanged.
   */
  @Bindable
  protected String mText;

  protected ItemListingIncomeRestrictionTitleCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static ItemListingIncomeRestrictionTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingIncomeRestrictionTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListingIncomeRestrictionTitleCellBinding>inflateInternal(inflater, R.layout.item_listing_income_restriction_title_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListingIncomeRestrictionTitleCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListingIncomeRestrictionTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the returned root view is detached and its layout
    // parameters are not derived from a container.
    return ViewDataBinding.<ItemListingIncomeRestrictionTitleCellBinding>inflateInternal(inflater, R.layout.item_listing_income_restriction_title_cell, null, false, component);
  }

  public static ItemListingIncomeRestrictionTitleCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListingIncomeRestrictionTitleCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the title cell layout, not the plain cell
    // layout, whose binding is a different class.
    return (ItemListingIncomeRestrictionTitleCellBinding)bind(component, view, R.layout.item_listing_income_restriction_title_cell);
  }
}
