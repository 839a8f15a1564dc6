/*
 * Maps identification type ids to the labels shown for them. Ids that match nothing fall back to
 * the UNSPECIFIED label.
 */
package com.pellatia.onlineleasing.enums

enum class IdentificationType(val idType: Int?, val identificationType: String) {
    SOCIAL_SECURITY_CARD(10,"Social Security Number or ITIN"),
    STATE_LICENSE_ID_CARD(20,"State issued driver license/ID card"),
    PASSPORT(30,"Passport/Passport card"),
    DEPARTMENT_DEFENSE_ID(40,"Department of Defense ID/Military"),
    IMMIGRATION_ID(50,"Immigration ID card"),
    OTHER(60,"Other"),
    DOB(70,"Date of Birth (MM/DD/YYYY)"),
    UNSPECIFIED(0,"");

    /**
     * Ignores its receiver. For example, 30 returns the passport label and 99 returns the
     * UNSPECIFIED label.
     */
    fun fromType(type: Int) : String{
        for (member in values()) {
            if (member.idType == type )
                return member.identificationType
        }
        return UNSPECIFIED.identificationType
    }
}
