/*
 * Abstract binding for the image row layout: it exposes the inflated ImageView and declares no
 * bindable variables. The inflate overloads without a component add DataBindingUtil's default
 * component and delegate to the ones that call inflateInternal with
 * R.layout.application_row_image. bind wraps a view already inflated from that layout.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the application_row_image layout. Image row; the holder loads the picture into imageView.
 */
public abstract class ApplicationRowImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; imageView is
   * whatever the subclass found in slot 1.
   */
  protected ApplicationRowImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @NonNull
  public static ApplicationRowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationRowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationRowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ApplicationRowImageBinding>inflateInternal(inflater, R.layout.application_row_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationRowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the new root is detached and gets no parent layout params.
    return ViewDataBinding.<ApplicationRowImageBinding>inflateInternal(inflater, R.layout.application_row_image, null, false, component);
  }

  public static ApplicationRowImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationRowImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type; the view is expected to come from application_row_image.
    return (ApplicationRowImageBinding)bind(component, view, R.layout.application_row_image);
  }
}
