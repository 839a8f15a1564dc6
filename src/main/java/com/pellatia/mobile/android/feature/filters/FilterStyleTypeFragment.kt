/*
 * Lets the user pick listing styles with four checkboxes and keeps them in step with the Int
 * bitmask in MainActivityViewModel.searchCriteria.listingTypes. When the view is created, the mask
 * is read into the checkboxes. Each toggle rebuilds the mask, logs the selection and asks the
 * shared FilterPillsViewModel to reload listings. Events from that view model clear the boxes or
 * commit them on close. The companion keeps a snapshot of the four style flags so shouldUpdate can
 * tell whether the selection changed, and it sets the type entry in filterButtonState.
 */
package com.pellatia.mobile.android.feature.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.FilterPillEvent
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.filterpills.FilterPillsFragment.Companion.filterButtonState
import com.pellatia.mobile.android.feature.filterpills.FilterPillsViewModel
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.shared.utils.FormatUtils
import java.util.EnumSet

class FilterStyleTypeFragment : Fragment() {

    /**
     * Read from the arguments in onCreate; chooses both the layout and whether labels go on the
     * checkboxes or on separate TextViews.
     */
    private var isFilterPill: Boolean = false
    /**
     * Stays null until setViewModelObservers runs; it is scoped to the activity, so other
     * fragments of the same activity get the same instance.
     */
    private var viewModel: FilterPillsViewModel? = null

    private var tvApartments: TextView? = null
    private var cbApartments: CheckBox? = null

    private var tvHouses: TextView? = null
    private var cbHouses: CheckBox? = null

    private var tvCondos: TextView? = null
    private var cbCondos: CheckBox? = null

    private var tvTownhomes: TextView? = null
    private var cbTownhomes: CheckBox? = null

    companion object {

        const val ARG_TYPE_FILTER_PILL = "type_filter_pill"
        /**
         * These snapshot flags live in the companion, so every instance shares them, and only
         * captureCurrentState writes them.
         */
        private var apartmentStyle: Boolean = false
        private var housesStyle: Boolean = false
        private var condoStyle: Boolean = false
        private var townhouseStyle: Boolean = false

        /**
         * Each id is a distinct power of two, so they can be ORed into one Int: apartments plus
         * condos gives 1 | 4 = 5.
         */
        const val kListingTypeIdApartment = 1
        const val kListingTypeIdSFH = 2
        const val kListingTypeIdCondo = 4
        const val kListingTypeIdRoomForRent = 8
        const val kListingTypeIdTownHouse = 16

        val TAG: String = FilterStyleTypeFragment::class.java.simpleName

        /**
         * A null listingTypes makes every flag false, because the null-safe and() yields null and
         * null never equals the bit value.
         */
        fun captureCurrentState() {
            apartmentStyle = isApartmentStyle(MainActivityViewModel.searchCriteria?.listingTypes)
            housesStyle = isHousesStyle(MainActivityViewModel.searchCriteria?.listingTypes)
            condoStyle = isCondoStyle(MainActivityViewModel.searchCriteria?.listingTypes)
            townhouseStyle = isTownhouseStyle(MainActivityViewModel.searchCriteria?.listingTypes)
        }

        @JvmStatic
        fun newInstance(isFilterPill: Boolean = false): FilterStyleTypeFragment {
            return FilterStyleTypeFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_TYPE_FILTER_PILL, isFilterPill)
                }
            }
        }

        // Reports whether the selected styles differ from the last captured state, then recaptures it.
        fun shouldUpdate(): Boolean {
            // Example: the snapshot holds only apartment, and the mask is now 5. The condo flag
            // differs, so the result is true.
            val shouldUpdate: Boolean = (apartmentStyle != isApartmentStyle(MainActivityViewModel.searchCriteria?.listingTypes)) ||
                (housesStyle != isHousesStyle(MainActivityViewModel.searchCriteria?.listingTypes)) ||
                (condoStyle != isCondoStyle(MainActivityViewModel.searchCriteria?.listingTypes)) ||
                (townhouseStyle != isTownhouseStyle(MainActivityViewModel.searchCriteria?.listingTypes))

            // Recapturing here means a second call returns false unless the mask has changed again
            // in between.
            captureCurrentState()

            return shouldUpdate
        }

        fun isApartmentStyle(rentalType: Int?): Boolean {
            // ANDs the mask with the bit and compares the result to that same bit: 5 and 1 = 1
            // gives true, 5 and 2 = 0 gives false.
            return (rentalType?.and(kListingTypeIdApartment)) == 1
        }

        fun isHousesStyle(rentalType: Int?): Boolean {
            return (rentalType?.and(kListingTypeIdSFH)) == 2
        }

        fun isCondoStyle(rentalType: Int?): Boolean {
            return (rentalType?.and(kListingTypeIdCondo)) == 4
        }

        fun isTownhouseStyle(rentalType: Int?): Boolean {
            return (rentalType?.and(kListingTypeIdTownHouse)) == 16
        }

        fun updateTypeButtonState() {
            val key = ApartmentsApp.appContext.getString(
                R.string.filter_title_type
            )

            // The button state is true if any of the four style bits is set. A mask of 8 sets none
            // of them, so the state becomes false.
            MainActivityViewModel.searchCriteria?.listingTypes?.toInt()?.let { rentalType ->
                filterButtonState[key] = isApartmentStyle(rentalType) ||
                    isCondoStyle(rentalType) ||
                    isHousesStyle(rentalType) ||
                    isTownhouseStyle(rentalType)

                // A mask with none of the four style bits is reset to null, so later reads treat
                // it as no type filter.
                if (!filterButtonState[key]!!) {
                    MainActivityViewModel.searchCriteria?.listingTypes = null
                }
            } ?: run {
                // With no mask at all, the type button is marked inactive.
                filterButtonState[key] = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isFilterPill = it.getBoolean(ARG_TYPE_FILTER_PILL)
        }

        // Taking the snapshot at creation lets shouldUpdate compare against the selection that
        // held when this fragment was made.
        captureCurrentState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            if (isFilterPill) R.layout.fragment_filter_pills_house_style else R.layout.fragment_filter_house_style,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching the listeners stops the checkboxes from calling back into this fragment after
        // its view is destroyed.
        cbApartments?.setOnCheckedChangeListener(null)
        cbHouses?.setOnCheckedChangeListener(null)
        cbCondos?.setOnCheckedChangeListener(null)
        cbTownhomes?.setOnCheckedChangeListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tvApartments = view.findViewById(R.id.tv_apartments)
        cbApartments = view.findViewById(R.id.cb_apartments)

        tvHouses = view.findViewById(R.id.tv_houses)
        cbHouses = view.findViewById(R.id.cb_houses)

        tvCondos = view.findViewById(R.id.tv_condos)
        cbCondos = view.findViewById(R.id.cb_condos)

        tvTownhomes = view.findViewById(R.id.tv_townhomes)
        cbTownhomes = view.findViewById(R.id.cb_townhomes)

        // The stored values are applied while the listeners are detached, so the initial restore
        // neither logs an event nor requests listings.
        setValuesFromViewModel()
        setUpListener()
        setViewModelObservers()

        // Labels are set last because they need the views found above.
        setLabels()
    }

    /**
     *
     * Checkboxes Methods
     *
     */

    private val styleListener =
        CompoundButton.OnCheckedChangeListener { _, _ ->
            val styles = EnumSet.noneOf(FilterPillEvent.StyleType::class.java)

            // Every toggle rebuilds the full set of checked styles, not just the box that changed,
            // so the logged event carries the whole selection.
            if (cbApartments?.isChecked == true)
                styles.add(FilterPillEvent.StyleType.APARTMENT)

            if (cbHouses?.isChecked == true)
                styles.add(FilterPillEvent.StyleType.HOUSE)

            if (cbCondos?.isChecked == true)
                styles.add(FilterPillEvent.StyleType.CONDO)

            if (cbTownhomes?.isChecked == true)
                styles.add(FilterPillEvent.StyleType.TOWN_HOME)

            // The event is logged only while the fragment is attached to a context.
            context?.let { c ->
                EventLogger.getInstance(c)
                    .trackEvent(FilterPillEvent(FilterPillEvent.EventType.Style(styles)))
            }

            // The mask is written before the request, so the reload uses the new selection.
            setValuesToViewModels()
            viewModel?.requestListingData()
        }

    private fun setUpListener() {
        // All four boxes share one listener, because it reads every box anyway.
        cbApartments?.setOnCheckedChangeListener(styleListener)
        cbHouses?.setOnCheckedChangeListener(styleListener)
        cbCondos?.setOnCheckedChangeListener(styleListener)
        cbTownhomes?.setOnCheckedChangeListener(styleListener)
    }

    /**
     * In the pill layout the label text goes on the checkbox itself; otherwise it goes on the
     * TextView beside it.
     */
    private fun setLabels() {

        setLabel(
            houseListingCount = MainActivityViewModel.getApartmentListingCount(),
            type = R.string.filter_type_apartments,
            v =
            if (isFilterPill) cbApartments else tvApartments
        )
        setLabel(
            houseListingCount = MainActivityViewModel.getHouseListingCount(),
            type = R.string.filter_type_houses,
            v =
            if (isFilterPill) cbHouses else tvHouses
        )
        setLabel(
            houseListingCount = MainActivityViewModel.getCondoListingCount(),
            type = R.string.filter_type_condos,
            v =
            if (isFilterPill) cbCondos else tvCondos
        )
        setLabel(
            houseListingCount = MainActivityViewModel.getTownhomeListingCount(),
            type = R.string.filter_type_townhomes,
            v =
            if (isFilterPill) cbTownhomes else tvTownhomes
        )
    }

    private fun setLabel(houseListingCount: Int, @StringRes type: Int, v: View?) {
        // The count is formatted with grouping separators, and the label becomes the type string
        // followed by that count in parentheses.
        val formattedNumber = FormatUtils.formatDecimal(
            houseListingCount,
            "###,###,###"
        )

        val label = "${getString(type)} ($formattedNumber)"

        // The cast matches the view picked in setLabels; if the view is of another type, the text
        // is left unchanged.
        if (isFilterPill) (v as? CheckBox)?.text = label
        else (v as? TextView)?.text = label
    }

    /**
     * When the listeners are attached, each box that actually changes fires styleListener, which
     * logs, writes the mask and requests listings. Called from setValuesFromViewModel, it only
     * unchecks the boxes and resets the button state.
     */
    fun onClear() {
        cbApartments?.isChecked = false
        cbCondos?.isChecked = false
        cbHouses?.isChecked = false
        cbTownhomes?.isChecked = false

        // This uses the same key string as updateTypeButtonState, so both write the same
        // filterButtonState entry.
        val key = getString(R.string.filter_title_type)
        filterButtonState[key] = false
    }

    fun onClose() {
        // Commits the current checkbox state to the mask before logging the close and telling the
        // view model to apply, with this fragment's TAG.
        setValuesToViewModels()

        context?.let { c ->
            EventLogger.getInstance(c)
                .trackEvent(FilterPillEvent(FilterPillEvent.EventType.CloseStyle))
        }

        viewModel?.setOnApply(TAG)
    }

    private fun setValuesFromViewModel() {
        // Detached so that setting isChecked in code does not trigger styleListener.
        cbApartments?.setOnCheckedChangeListener(null)
        cbHouses?.setOnCheckedChangeListener(null)
        cbCondos?.setOnCheckedChangeListener(null)
        cbTownhomes?.setOnCheckedChangeListener(null)

        // A null mask clears every box instead of leaving stale checks.
        MainActivityViewModel.searchCriteria?.listingTypes?.toInt()?.let {
            cbApartments?.isChecked = isApartmentStyle(it)
            cbHouses?.isChecked = isHousesStyle(it)
            cbCondos?.isChecked = isCondoStyle(it)
            cbTownhomes?.isChecked = isTownhouseStyle(it)

            updateTypeButtonState()
        } ?: onClear()

        setUpListener()
    }

    fun setValuesToViewModels() {
        // Example: apartments and townhomes checked gives 1 | 16 = 17. With nothing checked the
        // mask is written as 0, not null, and the button state becomes false.
        var listingTypes = 0

        if (cbApartments?.isChecked == true)
            listingTypes = listingTypes.or(kListingTypeIdApartment)

        if (cbHouses?.isChecked == true)
            listingTypes = listingTypes.or(kListingTypeIdSFH)

        if (cbCondos?.isChecked == true)
            listingTypes = listingTypes.or(kListingTypeIdCondo)

        if (cbTownhomes?.isChecked == true)
            listingTypes = listingTypes.or(kListingTypeIdTownHouse)

        MainActivityViewModel.searchCriteria?.listingTypes = listingTypes
        
        val key = getString(R.string.filter_title_type)
        filterButtonState[key] = listingTypes > 0
    }

    private fun setViewModelObservers() {
        viewModel = ViewModelProvider(requireActivity()).get(FilterPillsViewModel::class.java)
        // The observer is bound to the view lifecycle, and the hasBeenHandled flag makes each
        // event apply only once even if the LiveData delivers it again.
        viewModel?.valuesFromViewModelLiveData()?.observe(viewLifecycleOwner, Observer { event ->
            if (event.hasBeenHandled) return@Observer
            setValuesFromViewModel()
            event.hasBeenHandled = true
        })

        // The flow is collected only while the view is at least started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.userEvents?.collect { type ->
                when (type) {
                    // Clear unchecks and then commits through onClose, and ClearAll only unchecks.
                    // Apply and Close commit, and any other event writes the mask without
                    // applying.
                    FilterPillsViewModel.UserEventType.Clear -> {
                        onClear()
                        onClose()
                    }
                    FilterPillsViewModel.UserEventType.ClearAll -> {
                        onClear()
                    }
                    FilterPillsViewModel.UserEventType.Apply,
                    FilterPillsViewModel.UserEventType.Close -> onClose()
                    else -> setValuesToViewModels()
                }
            }
        }
    }
}
