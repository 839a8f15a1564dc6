/*
 * Sets the contract every row model follows: an integer type code plus a list of strings as data.
 */
package com.pellatia.onlineleasing.myapplications.models.rowtype

interface RowType {
    companion object {
        /**
         * Distinct codes 0 to 8, each used as the type of exactly one row class.
         */
        const val TYPE_ATTACHMENT = 0
        const val TYPE_TEXT = 1
        const val TYPE_BULLETS = 2
        const val TYPE_CHARGE = 3
        const val TYPE_EXPANDABLE_TEXT = 4
        const val TYPE_IMAGE = 5
        const val TYPE_CHARGE_EXPANDED = 6
        const val TYPE_SPANNABLE_TEXT = 7
        const val TYPE_SEPARATOR = 8
    }

    val type: Int
    val data: List<String>
}
