/*
 * Runs the vehicles step: a yes/no question decides whether a set of VehicleFragment tabs is shown
 * and checked. Unlike the pets step, there is no listing-based section, so the question always
 * applies. The radio listener keeps the next button and the tab area in step with the answer.
 * isValid reads the same radio group, so both need a live view.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing

import android.view.View
import android.widget.RadioGroup
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs.TabsController
import com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs.VehicleFragment

class VehiclesFragment : BaseOnlineLeasingFragment() {

    private val radioAnswer: RadioGroup
        get() = view?.findViewById<View>(R.id.rg_yesno) as RadioGroup
    private lateinit var tabsController: TabsController<VehicleFragment>


    override fun getLayoutResource(): Int {
        return R.layout.fragment_vehicles
    }

    override fun getSubtitleRes(): Int = R.string.online_leasing_vehicles_title

    private val mainView: View
        get() = view?.findViewById<View>(R.id.view) as View

    override fun onViewReady(view: View) {
        setupRadioListener()
        setupTabs(view)
    }

    private fun setupTabs(rootView: View) {
        tabsController = TabsController(rootView, childFragmentManager, 4, VehicleFragment::class.java, wasRestored)

    }

    /**
     * Shows the next button once an answer is chosen, hides it otherwise
     */
    fun updateParentState() {
        // -1 means no button in the group is checked; any answer, yes or no, shows the next
        // button.
        if (radioAnswer.checkedRadioButtonId == -1) {
            stepsCallback?.get()?.hideNextButton()
        } else {
            stepsCallback?.get()?.showNextButton()
        }
    }

    private fun setupRadioListener() {
        // The next-button state updates before visibility, and only rb_yes reveals the tab area.
        radioAnswer.setOnCheckedChangeListener { _, i ->
            updateParentState()

            if (i == R.id.rb_yes) {
                mainView.visibility = View.VISIBLE
            } else {
                mainView.visibility = View.GONE
            }
        }
    }

    override fun isValid(): Boolean {
        // No is valid on its own, yes defers to tabsController.isValid, and no answer at all is
        // invalid.
        return if (radioAnswer.checkedRadioButtonId == R.id.rb_no) {
            true
        } else if (radioAnswer.checkedRadioButtonId == R.id.rb_yes) {
            tabsController.isValid()
        } else {
            false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
