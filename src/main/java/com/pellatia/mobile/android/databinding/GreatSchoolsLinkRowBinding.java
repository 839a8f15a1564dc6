/*
 * Declares the typed access point for the single-link row layout: an abstract data binding that
 * exposes its text view, with static inflate and bind helpers. Each overload without a component
 * argument fetches the default component from DataBindingUtil and forwards to the deprecated
 * overload. That overload does the actual inflation or binding through ViewDataBinding.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public abstract class GreatSchoolsLinkRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView textLink;

  protected GreatSchoolsLinkRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textLink = textLink;
  }

  @NonNull
  public static GreatSchoolsLinkRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GreatSchoolsLinkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<GreatSchoolsLinkRowBinding>inflateInternal(inflater, R.layout.great_schools_link_row, null, false, component);
  }

  @NonNull
  public static GreatSchoolsLinkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GreatSchoolsLinkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GreatSchoolsLinkRowBinding>inflateInternal(inflater, R.layout.great_schools_link_row, root, attachToRoot, component);
  }

  public static GreatSchoolsLinkRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GreatSchoolsLinkRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id and returns it as a ViewDataBinding,
    // hence the cast to this type.
    return (GreatSchoolsLinkRowBinding)bind(component, view, R.layout.great_schools_link_row);
  }
}
