/*
 * An image row carrying its strings as data, unchanged from items.
 */
package com.pellatia.onlineleasing.myapplications.models.rowtype

class Image(val items: List<String>) : RowType {

    override val type = RowType.TYPE_IMAGE

    /**
     * With no argument item defaults to null, giving ["-"]; an empty string is stored as is.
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
