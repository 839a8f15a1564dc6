/*
 * Lists point-of-interest kinds, each carrying an integer id equal to its declaration position, 0
 * through 9.
 */
package com.pellatia.mobile.android.models.overlays

enum class PoiType(
    private val id: Int
) {
    None(0),
    Airport(1),
    CommuterRailStation(2),
    TransitStation(3),
    College(4),
    MilitaryBase(5),
    Park(6),
    ShoppingCenter(7),
    Railroad(8),
    Seaport(9);

    fun getId() : Int {
        return this.id
    }

    /**
     * Returns the id of the argument, not of the receiver.
     */
    fun getId(type: PoiType): Int {
        return type.id
    }
}
