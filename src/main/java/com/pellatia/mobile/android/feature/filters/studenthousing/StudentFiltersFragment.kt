/*
 * Shows a dialog where the user picks a nearby college, pricing types and student amenities, then
 * passes the choice to a callback as a college plus two integer flag sets. onAttach reads the
 * colleges, facet counts and previous criteria from the arguments. setupUi then fills the data
 * model from the facet counts, binds the view model, adds one radio button per college and
 * restores the checkboxes from the previous criteria. Analytics listeners are attached only in a
 * task posted to the main looper, so restoring or clearing state emits no per-box events. The
 * apply button delivers the selection and dismisses the dialog, marking the close as implicit so
 * onDetach skips the Close event.
 */
package com.pellatia.mobile.android.feature.filters.studenthousing

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.StudentFiltersEvent
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.databinding.StudentFiltersFragmentBinding
import com.pellatia.mobile.android.models.search.response.studenthousing.ListingFacets
import com.pellatia.mobile.android.models.search.studenthousing.CollegesItem
import com.pellatia.mobile.android.models.search.studenthousing.CollegesResponse
import com.pellatia.mobile.android.models.search.studenthousing.PricingType
import com.pellatia.mobile.android.models.search.studenthousing.StudentAmenitiesType
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.shared.models.search.save.criteria.StudentHousingSearchCriteria
import com.pellatia.shared.ui.fragments.BaseToolbarDialogFragment
import java.util.EnumSet

class StudentFiltersFragment : BaseToolbarDialogFragment() {

    private lateinit var binding: StudentFiltersFragmentBinding
    private lateinit var studentFilterViewModel: StudentFilterViewModel
    private lateinit var collegesResponse: CollegesResponse
    /**
     * Set directly by newInstance, or looked up in onAttach if still null. It is not stored in the
     * arguments, so after the fragment is recreated only the onAttach lookup can supply it.
     */
    private var callback: StudentFilter? = null
    private var listingFacets: ListingFacets? = null
    private var studentCriteria: StudentHousingSearchCriteria? = null

    /**
     * Filled with facet counts by setUpDataModel before the view model is built from it in
     * setupUi.
     */
    private val studentFilterDataModel = StudentFilterDataModel()
    /**
     * Becomes true only when the apply button is pressed, so onDetach logs Close only for
     * dismissals that did not apply filters.
     */
    private var isCloseImplicit: Boolean = false

    /**
     * Runs on the main looper, so posted tasks run after the current UI work finishes, including
     * any checked-change callbacks fired synchronously by programmatic isChecked changes.
     */
    private var delayHandler: Handler = Handler(Looper.getMainLooper())

    override fun getFragmentLayoutId() = R.layout.student_filters_fragment

    override fun getTitle() = R.string.student_filter_title

    /**
     * Returns 0.5 only when the device is a fold-flat device and the app reports a large screen,
     * and 0 in every other case.
     */
    override fun getGuideLinePercentage() =
        if (MainActivityViewModel.isFoldFlatDevice && ApartmentsApp.isLargeScreen()) 0.5f else 0f

    override fun getMenu() = R.menu.menu_fragment_filters

    /**
     * Re-reads every argument on each attach. A missing colleges response becomes an empty
     * CollegesResponse, so the lateinit field is always set before setupUi reads it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (callback == null) {
            // The parent fragment is tried first, and the host context is used only if the parent
            // does not implement StudentFilter.
            callback = parentFragment as? StudentFilter ?: context as? StudentFilter
        }
        listingFacets = arguments?.getParcelable(LISTING_FACKETS)
        collegesResponse = arguments?.getParcelable<CollegesResponse>(COLLEGE_RESPONSE)
            ?: CollegesResponse()
        studentCriteria = arguments?.getParcelable(STUDENT_CRITERIA)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The Open event is logged once per onCreate and needs a context, so nothing is logged
        // when the fragment has none.
        context?.let {
            EventLogger.getInstance(it)
                .trackEvent(StudentFiltersEvent(StudentFiltersEvent.EventType.Open))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The non-null assertion throws if the dialog has no window, for example when the base
        // class returns a dialog without one.
        dialog.window!!.apply {
            attributes.windowAnimations = R.style.StudentFilterDialogAnimation
        }
        return dialog
    }

    /**
     * Recolours the clear item's title by spanning the primary colour over its whole text. If the
     * menu has no clear item, nothing happens.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.clear)?.also { item ->
            val string = SpannableString(item.title)
            val color = ContextCompat.getColor(requireContext(), R.color.primary_color)
            string.setSpan(ForegroundColorSpan(color), 0, string.length, 0)
            item.title = string
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Skipped after the apply button, which logs ViewResults instead, so one dialog session
        // never logs both events.
        if (!isCloseImplicit) {
            context?.let {
                EventLogger.getInstance(it)
                    .trackEvent(StudentFiltersEvent(StudentFiltersEvent.EventType.Close))
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean = when (item?.itemId) {
        // Does the same thing as the left panel button: it resets the controls but does not call
        // the callback.
        R.id.clear -> {
            clearAllFilters()
            true
        }
        else -> super.onMenuItemClick(item)
    }

    /**
     * The order matters: the data model must hold the facet counts before the view model is built
     * from it, and the binding must exist before the radio buttons and checkboxes are touched.
     */
    override fun setupUi(view: View?, savedInstanceState: Bundle?) {
        view?.let {
            setUpDataModel()
            studentFilterViewModel = StudentFilterViewModel(studentFilterDataModel)
            binding = DataBindingUtil.bind<StudentFiltersFragmentBinding>(view)!!
            // 145 is the generated data binding id of the view model variable
            binding.setVariable(145, studentFilterViewModel)

            // Each button's id is its index in the colleges list, so checkedRadioButtonId maps
            // straight back to a list position in setStudentFilter and universityListener. A null
            // item gets an empty label.
            collegesResponse.colleges?.forEachIndexed { index, collegesItem ->
                val appCompatRadioButton = AppCompatRadioButton(requireContext()).apply {
                    // The label is the name, followed by a space and the campus when the campus is
                    // not blank. For example, name "State U" with campus "North" gives "State U
                    // North", while a blank campus gives "State U".
                    text = "${collegesItem?.name ?: ""}${if (collegesItem?.campus != null && collegesItem?.campus?.isNotBlank() == true) " ${collegesItem?.campus ?: ""}" else ""}"
                    id = index
                    // Preselects the college whose id equals the collegeId from the previous
                    // criteria.
                    if (studentCriteria?.collegeId == collegesItem?.id) {
                        isChecked = true
                    }
                }
                binding.rgColleges.addView(appCompatRadioButton)
            }

            // Applying sets the implicit flag before dismiss, because dismissing leads to
            // onDetach, which checks that flag.
            binding.buttonsPanel.rightButton.setOnClickListener {
                isCloseImplicit = true
                setStudentFilter()
                context?.let {
                    EventLogger.getInstance(it)
                        .trackEvent(StudentFiltersEvent(StudentFiltersEvent.EventType.ViewResults))
                }
                dismiss()
            }

            binding.buttonsPanel.leftButton.setOnClickListener {
                clearAllFilters()
            }

            // Each checkbox is checked when every bit of its type's value is present in the saved
            // per or amen flags. This is the reverse of the sums built by getPersSelected and
            // getAmensSelected.
            studentCriteria?.also { searchCriteria ->
                binding.chkPricingPerPerson.isChecked =
                    searchCriteria.per and PricingType.PER_PERSON.pricingType == PricingType.PER_PERSON.pricingType
                binding.chkPricingPerUnit.isChecked =
                    searchCriteria.per and PricingType.PER_UNIT.pricingType == PricingType.PER_UNIT.pricingType
                binding.chkPricingPerRoom.isChecked =
                    searchCriteria.per and PricingType.PER_ROOM.pricingType == PricingType.PER_ROOM.pricingType

                binding.chkAmenIndividualLockingBedroom.isChecked =
                    searchCriteria.amen and StudentAmenitiesType.INDIVIDUAL_LOCKING_BEDROOMS.amenitiesType == StudentAmenitiesType.INDIVIDUAL_LOCKING_BEDROOMS.amenitiesType
                binding.chkAmenPrivateBathroom.isChecked =
                    searchCriteria.amen and StudentAmenitiesType.PRIVATE_BATHROOM.amenitiesType == StudentAmenitiesType.PRIVATE_BATHROOM.amenitiesType
                binding.chkAmenRoommateMatching.isChecked =
                    searchCriteria.amen and StudentAmenitiesType.ROOMMATE_MATCHING.amenitiesType == StudentAmenitiesType.ROOMMATE_MATCHING.amenitiesType
                binding.chkAmenShuttleToCampus.isChecked =
                    searchCriteria.amen and StudentAmenitiesType.SHUTTLE_TO_CAMPUS.amenitiesType == StudentAmenitiesType.SHUTTLE_TO_CAMPUS.amenitiesType
                binding.chkAmenStudyLounge.isChecked =
                    searchCriteria.amen and StudentAmenitiesType.STUDY_LOUNGE.amenitiesType == StudentAmenitiesType.STUDY_LOUNGE.amenitiesType
                binding.chkAmenWalkToCampus.isChecked =
                    searchCriteria.amen and StudentAmenitiesType.WALK_TO_CAMPUS.amenitiesType == StudentAmenitiesType.WALK_TO_CAMPUS.amenitiesType
            }

            // Attach the analytics listeners only after the initial state has been applied
            delayHandler.post {
                addAnalyticsListeners()
            }
        }
    }

    /**
     * The three pricing boxes share one listener, the six amenity boxes share another, and the
     * college group has its own. Any change in a group logs that group's full current selection,
     * not just the box that changed.
     */
    private fun addAnalyticsListeners() {
        binding.chkAmenIndividualLockingBedroom.setOnCheckedChangeListener(amenitiesListener)
        binding.chkAmenPrivateBathroom.setOnCheckedChangeListener(amenitiesListener)
        binding.chkAmenRoommateMatching.setOnCheckedChangeListener(amenitiesListener)
        binding.chkAmenShuttleToCampus.setOnCheckedChangeListener(amenitiesListener)
        binding.chkAmenStudyLounge.setOnCheckedChangeListener(amenitiesListener)
        binding.chkAmenWalkToCampus.setOnCheckedChangeListener(amenitiesListener)
        binding.chkPricingPerPerson.setOnCheckedChangeListener(pricingListener)
        binding.chkPricingPerUnit.setOnCheckedChangeListener(pricingListener)
        binding.chkPricingPerRoom.setOnCheckedChangeListener(pricingListener)
        binding.rgColleges.setOnCheckedChangeListener(universityListener)
    }

    /**
     * Detaching all ten listeners lets clearAllFilters reset the controls without logging a
     * pricing, amenity or university event for each box.
     */
    private fun removeAnalyticsListeners() {
        with(binding) {
            chkAmenIndividualLockingBedroom.setOnCheckedChangeListener(null)
            chkAmenPrivateBathroom.setOnCheckedChangeListener(null)
            chkAmenRoommateMatching.setOnCheckedChangeListener(null)
            chkAmenShuttleToCampus.setOnCheckedChangeListener(null)
            chkAmenStudyLounge.setOnCheckedChangeListener(null)
            chkAmenWalkToCampus.setOnCheckedChangeListener(null)
            chkPricingPerPerson.setOnCheckedChangeListener(null)
            chkPricingPerRoom.setOnCheckedChangeListener(null)
            chkPricingPerUnit.setOnCheckedChangeListener(null)
            rgColleges.setOnCheckedChangeListener(null)
        }
    }

    /**
     * Listeners are removed before anything is unchecked, so a reset logs only the single Clear
     * event. They are reattached in a posted task, after the reset has finished. The flag set on
     * MainActivityViewModel is shared state outside this fragment.
     */
    private fun clearAllFilters() {
        removeAnalyticsListeners()
        MainActivityViewModel.clearFilter = true
        clearCheckForColleges()
        with(binding) {
            chkPricingPerPerson.isChecked = false
            chkPricingPerUnit.isChecked = false
            chkPricingPerRoom.isChecked = false
            chkAmenIndividualLockingBedroom.isChecked = false
            chkAmenPrivateBathroom.isChecked = false
            chkAmenRoommateMatching.isChecked = false
            chkAmenShuttleToCampus.isChecked = false
            chkAmenStudyLounge.isChecked = false
            chkAmenWalkToCampus.isChecked = false
            context?.let {
                EventLogger.getInstance(it)
                    .trackEvent(StudentFiltersEvent(StudentFiltersEvent.EventType.Clear))
            }
        }
        delayHandler.post {
            addAnalyticsListeners()
        }
    }

    /**
     * Rebuilds the whole pricing set from all three boxes on every change. When all three are
     * unchecked, it logs an empty set.
     */
    private val pricingListener = CompoundButton.OnCheckedChangeListener { _, _ ->
        val selected = EnumSet.noneOf(StudentFiltersEvent.PricingType::class.java)
        with(binding) {
            if (chkPricingPerPerson.isChecked) {
                selected.add(StudentFiltersEvent.PricingType.PER_PERSON)
            }
            if (chkPricingPerUnit.isChecked) {
                selected.add(StudentFiltersEvent.PricingType.PER_UNIT)
            }
            if (chkPricingPerRoom.isChecked) {
                selected.add(StudentFiltersEvent.PricingType.PER_ROOM)
            }
            context?.let {
                EventLogger.getInstance(it).trackEvent(
                    StudentFiltersEvent(StudentFiltersEvent.EventType.PricingType(selected))
                )
            }
        }
    }

    /**
     * Builds its set the same way as pricingListener, from all six amenity boxes, so unchecking
     * the last amenity logs an empty set.
     */
    private val amenitiesListener = CompoundButton.OnCheckedChangeListener { _, _ ->
        val selected = EnumSet.noneOf(StudentFiltersEvent.AmenitiesType::class.java)
        with(binding) {
            if (chkAmenIndividualLockingBedroom.isChecked) {
                selected.add(StudentFiltersEvent.AmenitiesType.LOCKING_BEDROOM)
            }
            if (chkAmenPrivateBathroom.isChecked) {
                selected.add(StudentFiltersEvent.AmenitiesType.PRIVATE_BATH)
            }
            if (chkAmenRoommateMatching.isChecked) {
                selected.add(StudentFiltersEvent.AmenitiesType.ROOMMATE_MATCH)
            }
            if (chkAmenShuttleToCampus.isChecked) {
                selected.add(StudentFiltersEvent.AmenitiesType.SHUTTLE)
            }
            if (chkAmenStudyLounge.isChecked) {
                selected.add(StudentFiltersEvent.AmenitiesType.STUDY_LOUNGE)
            }
            if (chkAmenWalkToCampus.isChecked) {
                selected.add(StudentFiltersEvent.AmenitiesType.WALKABLE)
            }
            context?.let {
                EventLogger.getInstance(it).trackEvent(
                    StudentFiltersEvent(StudentFiltersEvent.EventType.Amenities(selected))
                )
            }
        }
    }

    /**
     * A checkedId of -1 means the group has no checked button and produces an empty college
     * string. Any other id is used as an index into the colleges list, the same way setupUi
     * assigned it.
     */
    private val universityListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        val college = if (checkedId != -1) collegesResponse.colleges?.get(checkedId) else null
        // Builds the same name-plus-campus text that setupUi shows on the radio button.
        val collegeParam = StringBuilder(college?.name ?: "")
            .append("${if (college?.campus != null && college?.campus?.isNotBlank() == true) " ${college?.campus ?: ""}" else ""}")
            .toString()
        context?.let {
            EventLogger.getInstance(it)
                .trackEvent(StudentFiltersEvent(StudentFiltersEvent.EventType.UniversitiesNearby(collegeParam)))
        }
    }

    private fun clearCheckForColleges() {
        with(binding.rgColleges) {
            // The cast holds only while the group's children are the AppCompatRadioButtons added
            // in setupUi.
            for (i in 0 until childCount) {
                val appCompatRadioButton = getChildAt(i) as AppCompatRadioButton
                appCompatRadioButton.isChecked = false
            }
        }
        // clearCheck also resets the group's checked id to -1, so setStudentFilter later treats
        // the selection as "no college".
        binding.rgColleges.clearCheck()
        // Marks the geography id of the shared search criteria as -1 when the criteria and their
        // geography are present.
        MainActivityViewModel.searchCriteria?.also { criteria ->
            criteria.geography?.geographyId = -1
        }
    }

    /**
     * Reads the controls only when the apply button is pressed. No college is passed when none is
     * checked, and if no callback was found, the selection is dropped.
     */
    private fun setStudentFilter() {
        var college: CollegesItem? = null
        val checkedId = binding.rgColleges.checkedRadioButtonId
        if (checkedId != -1) {
            college = collegesResponse.colleges?.get(checkedId)
        }
        callback?.setStudentFilter(college, getPersSelected(), getAmensSelected())
    }

    /**
     * Adds the value of each checked pricing type and returns 0 when none is checked. The sum
     * matches the and-test used when restoring only if each value is a distinct bit.
     */
    private fun getPersSelected(): Int {
        var pers = 0
        if (binding.chkPricingPerPerson.isChecked) {
            pers += PricingType.PER_PERSON.pricingType
        }

        if (binding.chkPricingPerUnit.isChecked) {
            pers += PricingType.PER_UNIT.pricingType
        }

        if (binding.chkPricingPerRoom.isChecked) {
            pers += PricingType.PER_ROOM.pricingType
        }

        return pers
    }

    /**
     * Builds the amenity value the same way getPersSelected builds the pricing value, and returns
     * 0 when no amenity is checked.
     */
    private fun getAmensSelected(): Int {
        var amens = 0
        if (binding.chkAmenIndividualLockingBedroom.isChecked) {
            amens += StudentAmenitiesType.INDIVIDUAL_LOCKING_BEDROOMS.amenitiesType
        }

        if (binding.chkAmenPrivateBathroom.isChecked) {
            amens += StudentAmenitiesType.PRIVATE_BATHROOM.amenitiesType
        }

        if (binding.chkAmenRoommateMatching.isChecked) {
            amens += StudentAmenitiesType.ROOMMATE_MATCHING.amenitiesType
        }

        if (binding.chkAmenShuttleToCampus.isChecked) {
            amens += StudentAmenitiesType.SHUTTLE_TO_CAMPUS.amenitiesType
        }

        if (binding.chkAmenStudyLounge.isChecked) {
            amens += StudentAmenitiesType.STUDY_LOUNGE.amenitiesType
        }

        if (binding.chkAmenWalkToCampus.isChecked) {
            amens += StudentAmenitiesType.WALK_TO_CAMPUS.amenitiesType
        }

        return amens
    }

    /**
     * Copies the unit count of each pricing and amenity facet into the data model. Types that are
     * not recognised are ignored, and a later entry of the same type overwrites an earlier one.
     * Without facets, only collegesSize is set, and it is 0 when the list is null.
     */
    private fun setUpDataModel() {
        studentFilterDataModel.collegesSize = collegesResponse.colleges?.size ?: 0

        val studentHousing = listingFacets?.studentHousing
        studentHousing?.also {
            var i = 0
            val pers = it.pers.size
            while (i < pers) {
                val perType = PricingType.getPricingTypeFromInt(it.pers[i].per)
                when (perType) {
                    PricingType.PER_PERSON -> studentFilterDataModel.perPerson =
                        it.pers[i].uct
                    PricingType.PER_ROOM -> studentFilterDataModel.perRoom =
                        it.pers[i].uct
                    PricingType.PER_UNIT -> studentFilterDataModel.perUnit =
                        it.pers[i].uct
                    else -> {
                    }
                }
                i++
            }
            // Resets the shared counter so the amenity loop starts again at index 0.
            i = 0
            val amens = it.amens.size
            while (i < amens) {
                when (StudentAmenitiesType.getAmenitiesTypeFromInt(it.amens[i].amen)) {
                    StudentAmenitiesType.INDIVIDUAL_LOCKING_BEDROOMS ->
                        studentFilterDataModel.individualLockingBedroom = it.amens[i].uct
                    StudentAmenitiesType.PRIVATE_BATHROOM ->
                        studentFilterDataModel.privateBathroom = it.amens[i].uct
                    StudentAmenitiesType.ROOMMATE_MATCHING ->
                        studentFilterDataModel.roommateMatching = it.amens[i].uct
                    StudentAmenitiesType.SHUTTLE_TO_CAMPUS ->
                        studentFilterDataModel.shuttleToCampus = it.amens[i].uct
                    StudentAmenitiesType.STUDY_LOUNGE ->
                        studentFilterDataModel.studyLounge = it.amens[i].uct
                    StudentAmenitiesType.WALK_TO_CAMPUS ->
                        studentFilterDataModel.walkToCampus = it.amens[i].uct
                    else -> {
                    }
                }
                i++
            }
        }
    }

    companion object {
        /**
         * The key for reading the listing facets in onAttach; it must match the key used in
         * newInstance.
         */
        private const val LISTING_FACKETS = "listing_facets"
        const val TAG = "StudentFilterFragment"
        const val COLLEGE_RESPONSE = "college_response"
        const val STUDENT_CRITERIA = "student_criteria"

        /**
         * Null arguments are stored as null parcelables. onAttach treats a null colleges response
         * as an empty one and a null facet set as no counts. The callback is kept only in the
         * field, not in the bundle.
         */
        @JvmStatic
        fun newInstance(
            collegeResponse: CollegesResponse?,
            listingFacets: ListingFacets?,
            callback: StudentFilter?,
            studentCriteria: StudentHousingSearchCriteria?
        ) = StudentFiltersFragment().apply {
            arguments = Bundle().apply {
                putParcelable(LISTING_FACKETS, listingFacets)
                putParcelable(COLLEGE_RESPONSE, collegeResponse)
                putParcelable(STUDENT_CRITERIA, studentCriteria)
            }
            this.callback = callback
        }
    }

    /**
     * Receives the applied selection: the checked college or null, and the summed pricing and
     * amenity values, each 0 when nothing in its group is checked.
     */
    interface StudentFilter {
        fun setStudentFilter(college: CollegesItem?, pers: Int, amens: Int)
    }
}
