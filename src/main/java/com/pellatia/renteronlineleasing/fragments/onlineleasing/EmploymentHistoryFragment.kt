/*
 * Runs the employment-history step of the leasing flow. A yes/no radio group switches between two
 * content panels and reports completion to the steps callback. A spinner is filled from a string
 * array, and a TabsController manages two EmploymentFragment screens in the child fragment
 * manager. onViewReady must run before isComplete is asked about a yes answer, because that branch
 * reads the lateinit tabsController that setupTabs assigns.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing

import android.view.View
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.Spinner
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs.EmploymentFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs.TabsController

class EmploymentHistoryFragment: BaseOnlineLeasingFragment() {

    override fun getLayoutResource(): Int = R.layout.fragment_employment_history

    override fun getSubtitleRes(): Int = R.string.online_leasing_employment_title

    /**
     * These lookups cast the result of view?.findViewById, so reading them before the view exists
     * throws. Each is looked up again on every read, so it always targets the current view.
     */
    private val radioAnswer: RadioGroup get() = view?.findViewById<View>(R.id.rg_yesno) as RadioGroup
    private val yesView: View get() = view?.findViewById<View>(R.id.yes_view) as View
    private val noView: View get() = view?.findViewById<View>(R.id.no_view) as View
    private val spinnerEmployment: Spinner get() = view?.findViewById<View>(R.id.spinner_employment) as Spinner
    /**
     * Assigned only in setupTabs; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tabsController: TabsController<EmploymentFragment>

    override fun onViewReady(view: View) {
        setupSpinnerAdapter()
        setupRadioListener()

        setupTabs(view)
    }

    private fun setupTabs(view: View) {
        // Builds the controller over the root view with two screens hosted by
        // childFragmentManager, and passes wasRestored through unchanged.
        tabsController = TabsController(
            rootView = view,
            fragmentManager = childFragmentManager,
            screensCount = 2,
            containerFragmentClass = EmploymentFragment::class.java,
            wasRestored = wasRestored
        )
    }

    /**
     * Marks the step complete as soon as either radio button is checked (an id other than -1).
     * Unlike isComplete, it does not ask the tabs.
     */
    fun notifyStatusChanged() {
        val leasingMaster = stepsCallback?.get()

        if (radioAnswer.checkedRadioButtonId == -1) {
            leasingMaster?.setIncomplete()
        } else {
            leasingMaster?.setComplete()
        }
    }

    override fun isComplete(): Boolean {
        // For example, a checked rb_no is complete at once, while rb_yes is complete only when
        // tabsController says so. No selection or an unknown id is incomplete.
        return when (radioAnswer.checkedRadioButtonId) {
            -1 -> false
            R.id.rb_no -> true
            R.id.rb_yes -> tabsController.isComplete()
            else -> false
        }
    }

    private fun setupSpinnerAdapter() {
        // requireContext throws if the fragment is not attached.
        val items = requireContext()
            .resources
            .getStringArray(R.array.employment_array)

        val adapter = ArrayAdapter(
            /* context = */ context,
            /* resource = */ R.layout.custom_spinner_item,
            /* objects = */ items
        )

        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
        spinnerEmployment.adapter = adapter
    }

    private fun setupRadioListener() {
        radioAnswer.setOnCheckedChangeListener { _, checkedId ->
            notifyStatusChanged()
            // Any id other than rb_yes, including -1 after the group is cleared, shows the no
            // panel.
            if (checkedId == R.id.rb_yes) {
                noView.visibility = View.GONE
                yesView.visibility = View.VISIBLE
            } else {
                yesView.visibility = View.GONE
                noView.visibility = View.VISIBLE
            }
        }
    }
}
