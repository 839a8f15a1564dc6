/*
 * Parcelable bundle of an application's keys, listing type, property address and applicant status,
 * so one application can be passed along.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ViewApplicationData(
	val applicationKey: String?,
	val applicantKey: String?,
	val olListingType: String?,
	val propertyName: String?,
	val streetAddress: String?,
	val unit: String?,
	val city: String?,
	val state: String?,
	val zip: String?,
	val applicantStatus: Int?
): Parcelable
