/*
 * Request body that Gson writes as an "ids" array; Gson's default settings leave out null ids.
 */
package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

data class OverlayItemDetailRequest (

    @SerializedName("ids")
    val ids: List<Int>? = null
)
