/*
 * Wraps an included school card binding inside a card container and relays the binding lifecycle
 * to it. The constructor links the child through setContainedBinding. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the child, so
 * refreshing this binding also refreshes the card inside it.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SchoolCardViewBindingImpl extends SchoolCardViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One include is declared in slot 0, the root. The view tagged school_card is placed in
        // binding slot 1 and built from the school_card layout, which is why mapBindings is asked
        // for 2 slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"school_card"},
            new int[] {1},
            new int[] {com.pellatia.mobile.android.R.layout.school_card});
        sViewsWithIds = null;
    }

    public SchoolCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SchoolCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.pellatia.mobile.android.databinding.SchoolCardBinding) bindings[1]
            );
        this.container.setTag(null);
        // Registers the child as contained so that this binding drives the child's rebinds.
        setContainedBinding(this.school);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here. The child is invalidated too, so both redraw on the
                // next pass.
                mDirtyFlags = 0x2L;
        }
        school.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (school.hasPendingBindings()) {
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
        school.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSchool((com.pellatia.mobile.android.databinding.SchoolCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSchool(com.pellatia.mobile.android.databinding.SchoolCardBinding School, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared, then executeBindingsOn runs the child's pending bindings in
            // the same pass.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(school);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): school
        flag 1 (0x2L): null
    flag mapping end*/
}
