/*
 * Gson wrapper for campus details under "items", empty by default.
 */
package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

data class CampusDetailResponse (

	@SerializedName("items") val items : List<CampusDetail> = emptyList()
)
