/*
 * Wraps a response whose "items" array Gson maps into a list of ListingAttachment; the list stays
 * null when the key is absent.
 */
package com.pellatia.mobile.android.models.listing.attachment;

import com.pellatia.mobile.android.models.listing.ListingAttachment;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AttachmentResponse {

    @SerializedName("items")
    private List<ListingAttachment> attachments;

    public List<ListingAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<ListingAttachment> attachments) {
        this.attachments = attachments;
    }
}
