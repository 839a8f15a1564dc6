/*
 * Associates each property management provider with a numeric code that is stored as a String.
 */
package com.pellatia.onlineleasing.enums

enum class PMCProviderType(val providerType : String) {
    None("0"),
    YARDI("40"),
    REAL_PAGE("60"),
    ENTRATA("70"),
    RESMAN("80"),
    MRI("90"),
}
