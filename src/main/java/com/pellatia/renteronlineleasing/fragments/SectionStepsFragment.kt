/*
 * Shows the steps of one leasing section one at a time in a child container and moves between
 * them. newInstance packs the listing, section and application into the arguments, and onCreate
 * reads them back out. onViewReady fills the header, wires the buttons and loads the step at
 * currentStep. Each load creates the step fragment from its class name, binds the shared
 * application to it, commits it, and then refreshes the progress, title, autosave text and step
 * indicator. Every navigation saves the current step's data and moves only if that step reports
 * itself valid.
 */
package com.pellatia.renteronlineleasing.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.AppCompatButton
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pellatia.renteronlineleasing.LeasingSection
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.renteronlineleasing.OnlineLeasingActivity
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.models.Application
import com.pellatia.shared.fragments.BaseFragment
import com.pellatia.shared.utils.KeyboardUtil
import com.pellatia.shared.utils.TimeUtils

class SectionStepsFragment : BaseFragment() {

    /**
     * Not set by newInstance, so the caller must assign it before the back button is pressed; that
     * button is its only user here.
     */
    lateinit var updateCallback: UpdateCallback
    lateinit var listing: ListingInfo
    lateinit var section: LeasingSection
    lateinit var application: Application
    /**
     * Assigned only in loadStepFragment. The arrows and goToStep read it, so they rely on
     * populateHeader having loaded a step first.
     */
    private lateinit var currentFragment: BaseOnlineLeasingFragment
    /**
     * Zero-based index into section.steps.
     */
    private var currentStep = 0

    /**
     * Each view is found on first access and then cached. If the fragment has no view yet, the
     * cast of null to a non-null type throws.
     */
    private val tvSectionName by lazy { view?.findViewById<View>(R.id.tv_section_name) as TextView }
    private val tvPercentage by lazy { view?.findViewById<View>(R.id.tv_percentage) as TextView }
    private val tvStepTitle by lazy { view?.findViewById<View>(R.id.tv_step_title) as TextView }
    private val ivBackArrow by lazy { view?.findViewById<View>(R.id.back_arrow) as ImageView }
    private val ivNextArrow by lazy { view?.findViewById<View>(R.id.next_arrow) as ImageView }
    private val tvStepIndicator by lazy { view?.findViewById<View>(R.id.step_indicator) as TextView }
    private val btnBack by lazy { view?.findViewById<View>(R.id.btn_back) as AppCompatButton }
    private val btnSave by lazy { view?.findViewById<View>(R.id.btn_save) as AppCompatButton }
    private val tvAutosaved by lazy { view?.findViewById<View>(R.id.tv_autosaved) as TextView }
    private val viewLoading by lazy { view?.findViewById<View>(R.id.loading_view) as View }
    private val stepHeader by lazy { view?.findViewById<View>(R.id.step_header) as View }
    private val stepsDivider by lazy { view?.findViewById<View>(R.id.steps_divider) as View }

    companion object {
        @JvmStatic
        val TAG = "SectionStepsFragment"

        @JvmStatic
        fun newInstance(listingInfo: ListingInfo, leasingSection: LeasingSection, renterApplication: Application): SectionStepsFragment {
            val fragment = SectionStepsFragment()
            val bundle = Bundle()
            // These keys must match the ones onCreate reads.
            bundle.putParcelable("ol_listing_info", listingInfo)
            bundle.putParcelable("leasing_section", leasingSection)
            bundle.putParcelable("renter_app", renterApplication)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was built without arguments, that is, not through newInstance.
        listing = arguments!!.getParcelable<Parcelable>("ol_listing_info") as ListingInfo
        section = arguments!!.getParcelable<Parcelable>("leasing_section") as LeasingSection
        application = arguments!!.getParcelable<Parcelable>("renter_app") as Application
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_section_steps
    }

    override fun onViewReady(view: View?) {
        populateHeader()
    }

    private fun populateHeader() {
        tvSectionName.text = section.section.sectionName
        tvPercentage.text = getString(R.string.online_leasing_complete_percentage, section.completePercentage)
        setupClickListeners()
        refreshCurrentStep()
    }

    private fun setupClickListeners() {
        // The back arrow wraps around. With 4 steps, pressing it on step 0 goes to step 3.
        ivBackArrow.setOnClickListener {
            KeyboardUtil.hideKeyboard(activity)
            currentFragment.saveData()

            if (currentFragment.isValid()) {
                if (currentStep > 0) {
                    currentStep--
                } else {
                    currentStep = section.steps.size - 1
                }
                refreshCurrentStep()
            }
        }

        // The next arrow also wraps. With 4 steps, pressing it on step 3 returns to step 0.
        ivNextArrow.setOnClickListener {
            KeyboardUtil.hideKeyboard(activity)
            currentFragment.saveData()

            if (currentFragment.isValid()) {
                if (currentStep < section.steps.size - 1) {
                    currentStep++
                } else {
                    currentStep = 0
                }
                refreshCurrentStep()
            }
        }

        // Passes the application to updateCallback only when the step is valid, then leaves the
        // screen.
        btnBack.setOnClickListener {
            currentFragment.saveData()
            if (currentFragment.isValid()) {
                updateCallback.onApplicationUpdated(application)
                requireActivity().onBackPressed()
            }
        }

        // Shows the loading overlay, then after 3000 ms asks the host to save and exit. The null
        // check skips the call if the fragment was detached during the wait. The cast assumes the
        // host is an OnlineLeasingActivity.
        btnSave.setOnClickListener {
            viewLoading.visibility = View.VISIBLE
            viewLoading.postDelayed(object : Runnable {
                override fun run() {
                    if (activity == null) return
                    (activity as OnlineLeasingActivity).saveAndExit()
                }
            }, 3000)
        }
    }

    /**
     * An out-of-range step is ignored. Setting forced skips validation. saveData still runs on the
     * old step, because currentFragment is replaced only inside loadStepFragment.
     */
    fun goToStep(step: Int, forced: Boolean = false) {
        KeyboardUtil.hideKeyboard(activity)
        if (step < 0 || step >= section.steps.size)
            return

        if (forced || currentFragment.isValid()) {
            currentStep = step
            currentFragment.saveData()
            loadStepFragment(currentStep)
        }
    }

    /**
     * Hides the overlay that the save button shows.
     */
    fun hideLoading() {
        viewLoading.visibility = View.GONE
    }

    private fun refreshCurrentStep() {
        loadStepFragment(currentStep)
    }

    /**
     * Throws if position is out of range, or if the named class lacks a no-argument constructor or
     * is not a BaseOnlineLeasingFragment.
     */
    private fun loadStepFragment(position: Int) {
        // Each step is stored as the class name of its fragment
        val className = section.steps[position]
        currentFragment = Class.forName(className).newInstance() as BaseOnlineLeasingFragment
        currentFragment.bindApplication(application)

        val transaction = childFragmentManager.beginTransaction()
        // Committed now, so the step is attached when its title is read below.
        transaction.replace(R.id.frag_container, currentFragment).commitNow()

        updateStepUi()
    }

    private fun updateStepUi() {
        refreshSectionProgress()
        tvStepTitle.text = currentFragment.getStepTitle()

        // Fills the string's two placeholders with the date part and the time part of
        // application.updatedDate, parsed with DATE_TIME_FORMAT_T.
        val formatValue = requireContext().getString(R.string.online_leasing_auto_save)
        val args = arrayOf(
            TimeUtils.getFormattedDateTime(application.updatedDate, TimeUtils.DATE_TIME_FORMAT_T, TimeUtils.AUTO_SAVE_DATE_FORMAT),
            TimeUtils.getFormattedDateTime(application.updatedDate, TimeUtils.DATE_TIME_FORMAT_T, TimeUtils.AUTO_SAVE_TIME_FORMAT))
        tvAutosaved.text = String.format(formatValue, *args)

        // The indicator is one-based. For example, currentStep 2 of 5 steps shows 3 and 5.
        tvStepIndicator.text = getString(R.string.online_leasing_steps_indicator, currentStep + 1, section.steps.size)
    }

    fun refreshSectionProgress() {
        // The percentage is recomputed from the application, and the status from it, before the
        // percentage is shown.
        section.completePercentage = application.getSectionProgress(section.section)
        section.updateStatus()

        val percent = getString(R.string.online_leasing_complete_percentage, section.completePercentage)
        tvPercentage.text = percent
    }

    /**
     * Only swaps the reference. A step that is already loaded keeps the application it was bound
     * to until the next load.
     */
    fun updateApplication(newModel: Application) {
        application = newModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the application when the user leaves through the back button.
     */
    interface UpdateCallback {
        fun onApplicationUpdated(application: Application)
    }
}
