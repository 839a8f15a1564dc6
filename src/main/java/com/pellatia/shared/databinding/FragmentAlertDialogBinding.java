/*
 * Typed binding for the fragment_alert_dialog layout. It exposes eleven of the dialog's views as
 * final fields and holds two bindable strings, message and title. The getters return the stored
 * strings directly. The setters are abstract, so the subclass can mark dirty bits and schedule a
 * rebind that copies the strings into the title and message TextViews. All inflate overloads end
 * in ViewDataBinding.inflateInternal with the layout id, and the shorter ones fill in the default
 * component. bind wraps an existing view of this layout. The constructor is protected, so
 * instances are built by a subclass such as FragmentAlertDialogBindingImpl.
 */
package com.pellatia.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.shared.R;

public abstract class FragmentAlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final AppCompatButton button1;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final LinearLayout buttonsBar;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final FrameLayout customPanel;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final LinearLayout parentPanel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space space;

  @Bindable
  protected String mMessage;

  /**
   * Bindable counterpart of mMessage. It is written through setTitle and shown in alertTitle.
   */
  @Bindable
  protected String mTitle;

  /**
   * Views are assigned in parameter order. The subclass casts its mapped slots to these exact
   * types, so the two lists must stay aligned.
   */
  protected FragmentAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertTitle, AppCompatButton button1, AppCompatButton button2, LinearLayout buttonsBar,
      LinearLayout contentPanel, FrameLayout customPanel, LinearLayout llButtons,
      TextView messageTextView, LinearLayout parentPanel, NestedScrollView scrollView,
      Space space) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertTitle = alertTitle;
    this.button1 = button1;
    this.button2 = button2;
    this.buttonsBar = buttonsBar;
    this.contentPanel = contentPanel;
    this.customPanel = customPanel;
    this.llButtons = llButtons;
    this.messageTextView = messageTextView;
    this.parentPanel = parentPanel;
    this.scrollView = scrollView;
    this.space = space;
  }

  /**
   * Returns the last value set, or null before any set. The TextView shows it only after the
   * pending bindings run.
   */
  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Implementations store the value, flag it dirty and request a rebind, so the text changes later
   * rather than inside this call.
   */
  public abstract void setMessage(@Nullable String message);

  public abstract void setTitle(@Nullable String title);

  /**
   * Takes the default component and delegates to the four-argument overload.
   */
  @NonNull
  public static FragmentAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentAlertDialogBinding>inflateInternal(inflater, R.layout.fragment_alert_dialog, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAlertDialogBinding>inflateInternal(inflater, R.layout.fragment_alert_dialog, root, attachToRoot, component);
  }

  /**
   * Uses the default component and expects a view inflated from fragment_alert_dialog.
   */
  public static FragmentAlertDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlertDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a plain ViewDataBinding.
    return (FragmentAlertDialogBinding)bind(component, view, R.layout.fragment_alert_dialog);
  }
}
