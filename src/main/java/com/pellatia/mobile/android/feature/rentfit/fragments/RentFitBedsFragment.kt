/*
 * Lets the user pick a minimum bedroom count from four buttons and runs a search with it through
 * the hosting RentFitActivity. populateView rebuilds the button-to-selected map, restores any
 * earlier choice from the activity's search criteria, then wires the click listeners. Each
 * selection goes through updateAndExecuteSearch, which retitles, then recolors every button via
 * updateSelection, which ends by calling executeSearch to write the choice under filter key 1 and
 * search.
 */
package com.pellatia.mobile.android.feature.rentfit.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.rentfit.RentFitActivity
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.analytics.AnalyticsTracker

class RentFitBedsFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_rent_fit_beds
    }

    /**
     * These lookups need the fragment's view to exist whenever they are read; they are read from
     * populateView onward.
     */
    private val oneBedButton: TextView get() = view?.findViewById<View>(R.id.one_plus_btn) as TextView

    private val twoBedButton: TextView get() = view?.findViewById<View>(R.id.two_plus_btn) as TextView

    private val threeBedButton: TextView get() = view?.findViewById<View>(R.id.three_plus_btn) as TextView

    private val fourBedButton: TextView get() = view?.findViewById<View>(R.id.four_plus_btn) as TextView

    private val bedsOrMoreTitle: TextView get() = view?.findViewById<View>(R.id.listing_type_sub_title) as TextView

    /**
     * Insertion order sets the bed index: the one, two, three and four buttons sit at positions 0
     * to 3, and after updateSelection at most one value is true.
     */
    private val states: LinkedHashMap<TextView, Boolean> = linkedMapOf()

    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        // Must be filled before bind, which looks up buttons by their position in this map.
        states.clear()
        listOf(oneBedButton, twoBedButton, threeBedButton, fourBedButton).forEach { states[it] = false }
        bedsOrMoreTitle.text = getString(R.string.rent_fit_beds_count_sub_header_default)
        bind()
        oneBedButton.setOnClickListener {
            updateAndExecuteSearch(oneBedButton)
            trackEvent("1")
        }

        twoBedButton.setOnClickListener {
            updateAndExecuteSearch(twoBedButton)
            trackEvent("2")
        }

        threeBedButton.setOnClickListener {
            updateAndExecuteSearch(threeBedButton)
            trackEvent("3")
        }

        fourBedButton.setOnClickListener {
            updateAndExecuteSearch(fourBedButton)
            trackEvent("4")
        }
    }

    private fun bind() {
        val rentFitSearchCriteria =
            (activity as RentFitActivity).rentFitSearchCriteria
        // A stored 0 or 1 restores the one-bed button and 2 restores position 1, the two-bed
        // button; restoring also runs a search.
        val bedsPos = rentFitSearchCriteria?.getFiltersApplied(1)
        if (bedsPos != null) {
            val pos = if (bedsPos > 0) bedsPos - 1 else 0
            val bedButton = states.keys.toList()[pos]
            updateAndExecuteSearch(bedButton)
        }
    }

    private fun executeSearch() {
        val rentFitSearchCriteria = (activity as RentFitActivity).rentFitSearchCriteria
        // Position of the selected button; first() throws if no value is true.
        var index = states.keys.indexOf(states.filterValues { it }.keys.first())
        // Stores 0 for the one-bed button and otherwise position plus one, e.g. the three-bed
        // button at position 2 stores 3, which bind maps back to position 2.
        rentFitSearchCriteria?.update(1, if (index > 0) ++index else 0)
        rentFitSearchCriteria?.let { (activity as RentFitActivity).executeSearch(it) }
    }

    private fun trackEvent(beds: String) {
        AnalyticsTracker.trackParameterEvent(
            "RF_Beds",
            "set_beds",
            "bed",
            beds,
            context
        )
    }

    private fun updateAndExecuteSearch(view: TextView) {
        states[view] = true
        val bedsOrStudio = states.keys.indexOf(view)
        // Shows position plus one, so 1 through 4.
        bedsOrMoreTitle.text = getString(R.string.rent_fit_beds_count_sub_header, bedsOrStudio + 1)
        updateSelection(view)
    }

    private fun updateColor(
        textView: TextView,
        beds: Boolean
    ) {
        // A selected button gets the green background and white text, the others get no background
        // and the secondary text color; context!! requires the fragment to be attached.
        textView.background = if (beds) ContextCompat.getDrawable(
            context!!,
            R.drawable.button_green_avocado_bg
        ) else null
        textView.setTextColor(
            ContextCompat.getColor(
                context!!,
                if (beds) R.color.white else R.color.text_secondary_color
            )
        )
    }

    /**
     * Update the backgrounds of the buttons
     */
    private fun updateSelection(textView: TextView) {
        // Clears every entry except the chosen one and paints each button from its updated value
        // before the search runs.
        for (entry in states) {
            if (textView != entry.key) {
                states[entry.key] = false
            }
            updateColor(entry.key, entry.value)
        }
        executeSearch()
    }
}
