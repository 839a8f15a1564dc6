/*
 * Keeps an amenity row in step with an AmenityProsumerViewModel. The row has a header with a title
 * and an arrow image, and a RecyclerView of bullet items that is visible only while the model's
 * expand flag is true. Setting the view model, or getting a change notice from it, only sets bits
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under
 * the instance lock and updates only the view groups whose mask they hit. A header click goes
 * through mCallback6 to _internalCallbackOnClick, which calls toggleExpand on whatever view model
 * is current at that moment.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

public class ItemListingProfileAmenityProsumerBindingImpl extends ItemListingProfileAmenityProsumerBinding implements com.pellatia.mobile.android.generated.callback.OnClickListener.Listener {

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
     * Built once with source id 1, and attached to the header only on a pass that carries bit 0x8.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit meanings: 0x1 is a new or fully changed view model, 0x2 is a notice with field id 42,
     * 0x4 is a notice with field id 1, and 0x8 is a full invalidation. The starting -1 is replaced
     * by 0x8 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemListingProfileAmenityProsumerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views: indices 0 to 3 fill the private fields, and index 4 is
        // the RecyclerView handed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemListingProfileAmenityProsumerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives a single observable slot, numbered 0, which setViewModel
        // registers and onFieldChange dispatches on.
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
        mCallback6 = new com.pellatia.mobile.android.generated.callback.OnClickListener(this, 1);
        // The first pass runs with bit 0x8 alone, so it binds every view even with no view model:
        // the list is GONE and the arrow is expand_arrow.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR, so pending bits are dropped. This loses nothing,
                // because 0x8 is inside every mask that executeBindings tests.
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
            setViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenityProsumerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenityProsumerViewModel ViewModel) {
        // Swaps the observed object in slot 0, so change notices from the new model reach
        // onFieldChange and notices from the old one stop.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls in the 0xb, 0xd and 0x9 masks, so a new model refreshes the arrow, the
            // list visibility, the adapter and the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenityProsumerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenityProsumerViewModel ViewModel, int fieldId) {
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
            // The bits are read and cleared together under the lock, so a notice that arrives
            // while views are being updated sets fresh bits for the next pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelExpand = false;
        java.lang.String viewModelName = null;
        android.graphics.drawable.Drawable mboundView3AndroidDrawableCollapseArrowMboundView3AndroidDrawableExpandArrow = null;
        com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapterObservable<com.pellatia.mobile.android.feature.listingprofile.viewmodels.BulletItemViewModel> viewModelAdapter = null;
        int viewModelExpandViewVISIBLEViewGONE = 0;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelGetLayoutManagerGetRootGetContext = null;
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenityProsumerViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: with only 0x2 pending, 0x2 & 0xb is 0x2, so this block runs. Both 0x2 & 0xd
            // and 0x2 & 0x9 are 0, so the adapter and name blocks are skipped.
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
        // The arrow and the list change together. When expanded, the arrow is collapse_arrow and
        // the list is VISIBLE; when collapsed, the arrow is expand_arrow and the list is GONE.
        if ((dirtyFlags & 0xbL) != 0) {

            this.amenityItemsRecyclerView.setVisibility(viewModelExpandViewVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3AndroidDrawableCollapseArrowMboundView3AndroidDrawableExpandArrow);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setUpRecyclerView(this.amenityItemsRecyclerView, viewModelAdapter, viewModelGetLayoutManagerGetRootGetContext, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener depends on nothing in the view model, so it is set only on a full
            // invalidation pass.
            this.mboundView1.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenityProsumerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The null test and the call both use one local copy of mViewModel, so a setViewModel call
        // in between cannot null it.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // No view is changed here. The arrow and the list update only if the view model then
            // reports a change that sets bit 0x1 or 0x2.
            viewModel.toggleExpand();
        }
    }
}
