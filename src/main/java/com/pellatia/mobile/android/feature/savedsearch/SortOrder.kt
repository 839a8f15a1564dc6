package com.pellatia.mobile.android.feature.savedsearch

/**
 * The orders of the older saved-searches dialog; the option is the position in
 * saved_searches_sort_array. NUMBERLISTINGS is the order the server lists them in.
 */
enum class SortOrder(val option: Int) {
    NUMBERLISTINGS(0),
    NAME(1),
    RECENT(2);

    companion object {
        /** An unknown option is the server's order. */
        fun fromOption(option: Int): SortOrder = entries.firstOrNull { it.option == option } ?: NUMBERLISTINGS
    }
}
