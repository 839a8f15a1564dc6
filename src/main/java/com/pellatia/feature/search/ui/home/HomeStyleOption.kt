package com.pellatia.feature.search.ui.home

import com.pellatia.domain.models.search.HomeStyle

// Home Style selector option.
internal data class HomeStyleOption(
    val style: HomeStyle,
    val label: String,
    val testTag: String,
)
