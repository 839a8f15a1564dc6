/*
 * Carries filter-screen events between UI parts as LiveData and a SharedFlow, and keeps a
 * process-wide snapshot of the main search state. Each setter wraps its value in a new anonymous
 * FilterLiveDataWrapper and publishes it, so observers get a new object even when the same value
 * is sent twice. The companion's copy and restore pair is meant to run in that order. Restoring
 * before any copy sets both main fields to null.
 */
package com.pellatia.mobile.android.feature.filterpills

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.models.view.deepCopy
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FilterPillsViewModel : ViewModel() {

    /**
     * Companion fields are shared by every instance and outlive any single ViewModel, so a
     * snapshot taken from one screen can be restored from another.
     */
    companion object {
        private var searchCriteria: ListingSearchCriteria? = null
        private var resultSearchResponse: ListingSearchResponse? = null
        /**
         * Deep-copies both main fields so later edits to the live search state leave the snapshot
         * unchanged. A null source makes that snapshot field null.
         */
        fun copySearchCriteria() {
            searchCriteria = MainActivityViewModel.searchCriteria?.deepCopy()
            resultSearchResponse = MainActivityViewModel.resultSearchResponse?.deepCopy()

        }

        /**
         * Copies again on the way back, so the stored snapshot is never handed out itself and can
         * be restored more than once.
         */
        fun restoreSearchCriteria() {
            MainActivityViewModel.searchCriteria = searchCriteria?.deepCopy()
            MainActivityViewModel.resultSearchResponse = resultSearchResponse?.deepCopy()
        }
    }


    enum class UserEventType(val value: Int) {
        Clear(0),
        Close(1),
        Apply(2),
        ClearAll(3),
        ApplyAll(4)
    }

    private val _listingSearchRequestLiveData = MutableLiveData<FilterLiveDataWrapper<Boolean?>>()
    val listingSearchRequestLiveData: LiveData<FilterLiveDataWrapper<Boolean?>>
        get() = _listingSearchRequestLiveData

    /**
     * Created with no replay and no extra buffer. An event emitted while nobody collects is
     * dropped, and a collector that subscribes later sees no earlier events.
     */
    private val _userEvents = MutableSharedFlow<UserEventType>()

    var userEvents: SharedFlow<UserEventType> = _userEvents.asSharedFlow()

    private val _onApplyLiveData = MutableLiveData<FilterLiveDataWrapper<String?>>()
    val onApplyLiveData: LiveData<FilterLiveDataWrapper<String?>>
        get() = _onApplyLiveData

    private val _onStartScrollLiveData = MutableLiveData<FilterLiveDataWrapper<String?>>()
    val onStartScrollLiveData: MutableLiveData<FilterLiveDataWrapper<String?>>
        get() = _onStartScrollLiveData

    private val _listingSearchResponseLiveData = MutableLiveData<FilterLiveDataWrapper<Int?>>()
    val listingSearchResponseLiveData: LiveData<FilterLiveDataWrapper<Int?>>
        get() = _listingSearchResponseLiveData

    /**
     * Update listing data
     *
     * @param count
     */
    fun listingDataReceived(count: Int?) {
        // postValue can be called from any thread and delivers on the main thread later. If
        // several counts are posted before delivery, observers get only the last one.
        _listingSearchResponseLiveData.postValue(object : FilterLiveDataWrapper<Int?>() {
            override val data = count
        })
    }

    fun requestListingData() {
        // Setting value directly must happen on the main thread, and it notifies active observers
        // immediately, unlike postValue.
        _listingSearchRequestLiveData.value = object : FilterLiveDataWrapper<Boolean?>() {
            override val data = true
        }
    }

    fun setOnApply(tag: String) {
        _onApplyLiveData.value = object : FilterLiveDataWrapper<String?>() {
            override val data: String? = tag
        }
    }

    fun setOnStartScrollLiveData(fragmentTag: String) {
        _onStartScrollLiveData.value = object : FilterLiveDataWrapper<String?>() {
            override val data = fragmentTag
        }
    }

    fun setUserEvent(event: UserEventType) {
        // Launched because emit suspends until every current collector has taken the event. The
        // coroutine is cancelled when the ViewModel is cleared, so a pending event can be lost.
        viewModelScope.launch {
            _userEvents.emit(event)
        }
    }

    private val _valuesFromViewModelLiveData = MutableLiveData<FilterLiveDataWrapper<Boolean?>>()

    fun valuesFromViewModelLiveData(): LiveData<FilterLiveDataWrapper<Boolean?>> {
        return _valuesFromViewModelLiveData
    }

    fun setValuesFromViewModel() {
        _valuesFromViewModelLiveData.value = object : FilterLiveDataWrapper<Boolean?>() {
            override val data = true
        }
    }


}
