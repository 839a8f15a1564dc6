/*
 * Holds summary figures for closed credit accounts that still carry a balance, read from JSON
 * through Gson's serialized field names and passed between Android components as a Parcelable.
 */
package com.pellatia.onlineleasing.myapplications.models.creditreport

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each value is a nullable Int defaulting to null, so a JSON key that is absent stays null.
 */
@Parcelize data class ClosedWithBalance(

	@field:SerializedName("count")
	val count: Int? = null,

	@field:SerializedName("highCredit")
	val highCredit: Int? = null,

	@field:SerializedName("creditLimit")
	val creditLimit: Int? = null,

	@field:SerializedName("balance")
	val balance: Int? = null,

	@field:SerializedName("monthlyPayment")
	val monthlyPayment: Int? = null,

	@field:SerializedName("percentCreditAvail")
	val percentCreditAvail: Int? = null,

	@field:SerializedName("pastDue")
	val pastDue: Int? = null
) : Parcelable
