/*
 * Shows four amenity rows that the user can toggle, and turns the chosen rows into search filters
 * for the hosting RentFitActivity. Selection is kept only in the states map. Each click flips one
 * entry and rebuilds the amenities and pet-policy values from all selected rows. It then writes
 * them into the activity's search criteria and starts a search, before restyling the row, updating
 * the title count and sending an analytics event. On populateView the listeners are attached, and
 * bind() restores selections from the existing criteria before running one search.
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
import com.pellatia.mobile.android.models.search.criteria.AmenityType
import com.pellatia.mobile.android.models.search.criteria.PetFriendlyPolicies
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.analytics.AnalyticsTracker

internal class RentFitAmenitiesFragment : BaseFragment() {

    /**
     * executeSearch rebuilds both values from zero on every call, so they only hold the most
     * recently computed filter values.
     */
    private var amenities: Int = 0
    private var petPolicy: Int = 0

    /**
     * Resolved from the fragment's view on first use, which happens in setupListeners during
     * populateView; the cast throws if the view does not exist yet.
     */
    private val btnPet: ConstraintLayout by lazy {
        view?.findViewById<View>(R.id.cl_first) as ConstraintLayout
    }
    private val btnDishwasher: ConstraintLayout by lazy {
        view?.findViewById<View>(R.id.cl_second) as ConstraintLayout
    }
    private val btnAC: ConstraintLayout by lazy {
        view?.findViewById<View>(R.id.cl_third) as ConstraintLayout
    }
    private val btnWasherDryer: ConstraintLayout by lazy {
        view?.findViewById<View>(R.id.cl_forth) as ConstraintLayout
    }
    private val amenitiesTitle: TextView by lazy {
        view?.findViewById<View>(R.id.amenities_sub_title) as TextView
    }

    override fun getLayoutId(): Int = R.layout.fragment_rent_fit_amenities

    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        setupListeners()
        bind()
    }

    /**
     * Insertion order sets the order in which executeSearch and getTrackingLabel visit rows. Every
     * row is present from the start, which the non-null assertion in updateAndExecuteSearch
     * depends on.
     */
    private val states: LinkedHashMap<Rows, Boolean> by lazy {
        linkedMapOf(
            Rows.PetFriendly to false,
            Rows.Dishwasher to false,
            Rows.Parking to false,
            Rows.WasherDryer to false
        )
    }

    /**
     * Recomputes both filters from the whole states map instead of applying one change, so
     * repeated calls with the same selection give the same values.
     */
    private fun executeSearch() {
        amenities = 0
        petPolicy = 0

        val criteria = (activity as RentFitActivity).rentFitSearchCriteria
        // Each selected row is folded in once. For example, with Dishwasher and WasherDryer on and
        // PetFriendly off, amenities becomes Dishwasher.type xor WasherDryer.type and petPolicy
        // stays 0.
        states.filter { it.value }.forEach { entry ->
            when (entry.key) {
                Rows.PetFriendly -> petPolicy = petPolicy.xor(entry.key.type)
                else -> amenities = amenities.xor(entry.key.type)
            }
        }

        // 3: amenities filter, 4: pet policy filter
        criteria?.update(3, amenities)
        criteria?.update(4, petPolicy)

        // If the activity has no criteria, neither filter is written and no search starts.
        criteria?.let {
            (activity as RentFitActivity).executeSearch(it)
        }
    }

    /**
     * Each row carries its filter value, its label, its icons for both states and the id of its
     * layout. The PetFriendly value goes to the pet-policy filter and all the others go to the
     * amenities filter.
     */
    private enum class Rows(
        internal val type: Int,
        @StringRes internal val string: Int,
        @DrawableRes internal val selectedDrawable: Int,
        @DrawableRes internal val unselectedDrawable: Int,
        @IdRes internal val layoutId: Int
    ) {
        /**
         * Selecting this row sets the pet-policy filter to the Cat and Dog values added together.
         */
        PetFriendly(
            PetFriendlyPolicies.Cat.value + PetFriendlyPolicies.Dog.value,
            R.string.rent_fit_amenities_pet_friendly,
            R.drawable.ic_pet_friendly_selected,
            R.drawable.ic_pet_friendly,
            R.id.cl_first
        ),
        Dishwasher(
            AmenityType.Dishwasher.value.toInt(),
            R.string.rent_fit_amenities_dishwasher,
            R.drawable.ic_dishwasher_selected,
            R.drawable.ic_dishwasher,
            R.id.cl_second
        ),
        /**
         * One row covers both parking kinds, so its value is the sum of the two AmenityType
         * values.
         */
        Parking(
            AmenityType.Parking.value.plus(AmenityType.GarageParking.value).toInt(),
            R.string.rent_fit_amenities_parking,
            R.drawable.ic_parking_selected,
            R.drawable.ic_parking,
            R.id.cl_third
        ),
        WasherDryer(
            AmenityType.WasherDryer.value.toInt(),
            R.string.rent_fit_amenities_washer_dryer,
            R.drawable.ic_washer_selected,
            R.drawable.ic_washer,
            R.id.cl_forth
        );

        companion object {
            /**
             * Builds a type-to-row map on every call and returns null for a type that no row has.
             * Callers assert non-null, so only types taken from Rows may be passed in.
             */
            fun fromType(type: Int) = values().associateBy(Rows::type)[type]
        }
    }

    /**
     * Row types already selected in the amenities filter of the current search criteria
     */
    private fun getSelectedRows(): List<Int> {
        val list = mutableListOf<Int>()
        var selectedAmenities =
            (activity as RentFitActivity).rentFitSearchCriteria?.getFiltersApplied(3)

        // Decodes the stored amenities value by checking Parking, Dishwasher and WasherDryer in
        // that fixed order, subtracting each value whenever the remainder is at least that value.
        // PetFriendly is not read here because it lives in the pet-policy filter. A null criteria
        // or filter gives an empty list.
        selectedAmenities?.let {
            var amenitiesRemaining = it

            if (amenitiesRemaining >= Rows.Parking.type) {
                amenitiesRemaining -= Rows.Parking.type
                list.add(Rows.Parking.type)
            }

            if (amenitiesRemaining >= AmenityType.Dishwasher.value) {
                amenitiesRemaining -= AmenityType.Dishwasher.value.toInt()
                list.add(AmenityType.Dishwasher.value.toInt())
            }

            if (amenitiesRemaining >= AmenityType.WasherDryer.value) {
                amenitiesRemaining -= AmenityType.WasherDryer.value.toInt()
                list.add(AmenityType.WasherDryer.value.toInt())
            }
        }

        return list
    }

    /**
     * Get all rows types values
     */
    private fun getAllRows(): List<Int> {
        // Lists the same four types in the same order as the states map; setIconsAndText resolves
        // each one back to its row.
        val list = mutableListOf<Int>()
        list.add(Rows.PetFriendly.type)
        list.add(Rows.Dishwasher.type)
        list.add(Rows.Parking.type)
        list.add(Rows.WasherDryer.type)
        return list
    }

    /**
     * Loop for all rows and set default text and icon
     */
    private fun setIconsAndText() {
        // Resets every row to its unselected icon and its label text, but leaves background and
        // text color alone; only updateColor sets those.
        getAllRows().forEach { type ->
            val row = Rows.fromType(type)!!
            val layout = view?.findViewById<View>(row.layoutId) as ConstraintLayout
            // Assumes each row layout has the icon as child 0 and the label as child 1;
            // updateColor relies on the same order.
            val defaultImage = layout.getChildAt(0) as ImageView
            defaultImage.setImageDrawable(
                ContextCompat.getDrawable(context!!, row.unselectedDrawable)
            )
            val text = layout.getChildAt(1) as TextView
            text.text = getString(row.string)
        }
    }

    private fun setupListeners() {
        btnPet.setOnClickListener {
            updateAndExecuteSearch(Rows.PetFriendly, true)
            trackAmentiesClickEvent()
        }

        btnDishwasher.setOnClickListener {
            updateAndExecuteSearch(Rows.Dishwasher, true)
            trackAmentiesClickEvent()
        }

        btnAC.setOnClickListener {
            updateAndExecuteSearch(Rows.Parking, true)
            trackAmentiesClickEvent()
        }

        btnWasherDryer.setOnClickListener {
            updateAndExecuteSearch(Rows.WasherDryer, true)
            trackAmentiesClickEvent()
        }
    }

    /**
     * Listeners call this after updateAndExecuteSearch, so the label lists the selections with the
     * click already applied.
     */
    private fun trackAmentiesClickEvent() = AnalyticsTracker.trackParameterEvent(
        "RF_Amenities",
        "set_amenities",
        "amenities",
        getTrackingLabel(),
        context
    )

    /**
     * The Parking row is reported with the label "ac".
     */
    private fun getTrackingLabel(): String {
        var labelString = ""
        val filterStates = states.filter { entity -> entity.value }
        filterStates.forEach { (rows: Rows, _) ->
            labelString += when (rows) {
                Rows.PetFriendly -> "pet_friendly,"
                Rows.Dishwasher -> "dishwasher,"
                Rows.Parking -> "ac,"
                Rows.WasherDryer -> "washer_or_dryer,"
            }
        }
        // Removes the trailing comma; when nothing is selected the label is an empty string.
        return labelString.dropLast(1)
    }

    /**
     * executeSearch defaults to false so that bind can restore rows without firing one search per
     * row; the click listeners pass true.
     */
    private fun updateAndExecuteSearch(row: Rows, executeSearch: Boolean = false) {
        // Flips the state rather than setting it, so on a fresh fragment where every state is
        // false this marks the row selected.
        states[row] = !states[row]!!
        if (executeSearch) {
            executeSearch()
        }

        // After restyling the toggled row, the title is filled with the number of selected rows
        // and the total of four. For example, with Dishwasher and Parking on it gets 2 and 4.
        updateColor(row)

        //Update Amenities title label
        amenitiesTitle.text = getString(
            R.string.rent_fit_listing_type_selected_count,
            states.filter { element -> element.value }.size,
            states.size
        )
    }

    /**
     * A missing state is treated as unselected.
     */
    private fun updateColor(row: Rows) {
        val selected = states[row] ?: false
        val drawable = if (selected) row.selectedDrawable else row.unselectedDrawable
        val layout = view?.findViewById<View>(row.layoutId) as ConstraintLayout

        // Selected rows get the green background, while unselected rows have their background
        // removed entirely.
        layout.background = if (selected) {
            ContextCompat.getDrawable(context!!, R.drawable.button_green_avocado_bg)
        } else {
            null
        }

        val image = layout.getChildAt(0) as ImageView
        image.setImageDrawable(ContextCompat.getDrawable(context!!, drawable))

        val text = layout.getChildAt(1) as TextView
        text.setTextColor(
            ContextCompat.getColor(
                context!!,
                if (selected) R.color.white else R.color.text_secondary_color
            )
        )
    }

    /**
     * Restoring works by toggling, so a row already marked selected would be switched off. When
     * called from populateView, every state starts as false.
     */
    fun bind() {
        // Set default values
        setIconsAndText()

        // Get loaded filters from search criteria and update the UI
        val selectedPetsFriendActivated =
            (activity as RentFitActivity).rentFitSearchCriteria?.getFiltersApplied(4)
                ?: 0

        // Any positive pet-policy value selects the PetFriendly row, not only the Cat-and-Dog sum.
        if (selectedPetsFriendActivated > 0) {
            updateAndExecuteSearch(Rows.PetFriendly)
        }
        // Every decoded type maps back to a row, because getSelectedRows only adds values equal to
        // a Rows type.
        getSelectedRows().forEach { type ->
            updateAndExecuteSearch(Rows.fromType(type)!!)
        }

        // Runs one search after all rows are restored and rewrites both filters from the restored
        // states. A stored pet-policy value other than the Cat-and-Dog sum is therefore replaced
        // by that sum.
        executeSearch()
    }
}
