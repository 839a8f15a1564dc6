/*
 * Gives a tab a label that is resolved from a string resource while composing.
 */
package com.pellatia.mobile.android.ui.components.tabs

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource

open class TabItem private constructor(
    private val title: String?,
    @StringRes private val stringRes: Int?,
) {
    constructor(
        @StringRes stringRes: Int,
    ) : this(title = null, stringRes = stringRes)

    @Composable
    @ReadOnlyComposable
    fun getLabel(): String =
        title ?: stringRes?.let { stringResource(it) } ?: ""
}
