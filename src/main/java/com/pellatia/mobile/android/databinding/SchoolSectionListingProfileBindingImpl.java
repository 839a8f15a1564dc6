/*
 * Binds a root LinearLayout holding three section LinearLayouts, each with one included
 * school_card binding, plus four link TextViews. The IncludedLayouts table tells mapBindings to
 * bind each included card into its own slot. The constructor then registers the three child
 * bindings as contained, so invalidation, pending checks, the lifecycle owner and execution all
 * pass to them. The layout has no variables of its own, so its executeBindings only flushes the
 * children.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

public class SchoolSectionListingProfileBindingImpl extends SchoolSectionListingProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: the root at 0, the sections at 1 to 3, the included cards at 4 to 6 and
        // the text views at 7 to 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The card inside the view in slot 1 is bound as a SchoolCardBinding into slot 4 rather
        // than as a plain view; slots 5 and 6 do the same for slots 2 and 3.
        sIncludes.setIncludes(1, 
            new String[] {"school_card"},
            new int[] {4},
            new int[] {com.pellatia.mobile.android.R.layout.school_card});
        sIncludes.setIncludes(2, 
            new String[] {"school_card"},
            new int[] {5},
            new int[] {com.pellatia.mobile.android.R.layout.school_card});
        sIncludes.setIncludes(3, 
            new String[] {"school_card"},
            new int[] {6},
            new int[] {com.pellatia.mobile.android.R.layout.school_card});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_link, 7);
        sViewsWithIds.put(R.id.txt_view_all_charter_schools, 8);
        sViewsWithIds.put(R.id.txt_view_all_private_schools, 9);
        sViewsWithIds.put(R.id.txt_view_all_public_schools, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables

    public SchoolSectionListingProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SchoolSectionListingProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count. The base constructor receives the cards from slots 6,
        // 5 and 4, then the sections from slots 3, 2 and 1, then the text views from 7 to 10, so
        // these indices must stay in step with sIncludes and sViewsWithIds.
        super(bindingComponent, root, 3
            , (com.pellatia.mobile.android.databinding.SchoolCardBinding) bindings[6]
            , (com.pellatia.mobile.android.databinding.SchoolCardBinding) bindings[5]
            , (com.pellatia.mobile.android.databinding.SchoolCardBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionPublicSchools.setTag(null);
        this.sectionPrivateSchools.setTag(null);
        this.sectionCharterSchools.setTag(null);
        // Registering each card as a contained binding lets executeBindingsOn below run its
        // pending work within this binding's pass.
        setContainedBinding(this.publicSchool);
        setContainedBinding(this.privateSchool);
        setContainedBinding(this.charterSchool);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the children as well makes a full rebind refresh the cards, not just this
        // layout's single flag.
        publicSchool.invalidateAll();
        privateSchool.invalidateAll();
        charterSchool.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here, so a caller checking this binding also
        // covers the cards.
        if (publicSchool.hasPendingBindings()) {
            return true;
        }
        if (privateSchool.hasPendingBindings()) {
            return true;
        }
        if (charterSchool.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included cards use the same lifecycle owner as this binding.
        publicSchool.setLifecycleOwner(lifecycleOwner);
        privateSchool.setLifecycleOwner(lifecycleOwner);
        charterSchool.setLifecycleOwner(lifecycleOwner);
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
        // The flags are cleared but not otherwise used here; each card is then executed in turn.
        executeBindingsOn(publicSchool);
        executeBindingsOn(privateSchool);
        executeBindingsOn(charterSchool);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
