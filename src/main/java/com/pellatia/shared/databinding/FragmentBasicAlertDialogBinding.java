package com.pellatia.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.shared.R;

/**
 * Binding for fragment_basic_alert_dialog: the title and message are bindable strings shown in the
 * title view and messageTextView; the buttons and their bar are set up by the dialog.
 */
public abstract class FragmentBasicAlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsBar;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @Bindable
  protected String mMessage;

  @Bindable
  protected String mTitle;

  protected FragmentBasicAlertDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonsBar, TextView messageTextView,
      Button negativeButton, Button positiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsBar = buttonsBar;
    this.messageTextView = messageTextView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static FragmentBasicAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBasicAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBasicAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBasicAlertDialogBinding>inflateInternal(inflater, R.layout.fragment_basic_alert_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBasicAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBasicAlertDialogBinding>inflateInternal(inflater, R.layout.fragment_basic_alert_dialog, root, attachToRoot, component);
  }

  public static FragmentBasicAlertDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBasicAlertDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBasicAlertDialogBinding)bind(component, view, R.layout.fragment_basic_alert_dialog);
  }
}
