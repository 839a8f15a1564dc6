/*
 * Concrete spacer binding: it holds the root Space view and applies the width and height values to
 * its layout through BindingAdapter calls. Each setter stores its value, marks its own dirty bit
 * and schedules a rebind. executeBindings then takes and clears the flags under the lock and
 * updates only the dimensions whose bits are set.
 */
package com.pellatia.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ExtraSpaceBindingImpl extends ExtraSpaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.legacy.widget.Space mboundView0;

    public ExtraSpaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, for the root Space view, whose tag is cleared once it has been found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ExtraSpaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.legacy.widget.Space) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind, alongside 0x1 for width and 0x2 for height.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 45 and 44 match the ids the width and height setters pass to notifyPropertyChanged. The
        // unboxing casts throw ClassCastException for a non-Float value and NullPointerException
        // for null.
        if (45 == variableId) {
            setExtraSpaceWidth((float) variable);
        }
        else if (44 == variableId) {
            setExtraSpaceHeight((float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExtraSpaceHeight(float ExtraSpaceHeight) {
        this.mExtraSpaceHeight = ExtraSpaceHeight;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setExtraSpaceWidth(float ExtraSpaceWidth) {
        this.mExtraSpaceWidth = ExtraSpaceWidth;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during this pass sets a
            // fresh bit and triggers its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float extraSpaceWidth = mExtraSpaceWidth;
        float extraSpaceHeight = mExtraSpaceHeight;
        // 0x5 covers width or a full rebind, and 0x6 covers height or a full rebind. After only
        // setExtraSpaceWidth the flags are 0x1, so 0x1 & 0x6 = 0 and the height is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setLayoutWidth(this.mboundView0, extraSpaceWidth);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setLayoutHeight(this.mboundView0, extraSpaceHeight);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): extraSpaceWidth
        flag 1 (0x2L): extraSpaceHeight
        flag 2 (0x4L): null
    flag mapping end*/
}
