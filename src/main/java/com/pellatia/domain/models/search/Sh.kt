/*
 * Parcelable data wrapper holding an optional Housing value, null by default.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Sh(
    val housing: Housing? = null
) : Parcelable
