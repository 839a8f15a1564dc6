/*
 * Exposes a PopupDataModel's title to data binding, reading it from the model on each access.
 */
package com.pellatia.onlineleasing.myapplications.popup

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class PopupDataItemViewModel(private val dataModel: PopupDataModel) : BaseObservable() {

    val popupTitle: String
        @Bindable get() = dataModel.popupTitle
}
