package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Holds an AutoCompleteSuggestion together with the time it was cached.
 */
@Serializable
@Parcelize
data class CachedAutoCompleteSuggestion(
    val suggestion: AutoCompleteSuggestion,
    val timestamp: Long = System.currentTimeMillis(),
) : Parcelable
