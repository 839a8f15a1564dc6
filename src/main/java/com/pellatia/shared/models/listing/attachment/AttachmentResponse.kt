/*
 * Gson fills attachments from the JSON "items" key; if the key is absent, the list stays empty.
 */
package com.pellatia.shared.models.listing.attachment

import com.pellatia.shared.models.listing.ListingAttachment
import com.google.gson.annotations.SerializedName

data class AttachmentResponse(
    @SerializedName("items") var attachments: ArrayList<ListingAttachment> = ArrayList()
)
