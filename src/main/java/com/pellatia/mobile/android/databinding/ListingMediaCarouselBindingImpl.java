/*
 * Binds a MediaCarouselViewModel and a CarouselLogicDelegate to a carousel layout: the image
 * counter, the next and previous buttons, the imageMatterPort and play icons, the root frame, the
 * counter card, and two ViewStub proxies for a title and a description. Setters and observed
 * view-model changes only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes those bits, reads only the view-model properties whose bits are set, and applies
 * visibility, text and click listeners. It then forwards headline and description strings into
 * whichever stub bindings are inflated and runs those child bindings in the same pass. Bit 0x1
 * means the whole view model changed, 0x2 the delegate, 0x4 through 0x4000 one property each, and
 * 0x8000 a full invalidation.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

/**
 * Every view-model property is read through one observable slot, slot 0. The delegate is held as a
 * plain field and is only rebound when it is replaced.
 */
public class ListingMediaCarouselBindingImpl extends ListingMediaCarouselBinding {

    /**
     * Null because this layout includes no other layouts through include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expression to their index in the bindings array, so
     * mapBindings can place them in slots 7 to 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.propertyTitleStub lands in slot 7, and the private constructor wraps
        // that ViewStub in a ViewStubProxy.
        sViewsWithIds.put(R.id.propertyTitleStub, 7);
        sViewsWithIds.put(R.id.propertyDescriptionStub, 8);
        sViewsWithIds.put(R.id.carousel_loop_view_pager, 9);
        sViewsWithIds.put(R.id.outer_rect, 10);
        sViewsWithIds.put(R.id.inner_rect, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * Taken from bindings[1]; its visibility follows the view model's displayCounter flag.
     */
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    /**
     * 12 is the size of the bindings array: slots 0 to 6 hold the views that have expressions, and
     * slots 7 to 11 hold the id-only views listed in sViewsWithIds.
     */
    public ListingMediaCarouselBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListingMediaCarouselBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot for the view model. The casts pick array slots in the
        // order the superclass constructor takes its views, so a layout change that moves a view
        // must change the index here too.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.pellatia.mobile.android.ui.LoopViewPager) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            );
        // Clears the tags the layout used to mark bound views, so those markers are not left on
        // the live views.
        this.carouselImageCounter.setTag(null);
        this.carouselNextButton.setTag(null);
        this.carouselPrevButton.setTag(null);
        this.imageMatterPort.setTag(null);
        this.imagePlay.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        // Makes this binding the parent of any binding created when a stub inflates, which lets
        // executeBindings reach it through getBinding and executeBindingsOn.
        this.propertyDescriptionStub.setContainingBinding(this);
        this.propertyTitleStub.setContainingBinding(this);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind, so every view gets its initial state from the view model
        // and delegate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x8000 is part of every mask tested in executeBindings, so this one bit makes the next
        // pass reapply every view. It also replaces the all-ones start value of mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit is set, meaning an executeBindings pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 73 and 74 are the variable ids for the delegate and the carousel. Any other id leaves
        // the binding unchanged and returns false. A value of the wrong type throws
        // ClassCastException from the cast.
        boolean variableSet = true;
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
        // No observer is registered on the delegate, so changes inside it never trigger a rebind;
        // only assigning a new delegate sets bit 0x2, which executeBindings uses to reattach the
        // click listeners.
        this.mLogicDelegate = LogicDelegate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setMediaCarousel(@Nullable com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel MediaCarousel) {
        // Moves observable slot 0 from the previous view model to this one, or drops it when given
        // null. Later property changes on this object then arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, MediaCarousel);
        this.mMediaCarousel = MediaCarousel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId reports no change and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMediaCarousel((com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means every property changed and sets 0x1, which every view-model mask contains.
     * Each other known id sets one bit that selects a single read-and-apply step. For example, 57
     * sets 0x200, so the next pass matches mask 0x8201, reads getHeadline and passes it to the
     * title stub. Unknown ids return false and request nothing.
     */
    private boolean onChangeMediaCarousel(com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel MediaCarousel, int fieldId) {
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
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mediaCarouselDescriptionSecondLineRentRange = null;
        java.lang.String mediaCarouselDescriptionSecondLineSquareFeet = null;
        int mediaCarouselHasVideoBooleanLayoutGoneVisibl = 0;
        // Fields are read once into locals so the whole pass uses one delegate and one view model,
        // even if a setter runs meanwhile.
        com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate logicDelegate = mLogicDelegate;
        java.lang.String mediaCarouselHeadline = null;
        boolean mediaCarouselDisplayNavArrows = false;
        java.lang.String mediaCarouselDescriptionFirstLine = null;
        boolean mediaCarouselHasMatterPort = false;
        int mediaCarouselHasMatterPortBooleanLayoutGoneVisibl = 0;
        java.lang.String mediaCarouselDescriptionSecondLineBedBath = null;
        boolean mediaCarouselDisplayView = false;
        int mediaCarouselDisplayViewBooleanLayoutGoneVisible = 0;
        boolean mediaCarouselDisplayHeadline = false;
        boolean mediaCarouselDisplayCounter = false;
        boolean mediaCarouselDisplayDescription = false;
        // When the view model is null, every read below is skipped, so booleans stay false (views
        // GONE) and strings stay null.
        com.pellatia.mobile.android.feature.listingprofile.viewmodels.MediaCarouselViewModel mediaCarousel = mMediaCarousel;
        int mediaCarouselDisplayHeadlineBooleanLayoutGoneVisi = 0;
        java.lang.String mediaCarouselCountString = null;
        int mediaCarouselDisplayCounterBooleanLayoutGoneVisi = 0;
        int mediaCarouselDisplayDescriptionBooleanLayoutGoneVisibl = 0;
        boolean mediaCarouselHasVideo = false;
        int mediaCarouselDisplayNavArrowsBooleanLayoutGoneVisib = 0;

        // 0xfffd is every low bit except 0x2, so a pass caused only by a new delegate skips all
        // view-model reads.
        if ((dirtyFlags & 0xfffdL) != 0) {


            // Each block tests its own bit with 0x1 and 0x8000, so it runs when that property
            // changed, when the whole view model changed, or when everything was invalidated.
            if ((dirtyFlags & 0xa001L) != 0) {

                    if (mediaCarousel != null) {
                        // read mediaCarousel.descriptionSecondLineRentRange
                        mediaCarouselDescriptionSecondLineRentRange = mediaCarousel.getDescriptionSecondLineRentRange();
                    }
            }
            // Bit 0x8 (field id 34) drives the counter card. For example, displayCounter true
            // gives VISIBLE and false gives GONE, which is applied to cardView below.
            if ((dirtyFlags & 0x8009L) != 0) {

                    if (mediaCarousel != null) {
                        // read mediaCarousel.displayCounter
                        mediaCarouselDisplayCounter = mediaCarousel.isDisplayCounter();
                    }
                if((dirtyFlags & 0x8009L) != 0) {
                    if(mediaCarouselDisplayCounter) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read mediaCarousel.displayCounter ? View.VISIBLE : View.GONE
                    mediaCarouselDisplayCounterBooleanLayoutGoneVisi = ((mediaCarouselDisplayCounter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 0x4 (field id 38) drives displayView, which sets the visibility of the whole
            // root frame.
            if ((dirtyFlags & 0x8005L) != 0) {

                    if (mediaCarousel != null) {
                        // read mediaCarousel.displayView
                        mediaCarouselDisplayView = mediaCarousel.isDisplayView();
                    }
                if((dirtyFlags & 0x8005L) != 0) {
                    if(mediaCarouselDisplayView) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read mediaCarousel.displayView ? View.VISIBLE : View.GONE
                    mediaCarouselDisplayViewBooleanLayoutGoneVisible  = ((mediaCarouselDisplayView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc001L) != 0) {

                    if (mediaCarousel != null) {
                        // read mediaCarousel.descriptionSecondLineSquareFeet
                        mediaCarouselDescriptionSecondLineSquareFeet = mediaCarousel.getDescriptionSecondLineSquareFeet();
                    }
            }
            if ((dirtyFlags & 0x8041L) != 0) {

                    if (mediaCarousel != null) {
                        // read mediaCarousel.hasVideo
                        mediaCarouselHasVideo = mediaCarousel.isHasVideo();
                    }
                if((dirtyFlags & 0x8041L) != 0) {
                    if(mediaCarouselHasVideo) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read mediaCarousel.hasVideo ? View.VISIBLE : View.GONE
                    mediaCarouselHasVideoBooleanLayoutGoneVisibl = ((mediaCarouselHasVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x8201L) != 0) {

                    if (mediaCarousel != null) {
                        // read mediaCarousel.headline
                        mediaCarouselHeadline = mediaCarousel.getHeadline();
                    }
            }
            // Bit 0x20 (field id 37) gives one visibility value that is shared by both navigation
            // buttons.
            if ((dirtyFlags & 0x8021L) != 0) {

                    if (mediaCarousel != null) {
                        // read mediaCarousel.displayNavArrows
                        mediaCarouselDisplayNavArrows = mediaCarousel.isDisplayNavArrows();
                    }
                if((dirtyFlags & 0x8021L) != 0) {
                    if(mediaCarouselDisplayNavArrows) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read mediaCarousel.displayNavArrows ? View.VISIBLE : View.GONE
                    mediaCarouselDisplayNavArrowsBooleanLayoutGoneVisib = ((mediaCarouselDisplayNavArrows) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x8801L) != 0) {

                    if (mediaCarousel != null) {
                        // read mediaCarousel.descriptionFirstLine
                        mediaCarouselDescriptionFirstLine = mediaCarousel.getDescriptionFirstLine();
                    }
            }
            if ((dirtyFlags & 0x8101L) != 0) {

                    if (mediaCarousel != null) {
                        // read mediaCarousel.displayHeadline
                        mediaCarouselDisplayHeadline = mediaCarousel.isDisplayHeadline();
                    }
                if((dirtyFlags & 0x8101L) != 0) {
                    if(mediaCarouselDisplayHeadline) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read mediaCarousel.displayHeadline ? View.VISIBLE : View.GONE
                    mediaCarouselDisplayHeadlineBooleanLayoutGoneVisi = ((mediaCarouselDisplayHeadline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x9001L) != 0) {

                    if (mediaCarousel != null) {
                        // read mediaCarousel.descriptionSecondLineBedBath
                        mediaCarouselDescriptionSecondLineBedBath = mediaCarousel.getDescriptionSecondLineBedBath();
                    }
            }
            if ((dirtyFlags & 0x8081L) != 0) {

                    if (mediaCarousel != null) {
                        // read mediaCarousel.hasMatterPort
                        mediaCarouselHasMatterPort = mediaCarousel.isHasMatterPort();
                    }
                if((dirtyFlags & 0x8081L) != 0) {
                    if(mediaCarouselHasMatterPort) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read mediaCarousel.hasMatterPort ? View.VISIBLE : View.GONE
                    mediaCarouselHasMatterPortBooleanLayoutGoneVisibl = ((mediaCarouselHasMatterPort) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 0x400 (field id 35) controls the description stub, which only takes effect while
            // that stub is not yet inflated.
            if ((dirtyFlags & 0x8401L) != 0) {

                    if (mediaCarousel != null) {
                        // read mediaCarousel.displayDescription
                        mediaCarouselDisplayDescription = mediaCarousel.isDisplayDescription();
                    }
                if((dirtyFlags & 0x8401L) != 0) {
                    if(mediaCarouselDisplayDescription) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read mediaCarousel.displayDescription ? View.VISIBLE : View.GONE
                    mediaCarouselDisplayDescriptionBooleanLayoutGoneVisibl = ((mediaCarouselDisplayDescription) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x8011L) != 0) {

                    if (mediaCarousel != null) {
                        // read mediaCarousel.countString
                        mediaCarouselCountString = mediaCarousel.getCountString();
                    }
            }
        }
        // The counter text uses countString, selected by bit 0x10 (field id 21). A null view model
        // sets the text to null.
        if ((dirtyFlags & 0x8011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carouselImageCounter, mediaCarouselCountString);
        }
        if ((dirtyFlags & 0x8002L) != 0) {

            // One delegate serves as the click listener for all four controls. A null delegate
            // clears their listeners.
            this.carouselNextButton.setOnClickListener(logicDelegate);
            this.carouselPrevButton.setOnClickListener(logicDelegate);
            this.imageMatterPort.setOnClickListener(logicDelegate);
            this.imagePlay.setOnClickListener(logicDelegate);
        }
        if ((dirtyFlags & 0x8021L) != 0) {

            this.carouselNextButton.setVisibility(mediaCarouselDisplayNavArrowsBooleanLayoutGoneVisib);
            this.carouselPrevButton.setVisibility(mediaCarouselDisplayNavArrowsBooleanLayoutGoneVisib);
        }
        if ((dirtyFlags & 0x8081L) != 0) {

            this.imageMatterPort.setVisibility(mediaCarouselHasMatterPortBooleanLayoutGoneVisibl);
        }
        if ((dirtyFlags & 0x8041L) != 0) {

            this.imagePlay.setVisibility(mediaCarouselHasVideoBooleanLayoutGoneVisibl);
        }
        // Hiding rootFrame hides every child view, whatever their own visibility.
        if ((dirtyFlags & 0x8005L) != 0) {

            this.rootFrame.setVisibility(mediaCarouselDisplayViewBooleanLayoutGoneVisible);
        }
        if ((dirtyFlags & 0x8009L) != 0) {

            this.cardView.setVisibility(mediaCarouselDisplayCounterBooleanLayoutGoneVisi);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

            // Before inflation, only the ViewStub's visibility is set; making a ViewStub VISIBLE
            // inflates it. Once the stub is inflated this step is skipped, so displayDescription
            // no longer changes anything here.
            if (!this.propertyDescriptionStub.isInflated()) {
                this.propertyDescriptionStub.getViewStub().setVisibility(mediaCarouselDisplayDescriptionBooleanLayoutGoneVisibl);
            }
        }
        if ((dirtyFlags & 0x8801L) != 0) {

            // Text reaches the description only through its inflated binding, using variable ids
            // 48, 111, 112 and 113, which ListingMediaCarouselDescriptionBindingImpl.setVariable
            // maps to its four setters. While the stub is not inflated these values are not passed
            // on.
            if (this.propertyDescriptionStub.isInflated()) {
                this.propertyDescriptionStub.getBinding().setVariable(48, mediaCarouselDescriptionFirstLine);
            }
        }
        if ((dirtyFlags & 0x9001L) != 0) {

            if (this.propertyDescriptionStub.isInflated()) {
                this.propertyDescriptionStub.getBinding().setVariable(111, mediaCarouselDescriptionSecondLineBedBath);
            }
        }
        if ((dirtyFlags & 0xa001L) != 0) {

            if (this.propertyDescriptionStub.isInflated()) {
                this.propertyDescriptionStub.getBinding().setVariable(112, mediaCarouselDescriptionSecondLineRentRange);
            }
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            if (this.propertyDescriptionStub.isInflated()) {
                this.propertyDescriptionStub.getBinding().setVariable(113, mediaCarouselDescriptionSecondLineSquareFeet);
            }
        }
        if ((dirtyFlags & 0x8101L) != 0) {

            // The title stub follows the same rule: its visibility comes from displayHeadline (bit
            // 0x100) only until it inflates.
            if (!this.propertyTitleStub.isInflated()) {
                this.propertyTitleStub.getViewStub().setVisibility(mediaCarouselDisplayHeadlineBooleanLayoutGoneVisi);
            }
        }
        if ((dirtyFlags & 0x8201L) != 0) {

            if (this.propertyTitleStub.isInflated()) {
                // The headline is passed to the inflated title binding under variable id 57.
                this.propertyTitleStub.getBinding().setVariable(57, mediaCarouselHeadline);
            }
        }
        // Runs the child bindings right away, so the strings just passed to them reach their
        // TextViews in this same pass. A stub that has not inflated has no binding and is skipped.
        if (this.propertyDescriptionStub.getBinding() != null) {
            executeBindingsOn(this.propertyDescriptionStub.getBinding());
        }
        if (this.propertyTitleStub.getBinding() != null) {
            executeBindingsOn(this.propertyTitleStub.getBinding());
        }
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
