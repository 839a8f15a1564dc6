/*
 * Keeps an availability section layout (a title TextView, a plain divider View, a RecyclerView of
 * rows, a ToggleButton and a Space) in step with an observable ItemAvailabilitySectionViewModel.
 * setViewModel registers for the model's property changes, and onChangeViewModel turns each
 * reported property into a bit in mDirtyFlags. requestRebind later runs executeBindings, which
 * takes and clears those bits under the instance lock and updates only the views whose inputs are
 * dirty. Toggling the button goes back through mCallback41 to _internalCallbackOnCheckedChanged,
 * which hands the checked state to the model. With a null model every read keeps its default,
 * which hides the toggle, title and divider.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilityRowViewModel;

/**
 * Implements the checked-change listener interface so the one callback object built in the
 * constructor can route toggles back to this binding by source id.
 */
public class ItemAvailabilitySectionBindingImpl extends ItemAvailabilitySectionBinding implements com.pellatia.mobile.android.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Null here tells mapBindings that there are no included layouts and no extra id-mapped views
     * to collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.legacy.widget.Space mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Section title: shows groupName and is visible only while the section is bundled.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Divider: visible only when the section is bundled and the model is not prosumer-or-basic.
     */
    @NonNull
    private final android.view.View mboundView2;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback41;

    /**
     * Finds the six bound views (indices 0 to 5) under root and passes them to the private
     * constructor.
     */
    public ItemAvailabilitySectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAvailabilitySectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, for the observed view model; bindings[4] becomes the
        // toggle and bindings[3] becomes the recycler held by the base class.
        super(bindingComponent, root, 1
            , (android.widget.ToggleButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clearing each tag removes the marker that mapBindings used to locate the view.
        this.buttonToggleAvailability.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (androidx.legacy.widget.Space) bindings[5];
        this.mboundView5.setTag(null);
        this.rentalItemRecycler.setTag(null);
        // Tags the root with this binding so that a later lookup on the same view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback41 = new com.pellatia.mobile.android.generated.callback.OnCheckedChangeListener(this, 1);
        // Schedules the first full bind. This also replaces the all-ones initial value of
        // mDirtyFlags with 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x80. Every mask in executeBindings includes it, so every view is
                // rewritten, and it is the only bit that installs the toggle listener and the
                // nested-scrolling setting.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 145, the id setViewModel also announces. Any other id returns false and
     * leaves the binding unchanged, and a value of the wrong type for 145 throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilitySectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the slot 0 property-change registration to the new model, stores it and sets bit 0x1.
     * Bit 0x1 is in every property mask, so the next pass re-reads every property of the new
     * model.
     */
    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilitySectionViewModel ViewModel) {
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
        // Slot 0 is the only registered observable, so any other slot returns false and schedules
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilitySectionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id the model reports to one dirty bit and returns true so the base class
     * schedules a rebind; unknown ids return false. Id 0 means every property changed, so it sets
     * 0x1, the same bit setViewModel uses. For example, a groupName change sets only 0x2, and
     * executeBindings then rewrites only the title text.
     */
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilitySectionViewModel ViewModel, int fieldId) {
        // _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // groupName
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // bundledSection
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // isProsumerOrBasic
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // adapter
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // displayAllItems
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // expandable
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default when the model is null or its property isn't dirty, and a
        // value only reaches a view whose mask matched.
        boolean viewModelIsBundledSection = false;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelGetDecoration = null;
        com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable<ItemAvailabilityRowViewModel> viewModelAdapter = null;
        boolean viewModelDisplayAllItems = false;
        boolean viewModelIsExpandable = false;
        java.lang.String viewModelGroupName = null;
        int viewModelIsExpandableViewVISIBLEViewGONE = 0;
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilitySectionViewModel viewModel = mViewModel;
        boolean viewModelIsProsumerOrBasic = false;
        int viewModelIsBundledSectionViewVISIBLEViewGONE = 0;
        boolean viewModelIsProsumerOrBasic1 = false;
        int viewModelIsExpandableViewGONEViewVISIBLE = 0;
        boolean viewModelIsBundledSectionViewModelIsProsumerOrBasic1BooleanFalse = false;
        int viewModelIsBundledSectionViewModelIsProsumerOrBasic1BooleanFalseViewVISIBLEViewGONE = 0;

        // Callers never set bits above 0xff. They are set only on the local copy to record which
        // side of a condition applies, and later sections test 0x2000 and 0x4000.
        if ((dirtyFlags & 0xffL) != 0) {


            // Covers expandable (0x40), a new model, or a full rebind. The toggle shows when the
            // section is expandable and the Space shows otherwise, so exactly one of the two is
            // visible.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.expandable
                        viewModelIsExpandable = viewModel.isExpandable();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelIsExpandable) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.expandable ? View.VISIBLE : View.GONE
                    viewModelIsExpandableViewVISIBLEViewGONE = ((viewModelIsExpandable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.expandable ? View.GONE : View.VISIBLE
                    viewModelIsExpandableViewGONEViewVISIBLE = ((viewModelIsExpandable) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Title text depends only on groupName (0x2), besides the model and full-rebind bits.
            if ((dirtyFlags & 0x83L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.groupName
                        viewModelGroupName = viewModel.getGroupName();
                    }
            }
            // Adapter (0x10) and isProsumerOrBasic (0x8) are read together because both feed
            // setUpRecyclerView. Bit 0x4000 marks the non-prosumer case, which later fetches a
            // decoration.
            if ((dirtyFlags & 0x99L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.isProsumerOrBasic
                        viewModelIsProsumerOrBasic = viewModel.isProsumerOrBasic();
                    }
                if((dirtyFlags & 0x99L) != 0) {
                    if(viewModelIsProsumerOrBasic) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // displayAllItems (0x20) drives the toggle's checked state.
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.displayAllItems
                        viewModelDisplayAllItems = viewModel.isDisplayAllItems();
                    }
            }
            // bundledSection (0x4) alone drives title visibility (mask 0x85), and together with
            // isProsumerOrBasic it drives the divider (mask 0x8d). Bit 0x2000 marks the bundled
            // case for the block below.
            if ((dirtyFlags & 0x8dL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.bundledSection
                        viewModelIsBundledSection = viewModel.isBundledSection();
                    }
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelIsBundledSection) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x8dL) != 0) {
                    if(viewModelIsBundledSection) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x85L) != 0) {

                        // read viewModel.bundledSection ? View.VISIBLE : View.GONE
                        viewModelIsBundledSectionViewVISIBLEViewGONE = ((viewModelIsBundledSection) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // isProsumerOrBasic only matters for the divider while the section is bundled
        if ((dirtyFlags & 0x2000L) != 0) {

                // Re-read here because a change to bundledSection alone skips the 0x99 block,
                // which would leave this local at false.
                if (viewModel != null) {
                    // read viewModel.isProsumerOrBasic
                    viewModelIsProsumerOrBasic = viewModel.isProsumerOrBasic();
                }
            // Records the decoration choice again only when the recycler is also being rebound.
            if((dirtyFlags & 0x99L) != 0) {
                if(viewModelIsProsumerOrBasic) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read !viewModel.isProsumerOrBasic
                viewModelIsProsumerOrBasic1 = !viewModelIsProsumerOrBasic;
        }

        // Worked example: bundled true and prosumer false give true, so the divider is VISIBLE.
        // With bundled false, the 0x2000 block is skipped, the negated value stays false, and the
        // divider is GONE.
        if ((dirtyFlags & 0x8dL) != 0) {

                // read viewModel.bundledSection ? !viewModel.isProsumerOrBasic : false
                viewModelIsBundledSectionViewModelIsProsumerOrBasic1BooleanFalse = ((viewModelIsBundledSection) ? (viewModelIsProsumerOrBasic1) : (false));
            if((dirtyFlags & 0x8dL) != 0) {
                if(viewModelIsBundledSectionViewModelIsProsumerOrBasic1BooleanFalse) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read viewModel.bundledSection ? !viewModel.isProsumerOrBasic : false ? View.VISIBLE : View.GONE
                viewModelIsBundledSectionViewModelIsProsumerOrBasic1BooleanFalseViewVISIBLEViewGONE = ((viewModelIsBundledSectionViewModelIsProsumerOrBasic1BooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only the non-prosumer case asks the model for a decoration, passing the root's Context.
        // With a null model the decoration stays null.
        if ((dirtyFlags & 0x4000L) != 0) {

            if (viewModel != null) {
                viewModelGetDecoration = viewModel.getDecoration(getRoot().getContext());
            }
        }
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelProsumerOrBasicRecyclerViewItemDecorationNull = null;
        // Prosumer-or-basic sections get a null decoration; all others get the one fetched above.
        if ((dirtyFlags & 0x99L) != 0) {
            if(viewModelIsProsumerOrBasic) {
                    viewModelProsumerOrBasicRecyclerViewItemDecorationNull = null;
            }
            else {
                    viewModelProsumerOrBasicRecyclerViewItemDecorationNull = viewModelGetDecoration;
            }
        }

        if ((dirtyFlags & 0xa1L) != 0) {
            // The library adapter leaves the button alone when it is already in the wanted checked
            // state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.buttonToggleAvailability, viewModelDisplayAllItems);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.buttonToggleAvailability.setVisibility(viewModelIsExpandableViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelIsExpandableViewGONEViewVISIBLE);
        }
        // Runs only on a full rebind (0x80). It attaches mCallback41 as the toggle's checked
        // listener with no inverse-binding listener and turns nested scrolling off for the
        // recycler.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.buttonToggleAvailability, mCallback41, (androidx.databinding.InverseBindingListener)null);
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setSupportNestedScrolling(this.rentalItemRecycler, false);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGroupName);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // Title visibility follows bundledSection alone, independent of the divider rule.
            this.mboundView1.setVisibility(viewModelIsBundledSectionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8dL) != 0) {

            this.mboundView2.setVisibility(viewModelIsBundledSectionViewModelIsProsumerOrBasic1BooleanFalseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x99L) != 0) {

            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setUpRecyclerView(this.rentalItemRecycler, viewModelAdapter, null, viewModelProsumerOrBasicRecyclerViewItemDecorationNull);
        }
    }
    /**
     * Called through mCallback41, whose source id is 1; this method does not check the id. It
     * forwards the new checked state to the model's displayAllItems and ignores the toggle while
     * no model is set.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilitySectionViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.displayAllItems(callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.groupName
        flag 2 (0x4L): viewModel.bundledSection
        flag 3 (0x8L): viewModel.isProsumerOrBasic
        flag 4 (0x10L): viewModel.adapter
        flag 5 (0x20L): viewModel.displayAllItems
        flag 6 (0x40L): viewModel.expandable
        flag 7 (0x80L): null
        flag 12 (0x1000L): !viewModel.bundledSection
        flag 13 (0x2000L): viewModel.bundledSection
        flag 14 (0x4000L): !viewModel.isProsumerOrBasic
        flag 15 (0x8000L): viewModel.isProsumerOrBasic
    flag mapping end*/
}
