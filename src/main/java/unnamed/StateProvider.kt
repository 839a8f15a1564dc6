/*
 * Builds, once when the object is first used, a fixed list of seven leasing sections, each holding
 * the fully qualified class names of its step fragments in order. The list and its LeasingSection
 * objects are created once and shared, so anything written into them lasts for the life of the
 * process.
 */
package unnamed

import com.pellatia.renteronlineleasing.LeasingSection
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.fragments.onlineleasing.AddressHistoryFragments
import com.pellatia.renteronlineleasing.fragments.onlineleasing.ApplicantsFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.BankInfoFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.BasicInfoFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.CreditReferenceFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.EmergencyContactFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.EmploymentHistoryFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.IncomeFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.LeaseTermsFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.NewApplicantFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.ReferenceFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.TermsPolicyFragment

/**
 * The sections that the older online-leasing dashboard (DashboardFragment) lists, each with its
 * steps: the class names of the step fragments that SectionStepsFragment shows one at a time. The
 * objects are shared, and the dashboard writes each one's progress and status into them.
 */
object StateProvider {
    /**
     * Example: ABOUT_YOU gets three steps, the first being
     * com.pellatia.renteronlineleasing.fragments.onlineleasing.BasicInfoFragment; RESIDENCE,
     * ADDITIONAL and CONSENT get one step each.
     */
    val sections: List<LeasingSection> = listOf(
        section(SectionType.ABOUT_YOU, BasicInfoFragment::class.java, EmergencyContactFragment::class.java,
            ReferenceFragment::class.java),
        section(SectionType.APPLICANTS_AND_OCCUPANTS, ApplicantsFragment::class.java, NewApplicantFragment::class.java),
        section(SectionType.RESIDENCE, AddressHistoryFragments::class.java),
        section(SectionType.INCOME_EMPLOYMENT, EmploymentHistoryFragment::class.java, IncomeFragment::class.java),
        section(SectionType.BANK_CREDIT, BankInfoFragment::class.java, CreditReferenceFragment::class.java),
        section(SectionType.ADDITIONAL, LeaseTermsFragment::class.java),
        section(SectionType.CONSENT, TermsPolicyFragment::class.java)
    )

    /**
     * Keeps the vararg order when mapping classes to names, and gives every section the same
     * starting values: 0, LeasingStatus.INCOMPLETE and the ic_document icon.
     */
    private fun section(type: SectionType, vararg steps: Class<*>) =
        LeasingSection(steps.map { it.name }, type, 0, LeasingStatus.INCOMPLETE, R.drawable.ic_document)
}
