/*
 * Lets the user toggle four rental listing types and turns the choice into a bit mask for the
 * activity's search criteria. On view setup, the saved mask is read back from the criteria and
 * split into single bits. Each matching row is toggled on without searching, and then one search
 * runs. Each later tap flips that row in the shared states map and rebuilds the mask from all
 * selected rows. It then writes the mask to the criteria, asks the activity to search, restyles
 * the row, refreshes the selected-count subtitle and sends an analytics event.
 */
package com.pellatia.mobile.android.feature.rentfit.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.rentfit.RentFitActivity
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.analytics.AnalyticsTracker

class RentFitTypeOfPlaceFragment : BaseFragment() {
    /**
     * Reset to zero on every executeSearch call, so it only holds the mask of the latest search.
     */
    private var rentType = 0

    /**
     * Resolved on first access, which happens in setupListeners after the view exists; on a null
     * view the cast would throw.
     */
    private val btnApartment: ConstraintLayout by lazy { view?.findViewById<View>(R.id.cl_first) as ConstraintLayout }
    private val btnHouse: ConstraintLayout by lazy { view?.findViewById<View>(R.id.cl_second) as ConstraintLayout }
    private val btnCondo: ConstraintLayout by lazy { view?.findViewById<View>(R.id.cl_third) as ConstraintLayout }
    private val btnTownHouse: ConstraintLayout by lazy { view?.findViewById<View>(R.id.cl_forth) as ConstraintLayout }
    private val listingTypeTitle: TextView by lazy {
        view?.findViewById<View>(R.id.listing_type_sub_title) as TextView
    }

    /**
     * Selection flag per row. Insertion order fixes the order of names in the tracking label, and
     * every Rows value is a key, so the lookups by row here are never null.
     */
    private val states: LinkedHashMap<Rows, Boolean> by lazy {
        linkedMapOf(
            Rows.Apartments to false,
            Rows.Houses to false,
            Rows.Condos to false,
            Rows.TownHomes to false
        )
    }

    override fun getLayoutId() = R.layout.fragment_rent_fit_type_of_place

    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        bind()
        setupListeners()
    }

    private fun bind() {
        setIconsAndText()

        // Turns each stored type on without a per-row search; the single search afterwards writes
        // the same mask back to the criteria.
        getSelectedRows().forEach {
            val row = Rows.fromType(it)!!
            updateAndExecuteSearch(row)
        }
        executeSearch()
    }

    private fun executeSearch() {
        rentType = 0
        val criteria = (activity as RentFitActivity).rentFitSearchCriteria
        val selected =  states.filter { state -> state.value }
        selected.forEach {
            // Each type is a distinct bit, so XOR acts like OR here: Apartments and Condos give 1
            // xor 4 = 5.
            rentType = rentType xor it.key.type
        }
        // 2 is the listing type filter key
        criteria?.update(2, rentType)
        // With null criteria nothing is written and no search runs.
        criteria?.run {
            (activity as RentFitActivity).executeSearch(this)
        }
    }

    private fun getAllRows() = arrayListOf(Rows.Apartments.type, Rows.Houses.type, Rows.Condos.type, Rows.TownHomes.type)

    /**
     * Splits the stored mask into single types by subtracting from the largest bit down. For
     * example, 21 yields 16 (leaving 5), then 4 (leaving 1), then 1, giving [16, 4, 1]; a null
     * mask gives an empty list.
     */
    private fun getSelectedRows(): ArrayList<Int> {
        val criteria = (activity as RentFitActivity).rentFitSearchCriteria
        var index = criteria?.getFiltersApplied(2)
        val list = arrayListOf<Int>()

        if (index != null) {
            if (index >= kListingTypeIdTownHouse) {
                index -= kListingTypeIdTownHouse
                list += kListingTypeIdTownHouse
            }
            if (index >= kListingTypeIdCondo) {
                index -= kListingTypeIdCondo
                list += kListingTypeIdCondo
            }
            if (index >= kListingTypeIdSFH) {
                index -= kListingTypeIdSFH
                list += kListingTypeIdSFH
            }
            if (index >= kListingTypeIdApartment) {
                list += kListingTypeIdApartment
            }
        }
        return list
    }

    /**
     * Joins selected names with commas in map order and drops the trailing comma, so Houses plus
     * TownHomes give "house,townhome" and no selection gives an empty string.
     */
    private fun getTrackingLabel(): String {
        val selected = states.filter { state -> state.value }
        var label = ""
        selected.forEach {
            val label2 = when (it.key) {
                Rows.Apartments -> "apartment,"
                Rows.Houses -> "house,"
                Rows.TownHomes -> "townhome,"
                Rows.Condos -> "condo,"
            }
            label += label2
        }
        return label.dropLast(1)
    }

    /**
     * Expects each row layout to hold an ImageView as child 0 and a TextView as child 1; every row
     * starts with its unselected icon.
     */
    private fun setIconsAndText() = getAllRows().forEach {
        val row = Rows.fromType(it)!!
        val layout = view?.findViewById<View>(row.layoutId) as ConstraintLayout
        layout.getChildAt(0).apply { this as ImageView
            this.setImageDrawable(ContextCompat.getDrawable(requireContext(), row.unselectedDrawable))
        }
        layout.getChildAt(1).apply { this as TextView
            this.text = getString(row.string)
        }
    }

    /**
     * Each tap searches before tracking, so the event label reflects the state after the toggle.
     */
    private fun setupListeners() {
        btnApartment.setOnClickListener {
            updateAndExecuteSearch(Rows.Apartments, true)
            trackEvent()
        }

        btnHouse.setOnClickListener {
            updateAndExecuteSearch(Rows.Houses, true)
            trackEvent()
        }

        btnCondo.setOnClickListener {
            updateAndExecuteSearch(Rows.Condos, true)
            trackEvent()
        }

        btnTownHouse.setOnClickListener {
            updateAndExecuteSearch(Rows.TownHomes, true)
            trackEvent()
        }
    }

    private fun trackEvent() {
        AnalyticsTracker.trackParameterEvent(
            "RF_Rental_Type", "set_rental",
            "rental", getTrackingLabel(), context
        )
    }

    /**
     * Flips the row's flag; the default false, used by bind, skips the search so restored rows are
     * applied quietly before one combined search.
     */
    private fun updateAndExecuteSearch(row: Rows, executeSearch: Boolean = false) {
        states[row] = !states[row]!!
        if (executeSearch) {
            executeSearch()
        }
        updateColor(row)
        val selected = states.filter { state -> state.value }
        // Shows the selected count against the total of four rows, e.g. 2 of 4.
        listingTypeTitle.text = getString(
            R.string.rent_fit_listing_type_selected_count, selected.size,
            states.size
        )
    }

    /**
     * Selected rows get the green background, selected icon and white text; unselected rows lose
     * the background and use the secondary text color.
     */
    private fun updateColor(row: Rows) {
        val isSelected = states[row] ?: false
        val icon = if (isSelected) { row.selectedDrawable } else { row.unselectedDrawable }
        (view?.findViewById<View>(row.layoutId) as ConstraintLayout).apply {
            background = if (isSelected) {
                ContextCompat.getDrawable(requireContext(), R.drawable.button_green_avocado_bg)
            } else {
                null
            }
            getChildAt(0).apply { this as ImageView
                this.setImageDrawable(ContextCompat.getDrawable(requireContext(), icon))
            }
            getChildAt(1).apply { this as TextView
                val colorRes = if (isSelected) { R.color.white } else { R.color.text_secondary_color }
                this.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
            }
        }
    }

    private enum class Rows(
        val type: Int,
        @StringRes val string: Int,
        @DrawableRes val selectedDrawable: Int,
        @DrawableRes val unselectedDrawable: Int,
        @IdRes val layoutId: Int
    ) {
        Apartments(1, R.string.rent_fit_place_type_apartment, R.drawable.ic_apartment_selected, R.drawable.ic_rentfit_apartment, R.id.cl_first),
        Houses(2, R.string.rent_fit_place_type_house, R.drawable.ic_house_selected, R.drawable.ic_house, R.id.cl_second),
        Condos(4, R.string.rent_fit_place_type_condo, R.drawable.ic_condo_selected, R.drawable.ic_condo, R.id.cl_third),
        TownHomes(16, R.string.rent_fit_place_type_townhome, R.drawable.ic_townhome_selected, R.drawable.ic_townhome, R.id.cl_forth);

        companion object {
            /**
             * Builds a lookup map on each call and returns null for any value that is not one of
             * the four types, which the callers' !! would turn into an exception.
             */
            fun fromType(type: Int) = values().associateBy { it.type }[type]
        }
    }

    companion object {
        /**
         * Same values as the Rows types, used when decoding the stored mask.
         */
        private const val kListingTypeIdApartment = 1
        private const val kListingTypeIdSFH = 2
        private const val kListingTypeIdCondo = 4
        private const val kListingTypeIdTownHouse = 16
    }
}
