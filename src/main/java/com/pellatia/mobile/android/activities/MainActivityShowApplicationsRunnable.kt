/*
 * Runnable that calls the activity's showApplications each time it runs.
 */
package com.pellatia.mobile.android.activities

class MainActivityShowApplicationsRunnable(private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.showApplications()
    }

}
