/*
 * Binds an AmenityGroupViewModel to a root LinearLayout that holds a RecyclerView and a name
 * TextView. setViewModel registers the model in observable slot 0, sets dirty bit 0x1 and requests
 * a rebind. A change notice from that model with field id 0, 77 or 1 sets the same bit through
 * onChangeViewModel. executeBindings then reads the name, the adapter and an item decoration from
 * the model and passes them to the text and recycler binding adapters. With no model set, all
 * three values stay null and the nulls are still written.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

public class ItemListingProfileAmenityGroupBindingImpl extends ItemListingProfileAmenityGroupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two child view ids to slots 1 and 2 of the bindings array. Slot 0 is kept for
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables

    public ItemListingProfileAmenityGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListingProfileAmenityGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the view model, which setViewModel registers in slot 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first full pass so the views are filled even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with only the invalidate bit 0x2.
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
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenityGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenityGroupViewModel ViewModel) {
        // Registers the new model in slot 0 in place of any earlier one before the field is
        // stored, so its change notices reach onFieldChange.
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
                // Slot 0 is the only registered slot, so the object is always the view model.
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenityGroupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenityGroupViewModel ViewModel, int fieldId) {
        // Returning true signals that a rebind is needed. Any other field id leaves the flags
        // unchanged and returns false.
        if (fieldId == 0 || fieldId == 77 || fieldId == 1) {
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
            // The flags are taken and cleared in one locked step, so a setter running during the
            // pass marks the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenityGroupViewModel viewModel = mViewModel;
        java.lang.String viewModelName = null;
        com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter<com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenitySubGroupViewModel> viewModelAdapter = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelGetDecorationGetRootGetContext = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model these reads are skipped, and name, adapter and decoration stay
            // null.
            if (viewModel != null) {
                // read viewModel.name
                viewModelName = viewModel.getName();
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
                // read viewModel.getDecoration(getRoot().getContext())
                viewModelGetDecorationGetRootGetContext = viewModel.getDecoration(getRoot().getContext());
            }
        }
        // The same 0x3 mask is used here: 0x1 after setViewModel and 0x2 after invalidateAll both
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // The decoration is requested from the model with the root view's context on every
            // pass. The third argument is passed as null.
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setUpRecyclerView(this.recycler, viewModelAdapter, null, viewModelGetDecorationGetRootGetContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
