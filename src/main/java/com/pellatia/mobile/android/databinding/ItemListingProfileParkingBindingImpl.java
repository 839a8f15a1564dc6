/*
 * Binds a ParkingSpacesViewModel and a recycler adapter to the collapsible parking section.
 * Setters and the observed view model raise bits in mDirtyFlags (0x1 view model, 0x2 adapter, 0x4
 * full invalidation) and request a rebind. executeBindings consumes those bits and updates only
 * the views that depend on them. A header click reaches _internalCallbackOnClick, which toggles
 * the model's expand state. If the model then reports one of the observed field ids, the arrow
 * icon and the list visibility are refreshed.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

public class ItemListingProfileParkingBindingImpl extends ItemListingProfileParkingBinding implements com.pellatia.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view with an id its slot in the array mapBindings fills; slot 0 is the root
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.iv_expand, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemListingProfileParkingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemListingProfileParkingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, the one setViewModel registers the view model in.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial mDirtyFlags with 0x4 and schedules the first pass. That
        // pass sets the header listener, the arrow, the list visibility and the recycler setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 145 routes to setViewModel and 1 to setAdapter, matching the ids each setter announces.
        // Any other id returns false.
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.ParkingSpacesViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter<com.pellatia.mobile.android.feature.listingprofile.viewmodels.ParkingSpaceViewModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.ParkingSpacesViewModel ViewModel) {
        // Swaps observation in slot 0 from the previous model to the new one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    /**
     * Unlike setViewModel, this registers nothing for observation, so only replacing the adapter
     * triggers a rebind.
     */
    public void setAdapter(@Nullable com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter<com.pellatia.mobile.android.feature.listingprofile.viewmodels.ParkingSpaceViewModel> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.ParkingSpacesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.ParkingSpacesViewModel ViewModel, int fieldId) {
        // Field ids 0, 42 and 25 mark the view model dirty; any other id is ignored and returns
        // false.
        if (fieldId == 0 || fieldId == 42 || fieldId == 25) {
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
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.ParkingSpacesViewModel viewModel = mViewModel;
        com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter<com.pellatia.mobile.android.feature.listingprofile.viewmodels.ParkingSpaceViewModel> adapter = mAdapter;
        boolean viewModelExpand = false;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelDecoration = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelGetLayoutManagerGetRootGetContext = null;

        // The model is read for any dirty bit because setUpRecyclerView needs its layout manager
        // and decoration even when only the adapter changed. A null model leaves expand false and
        // both objects null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.expand
                viewModelExpand = viewModel.isExpand();
                // read viewModel.decoration
                viewModelDecoration = viewModel.getDecoration();
                // read viewModel.getLayoutManager(getRoot().getContext())
                viewModelGetLayoutManagerGetRootGetContext = viewModel.getLayoutManager(getRoot().getContext());
            }
        }
        // mCallback1 never changes, so the listener is set only when everything is invalidated.
        if ((dirtyFlags & 0x4L) != 0) {

            this.header.setOnClickListener(mCallback1);
        }
        // Only a model change or a full invalidation gets here; an adapter change alone (0x2 & 0x5
        // == 0) leaves the arrow and the visibility as they were. When expanded, the icon is
        // collapse_arrow and the list is visible. When collapsed, or with no model, the icon is
        // expand_arrow and the list is GONE.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivExpand, androidx.appcompat.content.res.AppCompatResources.getDrawable(ivExpand.getContext(), viewModelExpand ? R.drawable.collapse_arrow : R.drawable.expand_arrow));
            this.recycler.setVisibility(((viewModelExpand) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // Any bit reruns the recycler setup, passing a layout manager the model builds from the
        // root view's context on that pass, even when the adapter is null.
        if ((dirtyFlags & 0x7L) != 0) {

            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setUpRecyclerView(this.recycler, adapter, viewModelGetLayoutManagerGetRootGetContext, viewModelDecoration);
        }
    }
    /**
     * Ignores sourceId because mCallback1 is this binding's only callback. With no view model set,
     * a header click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.ParkingSpacesViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.toggleExpand();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
