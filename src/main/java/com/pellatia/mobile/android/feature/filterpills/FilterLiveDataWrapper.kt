/*
 * Holds a nullable payload with a flag marking whether it was consumed.
 */
package com.pellatia.mobile.android.feature.filterpills

abstract class FilterLiveDataWrapper<T> {
    abstract val data: T?
    var hasBeenHandled: Boolean = false
}
