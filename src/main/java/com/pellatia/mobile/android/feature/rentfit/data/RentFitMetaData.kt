/*
 * Holds a screen title, a button label and a fragment name together.
 */
package com.pellatia.mobile.android.feature.rentfit.data

data class RentFitMetaData(val title: String, val buttonText: String, val fragmentName: String)
