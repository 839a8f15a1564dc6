/*
 * Enumerates the sections of the application flow, each paired with its display title, with
 * ordinals following declaration order.
 */
package com.pellatia.onlineleasing.ecom.models

enum class SectionType(val sectionName: String) {
    APPLICANTS_AND_OCCUPANTS("Applicants & Occupants"),
    YOUR_DETAILS("Your Details"),
    SCREENING("Screening"),
    VERIFY_YOUR_INFORMATION("Verify Your Information"),
    VERIFICATION_QUESTIONS("Verification Questions"),
    VERIFICATION_RESULTS(""),
    FINISH_AND_SUBMIT("Finish & Submit");
}
