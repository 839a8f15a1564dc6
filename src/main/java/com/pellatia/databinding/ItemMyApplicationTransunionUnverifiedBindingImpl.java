/*
 * Fills a ConstraintLayout row from a single SpannableStringBuilder variable, applicationId, which
 * is shown in tvApplicationId. The constructor resolves the views by id, tags the root and sets
 * the full-rebind bit. setApplicationId records bit 0x1 under the object lock, notifies listeners
 * and requests a rebind. executeBindings then takes the bits and pushes the stored text into the
 * view.
 */
package com.pellatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.BR;
import com.pellatia.R;

/**
 * Written in the style of the generated bindings: shows applicationId (a spannable with the
 * application number) in tvApplicationId; the other views are only located.
 */
public class ItemMyApplicationTransunionUnverifiedBindingImpl extends ItemMyApplicationTransunionUnverifiedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.group_failed_message, 2);
        sViewsWithIds.put(R.id.iv_transunion, 3);
        sViewsWithIds.put(R.id.tv_application_id, 4);
        sViewsWithIds.put(R.id.tv_failed_message, 5);
        // Slots 1 to 6 follow the argument order of the superclass constructor: background view,
        // failure group, image view, application id text, failure message and failure title. With
        // the root at slot 0, the array size is 7.
        sViewsWithIds.put(R.id.tv_failed_title, 6);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits are set at first, so the binding stays pending until the constructor's
     * invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemMyApplicationTransunionUnverifiedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMyApplicationTransunionUnverifiedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.applicationId == variableId) {
            // The cast requires a SpannableStringBuilder; a plain String for this id fails with a
            // ClassCastException instead of being converted.
            setApplicationId((android.text.SpannableStringBuilder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setApplicationId(@Nullable android.text.SpannableStringBuilder ApplicationId) {
        this.mApplicationId = ApplicationId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged reaches the registered listeners at once, while the view itself
        // waits for the scheduled rebind pass.
        notifyPropertyChanged(BR.applicationId);
        super.requestRebind();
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
        android.text.SpannableStringBuilder applicationId = mApplicationId;
        // 0x3 is the variable bit 0x1 plus the rebind bit 0x2. For example, right after
        // construction the flags are 0x2, so tvApplicationId gets the current value, or null if
        // none was set. Any spans in the builder reach the TextView along with the text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApplicationId, applicationId);
        }
    }
    /* flag mapping
        flag 0 (0x1L): applicationId
        flag 1 (0x2L): null
    flag mapping end*/
}
