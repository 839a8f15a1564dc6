package com.pellatia.mobile.android.feature.sortoptions

/**
 * SortOptionsFragment keeps this only weakly, so the caller must hold its own reference.
 */
interface OnSortTypeSelectionListener {

    /**
     * Method invoked when the user selects a sort type from the available options presented.
     */
    fun onSortTypeSelection()
}
