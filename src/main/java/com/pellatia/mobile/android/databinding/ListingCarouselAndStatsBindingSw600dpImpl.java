/*
 * Binds a variant of the listing carousel-and-stats layout in which the carousel include sits
 * inside a CardView that is a child of the root LinearLayout. The binding holds the same three
 * variables as the other implementation: a logic delegate, a media carousel model and a property
 * stats model. Setters mark bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits, then forwards each changed value to the included carousel binding or to the
 * binding the stats ViewStub produces once inflated. Both models are watched as observables
 * through updateRegistration, and their change events re-mark the matching bit via onFieldChange.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;

import com.pellatia.mobile.android.R;

public class ListingCarouselAndStatsBindingSw600dpImpl extends ListingCarouselAndStatsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots this time: the root at 0, the CardView at 1, the stub at 2 and the included
        // carousel binding at 3. setIncludes(1, ...) places the include under the CardView.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"listing_media_carousel"},
            new int[] {3},
            new int[] { com.pellatia.mobile.android.R.layout.listing_media_carousel});
        sViewsWithIds = new android.util.SparseIntArray();
        // The stub is found by its id and stored in slot 2.
        sViewsWithIds.put(R.id.stats_stub, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @Nullable
    private final com.pellatia.mobile.android.databinding.ListingMediaCarouselBinding mboundView11;

    /**
     * Bit 0x1 tracks propertyStats, 0x2 mediaCarousel, 0x4 logicDelegate, and 0x8 means refresh
     * everything. The -1 start holds until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ListingCarouselAndStatsBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated tree and returns the four-slot array the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListingCarouselAndStatsBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots back updateRegistration: 0 for propertyStats, 1 for mediaCarousel.
        super(bindingComponent, root, 2
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Both plain container views are kept so their tags can be cleared after mapping, though
        // no value is bound to them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.pellatia.mobile.android.databinding.ListingMediaCarouselBinding) bindings[3];
        // Marks the carousel binding as owned by this one. invalidateAll, hasPendingBindings and
        // setLifecycleOwner therefore pass through to mboundView11.
        setContainedBinding(this.mboundView11);
        this.statsStub.setContainingBinding(this);
        setRootTag(root);
        // Must come after all fields are set, because it touches mboundView11 and schedules the
        // first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x8 is enough, since every forwarding mask below
                // includes that bit.
                mDirtyFlags = 0x8L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included carousel counts as pending work here too.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 73, 98 and 74 match the notifyPropertyChanged calls in the three setters below.
        // Any other id returns false.
        if (73 == variableId) {
            setLogicDelegate((com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate) variable);
        }
        else if (98 == variableId) {
            setPropertyStats((com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyStatsBindingViewModel) variable);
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
        // No observable registration for the delegate: only a new call to this setter marks it
        // dirty.
        this.mLogicDelegate = LogicDelegate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setPropertyStats(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyStatsBindingViewModel propertyStats) {
        // Moves listener slot 0 onto the new model. Passing null leaves the slot without a watched
        // object.
        updateRegistration(0, propertyStats);
        this.mPropertyStats = propertyStats;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setMediaCarousel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel mediaCarousel) {
        updateRegistration(1, mediaCarousel);
        this.mMediaCarousel = mediaCarousel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The carousel include gets the same owner so any lifecycle-aware values it binds follow
        // this screen.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so 0 means propertyStats
        // and 1 means mediaCarousel. Other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangePropertyStats((com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyStatsBindingViewModel) object, fieldId);
            case 1 :
                return onChangeMediaCarousel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangePropertyStats(com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyStatsBindingViewModel PropertyStats, int fieldId) {
        // Only fieldId 0, a whole-object change, re-marks the bit. Returning true asks the base
        // class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaCarousel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel MediaCarousel, int fieldId) {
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
        synchronized(this) {
            // Taking and zeroing the flags under the lock means updates that arrive mid-pass mark
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate logicDelegate = mLogicDelegate;
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyStatsBindingViewModel propertyStats = mPropertyStats;
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel mediaCarousel = mMediaCarousel;

        // Mask 0xc covers full refresh (0x8) and delegate change (0x4). With flags 0x4, 0x4 & 0xc
        // = 0x4, so the delegate is sent.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView11.setLogicDelegate(logicDelegate);
        }
        // Mask 0xa is 0x8 | 0x2. With flags 0x1 only, 0x1 & 0xa = 0, so the carousel model is not
        // resent.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView11.setMediaCarousel(mediaCarousel);
        }
        // Mask 0x9 is 0x8 | 0x1. The stats model is passed through the generic setVariable with id
        // 98, and only when the stub has inflated.
        if (((dirtyFlags & 0x9L) != 0) && (this.statsStub.isInflated())) {
            this.statsStub.getBinding().setVariable(98, propertyStats);
        }
        // Flushes the include's own dirty state within this pass.
        executeBindingsOn(mboundView11);
        // getBinding stays null until the stub inflates, so the stats layout is flushed only after
        // that.
        if (statsStub.getBinding() != null) {
            executeBindingsOn(statsStub.getBinding());
        }
    }
    /* flag mapping
        flag 0 (0x1L): propertyStats
        flag 1 (0x2L): mediaCarousel
        flag 2 (0x4L): logicDelegate
        flag 3 (0x8L): null
    flag mapping end*/
}
