/*
 * Fetches a geography shape from the shapes REST service and publishes it through LiveData.
 * getShape looks up a URL template for the shape type and reports unsupported types to the
 * caller's error handler right away. For supported types it starts a background task that calls
 * getGeographyShape, which formats the template, sends the request and parses the JSON into a
 * ShapeResponse. Back on the main dispatcher, a successful result gets the requested type and is
 * posted to shape, and every failure goes to the error handler.
 */
package com.pellatia.shared.viewmodel.geography

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.logger.LoggingUtility
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IErrorHandler
import com.pellatia.repository.includes.RestRequest
import com.pellatia.shared.R
import com.pellatia.shared.models.shapes.ShapeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GeographyViewModel(val context: Context) : BaseViewModel() {
    companion object {
        /**
         * These are shape type codes for the shapeType parameter. Only the ten codes matched in
         * getShapeServiceURL have a URL, and any other code, such as STREET (6), is rejected by
         * getShape.
         */
        const val STREET = 6
        const val POSTAL_CODE = 2
        const val CITY = 3
        const val COUNTY = 10
        const val SUBDIVISION = 11
        const val SUBMARKET = 5
        const val RESEARCH_MARKET = 7
        const val POSTAL_CODE_GROUP = 16
        const val REGION = 17
        const val COUNTRY = 15
        const val CBSA = 18
        const val CSA = 19
        const val DMA = 20
        const val CLUSTER = 21
        const val SCHOOL_DISTRICT = 39
        const val TRANSIT_STATION = 24
        const val SCHOOL = 37
        const val UNIVERSITY = 26
        const val UNKNOWN = 0
        const val GET_SHAPE_TAG = "getShape"

        const val TYPE_SUBMARKET = 1
        const val TYPE_CLUSTER = 2

        const val CACHE_KEY = "shape_response_%s_%s"
    }


    /**
     * This is the private backing field for shape, and setShape is the only method shown that
     * writes to it.
     */
    private val _shape = MutableLiveData<ShapeResponse>()
    val shape: LiveData<ShapeResponse>
        get() = _shape
    var shapeServiceURL = ""

    /**
     * Gets a shape Geojson (part of Geography API)
     */
    fun getShape(geographyId: Int?, shapeType: Int, errorHandler: IErrorHandler) {
        // Assigned before launching; getGeographyShape builds the request URL from the
        // shapeType parameter, not from this property.
        shapeServiceURL = getShapeServiceURL(shapeType)
        // An empty template means getShapeServiceURL has no entry for the type. The error is then
        // reported at once on the caller's thread, and no request starts.
        if (shapeServiceURL.isEmpty()) {
            errorHandler.onError(Exception("Not supported shape"))
            return
        }

        launchViewModelTaskIO {
            // The result stays null on an ApiResponse.Error or a null success payload, and both
            // cases lead to the error branch below.
            var result: ShapeResponse? = null
            val response = getGeographyShape(geographyId, shapeType)
            when (response) {
                is ApiResponse.Success -> {
                    result = response.response as ShapeResponse?
                }
                is ApiResponse.Error -> {
                    LoggingUtility.d("BaseViewModel", "Shape request failed")
                }
            }

            // The code switches to Main, so setting the type, posting the result and calling the
            // error handler all run on the main thread.
            withContext(Dispatchers.Main) {
                if (result != null) {
                    // Observers see the requested code here, for example 3 for CITY, whatever type
                    // the parsed JSON held.
                    result.type = shapeType
                    setShape(result)
                } else {
                    errorHandler.onError(Exception("Shape request failed"))
                }
            }
        }
    }

    /**
     * This maps a type code to its URL template string resource. Unmatched codes, including
     * UNKNOWN (0), fall through and return "". It runs twice per request, once from getShape and
     * once from getGeographyShape.
     */
    private fun getShapeServiceURL(shapeType: Int): String {
        var result = ""
        when (shapeType) {
            SUBMARKET -> result = context.getString(R.string.url_shape_submarket)
            POSTAL_CODE -> result = context.getString(R.string.url_shape_postalcode)
            RESEARCH_MARKET -> result = context.getString(R.string.url_shape_researchmarket)
            SUBDIVISION -> result = context.getString(R.string.url_shape_subdivision)
            CLUSTER -> result = context.getString(R.string.url_shape_cluster)
            SCHOOL_DISTRICT -> result = context.getString(R.string.url_shape_school_districit)
            CITY -> result = context.getString(R.string.url_shape_city)
            COUNTY -> result = context.getString(R.string.url_shape_county)
            UNIVERSITY -> result = context.getString(R.string.url_shape_college)
            POSTAL_CODE_GROUP -> result = context.getString(R.string.url_shape_postalcodegroup)
        }

        return result
    }

    private suspend fun getGeographyShape(geographyId: Int?, shapeType: Int): ApiResponse {
        val service = Repository.ServiceType.SHAPES_SERVICE
        // The template's placeholders are filled in order with geographyId and "Low". A null
        // geographyId is formatted as the text null.
        val request = RestRequest(
                0,
                String.format(getShapeServiceURL(shapeType),
                        geographyId,
                        "Low"),
                null,
                null)

        val result = Repository.getRestService(service).doRequest(request)
        // A transport error returns early with the service's own code and message, and no parsing
        // is attempted.
        if (result.error) {
            LoggingUtility.e("TAG", "getShapesRestCall: ${result.errorMessage}")
            return ApiResponse.Error(result.errorCode, Exception(result.errorMessage))
        }

        // If the response is not a String, the cast fails inside this try, so that case also
        // becomes Error(-1).
        val shape = try {
            (Repository.gson.fromJson(result.response as String, ShapeResponse::class.java))
        } catch (ex: Exception) {
            LoggingUtility.e("TAG", "getShapesRestCall gson : ${ex.localizedMessage}")
            return ApiResponse.Error(-1, ex)
        }

        // Gson returns null for an empty body, so that case becomes Error(-1) and is not treated
        // as a success.
        return if (shape != null) {
            ApiResponse.Success(shape)
        } else {
            LoggingUtility.e("TAG", "getShapesRestCall: Gson returned null result")
            ApiResponse.Error(-1, Exception("Gson returned null result"))
        }
    }

    /**
     * Because postValue is used, this can be called from any thread. If several values are posted
     * before the main thread runs, observers get only the last one.
     */
    internal fun setShape(searchResponse: ShapeResponse) {
        this._shape.postValue(searchResponse)
    }

    fun cancelForTag(tag: String) {
    }

}
