/*
 * Gson wrapper for a reply whose applicationDetail stays null when that key is absent, and is
 * Parcelable.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ViewApplicationResponse(

	@SerializedName("applicationDetail")
	val applicationDetail: ApplicationDetail? = null,
): Parcelable
