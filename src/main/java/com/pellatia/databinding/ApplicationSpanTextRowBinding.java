/*
 * Abstract binding for the span text row layout: it exposes the title TextView and holds one
 * bindable string. getText returns the stored value, and setText is left to the concrete subclass.
 * The static inflate overloads without a component add DataBindingUtil's default component and
 * delegate to the ones that inflate R.layout.application_span_text_row through inflateInternal.
 * bind wraps a view already inflated from that layout.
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
 * Base type for the application_span_text_row layout. Row whose text the holder turns into clickable spans; text is shown in title.
 */
public abstract class ApplicationSpanTextRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Null until the subclass's setText stores a value; getText returns it unchanged.
   */
  @Bindable
  protected java.lang.String mText;

  /**
   * title is passed in by the subclass; _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  protected ApplicationSpanTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setText(@Nullable java.lang.String text);

  @Nullable
  public java.lang.String getText() {
    return mText;
  }

  @NonNull
  public static ApplicationSpanTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationSpanTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationSpanTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ApplicationSpanTextRowBinding>inflateInternal(inflater, R.layout.application_span_text_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationSpanTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<ApplicationSpanTextRowBinding>inflateInternal(inflater, R.layout.application_span_text_row, null, false, component);
  }

  public static ApplicationSpanTextRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationSpanTextRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from application_span_text_row.
    return (ApplicationSpanTextRowBinding)bind(component, view, R.layout.application_span_text_row);
  }
}
