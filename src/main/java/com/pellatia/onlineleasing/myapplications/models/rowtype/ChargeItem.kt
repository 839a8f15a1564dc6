/*
 * A charge row whose data returns the items list unchanged.
 */
package com.pellatia.onlineleasing.myapplications.models.rowtype

class ChargeItem(val items: List<String>) : RowType {

    override val type = RowType.TYPE_CHARGE

    /**
     * Wraps one item in a list; null, or no argument, gives ["-"], while an empty string is kept
     * as given.
     */
    constructor(item: String? = null) : this(
        if (item == null) {
            arrayListOf("-")
        } else {
            arrayListOf(item)
        }
    )

    override val data: List<String>
        get() = items

}
