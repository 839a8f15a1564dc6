/*
 * Gives code typed access to the banner text view of the layout_myapplication_banner layout.
 * Instances come from the inflate overloads, which inflate that layout, or from bind, which wraps
 * a view already inflated from it. The type declares no binding variables, so nothing in the
 * binding writes the banner's text.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the layout_myapplication_banner layout. Banner at the top of my applications; its text is in the layout.
 */
public abstract class LayoutMyapplicationBannerBinding extends ViewDataBinding {
  /**
   * The only view with an id besides the root, so callers change the banner through this field
   * directly.
   */
  @NonNull
  public final TextView tvBanner;

  protected LayoutMyapplicationBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBanner = tvBanner;
  }

  @NonNull
  public static LayoutMyapplicationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. attachToRoot behaves as in LayoutInflater: when it is true,
    // the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMyapplicationBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMyapplicationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMyapplicationBannerBinding>inflateInternal(inflater, R.layout.layout_myapplication_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMyapplicationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller sets layout params when it adds the view.
    return ViewDataBinding.<LayoutMyapplicationBannerBinding>inflateInternal(inflater, R.layout.layout_myapplication_banner, null, false, component);
  }

  public static LayoutMyapplicationBannerBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMyapplicationBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMyapplicationBannerBinding)bind(component, view, R.layout.layout_myapplication_banner);
  }
}
