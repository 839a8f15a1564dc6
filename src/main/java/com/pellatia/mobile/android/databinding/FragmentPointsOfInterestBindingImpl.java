/*
 * Connects the default points-of-interest layout to its base binding. mapBindings walks the
 * inflated tree and fills an 11-slot array: the root ConstraintLayout goes in slot 0, and the nine
 * buttons and the map go in the slots given by the static table. The private constructor casts
 * those slots and passes them up in order. The layout has no variables, so a bind pass only clears
 * mDirtyFlags, which invalidateAll sets and executeBindings resets under the object's lock.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

public class FragmentPointsOfInterestBindingImpl extends FragmentPointsOfInterestBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order must follow the base constructor's parameter order: bank is 1, transit is 9
        // and the map is 10. Swapping entries would hand the wrong button to a field or make a
        // cast fail.
        sViewsWithIds.put(R.id.btn_poi_bank, 1);
        sViewsWithIds.put(R.id.btn_poi_campuses, 2);
        sViewsWithIds.put(R.id.btn_poi_coffee, 3);
        sViewsWithIds.put(R.id.btn_poi_fitness, 4);
        sViewsWithIds.put(R.id.btn_poi_grocery, 5);
        sViewsWithIds.put(R.id.btn_poi_restaurant, 6);
        sViewsWithIds.put(R.id.btn_poi_schools, 7);
        sViewsWithIds.put(R.id.btn_poi_shopping, 8);
        sViewsWithIds.put(R.id.btn_poi_transit, 9);
        sViewsWithIds.put(R.id.map_view, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables

    public FragmentPointsOfInterestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPointsOfInterestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (com.pellatia.mobile.android.fragments.map.MapWrapperLayout) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x1 and requests a rebind, so
        // hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
