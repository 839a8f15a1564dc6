/*
 * Lets the user filter listings by whether cats and/or dogs are allowed, using two checkboxes
 * shown either as a filter pill or as a full filter layout. Checkbox state is written as a bit
 * mask into the shared MainActivityViewModel.searchCriteria and mirrored into
 * FilterPillsFragment.filterButtonState under the pets title. Each change is logged as an
 * analytics event, and a change to the mask triggers a listing reload through the activity-scoped
 * FilterPillsViewModel. That view model's one-shot LiveData pushes criteria back onto the
 * checkboxes, and its user-event flow decides when to commit and announce the result. The
 * companion keeps a static snapshot of the mask for change detection and builds the pill label.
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
import com.pellatia.analytics.model.FilterPillEvent.EventType
import com.pellatia.analytics.model.FilterPillEvent.PetType
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.filterpills.FilterLiveDataWrapper
import com.pellatia.mobile.android.feature.filterpills.FilterPillsFragment
import com.pellatia.mobile.android.feature.filterpills.FilterPillsViewModel
import com.pellatia.mobile.android.feature.filterpills.FilterPillsViewModel.UserEventType.Apply
import com.pellatia.mobile.android.feature.filterpills.FilterPillsViewModel.UserEventType.Clear
import com.pellatia.mobile.android.feature.filterpills.FilterPillsViewModel.UserEventType.ClearAll
import com.pellatia.mobile.android.feature.filterpills.FilterPillsViewModel.UserEventType.Close
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.shared.normalize
import com.pellatia.shared.utils.FormatUtils

class FilterPetsFragment : Fragment() {

    /**
     * Runs on every toggle of either checkbox, including programmatic isChecked changes once it is
     * attached. It logs the combined selection, commits it to the criteria, then reloads listings
     * only if the committed mask changed.
     */
    private val petPolicyListener = CompoundButton.OnCheckedChangeListener { _, _ ->
        val type = when {
            // For example, only the dog box checked maps to PetType.DOG, and both boxes checked
            // map to PetType.BOTH.
            cbCatsAllowed?.isChecked == true && cbDogsAllowed?.isChecked == true -> PetType.BOTH
            cbDogsAllowed?.isChecked == true -> PetType.DOG
            cbCatsAllowed?.isChecked == true -> PetType.CAT
            else -> PetType.NONE
        }
        context?.let {
            EventLogger.getInstance(it).trackEvent(FilterPillEvent(EventType.Pets(type)))
        }
        setValuesToViewModels()

        // Resolves to the instance shouldUpdate, which compares with lastPetPolicies. That field
        // starts null, so the first toggle with non-null criteria always requests data. If
        // searchCriteria is null, both sides are null and nothing is requested.
        if (shouldUpdate()) {
            lastPetPolicies = MainActivityViewModel.searchCriteria?.petPolicies
            // viewModel stays null until setViewModelObservers runs; in that case the request is
            // skipped, but lastPetPolicies is still updated.
            viewModel?.requestListingData()
        }
    }
    /**
     * Read from the fragment arguments in onCreate. It selects the layout and whether the counts
     * go on the checkboxes or on separate text views.
     */
    private var isFilterPill: Boolean = false
    private var cbCatsAllowed: CheckBox? = null
    private var tvCatsAllowed: TextView? = null
    private var cbDogsAllowed: CheckBox? = null
    private var tvDogsAllowed: TextView? = null
    // Pet policy is a bit mask of these flags
    private val kCatsAllowed = 2
    /**
     * For example, both boxes checked give 2 or 1 = 3. The companion's isCatsAllowed and
     * isDogsAllowed test the same bits with the literals 2 and 1.
     */
    private val kDogsAllowed = 1
    private val NO_PETS = 0
    /**
     * Mask last used for a listing request by this instance; it is separate from the companion's
     * static petPolicies snapshot.
     */
    private var lastPetPolicies: Int? = null
    var viewModel: FilterPillsViewModel? = null

    /**
     * Unchecking fires petPolicyListener if it is attached and a box was checked, which also
     * rewrites the criteria. The button state is forced off regardless.
     */
    fun onClear() {
        this.cbCatsAllowed?.isChecked = false
        this.cbDogsAllowed?.isChecked = false
        FilterPillsFragment.filterButtonState[getString(R.string.filter_title_pets)] = false
    }

    private fun setLabel(count: Int, @StringRes labelRes: Int, view: View?) {
        // Produces the label string followed by the count in parentheses. In pill mode the text
        // goes on the checkbox itself, otherwise on its matching TextView.
        val countString = FormatUtils.formatDecimal(count, "###,###,###")
        val text = getString(labelRes) + " (" + countString + ")"
        if (isFilterPill) {
            (view as? CheckBox)?.text = text
        } else {
            (view as? TextView)?.text = text
        }
    }

    private fun setLabels() {
        MainActivityViewModel.apply {
            setLabel(
                getDogListingCount(),
                R.string.filter_pet_policy_dog_friendly,
                if (isFilterPill) cbDogsAllowed else tvDogsAllowed
            )
            setLabel(
                getCatListingCount(),
                R.string.filter_pet_policy_cat_friendly,
                if (isFilterPill) cbCatsAllowed else tvCatsAllowed
            )
        }
    }

    private fun setUpListener() {
        this.cbCatsAllowed?.setOnCheckedChangeListener(petPolicyListener)
        this.cbDogsAllowed?.setOnCheckedChangeListener(petPolicyListener)
    }

    private fun setValuesFromViewModel() {
        // A null mask clears both boxes instead. Because onViewCreated calls this before
        // setUpListener, the first fill does not fire petPolicyListener. Later calls from the
        // LiveData observer do fire it, for each box whose state changes.
        MainActivityViewModel.searchCriteria?.petPolicies?.let {
            cbCatsAllowed?.isChecked = isCatsAllowed(it)
            cbDogsAllowed?.isChecked = isDogsAllowed(it)
            // May reset a criteria mask of 0 to null.
            updatePetsButtonState()
        } ?: kotlin.run {
            onClear()
        }
    }

    fun setValuesToViewModels() {
        // Writes the mask even when it is 0; the button state is on only for a positive mask. If
        // searchCriteria is null, only the button state changes.
        var selectedPetPolicy = if (this.cbCatsAllowed?.isChecked == true)  kCatsAllowed else NO_PETS
        selectedPetPolicy = selectedPetPolicy or if (this.cbDogsAllowed?.isChecked == true) kDogsAllowed else NO_PETS
        MainActivityViewModel.searchCriteria?.apply {
            this.petPolicies = selectedPetPolicy
        }
        FilterPillsFragment.filterButtonState[getString(R.string.filter_title_pets)] = selectedPetPolicy > NO_PETS
    }
    private fun setViewModelObservers() {
        // Scoped to the activity, so this fragment and the pills host share the instance and its
        // events.
        viewModel = ViewModelProvider(requireActivity()).get(FilterPillsViewModel::class.java)
        viewModel?.valuesFromViewModelLiveData()?.observe(viewLifecycleOwner, Observer<FilterLiveDataWrapper<Boolean?>> { wrapped ->
            if (wrapped.hasBeenHandled) return@Observer
            setValuesFromViewModel()
            wrapped.hasBeenHandled = true
        })
        // Collection is suspended while the view is below STARTED and is cancelled with the view
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.userEvents?.collect { type ->
              when (type) {
                  // ClearAll only unchecks the boxes; any criteria write comes through the
                  // listener.
                  ClearAll -> onClear()
                  // Clear, Apply and Close commit the current boxes, report this fragment's TAG to
                  // setOnApply and log ClosePets; any other event only commits.
                  Clear -> {
                      onClear()
                      setValuesToViewModels()
                      viewModel?.setOnApply(TAG)
                      context?.let {
                          EventLogger.getInstance(it).trackEvent(FilterPillEvent(EventType.ClosePets))
                      }
                  }
                  Apply, Close -> {
                      setValuesToViewModels()
                      viewModel?.setOnApply(TAG)
                      context?.let {
                          EventLogger.getInstance(it).trackEvent(FilterPillEvent(EventType.ClosePets))
                      }
                  }
                  else -> setValuesToViewModels()
              }
            }
        }
    }

    private fun shouldUpdate(): Boolean = lastPetPolicies != MainActivityViewModel.searchCriteria?.petPolicies

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isFilterPill = it.getBoolean(ARG_PET_FILTER_PILL)
        }
        // Resolves to the companion, so the static snapshot holds the criteria as they were when
        // this fragment was created.
        captureCurrentState()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val layoutId = if (isFilterPill) R.layout.fragment_filter_pill_for_pets else R.layout.fragment_filter_for_pets_allowed
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached so the old checkboxes, still referenced by the fields, stop driving logging and
        // criteria writes once their view is gone.
        this.cbCatsAllowed?.setOnCheckedChangeListener(null)
        this.cbDogsAllowed?.setOnCheckedChangeListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.cbCatsAllowed = view.findViewById(R.id.cb_cats_allowed)
        this.tvCatsAllowed = view.findViewById(R.id.tv_cats_allowed)
        this.cbDogsAllowed = view.findViewById(R.id.cb_dogs_allowed)
        this.tvDogsAllowed = view.findViewById(R.id.tv_dogs_allowed)
        // Order matters here. Values are loaded before the listener is attached, so loading does
        // not log or reload, and viewModel is obtained only after that.
        setValuesFromViewModel()
        setUpListener()
        setViewModelObservers()
        setLabels()
    }

    companion object {
        const val ARG_PET_FILTER_PILL = "pet_filter_pill"
        @JvmStatic
        fun newInstance(isFilterPill: Boolean = false): FilterPetsFragment {
            return FilterPetsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_PET_FILTER_PILL, isFilterPill)
                }
            }
        }
        /**
         * Static and shared by all instances; set by captureCurrentState and compared in the
         * companion shouldUpdate.
         */
        private var petPolicies: Int? = null

        private fun isCatsAllowed(policy: Int?): Boolean {
            return policy != null && policy and 2 == 2
        }

        private fun isDogsAllowed(policy: Int?): Boolean {
            return policy != null && policy and 1 == 1
        }

        private fun isNoPetsAllowed(policy: Int?): Boolean {
            return policy != null && policy == 0
        }

        /**
         * For example, mask 3 gives the cats-and-dogs string, 2 the cat one and 1 the dog one; 0
         * or null falls back to the plain pets title.
         */
        fun buildPetsLabel(): String {
            val isCatsAllowed = isCatsAllowed(MainActivityViewModel.searchCriteria?.petPolicies)
            val isDogsAllowed = isDogsAllowed(MainActivityViewModel.searchCriteria?.petPolicies)
            return when {
                isCatsAllowed && isDogsAllowed -> ApartmentsApp.appContext.getString(R.string.filter_pet_policy_cats_dogs_friendly)
                isCatsAllowed -> ApartmentsApp.appContext.getString(R.string.filter_pet_policy_cat_friendly)
                isDogsAllowed -> ApartmentsApp.appContext.getString(R.string.filter_pet_policy_dog_friendly)
                else -> ApartmentsApp.appContext.getString(R.string.filter_title_pets)
            }
        }

        fun captureCurrentState() {
            this.petPolicies = MainActivityViewModel.searchCriteria?.petPolicies
        }

        val TAG: String = FilterPetsFragment::class.java.simpleName

        /**
         * Normalizes both the snapshot and the live criteria mask in place before comparing, then
         * re-snapshots. A second call with no changes in between therefore returns false.
         */
        fun shouldUpdate(): Boolean {
            petPolicies = petPolicies?.normalize()
            MainActivityViewModel.searchCriteria?.petPolicies = MainActivityViewModel.searchCriteria?.petPolicies?.normalize()

            val diff = petPolicies != MainActivityViewModel.searchCriteria?.petPolicies
            captureCurrentState()
            return diff
        }

        fun updatePetsButtonState() {
            val labelButton = ApartmentsApp.appContext.getString(R.string.filter_title_pets)
            MainActivityViewModel.searchCriteria?.also { criteria ->
                criteria.petPolicies?.also {
                    // A mask with neither bit set, such as 0, turns the button off and is replaced
                    // by null in the criteria.
                    FilterPillsFragment.filterButtonState[labelButton] = isCatsAllowed(it) || isDogsAllowed(it)
                    if (FilterPillsFragment.filterButtonState[labelButton] == false) {
                        MainActivityViewModel.searchCriteria?.petPolicies = null
                    }
                    return
                }
            }
            // Reached only when the criteria or their mask is null.
            FilterPillsFragment.filterButtonState[labelButton] = false
        }
    }

}
