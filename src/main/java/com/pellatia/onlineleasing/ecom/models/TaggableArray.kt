package com.pellatia.onlineleasing.ecom.models

abstract class TaggableArray {
    @Transient
    private var maxVal: Int = 0
    protected fun getNextTagId(array: List<TaggableClass>): Int {
        // Seeded once: with tags 3 and 7, the first call returns 8, then 9.
        if (maxVal <= 0) {
            getValue(array)
        }
        return maxVal++
    }

    abstract fun getNextTagId():Int

    fun getValue(array: List<TaggableClass>) {
        val maxBy = array.maxByOrNull {
            it.tagId
        }
        // One past the highest tag id, or 1 when the list is empty
        maxVal = (maxBy?.tagId ?: 0) + 1
    }
}
