/*
 * A bullets row whose data falls back to a single "-" entry when items is null.
 */
package com.pellatia.onlineleasing.myapplications.models.rowtype

class Bullets(val items: List<String>?) : RowType {

    override val type = RowType.TYPE_BULLETS

    override val data: List<String>
        get() = items ?: arrayListOf("-")

}
