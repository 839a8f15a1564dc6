/*
 * Shows the eviction report as a fixed list of three cards: the eviction records, the shared
 * footer and an eviction footer text. The cards are created lazily from reportResponse and reused
 * on each reload.
 */
package com.pellatia.onlineleasing.myapplications.reports

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.pellatia.R
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.CriminalEvictionViewModel
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.PlainTextViewModel
import com.pellatia.shared.viewmodel.BindingViewModel

class EvictionReportFragment : BaseReportFragment() {

    override val rows: List<BindingViewModel<out ViewDataBinding>>
        get() = arrayListOf(
            evictionRecordsRow,
            tuFooter,
            evictionFooter
        )

    private val evictionRecordsRow by lazy {
        val records = reportResponse.applicant?.evictionReports ?: arrayListOf()
        // No charges are passed for evictions, and a null applicant yields no records.
        CriminalEvictionViewModel(
            items = records,
            charges = arrayListOf(),
            header = getString(R.string.eviction_records_title),
            totalTitle = getString(R.string.eviction_report_total_evictions)
        )
    }

    private val evictionFooter by lazy {
        PlainTextViewModel(getString(R.string.eviction_report_footer))
    }

    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        // The base call restores the report and loads the list, and the title is set afterwards.
        super.populateView(view, savedInstanceState)
        setTitle(getString(R.string.eviction_report_title))
    }

    companion object {
        val TAG: String = EvictionReportFragment::class.java.simpleName
    }
}
