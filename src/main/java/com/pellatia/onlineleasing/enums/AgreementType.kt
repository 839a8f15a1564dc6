/*
 * Pairs each agreement kind with an integer type id, and UNKNOWN holds zero.
 */
package com.pellatia.onlineleasing.enums

enum class AgreementType (val typeId : Int) {
    UNKNOWN (0),
    GENERAL (10),
    TERMS_AND_CONDITIONS (20),
    SMARTMOVE_AGREEMENT (30),
    DISCLOSURE (40)
}
