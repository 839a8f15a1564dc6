/*
 * Builds a quadkey string with one digit (0–3) per level, from bit levelOfDetail-1 down to bit 0:
 * a set x bit adds 1 and a set y bit adds 2. For example, x=3, y=5 at level 3 gives "213", and
 * level 0 or below gives an empty string.
 */
package com.pellatia.shared.utils

object ConversionUtility {
    @JvmStatic
    fun getQuadKey(
            tileX: Int,
            tileY: Int,
            levelOfDetail: Int): String {
        val quadKey = StringBuilder()
        var i = levelOfDetail
        while (i > 0) {
            var digit = '0'.toInt()
            val mask = 1 shl i - 1
            if (tileX and mask != 0) {
                digit++
            }
            if (tileY and mask != 0) {
                digit++
                digit++
            }
            quadKey.append(digit.toChar())
            i--
        }
        return quadKey.toString()
    }
}
