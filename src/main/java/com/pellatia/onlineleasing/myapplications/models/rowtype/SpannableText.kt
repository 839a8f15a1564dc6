/*
 * A spannable-text row whose data is the items list unchanged.
 */
package com.pellatia.onlineleasing.myapplications.models.rowtype

class SpannableText(val items: List<String>) : RowType {

    override val type = RowType.TYPE_SPANNABLE_TEXT

    /**
     * Null and empty strings both become ["-"]; any other string is wrapped as the only entry.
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
