/*
 * Binds an AvailabilityCardViewModel to a card layout that holds a TabLayout, a plain View and a
 * RecyclerView. Setting the view model, or a change notification from it, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings then copies and clears those bits under the object's lock
 * and updates only the views whose masks match. The tab names decide the tab contents and the
 * shared visibility of the tabs and the plain View. The handler becomes the tab-selected listener,
 * and the adapter is installed on the recycler. The 0x10 bit comes from invalidateAll and also
 * triggers the nested-scrolling setup.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemListingProfileAvailabilityBindingImpl extends ItemListingProfileAvailabilityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;

    public ItemListingProfileAvailabilityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 4-slot array by layout position, which
        // the private constructor unpacks: 0 is the root LinearLayout, 1 the tabs, 2 the plain
        // View and 3 the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListingProfileAvailabilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 holds the view model registered in
        // setViewModel and dispatched in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        // Tags that marked these views for lookup during mapBindings are cleared once the
        // references are held.
        this.availabilityCardRecycler.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.tabs.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x10, which every mask in executeBindings
        // includes, so the first pass runs every binding with null values until a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here: 0x10 alone already selects every
                // branch of executeBindings.
                mDirtyFlags = 0x10L;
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
        // 145 is the id this binding maps to its view model; any other id leaves state untouched
        // and returns false.
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvailabilityCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvailabilityCardViewModel ViewModel) {
        // Slot 0 stops observing the previous view model and observes this one, so its property
        // notifications reach onChangeViewModel; null just unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so a new view model refreshes adapter, tabs and
            // handler together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other local field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvailabilityCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvailabilityCardViewModel ViewModel, int fieldId) {
        // fieldId 0 means every property of the view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 127) {
            // This id sets the tabNames bit, which the 0x13 mask turns into a visibility and tab
            // refresh.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    // This id sets the handler bit, checked by mask 0x15.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    // This id sets the adapter bit, checked by mask 0x19.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unlisted property ids set no bits and report the change as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvailabilityCardViewModel viewModel = mViewModel;
        com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable androidxDatabindingObservableFieldBindingRecyclerAdapterAdapterTypeNullObservabl = null;
        java.util.List<java.lang.String> tabNamesGetTabNamesViewModelNull = null;
        int viewModelTabNamesEmptyTabsVISIBLETabsGONE = 0;
        com.pellatia.mobile.android.feature.listingprofile.handlers.AvailabilityCardEventHandler viewModelHandler = null;
        boolean viewModelTabNamesEmpty = false;

        // 0x1f spans bits 0 to 4, so the view model is read only when at least one of them is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = view model (0x1) | adapter (0x8) | full refresh (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    androidxDatabindingObservableFieldBindingRecyclerAdapterAdapterTypeNullObservabl = viewModel.getAdapter();
                }
            }
            // 0x13 = view model (0x1) | tabNames (0x2) | full refresh (0x10).
            if((dirtyFlags & 0x13L) != 0) {
                // read viewModel.tabNames
                tabNamesGetTabNamesViewModelNull = ((viewModel) != (null)) ? viewModel.getTabNames() : null;
                // read viewModel.tabNames.isEmpty()
                viewModelTabNamesEmpty = (tabNamesGetTabNamesViewModelNull != null) ? tabNamesGetTabNamesViewModelNull.isEmpty() : false;
                // A null list counts as not empty: with no view model, names are null, empty is
                // false and the result is VISIBLE.
                if(viewModelTabNamesEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }


                // read viewModel.tabNames.isEmpty() ? View.GONE : View.VISIBLE
                viewModelTabNamesEmptyTabsVISIBLETabsGONE = ((viewModelTabNamesEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x15 = view model (0x1) | handler (0x4) | full refresh (0x10).
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.handler
                    viewModelHandler = viewModel.getHandler();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Runs only on a pass that carries 0x10, that is after invalidateAll.
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setSupportNestedScrolling(this.availabilityCardRecycler, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The adapter is null when no view model is set; the last two arguments are null in
            // every call here.
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setUpRecyclerView(this.availabilityCardRecycler, androidxDatabindingObservableFieldBindingRecyclerAdapterAdapterTypeNullObservabl, null, null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The plain View and the tabs share one value, so both hide together when the tab list
            // is empty.
            this.mboundView2.setVisibility(viewModelTabNamesEmptyTabsVISIBLETabsGONE);
            this.tabs.setVisibility(viewModelTabNamesEmptyTabsVISIBLETabsGONE);
            // The tab list passed here may be null.
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setUpTabLayout(this.tabs, tabNamesGetTabNamesViewModelNull);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The handler may be null, for example before a view model is set.
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.addOnTabSelectedListener(this.tabs, viewModelHandler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.tabNames
        flag 2 (0x4L): viewModel.handler
        flag 3 (0x8L): viewModel.adapter
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.tabNames.isEmpty() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): viewModel.tabNames.isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
