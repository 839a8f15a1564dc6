/*
 * Binds an ApplicationItem and an application id string to an applicant row laid out in a
 * ConstraintLayout. The constructor maps seven child views by id, tags the root and sets the
 * full-rebind bit 0x4. Each setter stores its value and ORs its own bit under the object lock: 0x1
 * for model, 0x2 for applicationId. It then notifies listeners of that property and requests a
 * rebind. executeBindings takes the bits and, if any is set, writes the applicant's full name and
 * the item status from the model.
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
 * Written in the style of the generated bindings: every view with an id gets a slot (the root is
 * slot 0); each variable has a dirty bit, the last bit marks a full rebind.
 */
public class ItemMyApplicationApplicantBindingImpl extends ItemMyApplicationApplicantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_status, 2);
        sViewsWithIds.put(R.id.tv_edit, 3);
        sViewsWithIds.put(R.id.first_separator, 4);
        sViewsWithIds.put(R.id.tv_send_reminder, 5);
        sViewsWithIds.put(R.id.second_separator, 6);
        // Seven ids fill slots 1 to 7, and the constructor casts each to the type the superclass
        // expects. Slot 0 is the root, so mapBindings gets a size of 8.
        sViewsWithIds.put(R.id.tv_applicant_remove, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemMyApplicationApplicantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMyApplicationApplicantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With two variables, the rebind bit moves up to 0x4. It overwrites any pending
                // variable bits, which loses nothing because any set bit leads to the same full
                // refresh.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Tries model first and then applicationId. An unknown id returns false, and a value of
        // the wrong type for a known id fails the cast.
        if (BR.model == variableId) {
            setModel((com.pellatia.onlineleasing.myapplications.models.ApplicationItem) variable);
        }
        else if (BR.applicationId == variableId) {
            setApplicationId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.pellatia.onlineleasing.myapplications.models.ApplicationItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void setApplicationId(@Nullable java.lang.String ApplicationId) {
        this.mApplicationId = ApplicationId;
        synchronized(this) {
            // This bit, 0x2, is separate from the model's 0x1, so each setter can flag its change
            // without clearing the other's.
            mDirtyFlags |= 0x2L;
        }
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
        com.pellatia.onlineleasing.myapplications.models.ApplicationItem model = mModel;
        java.lang.String applicationId = mApplicationId;
        // 0x7 is the union of 0x1, 0x2 and 0x4. For example, after only setApplicationId the flags
        // are 0x2; 0x2 & 0x7 is nonzero, so name and status are rewritten from the current model.
        if ((dirtyFlags & 0x7L) != 0) {
            // Both the model and its applicant are null-checked. A model with no applicant
            // therefore blanks tvName, while tvStatus still shows the status.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, model == null || model.getApplicant() == null ? null : model.getApplicant().getFullName());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, model == null ? null : model.getStatus());
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): applicationId
        flag 2 (0x4L): null
    flag mapping end*/
}
