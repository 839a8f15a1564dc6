/*
 * Lets the user pick a move-in date on a CalendarView and stores it in MainActivityViewModel's
 * shared move-in date. It then asks the activity-scoped FilterPillsViewModel for fresh listings.
 * The companion keeps a static snapshot of the stored date, taken in onCreate, and onViewCreated
 * builds the initial text and selection from that snapshot before wiring listeners and observers.
 * The showopen argument picks one of two layouts: the calendar shown open with its title and
 * spacing view, or the calendar collapsed behind a date bar and a change button. Events collected
 * from the shared view model write the pending selection back to MainActivityViewModel and to
 * FilterPillsFragment's button state map.
 */
package com.pellatia.mobile.android.feature.filters

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CalendarView
import android.widget.FrameLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.filterpills.FilterPillsFragment
import com.pellatia.mobile.android.feature.filterpills.FilterPillsViewModel
import com.pellatia.mobile.android.feature.filterpills.FilterPillsViewModel.UserEventType
import com.pellatia.mobile.android.models.view.MainActivityViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@StabilityInferred(parameters = 0)
class FilterMoveInFragment : Fragment() {

    /**
     * Activity-scoped view model assigned in setViewModelObservers, so it stays null until
     * onViewCreated has run.
     */
    @JvmField
    var viewModel: FilterPillsViewModel? = null
    private var viewCalendar: CalendarView? = null
    private var viewSpacingForBottomSheet: View? = null
    private var tvMoveinDate: TextView? = null
    private var tvClearMoveInDate: TextView? = null
    private var btnChangeDate: Button? = null
    @JvmField
    var flMoveInDate: FrameLayout? = null
    private var tvTitleMoveIn: TextView? = null
    /**
     * Pending selection; null means no date, which setValuesToViewModels turns into
     * clearMoveInDates.
     */
    private var selectedMoveInDate: Date? = null
    /**
     * Read from ARG_SHOW_OPEN in onCreate; when true the calendar stays visible after a pick and
     * the date bar stays hidden.
     */
    private var showopen = false

    companion object {
        val TAG = FilterMoveInFragment::class.java.simpleName
        private const val ARG_SHOW_OPEN = "show_open"

        // Move-in date captured when the filter was opened, used to detect changes
        private var moveInDate: Date? = null

        /**
         * The flag goes into arguments so it is still there when onCreate reads it after the
         * fragment is recreated.
         */
        @JvmStatic
        fun newInstance(isShowOpen: Boolean = false): FilterMoveInFragment {
            return FilterMoveInFragment().apply {
                arguments = Bundle().apply { putBoolean(ARG_SHOW_OPEN, isShowOpen) }
            }
        }

        /**
         * Gives the short month and the unpadded day, so a stored March 5 becomes "Mar 5"; with no
         * stored date it returns the plain filter title.
         */
        fun buildMoveInDateLabel(): String {
            return MainActivityViewModel.getMoveInDate()?.let {
                val dateFormatter = SimpleDateFormat("MMM", Locale.US)
                val calendarDate = Calendar.getInstance()
                calendarDate.time = it

                val dayNum = calendarDate[Calendar.DAY_OF_MONTH].toString()
                val datePattern = dateFormatter.format(it) + " " + dayNum
                datePattern
            } ?: ApartmentsApp.context.getString(R.string.filter_title_move_in_date)
        }

        /**
         * Both shouldUpdate and onViewCreated read this snapshot, so calling it changes what the
         * next view starts with.
         */
        fun captureCurrentState() {
            moveInDate = MainActivityViewModel.getMoveInDate()
        }

        // True when the move-in day differs from the captured one; recaptures when both are set
        fun shouldUpdate(): Boolean {
            // If only one side is null it returns true without recapturing, so later calls keep
            // returning true until captureCurrentState runs.
            return if (moveInDate == null && MainActivityViewModel.getMoveInDate() == null) {
                false
            } else if (moveInDate != null && MainActivityViewModel.getMoveInDate() != null) {
                val calendar1: Calendar = Calendar.getInstance().apply { time = moveInDate!! }
                val calendar2: Calendar = Calendar.getInstance().apply { time = MainActivityViewModel.getMoveInDate()!! }
                // Only year, month and day are compared: captured Mar 5 10:00 and current Mar 5
                // 18:00 count as the same day, so this returns false.
                val sameDay = calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR] &&
                        calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH] &&
                        calendar1[Calendar.DAY_OF_MONTH] == calendar2[Calendar.DAY_OF_MONTH]
                captureCurrentState()
                !sameDay
            } else {
                true
            }
        }

        /**
         * The key is the localized title string, the same key setValuesToViewModels writes.
         */
        fun updateMoveInDateButtonState() {
            FilterPillsFragment.filterButtonState[
                    ApartmentsApp.context.getString(R.string.filter_title_move_in_date)
            ] = MainActivityViewModel.getMoveInDate() != null
        }

    }

    /**
     * Resets the picker but leaves MainActivityViewModel unchanged; callers follow it with
     * setValuesToViewModels. Emptying the text also turns off the click handlers that check for
     * text.
     */
    fun clearMoveInDate() {
        val calendarDate = Calendar.getInstance()
        // Tomorrow is the earliest date that can be picked; add rolls the month over, so June 30
        // gives July 1.
        calendarDate.add(Calendar.DAY_OF_MONTH, 1)

        viewCalendar?.minDate = calendarDate.timeInMillis
        selectedMoveInDate = null
        tvMoveinDate?.text = ""
        viewCalendar?.visibility = View.GONE
        btnChangeDate?.visibility = View.VISIBLE
    }

    private fun setUpListener() {
        viewCalendar?.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            selectedMoveInDate = calendar.time
            val dateFormatter = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
            tvMoveinDate?.text = selectedMoveInDate?.let {
                dateFormatter.format(
                    it,
                )
            }

            // In collapsed mode a pick closes the calendar and shows the chosen date in the bar.
            if (!showopen) {
                flMoveInDate?.visibility = View.VISIBLE
                viewCalendar?.visibility = View.GONE
            }
            // The date is stored before the listing request so that the request sees it.
            setValuesToViewModels()
            viewModel?.requestListingData()
        }
        flMoveInDate?.setOnClickListener {
            // The bar and text only toggle the calendar while a date is shown.
            if (tvMoveinDate?.text.isNullOrEmpty().not()) showHideCalendar()
        }
        tvMoveinDate?.setOnClickListener {
            if (tvMoveinDate?.text.isNullOrEmpty().not()) showHideCalendar()
        }
        btnChangeDate?.setOnClickListener { showHideCalendar() }

        // Has no effect when no date is shown; otherwise the bar is hidden before clearMoveInDate
        // brings back the change button.
        tvClearMoveInDate?.setOnClickListener {
            if (tvMoveinDate?.text.isNullOrEmpty().not()) {
                flMoveInDate?.visibility = View.GONE
                clearMoveInDate()
                setValuesToViewModels()
                viewModel?.requestListingData()
            }
        }
    }

    private fun setValuesFromViewModel() {
        // Only moves the calendar to the stored date; selectedMoveInDate and the text are left
        // alone.
        MainActivityViewModel.getMoveInDate()?.let {
            viewCalendar?.date = it.time
        }
    }

    /**
     * Writes the pending selection through, or clears stored dates when it is null; the pill state
     * mirrors whether a date is set.
     */
    fun setValuesToViewModels() {
        selectedMoveInDate?.let {
            MainActivityViewModel.setMoveInDate(it)
        } ?: MainActivityViewModel.clearMoveInDates()
        FilterPillsFragment.filterButtonState[getString(R.string.filter_title_move_in_date)] =
            selectedMoveInDate != null
    }

    private fun setViewModelObservers() {
        viewModel = ViewModelProvider(requireActivity()).get(FilterPillsViewModel::class.java)
        viewModel?.valuesFromViewModelLiveData()?.observe(viewLifecycleOwner) {
            // The handled flag makes each wrapped value apply once, even when a recreated view
            // observes it again.
            if (!it.hasBeenHandled) {
                setValuesFromViewModel()
                it.hasBeenHandled = true
            }
        }
        // Collection is tied to the view lifecycle and pauses while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.userEvents?.collect {
                when (it) {
                    // Apply and Close commit and report with TAG; Clear empties first and then
                    // does the same; ClearAll empties and hides the bar without calling
                    // setOnApply.
                    UserEventType.Apply,
                    UserEventType.Close,
                    -> {
                        setValuesToViewModels()
                        viewModel?.setOnApply(TAG)
                    }
                    UserEventType.Clear -> {
                        clearMoveInDate()
                        setValuesToViewModels()
                        viewModel?.setOnApply(TAG)
                    }
                    UserEventType.ClearAll -> {
                        clearMoveInDate()
                        flMoveInDate?.visibility = View.GONE
                        setValuesToViewModels()
                    }
                    else -> setValuesToViewModels()
                }
            }
        }
    }

    /**
     * Opening hides the change button. Closing with no date hides the bar and shows the change
     * button; with a date the bar shows only in collapsed mode.
     */
    private fun showHideCalendar() {
        if (viewCalendar?.visibility == View.GONE) {
            viewCalendar?.visibility = View.VISIBLE
            btnChangeDate?.visibility = View.GONE
        } else {
            viewCalendar?.visibility = View.GONE
            flMoveInDate?.visibility =
                when {
                    tvMoveinDate?.text?.isEmpty() == true -> {
                        btnChangeDate?.visibility = View.VISIBLE
                        View.GONE
                    }
                    !showopen -> View.VISIBLE
                    else -> View.GONE
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showopen = it.getBoolean(ARG_SHOW_OPEN)
        }
        // The snapshot is taken here, before any view exists, so onViewCreated shows the date as
        // it was when the filter opened.
        captureCurrentState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_filter_for_move_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnChangeDate = view?.findViewById(R.id.button_change_date)
        viewCalendar = view?.findViewById(R.id.view_calendar)
        flMoveInDate = view?.findViewById(R.id.fl_move_in_date_bar)
        tvMoveinDate = view?.findViewById(R.id.tv_move_in_date)
        tvClearMoveInDate = view?.findViewById(R.id.tv_clear_move_in_date)
        tvTitleMoveIn = view?.findViewById(R.id.tv_label_move_in_date)
        viewSpacingForBottomSheet = view?.findViewById(R.id.spacing_for_bottom_sheet)

        if (!showopen) {
            tvTitleMoveIn?.visibility = View.GONE
        }
        if (showopen) {
            viewSpacingForBottomSheet?.visibility = View.VISIBLE
        }
        btnChangeDate?.gravity = Gravity.CENTER
        val calendarDate = Calendar.getInstance()
        calendarDate.add(Calendar.DAY_OF_MONTH, 1)

        viewCalendar?.minDate = calendarDate.timeInMillis
        // The selection starts from the snapshot, not the live value, so leaving without an event
        // still writes back the opening date.
        selectedMoveInDate = moveInDate
        moveInDate?.let {
            val dateFormatter = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
            tvMoveinDate?.text = dateFormatter.format(it)
        } ?: run {
            tvMoveinDate?.text = ""
        }
        // The calendar starts open only in showopen mode; in collapsed mode the change button
        // shows when there is no date, and the bar when there is one.
        viewCalendar?.visibility = if (showopen) View.VISIBLE else View.GONE
        btnChangeDate?.visibility =
            if (!showopen) {
                if (tvMoveinDate?.text == "") View.VISIBLE else View.GONE
            } else {
                View.GONE
            }

        flMoveInDate?.visibility =
            if (!showopen) {
                if (tvMoveinDate?.text?.isEmpty() == true) View.GONE else View.VISIBLE
            } else {
                View.GONE
            }
        // Listeners and observers are attached last, after every view is found and its first
        // visibility set.
        setValuesFromViewModel()
        setUpListener()
        setViewModelObservers()
    }
}
