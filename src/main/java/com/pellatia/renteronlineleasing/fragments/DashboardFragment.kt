/*
 * Shows the rental application's leasing sections as a two-column grid, each with a completion
 * percentage taken from the current application. The listing and the application arrive as
 * fragment arguments, and the application is also kept in saved state. Tapping a section stacks a
 * SectionStepsFragment over this one. That fragment reports edits back through
 * onApplicationUpdated, which refreshes every section and passes the new application to the host's
 * saveCallback.
 */
package com.pellatia.renteronlineleasing.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.pellatia.renteronlineleasing.LeasingSection
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.models.Application
import com.pellatia.shared.fragments.BaseFragment
import unnamed.DashboardAdapter
import unnamed.StateProvider
import java.lang.ref.WeakReference

class DashboardFragment : BaseFragment(), SectionStepsFragment.UpdateCallback, DashboardAdapter.Listener {

    interface ApplicationCallback {
        fun onApplicationSaved(application: Application)
    }

    private lateinit var dashboardAdapter: DashboardAdapter
    /**
     * Holds the latest application; each update replaces it, and it is written to saved state so
     * later edits are not lost.
     */
    lateinit var renterApplication: Application
    lateinit var  listing: ListingInfo
    /**
     * The host must assign this before any update arrives, because reading a lateinit that was
     * never set throws; the weak reference does not keep the host alive.
     */
    lateinit var  saveCallback: WeakReference<ApplicationCallback>
    /**
     * The first lookup is cached, so it must happen after the view exists; if view is null the
     * cast throws.
     */
    private val rvDashboard by lazy { view?.findViewById(R.id.rv_dashboard) as RecyclerView }
    private val sections: List<LeasingSection> = StateProvider.sections
    companion object {
        @JvmStatic
        val TAG = "DashboardFragment"

        @JvmStatic
        fun newInstance(listingDetail: ListingInfo, application: Application): DashboardFragment {
            val fragment = DashboardFragment()
            val args = Bundle()
            // These keys must match the ones read back in onCreate.
            args.putParcelable("ol_listing_info", listingDetail)
            args.putParcelable("renter_application", application)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_dashboard
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listing = requireArguments().getParcelable<Parcelable>("ol_listing_info") as ListingInfo
        // A saved copy wins over the argument, so after the fragment is recreated it shows the
        // edited application rather than the one it was first given.
        renterApplication = (savedInstanceState?.getParcelable<Parcelable>("renter_application")
                ?: requireArguments().getParcelable<Parcelable>("renter_application")) as Application
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("renter_application", renterApplication)
    }

    override fun onViewReady(view: View?) {
        setupRecycler()
    }

    override fun openSection(position: Int) {
        // The adapter is built from this same list, so an adapter position is also an index into
        // sections.
        var section = sections[position]
        val stepsFragment = SectionStepsFragment.newInstance(listing, section, renterApplication)
        stepsFragment.updateCallback = this
        // add with the back stack, not replace, keeps the dashboard under the steps screen, and
        // pressing back returns to it.
        requireActivity().supportFragmentManager
                .beginTransaction()
                .add(R.id.container, stepsFragment, SectionStepsFragment.TAG)
                .addToBackStack(SectionStepsFragment.TAG)
                .commit()

    }

    private fun setupRecycler() {
        dashboardAdapter = DashboardAdapter(sections, context, this)
        rvDashboard.layoutManager = GridLayoutManager(context, 2)
        rvDashboard.adapter = dashboardAdapter
        updateSections()
    }

    private fun updateSections() {
        // Every section is recomputed and redrawn, for example a section whose progress rose from
        // 40 to 60 gets completePercentage 60, a new status and a rebind of its grid cell.
        for ((index, section) in sections.withIndex()) {
            section.completePercentage = renterApplication.getSectionProgress(section.section)
            section.updateStatus()
            dashboardAdapter.notifyItemChanged(index)
        }
    }

    override fun onApplicationUpdated(application: Application) {
        renterApplication = application
        updateSections()
        // This runs after the grid refresh; if the host has been collected, get returns null and
        // the save notice is skipped.
        saveCallback.get()?.onApplicationSaved(renterApplication)
    }
}
