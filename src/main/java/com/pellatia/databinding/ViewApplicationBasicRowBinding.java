/*
 * Abstract binding for the view_application_basic_row layout: it holds the firstRow TextView, the
 * recyclerView and the bindable key string. Its static inflate and bind factories pass that layout
 * id to ViewDataBinding.inflateInternal or bind and cast the result to this type. The concrete
 * subclass implements setKey to record the change and schedule the view update.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.R;

public abstract class ViewApplicationBasicRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstRow;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Protected so the subclass setter can write it. getKey returns the last value set, or null
   * before any set.
   */
  @Bindable
  protected String mKey;

  protected ViewApplicationBasicRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstRow, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRow = firstRow;
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations must mark the key dirty as well as store it, or the view is not refreshed.
   */
  public abstract void setKey(@Nullable String key);

  @Nullable
  public String getKey() {
    return mKey;
  }

  @NonNull
  public static ViewApplicationBasicRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated overloads supply DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewApplicationBasicRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewApplicationBasicRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewApplicationBasicRowBinding>inflateInternal(inflater, R.layout.view_application_basic_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewApplicationBasicRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ViewApplicationBasicRowBinding>inflateInternal(inflater, R.layout.view_application_basic_row, null, false, component);
  }

  public static ViewApplicationBasicRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewApplicationBasicRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in is bound against view_application_basic_row, so it is expected to be that
    // layout's root.
    return (ViewApplicationBasicRowBinding)bind(component, view, R.layout.view_application_basic_row);
  }
}
