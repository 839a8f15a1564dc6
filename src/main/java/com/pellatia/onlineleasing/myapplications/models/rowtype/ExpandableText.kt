/*
 * An expandable-text row whose data is the items list as given.
 */
package com.pellatia.onlineleasing.myapplications.models.rowtype

class ExpandableText(val items: List<String>) : RowType {

    override val type = RowType.TYPE_EXPANDABLE_TEXT

    /**
     * Wraps a single item; null or no argument gives ["-"], but an empty string stays.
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
