/*
 * Lists the Saved feature's tabs. Each tab carries a stable integer value, which can be mapped
 * back to a tab, and each tab maps to a localized title.
 */
package com.pellatia.feature.saved.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pellatia.feature.saved.R
import kotlinx.serialization.Serializable

/**
 * Represents the possible tabs within the Saved feature.
 */
@Serializable
enum class SavedTab(val value: Int) {
    FAVORITES(0),
    CONTACTED(1),
    APPLICATIONS(2);

    companion object {
        /**
         * An unknown value, such as 7 or -1, falls back to FAVORITES instead of throwing, so any
         * integer yields a tab.
         */
        fun fromValue(value: Int): SavedTab = entries.find { it.value == value } ?: FAVORITES
    }

    /**
     * Matches on the integer rather than the enum constant. The else branch only reuses the
     * favorites title, because every current entry is matched above.
     */
    @Composable
    fun title(): String = when (value) {
        FAVORITES.value -> stringResource(R.string.saved_tab_title_favorites)
        CONTACTED.value -> stringResource(R.string.saved_tab_title_contacted)
        APPLICATIONS.value -> stringResource(R.string.saved_tab_title_applications)
        else -> stringResource(R.string.saved_tab_title_favorites)
    }
}
