/*
 * Declares the tvText view and the text variable of the application_text_row layout, plus static
 * factories that inflate that layout or bind an existing view to it. Each factory without a
 * component argument fills in the default DataBindingComponent and forwards to its deprecated
 * overload. That overload hands the layout id to inflateInternal or bind. Writing text is left to
 * the subclass through setText, and getText returns the stored field.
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
 * Base type for the application_text_row layout. Plain text row: text is shown in tvText.
 */
public abstract class ApplicationTextRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  @Bindable
  protected java.lang.String mText;

  protected ApplicationTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  public abstract void setText(@Nullable java.lang.String text);

  @Nullable
  public java.lang.String getText() {
    return mText;
  }

  @NonNull
  public static ApplicationTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ApplicationTextRowBinding>inflateInternal(inflater, R.layout.application_text_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<ApplicationTextRowBinding>inflateInternal(inflater, R.layout.application_text_row, null, false, component);
  }

  public static ApplicationTextRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationTextRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds by the application_text_row layout id and casts the result to this type.
    return (ApplicationTextRowBinding)bind(component, view, R.layout.application_text_row);
  }
}
