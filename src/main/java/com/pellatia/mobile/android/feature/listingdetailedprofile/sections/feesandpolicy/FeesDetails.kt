/*
 * Holds the data for one fee category: a required name and list of Fee, plus many optional fields
 * that default to null or false, so each caller sets only the ones that apply.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy

import com.pellatia.shared.models.listing.Fee

/**
 * As a data class, two instances with equal fields compare equal, and copy() can change single
 * fields while keeping the rest.
 */
data class FeesDetails(
    val feeCategoryName: String,
    val listOfFees: List<Fee>,
    val restrictions: String? = null,
    val shouldShowEmpty: Boolean = false,
    val shouldShowBanner: Boolean = false,
    val comments: String? = null,
    val disclaimer: String? = null,
    val isSpayedNeuteredFlag: Boolean = false,
    val deposit: String? = null,
    val monthlyRent: String? = null,
    val fee: String? = null,
    val weightLimit: String? = null,
    val petLimit: String? = null,
    val requirements: Int? = null,
    val petType: Int? = null,
    val isDeclawedFlag: Boolean? = null,
    val isPetInterviewRequiredFlag: Boolean? = null,
    val numPets: Int? = null,
    val assignedSpacesAvailableFlag: Boolean? = null,
    val numSpaces: Int? = null,
    val parkingTitle: String? = null,
    val storageTitle: String? = null,
)
