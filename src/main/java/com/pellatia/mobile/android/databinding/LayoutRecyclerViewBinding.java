package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;

/**
 * Holds the views with IDs of the layout_recycler_view layout and its root view.
 */
public abstract class LayoutRecyclerViewBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Inflates the views in the layout.
     *
     * @param inflater     The LayoutInflater used to inflate the views.
     * @param root         The layout XML's root view. Pass in `null` if there is no parent.
     * @param attachToRoot `true` if you want to attach the inflated views to the root.
     * @return LayoutRecyclerViewBinding containing all of the views with IDs in your layout XML file.
     */
    @NonNull
    public static LayoutRecyclerViewBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component, so both entry points
        // inflate the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater     The LayoutInflater used to inflate the views.
     * @param root         The layout XML's root view. Pass in `null` if there is no parent.
     * @param attachToRoot `true` if you want to attach the inflated views to the root.
     * @param component    The binding component.
     * @return LayoutRecyclerViewBinding containing all of the views with IDs in your layout XML file.
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    @SuppressWarnings({"UnusedParameters", "deprecation", "unchecked"})
    public static LayoutRecyclerViewBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
            final boolean attachToRoot, @Nullable final Object component) {
        // The cast holds because R.layout.layout_recycler_view maps to this binding class. The
        // result of inflateInternal is the subclass instance for that layout.
        return ((LayoutRecyclerViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_recycler_view,
                root, attachToRoot, component));
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater used to inflate the views.
     * @return LayoutRecyclerViewBinding containing all of the views with IDs in your layout XML file.
     */
    @NonNull
    public static LayoutRecyclerViewBinding inflate(@NonNull final LayoutInflater inflater) {
        // Never attaches the views to a parent. Use the three-argument overload when the root
        // needs layout params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    @NonNull
    public static LayoutRecyclerViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        return ((LayoutRecyclerViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_recycler_view, null, false, component));
    }

    /**
     * root must be the root view of a layout_recycler_view layout, because the result is cast to
     * this type.
     */
    public static LayoutRecyclerViewBinding bind(@NonNull final View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}.
     */
    @Deprecated
    public static LayoutRecyclerViewBinding bind(@NonNull final View root,
                                                 @Nullable final Object component) {
        return ((LayoutRecyclerViewBinding)ViewDataBinding.bind(component, root, R.layout.layout_recycler_view));
    }

    /**
     * localFieldCount is the number of observable fields the subclass tracks.
     * LayoutRecyclerViewBindingImpl passes 0.
     */
    protected LayoutRecyclerViewBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount,
            final RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
