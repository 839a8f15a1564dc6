/*
 * Concrete binding for row_results_main_slide: it maps the root LinearLayout and the included
 * carousel binding, then forwards its two variables into that child. Each setter stores its value,
 * sets a bit in mDirtyFlags under the object lock and requests a rebind. executeBindings later
 * copies and clears the bits, pushes only the flagged values into mediaCarouselLayout, then runs
 * the child's pending work. The view model is also registered as an observable, so its change
 * callbacks set the same bit as its setter, and invalidation and the lifecycle owner are passed
 * down to the child.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class RowResultsMainSlideBindingImpl extends RowResultsMainSlideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Slot 0 of the bindings array is the root view and slot 1 is the included carousel
        // binding, which the private constructor casts below.
        sIncludes.setIncludes(0, 
            new String[] {"placard_media_carousel"},
            new int[] {1},
            new int[] {com.pellatia.mobile.android.R.layout.placard_media_carousel});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowResultsMainSlideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowResultsMainSlideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.pellatia.mobile.android.databinding.PlacardMediaCarouselBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.mediaCarouselLayout);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x8, so the first executeBindings pushes both variables into the
        // child even while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment drops any earlier bits; 0x8 alone matches both masks tested in
                // executeBindings (0xc and 0xa), so both setters run.
                mDirtyFlags = 0x8L;
        }
        mediaCarouselLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, because executeBindings runs it through
        // executeBindingsOn.
        if (mediaCarouselLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false to report that this binding has no such variable; a value of
        // the wrong type throws ClassCastException at the cast.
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

    public void setLogicDelegate(@Nullable com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate LogicDelegate) {
        this.mLogicDelegate = LogicDelegate;
        synchronized(this) {
            // Only bit 0x4 is set, so on the next pass 0x4 & 0xc is nonzero while 0x4 & 0xa is
            // zero, and only the delegate is re-pushed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public void setMediaCarousel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel MediaCarousel) {
        // Registering under local field 1 routes this object's change callbacks to
        // onChangeMediaCarousel through onFieldChange.
        updateRegistration(1, MediaCarousel);
        this.mMediaCarousel = MediaCarousel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mediaCarouselLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMediaCarouselLayout((com.pellatia.mobile.android.databinding.PlacardMediaCarouselBinding) object, fieldId);
            case 1 :
                return onChangeMediaCarousel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMediaCarouselLayout(com.pellatia.mobile.android.databinding.PlacardMediaCarouselBinding MediaCarouselLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaCarousel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel MediaCarousel, int fieldId) {
        // Only field id 0 counts as a change; it sets the same bit as setMediaCarousel so the
        // model is pushed again on the next pass.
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
            // Copying and clearing under the lock means a setter that runs during this pass leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate logicDelegate = mLogicDelegate;
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel mediaCarousel = mMediaCarousel;

        // Field Bindings
        if ((dirtyFlags & 0xcL) != 0) {
            this.mediaCarouselLayout.setLogicDelegate(logicDelegate);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mediaCarouselLayout.setMediaCarousel(mediaCarousel);
        }
        // Runs the child's own pending bindings now so the values just set take effect in this
        // pass.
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
