/*
 * Shows the criminal report and picks its cards by the applicant's listing state. A New Jersey
 * listing gets a single notice card plus the shared footer, and any other state gets personal
 * information, criminal records and the footer. Each card is built lazily from reportResponse on
 * first use and then reused across reloads.
 */
package com.pellatia.onlineleasing.myapplications.reports

import androidx.databinding.ViewDataBinding
import com.pellatia.R
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.BasicViewModel
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.CriminalEvictionViewModel
import com.pellatia.shared.viewmodel.BindingViewModel

class CriminalReportFragment : BaseReportFragment() {

    override val rows: List<BindingViewModel<out ViewDataBinding>>
        get() {
            // A null applicant, address or state compares unequal, so it takes the non-New Jersey
            // branch.
            val state = reportResponse.applicant?.listingAddress?.state
            val rows =
                if (state.equals(getString(R.string.state_new_jersey), ignoreCase = true)) {
                    arrayListOf(newJerseyRow, tuFooter)
                } else {
                    arrayListOf(personalInfoRow, criminalRecordsRow, tuFooter)
                }
            return rows
        }

    private val personalInfoRow by lazy {
        val data = reportResponse.criminalPersonalInfo
        // An empty personal-info list falls back to the titled no-records card.
        if (data.isNotEmpty()) {
            BasicViewModel(
                data = data,
                header = context?.getString(R.string.credit_report_personal_information)!!
            )
        } else {
            buildEmptyViewModel(getString(R.string.credit_report_personal_information))
        }
    }

    private val criminalRecordsRow by lazy {
        // Missing applicant data becomes empty lists instead of failing.
        val records = reportResponse.applicant?.criminalRecords ?: arrayListOf()
        val charges = reportResponse.applicant?.criminalCharges ?: arrayListOf()
        CriminalEvictionViewModel(
            items = records,
            charges = charges,
            header = getString(R.string.criminal_records_title),
            totalTitle = getString(R.string.eviction_report_total_records),
            cautionMessage = getString(R.string.criminal_credit_report_info_text),
            isStateNJ = false
        )
    }

    /**
     * Uses the same records and charges as criminalRecordsRow, but with no header, the New Jersey
     * not-available text as the caution message, and isStateNJ set.
     */
    private val newJerseyRow by lazy {
        val records = reportResponse.applicant?.criminalRecords ?: arrayListOf()
        val charges = reportResponse.applicant?.criminalCharges ?: arrayListOf()
        CriminalEvictionViewModel(
            items = records,
            charges = charges,
            header = "",
            totalTitle = getString(R.string.eviction_report_total_records),
            cautionMessage = getString(R.string.criminal_report_nj_report_not_available_body),
            isStateNJ = true
        )
    }

    companion object {
        val TAG: String = CriminalReportFragment::class.java.simpleName
    }
}
