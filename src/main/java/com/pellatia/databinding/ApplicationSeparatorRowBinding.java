/*
 * Abstract binding for the separator row layout: it exposes the text view and the divider and
 * holds one bindable string. getText returns the stored value, while setText is left to the
 * subclass, which stores the value, marks it dirty and shows or hides the text view. The static
 * inflate and bind overloads without a component supply DataBindingUtil's default component and
 * end in calls for R.layout.application_separator_row.
 */
package com.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.R;

/**
 * Base type for the application_separator_row layout. Separator row: a divider with an optional text under it.
 */
public abstract class ApplicationSeparatorRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  @NonNull
  public final View divider;

  /**
   * Null until setText runs; the subclass hides tvText when this is null or empty.
   */
  @Bindable
  protected java.lang.String mText;

  /**
   * The two views are slots 1 and 2 of the subclass's slot array, in that order.
   */
  protected ApplicationSeparatorRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
    this.divider = divider;
  }

  public abstract void setText(@Nullable java.lang.String text);

  @Nullable
  public java.lang.String getText() {
    return mText;
  }

  @NonNull
  public static ApplicationSeparatorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot controls whether the new root joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationSeparatorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationSeparatorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ApplicationSeparatorRowBinding>inflateInternal(inflater, R.layout.application_separator_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationSeparatorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root itself.
    return ViewDataBinding.<ApplicationSeparatorRowBinding>inflateInternal(inflater, R.layout.application_separator_row, null, false, component);
  }

  public static ApplicationSeparatorRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationSeparatorRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the result is cast to this type.
    return (ApplicationSeparatorRowBinding)bind(component, view, R.layout.application_separator_row);
  }
}
