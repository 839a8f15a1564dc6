/*
 * Binds the gallery layout to a UnitDetailsGalleryViewModel, writing its title into
 * tvGalleryTitle; the RecyclerView is only located by id. setViewModel and property notifications
 * from the model set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings then takes and clears the bits before writing the title. All three bits share
 * the one 0x7 mask, so any of them re-reads the title.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailsGalleryViewModel;

public class FragmentUnitDetailsGalleryBindingImpl extends FragmentUnitDetailsGalleryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView carries no binding expression, so it is found by id and placed in slot
        // 2; slots 0 and 1 are the root and the title.
        sViewsWithIds.put(R.id.rv_unit_detail_gallery, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public FragmentUnitDetailsGalleryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentUnitDetailsGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, the view model.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and the title, which only served to locate them during
        // mapBindings.
        this.boundView0.setTag(null);
        this.tvGalleryTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the 0x7 mask, so the first pass writes the title even with no model
                // set.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 145 is accepted; other ids return false, and a value of the wrong type
        // makes the cast throw.
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailsGalleryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UnitDetailsGalleryViewModel ViewModel) {
        // Registers the model as observed slot 0, replacing any earlier registration, so its
        // changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 145 changed before scheduling the rebind.
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailsGalleryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(UnitDetailsGalleryViewModel ViewModel, int fieldId) {
        // field id 0 means the whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 132) {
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
        // Locked take-and-clear keeps any change that arrives during the pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailsGalleryViewModel viewModel = mViewModel;

        // Example: after a property 132 change the flags are 0x2; 0x2 & 0x7 is non-zero, so
        // getTitle is called again and the text set. With no bits set, nothing is touched.
        if ((dirtyFlags & 0x7L) != 0) {


                // A null model leaves viewModelTitle null, so the title text is set to null.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGalleryTitle, viewModelTitle);
        }
    }
    /**
     * Starts all ones; the constructor's invalidateAll resets it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel property 132
        flag 2 (0x4L): null
    flag mapping end*/
}
