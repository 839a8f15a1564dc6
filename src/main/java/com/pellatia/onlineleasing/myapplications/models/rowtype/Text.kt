/*
 * A plain text row whose data is the items list unchanged.
 */
package com.pellatia.onlineleasing.myapplications.models.rowtype

class Text (val items: List<String>) : RowType {

    override val type = RowType.TYPE_TEXT

    /**
     * Null or empty input yields ["-"], so a one-item text row always shows something.
     */
    constructor(item: String? = null) : this(
        if (item == null || item.isEmpty()) {
            arrayListOf("-")
        } else {
            arrayListOf(item)
        }
    )

    override val data: List<String>
        get() = items

}
