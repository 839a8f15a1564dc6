package com.pellatia.mobile.android.activities

import com.pellatia.mobile.android.models.view.MainActivityViewModel

/**
 * Runnable that turns off the result list and shows the applications in MainActivity.
 *
 */
internal class ShowApplicationsRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        // The shared flag is cleared first, so it is already false when showApplications runs.
        MainActivityViewModel.shouldShowResultInList = false
        activity.showApplications()
    }
}
