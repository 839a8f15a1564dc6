/*
 * Declares the abstract data-binding type for the action buttons bar layout. It exposes that
 * layout's two buttons and separator view as final fields, and two bindable text properties whose
 * setters a subclass supplies. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that has already been inflated.
 * The shorter overloads of each fill in DataBindingUtil's default component. The getters read the
 * protected fields that the subclass setters write.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public abstract class IncludeActionButtonsBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton leftButton;

  @NonNull
  public final AppCompatButton rightButton;

  @NonNull
  public final View separatorView;

  /**
   * Protected so that the implementing setter can store the value that getLeftButtonText later
   * returns. It is null until a setter runs.
   */
  @Bindable
  protected String mLeftButtonText;

  @Bindable
  protected String mRightButtonText;

  /**
   * The view arguments come from the subclass, which pulls them out of its mapped-views array.
   * This class only keeps the references.
   */
  protected IncludeActionButtonsBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton leftButton, AppCompatButton rightButton, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.separatorView = separatorView;
  }

  /**
   * Implementations must store the text in mLeftButtonText and schedule a rebind, or the button
   * keeps showing its old text.
   */
  public abstract void setLeftButtonText(@Nullable String leftButtonText);

  @Nullable
  public String getLeftButtonText() {
    return mLeftButtonText;
  }

  public abstract void setRightButtonText(@Nullable String rightButtonText);

  @Nullable
  public String getRightButtonText() {
    return mRightButtonText;
  }

  @NonNull
  public static IncludeActionButtonsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the default component as the binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeActionButtonsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeActionButtonsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned binding's root is detached and
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<IncludeActionButtonsBarBinding>inflateInternal(inflater, R.layout.include_action_buttons_bar, null, false, component);
  }

  @NonNull
  @Deprecated
  public static IncludeActionButtonsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeActionButtonsBarBinding>inflateInternal(inflater, R.layout.include_action_buttons_bar, root, attachToRoot, component);
  }

  public static IncludeActionButtonsBarBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate shortcuts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeActionButtonsBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding against include_action_buttons_bar. The cast assumes the given view's
    // binding is of this type.
    return (IncludeActionButtonsBarBinding)bind(component, view, R.layout.include_action_buttons_bar);
  }
}
