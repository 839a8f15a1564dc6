/*
 * Maps numeric residency type ids to constant names; fromType is an instance method, so any
 * constant can serve as receiver.
 */
package com.pellatia.onlineleasing.myapplications.models.viewapplication

enum class ResidencyTypeViewApplication(val idType: Int?) {
    UNSPECIFIED(null),
    RENT(1),
    OWN(2),
    OTHER(3),
    ;

    fun fromType(type: Int): String {
        values().forEach { application ->
            application.idType?.let {
                if (it == type) {
                    return application.name
                }
            }
        }
        // Unmatched ids fall back to "RENT"; for example, fromType(5) returns "RENT".
        return "RENT"
    }
}
