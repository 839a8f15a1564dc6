/*
 * Turns a list of step-title resource ids into pager pages. The page count is the list's size, and
 * each position's fragment is chosen by the title id at that position, so reordering the list
 * reorders the steps. As a state adapter built with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, it
 * resumes only the page on screen and lets the others stay started.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.pellatia.renteronlineleasing.R

/** The step fragments of the older online-leasing pager, one page for each of the step titles. */
class StepsAdapter(fragmentManager: FragmentManager, private val titles: List<Int>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = titles.size

    /**
     * Creates a new fragment each time it is asked. Any id not matched above, the vehicles title
     * included, falls to VehiclesFragment, so an unknown id gives a vehicles page rather than an
     * error. A position outside titles throws from the list lookup.
     */
    override fun getItem(position: Int): Fragment = when (titles[position]) {
        R.string.online_leasing_termspolicy_title -> TermsPolicyFragment()
        R.string.online_leasing_basicinfo_title -> BasicInfoFragment()
        R.string.online_leasing_leaseterms_title -> LeaseTermsFragment()
        R.string.online_leasing_address_title -> AddressHistoryFragments()
        R.string.online_leasing_employment_title -> EmploymentHistoryFragment()
        R.string.online_leasing_income_title -> IncomeFragment()
        R.string.online_leasing_bank_info_title -> BankInfoFragment()
        R.string.online_leasing_credit_title -> CreditReferenceFragment()
        R.string.online_leasing_reference_title -> ReferenceFragment()
        R.string.online_leasing_emergency_contact_title -> EmergencyContactFragment()
        R.string.online_leasing_pets_title -> PetsFragment()
        else -> VehiclesFragment()
    }
}
