/*
 * Abstract data-binding base for the row_results_item_gold layout, exposing final references to
 * its views and to two included sub-layout bindings. ViewDataBinding does the inflating and builds
 * the concrete subclass, which passes the resolved views into the protected constructor. The plain
 * inflate and bind overloads forward to deprecated ones using DataBindingUtil's default component.
 * As a result every path ends in either inflateInternal or the inherited bind.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public abstract class RowResultsItemGoldBinding extends ViewDataBinding {
    @NonNull
    public final TextView address;

    @NonNull
    public final TextView address2;

    @NonNull
    public final TextView bedRange;

    @NonNull
    public final ImageView buttonFavorite;

    /**
     * Despite the annotation, RowResultsItemGoldBindingImpl passes null here when the included
     * view is not found in the tree. rowResultAddNote is handled the same way.
     */
    @NonNull
    public final RowResultsSmallContactSectionBinding contactSectionApply;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView imageComingSoonText;

    @NonNull
    public final TextView priceRange;

    @NonNull
    public final ConstraintLayout rowParentLayout;

    @NonNull
    public final RowResultsAddANoteBinding rowResultAddNote;

    @NonNull
    public final TextView title;

    @NonNull
    public final AppCompatTextView tvLeaseTerm;

    @NonNull
    public final AppCompatTextView tvPlusFees;

    @NonNull
    public final AppCompatTextView tvTotalMonthlyPrice;

    @NonNull
    public final View view;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track. The remaining
     * arguments are views already resolved from the layout by the subclass.
     */
    protected RowResultsItemGoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView address, TextView address2, TextView bedRange, ImageView buttonFavorite,
            RowResultsSmallContactSectionBinding contactSectionApply, Guideline guideline,
            TextView imageComingSoonText, TextView priceRange, ConstraintLayout rowParentLayout,
            RowResultsAddANoteBinding rowResultAddNote, TextView title, AppCompatTextView tvLeaseTerm,
            AppCompatTextView tvPlusFees, AppCompatTextView tvTotalMonthlyPrice, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.address2 = address2;
        this.bedRange = bedRange;
        this.buttonFavorite = buttonFavorite;
        this.contactSectionApply = contactSectionApply;
        this.guideline = guideline;
        this.imageComingSoonText = imageComingSoonText;
        this.priceRange = priceRange;
        this.rowParentLayout = rowParentLayout;
        this.rowResultAddNote = rowResultAddNote;
        this.title = title;
        this.tvLeaseTerm = tvLeaseTerm;
        this.tvPlusFees = tvPlusFees;
        this.tvTotalMonthlyPrice = tvTotalMonthlyPrice;
        this.view = view;
    }

    @NonNull
    public static RowResultsItemGoldBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which inflates with no parent and does not
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowResultsItemGoldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowResultsItemGoldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates this layout ID and picks the binding registered for it. The
        // object returned is therefore the concrete implementation, not this abstract type.
        return ViewDataBinding.<RowResultsItemGoldBinding>inflateInternal(inflater, R.layout.row_results_item_gold, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static RowResultsItemGoldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument overload with a null parent and attachToParent false.
        return ViewDataBinding.<RowResultsItemGoldBinding>inflateInternal(inflater, R.layout.row_results_item_gold, null, false, component);
    }

    public static RowResultsItemGoldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowResultsItemGoldBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's ID so the library can choose the matching implementation for a root
        // view that is already inflated.
        return (RowResultsItemGoldBinding)bind(component, view, R.layout.row_results_item_gold);
    }
}
