/*
 * Declares the typed binding for a bullet-list row whose only input is a nullable String text; it
 * exposes no view fields. The inflate and bind overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those inflate or bind
 * R.layout.item_listing_profile_bullet_list_item. The subclass implements setText and writes the
 * text into the row.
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

public abstract class ItemListingProfileBulletListItemBinding extends ViewDataBinding {
  @Bindable
  protected String mText;

  /**
   * No view references are passed; the subclass keeps its own private ones and supplies a local
   * field count of 0.
   */
  protected ItemListingProfileBulletListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the value in mText and schedules a rebind.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    // Null until setText has been called.
    return mText;
  }

  @NonNull
  public static ItemListingProfileBulletListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemListingProfileBulletListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListingProfileBulletListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; otherwise root, if given, only supplies
    // layout parameters.
    return ViewDataBinding.<ItemListingProfileBulletListItemBinding>inflateInternal(inflater, R.layout.item_listing_profile_bullet_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemListingProfileBulletListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListingProfileBulletListItemBinding>inflateInternal(inflater, R.layout.item_listing_profile_bullet_list_item, null, false, component);
  }

  public static ItemListingProfileBulletListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListingProfileBulletListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from R.layout.item_listing_profile_bullet_list_item for the cast to this
    // type to hold.
    return (ItemListingProfileBulletListItemBinding)bind(component, view, R.layout.item_listing_profile_bullet_list_item);
  }
}
