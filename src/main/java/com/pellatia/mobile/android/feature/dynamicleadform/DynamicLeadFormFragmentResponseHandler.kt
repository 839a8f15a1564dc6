/*
 * Handles the result of a lead registration call on behalf of a DynamicLeadFormFragment, reading
 * and changing that fragment's state. On success it hides progress, records the listing as
 * contacted, stores the submitted form, shows the success dialog and logs a submit event. On error
 * it hides progress and shows the exception message.
 */
package com.pellatia.mobile.android.feature.dynamicleadform

import android.widget.Toast
import com.pellatia.mobile.android.util.LeadFormAnalytics
import com.pellatia.mobile.android.viewmodels.lead.LeadViewModel
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.includes.RegisterUserChangeResponse
import java.util.Date

class DynamicLeadFormFragmentResponseHandler(private val fragment: DynamicLeadFormFragment) : IResponseHandler<RegisterUserChangeResponse?> {

    override fun handleResponse(response: RegisterUserChangeResponse?) {
        fragment.showProgress(false)
        // Requires checkAvailabilityRequest and its listingKey to be non-null by the time a
        // response arrives; the contact time is the current moment.
        fragment.contactedPropertiesViewModel.update(fragment.checkAvailabilityRequest?.listingKey!!, Date(), null)

        LeadViewModel.setUserLeadForm(fragment.dynamicLeadFormViewModel.userAvailabilityForm)
        // The phone number comes from the fragment argument "key_phone_no" and may be null; the
        // dialog is shown through the fragment's child fragment manager.
        DynamicLeadFormSuccessFragment.newInstance(
            DynamicLeadFormSuccessFragment.TypeOfErrorMsg.LEAD_FORM_SUCCESS,
            fragment.arguments?.getString("key_phone_no"),
        ).show(fragment.childFragmentManager, DynamicLeadFormSuccessFragment.TAG)

        // Missing analytics data is logged as an empty listing key and ad level 0.
        LeadFormAnalytics.logLeadSubmitEvent(
            "submitted_email_lead",
            LeadFormAnalytics.location,
            fragment.leadAnalytics?.listingKey ?: "",
            fragment.leadAnalytics?.adLevel?.value ?: 0,
        )
    }

    override fun handleError(statusCode: Int, error: Exception) {
        fragment.showProgress(false)
        // statusCode is not used; only the exception's localized message is shown.
        Toast.makeText(fragment.activity, error.localizedMessage, Toast.LENGTH_LONG).show()
    }
}
