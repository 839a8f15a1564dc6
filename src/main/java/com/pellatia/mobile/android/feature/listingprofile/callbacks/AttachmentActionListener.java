package com.pellatia.mobile.android.feature.listingprofile.callbacks;

import com.pellatia.shared.models.listing.ListingAttachment;

import java.util.ArrayList;

/**
 * Told what the user does with a unit's media card: a photo tapped, the photos or the 3D tour
 * opened, and when the card starts loading media (a tour or photos).
 */
public interface AttachmentActionListener {
    void onAttachmentClicked(ListingAttachment attachment);

    void onLoadingStarted(boolean tour);

    void onAttachmentsOpened(int index, ArrayList<ListingAttachment> attachments);

    void onTourOpened(ArrayList<ListingAttachment> attachments);
}
