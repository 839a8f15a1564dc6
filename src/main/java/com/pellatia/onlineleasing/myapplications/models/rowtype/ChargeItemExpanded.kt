/*
 * An expanded-charge row with the same data handling as the charge row, told apart only by its
 * type code.
 */
package com.pellatia.onlineleasing.myapplications.models.rowtype

class ChargeItemExpanded(val items: List<String>) : RowType {

    override val type = RowType.TYPE_CHARGE_EXPANDED

    /**
     * Null gives ["-"], but an empty string passes through unchanged.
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
