/*
 * Binds a NeighborhoodCardViewModel to a card whose root LinearLayout holds a summary TextView and
 * a view-detail TextView. setViewModel, and change notices from the model with field id 0 or 125,
 * set dirty bit 0x1. executeBindings then writes the model's Spanned summary into tvSummary. The
 * click listener on tvViewDetail is attached only on the full pass flagged by invalidateAll.
 * Clicks reach the current model's onViewDetail through _internalCallbackOnClick.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

/**
 * Implements the callback Listener so mCallback1, source id 1, routes clicks back into this
 * binding.
 */
public class ItemListingProfileNeighborhoodBindingImpl extends ItemListingProfileNeighborhoodBinding implements com.pellatia.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 hold the id-mapped TextViews, and slot 0 holds the root.
        sViewsWithIds.put(R.id.tv_summary, 1);
        sViewsWithIds.put(R.id.tv_view_detail, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemListingProfileNeighborhoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListingProfileNeighborhoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 1);
        // Called after mCallback1 is built, so the first pass has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with only bit 0x2, which makes the next pass
                // attach the listener and bind the summary.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is refused with false.
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.NeighborhoodCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.NeighborhoodCardViewModel ViewModel) {
        // Registers the new model in slot 0, in place of any earlier one, so its change notices
        // reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.NeighborhoodCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.NeighborhoodCardViewModel ViewModel, int fieldId) {
        // Only field ids 0 and 125 mark the model dirty.
        if (fieldId == 0 || fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so a change during the pass
            // causes a later pass.
            mDirtyFlags = 0;
        }
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.NeighborhoodCardViewModel viewModel = mViewModel;
        android.text.Spanned viewModelSummary = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no model, the summary stays null and the TextView is cleared.
            if (viewModel != null) {
                // read viewModel.summary
                viewModelSummary = viewModel.getSummary();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The Spanned value is passed as a CharSequence, so its styling is kept.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSummary, viewModelSummary);
        }
        // The listener never changes, so it is attached only when bit 0x2 is set, e.g. flags 0x1
        // skip it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvViewDetail.setOnClickListener(mCallback1);
        }
    }
    /**
     * sourceId is ignored because there is only one callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.NeighborhoodCardViewModel viewModel = mViewModel;
        // With no model set, a click on view-detail does nothing.
        if (viewModel != null) {
            viewModel.onViewDetail();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
