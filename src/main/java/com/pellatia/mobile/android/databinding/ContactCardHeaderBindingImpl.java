/*
 * Concrete contact card header binding: it keeps the root LinearLayout and one TextView, and
 * writes the title into that TextView during a rebind. setVariable routes ids to the three
 * setters, and setTitle marks its flag and schedules a rebind. executeBindings copies and clears
 * the flags, then applies only the changed parts.
 */
package com.pellatia.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ContactCardHeaderBindingImpl extends ContactCardHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ContactCardHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id table, mapBindings fills the two slots from the views' binding tags: the root
        // in slot 0 and the TextView in slot 1. The constructor then clears both tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContactCardHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 means rebind everything; setTitle uses 0x2.
                mDirtyFlags = 0x8L;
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
        // Each id matches the one its setter reports; 132 is also what setTitle passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (94 == variableId) {
            setPresenter((com.pellatia.mobile.android.feature.listingprofile.viewmodels.ContactInfoViewModel.Presenter) variable);
        }
        else if (132 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (116 == variableId) {
            setShowScamsWarning((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.ContactInfoViewModel.Presenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Override
    public void setShowScamsWarning(boolean ShowScamsWarning) {
        this.mShowScamsWarning = ShowScamsWarning;
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The flag is set under the lock before requestRebind, so the next pass sees the title
            // as changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(132);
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
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // 0xa is 0x2 | 0x8, so the text is set after either setTitle or invalidateAll. For
        // example, flags 0x8 give 0x8 & 0xa = 0x8, which is not zero.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
