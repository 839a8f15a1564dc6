/*
 * Binds an OfficeHoursViewModel to a root LinearLayout with contact and tour Buttons, a
 * RecyclerView and a today TextView. setViewModel, and change notices from the model with field id
 * 0, 133 or 1, set dirty bit 0x1. executeBindings then reads today, the adapter and a decoration
 * and pushes them into the views. Two click callbacks are made with source ids 1 and 2. Both are
 * attached only on the full pass flagged 0x2, and _internalCallbackOnClick uses the source id to
 * choose the tour or contact action on the current model.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

/**
 * Implements the callback Listener so both button callbacks report back here with their source
 * ids.
 */
public class ItemListingProfileOfficeHoursBindingImpl extends ItemListingProfileOfficeHoursBinding implements com.pellatia.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 hold the id-mapped children, and slot 0 holds the root.
        sViewsWithIds.put(R.id.btn_contact, 1);
        sViewsWithIds.put(R.id.btn_tour, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.tv_today, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 carries source id 1, and mCallback2 carries source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemListingProfileOfficeHoursBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemListingProfileOfficeHoursBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field for the model, plus the four looked-up views for the base class.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 2);
        // Runs after both callbacks exist, so the first pass attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, so the next pass attaches the listeners and rebinds
                // everything.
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
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursViewModel ViewModel) {
        // Registers the new model in slot 0, in place of any earlier one, before storing it.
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
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursViewModel ViewModel, int fieldId) {
        // Field ids 0, 133 and 1 mark the model dirty. Others are ignored and return false.
        if (fieldId == 0 || fieldId == 133 || fieldId == 1) {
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
            // The flags are taken and cleared in one locked step, so a change during this pass
            // causes another pass.
            mDirtyFlags = 0;
        }
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursViewModel viewModel = mViewModel;
        java.lang.String viewModelToday = null;
        com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable<com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursItemViewModel> viewModelAdapter = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelGetDecorationGetRootGetContext = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, today, the adapter and the decoration stay null, and the nulls
            // are written below.
            if (viewModel != null) {
                // read viewModel.today
                viewModelToday = viewModel.getToday();
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
                // read viewModel.getDecoration(getRoot().getContext())
                viewModelGetDecorationGetRootGetContext = viewModel.getDecoration(getRoot().getContext());
            }
        }
        // The listeners never change, so they are attached only on the full pass, e.g. flags 0x2
        // pass and 0x1 does not.
        if ((dirtyFlags & 0x2L) != 0) {

            // The contact button gets mCallback2, source id 2, which leads to onClickContact.
            this.btnContact.setOnClickListener(mCallback2);
            // The tour button gets mCallback1, source id 1, which leads to onClickTour.
            this.btnTour.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The decoration is requested from the model with the root view's context on every
            // pass. The third argument is passed as null.
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setUpRecyclerView(this.recycler, viewModelAdapter, null, viewModelGetDecorationGetRootGetContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToday, viewModelToday);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id tells which button was clicked: 1 for tour, 2 for contact. Any other id
        // does nothing.
        switch(sourceId) {
            case 1: {
            // localize variables for thread safety
            // viewModel
            com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursViewModel viewModel = mViewModel;
            // With no model set, a tour click does nothing.
            if (viewModel != null) {
                viewModel.onClickTour();
            }
                break;
            }
            case 2: {
            // localize variables for thread safety
            // viewModel
            com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursViewModel viewModel = mViewModel;
            // With no model set, a contact click does nothing.
            if (viewModel != null) {
                viewModel.onClickContact();
            }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
