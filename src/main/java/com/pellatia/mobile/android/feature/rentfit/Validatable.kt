/*
 * Contract for objects that report whether their state is valid.
 */
package com.pellatia.mobile.android.feature.rentfit

interface Validatable {
    fun isValid(): Boolean
}
