/*
 * Exposes the layout listing_profile_two_texts_row through typed fields for its Guideline and two
 * TextViews, and stores two nullable strings, text and text2. Callers obtain an instance through
 * inflate or bind. The short overloads supply the default binding component and forward to the
 * deprecated overloads. Those overloads pass the layout id to ViewDataBinding and cast the result.
 * The view fields are fixed in the constructor, while mText and mText2 change only through the
 * abstract setters that a subclass implements.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

/**
 * Databinding for layout/listing_profile_two_texts_row.xml, exposing the views "text" and
 * "text2".
 */
public abstract class ListingProfileTwoTextsRowBinding extends ViewDataBinding {
  @NonNull
  public static ListingProfileTwoTextsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListingProfileTwoTextsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingProfileTwoTextsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the returned root has no parent until the caller adds it to a
    // container.
    return (ListingProfileTwoTextsRowBinding)inflateInternal(inflater,
        R.layout.listing_profile_two_texts_row, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ListingProfileTwoTextsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListingProfileTwoTextsRowBinding)inflateInternal(inflater,
        R.layout.listing_profile_two_texts_row, root, attachToRoot, component);
  }

  /**
   * Abstract so the subclass can store the string and flag only the view that shows it.
   */
  public abstract void setText(@Nullable String text);

  public abstract void setText2(@Nullable String text2);

  @Bindable
  protected String mText;

  @Bindable
  protected String mText2;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  protected ListingProfileTwoTextsRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, TextView text, TextView text2) {
    // The subclass passes the view handles already resolved and cast, in the order guideline,
    // text, text2. They are final and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.text = text;
    this.text2 = text2;
  }

  @Deprecated
  public static ListingProfileTwoTextsRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type for the given view.
    return (ListingProfileTwoTextsRowBinding)bind(component, view, R.layout.listing_profile_two_texts_row);
  }

  /**
   * Default-component shortcut for wrapping a row view that is already inflated.
   */
  public static ListingProfileTwoTextsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public String getText() {
    return mText;
  }

  @Nullable
  public String getText2() {
    return mText2;
  }
}
