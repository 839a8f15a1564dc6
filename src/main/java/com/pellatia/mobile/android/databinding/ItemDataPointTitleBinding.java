/*
 * Abstract binding for the item_data_point_title layout. It carries one bindable text value and
 * offers static factories that inflate that layout or bind a view already inflated from it. A
 * subclass implements setText to store the value and update the views, and getText returns the
 * stored value.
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

public abstract class ItemDataPointTitleBinding extends ViewDataBinding {

    @Bindable
    protected String mText;

    protected ItemDataPointTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setText(@Nullable String Text);

    @Nullable
    public String getText() {
        return mText;
    }

    /**
     * Falls back to the default DataBindingComponent. When attachToRoot is true, the inflated
     * layout is added to root.
     */
    @NonNull
    public static ItemDataPointTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the result starts detached.
     */
    @NonNull
    public static ItemDataPointTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemDataPointTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemDataPointTitleBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.item_data_point_title, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemDataPointTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemDataPointTitleBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.item_data_point_title, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds a view already inflated from item_data_point_title; the layout id selects the binding
     * the library builds.
     */
    public static ItemDataPointTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDataPointTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemDataPointTitleBinding)bind(bindingComponent, view, R.layout.item_data_point_title);
    }
}
