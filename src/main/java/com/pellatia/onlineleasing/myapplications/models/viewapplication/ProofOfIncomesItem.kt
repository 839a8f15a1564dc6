/*
 * Holds one uploaded proof-of-income file read by Gson and made Parcelable. It exposes the file's
 * token, name and key, but keeps proofOfIncomeType private.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A missing JSON key leaves its field null, because every field defaults to null.
 */
@Parcelize
data class ProofOfIncomesItem(

	@SerializedName("fileToken")
	val fileToken: String? = null,

	@SerializedName("proofOfIncomeType")
	private val proofOfIncomeType: String? = null,

	@SerializedName("fileName")
	val fileName: String? = null,

	@SerializedName("fileKey")
	val fileKey: String? = null
) : Parcelable
