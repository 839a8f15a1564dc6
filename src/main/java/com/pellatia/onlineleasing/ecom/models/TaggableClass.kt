/*
 * Holds an integer tag; getNextTagId increments it in place, e.g. 5 to 6, and returns it.
 */
package com.pellatia.onlineleasing.ecom.models

open class TaggableClass(tag_Id: Int) {
    @Transient
    open   var tagId: Int = -1
    init {
        tagId = tag_Id
    }

    fun getNextTagId(): Int {
        tagId = tagId + 1
        return tagId
    }
}
