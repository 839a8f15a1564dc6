package com.pellatia.mobile.android.feature.listingdetailedprofile

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Unwraps nested ContextWrapper layers until an Activity appears, else null.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
