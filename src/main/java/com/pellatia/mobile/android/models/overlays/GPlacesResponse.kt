/*
 * Gson model of a places search reply: attributions, a paging token, the results and a status.
 */
package com.pellatia.mobile.android.models.overlays

import com.google.gson.annotations.SerializedName

data class GPlacesResponse (

	@SerializedName("html_attributions") val htmlAttributions : List<Any>? = null,
	@SerializedName("next_page_token") val next_page_token : String? = null,
	@SerializedName("results") var _results : List<OverlayItem> = ArrayList(),
	@SerializedName("status") val status : String? = null
) {
	/**
	 * Gson skips transient fields, so only _results is filled from JSON and this list starts
	 * empty.
	 */
	@Transient
	var results : MutableList<OverlayItem> = ArrayList()
}
