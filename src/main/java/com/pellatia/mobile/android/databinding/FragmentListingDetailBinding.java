/*
 * Exposes the fragment_listing_detail layout, whose only bound view is a ComposeView, through the
 * data binding library rather than plain view binding. The inflate and bind overloads differ only
 * in whether a parent and a binding component are given. Those without a component use
 * DataBindingUtil's default one, and all of them pass the layout id to ViewDataBinding, which
 * creates the concrete binding.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

/**
 * FragmentListingDetailBindingImpl extends this class and does the binding work; this class only
 * holds the view reference.
 */
public abstract class FragmentListingDetailBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView listingDetailComposeView;

  protected FragmentListingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView listingDetailComposeView) {
    // _localFieldCount is the number of observable fields the subclass tracks; it is passed to
    // ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.listingDetailComposeView = listingDetailComposeView;
  }

  @NonNull
  public static FragmentListingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentListingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListingDetailBinding>inflateInternal(inflater, R.layout.fragment_listing_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentListingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentListingDetailBinding>inflateInternal(inflater, R.layout.fragment_listing_detail, null, false, component);
  }

  public static FragmentListingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentListingDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a ViewDataBinding, so the cast narrows it to this type for the
    // given layout id.
    return (FragmentListingDetailBinding)bind(component, view, R.layout.fragment_listing_detail);
  }
}
