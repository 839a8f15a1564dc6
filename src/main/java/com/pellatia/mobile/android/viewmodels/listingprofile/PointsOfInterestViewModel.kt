/*
 * Fetches nearby points of interest for a listing and publishes them through a read-only LiveData.
 * getPinsForCategory posts the request on an IO task, then switches to the main thread to update
 * the private MutableLiveData. A successful non-null response replaces the value, and an error is
 * logged and sets it to null.
 */
package com.pellatia.mobile.android.viewmodels.listingprofile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.nearbyplaces.PointsOfInterestRequest
import com.pellatia.mobile.android.models.nearbyplaces.PointsOfInterestResponse
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PointsOfInterestViewModel(val context: Context) : BaseViewModel() {

    companion object {
        const val GET_PINS_FOR_CATEGORY_TAG = "Places"
        const val CATEGORY_SCHOOLS = 0
        const val CATEGORY_BANK = 1
        const val CATEGORY_CAFE = 3
        const val CATEGORY_FITNESS = 4
        const val CATEGORY_GROCERY = 5
        const val CATEGORY_RESTAURANT = 6
        const val CATEGORY_SHOPPING_MALL = 7
        const val CATEGORY_TRANSIT = 8
        const val CATEGORY_CAMPUSES = 9
    }

    /**
     * Private backing field, so only this class can write the value that observers see.
     */
    private val mutablePointsOfInterestLiveData = MutableLiveData<PointsOfInterestResponse?>()

    val pointsOfInterestLiveData: LiveData<PointsOfInterestResponse?>
        get() = mutablePointsOfInterestLiveData

    fun getPinsForCategory(request: PointsOfInterestRequest) {

        launchViewModelTaskIO {

            // The request goes out as the post body, and the reply is parsed as
            // PointsOfInterestResponse.
            val apiResponse = Repository.postAndFetch(
                Repository.ServiceType.PDS_UNAUTHENTICATED,
                context.getString(R.string.url_nearby_poi),
                request,
                null,
                PointsOfInterestResponse::class.java
            )

            // LiveData.value may only be set on the main thread, so the result is handed over here
            // rather than set from the IO task.
            withContext(Dispatchers.Main) {
                // A Success whose response is null sets nothing, so observers keep the previous
                // value.
                when (apiResponse) {
                    is ApiResponse.Success -> apiResponse.response?.let { response ->
                        mutablePointsOfInterestLiveData.value = response as PointsOfInterestResponse
                    }
                    is ApiResponse.Error -> {
                        LoggingUtility.e(GET_PINS_FOR_CATEGORY_TAG, "get pins for category response error: (code = ${apiResponse.statusCode}) ", Exception(apiResponse.error))
                        // Setting null tells observers the request failed instead of leaving the
                        // earlier response in place.
                        mutablePointsOfInterestLiveData.value = null
                    }
                }
            }
        }
    }
}
