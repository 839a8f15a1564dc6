/*
 * Binds a PropertyStatsBindingViewModel to a stats row: rent text, bed and bath ranges, and
 * singular or plural bed and bath labels. The view model is the only observed object. Its property
 * changes set bits in mDirtyFlags under the instance lock, and requestRebind later runs
 * executeBindings. That method snapshots and clears the bits and updates only the views whose
 * masks intersect them. invalidateAll sets bit 0x100, which every view-update mask contains, so
 * the constructor's call forces a first full bind.
 */
package com.pellatia.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyStatsBindingViewModel;

public class ListingPropertyStatsBindingImpl extends ListingPropertyStatsBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs of views that carry no binding expression to slots 6 to 9 of the bindings
        // array; mapBindings fills slots 0 to 5 from the layout's tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.Guideline1, 6);
        sViewsWithIds.put(R.id.Guideline2, 7);
        sViewsWithIds.put(R.id.tv_label_rent, 8);
        sViewsWithIds.put(R.id.view_separator_beds, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Shows the bath range string; executeBindings writes it when any bit of 0x181 is dirty.
     */
    @NonNull
    private final TextView mboundView5;

    public ListingPropertyStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 is the array size, covering slots 0 to 9 of the tagged and id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListingPropertyStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observed object, the view model, at local id 0.
        super(bindingComponent, root, 1
            , (Guideline) bindings[6]
            , (Guideline) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (View) bindings[9]
            );
        // Clears the binding tags mapBindings used to find these views, so the tag slots are free
        // again.
        this.ldpMonthlyRent.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvBedRange.setTag(null);
        this.tvLabelBath.setTag(null);
        this.tvLabelBeds.setTag(null);
        setRootTag(root);
        // Schedules the first bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the initial all-ones value; 0x100 lies in
                // every view mask, so the next pass rewrites all five text views.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including one from a property change that has not yet been
            // bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 98 is accepted; any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type throws ClassCastException in the cast.
        if (98 == variableId) {
            setPropertyStats((PropertyStatsBindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPropertyStats(@Nullable PropertyStatsBindingViewModel PropertyStats) {
        // Moves the change listener at local id 0 from the previous view model to this one, so
        // later property changes arrive through onFieldChange.
        updateRegistration(0, PropertyStats);
        this.mPropertyStats = PropertyStats;
        synchronized(this) {
            // Bit 0x1 is in every view mask, so a new view model (or null) rebinds all five text
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registered observable, so every other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePropertyStats((PropertyStatsBindingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a field id into a dirty bit, and each bit reaches only the views whose mask contains
     * it. Field 0 sets 0x1 and redraws everything. Fields 130, 101 and 102 set 0x2, 0x4 and 0x8,
     * which only the rent mask 0x10f holds. Field 83 sets 0x10, used only for the beds label.
     * Field 8 sets 0x20 for the bed range, 82 sets 0x40 for the bath label, and 6 sets 0x80 for
     * the bath range. An unknown id returns false, so no rebind is requested.
     */
    private boolean onChangePropertyStats(PropertyStatsBindingViewModel PropertyStats, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a bit set while this pass runs stays in
            // mDirtyFlags and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass works from a single view model object.
        PropertyStatsBindingViewModel propertyStats = mPropertyStats;
        String propertyStatsBathRange = null;
        String propertyStatsBedRange = null;
        String propertyStatsRentRange = null;
        String tvLabelBedsText = null;
        String tvLabelBathText = null;
        String rentPerPersonText = null;
        String rentPricingText = null;
        String ldpMonthlyRentText = null;
        boolean tier2 = false;
        boolean onlyOneBed = false;
        boolean onlyOneBath = false;
        boolean rentPricingTypeAvailable = false;

        // A null view model leaves the bath range null, which clears the text view.
        if ((dirtyFlags & 0x181L) != 0) {

                if (propertyStats != null) {
                    // read propertyStats.bathRange
                    propertyStatsBathRange = propertyStats.getBathRange();
                }
        }
        // The rent mask covers invalidation, a new model and fields 130, 101 and 102.
        if ((dirtyFlags & 0x10fL) != 0) {

                if (propertyStats != null) {
                    // read propertyStats.tier2
                    tier2 = propertyStats.isTier2();
                }
                // Records the tier choice as a derived bit: 0x1000 when tier2, 0x800 when not.
                // Only 0x800 is tested later, so rent pricing is worked out only for non-tier2
                // models.
                if((dirtyFlags & 0x10fL) != 0) {
                    if(tier2) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        if ((dirtyFlags & 0x121L) != 0) {

                if (propertyStats != null) {
                    // read propertyStats.bedRange
                    propertyStatsBedRange = propertyStats.getBedRange();
                }
        }
        // The label string is chosen even when propertyStats is null; onlyOneBed then stays false,
        // so the plural ldp_beds text is used.
        if ((dirtyFlags & 0x111L) != 0) {

                if (propertyStats != null) {
                    // read propertyStats.onlyOneBed
                    onlyOneBed = propertyStats.isOnlyOneBed();
                }
                if((dirtyFlags & 0x111L) != 0) {
                    if(onlyOneBed) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read onlyOneBed ? R.string.ldp_bed : R.string.ldp_beds
                    tvLabelBedsText = tvLabelBeds.getResources().getString((onlyOneBed) ? R.string.ldp_bed : R.string.ldp_beds);
        }
        // As with beds, a null view model leaves onlyOneBath false and picks the plural ldp_baths
        // string.
        if ((dirtyFlags & 0x141L) != 0) {

                if (propertyStats != null) {
                    // read propertyStats.onlyOneBath
                    onlyOneBath = propertyStats.isOnlyOneBath();
                }
                if((dirtyFlags & 0x141L) != 0) {
                    if(onlyOneBath) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read onlyOneBath ? R.string.ldp_bath : R.string.ldp_baths
                    tvLabelBathText = ((onlyOneBath) ? tvLabelBath.getResources().getString(R.string.ldp_bath) : tvLabelBath.getResources().getString(R.string.ldp_baths));
        }
        // Reached only when tier2 was false in this pass, because 0x800 is set nowhere else.
        if ((dirtyFlags & 0x800L) != 0) {

                if (propertyStats != null) {
                    // read propertyStats.rentPricingTypeAvailable
                    rentPricingTypeAvailable = propertyStats.isRentPricingTypeAvailable();
                }
                if((dirtyFlags & 0x800L) != 0) {
                    // 0x4000 selects per-person formatting and 0x2000 the plain range; both bits
                    // fall in 0x6000, so the rent range is read either way.
                    if(rentPricingTypeAvailable) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
        }
        if ((dirtyFlags & 0x6000L) != 0) {

                if (propertyStats != null) {
                    // read propertyStats.rentRange
                    propertyStatsRentRange = propertyStats.getRentRange();
                }
                // Formatting happens only for the per-person case, with the rent range as the
                // format argument; a null range is passed as null.
                if((dirtyFlags & 0x4000L) != 0) {
                        // read @string/rent_per_person
                        rentPerPersonText = ldpMonthlyRent.getResources().getString(R.string.rent_per_person, propertyStatsRentRange);
                }
        }
        // Example: with tier2 false and rentPricingTypeAvailable true, bits 0x800 and 0x4000 are
        // set, so rentPricingText becomes rent_per_person formatted with the range; with
        // availability false it is the raw range.
        if ((dirtyFlags & 0x800L) != 0) {

                    // read rentPricingTypeAvailable ? @string/rent_per_person : propertyStats.rentRange
                    rentPricingText = ((rentPricingTypeAvailable) ? rentPerPersonText : propertyStatsRentRange);
        }
        // A tier2 model shows the dash string, and rentPricingText stays null and unused;
        // otherwise the rent text from the step above is shown.
        if ((dirtyFlags & 0x10fL) != 0) {

                    // read tier2 ? @string/dash : rent text
                    ldpMonthlyRentText = ((tier2) ? ldpMonthlyRent.getResources().getString(R.string.dash) : rentPricingText);
        }

        // Each setter runs only when its mask intersects the snapshot, matching the masks used to
        // compute its value above.
        if ((dirtyFlags & 0x10fL) != 0) {

            TextViewBindingAdapter.setText(this.ldpMonthlyRent, ldpMonthlyRentText);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, propertyStatsBathRange);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setText(this.tvBedRange, propertyStatsBedRange);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            TextViewBindingAdapter.setText(this.tvLabelBath, tvLabelBathText);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            TextViewBindingAdapter.setText(this.tvLabelBeds, tvLabelBedsText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
