/*
 * Backs the listing media carousel: it counts the previewable images in the attachment list,
 * records whether a video or 3D tour exists, and exposes counter text, arrow visibility and header
 * state through bindable getters. The layout shows either a headline or a description; setHeadline
 * and setDescription switch between them, and each flips both display flags and notifies the
 * binding before the text changes. setCurrentImagePosition drives the "n/total" counter as the
 * user pages.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.viewmodel.BindingViewModel;
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * View model for the listing media carousel.
 */
public class MediaCarouselViewModel extends BindingViewModel {
    private int mCurrentImagePosition = 0;
    private String mHeadline = "";
    private boolean mDisplayHeadline = false;
    private String mDescriptionFirstLine = "";

    private String mDescriptionSecondLineBedBath = "";
    private String mDescriptionSecondLineRentRange = "";
    private String mDescriptionSecondLineSquareFeet = "";

    private boolean mDisplayDescription = false;
    private int mTotalImages;
    private boolean hasVideo;
    private boolean hasMatterPort;
    private boolean mDisplayCounter;
    private boolean mDisplayNavArrows;

    public MediaCarouselViewModel(ArrayList<ListingAttachment> previewAttachments) {
        this(previewAttachments, false);
    }

    public MediaCarouselViewModel(ArrayList<ListingAttachment> previewAttachments, boolean hideArrows) {
        // Attachments come back grouped under integer keys, and the total adds the sizes of three
        // of those groups; each of the three keys must be present, because the result of get() is
        // used without a null check.
        LinkedHashMap<Integer, ArrayList<ListingAttachment>> attachmentsListHashMap = AttachmentsViewModel.removeVideoAndMatterPortFromAttachment(previewAttachments);

        // Split them out into their respective lists and get the total number of attachments.
        mTotalImages = attachmentsListHashMap.get(500).size();
        mTotalImages += attachmentsListHashMap.get(3).size();
        mTotalImages += attachmentsListHashMap.get(4).size();

        // Video and 3D presence are checked on the original list passed in, not on the grouped
        // map, and neither adds to the image total.
        hasMatterPort = AttachmentsViewModel.has3D(previewAttachments);
        hasVideo = AttachmentsViewModel.hasVideo(previewAttachments);

        // The counter and arrows appear only with two or more images; for example, a single image
        // gives a total of 1 and both stay false.
        mDisplayCounter = mTotalImages > 1;
        mDisplayNavArrows = mTotalImages > 1;
    }

    private void notifyStubsOfChange() {
        notifyPropertyChanged(36);
        notifyPropertyChanged(35);
    }

    @Bindable
    public String getCountString() {
        // With no images the counter is blank rather than showing "1/0".
        if (mTotalImages == 0) {
            return "";
        }

        // The position is zero-based, so one is added: position 0 of 5 images gives "1/5".
        return (mCurrentImagePosition + 1) + "/" + mTotalImages;
    }

    @Bindable
    public String getDescriptionFirstLine() {
        return mDescriptionFirstLine;
    }


    @Bindable
    public String getDescriptionSecondLineBedBath() {
        return mDescriptionSecondLineBedBath;
    }

    @Bindable
    public String getDescriptionSecondLineRentRange() {
        return mDescriptionSecondLineRentRange;
    }

    @Bindable
    public String getDescriptionSecondLineSquareFeet() {
        return mDescriptionSecondLineSquareFeet;
    }

    @Bindable
    public String getHeadline() {
        return mHeadline;
    }

    @Override
    public int getLayoutId() {
        return R.layout.listing_media_carousel;
    }

    /**
     * Returns the same data-binding variable id that onBind uses.
     */
    public int getVariableId() {
        return 74;
    }

    @Bindable
    public boolean isDisplayCounter() {
        return mDisplayCounter;
    }

    @Bindable
    public boolean isDisplayDescription() {
        return mDisplayDescription;
    }

    /**
     * Helps us determine whether to show the headline.
     *
     * @return true if the headline is displayed. False otherwise.
     */
    @Bindable
    public boolean isDisplayHeadline() {
        return mDisplayHeadline;
    }

    @Bindable
    public boolean isDisplayNavArrows() {
        return mDisplayNavArrows;
    }

    /**
     * Helps determine if we display our view.
     *
     * @return true if we have image, 3D tour or video
     */
    @Bindable
    public boolean isDisplayView() {
        // The view shows if any image, video or 3D tour exists, so a listing that has only a video
        // still displays.
        return mTotalImages > 0 || hasVideo || hasMatterPort;
    }

    @Bindable
    public boolean isHasMatterPort() {
        return hasMatterPort;
    }

    @Bindable
    public boolean isHasVideo() {
        return hasVideo;
    }

    @Override
    public void onBind(ViewDataBinding binding) {
        binding.setVariable(74, this);
    }

    /**
     * Updates count string.
     *
     * @param currentImagePosition zero-based position of the image being shown
     */
    public void setCurrentImagePosition(int currentImagePosition) {
        // Only the counter property is notified, and the position is not checked against the
        // total.
        this.mCurrentImagePosition = currentImagePosition;
        notifyPropertyChanged(21);
    }

    public void setDescription(String rentRange, String bedBathCount, String rentDisplay, String squareFeet) {
        // The flags change and both visibility properties are notified before the text fields are
        // set and notified, so headline and description stay mutually exclusive.
        mDisplayHeadline = false;
        mDisplayDescription = true;
        notifyStubsOfChange();
        this.mDescriptionFirstLine = rentRange;
        this.mDescriptionSecondLineBedBath = bedBathCount;
        this.mDescriptionSecondLineRentRange = rentDisplay;
        this.mDescriptionSecondLineSquareFeet = squareFeet;
        notifyPropertyChanged(29);
        notifyPropertyChanged(111);
        notifyPropertyChanged(112);
        notifyPropertyChanged(113);
    }

    public void setHeadline(String headline) {
        mDisplayHeadline = true;
        mDisplayDescription = false;
        notifyStubsOfChange();
        this.mHeadline = headline;
        notifyPropertyChanged(57);
    }
}
