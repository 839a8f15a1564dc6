/*
 * Shares one Boolean through LiveData; setShouldContinue sets it with setValue, so it must run on
 * the main thread.
 */
package com.pellatia.onlineleasing.myapplications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {
    private val _shouldContinue = MutableLiveData<Boolean>()
    val shouldContinue: LiveData<Boolean>
        get() = _shouldContinue

    fun setShouldContinue(yesno: Boolean) {
        _shouldContinue.value = yesno
    }
}
