/*
 * Runs the date-and-time step of online tour scheduling: it shows up to six open dates and six
 * open time slots as buttons, and offers a date picker and a time spinner for choices beyond those
 * six. populateView runs setupView, then setupListeners, then setupViewModel. That order matters
 * because the button lists, resource arrays and view model must exist before a click or a LiveData
 * callback arrives. Selections are stored in the shared OnlineSchedulingViewModel as absolute
 * indexes into the open-date and time-slot lists, plus an offset that says which entry the first
 * button shows. The observers then rebuild the buttons and re-highlight the saved choice.
 */
package com.pellatia.mobile.android.feature.onlinescheduling.pages

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingViewModel
import com.pellatia.mobile.android.models.onlinescheduling.ScheduleTourOpenDatesResponse
import com.pellatia.mobile.android.models.onlinescheduling.ScheduleTourTimeSlots
import com.pellatia.mobile.android.models.onlinescheduling.ScheduleTourTimeSlotsResponse
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.TimeUtils
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateTimeSchedulingPage : BaseFragment() {

    /**
     * The six date buttons in layout order; position in this list plus viewModel.tourDateOffset
     * gives the index into openDates. Assigned in setupView, so it must not be read before that
     * runs.
     */
    private lateinit var btnScheduledDates: List<Button?>

    /**
     * The six time buttons, indexed the same way against openTimeSlots with
     * viewModel.tourTimeOffset.
     */
    private lateinit var btnScheduledTimes: List<Button?>

    private lateinit var viewModel: OnlineSchedulingViewModel

    private var btnScheduledDate1: Button? = null
    private var btnScheduledDate2: Button? = null
    private var btnScheduledDate3: Button? = null
    private var btnScheduledDate4: Button? = null
    private var btnScheduledDate5: Button? = null
    private var btnScheduledDate6: Button? = null

    private var btnScheduledTime1: Button? = null
    private var btnScheduledTime2: Button? = null
    private var btnScheduledTime3: Button? = null
    private var btnScheduledTime4: Button? = null
    private var btnScheduledTime5: Button? = null
    private var btnScheduledTime6: Button? = null

    private var btnSelectTimeSlot: Button? = null

    private var flTourTimeCover: FrameLayout? = null

    private var separator: View? = null

    private var spinnerTourTimeSlots: Spinner? = null

    private var tvCancelMoreTimes: TextView? = null
    private var tvChangeType: TextView? = null
    private var tvNoTimeSlotsAvailable: TextView? = null
    private var tvShowMoreDates: TextView? = null
    private var tvShowMoreTimes: TextView? = null
    private var tvTourTypeMessage: TextView? = null
    private var tvWhatTimeMessage: TextView? = null

    /**
     * Seeds the date picker's initial day; falls back to today when null.
     */
    private var selectedCalendarDate: Calendar? = null

    /**
     * Blocks a second picker from opening; cleared both when a date is set and when the dialog is
     * dismissed.
     */
    private var isDatePickerOpen = false

    /**
     * These two flags make updateProgressForDate and updateProgressForTime report a progress
     * change only on a real transition between the date stage and the time stage, not on every
     * click.
     */
    private var updateForDate = true
    private var updateForTime = false

    /**
     * Set only when this page requests open dates itself; openTimesObserver reads it to decide
     * whether a null time-slot response shows the no-tours page.
     */
    private var requestOpenDatesSent = false

    override fun getLayoutId() = R.layout.fragment_datetime_scheduling

    /**
     * A null response, a null list or an empty list all lead to the no-tours page. Otherwise the
     * buttons are filled from the first date, and then restorePreviousDate may refill them from
     * the saved offset.
     */
    private val openDatesObserver = Observer<ScheduleTourOpenDatesResponse?> {
        it?.openDates?.run {
            if (isEmpty()) {
                showNoToursAvailablePage()
            } else {
                updateDateButtons(this)
                restorePreviousDate()
            }
        } ?: showNoToursAvailablePage()
    }

    /**
     * An empty list only shows the no-slots message. A null response or list opens the no-tours
     * page only when requestOpenDatesSent is false.
     */
    private val openTimesObserver = Observer<ScheduleTourTimeSlotsResponse?> {
        it?.openTimeSlots?.run {
            if (isEmpty()) {
                tvNoTimeSlotsAvailable?.visibility = View.VISIBLE
            } else {
                separator?.visibility = View.VISIBLE
                tvWhatTimeMessage?.visibility = View.VISIBLE
                updateTimeSlotButtons(this)
                restorePreviousTime()
                tvShowMoreTimes?.visibility = View.VISIBLE
            }
        } ?: run {
            if (!requestOpenDatesSent) {
                showNoToursAvailablePage()
            }
        }
    }

    /**
     * getTourTypeString needs the view's context, so view must be non-null here.
     */
    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        setupView(view)
        setupListeners()
        setupViewModel()

        setupChangeTypeButton()

        tvTourTypeMessage?.text = viewModel.getTourTypeString(view!!.context)
    }

    private fun clearDateButtons() {
        btnScheduledDates.forEach { button -> button?.visibility = View.GONE }
    }

    private fun clearTimeSlotButtons() {
        btnScheduledTimes.forEach { button -> button?.visibility = View.GONE }
    }

    /**
     * Re-reads the open dates from the view model, hides every button, and then refills starting
     * at the given offset. Nothing happens if no dates are loaded.
     */
    private fun updateDateButtons(dateOffsetIndex: Int) {
        viewModel.scheduleTourOpenDatesResponse?.openDates?.run {
            clearDateButtons()
            updateDateButtons(this, dateOffsetIndex)
        }
    }

    private fun updateTimeSlotButtons(timeSlotOffsetIndex: Int) {
        viewModel.scheduleTourOpenTimesResponse?.openTimeSlots?.run {
            clearTimeSlotButtons()
            updateTimeSlotButtons(this, timeSlotOffsetIndex)
        }
    }

    /**
     * Skips the first dateOffsetIndex entries and writes one label per remaining date until all
     * six buttons are used. With 10 dates and offset 2, dates 2 through 7 fill buttons 0 through 5
     * and the loop returns. The time suffix after the last "T" is dropped before parsing, and the
     * parse result is asserted non-null.
     */
    private fun updateDateButtons(dates: List<String>, dateOffsetIndex: Int = 0) {
        var index = 0
        var dateOffset = 0
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat(TimeUtils.FULLDATEFORMAT, Locale.US)

        dates.forEach { date ->
            if ((dateOffset < dateOffsetIndex).not()) {
                val calendarDate = dateFormat.parse(date.substringBeforeLast("T"))!!

                calendar.time = calendarDate
                // Calendar.DAY_OF_WEEK counts from 1, so subtracting 1 gives a 0-based index into
                // daysArray. Calendar.MONTH is already 0-based.
                val dayOfWeekPosition = calendar.get(Calendar.DAY_OF_WEEK) - 1
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)

                val buttonText = daysArray[dayOfWeekPosition] + ", " +
                        monthsArray[month] + " " + day

                btnScheduledDates[index]?.text = buttonText
                btnScheduledDates[index]?.visibility = View.VISIBLE

                index++

                // Keep the row layout by reserving the slot next to an odd button
                if (index % 2 == 1) {
                    // The placeholder is overwritten and made visible if another entry follows. It
                    // is only hidden but kept when the list ends on an odd count.
                    btnScheduledDates[index]?.visibility = View.INVISIBLE
                }

                if (index == btnScheduledDates.size) {
                    return
                }
            } else {
                dateOffset++
            }
        }
    }

    /**
     * Uses the same skip-and-fill scheme as the date buttons. Each label comes from the slot's
     * minute offset and must stay parseable by getAppointmentTimeOffset.
     */
    private fun updateTimeSlotButtons(timeSlots: List<ScheduleTourTimeSlots>, timeSlotOffsetIndex: Int = 0) {
        var index = 0
        var timeSlotOffset = 0

        timeSlots.forEach { timeSlot ->
            if ((timeSlotOffset < timeSlotOffsetIndex).not()) {
                val buttonText =
                    OnlineSchedulingViewModel.getFormattedTime(timeSlot.startTimeOffset)

                btnScheduledTimes[index]?.text = buttonText
                btnScheduledTimes[index]?.visibility = View.VISIBLE

                index++

                if (index % 2 == 1) {
                    btnScheduledTimes[index]?.visibility = View.INVISIBLE
                }

                if (index == btnScheduledTimes.size) {
                    return
                }
            } else {
                timeSlotOffset++
            }
        }
    }

    /**
     * Unlike clearView, this leaves the date buttons and the separator untouched, so a new date
     * choice keeps the date row visible.
     */
    private fun clearTimeSlotView() {
        tvWhatTimeMessage?.visibility = View.GONE
        clearTimeSlotButtons()
        tvShowMoreTimes?.visibility = View.GONE
    }

    private fun clearView() {
        clearDateButtons()
        separator?.visibility = View.GONE
        tvWhatTimeMessage?.visibility = View.GONE
        clearTimeSlotButtons()
        tvShowMoreTimes?.visibility = View.GONE
    }

    // Converts an "h:mm AM/PM" label into minutes since midnight
    private fun getAppointmentTimeOffset(time: String) =
        time.split(":").run {
            // Example: "1:15 PM" gives hour 13, so 13*60+15=795; "12:30 AM" maps hour 12 to 0,
            // giving 30. A label without ":" or without a space before the AM/PM marker throws.
            val hour = this[0].toInt()
            val minute = this[1].split(" ")[0].toInt()
            val hourOffset =
                if (this[1].split(" ")[1] == "PM") {
                    if (hour != 12) hour + 12 else hour
                } else {
                    if (hour != 12) hour else 0
                }

            (MINUTES_PER_HOUR * hourOffset) + minute
        }

    /**
     * Returns the position of tourDate among the open dates after each one's time suffix is
     * stripped; a match on the third entry returns 2. With no match, it returns the number of open
     * dates.
     */
    private fun getDateOffsetIndex(tourDate: String): Int {
        var dateOffsetIndex = 0

        viewModel.scheduleTourOpenDatesResponse?.openDates?.forEach { openDate ->
            if (tourDate != openDate.substringBeforeLast("T")) {
                dateOffsetIndex += 1
            } else {
                return dateOffsetIndex
            }
        }

        return dateOffsetIndex
    }

    /**
     * Expects a date button label such as "Mon, Jan 5". Splitting on spaces gives the month name
     * at index 1, which must be a key in monthsMap, and the day at index 2. Month and day are
     * zero-padded into yyyy-MM-dd.
     */
    private fun getFormattedTourDate(tourDate: String): String {
        val splits = tourDate.split(" ")
        val month = monthsMap[splits[1]]!!
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val monthStringVal = if (month < 10) {
            "0" + month
        } else {
            month.toString()
        }

        val day =
            if (splits[2].isSingleDigit()) {
                "0" + splits[2]
            } else {
                splits[2]
            }

        val appDateFormat = DateFormat.getDateTimeInstance()
        val date = Calendar.getInstance().time
        val formattedDate = appDateFormat.format(date)
        // The current month is read from the calendar as a 1-based value.
        val currentMonth: Int? = Calendar.getInstance().get(Calendar.MONTH) + 1
        // A month earlier than the current one belongs to the next year
        return if (currentMonth != null && month < currentMonth) {
            (year + 1).toString() + "-" + monthStringVal + "-" + day
        } else {
            year.toString() + "-" + monthStringVal + "-" + day
        }
    }

    /**
     * Parses viewModel.appointmentDate with the "MMMM dd, yyyy" pattern and asserts the result is
     * non-null. Without an appointment date it returns today.
     */
    private fun getSelectedCalendarDate(): Calendar {
        val calendar = Calendar.getInstance()
        val appointmentDate = viewModel.appointmentDate
        if (appointmentDate != null) {
            val calendarDate = TimeUtils.getDateTime(
                appointmentDate,
                "MMMM dd, yyyy"
            )!!
            calendar.time = calendarDate
        }
        return calendar
    }

    /**
     * Resets this page's buttons first, then re-sends the current tour type with the move-back
     * event, so the tour-type page shows its Next button again.
     */
    private fun goToTourTypePage() {
        clearView()
        viewModel.setTourType(
            viewModel.tourType,
            OnlineSchedulingViewModel.EventType.ShowNextButtonAfterMoveBack
        )
    }

    private fun hideTimeSlotsSpinner() {
        // The Next button comes back only when a time is already chosen.
        if (viewModel.tourTimeIndex != null) {
            viewModel.showNextButton()
        }
        // Hiding the cover frame hides the spinner, the select button and the cancel button with
        // it.
        flTourTimeCover?.visibility = View.GONE
    }

    /**
     * These are stored in the companion object, so all instances share them. updateDateButtons and
     * getFormattedTourDate depend on them, which is why setupView calls this before the observers
     * are registered.
     */
    private fun initResourceArrays(context: Context) {
        daysArray = context.resources.getStringArray(R.array.day_of_week_array)
        monthsArray = context.resources.getStringArray(R.array.month_of_year_array)
        monthsMap = mapOf(
            context.resources.getString(R.string.jan) to 1,
            context.resources.getString(R.string.feb) to 2,
            context.resources.getString(R.string.mar) to 3,
            context.resources.getString(R.string.apr) to 4,
            context.resources.getString(R.string.may) to 5,
            context.resources.getString(R.string.jun) to 6,
            context.resources.getString(R.string.jul) to 7,
            context.resources.getString(R.string.aug) to 8,
            context.resources.getString(R.string.sep) to 9,
            context.resources.getString(R.string.oct) to 10,
            context.resources.getString(R.string.nov) to 11,
            context.resources.getString(R.string.dec) to 12
        )
    }

    /**
     * Throws NumberFormatException if the text is not an integer.
     */
    private fun String.isSingleDigit(): Boolean {
        return this.toInt() < 10
    }

    private fun resetDateButtons() {
        btnScheduledDates.forEach { button -> setButtonState(requireContext(), false, button) }
    }

    private fun resetTimeSlotButtons() {
        btnScheduledTimes.forEach { button -> setButtonState(requireContext(), false, button) }
    }

    /**
     * tourDateIndex is absolute. The buttons are refilled from the saved offset, and the button to
     * highlight is the index minus that offset; for example, index 7 with offset 4 highlights
     * button 3.
     */
    private fun restorePreviousDate() {
        viewModel.tourDateIndex?.run {
            val prevIndex = this.toInt()
            updateDateButtons(viewModel.tourDateOffset)
            val newIndex = prevIndex - viewModel.tourDateOffset
            setButtonState(requireContext(), true, btnScheduledDates[newIndex])
        }
    }

    /**
     * Works the same way as restorePreviousDate, using the time index and time offset.
     */
    private fun restorePreviousTime() {
        viewModel.tourTimeIndex?.run {
            val prevIndex = this.toInt()
            updateTimeSlotButtons(viewModel.tourTimeOffset)
            val newIndex = prevIndex - viewModel.tourTimeOffset
            setButtonState(requireContext(), true, btnScheduledTimes[newIndex])
        }
    }

    /**
     * Records the absolute date index and discards any previous time choice: it resets the time
     * offset, clears the time index, and hides Next until a new time is picked.
     */
    private fun setDateButton(button: Button?) {
        clearTimeSlotView()

        resetDateButtons()
        setButtonState(requireContext(), true, button)

        resetTimeSlotButtons()
        viewModel.hideNextButton()

        val buttonIndex = btnScheduledDates.indexOf(button)

        viewModel.tourDateIndex = buttonIndex + viewModel.tourDateOffset
        viewModel.tourTimeOffset = 0
        viewModel.tourTimeIndex = null
    }

    /**
     * For example, with tourTimeOffset 4, tapping button 1 stores time index 5.
     */
    private fun setTimeSlotButton(button: Button?) {
        resetTimeSlotButtons()
        setButtonState(requireContext(), true, button)
        val buttonIndex = btnScheduledTimes.indexOf(button)
        viewModel.tourTimeIndex = buttonIndex + viewModel.tourTimeOffset
    }

    private fun setupChangeTypeButton() {
        viewModel.scheduleTourTypesResponse?.tourTypes?.let { tourTypes ->
            if (tourTypes.size < MAX_FOR_SHOWING_TOUR_TYPE_PAGE) {
                tvChangeType?.visibility = View.GONE
            }
        }
    }

    private fun setupListeners() {
        tvChangeType?.setOnClickListener { goToTourTypePage() }

        btnScheduledDates.forEach { button ->
            button?.setOnClickListener {
                setDateButton(button)
                tvNoTimeSlotsAvailable?.visibility = View.GONE
                // Converts the button label back into yyyy-MM-dd for the open-times request.
                val tourDate = getFormattedTourDate(button.text.toString())
                viewModel.requestScheduleTourOpenTimes(tourDate)
                // Reads viewModel.appointmentDate, so that value sets where the picker opens next.
                selectedCalendarDate = getSelectedCalendarDate()
                updateProgressForDate()
            }
        }

        tvShowMoreDates?.setOnClickListener {
            tvNoTimeSlotsAvailable?.visibility = View.GONE
            showTourDatePicker()
        }

        btnScheduledTimes.forEach { button ->
            button?.setOnClickListener {
                setTimeSlotButton(button)
                val selectedTime = button.text.toString()
                viewModel.appointmentTimeOffset = getAppointmentTimeOffset(selectedTime)
                updateProgressForTime()
                viewModel.showNextButton()
            }
        }

        tvShowMoreTimes?.setOnClickListener { showTimeSlotsSpinner() }

        btnSelectTimeSlot?.setOnClickListener {
            hideTimeSlotsSpinner()
            // The spinner entries follow the order of openTimeSlots, so the selected position
            // becomes the time offset. Button 0 then shows the chosen slot, and setTimeSlotButton
            // stores index 0 + offset, which equals that position.
            val selectedItem = spinnerTourTimeSlots?.selectedItem.toString()
            viewModel.appointmentTimeOffset = getAppointmentTimeOffset(selectedItem)
            viewModel.tourTimeOffset = spinnerTourTimeSlots?.selectedItemPosition ?: 0
            updateTimeSlotButtons(viewModel.tourTimeOffset)
            setTimeSlotButton(btnScheduledTimes[0])
            updateProgressForTime()
            viewModel.showNextButton()
        }

        tvCancelMoreTimes?.setOnClickListener { hideTimeSlotsSpinner() }
    }

    private fun setupView(view: View?) {
        tvTourTypeMessage = view?.findViewById(R.id.tv_tour_type_message)
        tvChangeType = view?.findViewById(R.id.tv_change_type)

        btnScheduledDate1 = view?.findViewById(R.id.btn_scheduled_date1)
        btnScheduledDate2 = view?.findViewById(R.id.btn_scheduled_date2)
        btnScheduledDate3 = view?.findViewById(R.id.btn_scheduled_date3)
        btnScheduledDate4 = view?.findViewById(R.id.btn_scheduled_date4)
        btnScheduledDate5 = view?.findViewById(R.id.btn_scheduled_date5)
        btnScheduledDate6 = view?.findViewById(R.id.btn_scheduled_date6)
        tvShowMoreDates = view?.findViewById(R.id.tv_show_more_dates)

        separator = view?.findViewById(R.id.separator)
        tvWhatTimeMessage = view?.findViewById(R.id.tv_what_time_please)
        btnScheduledTime1 = view?.findViewById(R.id.btn_scheduled_time1)
        btnScheduledTime2 = view?.findViewById(R.id.btn_scheduled_time2)
        btnScheduledTime3 = view?.findViewById(R.id.btn_scheduled_time3)
        btnScheduledTime4 = view?.findViewById(R.id.btn_scheduled_time4)
        btnScheduledTime5 = view?.findViewById(R.id.btn_scheduled_time5)
        btnScheduledTime6 = view?.findViewById(R.id.btn_scheduled_time6)
        tvShowMoreTimes = view?.findViewById(R.id.tv_show_more_times)

        flTourTimeCover = view?.findViewById(R.id.fl_time_spinner_cover)
        spinnerTourTimeSlots = view?.findViewById(R.id.spinner_tour_time_slots)
        btnSelectTimeSlot = view?.findViewById(R.id.btn_select_time_slot)
        tvCancelMoreTimes = view?.findViewById(R.id.btn_cancel_more_times)
        tvNoTimeSlotsAvailable = view?.findViewById(R.id.tv_no_time_slots_available)

        btnScheduledDates = listOf(
            btnScheduledDate1,
            btnScheduledDate2,
            btnScheduledDate3,
            btnScheduledDate4,
            btnScheduledDate5,
            btnScheduledDate6
        )

        btnScheduledTimes = listOf(
            btnScheduledTime1,
            btnScheduledTime2,
            btnScheduledTime3,
            btnScheduledTime4,
            btnScheduledTime5,
            btnScheduledTime6
        )

        // Hides all date and time content until the observers fill it.
        clearView()
        initResourceArrays(view!!.context)
    }

    private fun setupViewModel() {
        // Scoped to the parent fragment, so sibling scheduling pages share this view model
        // instance.
        viewModel = ViewModelProvider(requireParentFragment()).get(OnlineSchedulingViewModel::class.java)
        // Clears previous date and time data before the observers are attached, so a value
        // delivered on observe works from a reset state.
        viewModel.clearDateTimeData()
        viewModel.scheduleTourOpenDatesLiveData.observe(viewLifecycleOwner, openDatesObserver)
        viewModel.scheduleTourOpenTimesLiveData.observe(viewLifecycleOwner, openTimesObserver)
        // Open dates are requested only on forward navigation. When moving back, only the progress
        // is updated.
        if (viewModel.moveBack.not()) {
            requestOpenDatesSent = true
            viewModel.requestScheduleTourOpenDates()
        } else {
            viewModel.updateSchedulingProgress(MINUTES_PER_HOUR)
        }
    }

    /**
     * true draws a button as selected, with white text on the enabled pill; false draws the
     * unselected pill style. Null buttons are ignored.
     */
    private fun setButtonState(context: Context, state: Boolean, button: Button?) {
        if (state) {
            button?.setTextColor(ContextCompat.getColor(context, R.color.white))
            button?.background = ContextCompat.getDrawable(context, R.drawable.filter_pills_enabled_button)
        } else {
            button?.setTextColor(ContextCompat.getColor(context, R.color.filter_pills_selected_color))
            button?.background = ContextCompat.getDrawable(context, R.drawable.filter_pills_disabled_button)
        }
    }

    private fun showNoToursAvailablePage() {
        viewModel.showNoToursAvailablePage()
    }

    /**
     * Next stays hidden while the spinner is open. hideTimeSlotsSpinner shows it again only if a
     * time is already stored.
     */
    private fun showTimeSlotsSpinner() {
        viewModel.hideNextButton()
        updateTimeSlotsSpinner()
        flTourTimeCover?.visibility = View.VISIBLE
    }

    @SuppressLint("WrongConstant")
    private fun showTourDatePicker() {
        if (isDatePickerOpen) {
            return
        }
        // The picker opens on the last chosen or tapped date, or on today if there is none.
        val calendarToUse = selectedCalendarDate ?: Calendar.getInstance()
        val appointmentDatePicker =
            DatePickerDialog.newInstance({ _, year, monthOfYear, dayOfMonth ->
                val mCalendar = Calendar.getInstance()
                mCalendar.set(Calendar.YEAR, year)
                mCalendar.set(Calendar.MONTH, monthOfYear)
                mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                selectedCalendarDate = mCalendar

                val formattedDate = TimeUtils.getFormattedDateTime(
                    mCalendar.time,
                    "yyyy-MM-dd"
                )

                formattedDate?.let {
                    // Moves the button window so the picked date lands on button 0, selects it,
                    // and requests that day's times.
                    viewModel.tourDateOffset = getDateOffsetIndex(it)
                    updateDateButtons(viewModel.tourDateOffset)
                    setDateButton(btnScheduledDates[0])
                    viewModel.requestScheduleTourOpenTimes(formattedDate)
                    updateProgressForDate()
                }

                isDatePickerOpen = false
            }, calendarToUse.get(Calendar.YEAR), calendarToUse.get(Calendar.MONTH), calendarToUse.get(
                Calendar.DAY_OF_MONTH
            ))
        appointmentDatePicker.setOnDismissListener { isDatePickerOpen = false }

        // Only the open dates are selectable in the picker. Each one is parsed with the yyyy-MM-dd
        // pattern.
        val selectableDates = arrayListOf<Calendar>()
        viewModel.scheduleTourOpenDatesResponse?.openDates?.let { openDates ->

            val openDateTimeSize = openDates.size

            for (i in 0 until openDateTimeSize) {
                val date = TimeUtils.getDateTime(openDates[i], "yyyy-MM-dd")
                val calendar = TimeUtils.dateToCalendar(date)
                selectableDates.add(calendar)
            }
            appointmentDatePicker.selectableDays = selectableDates.toTypedArray()
        }

        appointmentDatePicker.setStyle(R.style.DatePickerDialogCustom, R.style.DatePickerTheme)
        appointmentDatePicker.accentColor =
            ContextCompat.getColor(requireContext(), R.color.avocadoGreen)
        appointmentDatePicker.show(
            requireActivity().supportFragmentManager,
            TAG_DATE_PICKER
        )
        isDatePickerOpen = true
    }

    /**
     * The first date pick reports 40. A date pick after a time pick also reports 40 and re-arms
     * the time step. Later date picks without a time pick report nothing.
     */
    private fun updateProgressForDate() {
        if (updateForTime) {
            updateForTime = false
            viewModel.updateSchedulingProgress(40)
        } else if (updateForDate) {
            updateForDate = false
            viewModel.updateSchedulingProgress(40)
        }
    }

    /**
     * Reports only on the first time pick after a date pick; updateProgressForDate clears the flag
     * again.
     */
    private fun updateProgressForTime() {
        if (updateForTime.not()) {
            updateForTime = true
            viewModel.updateSchedulingProgress(MINUTES_PER_HOUR)
        }
    }

    /**
     * Each slot's minute offset is turned into an hour:minute string and reformatted through
     * TimeUtils. For example, 545 gives "9:5" before formatting. The entries keep the order of
     * openTimeSlots, which the select button depends on.
     */
    private fun updateTimeSlotsSpinner() {
        viewModel.scheduleTourOpenTimesResponse?.openTimeSlots?.let { openTimeSlots ->
            val times = arrayListOf<String>()
            openTimeSlots.forEach { timeSlot ->
                val minutes = timeSlot.startTimeOffset % MINUTES_PER_HOUR
                val hours = timeSlot.startTimeOffset / MINUTES_PER_HOUR
                val time = "$hours:$minutes"
                val formattedTime = TimeUtils.getFormattedDateTime(time,
                    TimeUtils.TIME_FORMAT,
                    TimeUtils.AUTO_SAVE_TIME_FORMAT
                )

                times.add(formattedTime)
            }

            val spinnerArrayAdapter =
                ArrayAdapter(
                    requireContext(),
                    R.layout.custom_spinner_item_with_down_arrow,
                    times
                )
            spinnerArrayAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
            spinnerTourTimeSlots?.adapter = spinnerArrayAdapter
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = DateTimeSchedulingPage()

        const val FOR_HOUR_CONVERSION = 60
        const val MAX_FOR_SHOWING_TOUR_TYPE_PAGE = 2
        const val MINUTES_PER_HOUR = 60

        const val TAG_DATE_PICKER = "appointment_date"

        /**
         * daysArray needs 7 entries in Sunday-first order and monthsArray needs 12 entries, to
         * match the Calendar index math in updateDateButtons.
         */
        private lateinit var daysArray: Array<String>
        private lateinit var monthsArray: Array<String>
        private lateinit var monthsMap: Map<String, Int>
    }
}
