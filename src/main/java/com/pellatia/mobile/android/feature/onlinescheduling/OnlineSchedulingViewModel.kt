/*
 * Runs a step-by-step tour booking flow for one listing. It loads the listing's scheduling
 * settings, then the tour types, open dates and time slots from the apartment REST service, and
 * finally posts the visitor's details. Each network method formats a string-resource URL with
 * listingKey and runs the request in an IO task. It parses the JSON with the repository's Gson
 * into an ApiResponse, then switches to the main thread to store the result in a field and publish
 * it through LiveData. Screens read selections from the public fields and react to one EventType
 * stream. getScheduleTourDetails must run first because it stores listingKey.
 */
package com.pellatia.mobile.android.feature.onlinescheduling

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.core.text.bold
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.common.sanitizeForWaf
import com.pellatia.mobile.android.feature.common.sanitizePhoneForWaf
import com.pellatia.mobile.android.logging.ActivityLogger
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.al.LeadType
import com.pellatia.mobile.android.models.onlinescheduling.AppointmentStatus
import com.pellatia.mobile.android.models.onlinescheduling.BookTourProviderType
import com.pellatia.mobile.android.models.onlinescheduling.ScheduleTourOpenDatesResponse
import com.pellatia.mobile.android.models.onlinescheduling.ScheduleTourSettingResponse
import com.pellatia.mobile.android.models.onlinescheduling.ScheduleTourSubmitRequest
import com.pellatia.mobile.android.models.onlinescheduling.ScheduleTourSubmitResponse
import com.pellatia.mobile.android.models.onlinescheduling.ScheduleTourTimeSlotsResponse
import com.pellatia.mobile.android.models.onlinescheduling.ScheduleTourType
import com.pellatia.mobile.android.models.onlinescheduling.ScheduleTourTypesResponse
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import com.pellatia.shared.ListingAdLevel
import com.pellatia.shared.utils.TimeUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the whole flow's state across its pages. The fields set by one step, such as tourType,
 * appointmentDate and appointmentTimeOffset, are read by the later requests and by the summary
 * strings.
 */
class OnlineSchedulingViewModel : BaseViewModel() {

    // region constants
    companion object {
        /**
         * Progress values for the five steps, passed to updateSchedulingProgress. They rise in
         * steps of 20 from tour selection to completion.
         */
        const val TOUR_SELECT_PROGRESS = 20
        const val DATE_SELECT_PROGRESS = 40
        const val TIME_SELECT_PROGRESS = 60
        const val PERSON_DATA_PROGRESS = 80
        const val OS_COMPLETE_PROGRESS = 100

        const val UNSUCCESSFUL_ATTEMPT = 0
        private const val ONLINE_SCHEDULING_TAG = "OnlineScheduling"

        /**
         * Treats the offset as a count of minutes and splits it into hours and minutes. For
         * example, 570 gives 570 / 60 = 9 and 570 % 60 = 30, so "9:30" is handed to TimeUtils to
         * reformat from TIME_FORMAT to AUTO_SAVE_TIME_FORMAT.
         */
        fun getFormattedTime(startTimeOffset: Int): String {
            val hours = startTimeOffset / 60
            val minutes = startTimeOffset % 60
            val time = "$hours:$minutes"

            return TimeUtils.getFormattedDateTime(
                time,
                TimeUtils.TIME_FORMAT, TimeUtils.AUTO_SAVE_TIME_FORMAT
            )
        }
    }
    // endregion

    // region public members
    var listingKey: String? = null
    var unitKey: String? = null
    var modelKey: String? = null
    var unitNumber: String? = null
    var modelName: String? = null
    var beds: String? = null
    var baths: String? = null

    /**
     * Offsets and indices of the chosen date and time. clearDateTimeData resets them to 0 or null
     * unless the user is moving back.
     */
    var tourDateOffset: Int = 0
    var tourTimeOffset: Int = 0

    /**
     * The chosen open date in "MMMM dd, yyyy" form. requestScheduleTourOpenTimes sets it, and the
     * summary strings and submitTourDetails parse it back with the same pattern.
     */
    var appointmentDate: String? = null
    var tourDateIndex: Int? = null
    var tourTimeIndex: Int? = null
    var appointmentTimeOffset: Int? = null

    /**
     * Set only through updateSchedulingProgress, which also emits UpdateSchedulingProgress so
     * observers re-read this value.
     */
    var schedulingProgress: Int = 0
    var appointmentConfirmationNumber: String? = null
    /**
     * While true, clearDateTimeData keeps the current date and time selections.
     */
    var moveBack: Boolean = false

    var propertyTitle: String? =null
    var propertyAddressLine1: String? =null
    var propertyAddressLine2: String? =null
    var propertyPhoneNumber: String?= null
    var propertyAdLevel: ListingAdLevel = ListingAdLevel.Basic
    val adLevel: ListingAdLevel
        get() = propertyAdLevel
    val propertyPhone: String? get() = propertyPhoneNumber

    val propertyAddressString: String
        get() {
            val addressString: String = if (propertyTitle == propertyAddressLine1) {
                "$propertyAddressLine1\n$propertyAddressLine2"
            } else {
                "$propertyTitle\n$propertyAddressLine1\n$propertyAddressLine2"
            }
            return addressString
        }

    /**
     * Starts as true. It is set from the settings response, and set to false by setTourType with
     * Unknown or by showNoToursAvailablePage. Nothing in this class sets it back to true except a
     * new settings response.
     */
    var isScheduledToursAvailable = true
    /**
     * Can only be changed through setTourType, which also emits the event that goes with it.
     */
    var tourType: ScheduleTourType = ScheduleTourType.Unknown
        private set
    /**
     * Set from the submit response. It picks the "scheduled" or "requested" wording in
     * getScheduledTourTypeString and decides whether a confirmed status is needed.
     */
    var isIntegratedTour: Boolean = false

    var scheduleTourTypesResponse: ScheduleTourTypesResponse? = null
    var scheduleTourOpenDatesResponse: ScheduleTourOpenDatesResponse? = null
    var scheduleTourOpenTimesResponse: ScheduleTourTimeSlotsResponse? = null

    internal var scheduleTourSettingResponse: ScheduleTourSettingResponse? = null

    /**
     * Emits whether online scheduling can be offered for the listing. It is false on any settings
     * request error.
     */
    private val mutableScheduleTourLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val mutableScheduleTourTypesLiveData = MutableLiveData<ScheduleTourTypesResponse?>()
    private val mutableScheduleTourOpenDatesLiveData = MutableLiveData<ScheduleTourOpenDatesResponse?>()
    private val mutableScheduleTourOpenTimesLiveData = MutableLiveData<ScheduleTourTimeSlotsResponse?>()
    /**
     * A single stream for navigation, progress and button events. LiveData keeps only the latest
     * value, so a late observer sees just the last event posted.
     */
    private val mutableEventTypeLiveData = MutableLiveData<EventType>()
    /**
     * Emits true whenever validatePersonalInfoForm is called. The observer is expected to run the
     * form check.
     */
    private val mutableValidatePersonalInfoLiveData = MutableLiveData<Boolean>()

    val scheduleTourLiveData: LiveData<Boolean>
        get() = mutableScheduleTourLiveData

    val scheduleTourTypesLiveData: LiveData<ScheduleTourTypesResponse?>
        get() = mutableScheduleTourTypesLiveData

    val scheduleTourOpenDatesLiveData: LiveData<ScheduleTourOpenDatesResponse?>
        get() = mutableScheduleTourOpenDatesLiveData

    val scheduleTourOpenTimesLiveData: LiveData<ScheduleTourTimeSlotsResponse?>
        get() = mutableScheduleTourOpenTimesLiveData

    val eventTypeLiveData: LiveData<EventType>
        get() = mutableEventTypeLiveData

    val validatePersonalInfoLiveData: LiveData<Boolean>
        get() = mutableValidatePersonalInfoLiveData
    // endregion

    // region public methods
    fun clearDateTimeData() {
        // Keep the current date and time selections while moving back
        if (moveBack)
            return

        appointmentDate = null
        appointmentTimeOffset = null
        tourDateIndex = null
        tourTimeIndex = null
        tourDateOffset = 0
        tourTimeOffset = 0
        // Both cached responses are dropped so that a new tour type or date triggers fresh
        // lookups. Only the time-slot LiveData is also cleared, so the open-dates LiveData still
        // holds its last value.
        scheduleTourOpenDatesResponse = null
        scheduleTourOpenTimesResponse = null
        mutableScheduleTourOpenTimesLiveData.value = null
    }

    fun closeAndOpenDLForm() {
        mutableEventTypeLiveData.value = EventType.CloseAndOpenDLF
    }

    fun closeOnlineScheduling() {
        mutableEventTypeLiveData.value = EventType.Close
    }

    /**
     * Stores the listing, model and unit keys before launching. The types, dates, times and submit
     * requests all format their URLs with listingKey, so this call must come first.
     */
    fun getScheduleTourDetails(
        listingKey: String,
        modelKey: String? = null,
        modelName: String? = null,
        unitKey: String? = null,
        unitNumber: String? = null,
        beds: String? = null,
        baths: String? = null
    ) {
        this.listingKey = listingKey
        this.modelKey = modelKey
        this.modelName = modelName
        this.unitKey = unitKey
        this.unitNumber = unitNumber
        this.beds = beds
        this.baths = baths

        launchViewModelTaskIO {
            val url = ApartmentsApp.context.getString(R.string.url_schedule_tour_setting)
            val requestUrl = String.format(url, listingKey)
            val restService = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
            val restResponse = restService.doRequest(RestRequest(RestService.RequestMethod.GET, requestUrl, null, null))

            // A transport error keeps the server's error code. Both a parse exception and a null
            // Gson result become error code -1.
            val response: ApiResponse = if (restResponse.error) {
                ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
            } else {
                try {
                    val result: ScheduleTourSettingResponse? = Repository.gson.fromJson(
                        restResponse.response as String?,
                        ScheduleTourSettingResponse::class.java
                    )
                    if (result == null) ApiResponse.Error(-1, Exception("Gson returned null result"))
                    else ApiResponse.Success(result)
                } catch (e: Exception) {
                    ApiResponse.Error(-1, e)
                }
            }

            // Post result of api call to main(looper) thread.
            withContext(Dispatchers.Main) {
                when (response) {
                    is ApiResponse.Success -> {
                        // The safe cast leaves the field null if the payload is of another type.
                        // In that case let does nothing and no availability value is emitted.
                        scheduleTourSettingResponse = response.response as? ScheduleTourSettingResponse
                        scheduleTourSettingResponse?.let {
                            // Scheduling is available only when the setting is active and the
                            // provider type is either missing or parses to a number other than
                            // BookTourProviderType.Unknown's id.
                            isScheduledToursAvailable = it.isActive && (it.providerType == null || Integer.parseInt(it.providerType!!) != BookTourProviderType.Unknown.typeId)
                            mutableScheduleTourLiveData.value = isScheduledToursAvailable
                        }
                    }

                    is ApiResponse.Error -> {
                        LoggingUtility.e(ONLINE_SCHEDULING_TAG, "error: code = ${response.statusCode}  message = ${Exception(response.error)}")
                        // Any failure reports scheduling as unavailable, so the screen can leave
                        // the flow instead of waiting.
                        mutableScheduleTourLiveData.value = false
                    }
                }
            }
        }
    }

    /**
     * Uses the listingKey stored by getScheduleTourDetails.
     */
    fun getScheduleTourTypes() {
        launchViewModelTaskIO {
            val restService = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
            val url = ApartmentsApp.context.getString(R.string.url_schedule_tour_types)
            val requestUrl = String.format(url, listingKey)
            val restResponse = restService.doRequest(RestRequest(RestService.RequestMethod.GET, requestUrl, null, null))

            val response: ApiResponse = if (restResponse.error) {
                ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
            } else {
                try {
                    val result: ScheduleTourTypesResponse? = Repository.gson.fromJson(
                        restResponse.response as String?,
                        ScheduleTourTypesResponse::class.java
                    )
                    if (result == null) ApiResponse.Error(-1, Exception("Gson returned null result"))
                    else ApiResponse.Success(result)
                } catch (e: Exception) {
                    ApiResponse.Error(-1, e)
                }
            }

            // Post result of api call to main(looper) thread.
            withContext(Dispatchers.Main) {
                when (response) {
                    is ApiResponse.Success -> {
                        scheduleTourTypesResponse = response.response as? ScheduleTourTypesResponse
                        mutableScheduleTourTypesLiveData.value = scheduleTourTypesResponse
                    }

                    is ApiResponse.Error -> {
                        LoggingUtility.e(ONLINE_SCHEDULING_TAG, "error: code = ${response.statusCode}  message = ${Exception(response.error)}")
                    }
                }
            }
        }
    }

    /**
     * Describes the booked tour after submission. isIntegratedTour chooses between the scheduled
     * and requested resources, and the tour kind is appended in bold. In-person tours use the "an"
     * resources while online and self-guided tours use the "a" ones. Unknown gives an empty
     * builder.
     */
    fun getScheduledTourTypeString(context: Context): SpannableStringBuilder =
        when (tourType) {
            ScheduleTourType.InPerson -> SpannableStringBuilder()
                .append(if (isIntegratedTour) context.getString(R.string.scheduled_an_tour) else context.getString(R.string.requested_an_tour))
                .bold { append(context.getString(R.string.tour_in_person)) }
            ScheduleTourType.Online -> SpannableStringBuilder()
                .append(if(isIntegratedTour) context.getString(R.string.scheduled_a_tour) else context.getString(R.string.requested_a_tour))
                .bold { append(context.getString(R.string.tour_personal_online)) }
            ScheduleTourType.SelfGuided -> SpannableStringBuilder()
                .append(if(isIntegratedTour) context.getString(R.string.scheduled_a_tour) else context.getString(R.string.requested_a_tour))
                .bold { append(context.getString(R.string.tour_self_guided)) }
            else -> SpannableStringBuilder()
        }

    /**
     * Builds "on <weekday>, <month> <day> at <time>" with the date and time in bold. It returns an
     * empty builder if appointmentDate does not parse or no time offset is chosen yet.
     */
    fun getSelectedDateAndTimeString(context: Context): SpannableStringBuilder {
        val calendar = Calendar.getInstance()
        val weekday = context.resources.getStringArray(R.array.full_day_of_week_array)
        val month = context.resources.getStringArray(R.array.month_of_year_array)

        val date = TimeUtils.getDateTime(appointmentDate, "MMMM dd, yyyy")
        if (date != null) {
            calendar.time = date
            // Calendar.DAY_OF_WEEK runs from 1 to 7, so subtracting 1 gives an index from 0 to 6
            // into the weekday array. Calendar.MONTH is already 0-based and indexes the month
            // array directly.
            val weekdayPos = calendar.get(Calendar.DAY_OF_WEEK) - 1
            val monthPos = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            val selectedDate = "${weekday[weekdayPos]}, ${month[monthPos]} $day"

            appointmentTimeOffset?.let {
                val selectedTime = getFormattedTime(it)

                return SpannableStringBuilder()
                    .append(context.getString(R.string.on))
                    .bold { append(selectedDate) }
                    .append(context.getString(R.string.at))
                    .bold { append(selectedTime) }
            }
        }

        return SpannableStringBuilder()
    }

    /**
     * Like getSelectedDateAndTimeString, but it adds the year and has no bold spans.
     */
    fun getSelectedDateAndTimeStringWithYear(context: Context): SpannableStringBuilder {
        val calendar = Calendar.getInstance()
        val weekday = context.resources.getStringArray(R.array.full_day_of_week_array)
        val month = context.resources.getStringArray(R.array.month_of_year_array)

        val date = TimeUtils.getDateTime(appointmentDate, "MMMM dd, yyyy")
        if (date != null) {
            calendar.time = date
            val weekdayPos = calendar.get(Calendar.DAY_OF_WEEK) - 1
            val monthPos = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val year = calendar.get(Calendar.YEAR)

            val selectedDate = "${weekday[weekdayPos]}, ${month[monthPos]} $day, $year"
            // Requires a chosen time whenever the date parses, because the non-null assertion
            // throws if appointmentTimeOffset is still null.
            val selectedTime = getFormattedTime(appointmentTimeOffset!!)
            return SpannableStringBuilder()
                .append(context.getString(R.string.on))
                .append(selectedDate)
                .append(context.getString(R.string.at))
                .append(selectedTime)
        }

        return SpannableStringBuilder()
    }

    /**
     * The wording shown while the user is still choosing, before submission. Unknown gives an
     * empty builder.
     */
    fun getTourTypeString(context: Context): SpannableStringBuilder =
        when (tourType) {
            ScheduleTourType.InPerson -> SpannableStringBuilder()
                .append(context.getString(R.string.requesting_an_tour))
                .bold { append(context.getString(R.string.tour_in_person)) }
            ScheduleTourType.Online -> SpannableStringBuilder()
                .append(context.getString(R.string.requesting_a_tour))
                .bold { append(context.getString(R.string.tour_personal_online)) }
            ScheduleTourType.SelfGuided -> SpannableStringBuilder()
                .append(context.getString(R.string.requesting_a_tour))
                .bold { append(context.getString(R.string.tour_self_guided)) }
            else -> SpannableStringBuilder()
        }

    /**
     * The spinner is shown before the IO task starts. Both outcomes hide it again, so every
     * request is paired with one HideDataRequestProgress.
     */
    fun requestScheduleTourOpenDates() {
        mutableEventTypeLiveData.value = EventType.ShowDataRequestProgress

        launchViewModelTaskIO {
            val restService = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
            val url = ApartmentsApp.context.getString(R.string.url_schedule_tour_open_tour_dates)
            // The tour type goes into the URL through the enum's string form, so tourType must be
            // set through setTourType before this call.
            val requestUrl = String.format(url, listingKey, tourType)
            val restResponse = restService.doRequest(RestRequest(RestService.RequestMethod.GET, requestUrl, null, null))

            val response: ApiResponse = if (restResponse.error) {
                ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
            } else {
                try {
                    val result: ScheduleTourOpenDatesResponse? = Repository.gson.fromJson(
                        restResponse.response as String?,
                        ScheduleTourOpenDatesResponse::class.java
                    )
                    if (result == null) ApiResponse.Error(-1, Exception("Gson returned null result"))
                    else ApiResponse.Success(result)
                } catch (e: Exception) {
                    ApiResponse.Error(-1, e)
                }
            }

            // Post result of api call to main(looper) thread.
            withContext(Dispatchers.Main) {
                when (response) {
                    is ApiResponse.Success -> {
                        scheduleTourOpenDatesResponse = response.response as? ScheduleTourOpenDatesResponse
                        mutableScheduleTourOpenDatesLiveData.value = scheduleTourOpenDatesResponse

                        mutableEventTypeLiveData.value = EventType.HideDataRequestProgress
                    }

                    is ApiResponse.Error -> {
                        LoggingUtility.e(ONLINE_SCHEDULING_TAG, "error: code = ${response.statusCode}  message = ${Exception(response.error)}")

                        // Publishing null on error lets the date page tell a failed lookup apart
                        // from a stale one.
                        mutableScheduleTourOpenDatesLiveData.value = null

                        mutableEventTypeLiveData.value = EventType.HideDataRequestProgress
                    }
                }
            }
        }
    }

    /**
     * openDate is expected in "yyyy-MM-dd". It is reformatted to "MMMM dd, yyyy" and kept in
     * appointmentDate for the summary and submit steps, while the raw value goes into the request
     * URL.
     */
    fun requestScheduleTourOpenTimes(openDate: String) {
        appointmentDate = TimeUtils.getFormattedDateTime(
            openDate, "yyyy-MM-dd",
            "MMMM dd, yyyy"
        )
        mutableEventTypeLiveData.value = EventType.ShowDataRequestProgress

        launchViewModelTaskIO {
            val restService = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
            val url = ApartmentsApp.context.getString(R.string.url_schedule_tour_open_tour_times)
            val requestUrl = String.format(
                url,
                listingKey,
                tourType,
                openDate,
                scheduleTourOpenDatesResponse?.isIntegrated ?: false
            )
            val restResponse = restService.doRequest(RestRequest(RestService.RequestMethod.GET, requestUrl, null, null))

            val response: ApiResponse = if (restResponse.error) {
                ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
            } else {
                try {
                    val result: ScheduleTourTimeSlotsResponse? = Repository.gson.fromJson(
                        restResponse.response as String?,
                        ScheduleTourTimeSlotsResponse::class.java
                    )
                    if (result == null) ApiResponse.Error(-1, Exception("Gson returned null result"))
                    else ApiResponse.Success(result)
                } catch (e: Exception) {
                    ApiResponse.Error(-1, e)
                }
            }

            // Post result of api call to main(looper) thread.
            withContext(Dispatchers.Main) {
                when (response) {
                    is ApiResponse.Success -> {
                        scheduleTourOpenTimesResponse = response.response as? ScheduleTourTimeSlotsResponse
                        mutableScheduleTourOpenTimesLiveData.value = scheduleTourOpenTimesResponse

                        mutableEventTypeLiveData.value = EventType.HideDataRequestProgress
                    }

                    is ApiResponse.Error -> {
                        // Unlike the open-dates request, an error here leaves the time-slot
                        // LiveData unchanged and only hides the spinner.
                        LoggingUtility.e(ONLINE_SCHEDULING_TAG, "error: code = ${response.statusCode}  message = ${Exception(response.error)}")

                        mutableEventTypeLiveData.value = EventType.HideDataRequestProgress
                    }
                }
            }
        }
    }

    fun goToPreviousPage() {
        mutableEventTypeLiveData.value = EventType.ShowNextButtonAfterMoveBack
    }

    fun hideBackButton() {
        mutableEventTypeLiveData.value = EventType.HideBackButton
    }

    fun hideNextButton() {
        mutableEventTypeLiveData.value = EventType.HideNextButton
    }

    /**
     * Records the chosen type and then emits the caller's event, so observers that react to the
     * event already see the new tourType. Choosing Unknown also marks scheduling as unavailable.
     */
    fun setTourType(type: ScheduleTourType, event: EventType) {
        tourType = type
        if (tourType == ScheduleTourType.Unknown) {
            isScheduledToursAvailable = false
        }

        mutableEventTypeLiveData.value = event
    }

    fun showNextButton() {
        mutableEventTypeLiveData.value = EventType.ShowNextButton
    }

    /**
     * Marks tours as unavailable and then moves forward. The next page can read
     * isScheduledToursAvailable to show the no-tours state.
     */
    fun showNoToursAvailablePage() {
        isScheduledToursAvailable = false

        mutableEventTypeLiveData.value = EventType.MoveForward
    }

    fun showProgress() {
        mutableEventTypeLiveData.value = EventType.ShowDataRequestProgress
    }

    /**
     * Collects the personal details and the chosen date and time into a submit request. Null phone
     * or message stay null; only non-null values are sanitized.
     */
    fun submitTourDetails(
        firstName: String?,
        lastName: String?,
        email: String?,
        phoneNumber: String?,
        customMsg: String?
    ) {
        // Parses appointmentDate in the device's time zone. If it is missing or does not parse,
        // dateString stays null and the request is sent without a date.
        val date = TimeUtils.getDateTime(appointmentDate, "MMMM dd, yyyy")
        val dateFormat: DateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        var dateString: String? = null
        if (date != null) {
            val _date = Calendar.getInstance()
            _date.time = date

            // Rebuilds the same calendar day at 00:00:00.000 in UTC, so the formatted string
            // always names the chosen day at T00:00:00.000Z whatever the device's zone. Formatting
            // the local midnight directly would move the instant by the zone offset, and for zones
            // east of UTC it would fall on the previous day. The time of day travels separately as
            // appointmentTimeOffset.
            val utcDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            utcDate.set(_date.get(Calendar.YEAR), _date.get(Calendar.MONTH), _date.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
            utcDate.set(Calendar.MILLISECOND, 0)

            dateString = dateFormat.format(utcDate.time)
        }

        // The opt-in value is the first date of the next month from TimeUtils.
        val optInEmail = TimeUtils.getFirstDateOfNextMonth()

        val activityLoggingModel = ActivityLogger.getInstance().getActivityLoggingModel(
            ClickThroughPageType.PropertyProfile,
            ClickThroughPageType.LeadContact, LeadType.EmailLeadToProperty
        )

        val phoneToSave = if(phoneNumber != null) phoneNumber.sanitizePhoneForWaf() else null
        val messageToSave = if (customMsg != null) customMsg.sanitizeForWaf() else null
        val request = ScheduleTourSubmitRequest(
            firstName, lastName, null, email,
            phoneToSave, null, null,
            optInEmail, null, null, null, null, null,
            dateString, appointmentTimeOffset, messageToSave,
            activityLoggingModel, true,
            tourType.type
        )
        LoggingUtility.d("OnlineScheduling", "Submit tour request $request")
        submitScheduleTourDetails(request)
    }

    fun updateSchedulingProgress(progress: Int) {
        schedulingProgress = progress

        mutableEventTypeLiveData.value = EventType.UpdateSchedulingProgress
    }

    fun validatePersonalInfoForm() {
        mutableValidatePersonalInfoLiveData.value = true
    }
    // endregion

    // region private methods
    private fun submitScheduleTourDetails(request: ScheduleTourSubmitRequest) {
        // Shows the spinner before the POST. Every result path below sets HideDataRequestProgress
        // last.
        mutableEventTypeLiveData.value = EventType.ShowDataRequestProgress

        launchViewModelTaskIO {
            val url = ApartmentsApp.context.getString(R.string.url_schedule_tour_submit)
            val requestUrl = String.format(url, listingKey)

            // The run block lets serialization failures and an empty body return an error early,
            // without sending the request.
            val response: ApiResponse = run {
                val restService = Repository.getRestService(Repository.ServiceType.APARTMENT_SERVICE)
                val body: String = try {
                    Repository.gson.toJson(request, ScheduleTourSubmitRequest::class.java)
                } catch (e: Exception) {
                    return@run ApiResponse.Error(-1, e)
                }
                if (body.isEmpty()) {
                    return@run ApiResponse.Error(-1, Exception("Could not encode request"))
                }

                val restResponse = restService.doRequest(RestRequest(RestService.RequestMethod.POST, requestUrl, body, null), null)
                if (restResponse.error) {
                    ApiResponse.Error(restResponse.errorCode, Exception(restResponse.errorMessage))
                } else {
                    try {
                        val result: ScheduleTourSubmitResponse? = Repository.gson.fromJson(
                            restResponse.response as String?,
                            ScheduleTourSubmitResponse::class.java
                        )
                        if (result == null) ApiResponse.Error(-1, Exception("Gson returned null result"))
                        else ApiResponse.Success(result)
                    } catch (e: Exception) {
                        ApiResponse.Error(-1, e)
                    }
                }
            }

            // Post result of api call to main(looper) thread.
            withContext(Dispatchers.Main) {
                when (response) {
                    is ApiResponse.Success -> {
                        val tourSubmitResponse = response.response as? ScheduleTourSubmitResponse
                        // The tour counts as integrated only when the response says so explicitly.
                        // A missing response or flag counts as not integrated.
                        isIntegratedTour = tourSubmitResponse?.isIntegrated == true

                        // A non-integrated request always moves forward and keeps the confirmation
                        // id. An integrated one moves forward only when its status equals
                        // Confirmed; any other status goes to the no-tours page.
                        if(!isIntegratedTour || (isIntegratedTour && tourSubmitResponse?.appointmentStatus == AppointmentStatus.Confirmed.status)) {
                            appointmentConfirmationNumber = tourSubmitResponse?.appointmentConfirmationId
                            mutableEventTypeLiveData.value = EventType.MoveForwardAndHideBackButton
                        } else {
                            showNoToursAvailablePage()
                        }
                        // setValue on the main thread delivers to active observers at once. So the
                        // navigation event above reaches them before this spinner event replaces
                        // it.
                        mutableEventTypeLiveData.value = EventType.HideDataRequestProgress
                    }

                    is ApiResponse.Error -> {
                        // Matches the message built for a null Gson result. A successful call
                        // whose body parses to nothing is treated as a submitted tour and moves
                        // forward without a confirmation number.
                        if (response.error?.localizedMessage.equals("Gson returned null result")) {
                            mutableEventTypeLiveData.value = EventType.MoveForwardAndHideBackButton
                            mutableEventTypeLiveData.value = EventType.HideDataRequestProgress
                            return@withContext
                        }

                        // Every other error, from transport, serialization or parsing, sends the
                        // user to the no-tours page.
                        showNoToursAvailablePage()

                        mutableEventTypeLiveData.value = EventType.HideDataRequestProgress
                    }
                }
            }
        }
    }
    // endregion

    // region ScheduleTour Event type
    enum class EventType {
        MoveForward,
        MoveForwardAndHideBackButton,
        ShowNextButton,
        HideNextButton,
        HideBackButton,
        ShowNextButtonAfterMoveBack,
        ShowSubmitTourError,
        ShowDataRequestProgress,
        HideDataRequestProgress,
        UpdateSchedulingProgress,
        CloseAndOpenDLF,
        Close
    }
    // endregion
}
