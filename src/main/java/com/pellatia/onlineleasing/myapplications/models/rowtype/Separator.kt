/*
 * A separator row whose data is the items list unchanged.
 */
package com.pellatia.onlineleasing.myapplications.models.rowtype

public class Separator(val items: List<String>) : RowType {

    override val type = RowType.TYPE_SEPARATOR

    /**
     * Both null and an empty string become ["-"], so a one-item separator never holds empty text.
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
