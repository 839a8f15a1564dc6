/*
 * Abstract binding for the contact card header layout, holding three bindable values: a title, a
 * presenter and a scams-warning flag. Getters read the protected fields directly. Each setter is
 * abstract, so the concrete subclass decides which views to refresh when a value changes. Inflate
 * and bind overloads resolve that subclass through ViewDataBinding using
 * R.layout.contact_card_header, defaulting the component to DataBindingUtil.getDefaultComponent().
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
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ContactInfoViewModel;

public abstract class ContactCardHeaderBinding extends ViewDataBinding {
  /**
   * Protected so subclass setters can write them directly. Before any set, the getters return
   * null, null and false.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected ContactInfoViewModel.Presenter mPresenter;

  @Bindable
  protected boolean mShowScamsWarning;

  protected ContactCardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setPresenter(@Nullable ContactInfoViewModel.Presenter presenter);

  @Nullable
  public ContactInfoViewModel.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setShowScamsWarning(boolean showScamsWarning);

  public boolean getShowScamsWarning() {
    return mShowScamsWarning;
  }

  @NonNull
  public static ContactCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout, handles any attaching, and returns the binding
    // registered for this layout.
    return ViewDataBinding.<ContactCardHeaderBinding>inflateInternal(inflater, R.layout.contact_card_header, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ContactCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContactCardHeaderBinding>inflateInternal(inflater, R.layout.contact_card_header, null, false, component);
  }

  public static ContactCardHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactCardHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for the view, and the cast narrows it to this
    // type.
    return (ContactCardHeaderBinding)bind(component, view, R.layout.contact_card_header);
  }
}
