/*
 * Concrete binding for fragment_save_search that keeps the form in step with a
 * SaveSearchViewModel. setModel registers the model as observed slot 0 and marks it dirty, and the
 * model's property callbacks reach onFieldChange, which sets one bit per property in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, reads only the model properties
 * whose bits are set, and updates just the affected views. Loading state toggles content against
 * progress, newSearch toggles spinner against name field, updateSaveSearchEnabled shows the radio
 * group, and the names and default display name fill the spinner and the text field.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public class FragmentSaveSearchBindingImpl extends FragmentSaveSearchBinding  {

    /**
     * Nothing is included, so mapBindings receives null for the included-layout table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that take no bound values to fixed slots 6 to 10 of the bindings
        // array. Slots 0 to 5 hold the views whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radioBtnNewSearch, 6);
        sViewsWithIds.put(R.id.radioBtnExistedSearch, 7);
        sViewsWithIds.put(R.id.search_name_input_layout, 8);
        sViewsWithIds.put(R.id.enableAlerts, 9);
        sViewsWithIds.put(R.id.btnSubmit, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings fills an array of 11 views, one per slot, which the private constructor casts
     * into the typed fields. The slot numbers here must match those in sViewsWithIds and in the
     * constructor.
     */
    public FragmentSaveSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSaveSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding tracks. It matches the single
        // registration slot 0 used by setModel and onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            );
        // Tags on the mapped views are reset to null once the views have been found. mboundView0
        // is the RelativeLayout root, which only this class holds.
        this.content.setTag(null);
        this.existedSearchSpinner.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.radioGroup.setTag(null);
        this.txtSearchName.setTag(null);
        // Attaches this binding to the root view, then invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with only 0x40, which appears in every update mask in
     * executeBindings, so the next pass recomputes every bound view. For example, 0x40 & 0x43 is
     * nonzero, so content and progress visibility are recomputed, and the same holds for the other
     * four blocks.
     */
    @Override
    public void invalidateAll() {
        // Flag reads and writes are always done under this lock, so callbacks and a running
        // executeBindings cannot interleave on mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, that is, between a change or invalidation and the next
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The model id is the only variable this binding knows. Any other id leaves the binding
        // unchanged and returns false.
        boolean variableSet = true;
        // 76: model
        if (76 == variableId) {
            setModel((com.pellatia.mobile.android.feature.savesearch.SaveSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.pellatia.mobile.android.feature.savesearch.SaveSearchViewModel Model) {
        // Registers the new model in observation slot 0, replacing whatever object was registered
        // there, so onFieldChange hears only from the current model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every update mask, so assigning a model, null included, refreshes all
            // bound views. With null the defaults apply: loading false gives content VISIBLE and
            // progress GONE, and the radio group is GONE.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the model property changed, then requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so changes from any other slot are reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.pellatia.mobile.android.feature.savesearch.SaveSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.pellatia.mobile.android.feature.savesearch.SaveSearchViewModel Model, int fieldId) {
        // fieldId 0 sets the same 0x1 bit as setModel, so every view is refreshed. Each other
        // recognised property id sets only its own bit, and unknown ids return false without
        // scheduling any work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 72) {
            // model.loadingData
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 142) {
            // model.updateSaveSearchEnabled
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 26) {
            // model.defaultDisplayName
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 80) {
            // model.newSearch
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 109) {
            // model.savedSearchesNames
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
            // Copying and zeroing in one locked step means that changes arriving while the views
            // are updated set fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxModelLoadingDataViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxModelLoadingDataViewVISIBLEViewGONE1 = 0;
        com.pellatia.mobile.android.feature.savesearch.SaveSearchViewModel model = mModel;
        int androidxDatabindingViewDataBindingSafeUnboxModelUpdateSaveSearchEnabledViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelNewSearch = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelUpdateSaveSearchEnabled = false;
        java.lang.String modelDefaultDisplayName = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelNewSearchViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelLoadingData = false;
        java.lang.String[] modelSavedSearchesNames = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelNewSearchViewVISIBLEViewGONE3 = 0;

        // 0x7f covers the six property bits plus 0x40. If none are set there is nothing to read,
        // and each view update below tests a subset of these same bits.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x43 means the model, loadingData or a full refresh changed, and with a null model
            // the flag stays false. loadingData true gives content GONE and progress VISIBLE, and
            // false gives the reverse, so exactly one of the two is shown.
            if ((dirtyFlags & 0x43L) != 0) {
                    if (model != null) {
                        // read model.loadingData
                        androidxDatabindingViewDataBindingSafeUnboxModelLoadingData = model.isLoadingData();
                    }
                if((dirtyFlags & 0x43L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelLoadingData) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read model.loadingData ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxModelLoadingDataViewVISIBLEViewGONE1 = ((androidxDatabindingViewDataBindingSafeUnboxModelLoadingData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.loadingData ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxModelLoadingDataViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxModelLoadingData) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // 0x61 covers the model, savedSearchesNames and a full refresh. A null model leaves
            // the array null, and that null is still passed to setSpinnerItems.
            if ((dirtyFlags & 0x61L) != 0) {



                    if (model != null) {
                        // read model.savedSearchesNames
                        modelSavedSearchesNames = model.getSavedSearchesNames();
                    }
            }

            // 0x45 covers the model, updateSaveSearchEnabled and a full refresh. The radio group
            // is visible only when the flag is true, so it is hidden when there is no model.
            if ((dirtyFlags & 0x45L) != 0) {


                    if (model != null) {
                        // read model.updateSaveSearchEnabled
                        androidxDatabindingViewDataBindingSafeUnboxModelUpdateSaveSearchEnabled = model.isUpdateSaveSearchEnabled();
                    }
                if((dirtyFlags & 0x45L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelUpdateSaveSearchEnabled) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read model.updateSaveSearchEnabled ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxModelUpdateSaveSearchEnabledViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxModelUpdateSaveSearchEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // 0x49 covers the model, defaultDisplayName and a full refresh. A null model passes
            // null text to the name field.
            if ((dirtyFlags & 0x49L) != 0) {


                    if (model != null) {
                        // read model.defaultDisplayName
                        modelDefaultDisplayName = model.getDefaultDisplayName();
                    }
            }

            // 0x51 covers the model, newSearch and a full refresh. The two results are opposites:
            // newSearch true shows the name field and hides the spinner, and false shows the
            // spinner and hides the name field.
            if ((dirtyFlags & 0x51L) != 0) {


                    if (model != null) {
                        // read model.newSearch
                        androidxDatabindingViewDataBindingSafeUnboxModelNewSearch = model.isNewSearch();
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelNewSearch) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read model.newSearch ? View.GONE : View.VISIBLE
                    androidxDatabindingViewDataBindingSafeUnboxModelNewSearchViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxModelNewSearch) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read model.newSearch ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxModelNewSearchViewVISIBLEViewGONE3 = ((androidxDatabindingViewDataBindingSafeUnboxModelNewSearch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // View setters run outside the lock and use the values computed above. Each is guarded by
        // the same mask that computed its value, so views whose inputs did not change are not
        // touched.
        if ((dirtyFlags & 0x43L) != 0) {

            this.content.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelLoadingDataViewVISIBLEViewGONE);
            this.progress.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelLoadingDataViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.existedSearchSpinner.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelNewSearchViewVISIBLEViewGONE);
            this.txtSearchName.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelNewSearchViewVISIBLEViewGONE3);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Passes the saved search names, possibly null, to the app's own spinner adapter
            // method.
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setSpinnerItems(this.existedSearchSpinner, modelSavedSearchesNames);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.radioGroup.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelUpdateSaveSearchEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so a
            // rebind does not reset what the user is typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSearchName, modelDefaultDisplayName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.loadingData
        flag 2 (0x4L): model.updateSaveSearchEnabled
        flag 3 (0x8L): model.defaultDisplayName
        flag 4 (0x10L): model.newSearch
        flag 5 (0x20L): model.savedSearchesNames
        flag 6 (0x40L): null
        flags 7, 8 (0x80L, 0x100L): model.updateSaveSearchEnabled false / true
        flags 9, 10 (0x200L, 0x400L): model.newSearch false / true
        flags 11, 12 (0x800L, 0x1000L): model.loadingData false / true
        flags 13, 14 (0x2000L, 0x4000L): model.loadingData false / true
        flags 15, 16 (0x8000L, 0x10000L): model.newSearch false / true
    flag mapping end*/
}
