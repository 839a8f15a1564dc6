/*
 * Hosts a multi-step online leasing flow in a ViewPager, under a header that shows the listing's
 * address and a completion percentage. The listing comes in through DataStore: newInstance stores
 * it and onCreate reads it back, so newInstance must run before the fragment is created. When each
 * child step fragment is attached, it gets a weak reference to this fragment as its steps
 * callback, which lets steps call the show/hide and navigation methods. Selecting a page refreshes
 * the progress and picks a button layout by step type, and goNext moves forward only when the
 * current step reports itself valid.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.renteronlineleasing.OnlineLeasingActivity
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment
import com.pellatia.shared.DataStore
import com.pellatia.shared.fragments.BaseFragment
import com.pellatia.shared.utils.KeyboardUtil
import java.lang.ref.WeakReference

class LeasingMasterFragment : BaseFragment(), LeasingMasterView {
    override fun getLayoutResource(): Int = R.layout.fragment_leasing_master

    override fun onViewReady(view: View) {
        setupViews()
    }

    lateinit var listing: ListingInfo
    /**
     * These lookups are getters, so every access calls findViewById on requireView() and throws if
     * the view does not exist yet or has been destroyed.
     */
    private val tvListingName get() = findViewById<TextView>(R.id.tv_listing_name)
    private val tvProgress get() = findViewById<TextView>(R.id.tv_percentage)
    private val pbProgress get() = findViewById<ProgressBar>(R.id.pb_complete)
    private val viewGetStarted get() = findViewById<View>(R.id.get_started_view)
    private val viewPrevNext get() = findViewById<View>(R.id.prevnext_view)
    private val btnGetStarted get() = findViewById<Button>(R.id.btn_get_started)
    private val btnPrev get() = findViewById<Button>(R.id.btn_prev)
    private val btnNext get() = findViewById<Button>(R.id.btn_next)
    private val btnSave get() = findViewById<Button>(R.id.btn_save)
    private lateinit var stepsAdapter: StepsAdapter
    private val vpSteps get() = findViewById<ViewPager>(R.id.vp_steps)
    /**
     * Its size bounds forward navigation in goNext, and the same titles feed the adapter.
     */
    private val stepTitles = StepTitles.titles()

    companion object {
        private val TAG = LeasingMasterFragment::class.java.simpleName
        fun getTag() = TAG

        fun newInstance(info: ListingInfo): LeasingMasterFragment {
            // The listing is handed over through the shared store and read back in onCreate
            DataStore.put("ol_listing_info", info)
            return LeasingMasterFragment()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails unless a ListingInfo was stored under this key, which newInstance does.
        listing = DataStore.get("ol_listing_info") as ListingInfo
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        (childFragment as BaseOnlineLeasingFragment).stepsCallback = WeakReference(this)
    }

    private fun setupViews() {
        val address = listing.listing.address
        // Address parts are nullable, and a null part is formatted into the title as the text
        // "null".
        tvListingName.text = getString(R.string.online_leasing_template_title, address?.streetAddress, address?.city,
            address?.state, address?.postalCode)
        stepsAdapter = StepsAdapter(childFragmentManager, stepTitles)
        vpSteps.adapter = stepsAdapter
        setupListeners()
        // This first call fills in the progress for the starting page, since only later page
        // changes reach onStepSelected.
        updateProgress()
    }

    private fun setupListeners() {
        btnGetStarted.setOnClickListener { goNext() }
        btnNext.setOnClickListener { goNext() }
        btnPrev.setOnClickListener { goPrevious() }
        btnSave.setOnClickListener { (activity as OnlineLeasingActivity).showSaveConfirmation() }
        vpSteps.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }

            override fun onPageSelected(position: Int) {
                onStepSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) { }
        })
    }

    fun onStepSelected(position: Int) {
        updateProgress()
        // This gets the step fragment at this position through the adapter, so its concrete type
        // can choose which controls are shown.
        val currentFragment = stepsAdapter.instantiateItem(vpSteps, position) as BaseOnlineLeasingFragment
        // This when has no else branch, so a step of any other type leaves the buttons as they
        // were; the Vehicles, Pets, EmploymentHistory and Income branches show Prev but never
        // touch Next here.
        when {
            currentFragment is TermsPolicyFragment -> showGetStarted()
            currentFragment is VehiclesFragment -> {
                currentFragment.updateParentState()
                showPrevNext()
                showPrevButton()
            }
            currentFragment is PetsFragment -> {
                currentFragment.updateParentState()
                showPrevNext()
                showPrevButton()
            }
            currentFragment is EmploymentHistoryFragment -> {
                currentFragment.notifyStatusChanged()
                showPrevNext()
                showPrevButton()
            }
            currentFragment is BasicInfoFragment -> {
                showPrevNext()
                hidePrevButton()
                showNextButton()
            }
            currentFragment is BankInfoFragment
                    || currentFragment is EmergencyContactFragment
                    || currentFragment is LeaseTermsFragment
                    || currentFragment is AddressHistoryFragments
                    || currentFragment is ReferenceFragment -> {
                showPrevNext()
                showPrevButton()
                showNextButton()
            }
            currentFragment is IncomeFragment -> {
                currentFragment.notifyStatusChanged()
                showPrevNext()
                showPrevButton()
            }
        }
        // Runs for every step type, so the toolbar subtitle always follows the selected page.
        setToolbarTitleRes(currentFragment.getSubtitleRes())
    }

    override fun showGetStarted() {
        viewPrevNext.visibility = View.GONE
        viewGetStarted.visibility = View.VISIBLE
    }

    override fun showPrevNext() {
        viewGetStarted.visibility = View.GONE
        viewPrevNext.visibility = View.VISIBLE
    }

    override fun showNextButton() {
        btnNext.visibility = View.VISIBLE
    }

    override fun hideNextButton() {
        btnNext.visibility = View.GONE
    }

    override fun showPrevButton() {
        btnPrev.visibility = View.VISIBLE
    }

    override fun hidePrevButton() {
        btnPrev.visibility = View.GONE
    }

    override fun goNext() {
        KeyboardUtil.hideKeyboard(activity)
        //if current fragment is not valid, then don't progress
        val currentFragment = stepsAdapter.instantiateItem(vpSteps, vpSteps.currentItem) as BaseOnlineLeasingFragment
        if (currentFragment.isValid() && vpSteps.currentItem < stepTitles.size) {
            vpSteps.currentItem = vpSteps.currentItem + 1
        }
    }

    override fun goPrevious() {
        // Stops at the first page; there is no earlier step to go back to.
        if (vpSteps.currentItem > 0) {
            vpSteps.currentItem = vpSteps.currentItem - 1
        }
    }

    override fun setNextEnabled(enabled: Boolean) {
        // Only the Get Started button is affected; the Next button's enabled state is not changed
        // here.
        btnGetStarted.isEnabled = enabled
    }

    private fun updateProgress() {
        // Integer division floors the value. For example, page 3 of 10 steps gives 30, and the
        // last page, 9 of 10, gives 90, so the value never reaches 100 from page position alone.
        val percentage = vpSteps.currentItem * 100 / stepsAdapter.count
        tvProgress.text = getString(R.string.online_leasing_complete_percentage, percentage)
        // The first page computes 0, which is shown as text, while the bar is set to 1 so it still
        // shows a sliver.
        pbProgress.progress = if (percentage == 0) 1 else percentage
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The return type is inferred from the caller's declared type, and this throws when no view is
     * attached.
     */
    private fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)
}
