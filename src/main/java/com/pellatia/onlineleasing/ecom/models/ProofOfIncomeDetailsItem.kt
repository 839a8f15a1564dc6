/*
 * Describes one proof-of-income file by token, name, optional key and numeric type, mapped by Gson
 * and Parcelable.
 */
package com.pellatia.onlineleasing.ecom.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * tagId overrides the TaggableClass member and is also passed to the TaggableClass constructor.
 */
@Parcelize
data class ProofOfIncomeDetailsItem(

	@SerializedName("fileToken")
	var fileToken: String = "",

	@SerializedName("fileName")
	var fileName: String = "",

	@SerializedName("fileKey")
	var fileKey: String? = null,

	@SerializedName("tagId")
	override var tagId: Int = 0,

	@SerializedName("fileTypeId")
	var fileTypeId: Int = 0
): Parcelable, TaggableClass(tagId)
