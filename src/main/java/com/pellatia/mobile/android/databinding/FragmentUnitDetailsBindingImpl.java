/*
 * Binds a unit-details layout to a UnitDetailBindingViewModel. The constructor locates fifteen
 * views. setViewModel, or a property change on the view model, sets bits in mDirtyFlags and
 * requests a rebind that ends in executeBindings, which copies the view model's strings and two
 * visibility booleans into five views. Bit 0x1 means a new view model, 0x2 means property 134
 * changed, and 0x4 means a full refresh from invalidateAll. Each method that touches mDirtyFlags
 * does so under the instance lock, so a change signalled while executeBindings runs is kept for
 * the next pass.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailBindingViewModel;

public class FragmentUnitDetailsBindingImpl extends FragmentUnitDetailsBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Puts the nine views that carry no binding expression into fixed slots 6 to 14 of the
        // bindings array, found by id; the expression-bound views and the root take slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_unit_detail_container, 6);
        sViewsWithIds.put(R.id.cl_unit_details, 7);
        sViewsWithIds.put(R.id.iv_unit_detail_bottom_sheet_bar, 8);
        sViewsWithIds.put(R.id.recycler, 9);
        sViewsWithIds.put(R.id.scroll, 10);
        sViewsWithIds.put(R.id.compose_view, 11);
        sViewsWithIds.put(R.id.cl_unit_detail_empty, 12);
        sViewsWithIds.put(R.id.iv_triangle_warning, 13);
        sViewsWithIds.put(R.id.pb_unit_detail, 14);
    }
    /**
     * Root FrameLayout from slot 0, held so its tag can be cleared.
     */
    @NonNull
    private final android.widget.FrameLayout boundView0;

    public FragmentUnitDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size and must cover the highest slot the private constructor reads,
        // index 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentUnitDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, slot 0 being the view model; the casts must
        // follow the superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.compose.ui.platform.ComposeView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.boundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags on the root and the five expression-bound views, which served only to
        // locate them during mapBindings.
        this.boundView0.setTag(null);
        this.tvPlusFees.setTag(null);
        this.tvTotalMonthlyPrice.setTag(null);
        this.tvUnitDetailSecondSubtitle.setTag(null);
        this.tvUnitDetailSubTitle.setTag(null);
        this.tvUnitDetailTitle.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones start value with 0x4 so the
        // first pass writes every view even with no view model set.
        invalidateAll();
    }

    /**
     * 0x4 passes both the 0x5 and 0x7 masks in executeBindings, so every bound view is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from any change until executeBindings clears the bits.
     */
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
        // Only variable id 145 is accepted; any other id returns false. A value of the wrong type
        // makes the cast throw ClassCastException.
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailBindingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UnitDetailBindingViewModel ViewModel) {
        // Registers the model as observed slot 0, replacing any earlier registration, so its
        // property changes arrive through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 145 changed, then schedules the rebind.
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    /**
     * The boolean result tells the library whether the change needs a rebind; only slot 0 exists.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailBindingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(UnitDetailBindingViewModel ViewModel, int fieldId) {
        // field id 0 means the whole view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a change arriving mid-bind sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSecondSubTitleToString = null;
        int viewModelShowTotalMonthlyViewVISIBLEViewGONE = 0;
        java.lang.String viewModelToolbarTitle = null;
        java.lang.String secondLineRentRange = null;
        boolean viewModelShowPlusFees = false;
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailBindingViewModel viewModel = mViewModel;
        boolean viewModelShowTotalMonthly = false;
        int viewModelShowPlusFeesViewVISIBLEViewGONE = 0;

        // Example: after setViewModel the flags are 0x1; 0x1 & 0x5 is non-zero, so visibilities
        // and subtitles are refreshed, and 0x1 & 0x7 is non-zero, so the title is too. After a
        // property 134 change the flags are 0x2; only the title is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                // With a null view model both booleans stay false, so both views become GONE and
                // all texts are set to null.
                if (viewModel != null) {
                    // read viewModel.showTotalMonthly
                    viewModelShowTotalMonthly = viewModel.getShowTotalMonthly();
                    // read viewModel.secondSubTitle
                    viewModelSecondSubTitleToString = viewModel.getSecondSubTitle();
                    // read viewModel.secondLineRentRange
                    secondLineRentRange = viewModel.getSecondLineRentRange();
                    // read viewModel.showPlusFees
                    viewModelShowPlusFees = viewModel.getShowPlusFees();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelShowTotalMonthly) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelShowPlusFees) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.showTotalMonthly ? View.VISIBLE : View.GONE
                viewModelShowTotalMonthlyViewVISIBLEViewGONE = ((viewModelShowTotalMonthly) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.showPlusFees ? View.VISIBLE : View.GONE
                viewModelShowPlusFeesViewVISIBLEViewGONE = ((viewModelShowPlusFees) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Read whenever any of the three bits is set, including 0x2 alone.
            if (viewModel != null) {
                // read viewModel.getToolbarTitle()
                viewModelToolbarTitle = viewModel.getToolbarTitle();
            }
        }

        // Visibility and subtitles change only for a new view model or a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {

            this.tvPlusFees.setVisibility(viewModelShowPlusFeesViewVISIBLEViewGONE);
            this.tvTotalMonthlyPrice.setVisibility(viewModelShowTotalMonthlyViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitDetailSecondSubtitle, viewModelSecondSubTitleToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitDetailSubTitle, secondLineRentRange);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitDetailTitle, viewModelToolbarTitle);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel property 134
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.showTotalMonthly ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.showTotalMonthly ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.showPlusFees ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.showPlusFees ? View.VISIBLE : View.GONE
    flag mapping end*/
}
