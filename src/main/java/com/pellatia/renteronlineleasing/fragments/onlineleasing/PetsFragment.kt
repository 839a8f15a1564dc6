/*
 * Runs the pets step of the online leasing flow. It shows either an allow or a not-allow section
 * based on the parent's listing type, asks a yes/no question, and uses the answer to show or hide
 * the next button and to decide validity. When the answer is yes, a set of PetFragment tabs held
 * by a TabsController must also be valid. onViewReady wires the radio listener, builds the tabs
 * and only then sets petsAllowed, so isValid depends on onViewReady having run.
 */
package com.pellatia.renteronlineleasing.fragments.onlineleasing

import android.view.View
import android.widget.RadioGroup
import com.pellatia.renteronlineleasing.R
import com.pellatia.renteronlineleasing.fragments.BaseOnlineLeasingFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs.PetFragment
import com.pellatia.renteronlineleasing.fragments.onlineleasing.tabs.TabsController

class PetsFragment : BaseOnlineLeasingFragment() {

    /**
     * These lookups must run while the view exists. A null view makes the cast throw, and
     * each access reads from the current view.
     */
    private val viewNotAllow: View
        get() = view?.findViewById<View>(R.id.not_allow_view) as View
    private val viewAllow: View
        get() = view?.findViewById<View>(R.id.allow_view) as View
    private val radioAnswer: RadioGroup
        get() = view?.findViewById<View>(R.id.rg_yesno) as RadioGroup

    private lateinit var tabsController: TabsController<PetFragment>
    /**
     * Starts true and is recomputed only by updateSectionVisibility; until that runs, the fragment
     * behaves as if the question applies.
     */
    private var petsAllowed: Boolean = true
    private val mainView: View
        get() = view?.findViewById<View>(R.id.view) as View

    override fun getLayoutResource(): Int {
        return R.layout.fragment_pets
    }

    override fun onViewReady(view: View) {
        setupRadioListener()
        setupTabs(view)
        updateSectionVisibility()
    }

    override fun getSubtitleRes(): Int = R.string.online_leasing_pets_title

    /**
     * Shows the next button when pets are not allowed or an answer is chosen, hides it otherwise
     */
    fun updateParentState() {
        if (!petsAllowed) {
            stepsCallback?.get()?.showNextButton()
        } else if (radioAnswer.checkedRadioButtonId != -1) {
            stepsCallback?.get()?.showNextButton()
        } else {
            stepsCallback?.get()?.hideNextButton()
        }

    }

    private fun setupTabs(rootView: View) {
        tabsController = TabsController(rootView, childFragmentManager, 4, PetFragment::class.java, wasRestored)
    }

    private fun setupRadioListener() {
        // Each change refreshes the next button first, then shows the tab area only for yes;
        // choosing no hides it again.
        radioAnswer.setOnCheckedChangeListener { _, i ->
            updateParentState()

            if (i == R.id.rb_yes) {
                mainView.visibility = View.VISIBLE
            } else {
                mainView.visibility = View.GONE
            }
        }
    }

    private fun updateSectionVisibility() {
        // Any listing type other than 2 counts as allowed; the cast throws if the parent is not a
        // LeasingMasterFragment.
        petsAllowed = (parentFragment as LeasingMasterFragment).listing.listingType != 2

        if (petsAllowed) {
            viewAllow.visibility = View.VISIBLE
            viewNotAllow.visibility = View.GONE
        } else {
            viewAllow.visibility = View.GONE
            viewNotAllow.visibility = View.VISIBLE
        }
    }

    override fun isValid(): Boolean {
        // Trace: not allowed gives true whatever the radio holds, no gives true, yes defers to the
        // tabs, and nothing checked gives false.
        return if (!petsAllowed) {
            return true
        } else if (radioAnswer.checkedRadioButtonId == R.id.rb_no) {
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
