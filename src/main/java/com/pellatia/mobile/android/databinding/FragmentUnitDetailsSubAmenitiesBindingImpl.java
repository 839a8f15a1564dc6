/*
 * Binds a sub-amenities view model to a title text view and a recycler view inside a
 * ConstraintLayout. The constructor maps four views and calls invalidateAll. setViewModel and
 * onChangeViewModel OR bits into mDirtyFlags, and executeBindings takes and clears them, reads
 * only the properties the bits cover, and pushes the group name and the recycler setup to the
 * views. Bit 0x1 means a new or wholly changed view model, 0x2 a change reported as field 1, and
 * 0x4 a full invalidation.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

public class FragmentUnitDetailsSubAmenitiesBindingImpl extends FragmentUnitDetailsSubAmenitiesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // space has an id but no binding expression, so it is found by id into slot 3 and keeps
        // its tag.
        sViewsWithIds.put(R.id.space, 3);
    }

    public FragmentUnitDetailsSubAmenitiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a four-slot array: slot 0 is the ConstraintLayout root, 1 the title, 2 the
        // recycler view and 3 the spacer, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUnitDetailsSubAmenitiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Space) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.amenitiesRecyclerView.setTag(null);
        this.clAmenities.setTag(null);
        this.tvAmenitiesTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks 0x7 and 0x5 and is the only bit that turns off nested
                // scrolling, so a full invalidation reapplies everything.
                mDirtyFlags = 0x4L;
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

    // 145 is the generated BR id of the viewModel variable
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailSubAmenitiesBindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailSubAmenitiesBindingViewModel ViewModel) {
        // Attaches the listener in slot 0 to the new view model so its changes reach
        // onFieldChange.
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
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailSubAmenitiesBindingViewModel) object, fieldId);
        }
        return false;
    }
    // field ids are generated BR ids; 0 means the whole view model changed
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailSubAmenitiesBindingViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes reported during binding for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGroupName = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelDecoration = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelLayoutManager = null;
        com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter<com.pellatia.mobile.android.feature.listingprofile.viewmodels.BulletItemViewModel> viewModelAdapter = null;
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailSubAmenitiesBindingViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                // Adapter, layout manager and decoration are read together and stay null when
                // there is no view model.
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.layoutManager
                    viewModelLayoutManager = viewModel.getLayoutManager();
                    // read viewModel.decoration
                    viewModelDecoration = viewModel.getDecoration();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.groupName
                    viewModelGroupName = viewModel.getGroupName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only when 0x4 is set, which happens through invalidateAll, so a new view model
            // does not repeat it.
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setSupportNestedScrolling(this.amenitiesRecyclerView, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Passes all three values in one call, including nulls when the view model is absent.
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setUpRecyclerView(this.amenitiesRecyclerView, viewModelAdapter, viewModelLayoutManager, viewModelDecoration);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The title is updated on 0x1 or 0x4 only.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmenitiesTitle, viewModelGroupName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
