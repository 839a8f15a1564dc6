/*
 * Maps numeric relation type ids to display text; fromType scans every constant and falls back to
 * Unknown's text when no id matches.
 */
package com.pellatia.onlineleasing.myapplications.models

enum class RelationTypeViewApplication(
    private val typeId: Int?,
    private val txt: String
) {
    Unknown(0, "Unknown"),
    CoWorker(1, "CoWorker"),
    Employer(2, "Employer"),
    PropertyManager(3, "Property Manager"),
    TeacherProfessor(4, "Teacher/Professor"),
    Other(5, "Other");

    /**
     * For example, fromType(3) returns "Property Manager" and fromType(9) returns "Unknown".
     */
    fun fromType(type: Int): String {
        for (t in RelationTypeViewApplication.values()) {
            if (t.typeId != null && t.typeId == type) {
                return t.txt
            }
        }
        return Unknown.txt
    }
}
