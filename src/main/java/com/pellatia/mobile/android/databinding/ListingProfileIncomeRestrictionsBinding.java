/*
 * Declares the binding for the listing_profile_income_restrictions layout: a recycler view, two
 * text views, and three bindable variables for the recycler's item decoration, adapter and
 * staggered grid layout manager. The setters are abstract and left to a subclass, while the
 * getters return the last stored value, which is null before any set. The static inflate and bind
 * overloads go through ViewDataBinding and pass the default binding component unless the caller
 * supplies one. bind casts the result back to this type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;

public abstract class ListingProfileIncomeRestrictionsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  /**
   * Written only by the subclass setter; a null value is still passed on when the recycler is set
   * up.
   */
  @Bindable
  protected RecyclerView.ItemDecoration mDecoration;

  @Bindable
  protected BindingRecyclerAdapter mAdapter;

  @Bindable
  protected StaggeredGridLayoutManager mLayoutManager;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed fields. The
   * income-restrictions subclass passes 0 because none of its variables is observed.
   */
  protected ListingProfileIncomeRestrictionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView text, TextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.text = text;
    this.text2 = text2;
  }

  public abstract void setDecoration(@Nullable RecyclerView.ItemDecoration decoration);

  @Nullable
  public RecyclerView.ItemDecoration getDecoration() {
    return mDecoration;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerAdapter adapter);

  @Nullable
  public BindingRecyclerAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setLayoutManager(@Nullable StaggeredGridLayoutManager layoutManager);

  @Nullable
  public StaggeredGridLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  @NonNull
  public static ListingProfileIncomeRestrictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListingProfileIncomeRestrictionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingProfileIncomeRestrictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the layout root is returned on its own.
    return ViewDataBinding.<ListingProfileIncomeRestrictionsBinding>inflateInternal(inflater, R.layout.listing_profile_income_restrictions, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ListingProfileIncomeRestrictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListingProfileIncomeRestrictionsBinding>inflateInternal(inflater, R.layout.listing_profile_income_restrictions, root, attachToRoot, component);
  }

  public static ListingProfileIncomeRestrictionsBinding bind(@NonNull View view) {
    // Binds with the default component; the view should come from this layout, because the layout
    // id is passed along with it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListingProfileIncomeRestrictionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which binding class is built for the view, and the cast relies on that
    // choice.
    return (ListingProfileIncomeRestrictionsBinding)bind(component, view, R.layout.listing_profile_income_restrictions);
  }
}
