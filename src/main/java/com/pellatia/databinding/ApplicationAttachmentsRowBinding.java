/*
 * Typed base for the attachment-row binding. It exposes the row's one TextView and the text
 * variable. Its static inflate and bind overloads all end in the library's inflateInternal or bind
 * with this layout id, and the subclass supplies setText and the rebind logic.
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
 * Base type for the application_attachments_row layout. Attachment row of a viewed application: text is the file name, shown in tvText.
 */
public abstract class ApplicationAttachmentsRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  /**
   * Last value passed to setText, read back by getText and by the subclass when it binds; null
   * until one is set.
   */
  @Bindable
  protected java.lang.String mText;

  /**
   * _localFieldCount is the number of observed fields the subclass watches; the subclass passes 0.
   */
  protected ApplicationAttachmentsRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  /**
   * Implemented by the subclass, which also sets a dirty bit and queues a rebind, so the view
   * changes on the next binding pass, not here.
   */
  public abstract void setText(@Nullable java.lang.String text);

  @Nullable
  public java.lang.String getText() {
    return mText;
  }

  @NonNull
  public static ApplicationAttachmentsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so it gives the same result as passing
    // that component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApplicationAttachmentsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ApplicationAttachmentsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root also supplies layout params for the inflated row when attachToRoot is false.
    return ViewDataBinding.<ApplicationAttachmentsRowBinding>inflateInternal(inflater, R.layout.application_attachments_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ApplicationAttachmentsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row is neither attached nor given parent layout params.
    return ViewDataBinding.<ApplicationAttachmentsRowBinding>inflateInternal(inflater, R.layout.application_attachments_row, null, false, component);
  }

  public static ApplicationAttachmentsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ApplicationAttachmentsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an application_attachments_row layout.
    return (ApplicationAttachmentsRowBinding)bind(component, view, R.layout.application_attachments_row);
  }
}
