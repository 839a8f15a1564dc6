/*
 * Each call builds a new list of twelve string-resource ids. The list's order and length set the
 * pages wherever it is handed to StepsAdapter, because that adapter picks its pages and their
 * count from the list.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing

import com.pellatia.renteronlineleasing.R

/** The steps of the older online-leasing pager, in order, by their titles. */
object StepTitles {
    /**
     * The last entry, the vehicles title, has no branch of its own in StepsAdapter and gets its
     * fragment from that adapter's else case.
     */
    fun titles(): List<Int> = listOf(
        R.string.online_leasing_termspolicy_title,
        R.string.online_leasing_basicinfo_title,
        R.string.online_leasing_leaseterms_title,
        R.string.online_leasing_address_title,
        R.string.online_leasing_employment_title,
        R.string.online_leasing_income_title,
        R.string.online_leasing_bank_info_title,
        R.string.online_leasing_credit_title,
        R.string.online_leasing_reference_title,
        R.string.online_leasing_emergency_contact_title,
        R.string.online_leasing_pets_title,
        R.string.online_leasing_vehicles_title
    )
}
