/*
 * Watches the view model's selectedYear LiveData and sets two fields' visibility from it. Bit 0
 * marks a LiveData change, bit 1 a new view model and bit 2 a full rebind; executeBindings takes
 * and clears them under the lock, and any of them recomputes both visibilities. The LiveData is
 * registered as field 0 during each bind, not in setViewModel, so the observation follows
 * whichever view model is current.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.pellatia.BR;
import com.pellatia.onlineleasing.ecom.models.ApplicantType;
import com.pellatia.renteronlineleasing.R;
import com.pellatia.renteronlineleasing.datamodels.NewApplicantViewModel;

/**
 * Written in the style of the generated bindings: views with a binding expression are found by
 * their binding_N tag, the other views with an id by their slot (the root is slot 0). Each
 * variable and observed LiveData has a dirty bit, the last bit marks a full rebind. Expressions:
 * tilDateOfBirth shows when viewModel.selectedYear is a minor's applicant type, tilEmail otherwise.
 */
public class NewApplicantBindingImpl extends NewApplicantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 9 are the views found by id; slots 1 and 2 are tilEmail and tilDateOfBirth,
        // found by tag because they carry expressions.
        sViewsWithIds.put(R.id.til_first_name, 3);
        sViewsWithIds.put(R.id.til_last_name, 4);
        sViewsWithIds.put(R.id.spinner_suffix, 5);
        sViewsWithIds.put(R.id.spinner_applicant_type, 6);
        sViewsWithIds.put(R.id.et_birth_date, 7);
        sViewsWithIds.put(R.id.btn_back, 8);
        sViewsWithIds.put(R.id.btn_next, 9);
    }

    @NonNull
    private final android.widget.ScrollView mboundView0;
    private long mDirtyFlags = -1L;

    public NewApplicantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the two tagged layouts and seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NewApplicantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: bindings[2] is tilDateOfBirth and
        // bindings[1] tilEmail; the 1 is the one observed field.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the two tagged layouts carry binding tags to clear.
        this.tilDateOfBirth.setTag(null);
        this.tilEmail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, replacing the initial -1, which has every bit
                // set.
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
        if (BR.viewModel == variableId) {
            setViewModel((NewApplicantViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewApplicantViewModel ViewModel) {
        // The view model itself is not registered, so its own property changes do not rebind; a
        // change of selectedYear's value does.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is always the selectedYear LiveData registered in executeBindings, which
                // makes the cast hold.
                return onChangeViewModelSelectedYear((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedYear(MutableLiveData<Integer> ViewModelSelectedYear, int fieldId) {
        // Only a change reported for all properties marks bit 0; any other field id returns false
        // and sets nothing.
        if (fieldId == BR._all) {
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
            mDirtyFlags = 0;
        }
        NewApplicantViewModel viewModel = mViewModel;
        MutableLiveData<Integer> viewModelSelectedYear = null;
        Integer viewModelSelectedYearGetValue = null;
        int dateOfBirthVisibility = 0;
        int emailVisibility = 0;

        // The 0x7 mask covers all three bits, so a view model swap, a LiveData change and a full
        // rebind take the same path.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelSelectedYear = viewModel.getSelectedYear();
                }
                // Called on every such bind, with null too, so field 0 tracks the LiveData of the
                // current view model, if any.
                updateLiveDataRegistration(0, viewModelSelectedYear);
                if (viewModelSelectedYear != null) {
                    viewModelSelectedYearGetValue = viewModelSelectedYear.getValue();
                }
                // safeUnbox turns null into 0, so with no view model or no value yet the type is
                // compared as 0.
                boolean minor = safeUnbox(viewModelSelectedYearGetValue) == ApplicantType.MINOR;
                // The two layouts are exclusive: exactly one is VISIBLE and the other GONE, which
                // removes it from the layout.
                dateOfBirthVisibility = minor ? View.VISIBLE : View.GONE;
                emailVisibility = minor ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.tilDateOfBirth.setVisibility(dateOfBirthVisibility);
            this.tilEmail.setVisibility(emailVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedYear
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
