/*
 * Shows one applicant report as a vertical list of card view models in a RecyclerView, with each
 * subclass supplying the rows. The report response comes in through setReport or, after
 * recreation, from the saved bundle. populateView then sets up the list and fills the shared
 * adapter through loadAdapter. An optional expand/collapse row lets subclasses show only the
 * leading rows, and clicking it reloads the adapter in the chosen state.
 */
package com.pellatia.onlineleasing.myapplications.reports

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.R
import com.pellatia.onlineleasing.myapplications.models.creditreport.ReportResponse
import com.pellatia.onlineleasing.myapplications.models.rowtype.RowType
import com.pellatia.onlineleasing.myapplications.models.rowtype.Text
import com.pellatia.onlineleasing.myapplications.ui.ReportAdapter
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.BasicViewModel
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.ExpandCollapseViewModel
import com.pellatia.onlineleasing.myapplications.ui.viewmodels.SpannedTextViewModel
import com.pellatia.shared.adapters.decorators.SpacesItemDecorationLinear
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.BrowserUtils
import com.pellatia.shared.utils.RecyclerViewBuilder
import com.pellatia.shared.viewmodel.BindingViewModel

abstract class BaseReportFragment : BaseFragment() {

    /**
     * Integer codes carried by ReportType, plus the bundle key under which the report response is
     * saved and restored.
     */
    companion object {
        const val REPORT_TYPE_EVICTION = 0
        const val REPORT_TYPE_CREDIT = 1
        const val REPORT_TYPE_CRIMINAL = 2
        const val EXTRA_REPORT_RESPONSE = "extra_report_response"
    }

    /**
     * The list of cards for the report, read on every loadAdapter call, so it must not be touched
     * before reportResponse is set.
     */
    abstract val rows: List<BindingViewModel<out ViewDataBinding>>

    internal val adapter =
        ReportAdapter<BindingViewModel<out ViewDataBinding>>(R.layout.report_container_view)
    private lateinit var recyclerView: RecyclerView
    protected lateinit var reportResponse: ReportResponse

    /**
     * Built once on first use and then reused, so the same button model is re-added on each
     * reload. A click reloads in the new state and, when collapsing, scrolls to the last item,
     * which is the button.
     */
    private val collapseExpandViewModel: ExpandCollapseViewModel by lazy {
        ExpandCollapseViewModel(object :
            ExpandCollapseViewModel.Callback {
            override fun onClick(isCollapsed: Boolean) {
                loadAdapter(isCollapsed)
                if (isCollapsed) {
                    recyclerView.scrollToPosition(adapter.itemCount - 1)
                }
            }
        })
    }

    protected val emptyData: ArrayList<Pair<String, RowType>> = arrayListOf(
        Pair(
            "",
            Text("No Records Found")
        )
    )

    /**
     * Links each report code to its fragment class name and tag, for code that picks a report
     * fragment by type.
     */
    enum class ReportType(val type: Int, val fragment: String, val tag: String) {
        Credit(
            REPORT_TYPE_CREDIT,
            CreditReportFragment::class.java.name,
            CreditReportFragment.TAG
        ),
        Criminal(
            REPORT_TYPE_CRIMINAL,
            CriminalReportFragment::class.java.name,
            CriminalReportFragment.TAG
        ),
        Eviction(
            REPORT_TYPE_EVICTION,
            EvictionReportFragment::class.java.name,
            EvictionReportFragment.TAG
        ),
    }

    /**
     * Lazy, so reportResponse must already be set on first access. The applicant's externalKey
     * fills the resource's format slot, or empty text when the applicant or key is null.
     */
    protected val tuFooter by lazy {
        // Characters 75 to 87 of the footer text link to the dispute page
        SpannedTextViewModel(
            footerData = String.format(
                getString(R.string.reports_TU_footer),
                reportResponse.applicant?.externalKey ?: ""
            ),
            start = 75,
            end = 87,
            cb = {
                BrowserUtils.openBrowser(
                    context!!,
                    "https://www.transunion.com/credit-disputes/dispute-your-credit"
                )
            }
        )
    }

    /**
     * Every card built here shares the single emptyData list.
     */
    protected fun buildEmptyViewModel(title: String): BasicViewModel {
        return BasicViewModel(
            header = title,
            data = emptyData
        )
    }

    /**
     * Builds a fresh one-row list holding the given message.
     */
    protected fun buildEmptyViewModel(title: String, message: String): BasicViewModel {
        return BasicViewModel(
            header = title,
            data = arrayListOf<Pair<String, RowType>>(Pair("", Text(message)))
        )
    }

    /**
     * Must be called before the view is populated unless a saved response will be restored.
     * Returns this so the call can be chained where a BaseFragment is expected.
     */
    fun setReport(reportResponse: ReportResponse): BaseFragment {
        this.reportResponse = reportResponse
        return this
    }

    override fun getLayoutId(): Int = R.layout.fragment_base_report

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // ViewApplicationFragment instances skip saving the response, so on recreation they find
        // nothing in the bundle and keep whatever was set.
        if (this !is ViewApplicationFragment) {
            outState.putParcelable(EXTRA_REPORT_RESPONSE, reportResponse)
        }
    }

    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        // A saved response replaces the one passed to setReport. If it is absent or not a
        // ReportResponse, the current value stays.
        savedInstanceState?.let {
            (it.getParcelable<Parcelable>(EXTRA_REPORT_RESPONSE) as? ReportResponse)?.let {
                reportResponse = it
            }
        }
        setupRecycler(view)
        // With the default hasCollapseButton of false this loads expanded, meaning every row and
        // no button.
        loadAdapter(hasCollapseButton())
        observeProgressBar()
    }

    private fun observeProgressBar() {
    }

    private fun setupRecycler(view: View?) {
        // The layout's root must be the RecyclerView itself, or this cast throws.
        recyclerView = view as RecyclerView
        // Only large screens get a top margin, while cardMargin spaces every card.
        val topMargin = if (activity!!.resources.getBoolean(R.bool.is_large_screen)) {
            resources.getDimension(R.dimen.listing_profile_tablet_content_top_margin).toInt()
        } else {
            0
        }
        val cardMargin = resources.getDimension(R.dimen.card_margin).toInt()
        val spacesItemDecorationLinear = SpacesItemDecorationLinear(1, topMargin, cardMargin, 0)
        RecyclerViewBuilder(recyclerView)
            .setAdapter(adapter)
            .setDecoration(spacesItemDecorationLinear)
            .build()
    }

    private fun addRow(
        adapter: ReportAdapter<BindingViewModel<out ViewDataBinding>>,
        row: BindingViewModel<out ViewDataBinding>
    ) {
        adapter.add(row)
    }

    /**
     * Collapsed shows the first collapseButtonStartIndex() rows, then the button. Expanded shows
     * every row and inserts the button at collapseButtonPosition(). Example: with a start index of
     * 2 and five rows, the collapsed list holds rows 0 and 1 with the button at index 2. The
     * expanded list has itemCount 5, so the default position 4 puts the button before the last
     * row.
     */
    internal fun loadAdapter(isCollapsed: Boolean = true) {
        // Clearing first keeps repeated reloads from duplicating rows.
        adapter.clear()
        if (isCollapsed) {
            rows.take(collapseButtonStartIndex()).forEach { addRow(adapter, it) }
            if (hasCollapseButton())
                adapter.add(collapseExpandViewModel)
        } else {
            rows.forEach { addRow(adapter, it) }
            if (hasCollapseButton())
                adapter.add(collapseButtonPosition(), collapseExpandViewModel)
        }
    }

    /**
     * Subclasses override these three hooks to turn on the collapse button and place it.
     */
    open fun collapseButtonStartIndex() = 0
    open fun collapseButtonPosition() = adapter.itemCount - 1
    open fun hasCollapseButton() = false

    open fun onShowProgress(show: Boolean) {
    }
}
