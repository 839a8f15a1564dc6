package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pellatia.mobile.android.R;

/**
 * Generated from: school_card_view
*/
public abstract class SchoolCardViewBinding extends androidx.databinding.ViewDataBinding {
/**
 * Binding of the included school card layout. SchoolCardViewBindingImpl forwards invalidation,
 * pending checks and the lifecycle owner to it.
 */
@NonNull
public final com.pellatia.mobile.android.databinding.SchoolCardBinding school;
/**
 * Comes from index 0 of the mapped views; the included card binding comes from index 1.
 */
@NonNull
public final androidx.cardview.widget.CardView container;
/**
     * Inflates a new instance of {@link SchoolCardViewBinding}.
     * 
     * @param inflater Inflater that will be used to inflate the View for this ViewDataBinding
     * @return New instance of {@link SchoolCardViewBinding}
     */
    @NonNull
    public static SchoolCardViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the app-wide default component; the deprecated overloads let a caller pass its own.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates a new instance of {@link SchoolCardViewBinding}.
     * 
     * @param inflater Inflater that will be used to inflate the View for this ViewDataBinding
     * @param bindingComponent The DataBindingComponent used for this binding
     * @return New instance of {@link SchoolCardViewBinding}
     */
    @Deprecated
    @NonNull
    public static SchoolCardViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and no attachment, layout_ attributes on the layout's root are not
        // resolved against any parent. Callers that need them should use the overload that takes
        // root.
        return (SchoolCardViewBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.school_card_view, null, false, bindingComponent);
    }
    /**
     * Inflates a new instance of {@link SchoolCardViewBinding}.
     * 
     * @param inflater Inflater that will be used to inflate the View for this ViewDataBinding
     * @param root The root ViewGroup that will be the parent.  This ViewGroup will not be modified if attachToRoot is false.
     * @param attachToRoot Whether the View for {@link SchoolCardViewBinding} will be immediately 
     * attached to the root or not
     * @return New instance of {@link SchoolCardViewBinding}
     */
    @NonNull
    public static SchoolCardViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component. Passing attachToRoot true
        // adds the card to root immediately.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates a new instance of {@link SchoolCardViewBinding}.
     * 
     * @param inflater Inflater that will be used to inflate the View for this ViewDataBinding
     * @param root The root ViewGroup that will be the parent.  This ViewGroup will not be modified if attachToRoot is false.
     * @param attachToRoot Whether the View for {@link SchoolCardViewBinding} will be immediately 
     * attached to the root or not
     * @param bindingComponent The DataBindingComponent used for this binding
     * @return New instance of {@link SchoolCardViewBinding}
     */
    @Deprecated
    @NonNull
    public static SchoolCardViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SchoolCardViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.school_card_view, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds the given root view to a newly-created instance of {@link SchoolCardViewBinding}. Assumes
     * that the root view was created by calling {@link #getRoot} and fails if it wasn't.
     * @param view The root view of a inflated SchoolCardViewBinding
     * @return A {@link SchoolCardViewBinding} bound to the given view.
     * @throws RuntimeException if the bound view wasn't created from a call to 
     * {@link #inflate}
     */
    @NonNull
    public static SchoolCardViewBinding bind(@NonNull View view) {
        // Works only on a view inflated from school_card_view; any other view makes bind throw.
        return (SchoolCardViewBinding) androidx.databinding.ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.school_card_view);
    }
    /**
     * Binds the given root view to a newly-created instance of {@link SchoolCardViewBinding}. Assumes
     * that the root view was created by calling {@link #getRoot} and fails if it wasn't.
     * @param view The root view of a inflated SchoolCardViewBinding
     * @param bindingComponent The DataBindingComponent used for this binding
     * @return A {@link SchoolCardViewBinding} bound to the given view.
     * @throws RuntimeException if the bound view wasn't created from a call to 
     * {@link #inflate}
     */
    @Deprecated
    @NonNull
    public static SchoolCardViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SchoolCardViewBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.school_card_view);
    }
/**
 * _localFieldCount is the number of observed slots; the implementation passes 1 for the included
 * school binding. Both fields are final and set only here.
 */
protected SchoolCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView container, SchoolCardBinding school) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.school = school;
}
}
