/*
 * Implements the action buttons bar binding on top of a four-slot array of mapped views. Slots 1
 * to 3 go to the base class as the buttons and separator, and slot 0 is the root LinearLayout.
 * Each text setter stores its value, sets its own bit in mDirtyFlags, notifies property listeners
 * and requests a rebind. executeBindings later takes and clears those bits under the same lock and
 * pushes only the dirty texts into the buttons. The constructor ends with invalidateAll so the
 * first binding pass writes both texts.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public class IncludeActionButtonsBarBindingImpl extends IncludeActionButtonsBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only separator_view is listed by id, and it maps to slot 3. Slots 0 to 2 are not listed
        // in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator_view, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeActionButtonsBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: root layout, left button, right button, separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeActionButtonsBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.view.View) bindings[3]
            );
        // The tags of the root and both buttons are cleared once they are held in fields.
        this.leftButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets both button texts, even if they are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flag. Both masks in executeBindings (0x6 and 0x5)
                // contain 0x4, so both buttons are refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set. executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one the related setter passes to notifyPropertyChanged. An unknown
        // id returns false, which tells the caller the variable was not taken.
        if (106 == variableId) {
            setRightButtonText((String) variable);
        }
        else if (71 == variableId) {
            setLeftButtonText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeftButtonText(@Nullable String LeftButtonText) {
        this.mLeftButtonText = LeftButtonText;
        synchronized(this) {
            // Bit 0x2 marks the left text dirty. It is ORed in so that bits set by other setters
            // are kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setRightButtonText(@Nullable String RightButtonText) {
        this.mRightButtonText = RightButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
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
            // The flags are copied and cleared inside the lock, so a setter that runs during the
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String rightButtonText = mRightButtonText;
        java.lang.String leftButtonText = mLeftButtonText;

        // 0x6 is the left-text bit 0x2 plus the invalidate bit 0x4. For example, if only
        // setRightButtonText ran since the last pass, the flags are 0x1, so only the right button
        // is written.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftButton, leftButtonText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightButton, rightButtonText);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll then replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rightButtonText
        flag 1 (0x2L): leftButtonText
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
