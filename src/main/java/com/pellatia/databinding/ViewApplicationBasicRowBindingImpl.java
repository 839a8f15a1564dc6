/*
 * Binds one String key into the firstRow TextView: it sets the text and also sets the row's
 * visibility to GONE when key is null and VISIBLE otherwise. The recyclerView is located by its id
 * but receives no binding. setKey stores the value, sets dirty bit 0x1 under the lock and requests
 * a rebind, and invalidateAll sets 0x2. executeBindings takes the bits and clears them, then
 * applies text and visibility together when either bit is set.
 */
package com.pellatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.BR;
import com.pellatia.R;

public class ViewApplicationBasicRowBindingImpl extends ViewApplicationBasicRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // recycler_view has an id but no binding expression, so mapBindings finds it by id and
        // puts it in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long mDirtyFlags = -1L;

    public ViewApplicationBasicRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 is firstRow and 2 is recyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewApplicationBasicRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Only firstRow and the root carried binding tags, so only they are cleared; recyclerView
        // was matched by id.
        this.firstRow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside mask 0x3, so a full invalidate recomputes both the text and the
                // visibility.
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
        // Any id other than key returns false and leaves the state unchanged.
        if (BR.key == variableId) {
            setKey((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKey(@Nullable java.lang.String Key) {
        this.mKey = Key;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.key);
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
        java.lang.String key = mKey;
        boolean keyVmEmptyViewVisibleAndroidViewVisibleGone = false;
        boolean keyVmEmptyViewVisible = false;
        int androidViewVisibleGone = 0;

        // Mask 0x3 is the key bit or the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // Only null counts as missing: an empty string leaves the row VISIBLE with blank
                // text.
                keyVmEmptyViewVisible = key == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(keyVmEmptyViewVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                keyVmEmptyViewVisibleAndroidViewVisibleGone = keyVmEmptyViewVisible ? true : false;
            // hide the row when there is no key
            androidViewVisibleGone = ((keyVmEmptyViewVisibleAndroidViewVisibleGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Text and visibility share one mask, so they always change together. setKey("Income")
        // gives dirty 0x1, which shows "Income" as VISIBLE; a later setKey(null) sets null text
        // and GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstRow, key);
            this.firstRow.setVisibility(androidViewVisibleGone);
        }
    }
    /* flag mapping
        flag 0 (0x1L): key
        flag 1 (0x2L): null
        flag 2 (0x4L): key == null ? View.GONE : View.VISIBLE
        flag 3 (0x8L): key == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
