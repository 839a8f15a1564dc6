/*
 * A bindable holder that sets a popup's item list and a PopupAdapter over that same list in one
 * call.
 */
package com.pellatia.onlineleasing.myapplications.popup

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class PopupDataViewModel : BaseObservable() {

    @get:Bindable
    lateinit var data: List<PopupDataModel>
        private set

    @get:Bindable
    lateinit var adapter: PopupAdapter
        private set

    /**
     * Call this before data or adapter is read, since both are lateinit. No change notification is
     * sent, so bindings see the new values only on their next evaluation.
     */
    fun populateData(popupArray: ArrayList<PopupDataModel>, listener: PopupAdapter.OnPopUpItemClickListener) {
        data = popupArray
        adapter = PopupAdapter(popupArray, listener)
    }
}
