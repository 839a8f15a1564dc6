/*
 * Shows one application as two tabs, application details and reports, under an address header
 * built from the passed ViewApplicationData. populateView creates or recovers both child fragments
 * and picks the starting tab from the arguments or saved state. setupTabs, called from
 * onViewCreated, wires tab changes to showFragment and, after a short delay, opens the starting
 * tab. showFragment reads the two lateinit child fragments, so initViewApplicationFragment must
 * have run before any tab is shown. The chosen tab position is saved in onSaveInstanceState and
 * read back in populateView.
 */
package com.pellatia.onlineleasing.myapplications

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.pellatia.R
import com.pellatia.onlineleasing.enums.ApplicantStatusType
import com.pellatia.onlineleasing.enums.OLListingType
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationData
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationResponse
import com.pellatia.onlineleasing.myapplications.reports.ReportsTabFragment
import com.pellatia.onlineleasing.myapplications.reports.ViewApplicationFragment
import com.pellatia.repository.bundle
import com.pellatia.shared.ui.fragments.BaseFragment
import com.google.android.material.tabs.TabLayout

class NewViewApplicationFragment : BaseFragment() {

    /**
     * The arguments must carry this parcelable under EXTRA_APPLICATION; if it is missing, the !!
     * throws on first access.
     */
    private val application: ViewApplicationData by lazy { arguments?.getParcelable<ViewApplicationData>(EXTRA_APPLICATION)!! }
    private val response: ViewApplicationResponse by lazy { arguments?.getParcelable<ViewApplicationResponse>(
        EXTRA_APPLICATION_RESPONSE)!! }
    /**
     * Set only in initViewApplicationFragment, so reading it before that call throws.
     */
    private lateinit var applicationsFragment: ViewApplicationFragment
    private lateinit var reportsFragment: ReportsTabFragment

    /**
     * Each view is looked up once, on first use, and the nullable result is cast, so touching
     * these before the view exists throws.
     */
    private val tabLayout by lazy { view?.findViewById<TabLayout>(R.id.tab_layout) as TabLayout }
    private val addressLineOne by lazy { view?.findViewById<TextView>(R.id.street_address) as TextView }
    private val addressLineTwo by lazy { view?.findViewById<TextView>(R.id.city_state) as TextView }
    private val progressBar by lazy { view?.findViewById<ProgressBar>(R.id.pb_progress) as ProgressBar }
    private var ivBackToMyApplications: ImageView? = null
    /**
     * Index of the tab to open first: TAB_APPLICATION (0) or TAB_REPORT (1).
     */
    private var selectedTab: Int = 0

    companion object {
        val TAG: String = NewViewApplicationFragment::class.java.simpleName
        private const val EXTRA_TAB = "extra_tab"
        private const val EXTRA_APPLICATION_RESPONSE = "extra_application_response"
        private const val TAB_APPLICATION = 0
        private const val TAB_REPORT = 1
        const val EXTRA_APPLICATION = "extra_application"
        const val EXTRA_APPLICATION_KEY = "extra_application_key"
        const val EXTRA_APPLICANT_KEY = "extra_applicant_key"
        const val EXTRA_POSITION = "extra_position"

        fun newInstance(response: ViewApplicationResponse, application: ViewApplicationData, selectedTab: Int = TAB_APPLICATION) =
            NewViewApplicationFragment().apply {
                arguments = bundle {
                    putParcelable(EXTRA_APPLICATION, application)
                    putInt(EXTRA_TAB, selectedTab)
                    putParcelable(EXTRA_APPLICATION_RESPONSE, response)
                }
            }
    }

    /**
     * On restore, reuses the child fragment the childFragmentManager kept under its tag instead of
     * creating a duplicate, and only builds a new one if none is found.
     */
    private fun initViewApplicationFragment(response: ViewApplicationResponse, savedInstanceState: Bundle? = null) {
        applicationsFragment = if (savedInstanceState != null) {
            childFragmentManager.findFragmentByTag(ViewApplicationFragment.TAG) as? ViewApplicationFragment ?: ViewApplicationFragment()
        } else {
            ViewApplicationFragment()
        }

        // The callback lets the child toggle this fragment's progress bar.
        applicationsFragment.setApplication(response).setCallback(object : ViewApplicationFragment.Callback {
            override fun showProgress(show: Boolean) {
                if (show) {
                    progressBar.visibility = View.VISIBLE
                } else {
                    progressBar.visibility = View.GONE
                }
            }
        })

        // Both keys on application must be non-null, or the !! throws here.
        if (savedInstanceState != null) {
            // Saved instance state, fragment may exist
            reportsFragment =
                childFragmentManager.findFragmentByTag(ReportsTabFragment.TAG) as? ReportsTabFragment
                    ?: ReportsTabFragment.newInstance(application.applicationKey!!, application.applicantKey!!)
            return
        }

        reportsFragment = ReportsTabFragment.newInstance(application.applicationKey!!, application.applicantKey!!)

    }

    private fun setupTabs() {
        ivBackToMyApplications?.setOnClickListener { onBackPressed() }
        // While the applicant is in any of these four statuses, the reports tab's view is
        // disabled.
        if (application.applicantStatus == ApplicantStatusType.SCREENING.code
            || application.applicantStatus == ApplicantStatusType.REVIEW_REQUIRED.code
            || application.applicantStatus == ApplicantStatusType.SUBMITTED.code
            || application.applicantStatus == ApplicantStatusType.NOT_VERIFIED.code
        ) {
            tabLayout.getTabAt(TAB_REPORT)?.view?.isEnabled = false
        }
        // Fires only when the tab changes; reselecting the current tab does nothing.
        tabLayout.onTabSelected { tab ->
            when (tab?.position) {
                TAB_APPLICATION -> showFragment(applicationsFragment, ViewApplicationFragment.TAG)
                TAB_REPORT -> showFragment(reportsFragment, ReportsTabFragment.TAG)
                else -> error("Unknown tab")
            }
        }
        // Waits 100 ms before opening the starting tab. For tab 0, which TabLayout already has
        // selected, no selection event would fire, so the fragment is shown directly. For tab 1,
        // selecting the tab fires the listener above, which shows the reports fragment.
        Handler().postDelayed(
            {
                if (selectedTab == TAB_APPLICATION) {
                    showFragment(applicationsFragment, ViewApplicationFragment.TAG)
                } else {
                    tabLayout.getTabAt(selectedTab)?.select()
                }
            },
            100
        )
    }

    private fun showFragment(fragment: androidx.fragment.app.Fragment, tag: String) {
        // Skips the transaction if this fragment is no longer attached, for example when the
        // delayed post runs after it has been removed.
        if (!isAdded) return
        // Each switch goes on the back stack. commitAllowingStateLoss avoids the exception a
        // normal commit throws after state has been saved.
        childFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(R.id.tabs_container, fragment, tag)
            .commitAllowingStateLoss()
    }

    override fun getLayoutId() = R.layout.fragment_new_view_application

    /**
     * Closes the hosting activity and always reports the press as handled.
     */
    fun onBackPressed() : Boolean {
        activity?.finish()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under EXTRA_POSITION so that populateView can restore the same tab.
        outState.putInt(EXTRA_POSITION, tabLayout.selectedTabPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ivBackToMyApplications = view.findViewById(R.id.iv_back_to_my_app)
        setupTabs()
    }

    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            initViewApplicationFragment(response, savedInstanceState)
            // If the key is missing, this falls back to the application tab.
            selectedTab = savedInstanceState.getInt(EXTRA_POSITION, 0)
        } else {
            initViewApplicationFragment(response)
            selectedTab = arguments?.getInt(EXTRA_TAB) ?: 0
        }

        // Multifamily listings show a fixed heading over the property name with its unit, using
        // the street address when the name is blank. For example, a null name, street "12 Elm" and
        // unit "4B" give "12 Elm, Unit 4B", and a null unit gives "12 Elm, Unit ". Other listings
        // show the street, then "city, state zip".
        if (application.olListingType == OLListingType.MULTIFAMILY.listingType) {
            addressLineOne.text = getString(R.string.your_application_for)
            addressLineTwo.text =
                if (application.propertyName.isNullOrEmpty() || application.propertyName.isNullOrBlank()) {
                    "${application.streetAddress}, Unit ${application.unit ?: ""}"
                } else {
                    "${application.propertyName}, Unit ${application.unit ?: ""}"
                }
        } else {
            addressLineOne.text = application.streetAddress
            addressLineTwo.text = "${application.city}, ${application.state} ${application.zip}"
        }

        ivBackToMyApplications?.setOnClickListener { onBackPressed() }
    }
}

/**
 * Turns TabLayout's three-method listener into one lambda, which is called only on selection.
 */
fun TabLayout.onTabSelected(onTabSelected: (TabLayout.Tab?) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            onTabSelected.invoke(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    })
}
