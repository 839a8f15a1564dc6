/*
 * Holds one popup entry's title for PopupDataItemViewModel to display.
 */
package com.pellatia.onlineleasing.myapplications.popup

data class PopupDataModel(var popupTitle: String)
