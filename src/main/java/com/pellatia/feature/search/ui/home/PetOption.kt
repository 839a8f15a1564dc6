package com.pellatia.feature.search.ui.home

import com.pellatia.domain.models.search.Pet

// Pets selector option.
internal data class PetOption(
    val pet: Pet,
    val label: String,
    val testTag: String,
    val contentDescription: String,
    val hint: String,
)
