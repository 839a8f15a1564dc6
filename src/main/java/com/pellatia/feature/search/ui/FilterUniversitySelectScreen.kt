package com.pellatia.feature.search.ui

import androidx.compose.runtime.Composable

/**
 * onDoneClicked receives the selected value as a String.
 */
@Composable
fun FilterUniversitySelectScreen(
    onBackClicked: () -> Unit,
    onDoneClicked: (String) -> Unit,
) { }
