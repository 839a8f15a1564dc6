/*
 * Runnable that switches the activity to its list view and then selects the search tab in the
 * bottom navigation.
 */
package com.pellatia.mobile.android.activities

import com.pellatia.mobile.android.R

class MainActivityListViewRunnable(private val activity: MainActivity) : Runnable {

    override fun run() {
        activity.setUpWithListView()
        activity.bottomNavigationView?.selectedItemId = R.id.bottom_nav_search
    }

}
