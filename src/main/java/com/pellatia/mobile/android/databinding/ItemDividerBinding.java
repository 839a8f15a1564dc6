/*
 * Abstract binding for the item_divider layout. It declares no variables and only supplies static
 * factories that inflate that layout or attach to a view already inflated from it. The four
 * inflate overloads and two bind overloads end in the library's inflateInternal or bind, each with
 * the item_divider layout id.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public abstract class ItemDividerBinding extends ViewDataBinding {

    protected ItemDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the default DataBindingComponent. When attachToRoot is true, the inflated divider is
     * added to root.
     */
    @NonNull
    public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent ViewGroup and leaves the result detached.
     */
    @NonNull
    public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemDividerBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.item_divider, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemDividerBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.item_divider, root, attachToRoot, bindingComponent);
    }
    /**
     * Attaches to a view already inflated from item_divider; the layout id tells the library which
     * binding to build.
     */
    public static ItemDividerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemDividerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemDividerBinding)bind(bindingComponent, view, R.layout.item_divider);
    }
}
