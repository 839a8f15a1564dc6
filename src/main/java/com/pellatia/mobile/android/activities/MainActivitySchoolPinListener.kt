/*
 * Handles the reply to a school search. On success it reruns the activity's search, but only when
 * a school was supplied, and then always places a school pin at the stored location using the
 * response. Errors are only logged with the exception's cause.
 */
package com.pellatia.mobile.android.activities

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.helpers.SearchRequestHelper
import com.pellatia.mobile.android.models.school.School
import com.pellatia.mobile.android.models.school.SchoolSearchResponse
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.repository.includes.IResponse

class MainActivitySchoolPinListener(
    private val school: School?,
    private val activity: MainActivity,
    private val location: List<Double>
) : IResponse {

    override fun onError(exception: Exception) {
        LoggingUtility.d(activity.LOG_TAG, "Error: ", exception.cause)
    }

    override fun onSuccess(response: Any) {
        // The as cast throws ClassCastException if the response is of any other type.
        val schoolResponse = response as SchoolSearchResponse
        school?.let {
            val request = SearchRequestHelper(MainActivityViewModel.searchCriteria)
            request.buildWithSchoolInfo(it)
            activity.executeSearch()
        }

        activity.mapFragment.setSchoolPin(location, schoolResponse)
    }

}
