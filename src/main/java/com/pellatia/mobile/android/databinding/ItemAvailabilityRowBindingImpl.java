/*
 * Turns an ItemAvailabilityRowViewModel into the row's rent, beds, baths, square footage,
 * availability text, button visibilities and click handlers, and routes clicks back to the model.
 * setViewModel and change notifications from the observed model set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, re-reads only the
 * properties whose bits are set, and updates only the affected views. Bits 0x1 to 0x400 mark what
 * changed and 0x800 marks a full rebind, while higher bits, set on a local copy during binding,
 * record which branch of a conditional was taken.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilityRowViewModel;

public class ItemAvailabilityRowBindingImpl extends ItemAvailabilityRowBinding implements com.pellatia.mobile.android.generated.callback.OnClickListener.Listener {

    /**
     * Null because no included layouts are mapped into this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lets mapBindings find the guideline and bullet by view id and place them at slots 11 and
        // 12 of the bindings array; the other views reach their slots through the layout's binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vertical_guideline, 11);
        sViewsWithIds.put(R.id.iv_bullet, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root and fills a 13-slot array, then hands it to the private
     * constructor, which picks each view out by index.
     */
    public ItemAvailabilityRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the base constructor expects. The local field
     * count is 1 because exactly one observable is registered: the view model, at local id 0.
     */
    private ItemAvailabilityRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used to locate these views during mapping; the guideline and bullet were
        // found by id, so their tags are left alone. setRootTag then links the root view to this
        // binding.
        this.mboundView0.setTag(null);
        this.tvApply.setTag(null);
        this.tvAvailabilities.setTag(null);
        this.tvBath.setTag(null);
        this.tvBeds.setTag(null);
        this.tvRent.setTag(null);
        this.tvRequestToApply.setTag(null);
        this.tvSqft.setTag(null);
        this.tvViewUnitDetails.setTag(null);
        this.viewApplyBackground.setTag(null);
        this.viewRequestToApplyBackground.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 2);
        // Schedules the first bind, which sets every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing into them, overwriting the all-ones start
                // value with the full-rebind bit 0x800. That bit is in every mask executeBindings
                // checks, so every value is recomputed and the listeners are reattached.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over from setViewModel, a property change or invalidateAll means
            // executeBindings has not yet run for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 145 is the only variable id this layout accepts. Any other id returns false so the
        // caller can tell the variable is unused here, and a non-null variable of another type
        // would fail the cast.
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilityRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilityRowViewModel ViewModel) {
        // Moves observation from any previous model to this one under local field id 0, so its
        // property changes reach onFieldChange; passing null only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new model refreshes every view,
            // not just some of them.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model changed, then schedules executeBindings.
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setViewModel. Returning true tells the base
        // class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilityRowViewModel) object, fieldId);
        }
        return false;
    }
    // maps a changed view model property id to its dirty flag bit
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilityRowViewModel ViewModel, int fieldId) {
        // Property id 0 sets the same bit as a new model, so everything is refreshed. Every other
        // listed id sets one bit that feeds one group of views in executeBindings: for example,
        // 101 and 100 set 0x2 and 0x4, both inside the rent mask 0x807, and 9 sets 0x8, inside the
        // beds mask 0x809.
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
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    // 0x10 reaches only the baths text, through mask 0x811.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    // 0x20 refreshes both the sqft text and the unit-details content description,
                    // through mask 0x821.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    // 0x40 drives only the unit-details visibility, through mask 0x841.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    // 0x80 drives the unit-details label, through mask 0x881.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    // 0x100 reaches only the availability text, through mask 0x901.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    // 0x200 shows or hides the apply button and its background, through mask
                    // 0xa01.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                    // 0x400 shows or hides the request-to-apply button and its background, through
                    // mask 0xc01.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Other property ids do not affect this row, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost. Branch bits set later
        // go only into this local copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once so every value in this pass comes from the same object, even if
        // setViewModel runs meanwhile. With a null model the booleans stay false, so both apply
        // buttons become GONE and unit details INVISIBLE.
        ItemAvailabilityRowViewModel viewModel = mViewModel;
        java.lang.String viewModelBaths = null;
        java.lang.String viewModelBathsSpace = null;
        boolean viewModelBathsEquals1 = false;
        boolean viewModelBathsEquals0 = false;
        boolean bathSingular = true;
        java.lang.String tvBathText = null;
        java.lang.String viewModelAvailable = null;
        java.lang.String viewModelSqFt = null;
        java.lang.String contentDescViewUnitDetails = null;
        java.lang.String viewModelUnitNumber = null;
        boolean viewModelUnitNumberIsNull = false;
        java.lang.String viewUnitDetailsWithUnitNumber = null;
        java.lang.String tvViewUnitDetailsText = null;
        java.lang.String viewModelBeds = null;
        java.lang.String viewModelBedsSpace = null;
        boolean viewModelBedsEquals0 = false;
        boolean viewModelBedsEquals1 = false;
        java.lang.String tvBedsText = null;
        boolean viewModelIsRentPricingTypeAvailable = false;
        java.lang.String viewModelRent = null;
        java.lang.String rentPerPerson = null;
        java.lang.String tvRentText = null;
        int requestToApplyVisibility = 0;
        int applyVisibility = 0;
        int viewUnitDetailsVisibility = 0;

        // 0xfff covers all change bits and the full-rebind bit. Each nested check tests one mask
        // of the form 0x800 | 0x1 | property bit.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0x807L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.rentPricingTypeAvailable
                            viewModelIsRentPricingTypeAvailable = viewModel.isRentPricingTypeAvailable();
                        }
                // Records which rent branch is needed: 0x800000 for the per-person string,
                // 0x400000 for the raw rent. Either bit later causes the rent value to be read.
                if((dirtyFlags & 0x807L) != 0) {
                    if(viewModelIsRentPricingTypeAvailable) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                        boolean viewModelIsRequestToApply = false;
                        if (viewModel != null) {
                            // read viewModel.requestToApply
                            viewModelIsRequestToApply = viewModel.isRequestToApply();
                        }
                if((dirtyFlags & 0xc01L) != 0) {
                    if(viewModelIsRequestToApply) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                // read viewModel.requestToApply ? View.VISIBLE : View.GONE
                requestToApplyVisibility = ((viewModelIsRequestToApply) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x821L) != 0) {



                // One sqft read feeds both the sqft text and the formatted content description, so
                // both refresh together.
                if (viewModel != null) {
                    // read viewModel.sqFt
                    viewModelSqFt = viewModel.getSqFt();
                }


                // read tvViewUnitDetails.getResources().getString(R.string.content_desc_view_unit_details, viewModel.sqFt)
                contentDescViewUnitDetails = tvViewUnitDetails.getResources().getString(R.string.content_desc_view_unit_details, viewModelSqFt);
            }
            if ((dirtyFlags & 0x881L) != 0) {




                        if (viewModel != null) {
                            // read viewModel.unitNumber
                            viewModelUnitNumber = viewModel.getUnitNumber();
                        }
                        // read (viewModel.unitNumber) == null
                        viewModelUnitNumberIsNull = (viewModelUnitNumber) == null;
                // 0x100000 is set only for a non-null unit number, and only then is the numbered
                // label formatted further down; a null number selects the plain label.
                if((dirtyFlags & 0x881L) != 0) {
                    if(viewModelUnitNumberIsNull) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0xa01L) != 0) {



                        boolean viewModelIsApplyNowEnabled = false;
                        if (viewModel != null) {
                            // read viewModel.applyNowEnabled
                            viewModelIsApplyNowEnabled = viewModel.isApplyNowEnabled();
                        }
                if((dirtyFlags & 0xa01L) != 0) {
                    if(viewModelIsApplyNowEnabled) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                // read viewModel.applyNowEnabled ? View.VISIBLE : View.GONE
                applyVisibility = ((viewModelIsApplyNowEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x901L) != 0) {


                if (viewModel != null) {
                    // read viewModel.available
                    viewModelAvailable = viewModel.getAvailable();
                }
            }
            if ((dirtyFlags & 0x811L) != 0) {


                if (viewModel != null) {
                    // read viewModel.baths
                    viewModelBaths = viewModel.getBaths();
                }


                // read (viewModel.baths) + (" ")
                viewModelBathsSpace = (viewModelBaths) + (" ");
                if (viewModelBaths != null) {
                    // read viewModel.baths.equals("1")
                    viewModelBathsEquals1 = viewModelBaths.equals("1");
                }
                // Baths "1" sets 0x8000 and is singular at once. Any other value, including null,
                // sets 0x4000 so the later check for "0" runs.
                if((dirtyFlags & 0x811L) != 0) {
                    if(viewModelBathsEquals1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x841L) != 0) {


                        boolean viewModelIsShowUnitDetails = false;
                        if (viewModel != null) {
                            // read viewModel.showUnitDetails
                            viewModelIsShowUnitDetails = viewModel.isShowUnitDetails();
                        }
                // Hidden unit details use INVISIBLE rather than GONE, so that view keeps its space
                // in the row, unlike the two apply buttons.
                if((dirtyFlags & 0x841L) != 0) {
                    if(viewModelIsShowUnitDetails) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read viewModel.showUnitDetails ? View.VISIBLE : View.INVISIBLE
                viewUnitDetailsVisibility = ((viewModelIsShowUnitDetails) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x809L) != 0) {


                if (viewModel != null) {
                    // read viewModel.beds
                    viewModelBeds = viewModel.getBeds();
                }


                if (viewModelBeds != null) {
                    // read viewModel.beds.equals("0")
                    viewModelBedsEquals0 = viewModelBeds.equals("0");
                }
                // Beds "0" sets 0x20000 and later becomes the studio label. Anything else sets
                // 0x10000, which builds the count-plus-label text.
                if((dirtyFlags & 0x809L) != 0) {
                    if(viewModelBedsEquals0) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10000L) != 0) {

                // read (viewModel.beds) + (" ")
                viewModelBedsSpace = (viewModelBeds) + (" ");
                // Example: beds "1" gives "1 " plus R.string.bed, and beds "3" gives "3 " plus
                // R.string.beds.
                if (viewModelBeds != null) {
                    // read viewModel.beds.equals("1")
                    viewModelBedsEquals1 = viewModelBeds.equals("1");
                }
            if((dirtyFlags & 0x10000L) != 0) {
                if(viewModelBedsEquals1) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read (viewModel.beds) + (" ") + (bed or beds)
                tvBedsText = (viewModelBedsSpace) + ((viewModelBedsEquals1) ? (tvBeds.getResources().getString(R.string.bed)) : (tvBeds.getResources().getString(R.string.beds)));
        }
        if ((dirtyFlags & 0x100000L) != 0) {

                // read tvViewUnitDetails.getResources().getString(R.string.view_unit_details_with_unit_number, viewModel.unitNumber)
                viewUnitDetailsWithUnitNumber = tvViewUnitDetails.getResources().getString(R.string.view_unit_details_with_unit_number, viewModelUnitNumber);
        }
        // Runs for either rent branch. The per-person string is formatted only when 0x800000 says
        // the pricing type calls for it; otherwise the raw rent is shown as is.
        if ((dirtyFlags & 0xc00000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rent
                    viewModelRent = viewModel.getRent();
                }
            if ((dirtyFlags & 0x800000L) != 0) {
                    // read tvRent.getResources().getString(R.string.rent_per_person, viewModel.rent)
                    rentPerPerson = tvRent.getResources().getString(R.string.rent_per_person, viewModelRent);
            }
        }
        // Reached only when baths is not "1", so "0" is compared only when needed.
        if ((dirtyFlags & 0x4000L) != 0) {

            if (viewModelBaths != null) {
                // read viewModel.baths.equals("0")
                viewModelBathsEquals0 = viewModelBaths.equals("0");
            }
        }
        // batch finished
        if ((dirtyFlags & 0x811L) != 0) {

                // "1" and "0" baths use the singular label
                bathSingular = ((viewModelBathsEquals1) ? (true) : (viewModelBathsEquals0));
            // Example: baths "0" or "1" pick R.string.bath and "2" picks R.string.baths, each
            // placed after the value and a space.
            if((dirtyFlags & 0x811L) != 0) {
                if(bathSingular) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                // read (viewModel.baths) + (" ") + (bath or baths)
                tvBathText = (viewModelBathsSpace) + (tvBath.getResources().getString((bathSingular) ? (R.string.bath) : (R.string.baths)));
        }
        // The studio label and the count text never both apply, because 0x10000 is set only when
        // beds is not "0"; for "0", this is the only text produced.
        if ((dirtyFlags & 0x809L) != 0) {

                if (viewModelBedsEquals0) {
                    // read tvBeds.getResources().getString(R.string.studio)
                    tvBedsText = tvBeds.getResources().getString(R.string.studio);
                }
        }
        if ((dirtyFlags & 0x881L) != 0) {

                // read (viewModel.unitNumber) == null ? view_unit_details : view_unit_details_with_unit_number
                tvViewUnitDetailsText = ((viewModelUnitNumberIsNull) ? (tvViewUnitDetails.getResources().getString(R.string.view_unit_details)) : (viewUnitDetailsWithUnitNumber));
        }
        if ((dirtyFlags & 0x807L) != 0) {

                // read viewModel.rentPricingTypeAvailable ? rent per person : viewModel.rent
                tvRentText = ((viewModelIsRentPricingTypeAvailable) ? (rentPerPerson) : (viewModelRent));
        }
        // batch finished
        if ((dirtyFlags & 0x800L) != 0) {
            // api target 1

            this.tvApply.setOnClickListener(mCallback3);
            // Listeners are set only on a full rebind because they do not depend on model values;
            // each one resolves mViewModel when clicked.
            this.tvRequestToApply.setOnClickListener(mCallback4);
            this.tvViewUnitDetails.setOnClickListener(mCallback2);
        }
        // The button and its background share one visibility value, so they appear and disappear
        // together.
        if ((dirtyFlags & 0xa01L) != 0) {
            // api target 1

            this.tvApply.setVisibility(applyVisibility);
            this.viewApplyBackground.setVisibility(applyVisibility);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvAvailabilities, viewModelAvailable);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvBath, tvBathText);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvBeds, tvBedsText);
        }
        if ((dirtyFlags & 0x807L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvRent, tvRentText);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // api target 1

            this.tvRequestToApply.setVisibility(requestToApplyVisibility);
            this.viewRequestToApplyBackground.setVisibility(requestToApplyVisibility);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvSqft, viewModelSqFt);
            // api target 4
            if(ViewDataBinding.getBuildSdkInt() >= 4) {

                // setContentDescription needs API level 4, hence the build-level check; below that
                // only the sqft text updates.
                this.tvViewUnitDetails.setContentDescription(contentDescViewUnitDetails);
            }
        }
        if ((dirtyFlags & 0x841L) != 0) {
            // api target 1

            this.tvViewUnitDetails.setVisibility(viewUnitDetailsVisibility);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvViewUnitDetails, tvViewUnitDetailsText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given to each listener in the constructor. The model is read
        // at click time, and a click with no model does nothing.
        switch(sourceId) {
            case 1: {
                ItemAvailabilityRowViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSelected();
                }
                break;
            }
            case 2: {
                ItemAvailabilityRowViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onApply();
                }
                break;
            }
            case 3: {
                ItemAvailabilityRowViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onRequestToApply();
                }
                break;
            }
        }
    }
}
