/*
 * Analytics values handed to the lead form destination; adLevel is a plain Int, and position may
 * be null.
 */
package com.pellatia.mobile.android.feature.dynamicleadform.nav

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LeadAnalyticsParams(
    val screenHost: String,
    val label: String,
    val listingKey: String,
    val adLevel: Int,
    val position: Int?,
) : Parcelable
