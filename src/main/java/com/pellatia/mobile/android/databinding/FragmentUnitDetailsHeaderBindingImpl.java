/*
 * Binds a unit-details header view model to a ConstraintLayout that holds five text views and a
 * bullet image, and redraws only what changed. The constructor maps seven views out of the
 * inflated layout and calls invalidateAll. setViewModel and onChangeViewModel then OR bits into
 * mDirtyFlags under this object's lock, and each requestRebind leads to executeBindings. That
 * method takes and clears the mask, reads only the view-model properties those bits cover, and
 * writes text, formatted strings and visibility. Bit 0x1 means a new or wholly changed view model,
 * 0x2 the rent-pricing flag, 0x4 the floor-plan flag and 0x8 a full invalidation.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

public class FragmentUnitDetailsHeaderBindingImpl extends FragmentUnitDetailsHeaderBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that carry an id but no binding expression: iv_bullet lands in slot 6 of the
     * bindings array, which is why the constructor reads the image view from bindings[6].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bullet, 6);
    }
    /**
     * The root view comes from slot 0 and is kept here because the parent constructor does not
     * receive it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    public FragmentUnitDetailsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a seven-slot array, indexes 0 to 6; the private
        // constructor then casts each slot to its view type, so slot order must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentUnitDetailsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, which updateRegistration(0, ...)
        // uses for the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to locate these views; iv_bullet was found by id, so
        // its tag is left alone.
        this.rootConstraintLayout.setTag(null);
        this.tvBath.setTag(null);
        this.tvBeds.setTag(null);
        this.tvFloorPlan.setTag(null);
        this.tvRent.setTag(null);
        this.tvSqft.setTag(null);
        setRootTag(root);
        // Starts with every binding pending so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is in every mask executeBindings tests first (0xf,
                // 0x9, 0xd, 0xb), so this bit alone forces a full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so a new binding reports pending work until its
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 145 is the generated BR id of the viewModel variable
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so callers can tell this binding has no such variable.
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailHeaderBindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailHeaderBindingViewModel ViewModel) {
        // Moves the listener in slot 0 to the new view model, so its property changes arrive in
        // onFieldChange with localFieldId 0; a null argument leaves the slot empty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable changed, then schedules a
        // rebind.
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered observable; returning true asks the base class for a
            // rebind.
            case 0 :
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailHeaderBindingViewModel) object, fieldId);
        }
        return false;
    }
    // field ids are generated BR ids; 0 means the whole view model changed
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailHeaderBindingViewModel ViewModel, int fieldId) {
        // Field 101 only refreshes the rent text, because bit 0x2 is in mask 0xb, and field 115
        // only the floor-plan visibility, because bit 0x4 is in mask 0xd; any other field id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so a change reported while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRent = null;
        java.lang.String stringFormatUnitDetailUnitDetailTvRentPerPersonViewModelRent = null;
        java.lang.String viewModelSqFt = null;
        int viewModelShowFloorPlanViewVISIBLEViewGONE = 0;
        java.lang.String viewModelBaths = null;
        java.lang.String viewModelBeds = null;
        java.lang.String stringFormatUnitDetailUnitDetailFloorPlanViewModelFloorPlan = null;
        boolean viewModelRentPricingTypeAvailable = false;
        java.lang.String viewModelRentPricingTypeAvailableText = null;
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailHeaderBindingViewModel viewModel = mViewModel;
        java.lang.String viewModelFloorPlan = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // On bit 0x1 or 0x8 the four plain text values are read again; with a null view model
            // they stay null, and the floor-plan string is still formatted with a null argument.
            if ((dirtyFlags & 0x9L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sqFt
                    viewModelSqFt = viewModel.getSqFt();
                    // read viewModel.baths
                    viewModelBaths = viewModel.getBaths();
                    // read viewModel.beds
                    viewModelBeds = viewModel.getBeds();
                    // read viewModel.floorPlan
                    viewModelFloorPlan = viewModel.getFloorPlan();
                }

                    // read @string/unit_detail_floor_plan
                    stringFormatUnitDetailUnitDetailFloorPlanViewModelFloorPlan = tvFloorPlan.getResources().getString(R.string.unit_detail_floor_plan, viewModelFloorPlan);
            }
            // Visibility is recomputed on 0x1, 0x4 or 0x8; a null view model leaves the flag
            // false, so the floor-plan text becomes GONE.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.isShowFloorPlan()
                    boolean viewModelShowFloorPlan = false;
                    if (viewModel != null) {
                        viewModelShowFloorPlan = viewModel.isShowFloorPlan();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelShowFloorPlan) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read viewModel.isShowFloorPlan() ? View.VISIBLE : View.GONE
                    viewModelShowFloorPlanViewVISIBLEViewGONE = ((viewModelShowFloorPlan) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    // read viewModel.rentPricingTypeAvailable
                    if (viewModel != null) {
                        viewModelRentPricingTypeAvailable = viewModel.isRentPricingTypeAvailable();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    // Records which rent form is needed in bits of the local copy: 0x20 for the
                    // per-person string, 0x10 for the raw rent.
                    if(viewModelRentPricingTypeAvailable) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        }
        // Because the 0xb branch always sets 0x10 or 0x20, this block runs whenever the rent text
        // must be redone; for example a field 101 change sets 0x2, matches 0xb, sets one of the
        // two bits and reads the rent again.
        if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rent
                    viewModelRent = viewModel.getRent();
                }
                // The per-person format is built only when that form will be shown.
                if ((dirtyFlags & 0x20L) != 0) {
                    // read @string/rent_per_person
                    stringFormatUnitDetailUnitDetailTvRentPerPersonViewModelRent = tvRent.getResources().getString(R.string.rent_per_person, viewModelRent);
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Picks the formatted per-person text when the flag is true, otherwise the raw rent;
            // with a null view model the flag is false and the text is null.
            viewModelRentPricingTypeAvailableText = viewModelRentPricingTypeAvailable ? stringFormatUnitDetailUnitDetailTvRentPerPersonViewModelRent : viewModelRent;
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // Each setter runs only under the same mask that loaded its value, so views whose
            // inputs did not change are left alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBath, viewModelBaths);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBeds, viewModelBeds);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFloorPlan, stringFormatUnitDetailUnitDetailFloorPlanViewModelFloorPlan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSqft, viewModelSqFt);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.tvFloorPlan.setVisibility(viewModelShowFloorPlanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Written under 0xb, the same mask as the branch that chose the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRent, viewModelRentPricingTypeAvailableText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
