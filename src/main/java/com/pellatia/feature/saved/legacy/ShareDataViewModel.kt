/*
 * Shares one Boolean result through LiveData with every observer of this ViewModel.
 */
package com.pellatia.feature.saved.legacy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShareDataViewModel: ViewModel() {
    val result = MutableLiveData<Boolean>()
    fun setToolbarTitle(success: Boolean) {
        // Assigning value directly must happen on the main thread.
        result.value = success
    }
}
