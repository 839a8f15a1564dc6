/*
 * Declares the binding for the listing_profile_one_text_row layout: one text view and one bindable
 * string. setText is abstract and left to a subclass, and getText returns the stored string, null
 * before any call. The inflate and bind overloads fall back to the default binding component when
 * none is given and resolve the layout through ViewDataBinding.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public abstract class ListingProfileOneTextRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * Separate from the text view field. getText returns this stored string, not what the view
   * currently shows.
   */
  @Bindable
  protected String mText;

  protected ListingProfileOneTextRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * Sets the bindable variable, not the view's text directly; despite the name, it is not
   * TextView.setText.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static ListingProfileOneTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListingProfileOneTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingProfileOneTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ListingProfileOneTextRowBinding>inflateInternal(inflater, R.layout.listing_profile_one_text_row, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ListingProfileOneTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListingProfileOneTextRowBinding>inflateInternal(inflater, R.layout.listing_profile_one_text_row, root, attachToRoot, component);
  }

  public static ListingProfileOneTextRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingProfileOneTextRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding is built for the view, and the cast relies on that
    // choice.
    return (ListingProfileOneTextRowBinding)bind(component, view, R.layout.listing_profile_one_text_row);
  }
}
