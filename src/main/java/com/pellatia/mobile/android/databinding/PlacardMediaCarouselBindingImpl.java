/*
 * Implements the placard media carousel binding by turning each change into bits of a dirty mask
 * and applying them to the views in executeBindings. Setting either variable, or a property change
 * on the observed media carousel view model, sets bits under a lock and requests a rebind. The
 * next pass reads only the getters whose bits are set and updates only the matching views. Title
 * and description sit in view stubs: until inflated only their visibility is driven, and
 * afterwards their own bindings receive the texts and run in the same pass.
 */
package com.pellatia.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel;
import com.pellatia.mobile.android.ui.LoopViewPager;

public class PlacardMediaCarouselBindingImpl extends PlacardMediaCarouselBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id get fixed slots 4 to 9 of the bindings array. Slots 1 to 3 (image
        // counter, previous and next arrows) and slot 0 (the root FrameLayout) are found through
        // binding tags, which is why the constructor clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.propertyTitleStub, 4);
        sViewsWithIds.put(R.id.propertyDescriptionStub, 5);
        sViewsWithIds.put(R.id.carousel_loop_view_pager, 6);
        sViewsWithIds.put(R.id.button_video, 7);
        sViewsWithIds.put(R.id.view_separator_for_video_and_tour, 8);
        sViewsWithIds.put(R.id.tv_virtual_tour, 9);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public PlacardMediaCarouselBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indexes 0 to 9, the highest being the virtual tour text at 9;
        // mapBindings fills them before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PlacardMediaCarouselBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only one object is observed, the media carousel view
        // model at slot 0; the logic delegate is stored but never watched.
        super(bindingComponent, root, 1
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (LoopViewPager) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[4])
            , (TextView) bindings[9]
            , (View) bindings[8]
            );
        this.carouselImageCounter.setTag(null);
        this.carouselNextButton.setTag(null);
        this.carouselPrevButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links both stub proxies to this binding so the layouts they inflate later belong to it;
        // their getBinding() stays null until then.
        this.propertyDescriptionStub.setContainingBinding(this);
        this.propertyTitleStub.setContainingBinding(this);
        setRootTag(root);
        // Marks everything dirty so the first pass sets every view, even before any variable is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1000 is the full-refresh bit and is part of every mask test in
                // executeBindings, so all reads and view updates run; a null model then gives null
                // texts and GONE visibilities.
                mDirtyFlags = 0x1000L;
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
        // Unknown ids return false so a caller can tell the variable does not belong to this
        // layout; a value of the wrong type for 73 or 74 fails the cast with a ClassCastException.
        if (73 == variableId) {
            setLogicDelegate((CarouselLogicDelegate) variable);
        }
        else if (74 == variableId) {
            setMediaCarousel((MediaCarouselViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLogicDelegate(@Nullable CarouselLogicDelegate LogicDelegate) {
        // The delegate is not observed, so only calling this setter again refreshes the arrows'
        // click listeners; bit 0x2 touches nothing but those listeners.
        this.mLogicDelegate = LogicDelegate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setMediaCarousel(@Nullable MediaCarouselViewModel MediaCarousel) {
        // Registering at local field 0 before storing the value moves the property listener from
        // the previous view model to the new one, which routes its later notifications into
        // onFieldChange case 0; null just drops the old registration.
        updateRegistration(0, MediaCarousel);
        this.mMediaCarousel = MediaCarousel;
        synchronized(this) {
            // Bit 0x1 is part of every model-dependent mask, so a new view model re-reads all of
            // its properties at once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMediaCarousel((MediaCarouselViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMediaCarousel(MediaCarouselViewModel MediaCarousel, int fieldId) {
        // Field id 0 is treated like a replaced view model and sets 0x1, refreshing every value;
        // each other listed id sets one bit that gates a single getter and the views fed by it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Unlisted ids return false, so unrelated property changes on the view model cause no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the same lock the setters use, so a change arriving
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarouselLogicDelegate logicDelegate = mLogicDelegate;
        MediaCarouselViewModel mediaCarousel = mMediaCarousel;
        java.lang.String mediaCarouselDescriptionFirstLine = null;
        java.lang.String mediaCarouselDescriptionSecondLineBedBath = null;
        java.lang.String mediaCarouselDescriptionSecondLineRentRange = null;
        java.lang.String mediaCarouselDescriptionSecondLineSquareFeet = null;
        java.lang.String mediaCarouselHeadline = null;
        java.lang.String mediaCarouselCountString = null;
        boolean mediaCarouselIsDisplayView = false;
        boolean mediaCarouselIsDisplayNavArrows = false;
        boolean mediaCarouselIsDisplayHeadline = false;
        boolean mediaCarouselIsDisplayDescription = false;
        int displayViewVisibility = 0;
        int navArrowsVisibility = 0;
        int headlineVisibility = 0;
        int descriptionVisibility = 0;

        // 0x1ffd is every bit except 0x2. A pass caused only by setLogicDelegate (mask 0x2)
        // therefore skips all view model reads, and the click listener block is the only view
        // update in this binding that runs.
        if ((dirtyFlags & 0x1ffdL) != 0) {

            if ((dirtyFlags & 0x1401L) != 0) {
                if (mediaCarousel != null) {
                    // read mediaCarousel.descriptionSecondLineRentRange
                    mediaCarouselDescriptionSecondLineRentRange = mediaCarousel.getDescriptionSecondLineRentRange();
                }
            }
            // isDisplayView drives the root FrameLayout itself: false, including the false left by
            // a null view model, makes the whole carousel View.GONE.
            if ((dirtyFlags & 0x1005L) != 0) {
                if (mediaCarousel != null) {
                    // read mediaCarousel.displayView
                    mediaCarouselIsDisplayView = mediaCarousel.isDisplayView();
                }
                if((dirtyFlags & 0x1005L) != 0) {
                    if(mediaCarouselIsDisplayView) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // read mediaCarousel.displayView ? View.VISIBLE : View.GONE
                displayViewVisibility = ((mediaCarouselIsDisplayView) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                if (mediaCarousel != null) {
                    // read mediaCarousel.descriptionSecondLineSquareFeet
                    mediaCarouselDescriptionSecondLineSquareFeet = mediaCarousel.getDescriptionSecondLineSquareFeet();
                }
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                if (mediaCarousel != null) {
                    // read mediaCarousel.headline
                    mediaCarouselHeadline = mediaCarousel.getHeadline();
                }
            }
            // Both arrows share this one visibility value, so they are always shown or hidden
            // together.
            if ((dirtyFlags & 0x1011L) != 0) {
                if (mediaCarousel != null) {
                    // read mediaCarousel.displayNavArrows
                    mediaCarouselIsDisplayNavArrows = mediaCarousel.isDisplayNavArrows();
                }
                if((dirtyFlags & 0x1011L) != 0) {
                    if(mediaCarouselIsDisplayNavArrows) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // read mediaCarousel.displayNavArrows ? View.VISIBLE : View.GONE
                navArrowsVisibility = ((mediaCarouselIsDisplayNavArrows) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                if (mediaCarousel != null) {
                    // read mediaCarousel.descriptionFirstLine
                    mediaCarouselDescriptionFirstLine = mediaCarousel.getDescriptionFirstLine();
                }
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                if (mediaCarousel != null) {
                    // read mediaCarousel.displayHeadline
                    mediaCarouselIsDisplayHeadline = mediaCarousel.isDisplayHeadline();
                }
                if((dirtyFlags & 0x1021L) != 0) {
                    if(mediaCarouselIsDisplayHeadline) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read mediaCarousel.displayHeadline ? View.VISIBLE : View.GONE
                headlineVisibility = ((mediaCarouselIsDisplayHeadline) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                if (mediaCarousel != null) {
                    // read mediaCarousel.descriptionSecondLineBedBath
                    mediaCarouselDescriptionSecondLineBedBath = mediaCarousel.getDescriptionSecondLineBedBath();
                }
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                if (mediaCarousel != null) {
                    // read mediaCarousel.displayDescription
                    mediaCarouselIsDisplayDescription = mediaCarousel.isDisplayDescription();
                }
                if((dirtyFlags & 0x1081L) != 0) {
                    if(mediaCarouselIsDisplayDescription) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                // read mediaCarousel.displayDescription ? View.VISIBLE : View.GONE
                descriptionVisibility = ((mediaCarouselIsDisplayDescription) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                if (mediaCarousel != null) {
                    // read mediaCarousel.countString
                    mediaCarouselCountString = mediaCarousel.getCountString();
                }
            }
        }
        // All view updates come after the reads so each uses the value computed above; a null
        // count string leaves the counter empty.
        if ((dirtyFlags & 0x1009L) != 0) {
            TextViewBindingAdapter.setText(this.carouselImageCounter, mediaCarouselCountString);
        }
        if ((dirtyFlags & 0x1002L) != 0) {
            // The delegate is installed as the click listener on both arrows, so it has to be a
            // View.OnClickListener; a null delegate removes the listeners.
            this.carouselNextButton.setOnClickListener(logicDelegate);
            this.carouselPrevButton.setOnClickListener(logicDelegate);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            this.carouselNextButton.setVisibility(navArrowsVisibility);
            this.carouselPrevButton.setVisibility(navArrowsVisibility);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            this.mboundView0.setVisibility(displayViewVisibility);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            // Before inflation only the ViewStub's own visibility is set. Making a ViewStub
            // VISIBLE inflates it, so a true displayDescription can inflate the description layout
            // right here. Once the stub is inflated, this branch no longer runs.
            if (!this.propertyDescriptionStub.isInflated()) {
                this.propertyDescriptionStub.getViewStub().setVisibility(descriptionVisibility);
            }
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            // Texts go to the inflated layout by variable id only when their own bit is dirty.
            // Because the visibility step runs first, a stub inflated there still gets the texts
            // in the same pass when those bits are also set, as on the full refresh.
            if (this.propertyDescriptionStub.isInflated()) {
                this.propertyDescriptionStub.getBinding().setVariable(48, mediaCarouselDescriptionFirstLine);
            }
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            if (this.propertyDescriptionStub.isInflated()) {
                this.propertyDescriptionStub.getBinding().setVariable(111, mediaCarouselDescriptionSecondLineBedBath);
            }
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            if (this.propertyDescriptionStub.isInflated()) {
                this.propertyDescriptionStub.getBinding().setVariable(112, mediaCarouselDescriptionSecondLineRentRange);
            }
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            if (this.propertyDescriptionStub.isInflated()) {
                this.propertyDescriptionStub.getBinding().setVariable(113, mediaCarouselDescriptionSecondLineSquareFeet);
            }
        }
        // The title stub follows the same rule: its visibility is set while it is uninflated, and
        // the headline text is passed on afterwards.
        if ((dirtyFlags & 0x1021L) != 0) {
            if (!this.propertyTitleStub.isInflated()) {
                this.propertyTitleStub.getViewStub().setVisibility(headlineVisibility);
            }
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            if (this.propertyTitleStub.isInflated()) {
                this.propertyTitleStub.getBinding().setVariable(57, mediaCarouselHeadline);
            }
        }
        // Inner bindings run after their variables are set so the stub views show the new values
        // in this pass; getBinding() is null while a stub is uninflated, hence the checks.
        if (this.propertyDescriptionStub.getBinding() != null) {
            executeBindingsOn(propertyDescriptionStub.getBinding());
        }
        if (this.propertyTitleStub.getBinding() != null) {
            executeBindingsOn(propertyTitleStub.getBinding());
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1000.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
