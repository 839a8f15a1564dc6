package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

/**
 * Binds an amenity subgroup row to an AmenitySubGroupViewModel. The row has a clickable header
 * with a title and an arrow image, and a RecyclerView of bullet items that is shown only while the
 * model reports expand as true. Setters and change notices only OR bits into mDirtyFlags and
 * request a rebind. executeBindings then takes and zeroes the bits under the lock and updates each
 * view group whose mask matches. Header clicks reach _internalCallbackOnClick through mCallback5,
 * and nested scrolling on the list is turned off on full invalidation passes.
 */
public class ItemListingProfileAmenitySubgroupBindingImpl extends ItemListingProfileAmenitySubgroupBinding implements com.pellatia.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    /**
     * Built once with source id 1, and attached to the header only on a pass that includes bit
     * 0x8.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit map: 0x1 is a new or fully changed model, 0x2 is field id 42, 0x4 is field id 1, and 0x8
     * is everything. The value -1 never reaches a pass, because the constructor's invalidateAll
     * overwrites it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemListingProfileAmenitySubgroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemListingProfileAmenitySubgroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, numbered 0, is reserved for observing the view model.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]);
        this.amenityItemsRecyclerView.setTag(null);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (android.widget.LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (android.widget.TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (android.widget.ImageView) bindings[3];
        mboundView3.setTag(null);
        setRootTag(root);
        mCallback5 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass with only bit 0x8, which still runs every group because 0x8 is
        // in the 0xb, 0xd and 0x9 masks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Earlier bits are replaced, not merged, because 0x8 alone already forces a full
            // rebind.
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
        // 145: viewModel variable id
        if (145 == variableId) {
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenitySubGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenitySubGroupViewModel ViewModel) {
        // Swaps the observed object in slot 0, so notices from an old view model stop arriving and
        // notices from the new one reach onFieldChange.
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
                // Returning true here makes the base class request a rebind. Any slot other than 0
                // returns false.
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenitySubGroupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenitySubGroupViewModel ViewModel, int fieldId) {
        // Field id 0 is handled like a new model and reuses bit 0x1, so every value is re-read.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the bits are taken and zeroed together under the lock, a notice that arrives
            // mid-pass sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelExpand = false;
        // With a null view model, every value below keeps its default: not expanded, and a null
        // name, adapter and layout manager.
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenitySubGroupViewModel viewModel = mViewModel;
        int viewModelExpandViewVISIBLEViewGONE = 0;
        java.lang.String viewModelName = null;
        android.graphics.drawable.Drawable mboundView3AndroidDrawableCollapseArrowMboundView3AndroidDrawableExpandArrow = null;
        com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable<com.pellatia.mobile.android.feature.listingprofile.viewmodels.BulletItemViewModel> viewModelAdapter = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelGetLayoutManagerGetRootGetContext = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xb covers bits 0x8, 0x2 and 0x1: a full pass, a field-42 notice, or a new
            // model.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.expand
                    viewModelExpand = viewModel.isExpand();
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelExpand) {
                        dirtyFlags |= 0xa0L;
                    }
                    else {
                        dirtyFlags |= 0x50L;
                    }
                }


                // read androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), viewModelExpand ? R.drawable.collapse_arrow : R.drawable.expand_arrow)
                mboundView3AndroidDrawableCollapseArrowMboundView3AndroidDrawableExpandArrow = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), viewModelExpand ? R.drawable.collapse_arrow : R.drawable.expand_arrow);
                // read viewModelExpand ? View.VISIBLE : View.GONE
                viewModelExpandViewVISIBLEViewGONE = ((viewModelExpand) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0xd covers 0x8, 0x4 and 0x1. On each such pass the layout manager is requested
            // again, using the root view's context.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();

                    // read viewModel.getLayoutManager(getRoot().getContext())
                    viewModelGetLayoutManagerGetRootGetContext = viewModel.getLayoutManager(getRoot().getContext());
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            }
        }
        // Expanded shows collapse_arrow with a VISIBLE list; collapsed shows expand_arrow with a
        // GONE list.
        if ((dirtyFlags & 0xbL) != 0) {

            this.amenityItemsRecyclerView.setVisibility(viewModelExpandViewVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3AndroidDrawableCollapseArrowMboundView3AndroidDrawableExpandArrow);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Neither call depends on the view model, so both run only on a full invalidation
            // pass.
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setSupportNestedScrolling(this.amenityItemsRecyclerView, false);
            this.mboundView1.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both values are null when no view model is set.
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setUpRecyclerView(this.amenityItemsRecyclerView, viewModelAdapter, viewModelGetLayoutManagerGetRootGetContext, null);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenitySubGroupViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Test and call share a local copy, so a setViewModel call racing with the click cannot
        // null the model between them.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // No view is touched here. The arrow and the list update only after the view model
            // reports a change that sets bit 0x1 or 0x2.
            viewModel.toggleExpand();
        }
    }

}
