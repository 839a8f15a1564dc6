/*
 * Adapts the lead-form display callback to MainActivityViewModel.openLeadFragment. It supplies the
 * fragment manager, listing detail and profile parameters captured at construction, and always
 * uses the property_profile_lead_form screen whatever screen is passed in. openLeadFragment does
 * nothing when listingDetail is null.
 */
package com.pellatia.mobile.android.models.view

import androidx.fragment.app.FragmentManager

import com.pellatia.mobile.android.fragments.interfaces.LeadFormDisplayCallback
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.shared.models.listing.ListingDetail

class AddLeadFormDisplayCallback(private val fragmentManager: FragmentManager, private val listingDetail: ListingDetail?, private val profileParameters: ListingProfileParameters?) : LeadFormDisplayCallback {
    override fun onDisplayLeadForm(screen: String, isFromTour: Boolean) {
        // The screen argument is ignored, and only isFromTour is forwarded, with no model, unit,
        // bed or bath details.
        MainActivityViewModel.openLeadFragment("property_profile_lead_form", null, null, null, null, isFromTour = isFromTour, fragmentManager = fragmentManager, listingDetail = listingDetail, profileParameters = profileParameters)
    }

    override fun onDisplayLeadForm(
        screen: String,
        modelName: String?,
        unitNumber: String?,
        unitKey: String?,
        modelKey: String?,
        beds: String?,
        baths: String?,
    ) {
        // Unit and model details are passed by position in openLeadFragment's order, and
        // isFromTour is always false here.
        MainActivityViewModel.openLeadFragment("property_profile_lead_form", modelName, unitNumber, unitKey, modelKey, beds, baths, false, fragmentManager, listingDetail, profileParameters)
    }
}
