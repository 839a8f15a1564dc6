/*
 * Lists identification kinds, each pairing a numeric code with a string resource for its label;
 * UNSPECIFIED has no code.
 */
package com.pellatia.onlineleasing.ecom.models

import com.pellatia.R

enum class IdentificationType(val idType: Int?, private val textResource: Int) {
    SOCIAL_SECURITY_CARD(10, R.string.online_leasing_identification_SSN_or_ITIN),
    STATE_LICENSE_ID_CARD(20, R.string.online_leasing_identification_id_type_state_license),
    PASSPORT(30, R.string.online_leasing_identification_id_type_passport),
    DEPARTMENT_DEFENSE_ID(40, R.string.online_leasing_identification_id_type_defence_id),
    IMMIGRATION_ID(50, R.string.online_leasing_identification_id_type_immigration_id),
    OTHER(60, R.string.online_leasing_identification_id_type_other),
    DOB(70, R.string.online_leasing_identification_date_of_birth),
    UNSPECIFIED(null, R.string.online_leasing_identification_unspecified);

    /**
     * Scans every constant for a matching code and returns its label resource, whichever constant
     * it is called on, e.g. fromType(40) gives the defence id label while 99 falls back to
     * UNSPECIFIED's.
     */
    fun fromType(type: Int): Int {
        for (idType in IdentificationType.values()) {
            if (idType.idType != null && idType.idType == type) return idType.textResource
        }
        return UNSPECIFIED.textResource
    }
}
