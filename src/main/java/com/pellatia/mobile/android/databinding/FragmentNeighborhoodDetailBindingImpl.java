/*
 * Binds the variant of the neighborhood-detail layout that has no headerImage. Construction maps
 * the view tree into six slots, takes the views from them, adopts the included toolbar and
 * media-carousel bindings, and forces a full bind. Setters and observable change callbacks only
 * set bits in mDirtyFlags and request a rebind; executeBindings later snapshots and clears those
 * bits, pushes just the changed variables into the carousel binding, applies nested scrolling on
 * full invalidation, and then runs both included bindings. Every read or write of mDirtyFlags is
 * under the instance lock, so a change recorded during a pass lands either in the snapshot or in
 * the next pass.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel;

public class FragmentNeighborhoodDetailBindingImpl extends FragmentNeighborhoodDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (the app bar) includes the toolbar layout whose binding fills slot 4, and slot 2
        // includes the media carousel whose binding fills slot 5; the 6 matches the slot count
        // given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {4},
            new int[] {com.pellatia.mobile.android.R.layout.toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"listing_media_carousel"},
            new int[] {5},
            new int[] {com.pellatia.mobile.android.R.layout.listing_media_carousel});
        // No extra lookups by id: all six slots come from the view tree and the include table
        // above.
        sViewsWithIds = null;
    }
    /**
     * Container in slot 2 that holds the carousel include; kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Toolbar binding from slot 4; not exposed, but every invalidation, pending check, lifecycle
     * change and binding pass is forwarded to it.
     */
    @Nullable
    private final com.pellatia.shared.databinding.ToolbarBinding mboundView1;

    public FragmentNeighborhoodDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills bindings[0..5] from the view tree and sIncludes before
        // the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNeighborhoodDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 covers local field 0 (mediaCarouselLayout) and 1 (mediaCarousel), the ids
        // onFieldChange switches on; headerImage is passed as null, so the inherited field stays
        // null here.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ImageView) null
            , (android.view.View) bindings[0]
            , (com.pellatia.mobile.android.databinding.ListingMediaCarouselBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the tags these views carried for mapping, now that each view is held in a field.
        this.appbar.setTag(null);
        this.mainContent.setTag(null);
        this.mboundView1 = (com.pellatia.shared.databinding.ToolbarBinding) bindings[4];
        // Registering the included binding as contained ties it to this binding, which then
        // forwards rebinds to it.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.mediaCarouselLayout);
        this.recycler.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Runs last because invalidateAll reaches into mboundView1 and mediaCarouselLayout, which
        // must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: only flag 3 is set, yet both masks in executeBindings
                // include 0x8, so both variables are pushed again and nested scrolling is
                // reapplied, e.g. 0x8 & 0xc = 0x8.
                mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated too, so their own views are fully rebound in the
        // next pass.
        mboundView1.invalidateAll();
        mediaCarouselLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked under the lock first; the included bindings are
            // asked after the lock is released.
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
        // Unknown ids fall through to false instead of throwing, so a caller can tell that this
        // layout declares no such variable.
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
        // The field is written before the flag is raised, so a pass that sees flag 0x4 reads the
        // new delegate.
        this.mLogicDelegate = LogicDelegate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls in a row share one pass.
        super.requestRebind();
    }
    @Override
    public void setMediaCarousel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel MediaCarousel) {
        // Moves the change listener to this view model under local field 1, so its notifications
        // reach onChangeMediaCarousel through onFieldChange.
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
        // Forwarded so both included bindings observe with the same lifecycle owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mediaCarouselLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The result tells the caller whether a rebind is needed; a slot other than 0 or 1 returns
        // false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeMediaCarouselLayout((com.pellatia.mobile.android.databinding.ListingMediaCarouselBinding) object, fieldId);
            case 1 :
                return onChangeMediaCarousel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMediaCarouselLayout(ListingMediaCarouselBinding MediaCarouselLayout, int fieldId) {
        // fieldId 0 is the catch-all change id, so only whole-object notifications set flag 0; any
        // other property id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaCarousel(MediaCarouselViewModel MediaCarousel, int fieldId) {
        // Sets the same bit as setMediaCarousel, so executeBindings pushes the view model into the
        // carousel again.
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
        // Snapshot and reset happen together under the lock, so a flag set while the views are
        // being updated is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate logicDelegate = mLogicDelegate;
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel mediaCarousel = mMediaCarousel;
        // 0xc is flags 2 and 3; after only setLogicDelegate the flags are 0x4, so 0x4 & 0xc = 0x4
        // pushes the delegate, 0x4 & 0xa = 0 skips the view model and 0x4 & 0x8 = 0 skips nested
        // scrolling.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mediaCarouselLayout.setLogicDelegate(logicDelegate);
        }
        // 0xa is flags 1 and 3: a new or changed view model, or a full invalidation.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mediaCarouselLayout.setMediaCarousel(mediaCarousel);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Depends on no variable, so it runs only when invalidateAll has set flag 3.
            com.pellatia.mobile.android.adapters.binding.BindingAdapter.setSupportNestedScrolling(this.recycler, false);
        }
        // The included bindings run after their variables are set above, so they pick up the new
        // values in this same pass.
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
