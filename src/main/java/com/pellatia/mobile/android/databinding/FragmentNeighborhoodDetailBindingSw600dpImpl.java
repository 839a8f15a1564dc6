/*
 * Binds the Sw600dp variant of the neighborhood-detail layout, which adds headerImage and wraps
 * the carousel include in a CardView. Construction maps the view tree into seven slots,
 * headerImage found by its id, takes the views from them, adopts the included toolbar and
 * media-carousel bindings, and forces a full bind. Setters and observable callbacks set bits in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings snapshots and clears
 * those bits, pushes only the changed variables into the carousel binding, applies nested
 * scrolling on full invalidation, then runs the included bindings.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel;

public class FragmentNeighborhoodDetailBindingSw600dpImpl extends FragmentNeighborhoodDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the same includes as the other variant (toolbar binding in slot 4, carousel
        // binding in slot 5), plus slot 6 for headerImage.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {4},
            new int[] {com.pellatia.mobile.android.R.layout.toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"listing_media_carousel"},
            new int[] {5},
            new int[] {com.pellatia.mobile.android.R.layout.listing_media_carousel});
        // headerImage has no binding expression, so it is located by its id and stored in slot 6
        // rather than through the include table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pellatia.mobile.android.R.id.headerImage, 6);
    }
    /**
     * CardView in slot 2 that holds the carousel include; kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    /**
     * Toolbar binding from slot 4; not exposed, but invalidation, pending checks, lifecycle
     * changes and binding passes are all forwarded to it.
     */
    @Nullable
    private final com.pellatia.shared.databinding.ToolbarBinding mboundView1;

    public FragmentNeighborhoodDetailBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills bindings[0..6] from root, sIncludes and sViewsWithIds before the
        // private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNeighborhoodDetailBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other variant, headerImage comes from slot 6, so the inherited field is
        // non-null whenever the layout has that view.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[0]
            , (com.pellatia.mobile.android.databinding.ListingMediaCarouselBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the tags these views carried for mapping, now that each one is held in a field.
        this.appbar.setTag(null);
        this.mainContent.setTag(null);
        this.mboundView1 = (com.pellatia.shared.databinding.ToolbarBinding) bindings[4];
        // Marks the toolbar binding as contained so this binding forwards rebinds to it.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.mediaCarouselLayout);
        this.recycler.setTag(null);
        // Stores this binding on the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        // Must follow every field assignment, because invalidateAll calls into mboundView1 and
        // mediaCarouselLayout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 is set, but it falls inside both masks used by executeBindings (0x8
                // & 0xa = 0x8), so a full invalidation still pushes both variables.
                mDirtyFlags = 0x8L;
        }
        // Resetting the included bindings as well makes the next pass rebuild their views
        // completely.
        mboundView1.invalidateAll();
        mediaCarouselLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover flag means a pass is owed; the included bindings are only consulted
            // when this binding has none.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mediaCarouselLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not declare returns false, leaving both variables unchanged.
        if (73 == variableId) {
            setLogicDelegate((com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate) variable);
        }
        else if (74 == variableId) {
            setMediaCarousel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogicDelegate(@Nullable com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate LogicDelegate) {
        // Stored before the flag is raised, so the pass that consumes 0x4 reads this delegate.
        this.mLogicDelegate = LogicDelegate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        // Schedules a pass instead of running one, so several setters in a row are applied
        // together.
        super.requestRebind();
    }
    @Override
    public void setMediaCarousel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel MediaCarousel) {
        // Listens on the new view model under local field 1, which onFieldChange routes to
        // onChangeMediaCarousel.
        updateRegistration(1, MediaCarousel);
        this.mMediaCarousel = MediaCarousel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Propagates the owner to both included bindings so they share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mediaCarouselLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks for a rebind; unrecognised slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeMediaCarouselLayout((com.pellatia.mobile.android.databinding.ListingMediaCarouselBinding) object, fieldId);
            case 1 :
                return onChangeMediaCarousel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMediaCarouselLayout(ListingMediaCarouselBinding MediaCarouselLayout, int fieldId) {
        // Only the catch-all id 0 raises flag 0; changes to a single property return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaCarousel(MediaCarouselViewModel MediaCarousel, int fieldId) {
        // Raises the same bit as setMediaCarousel, so a whole-object change re-pushes the view
        // model to the carousel.
        if (fieldId == 0) {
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
        // Taking and zeroing the flags inside one lock keeps a concurrent setter's bit for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate logicDelegate = mLogicDelegate;
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel mediaCarousel = mMediaCarousel;
        // With flags 0x2 after only setMediaCarousel, 0x2 & 0xc = 0 skips the delegate while 0x2 &
        // 0xa = 0x2 pushes the view model.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mediaCarouselLayout.setLogicDelegate(logicDelegate);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mediaCarouselLayout.setMediaCarousel(mediaCarousel);
        }
        // Independent of both variables, so only a full invalidation reaches this call.
        if ((dirtyFlags & 0x8L) != 0) {
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setSupportNestedScrolling(this.recycler, false);
        }
        // Runs the included bindings after their inputs were set above, so the new values show in
        // this pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mediaCarouselLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mediaCarouselLayout
        flag 1 (0x2L): mediaCarousel
        flag 2 (0x4L): logicDelegate
        flag 3 (0x8L): null
    flag mapping end*/
}
