/*
 * Numbers each tour-booking provider and turns a numeric id back into its provider name.
 */
package com.pellatia.mobile.android.models.onlinescheduling

enum class BookTourProviderType(var typeId: Int) {
    Unknown(0),
    NonIntegrated(1),
    UDR(2),
    Knock(3),
    AnyoneHome(4),
    Entrata(5),
    Hyly(6),
    Nestio(7),
    AvalonBay(8);

    /**
     * Scans entries in declaration order; an unmatched id such as 99 returns "Unknown".
     */
    fun fromType(type: Int): String {
        for (element in entries) {
            if (element.typeId == type) {
                return element.name
            }
        }
        return Unknown.name
    }
}
