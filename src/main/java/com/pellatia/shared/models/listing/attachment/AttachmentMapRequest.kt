package com.pellatia.shared.models.listing.attachment

import com.google.gson.annotations.SerializedName

/**
 * Map options of an attachments request: the size of the map image to return (0 leaves it to the
 * service).
 */
class AttachmentMapRequest {
    @SerializedName("width")
    var width: Int = 0

    @SerializedName("height")
    var height: Int = 0
}
