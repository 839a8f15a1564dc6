/*
 * Fetches a listing's mapped-unit data from the apartment service and picks out one unit from it.
 * loadMapInfo first checks a small in-memory cache keyed by listing key and calls
 * loadMappedUnitData on a miss. It then takes the map id and the entry matching the unit key.
 * loadMappedUnitData sends a POST on the injected dispatcher and returns null when serialization,
 * the request or parsing fails. Only non-null responses are cached.
 */
package com.pellatia.mobile.android.feature.listingdetail.data

import com.pellatia.mobile.android.feature.listingdetail.model.MappedUnitInfo
import com.pellatia.mobile.android.feature.listingdetail.model.MappedUnitRequest
import com.pellatia.mobile.android.feature.listingdetail.model.MappedUnitResponse
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.includes.RestResponse
import com.pellatia.repository.network.RestService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
class UnitMapRepository(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    companion object {
        private const val CACHE_SIZE = 5
    }
    // in memory cache for the mapped unit information, evicting the least recently used entry
    private val mappedUnitData = object : LinkedHashMap<String, MappedUnitResponse>(CACHE_SIZE, 0.75f, true) {
        override fun removeEldestEntry(eldest: Map.Entry<String, MappedUnitResponse>): Boolean {
            return size > CACHE_SIZE
        }
    }

    suspend fun loadMapInfo(listingKey: String, unitKey: String): MappedUnitInfo? {
        // A failed load and a missing listing both return null here. The lock covers only the
        // lookup, so two concurrent misses for one listing both reach the network.
        val response = synchronized(mappedUnitData) { mappedUnitData[listingKey] }
            ?: loadMappedUnitData(listingKey)
            ?: return null

        return MappedUnitInfo(
            mapId = response.engrainSetting?.engrainUnitMapId,
            mappedUnit = response.engrainMappedUnit?.find { mapped -> mapped.unitKey == unitKey }
        )
    }

    suspend fun loadMappedUnitData(listingKey: String): MappedUnitResponse? {
        return withContext(dispatcher) {
            val requestObject = MappedUnitRequest(listingKey)
            val restService = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
            val body = try {
                Repository.gson.toJson(requestObject, MappedUnitRequest::class.java)
            } catch (e: Exception) {
                null
            }

            if (body.isNullOrEmpty()) {
                // can't map the body, send a null back
                return@withContext null
            }

            val request = RestRequest(
                requestMethod = RestService.RequestMethod.POST,
                url = "routes/mkt/native/v1/mkt/engrain/mapped-unit",
                stringBody = body,
                params = null
            )
            val result = restService.doRequest(request, null)

            if (result.error) {
                // server error, send null back
                return@withContext null
            }

            val response: MappedUnitResponse? = try {
                // A non-String response throws inside the try, so it yields null just as malformed
                // JSON does.
                Repository.gson.fromJson(result.response as String, MappedUnitResponse::class.java)
            } catch (e: Exception) {
                null
            }
            if (response != null) {
                // there is some information! cache it
                synchronized(mappedUnitData) { mappedUnitData[listingKey] = response }
            }

            return@withContext response
        }
    }
}
