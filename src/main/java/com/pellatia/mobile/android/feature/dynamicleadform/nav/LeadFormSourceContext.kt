package com.pellatia.mobile.android.feature.dynamicleadform.nav

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelable source context for Dynamic Lead Form flow.
 */
@Serializable
@Parcelize
data class LeadFormSourceContext(
    val sourcePageType: String,
    val location: String,
    val phoneNumber: String? = null,
    val isFromTour: Boolean = false,
) : Parcelable
