/*
 * Gson reads the JSON array under "items" into attachmentsList, which stays null when that key is
 * absent.
 */
package com.pellatia.mobile.android.models.addlisting;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AttachmentResponse {
    @SerializedName("items")
    public List<Attachment> attachmentsList;
}
