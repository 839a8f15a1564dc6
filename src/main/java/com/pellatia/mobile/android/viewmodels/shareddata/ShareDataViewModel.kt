/*
 * Holds values that several screens can observe through one shared view model: a listing key set
 * when a map marker is tapped, a location, and a boolean result. Each setter assigns through
 * setValue, so it must be called on the main thread.
 */
package com.pellatia.mobile.android.viewmodels.shareddata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pellatia.mobile.android.models.map.CSLatLng

class ShareDataViewModel: ViewModel() {

    private val listingKeyData: MutableLiveData<String> = MutableLiveData()
    val listingKey: LiveData<String> = listingKeyData

    private val locationData: MutableLiveData<CSLatLng> = MutableLiveData()
    val location: LiveData<CSLatLng> = locationData

    fun setLocation(loc: CSLatLng) {
        locationData.value = loc
    }

    fun setMarkerTappedForListingKey(listingKey: String) {
        listingKeyData.setValue(listingKey)
    }

    val result = MutableLiveData<Boolean>()
    fun setToolbarTitle(success: Boolean) {
        result.value = success
    }

    /**
     * Starts null and nothing in this class assigns it, so readers must handle null.
     */
    var foldableStatus: LiveData<Boolean>? = null
}
