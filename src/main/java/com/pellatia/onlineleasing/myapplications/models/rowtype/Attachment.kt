/*
 * Wraps attachment pairs as a row: data yields each pair's first string, fileKey each pair's
 * second, in order.
 */
package com.pellatia.onlineleasing.myapplications.models.rowtype

class Attachment (val items: List<Pair<String, String>>) : RowType {
    override val type = RowType.TYPE_ATTACHMENT
    override val data: List<String>
        get() = items.map { it.first }

    val fileKey: List<String>
        get() = items.map { it.second }

}
