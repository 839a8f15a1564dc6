/*
 * Concrete two-text row binding: the TextView text receives mText and text2 receives mText2, and
 * each has its own dirty bit so a change to one string rewrites only its TextView. Each setter
 * stores its value, sets its bit under the lock, notifies property listeners and requests a
 * rebind. executeBindings takes and clears the bits, then applies whichever updates they select.
 * The Guideline is found by id rather than by tag. The constructor's invalidateAll sets the bit
 * that both masks share, so the first pass writes both texts.
 */
package com.pellatia.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public class ListingProfileTwoTextsRowBindingImpl extends ListingProfileTwoTextsRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The Guideline has no bound value, so it is found by its id and placed in slot 3 of the
        // 4-element array, after the root at 0 and the two TextViews at 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListingProfileTwoTextsRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListingProfileTwoTextsRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        this.text2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and is included in both masks in executeBindings, so
                // both TextViews are rewritten.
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
        // 129 and 128 are the ids that setText2 and setText report to notifyPropertyChanged; an
        // unrecognised id returns false and changes nothing.
        if (129 == variableId) {
            setText2((java.lang.String) variable);
        }
        else if (128 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    @Override
    public void setText2(@Nullable String Text2) {
        this.mText2 = Text2;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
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
            dirtyFlags = mDirtyFlags;
            // Resetting the flags while holding the lock means a setter that runs during this pass
            // sets a fresh bit and schedules its own pass.
            mDirtyFlags = 0;
        }
        // field localText2
        java.lang.String localText2 = mText2;
        // field localText
        java.lang.String localText = mText;

        // Mask 0x6 is text's bit 0x2 plus the full-rebind bit 0x4. After setText2 alone the flags
        // are 0x1, and 0x1 & 0x6 is 0, so text is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, localText);
        }
        // Mask 0x5 combines text2's 0x1 with 0x4; after construction the flags are 0x4, which
        // matches both masks.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, localText2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text2
        flag 1 (0x2L): text
        flag 2 (0x4L): null
    flag mapping end*/
}
