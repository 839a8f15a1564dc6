/*
 * Decodes a campus housing code, turning null or unknown codes into NONE.
 */
package com.pellatia.domain.models.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class Housing(
    val value: Int
) : Parcelable {
    NONE(0),
    ON_CAMPUS(1),
    OFF_CAMPUS(2);

    companion object {
        fun from(value: Int?) = entries.firstOrNull { it.value == value } ?: NONE
    }
}
