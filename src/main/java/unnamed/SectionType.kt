package unnamed

/**
 * The sections of the older online-leasing application (com.pellatia.renteronlineleasing), with
 * the name the section dashboard shows. Application.getSectionProgress measures each one.
 */
enum class SectionType(val sectionName: String) {
    ABOUT_YOU("About You"),
    APPLICANTS_AND_OCCUPANTS("Applicants & Occupants"),
    RESIDENCE("Residence"),
    INCOME_EMPLOYMENT("Income & Employment"),
    BANK_CREDIT("Bank & Credit"),
    ADDITIONAL("Additional Info"),
    CONSENT("Consent"),
    PAY("Pay")
}
