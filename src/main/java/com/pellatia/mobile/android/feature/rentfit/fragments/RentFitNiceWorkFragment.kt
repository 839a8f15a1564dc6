/*
 * Shows the success step of the rent-fit flow from its layout and sends the "RF_Success" event
 * with action "finished" each time its view is populated.
 */
package com.pellatia.mobile.android.feature.rentfit.fragments

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.pellatia.mobile.android.R
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.analytics.AnalyticsTracker

@StabilityInferred(parameters = 1)
class RentFitNiceWorkFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_rent_fit_nice_work

    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        AnalyticsTracker.trackParameterEvent("RF_Success", "finished", null, null, context)
    }
}
