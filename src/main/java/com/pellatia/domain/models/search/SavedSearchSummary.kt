/*
 * Summarizes a saved search as data that can be serialized and parcelled; every field is nullable
 * and defaults to null.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Fields missing from decoded input take their null defaults.
 */
@Serializable
@Parcelize
data class SavedSearchSummary(
    val key: String? = null,
    val name: String? = null,
    val isAlertable: Boolean? = null,
    val lastModified: String? = null,
    val criteriaDesc: String? = null,
    val alertCount: Int? = null
) : Parcelable
