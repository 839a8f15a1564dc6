package com.pellatia.feature.search.ui.home

import androidx.annotation.DrawableRes
import com.pellatia.domain.models.search.PropertyType

// Home Type selector option.
internal data class HomeTypeOption(
    val type: PropertyType,
    val label: String,
    @DrawableRes val iconRes: Int,
    val testTag: String,
    val hint: String,
)
