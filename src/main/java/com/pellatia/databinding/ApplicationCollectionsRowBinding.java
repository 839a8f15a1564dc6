/*
 * Gives typed access to tv_title, recycler_view and tv_value of the application_collections_row
 * layout and holds four bindable inputs: a title, a value, an alert flag and a
 * CollectionsViewModel. Subclasses implement each setter to store the value and schedule a binding
 * pass. Each getter here returns the stored field unchanged, and it is null until set. The inflate
 * overloads supply the default DataBindingComponent and, when none is given, a null parent without
 * attachment, then inflate this layout; bind attaches to an inflated root.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the application_collections_row layout. Collections section: a title and value line (red when it is an alert) over the list of collections.
 */
public abstract class ApplicationCollectionsRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvValue;

  @Bindable
  protected java.lang.String mFieldTitle;

  @Bindable
  protected java.lang.String mFieldValue;

  /**
   * Boxed so it can be null; the subclass treats null the same as false when it picks the value
   * colour.
   */
  @Bindable
  protected java.lang.Boolean mIsAlert;

  @Bindable
  protected com.pellatia.onlineleasing.myapplications.ui.viewmodels.CollectionsViewModel mModel;

  /**
   * Argument order is tv_title, recycler_view, tv_value, matching slots 1 to 3 of the subclass's
   * bindings array.
   */
  protected ApplicationCollectionsRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, RecyclerView recyclerView, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.recyclerView = recyclerView;
    this.tvValue = tvValue;
  }

  public abstract void setFieldTitle(@Nullable java.lang.String fieldTitle);

  @Nullable
  public java.lang.String getFieldTitle() {
    return mFieldTitle;
  }

  public abstract void setFieldValue(@Nullable java.lang.String fieldValue);

  @Nullable
  public java.lang.String getFieldValue() {
    return mFieldValue;
  }

  public abstract void setIsAlert(@Nullable java.lang.Boolean isAlert);

  @Nullable
  public java.lang.Boolean getIsAlert() {
    // Returns the boxed flag as stored, so a caller that unboxes it must handle null.
    return mIsAlert;
  }

  public abstract void setModel(@Nullable com.pellatia.onlineleasing.myapplications.ui.viewmodels.CollectionsViewModel model);

  @Nullable
  public com.pellatia.onlineleasing.myapplications.ui.viewmodels.CollectionsViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ApplicationCollectionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default DataBindingComponent and uses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationCollectionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationCollectionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.application_collections_row, joining root only if attachToRoot is true.
    return ViewDataBinding.<ApplicationCollectionsRowBinding>inflateInternal(inflater, R.layout.application_collections_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationCollectionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment.
    return ViewDataBinding.<ApplicationCollectionsRowBinding>inflateInternal(inflater, R.layout.application_collections_row, null, false, component);
  }

  public static ApplicationCollectionsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationCollectionsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, or the cast to this type does not hold.
    return (ApplicationCollectionsRowBinding)bind(component, view, R.layout.application_collections_row);
  }
}
