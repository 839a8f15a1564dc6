package com.pellatia.feature.account.legacy

/**
 * Legacy tab indices for the Saved section.
 */
object SavedTabConstants {
    /**
     * These are zero-based tab positions, so reordering tabs means renumbering them together.
     */
    const val TAB_FAVORITE = 0
    const val TAB_CONTACTED = 1
    const val TAB_APPLICATIONS = 2
}
