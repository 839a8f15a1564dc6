/*
 * Maps contact relation ids to display labels, and fromType scans the constants and falls back to
 * "Unknown" when no id matches.
 */
package com.pellatia.onlineleasing.ecom.models

enum class ContactRelationType(val typeId: Int?, val txt: String) {
    Unknown(0, "Unknown"),
    CoWorker(10, "Co-Worker"),
    Employer(20, "Employer"),
    PropertyManager(30, "Property Manager"),
    TeacherProfessor(40, "Teacher/Professor"),
    Other(50, "Other"),
    Spouse(60, "Spouse"),
    Family(70, "Family"),
    Friend(80, "Friend");

    /**
     * Works on any constant and ignores the receiver, so fromType(60) gives "Spouse" and
     * fromType(15) gives "Unknown".
     */
    fun fromType(type: Int): String {

        values().forEach {
            /*
            * Returns the display text of the relation with the given type id
            */
            it.typeId?.let { t ->
                if (t == type)
                    return it.txt
            }
        }
        return "Unknown"
    }
}
