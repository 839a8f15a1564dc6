/*
 * Shows a fixed layout for a search with no results. populateView only logs an analytics event,
 * passing null for both the parameter name and its value.
 */
package com.pellatia.mobile.android.feature.rentfit.fragments

import android.os.Bundle
import android.view.View
import com.pellatia.mobile.android.R
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.analytics.AnalyticsTracker

class NoRentalsFoundFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_no_rentals_found

    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        AnalyticsTracker.trackParameterEvent(
            "RF_Zero_Results",
            "finished",
            null,
            null,
            context
        )
    }
}
