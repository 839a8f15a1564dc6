/*
 * Declares the binding for a row that lists criminal or eviction records. It holds the row's six
 * views as final fields and five bindable variables as protected fields. Each setter is abstract,
 * and the Impl class implements it by storing the value in the matching field and scheduling a
 * rebind. The getters return those fields. The static inflate and bind methods create or attach
 * the binding for application_criminal_eviction_row, and the overloads without a component pass
 * the default one.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the application_criminal_eviction_row layout. Criminal or eviction section: record count, caution text, the New Jersey note and the record tabs.
 */
public abstract class ApplicationCriminalEvictionRowBinding extends ViewDataBinding {
  /**
   * View references are set once by the constructor from the mapped slots and are never
   * reassigned.
   */
  @NonNull
  public final TextView tvTotalTitle;

  @NonNull
  public final TextView tvTotalRecords;

  @NonNull
  public final TextView tvCautionMessage;

  @NonNull
  public final TextView textNjBody;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the last value passed to setModel; getModel reads it back, and the Impl reads it again
   * when it rebinds.
   */
  @Bindable
  protected com.pellatia.onlineleasing.myapplications.ui.viewmodels.CriminalEvictionViewModel mModel;

  @Bindable
  protected java.lang.String mTotalTitle;

  @Bindable
  protected java.lang.String mTotalRecords;

  @Bindable
  protected java.lang.String mCautionMessage;

  /**
   * Boxed, so it can be null; the Impl treats null like false when it decides whether the note is
   * visible.
   */
  @Bindable
  protected java.lang.Boolean mIsStateNJ;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the Impl passes 0.
   */
  protected ApplicationCriminalEvictionRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTotalTitle, TextView tvTotalRecords, TextView tvCautionMessage, TextView textNjBody, TabLayout tabs, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTotalTitle = tvTotalTitle;
    this.tvTotalRecords = tvTotalRecords;
    this.tvCautionMessage = tvCautionMessage;
    this.textNjBody = textNjBody;
    this.tabs = tabs;
    this.recyclerView = recyclerView;
  }

  /**
   * The Impl stores the value in mModel and requests a rebind, and getModel returns that same
   * field.
   */
  public abstract void setModel(@Nullable com.pellatia.onlineleasing.myapplications.ui.viewmodels.CriminalEvictionViewModel model);

  @Nullable
  public com.pellatia.onlineleasing.myapplications.ui.viewmodels.CriminalEvictionViewModel getModel() {
    return mModel;
  }

  public abstract void setTotalTitle(@Nullable java.lang.String totalTitle);

  @Nullable
  public java.lang.String getTotalTitle() {
    return mTotalTitle;
  }

  public abstract void setTotalRecords(@Nullable java.lang.String totalRecords);

  @Nullable
  public java.lang.String getTotalRecords() {
    return mTotalRecords;
  }

  public abstract void setCautionMessage(@Nullable java.lang.String cautionMessage);

  @Nullable
  public java.lang.String getCautionMessage() {
    return mCautionMessage;
  }

  public abstract void setIsStateNJ(@Nullable java.lang.Boolean isStateNJ);

  @Nullable
  public java.lang.Boolean getIsStateNJ() {
    return mIsStateNJ;
  }

  @NonNull
  public static ApplicationCriminalEvictionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationCriminalEvictionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationCriminalEvictionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root; when attachToRoot
    // is false, the parent only supplies layout params.
    return ViewDataBinding.<ApplicationCriminalEvictionRowBinding>inflateInternal(inflater, R.layout.application_criminal_eviction_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationCriminalEvictionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return ViewDataBinding.<ApplicationCriminalEvictionRowBinding>inflateInternal(inflater, R.layout.application_criminal_eviction_row, null, false, component);
  }

  public static ApplicationCriminalEvictionRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationCriminalEvictionRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated, and the cast assumes that view is the root of
    // application_criminal_eviction_row.
    return (ApplicationCriminalEvictionRowBinding)bind(component, view, R.layout.application_criminal_eviction_row);
  }
}
