/*
 * Shows an applicant's credit, eviction and criminal reports in three tabs, and fetches a report
 * through ApplicationService only when no child fragment for that tab is cached yet. A tab
 * selection sets selectedReportType and then either shows the cached fragment or starts
 * fetchReport. The serviceModel's reportResponse observer builds the fragment for whichever type
 * is selected when the response arrives, so the shared selectedReportType field, not the response
 * content, decides which tab a response belongs to. populateView calls setUpObserver before
 * setupTabs, so a fetch started by the delayed initial selection already has a listener. Errors
 * from responseError are observed only between onResume and onPause, and they end in a dialog.
 */
package com.pellatia.onlineleasing.myapplications.reports

import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.ecom.Logger.ResponseError
import com.pellatia.onlineleasing.myapplications.onTabSelected
import com.pellatia.onlineleasing.myapplications.models.creditreport.ReportResponse
import com.pellatia.onlineleasing.myapplications.reports.BaseReportFragment.ReportType.Credit
import com.pellatia.onlineleasing.myapplications.reports.BaseReportFragment.ReportType.Criminal
import com.pellatia.onlineleasing.myapplications.reports.BaseReportFragment.ReportType.Eviction
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.ui.messaging.MessagingFragment
import com.pellatia.shared.utils.DialogUtils
import com.google.android.material.tabs.TabLayout

class ReportsTabFragment : BaseFragment() {

    // The views of fragment_reports_tab, looked up in the fragment's view.
    private val tab_layout: TabLayout get() = requireView().findViewById<TabLayout>(R.id.tab_layout)
    /**
     * Each read calls requireView, which throws when the fragment has no view, so these work only
     * while a view exists.
     */
    private val pb_progress: View get() = requireView().findViewById<View>(R.id.pb_progress)
    private val tabs_report_container: View get() = requireView().findViewById<View>(R.id.tabs_report_container)
    private val fl_screening_text: View get() = requireView().findViewById<View>(R.id.fl_screening_text)

    /**
     * The tab position restored from saved state and recorded in onStop, and then used by the
     * delayed initial selection in setupTabs.
     */
    private var selectedTab: Int = 0
    /**
     * The report type that the next reportResponse emission is built for; the tab listener sets it
     * before fetching.
     */
    private var selectedReportType: BaseReportFragment.ReportType = Credit
    /**
     * Cached report fragments, one per tab; null means the report has not been fetched, and
     * reselecting that tab fetches it again.
     */
    private var creditResponse: CreditReportFragment? = null
    private var evictionResponse: EvictionReportFragment? = null
    private var criminalResponse: CriminalReportFragment? = null

    companion object {
        val TAG: String = ReportsTabFragment::class.java.simpleName
        const val EXTRA_POSITION = "extra_position"
        /**
         * These positions match the TabLayout tab order used by the tab listener.
         */
        const val TAB_CREDIT = 0
        const val TAB_EVICTION = 1
        const val TAB_CRIMINAL = 2
        const val TU_MAINTENANCE_ERROR_CODE = 500

        /**
         * The two keys are stored under the same bundle names that fetchReport reads back.
         */
        fun newInstance(applicationKey: String, applicantKey: String): ReportsTabFragment {
            val fragment = ReportsTabFragment()
            val bundle = Bundle()
            bundle.putString("extra_application_key", applicationKey)
            bundle.putString("extra_applicant_key", applicantKey)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A null response shows the error dialog. Otherwise the type selected at arrival time picks
     * the class to build. For example, with the Eviction tab selected, an EvictionReportFragment
     * is created, cached in evictionResponse and shown, and the screening text is hidden.
     */
    private val reportResponse = Observer<ReportResponse?> {
        if (it != null) {
            val reportFrag: BaseFragment? = when (selectedReportType) {
                // Class.forName needs ReportType.fragment to hold a class name with a no-arg
                // constructor; the casts in also rely on setReport returning that fragment.
                Credit -> (Class.forName(selectedReportType.fragment).newInstance() as BaseReportFragment)
                        .setReport(it).also { creditResponse = it as CreditReportFragment }
                Eviction -> (Class.forName(selectedReportType.fragment).newInstance() as BaseReportFragment)
                        .setReport(it).also { evictionResponse = it as EvictionReportFragment }
                Criminal -> (Class.forName(selectedReportType.fragment).newInstance() as BaseReportFragment)
                        .setReport(it).also { criminalResponse = it as CriminalReportFragment }
            }
            when (selectedReportType) {
                Credit -> {
                    showFragment(reportFrag as CreditReportFragment, selectedReportType.tag)
                    // Only the credit report can show the screening message, and only when
                    // isPMCProvider says so.
                    showScreeningText(creditResponse?.isPMCProvider()!!)
                }

                Eviction, Criminal -> {
                    showScreeningText(false)
                    showFragment(reportFrag!!, selectedReportType.tag)
                }
            }
        } else showErrorInFetchingReport()
    }

    /**
     * The error content is ignored; every error produces the same dialog.
     */
    private val errorObserver = Observer<ResponseError> { showErrorInFetchingReport() }

    private fun setUpObserver() {
        // Inside with, reportResponse names the serviceModel's stream, so this@ReportsTabFragment
        // is needed to pass the observer field. Binding to viewLifecycleOwner detaches the
        // observer when the view is destroyed.
        with(ApplicationService.olService.serviceModel) {
            reportResponse.observe(viewLifecycleOwner, this@ReportsTabFragment.reportResponse)
        }
    }

    override fun getLayoutId() = R.layout.fragment_reports_tab

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_POSITION, selectedTab)
    }

    override fun onStop() {
        super.onStop()
        // Remembers the visible tab so that a recreated view reopens the same tab.
        selectedTab = tab_layout.selectedTabPosition
    }

    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        // Child fragments survive recreation, so the caches are rebuilt from the tags showFragment
        // used; as? leaves a cache null when its fragment is absent, which forces a fresh fetch.
        savedInstanceState?.let { outState ->
            selectedTab = outState.getInt(EXTRA_POSITION, 0)
            creditResponse = childFragmentManager.findFragmentByTag(CreditReportFragment.TAG) as? CreditReportFragment
            evictionResponse = childFragmentManager.findFragmentByTag(EvictionReportFragment.TAG) as? EvictionReportFragment
            criminalResponse = childFragmentManager.findFragmentByTag(CriminalReportFragment.TAG) as? CriminalReportFragment
        }
        setUpObserver()
        setupTabs()
        setUpScreeningTextFragment()
    }

    private fun setUpScreeningTextFragment() {
        // After recreation the restored MessagingFragment is already attached, and this check
        // keeps a second one from being added.
        if (childFragmentManager.findFragmentByTag(MessagingFragment.TAG) != null) return
        val baseMsgFragment = MessagingFragment.newInstance(
                R.drawable.background_msg_warning,
                R.color.black_or_white,
                null,
                getString(R.string.credit_report_screening))
        childFragmentManager.beginTransaction().apply {
            add(R.id.fl_screening_text, baseMsgFragment, MessagingFragment.TAG)
        }.commit()
    }

    private fun setupTabs() {
        // Progress is shown first and hidden later by showFragment or showErrorInFetchingReport.
        tab_layout.onTabSelected { tab ->
            showProgress(true)
            when (tab?.position) {
                TAB_CREDIT -> {
                    selectedReportType = Credit
                    if (creditResponse == null) fetchReport(selectedReportType)
                    else {
                        showFragment(creditResponse!!, CreditReportFragment.TAG)
                        showScreeningText(creditResponse?.isPMCProvider()!!)
                    }

                }
                TAB_EVICTION -> {
                    selectedReportType = Eviction
                    if (evictionResponse == null) fetchReport(selectedReportType)
                    else {
                        showScreeningText(false)
                        showFragment(evictionResponse!!, EvictionReportFragment.TAG)
                    }

                }
                TAB_CRIMINAL -> {
                    selectedReportType = Criminal
                    if (criminalResponse == null) fetchReport(selectedReportType)
                    else {
                        showScreeningText(false)
                        showFragment(criminalResponse!!, CriminalReportFragment.TAG)
                    }
                }
            }
        }

        // Show the initially selected tab after a short delay
        Handler().postDelayed({
            if (view == null) return@postDelayed
            // Tab 0 is handled here directly because TabLayout starts with tab 0 selected, so
            // select() on it would not reach onTabSelected. Other positions go through select(),
            // which runs the listener.
            when (selectedTab) {
                0 -> {
                    if (creditResponse == null) fetchReport(Credit)
                    else {
                        showFragment(creditResponse!!, CreditReportFragment.TAG)
                        showScreeningText(creditResponse?.isPMCProvider()!!)
                    }
                }
                else -> tab_layout.getTabAt(selectedTab)?.select()
            }

        }, 100)
    }

    private fun fetchReport(reportType: BaseReportFragment.ReportType) {
        // Missing arguments become empty strings and are still sent to the service.
        val applicantKey: String = arguments?.getString("extra_applicant_key") ?: ""
        val applicationKey: String = arguments?.getString("extra_application_key") ?: ""
        ApplicationService.fetchReport(reportType.type, applicantKey, applicationKey)
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the removal in onPause, so errors are handled only while the fragment is
        // resumed.
        ApplicationService.olService.serviceModel.responseError.addObserver(errorObserver)
    }

    override fun onPause() {
        super.onPause()
        ApplicationService.olService.serviceModel.responseError.removeObserver(errorObserver)
    }

    private fun showErrorInFetchingReport() {
        showProgress(false)
        // Any failed or null report ends here with the maintenance title and message.
        DialogUtils.showAlertDialogWithFullWidthButton(
                context,
                parentFragmentManager,
                getString(R.string.ol_tu_maintenance_error_title),
                getString(R.string.ol_tu_maintenance_error_msg),
                getString(R.string.lbl_ok),
                null, null, false
        )
    }

    private fun showFragment(fragment: Fragment, tag: String?) {
        // The tag given here is what populateView looks up after recreation; each tab switch also
        // adds a back stack entry.
        childFragmentManager.beginTransaction().addToBackStack(null)
                .replace(R.id.tabs_report_container, fragment, tag)
                .commit()
        showProgress(false)
    }

    private fun showProgress(show: Boolean) {
        pb_progress.visibility = if (show) View.VISIBLE else View.GONE
        // The progress bar and the report container are always shown in opposite states.
        tabs_report_container.visibility = if (!show) View.VISIBLE else View.GONE
    }

    private fun showScreeningText(show: Boolean) {
        fl_screening_text.visibility = if (show) View.VISIBLE else View.GONE
    }
}
