/*
 * Declares the abstract data-binding type for the titled bullet list layout. It has three bindable
 * properties (title, comment and a BindingRecyclerAdapter), and a subclass implements their
 * setters. No views are exposed as fields, so callers work only through these properties. The
 * static inflate and bind overloads create or wrap the layout, and the shorter ones use
 * DataBindingUtil's default component.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;

public abstract class IncludeBulletListWTitleBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mComment;

  /**
   * Held as the raw BindingRecyclerAdapter type, so any element type is accepted.
   */
  @Bindable
  protected BindingRecyclerAdapter mAdapter;

  protected IncludeBulletListWTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view references are passed up, because this layout gives callers no direct view fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the value in mTitle and request a rebind for the title text to
   * change.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setComment(@Nullable String comment);

  @Nullable
  public String getComment() {
    return mComment;
  }

  /**
   * Setting a new adapter is what makes the list's visibility be evaluated again in the
   * implementation.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerAdapter adapter);

  @Nullable
  public BindingRecyclerAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static IncludeBulletListWTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeBulletListWTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBulletListWTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must attach the returned
    // root.
    return ViewDataBinding.<IncludeBulletListWTitleBinding>inflateInternal(inflater, R.layout.include_bullet_list_w_title, null, false, component);
  }

  @NonNull
  @Deprecated
  public static IncludeBulletListWTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeBulletListWTitleBinding>inflateInternal(inflater, R.layout.include_bullet_list_w_title, root, attachToRoot, component);
  }

  public static IncludeBulletListWTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBulletListWTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view. The cast assumes the view's binding is of this type.
    return (IncludeBulletListWTitleBinding)bind(component, view, R.layout.include_bullet_list_w_title);
  }
}
