/*
 * Binds a LeaseTermsViewModel to an expandable row: a clickable header LinearLayout with an arrow
 * ImageView, and a TextView with the lease terms. The model is observed in slot 0. setViewModel,
 * or a change notice with field id 0 or 42, sets dirty bit 0x1. executeBindings reads expand and
 * leaseTerms, then sets the arrow drawable, the text and the text's visibility. Header clicks
 * reach _internalCallbackOnClick through mCallback1, which calls toggleExpand on the current
 * model. Any resulting change notice returns through onChangeViewModel into another pass.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

/**
 * Implements the callback Listener so the click callback created with source id 1 calls back into
 * _internalCallbackOnClick.
 */
public class ItemListingProfileLeaseTermsBindingImpl extends ItemListingProfileLeaseTermsBinding implements com.pellatia.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The header row, which receives the click listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The arrow image, switched between the collapse and expand drawables.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * The lease terms text, visible only while expanded.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemListingProfileLeaseTermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, all found by position in the layout, since no ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListingProfileLeaseTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field for the model. The base constructor takes no view arguments.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 is created, so the first pass, flagged 0x2, attaches a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which also marks that the click listener must be attached.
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
        // Any other id returns false and changes nothing.
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.LeaseTermsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.LeaseTermsViewModel ViewModel) {
        // Registers the new model in slot 0, in place of any earlier one, before storing it, so
        // its change notices reach onFieldChange.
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
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.LeaseTermsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.LeaseTermsViewModel ViewModel, int fieldId) {
        // Field ids 0 and 42 mark the model dirty. Any other field id leaves the flags unchanged.
        if (fieldId == 0 || fieldId == 42) {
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
            // The flags are read and zeroed together, so a toggle during this pass schedules a new
            // pass.
            mDirtyFlags = 0;
        }
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.LeaseTermsViewModel viewModel = mViewModel;
        boolean viewModelExpand = false;
        java.lang.String viewModelLeaseTerms = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, expand stays false and leaseTerms stays null.
            if (viewModel != null) {
                // read viewModel.expand
                viewModelExpand = viewModel.isExpand();
                // read viewModel.leaseTerms
                viewModelLeaseTerms = viewModel.getLeaseTerms();
            }
        }
        // The listener never changes, so it is attached only on the full pass (0x2). A model
        // change alone (0x1) skips this.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Expanded selects collapse_arrow and collapsed selects expand_arrow. With no model,
            // expand is false, so expand_arrow shows.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), viewModelExpand ? R.drawable.collapse_arrow : R.drawable.expand_arrow));
            // When collapsed, the text uses GONE, so it takes no space in the layout, not just
            // hidden.
            this.mboundView3.setVisibility(((viewModelExpand) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLeaseTerms);
        }
    }
    /**
     * sourceId is not checked because mCallback1, id 1, is the only callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.LeaseTermsViewModel viewModel = mViewModel;
        // With no model set, a click does nothing.
        if (viewModel != null) {
            viewModel.toggleExpand();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
