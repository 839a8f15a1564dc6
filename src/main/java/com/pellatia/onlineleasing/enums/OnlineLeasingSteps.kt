/*
 * Lists the steps of the online leasing flow. Each step has a display title, an index from 1 to
 * 16, and a tag string.
 */
package com.pellatia.onlineleasing.enums

/**
 * stepIndex equals ordinal plus one for every constant. For example, SCREENING is ordinal 9 and
 * has index 10.
 */
enum class OnlineLeasingSteps(val stepsName: String,val stepIndex: Int, val stepTag: String){
    /**
     * FIRST_TIME_APPLY and APPLY_IN_MINUTES share a title and a tag, so only stepIndex tells them
     * apart.
     */
    FIRST_TIME_APPLY("Apply Now?", 1, "first_time_apply"),
    APPLY_IN_MINUTES("Apply Now?", 2, "first_time_apply"),
    START_NEW_APPLICATION("Ready to Apply", 3, "ready_to_apply"),
    PENDING_APPLICATION("Pending Application", 4, "pending_application"),
    ELIGIBILITY_CRITERIA("Eligibility Criteria", 5, "eligibility_criteria"),
    NAVIGATE_TO_MY_APPLICATION("Navigate Application", 6, "navigate_to_my_application"),
    CLOSE_RENTER_APPLICATION("Close Renter Application", 7, "close_renter_application"),
    APPLICANTS_AND_OCCUPANTS("Applicants & Occupants", 8, "applicant_and_occupants"),
    YOUR_DETAILS("Your Details", 9, "your_details"),
    SCREENING("Screening", 10, "screening"),
    VERIFY_YOUR_INFORMATION("Verify Your Information", 11, "verify_your_information"),
    VERIFICATION_QUESTIONS("Verification Questions", 12, "verification_questions"),
    VERIFICATION_RESULTS("", 13, "verification_results"),
    FINISH_AND_SUBMIT("Finish & Submit", 14, "finish_and_submit"),
    COMPLETE_APPLICATION("Complete Application", 15, "complete_application"),
    NAVIGATE_TO_SEARCH("Navigate to Search", 16, "navigate_to_search")
}
