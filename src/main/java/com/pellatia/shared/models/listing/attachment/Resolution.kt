package com.pellatia.shared.models.listing.attachment

import com.google.gson.annotations.SerializedName

/**
 * An image size asked for in an attachments request.
 */
class Resolution {
    @SerializedName("width")
    var width: Int = 0

    @SerializedName("height")
    var height: Int = 0
}
