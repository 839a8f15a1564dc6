/*
 * Pushes an OfficeHoursItemViewModel's day and time strings into the two TextViews of the
 * office-hours row. Setters and observed model changes only raise bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the object lock and writes
 * text only when a relevant bit was set. Bit 0x1 marks a view model change and bit 0x2 marks a
 * full invalidation, so either one refreshes both views.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

public class ItemListingProfileOfficeHoursListItemBindingImpl extends ItemListingProfileOfficeHoursListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id to its slot in the array mapBindings fills; slot 0 is the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_day_of_week, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables

    public ItemListingProfileOfficeHoursListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are needed: the root plus the two text views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListingProfileOfficeHoursListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which setViewModel uses to observe the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root view before setRootTag stores this binding
        // on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // pass. Both texts are therefore set even if no view model ever arrives; they then receive
        // null.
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
            // Any bit still set means executeBindings has not yet consumed the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 145 is the same id setViewModel announces. Any other id leaves the binding untouched and
        // returns false, so the caller can tell the variable was not applied.
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursItemViewModel ViewModel) {
        // Stops observing the previous model in slot 0 and observes the new one. Its property
        // changes then reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursItemViewModel ViewModel, int fieldId) {
        // Only field ids 0, 24 and 131 mark the model dirty; 0 is the library's id for a change to
        // every property. Any other id returns false and causes no rebind.
        if (fieldId == 0 || fieldId == 24 || fieldId == 131) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the bits are cleared inside the lock, a change arriving while the views
            // update sets fresh bits. That change is picked up by the next pass rather than lost.
            mDirtyFlags = 0;
        }
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursItemViewModel viewModel = mViewModel;
        java.lang.String viewModelDayOfWeek = null;
        java.lang.String viewModelTime = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model both strings stay null, and null is passed to both TextViews.
            if (viewModel != null) {
                // read viewModel.dayOfWeek
                viewModelDayOfWeek = viewModel.getDayOfWeek();
                // read viewModel.time
                viewModelTime = viewModel.getTime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDayOfWeek, viewModelDayOfWeek);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
