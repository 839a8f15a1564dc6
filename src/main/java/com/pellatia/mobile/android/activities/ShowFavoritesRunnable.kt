package com.pellatia.mobile.android.activities

import com.pellatia.mobile.android.models.view.MainActivityViewModel

/**
 * Runnable that turns off the result list and shows the favorites in MainActivity.
 *
 */
internal class ShowFavoritesRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        // The shared flag is cleared first, so it is already false when showFavorites runs.
        MainActivityViewModel.shouldShowResultInList = false
        activity.showFavorites()
    }
}
