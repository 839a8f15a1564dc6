package com.pellatia.mobile.android.models.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.provider.Settings
import android.text.util.Linkify
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.feature.listingprofile.fragments.LeaveReviewFragment
import com.pellatia.mobile.android.feature.listingprofile.fragments.POIMapDialogFragment
import com.pellatia.mobile.android.feature.listingprofile.fragments.PointsOfInterestFragment
import com.pellatia.mobile.android.feature.listingprofile.fragments.UnitOrModelDetailsFragment
import com.pellatia.mobile.android.feature.listingprofile.fragments.VerifyRenterDialogFragment
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.helper.InfoFragment
import com.pellatia.mobile.android.feature.notifications.AlertReceiver
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingFragment
import com.pellatia.mobile.android.feature.photogallery.dialogs.MediaGalleryDialog
import com.pellatia.mobile.android.fragments.home.ResultsListFragment
import com.pellatia.mobile.android.fragments.interfaces.LeadFormDisplayCallback
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.helpers.LocationHelper
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.helpers.SearchRequestHelper
import com.pellatia.mobile.android.logging.ActivityLogger
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.al.LeadType
import com.pellatia.mobile.android.models.availability.ActivityLogging
import com.pellatia.mobile.android.models.availability.CheckAvailabilityRequest
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.search.criteria.AmenityType
import com.pellatia.mobile.android.models.search.request.ListingSearchRequest
import com.pellatia.mobile.android.models.search.response.ListingPlacard
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.mobile.android.models.search.response.studenthousing.Specialties
import com.pellatia.mobile.android.models.search.save.SavedSearchSummary
import com.pellatia.mobile.android.models.search.studenthousing.LifeStyleType
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem
import com.pellatia.mobile.android.util.LeadFormAnalytics
import com.pellatia.mobile.android.util.LocationType
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.onlineleasing.ecom.models.Listing
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import com.pellatia.repository.utils.CostarLocale
import com.pellatia.shared.Constants
import com.pellatia.shared.DataHolder
import com.pellatia.shared.ListingAdLevel
import com.pellatia.shared.auth.SignInFragment
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.ListingType
import com.pellatia.shared.models.listing.availability.ListingRental
import com.pellatia.shared.models.search.response.ProsumerLevel
import com.pellatia.shared.models.search.save.CommuteCriteria
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.pellatia.shared.ui.activities.WebViewActivity
import com.pellatia.shared.ui.dialog.AlertDialogFragment
import com.pellatia.shared.ui.dialog.CloseableAlertDialog
import com.pellatia.shared.utils.DialogUtils
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.utils.LeadUtil
import com.pellatia.shared.utils.NetworkUtils
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.jvm.JvmStatic
import kotlin.math.round

// Deep copy through a Gson serialize/deserialize round trip
fun ListingSearchCriteria.deepCopy(): ListingSearchCriteria =
    Gson().fromJson(Gson().toJson(this), this::class.java)

/**
 * Uses the runtime class, so subclasses keep their type; transient fields are dropped by Gson and
 * not copied.
 */
fun ListingSearchResponse.deepCopy(): ListingSearchResponse =
    Gson().fromJson(Gson().toJson(this), this::class.java)

object MainActivityViewModel {

    const val GREYSTAR_SHOULD_SHOW_DISCLAIMER = "Greystar"

    const val TAG: String = "MainActivityViewModel"
    var filterNumber: Int = 0
    /**
     * Held weakly so this singleton does not keep a destroyed activity alive. Calls through get()
     * simply do nothing once it has been cleared.
     */
    var mainActivity: WeakReference<MainActivity>? = null
    var isSavedSearch: Boolean = false
    var isInPolygonDrawMode: Boolean = false
    var zoomedMap: Boolean = false
    var isCurrentLocation: Boolean = false
    // this is result list view pojo for using listing list view
    var resultListItems: List<ResultListItem>? = null
    var resultListItem: ResultListItem? = null
    var resultListPins: List<ResultListPin>? = null
    var resultSearchResponse: ListingSearchResponse? = null
    var isRestoreCurrentState: Boolean = false
    var isMaptypeDefaultSelected: Boolean = true
    var shouldShowResultInList: Boolean = true
    var geoLocationText: String? = null
    var commuteCriteria: List<CommuteCriteria>? = null
    var searchName: String? = null
    var savedSearchKey: String? = null
    var clearFilter: Boolean = false
    // screenshot bitmap
    var screenShot: Bitmap? = null
    // overlay layers
    var overlayNeighborhoods: Boolean = false
    var overlayCampuses: Boolean = false
    var overlayTransits: Boolean = false
    var overlayRestaurants: Boolean = false
    var appStarted: Boolean = false
    var isFoldFlatDevice: Boolean = false


    /**
     * Lazy, so the string is resolved from the application context on first use and kept for the
     * life of the process.
     */
    private val unavailableLabels: Set<String> by lazy {
        setOf(
            ApartmentsApp.context.getString(R.string.not_available),
        )
    }

    var searchCriteria: ListingSearchCriteria? = ListingSearchCriteria()
    @JvmStatic
    var resultListType: ResultsListFragment.ResultsListType = ResultsListFragment.ResultsListType.Default
    var rentfitSearchRequest: ListingSearchRequest? = null
    var isCoachMarkShown: Boolean = false
    @JvmStatic
    var favoriteHasLoaded: Boolean = false
    private val onAppNotificationClickListener = object : CloseableAlertDialog.OnDialogClickListener {
        override fun onCloseClickListener() {
            // no op
        }

        @SuppressLint("InlinedApi")
        override fun onPositiveClickListener() {
            openAppNotificationSettings(context = ApartmentsApp.appContext)
        }
    }
    /**
     * ACTION_APP_NOTIFICATION_SETTINGS together with EXTRA_APP_PACKAGE opens this app's
     * notification page. The action exists only from API 26.
     */
    fun openAppNotificationSettings(context: Context) {
        // Link to the Settings page for this app
        val intent = Intent().apply {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }
        context.startActivity(intent)
    }



    fun trackSearchResults(searchCriteria: ListingSearchCriteria, context: Context) {
        // Once set, this flag stays true for the rest of the process, because the shown code never
        // clears it.
        if (searchName != null && searchName!!.isNotEmpty()) {
            USED_TYPE_AHEAD_BEFORE = true
        }
        val isPolygonSearch = isPolygonSearch(searchCriteria)
        val builder = SearchRequestHelper(searchCriteria)

        // -1 is passed when the criteria carry no geography.
        val geographyType = searchCriteria.geography?.geographyType ?: -1
        // The commute destination is taken from the first commute entry only, and an empty string
        // is sent when there is none.
        AnalyticsTracker.trackSearchResults(searchName, USED_TYPE_AHEAD_BEFORE, geographyType, zoomedMap, isPolygonSearch, isCurrentLocation, commuteCriteria.orEmpty().isNotEmpty(), if (commuteCriteria.orEmpty().isNotEmpty()) commuteCriteria!![0]?.destination else "", builder.hasBasicFilters(), context)
    }

    private fun hasCommute(): Boolean {
        return commuteCriteria.orEmpty().isNotEmpty()
    }

    /**
     * A commute takes precedence, so a stored polygon is not reported as a polygon search while
     * commute criteria exist.
     */
    fun isPolygonSearch(searchCriteria: ListingSearchCriteria): Boolean {
        return !hasCommute() && searchCriteria.map != null && searchCriteria.map?.encodedMultiPolygon != null
    }

    fun getTotalListingCount(): Int {
        return resultSearchResponse?.unitTotalCount ?: ZERO_RESULT
    }

    /**
     * Throws ParseException when the text does not match DATE_PATTERN. Locale.US keeps parsing
     * independent of the device locale.
     */
    @Throws(ParseException::class)
    fun stringToCalendar(date: String): Date {
        val out = SimpleDateFormat(DATE_PATTERN, Locale.US)
        return out.parse(date)!!
    }

    /**
     * Only null falls through to the next part. An empty property name is returned as is.
     */
    fun getTitle(propertyName: String?, addressLineOne: String?, addressLineTwo: String?): String? {
        return propertyName ?: (
                addressLineOne ?: addressLineTwo
                )
    }

    /**
     * Returns the last index of the result list, or null when there is no result list.
     */
    fun getResultsMaxIndex(): Int? {
        // An empty list gives -1, not null.
        return resultListItems?.let { it.size - 1 }
    }

    /**
     * Returns the listing key for the given index.
     *
     * @return listingKey
     */
    fun getListingKeyForIndex(index: Int): String? {
        // An index outside the list throws. Null means there is no list, or the item or its key is
        // null.
        return resultListItems?.get(index)?.listingKey
    }

    fun getIndexForListingKey(listingKey : String): Int? {
        // Returns the first matching index, or null when there is no list or no match.
        resultListItems?.forEachIndexed { index, item ->
            if (item?.listingKey == listingKey) {
                return index
            }
        }
        return null
    }


    /**
     * Adds or removes the listing from the favorites.
     *
     * @param context
     * @param listingKey
     */
    fun updateFavorites(context: Context, listingKey: String) {
        // Checking the state afterwards tells an add from a removal. Analytics are tracked either
        // way, but only adds are logged as activity.
        FavoritesViewModel.addOrRemoveFavorite(listingKey, ListingSearchCriteria())
        AnalyticsTracker.trackFavorite("profile", context)
        if (FavoritesViewModel.isFavorite(listingKey)) {
            ActivityLogger.getInstance()
                .trackAddFavorite(listingKey, ClickThroughPageType.PropertyProfile, ClickThroughPageType.PropertyProfile)
        }
    }

    /**
     * Copies text to the clipboard.
     * @param context Context
     * @param copied String to copy to clipboard
     */
    fun copyToClipboard(context: Context, copied: String) {
        // The toast repeats the copied text above the confirmation message.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("copy_to_clipboard_label", copied)
        clipboard.setPrimaryClip(clip)
        val toast = Toast.makeText(
            context,
            copied + "\n\n" + context.getString(R.string.text_copy_to_clipboard),
            Toast.LENGTH_LONG
        )
        toast.show()
    }

    /**
     * The app's one [DataHolder]: getDataHolder returns null both for a missing key and for a stored
     * null. isKeyInDataHolder tells the two apart.
     */
    fun getDataHolder(key: String?): Any? {
        return DataHolder.INSTANCE.get(key)
    }

    fun setDataHolder(key: String, value: Any?) {
        DataHolder.INSTANCE.put(key, value)
    }

    fun isKeyInDataHolder(key: String?): Boolean {
        return DataHolder.INSTANCE.containsKey(key)
    }

    /**
     * Shares a url by showing a chooser dialog.
     *
     * @param context
     * @param urlToShare
     */
    fun shareUrl(context: Context, urlToShare: String?) {
        // Null or empty URLs are ignored before any analytics are sent. NEW_TASK is set on both
        // intents because the context may not be an Activity.
        if (urlToShare == null || urlToShare.isEmpty()) {
            return
        }
        AnalyticsTracker.trackParameterEvent("Share", "Share Listing Detail", null, null, context)
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_TEXT, urlToShare)
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        share.type = "text/plain"
        val shareIntent = Intent.createChooser(share, null)
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(shareIntent)
    }

    /**
     * Shares plain text by showing a chooser dialog.
     */
    fun shareTextOnly(title: String, context: Context) {
        // Unlike shareUrl, empty text is still shared.
        val share = Intent(Intent.ACTION_SEND)
        share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, title)
        val shareIntent = Intent.createChooser(share, "Share via")
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(shareIntent)
    }

    fun readLastFavorite(): String? {
        return SharedPreferencesCache.read("FAVORITE_LISTING_KEY")
    }

    private fun writeLastFavorite(listingKey: String?) {
        SharedPreferencesCache.write("FAVORITE_LISTING_KEY", listingKey)
    }

    /**
     * Geography, map and listingTypes are kept, so countCriteria can still report a listing-type
     * filter after this runs.
     */
    fun clearSearchCriteria() {
        searchCriteria?.minRent = null
        searchCriteria?.maxRent = null
        searchCriteria?.minBeds = null
        searchCriteria?.maxBeds = null
        searchCriteria?.minBath = null
        searchCriteria?.maxBath = null
        searchCriteria?.availableOnMax = null
        searchCriteria?.availableOnMin = null
        searchCriteria?.specialties = null
        searchCriteria?.petPolicies = null
        searchCriteria?.amenities = null
        searchCriteria?.keywords = null
        searchCriteria?.minSquareFeet = null
        searchCriteria?.maxSquareFeet = null
        searchCriteria?.studentCriteria = null
        filterNumber = 0
    }

    /**
     * Zero counts the same as unset here, and keywords, listingTypes and studentCriteria are not
     * checked. Example: minRent = 0 makes this false, while countCriteria still counts the rent
     * group because the value is non-null.
     */
    fun hasSearchCriteria(): Boolean {
        return (searchCriteria?.minRent ?: 0) != 0 ||
                (searchCriteria?.maxRent ?: 0) != 0 ||
                (searchCriteria?.minBeds ?: 0) != 0 ||
                (searchCriteria?.maxBeds ?: 0) != 0 ||
                (searchCriteria?.minBath ?: 0) != 0 ||
                (searchCriteria?.maxBath ?: 0) != 0 ||
                !searchCriteria?.availableOnMin.isNullOrEmpty() ||
                !searchCriteria?.availableOnMax.isNullOrEmpty() ||
                (searchCriteria?.specialties ?: 0) != 0 ||
                (searchCriteria?.petPolicies ?: 0) != 0 ||
                (searchCriteria?.amenities ?: 0L) != 0L ||
                (searchCriteria?.minSquareFeet ?: 0) != 0 ||
                (searchCriteria?.maxSquareFeet ?: 0) != 0
    }

    /**
     * Counts the active filter groups of the current search criteria.
     *
     * @return number of active filters
     */
    fun countCriteria(): Int {
        // Each min/max pair counts as one group. Example: minRent and maxRent set, plus a pet
        // policy, gives 2. The result is also stored in filterNumber.
        filterNumber = 0
        if (searchCriteria?.minRent != null || searchCriteria?.maxRent != null) {
            filterNumber++
        }
        if (searchCriteria?.minBeds != null || searchCriteria?.maxBeds != null) {
            filterNumber++
        }
        if (searchCriteria?.minBath != null || searchCriteria?.maxBath != null) {
            filterNumber++
        }
        if (searchCriteria?.availableOnMin != null || searchCriteria?.availableOnMax != null) {
            filterNumber++
        }
        if (searchCriteria?.petPolicies != null) {
            filterNumber++
        }
        if (searchCriteria?.amenities != null) {
            filterNumber++
        }
        if (searchCriteria?.minSquareFeet != null || searchCriteria?.maxSquareFeet != null) {
            filterNumber++
        }
        if (searchCriteria?.listingTypes != null) {
            filterNumber++
        }
        // Specialties count only when non-null and non-zero. Keywords count only when non-empty.
        if (searchCriteria?.specialties != 0 && searchCriteria?.specialties != null) {
            filterNumber++
        }
        if (!searchCriteria?.keywords.isNullOrEmpty()) {
            filterNumber++
        }
        return filterNumber
    }

    fun trackContacted(item: ResultListItem?, position: Int) {
        val listingKey = item?.listingKey
        if (listingKey != null) {
            Log.d(MainActivityViewModel::class.java.simpleName, "Logged listing $listingKey")
            ActivityLogger.getInstance().trackContactedPlacardResult(listingKey, position)
        }
    }

    /**
     * Builds the search request for the current search criteria.
     */
    fun buildListingSearchRequest(pagesize: Int = SearchViewModel.PAGE_SIZE): ListingSearchRequest {
        val req = ListingSearchRequest()
        req.pageNumber = SearchViewModel.INITIAL_PAGE
        req.pageSize = pagesize
        req.resultLimit = Constants.MAX_PLACARDS_IN_LISTING_SEARCH
        req.searchCriteria = searchCriteria
        return req
    }

    /**
     * Null or anything below 1 gives 0, and anything at or above REVIEW_MAX_RATING is capped at 5.
     * Other values are rounded to one decimal with kotlin.math.round, which rounds halves to even.
     * Example: 4.26 gives 4.3, and 4.25 gives round(42.5) = 42, which is 4.2.
     */
    fun getRating(starRating: Float?): Float {
        var r = 0f

        if (starRating != null && starRating >= 1f) {
            r = if (starRating < REVIEW_MAX_RATING) {
                round(starRating * 10) / 10
            } else {
                REVIEW_MAX_RATING
            }
        }

        return r
    }

    /**
     * activeFavoritesList records favorites in the order they were added, and the last entry owns
     * the single alarm. Any existing alarm is cancelled first, so the newest favorite always takes
     * over the reminder. Adding a key that is already listed appends it a second time.
     */
    @JvmStatic
    fun addNotificationAlarm(listingKey: String, title: String?, body: String?, imageUrl: String?) {
        if (activeFavoritesList.isNotEmpty()) {
            cancelNotificationAlarm()
        }
        activeFavoritesList.add(listingKey)
        activeFavoriteAlarms[listingKey] = Triple(title, body, imageUrl)
        startNotificationAlarm(listingKey, title, body, imageUrl)
    }

    @JvmStatic
    fun updateNotificationAlarm(listingKey: String, title: String?, body: String?, imageUrl: String?) {
        // Keys that are not tracked are ignored. remove() drops only the first occurrence of the
        // key.
        if (activeFavoritesList.contains(listingKey)) {
            // the alarm belongs to the most recently added favorite, so move it to the previous one,
            // with that favorite's own title, body and image
            if (activeFavoritesList[activeFavoritesList.size - 1] == listingKey) {
                cancelNotificationAlarm()
                // With a single tracked favorite the alarm is only cancelled and not rescheduled.
                if (activeFavoritesList.size > 1) {
                    val previousKey = activeFavoritesList[activeFavoritesList.size - 2]
                    val (previousTitle, previousBody, previousImageUrl) = activeFavoriteAlarms.getValue(previousKey)
                    startNotificationAlarm(previousKey, previousTitle, previousBody, previousImageUrl)
                }
            }
            activeFavoritesList.remove(listingKey)
        }
    }

    fun handleNotificationAlarm(
        context: Context,
        listingKey: String,
        title: String,
        address1: String,
        address2: String,
        mainImageUrl: String?
    ) {
        // Nothing happens without a listing key and an image URL. A favorite schedules an alarm
        // only while favoriteHasLoaded is false. A non-favorite is treated as removed. The body is
        // address1 and address2 joined by one space.
        if (listingKey.isNotEmpty() && !mainImageUrl.isNullOrEmpty()) {
            if (FavoritesViewModel.isFavorite(listingKey)) {
                if (!favoriteHasLoaded) {
                    addNotificationAlarm(listingKey, title, "$address1 $address2", mainImageUrl)
                }
            } else {
                updateNotificationAlarm(listingKey, title, "$address1 $address2", mainImageUrl)
            }
        }
    }

    /**
     * Only one reminder exists at a time: request code 1 with FLAG_UPDATE_CURRENT reuses the same
     * PendingIntent, so each call replaces the previous alarm and its extras. The reminder fires
     * three days from now, at the current time of day. Analytics are sent before scheduling, so
     * they are recorded even when the AlarmManager is missing or setExact fails.
     */
    private fun startNotificationAlarm(listingKey: String, title: String?, body: String?, imageUrl: String?) {
        val context : Context = ApartmentsApp.appContext
        // Track when alert is sent
        AnalyticsTracker.trackParameterEvent("Push_Notifications", "Saved_Listing_Sent", null, null, context)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        if (alarmManager != null) {
            // Create the pending intent with the notification info and image url
            val notificationMessage = String.format(context.getString(R.string.notification_message), body)
            val intent = Intent(context, AlertReceiver::class.java)
            intent.putExtra("title", title)
            intent.putExtra("body", notificationMessage)
            intent.putExtra("url", imageUrl)
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, 3)
            writeLastFavorite(listingKey)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                1,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            try {
                // setExact can throw SecurityException where exact alarms need a permission. The
                // exception is logged and no alarm is set, but the last favorite has already been
                // written.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            } catch (e: SecurityException) {
                LoggingUtility.e("SecurityException", "Security exception while set an alarm ")
            }
        }
    }

    /**
     * Cancelling only works if this intent matches the scheduled one: same AlertReceiver component
     * and request code 1. Extras play no part in PendingIntent matching, so they are left out.
     */
    fun cancelNotificationAlarm(isSendEvent: Boolean = true) {
        val context : Context = ApartmentsApp.appContext

        val alarmManager : AlarmManager? = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?

        alarmManager?.let {
            // Set up the alert receiver intent
            val intent = Intent(context, AlertReceiver::class.java)

            val reqCode = 1
            // FLAG_CANCEL_CURRENT returns a new PendingIntent. AlarmManager.cancel still removes
            // the alarm because it matches by intent equality, not by instance.
            val pendingIntent = PendingIntent.getBroadcast(context, reqCode, intent,  PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            it.cancel(pendingIntent)
            pendingIntent.cancel()
            if (isSendEvent) {
                AnalyticsTracker.trackParameterEvent(
                    "Push_Notifications",
                    "Saved_Listing_Cleared",
                    null,
                    null,
                    context
                )
            }
        }
    }

    /**
     * The amenity getters return values cached by getAmenitiesListingCount. They only reflect the
     * current response after that method runs following storeResults.
     */
    fun getAirConditionListingCount(): Int {
        return airConditioningCount
    }

    /**
     * Any failure in the facet lookup, not just a missing map, yields ZERO_RESULT. The same
     * applies to the other facet getters below.
     */
    fun getApartmentListingCount(): Int {
        return try {
            val facetListingTypes = resultSearchResponse?.listingFacets?.types
            if (facetListingTypes != null) {
                facetListingTypes[APARTMENT]?.uct ?: ZERO_RESULT
            } else {
                ZERO_RESULT
            }
        } catch (e: Exception) {
            ZERO_RESULT
        }
    }

    fun getCatListingCount(): Int {
        return try {
            val facetListingTypes = resultSearchResponse?.listingFacets?.pets
            if (facetListingTypes != null) {
                facetListingTypes[CAT_INDEX]?.uct ?: ZERO_RESULT
            } else {
                ZERO_RESULT
            }
        } catch (e: Exception) {
            ZERO_RESULT
        }
    }

    fun getCondoListingCount(): Int {
        return try {
            val facetListingTypes = resultSearchResponse?.listingFacets?.types
            if (facetListingTypes != null) {
                facetListingTypes[CONDO]?.uct ?: ZERO_RESULT
            } else {
                ZERO_RESULT
            }
        } catch (e: Exception) {
            ZERO_RESULT
        }
    }

    fun getDishWasherListingCount(): Int {
        return dishWasherCount
    }

    fun getDogListingCount(): Int {
        return try {
            val facetListingTypes = resultSearchResponse?.listingFacets?.pets
            if (facetListingTypes != null) {
                facetListingTypes[DOG_INDEX]?.uct ?: ZERO_RESULT
            } else {
                ZERO_RESULT
            }
        } catch (e: Exception) {
            ZERO_RESULT
        }
    }

    fun getFitnessCenterListingCount(): Int {
        return fitnessCenterCount
    }

    fun getHouseListingCount(): Int {
        return try {
            val facetListingTypes = resultSearchResponse?.listingFacets?.types
            if (facetListingTypes != null) {
                facetListingTypes[HOUSE]?.uct ?: ZERO_RESULT
            } else {
                ZERO_RESULT
            }
        } catch (e: Exception) {
            ZERO_RESULT
        }
    }

    fun getLaundryFacilitiesListingCount(): Int {
        return laundryFacilitiesCount
    }

    fun getParkingListingCount(): Int {
        return parkingCount
    }

    fun getUtilitiesListingCount(): Int {
        return utilitiesCount
    }

    // Washer/Dryer Hookup
    fun getWasherDryerHookupListingCount(): Int {
        return washerDryerHookupCount
    }

    // Wheelchair access
    fun getWheelchairAccessListingCount(): Int {
        return wheelChairAccesCount
    }

    fun getPoolListingCount(): Int {
        return poolCount
    }

    fun getTownhomeListingCount(): Int {
        return try {
            val facetListingTypes =
                resultSearchResponse?.listingFacets?.types
            if (facetListingTypes != null) {
                facetListingTypes[TOWN_HOME]?.uct ?: ZERO_RESULT
            } else {
                ZERO_RESULT
            }
        } catch (e: Exception) {
            ZERO_RESULT
        }
    }

    fun getWasherDryerListingCount(): Int {
        return washerDryerCount
    }

    private var washerDryerCount: Int = 0
    private var airConditioningCount: Int = 0
    private var dishWasherCount: Int = 0
    private var utilitiesCount: Int = 0
    private var laundryFacilitiesCount: Int = 0
    private var washerDryerHookupCount: Int = 0
    private var wheelChairAccesCount: Int = 0
    private var parkingCount: Int = 0
    private var poolCount: Int = 0
    private var fitnessCenterCount: Int = 0

    var studentCount = 0
        private set
    var seniorCount = 0
        private set
    var militaryCount = 0
        private set
    var corporateCount = 0
        private set
    var shortTermCount = 0
        private set

    /**
     * All counters are zeroed first, so an amenity missing from the facets, or a response with no
     * amenity facets, reads as 0 rather than keeping a value from the previous search.
     */
    fun getAmenitiesListingCount() {
        washerDryerCount = 0
        airConditioningCount = 0
        parkingCount = 0
        dishWasherCount = 0
        utilitiesCount = 0
        washerDryerHookupCount = 0
        laundryFacilitiesCount = 0
        poolCount = 0
        fitnessCenterCount = 0
        wheelChairAccesCount = 0
        val facetAmenities = resultSearchResponse?.listingFacets?.amens ?: return
        try {
            for (fa in facetAmenities) {
                val amenities: Long = fa.amen.toLong()
                // the amenity facet is a bit mask, the first matching amenity takes the count
                when {
                    (AmenityType.WasherDryer.value and amenities) == AmenityType.WasherDryer.value -> {
                        washerDryerCount = fa.uct
                    }
                    (AmenityType.AirConditioning.value and amenities) == AmenityType.AirConditioning.value -> {
                        airConditioningCount = fa.uct
                    }
                    (AmenityType.Parking.value and amenities) == AmenityType.Parking.value -> {
                        parkingCount = fa.uct
                    }
                    (AmenityType.Dishwasher.value and amenities) == AmenityType.Dishwasher.value -> {
                        dishWasherCount = fa.uct
                    }
                    (AmenityType.Utilities.value and amenities) == AmenityType.Utilities.value -> {
                        utilitiesCount = fa.uct
                    }
                    (AmenityType.WasherDryerHookup.value and amenities) == AmenityType.WasherDryerHookup.value -> {
                        washerDryerHookupCount = fa.uct
                    }
                    (AmenityType.Pool.value and amenities) == AmenityType.Pool.value -> {
                        poolCount = fa.uct
                    }
                    (AmenityType.Gym.value and amenities) == AmenityType.Gym.value -> {
                        fitnessCenterCount = fa.uct
                    }
                    (AmenityType.LaundryFacilities.value and amenities) == AmenityType.LaundryFacilities.value -> {
                        laundryFacilitiesCount = fa.uct
                    }
                    (amenities and AmenityType.WheelchairAccess.value) == AmenityType.WheelchairAccess.value -> {
                        wheelChairAccesCount = fa.uct
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Unlike the amenity counts, these counters are never reset here. A lifestyle missing from the
     * new facets, or a response without specialty facets, keeps the count from an earlier search.
     */
    fun getLifeStyleListingCount() {
        val specialties: List<Specialties> = resultSearchResponse?.listingFacets?.specialties ?: return

        try {
            for (lifeStyle in specialties) {
                when (LifeStyleType.getLifeStyleFromInt(lifeStyle.specialty)) {
                    LifeStyleType.STUDENT -> {
                        studentCount = lifeStyle.uct
                    }
                    LifeStyleType.SENIOR_HOUSING -> {
                        seniorCount = lifeStyle.uct
                    }
                    LifeStyleType.MILITARY_HOUSING -> {
                        militaryCount = lifeStyle.uct
                    }
                    LifeStyleType.CORPORATE -> {
                        corporateCount = lifeStyle.uct
                    }
                    LifeStyleType.SHORT_TERM -> {
                        shortTermCount = lifeStyle.uct
                    }
                    else -> {
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Return a formatted view results value.
     *
     * @param count     : value returned from response.
     * @param resId  : resource string id of view results.
     *
     * @return Formatted view results string.
     */
    fun formatViewResults(count: Int?, resId: Int): String {
        val formatter: Format = DecimalFormat("###,###,###")
        var viewResult = ""
        viewResult = try {
            formatter.format(count ?: "0") ?: ""
        } catch (e: Exception) {
            ""
        }
        return String.format(ApartmentsApp.context.getString(resId), viewResult)
    }

    /**
     *
     * Set reference to MainActivity. Used for calling methods back to MainActivity that
     * are not implemented as listeners.
     *
     * @param activity
     */
    fun setMainActivityReference(activity: MainActivity) {
        this.mainActivity = WeakReference(activity)
    }

    // source 3 is the preview mode
    private fun isPreviewMode(source: Int): Boolean
    {
        return source == 3
    }
    /**
     * Returns null when the resource has no drawable. The drawable needs a positive intrinsic
     * size, which a plain color drawable lacks, or createBitmap throws.
     */
    fun getBitmap(drawableRes: Int, context: Context): Bitmap? {
        val drawable = ResourcesCompat.getDrawable(context.resources, drawableRes, null)
        val bitmap = if (drawable == null) null else Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas()
        canvas.setBitmap(bitmap)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable?.draw(canvas)
        return bitmap
    }

    /**
     * Cancels the pending shape request first. It then clears commute, polygon and
     * current-location state so the typeahead geography is the only location input, and runs the
     * search last, once that state is reset.
     */
    fun typeAheadNoPropertySelected(item: MultiFamilyTypeAheadResponseItem) {
        mainActivity?.get()?.cancelShapeRequest()
        val searchRequestBuilder = SearchRequestHelper(searchCriteria)
        searchRequestBuilder.buildWithTypeAhead(item)
        mainActivity?.get()?.updateSchoolsPins(item)
        searchName = item.description
        geoLocationText = item.description
        commuteCriteria = null
        mainActivity?.get()?.searchViewHelper?.clearTypeAheadText()
        mainActivity?.get()?.searchViewHelper?.setEditCommute(false)
        mainActivity?.get()?.mapFragment?.stopDrawing(true)
        mainActivity?.get()?.mapFragment?.clearPolygons()
        isInPolygonDrawMode = false
        isCurrentLocation = false
        mainActivity?.get()?.hideClearPolygon()

        mainActivity?.get()?.executeSearch(true, true)
    }

    fun clearCommuteCriteria() {
        searchName = null
        geoLocationText = null
        isCurrentLocation = false
        commuteCriteria = null
    }

    /**
     * A non-null list must contain at least one entry, because the first commute supplies the
     * search name.
     */
    fun setupCommuteCriteria(commutes: List<CommuteCriteria>?) {
        commuteCriteria = commutes
        searchName = commutes?.get(0)?.destination
        geoLocationText = null
        isCurrentLocation = false
        isInPolygonDrawMode = false
    }

    /**
     * Map and list are shown together on large screens and fold-flat devices.
     */
    fun shouldShowMapAndList(): Boolean {
        if (ApartmentsApp.isLargeScreen()) {
            return true
        }
        if (isFoldFlatDevice) {
            return true
        }
        return false
    }

    /**
     * Restores the search criteria, search name and overlay layers stored by [storeCurrentSearch].
     */
    fun restoreCurrentSearch() {
        val criteria = SharedPreferencesCache.read(CURRENT_SEARCH_CRITERIA)
        if (criteria.isNullOrEmpty()) {
            return
        }

        val criteriaType: Type = object : TypeToken<ListingSearchCriteria?>() {}.type
        searchCriteria = Gson().fromJson<ListingSearchCriteria>(criteria, criteriaType)

        val searchName = SharedPreferencesCache.read(CURRENT_SEARCH_NAME)
        // An empty stored name does not clear a name already in memory.
        if (searchName != null && searchName.isNotEmpty()) {
            this.searchName = searchName
        }

        // restore overlay layers
        overlayNeighborhoods = SharedPreferencesCache.read(OVERLAY_NEIGHBORHOODS, false)
        overlayTransits = SharedPreferencesCache.read(OVERLAY_TRANSITS, false)
        overlayRestaurants = SharedPreferencesCache.read(OVERLAY_RESTAURANTS, false)
        overlayCampuses = SharedPreferencesCache.read(OVERLAY_CAMPUSES, false)

        isRestoreCurrentState = true
    }

    fun storeCurrentSearch() {
        // Overlay flags are stored only together with criteria. An empty search name leaves any
        // earlier stored name in place.
        if (searchCriteria != null) {
            val searchCriteriaJson: String = Gson().toJson(searchCriteria)
            if (searchCriteriaJson.isNotEmpty()) {
                SharedPreferencesCache.write(CURRENT_SEARCH_CRITERIA, searchCriteriaJson)

                // store overlay layers
                SharedPreferencesCache.write(OVERLAY_NEIGHBORHOODS, overlayNeighborhoods)
                SharedPreferencesCache.write(OVERLAY_TRANSITS, overlayTransits)
                SharedPreferencesCache.write(OVERLAY_RESTAURANTS, overlayRestaurants)
                SharedPreferencesCache.write(OVERLAY_CAMPUSES, overlayCampuses)
            }

            if (!searchName.isNullOrEmpty()) {
                SharedPreferencesCache.write(CURRENT_SEARCH_NAME, searchName)
            }
        }
    }

    fun clearSavedSearch() {
        searchName = null
        geoLocationText = null
        isSavedSearch = false
        isCurrentLocation = false
    }

    /**
     * Removes only the name and criteria. Overlay flags stay stored and are restored next time.
     */
    fun clearStoredSearch(sp: SharedPreferences) {
        sp.edit().remove(CURRENT_SEARCH_NAME).apply()
        sp.edit().remove(CURRENT_SEARCH_CRITERIA).apply()
    }

    /**
     * Get the bed/bath, and square footage text for a given ListingRental
     *
     * @param rental
     * @return ex: “2 beds, 2 baths | 861 sq ft”
     */
    private fun getFormattedBedAndBath(rental: ListingRental?): String {
        // All three values are required, otherwise an empty string is returned. A beds text
        // of "0 beds" (not "10 beds") is shown as Studio. Example: "0 beds", "1 bath", "500" gives
        // "Studio, 1 bath | " followed by the formatted area.
        var text = ""
        val beds = rental?.beds.orEmpty()
        val baths = rental?.baths.orEmpty()
        val squareFootage = rental?.area.orEmpty()

        if (beds.isNotEmpty() && baths.isNotEmpty() && squareFootage.isNotEmpty()) {
            if (beds.contains(Regex("\\b0 beds"))) {
                text = String.format("Studio, %s | %s",
                    baths, FormatUtils.formatSF(squareFootage))
            } else {
                text = String.format("%s, %s | %s",
                    beds, baths, FormatUtils.formatSF(squareFootage))
            }
        }
        return text
    }

    /**
     * Method to call the MediaGalleryDialog and displays images in a dialog fragment
     *
     * @param fragmentManager child frag manager
     * @param listingAttachments     ArrayList<ListingAttachment></ListingAttachment>
     */
    fun openMediaGalleryDialog(selectedTab: Int = 0, title: String?, listingKey: String, fragmentManager: FragmentManager,
                               listingAttachments: ArrayList<ListingAttachment>?, showDisclaimer: Boolean) {

        // An empty list shows nothing, and a null list builds no dialog. The static shown flag
        // stops a second gallery from stacking on an open one.
        if (listingAttachments?.isEmpty() == true) {
            return
        }
        var mediaGalleryDialog: DialogFragment? = null

        if (listingAttachments != null) {
            mediaGalleryDialog = MediaGalleryDialog.newInstance(title, listingKey, listingAttachments, selectedTab, showDisclaimer)
        }
        if (!MediaGalleryDialog.getShown() && mediaGalleryDialog != null) {
            mediaGalleryDialog.show(fragmentManager, "media_gallery_dialog")
        }
    }

    /**
     * Start the online leasing flow for a placard.
     *
     * @param activity the calling Activity.
     * @param placard the nullable [ListingPlacard] instance.
     */
      fun applyForListingRental(
       activity: Activity,
       placard: ListingPlacard?,
   ) {
        if (placard == null) return

        val listingInfo = ListingInfo(
            placard.propertyName,
            placard.listingAddress.addressLineOne,
            placard.listingAddress.addressLineTwo,
            placard.primaryImage.uri,
            "",
            placard.listingKey,
            null,
            0,
            placard.unitNumber,
            null,
            placard.listingType,
            Listing(),
            null,
            false,
            "",
        )
        NavigationUtility.gotoOnlineLeasingActivity(activity, placard.listingKey, placard.unitNumber, listingInfo)
    }

    /**
     * Start the online leasing flow for a listing rental.
     *
     * @param activity the calling Activity.
     * @param listingRental the nullable [ListingRental] instance to extract unit information.
     * @param listingDetail the nullable [ListingDetail] instance to extract listing information.
     */
    fun applyForListingRental(
        activity: Activity,
        listingRental: ListingRental?,
        listingDetail: ListingDetail?
    ) {
        // Proceeds when either argument is present. Missing fields become empty strings or 0, and
        // the bed and bath text stays empty unless the rental has all three values.
        if (listingRental == null && listingDetail == null) return
        val listingInfo = ListingInfo(
            listingDetail?.name,
            listingDetail?.address?.addressLineOne.orEmpty(),
            listingDetail?.address?.addressLineTwo.orEmpty(),
            listingDetail?.mainImageUrl.orEmpty(),
            getFormattedBedAndBath(listingRental),
            listingDetail?.listingKey.orEmpty(),
            listingRental?.unitKey,
            0,
            listingRental?.unitNumber.orEmpty(),
            listingRental?.modelKey.orEmpty(),
            listingDetail?.listingType?.value ?: 0,
            Listing(),
            null,
            false,
            null,
            listingRental?.beds,
            listingRental?.baths
        )
        NavigationUtility.gotoOnlineLeasingActivity(
            activity, listingDetail?.listingKey, listingRental?.unitKey, listingInfo)
    }

    /**
     *  Open the LeadForm dialog
     *  @param activity the calling Activity.
     *  @param fragmentManager parent Fragment Manager.
     *  @param listingDetail listing details that lead form is submitting to.
     *  @param profileParameters properties like model and unit keys used for lead form request
     */
    fun openLeadFragment(activity: Activity, fragmentManager: FragmentManager,
                         listingDetail: ListingDetail?,
                         profileParameters: ListingProfileParameters?,
    ) {
        // The contact-section location is preserved. Any other value is replaced with the sticky
        // footer before the form opens.
        if (LeadFormAnalytics.location != LocationType.PROFILE_CONTACT_SECTION.location ) {
            LeadFormAnalytics.location =
                LocationType.PROFILE_STICKY_FOOTER.location
        }

        openLeadFragment(
            activity, "property_profile_lead_form",
            null, null, null, null, null, null, false,
            fragmentManager,
            listingDetail,
            profileParameters
        )
    }
    /**
     *  Open the LeadForm dialog
     *
     *  @param fragmentManager parent Fragment Manager.
     *  @param listingDetail listing details that lead form is submitting to.
     *  @param profileParameters properties like model and unit keys used for lead form request
     */

    fun openLeadFragment(fragmentManager: FragmentManager,
                         listingDetail: ListingDetail?,
                         profileParameters: ListingProfileParameters?,
    ) {
        if (LeadFormAnalytics.location != LocationType.PROFILE_CONTACT_SECTION.location ) {
            LeadFormAnalytics.location =
                LocationType.PROFILE_STICKY_FOOTER.location
        }

        openLeadFragment( "property_profile_lead_form",
            null, null, null, null, null, null, false,
            fragmentManager,
            listingDetail,
            profileParameters
        )
    }

    /**
     *  Open the LeadForm dialog
     *
     *  @param fragmentManager parent Fragment Manager.
     *  @param screen screen to event land on.
     *  @param modelName optional model name of given model type.
     *  @param unitNumber optional unit name of given unit type.
     *  @param listingDetail listing details that lead form is submitting to.
     *  @param profileParameters properties like model and unit keys used for lead form request
     *  @param isFromTour flag resolve if lead form is opening to show tour radio button selected
     */
    fun openLeadFragment(activity: Activity,
                         screen: String,
                         modelName: String?,
                         unitNumber: String?,
                         unitKey: String?,
                         modelKey: String? = null,
                         beds: String? = null,
                         baths: String? = null,
                         isFromTour: Boolean,
                         fragmentManager: FragmentManager,
                         listingDetail: ListingDetail?,
                         profileParameters: ListingProfileParameters?,
    ) {
        if (listingDetail == null) return

        val sourcePageType = ClickThroughPageType.PropertyProfile
        val request = createAvailabilityRequest(
            sourcePageType, profileParameters, modelName, unitNumber, unitKey, modelKey)
        val analytics = LeadUtil.createAnalytics(
            screen,
            LeadUtil.getLeadLabelForScreenHost(screen),
            profileParameters?.listingKey,
            profileParameters?.adLevel,
            profileParameters?.position)

        NavigationUtility.showLeadForm(activity,fragmentManager,
            ClickThroughPageType.PropertyProfile, request, analytics,
            ListingInfo(
                listingDetail.name,
                listingDetail.address?.addressLineOne.orEmpty(),
                listingDetail.address?.addressLineTwo.orEmpty(),
                listingDetail.mainImageUrl.orEmpty(),
                "",
                listingDetail.listingKey,
                unitKey,
                0,
                unitNumber,
                modelKey,
                listingDetail.listingType?.value ?: 0,
                Listing(),
                null,
                false,
                "",
                beds,
                baths
            ),

            listingDetail.phoneNumber,
            isFromTour)
    }
    /**
     *  Open the LeadForm dialog
     *
     *  @param fragmentManager parent Fragment Manager.
     *  @param screen screen to event land on.
     *  @param modelName optional model name of given model type.
     *  @param unitNumber optional unit name of given unit type.
     *  @param listingDetail listing details that lead form is submitting to.
     *  @param profileParameters properties like model and unit keys used for lead form request
     *  @param isFromTour flag resolve if lead form is opening to show tour radio button selected
     */
    fun openLeadFragment(screen: String,
                         modelName: String?,
                         unitNumber: String?,
                         unitKey: String?,
                         modelKey: String? = null,
                         beds: String? = null,
                         baths: String? = null,
                         isFromTour: Boolean,
                         fragmentManager: FragmentManager,
                         listingDetail: ListingDetail?,
                         profileParameters: ListingProfileParameters?,
    ) {
        if (listingDetail == null) return

        val sourcePageType = ClickThroughPageType.PropertyProfile
        val request = createAvailabilityRequest(
            sourcePageType, profileParameters, modelName, unitNumber, unitKey, modelKey)
        val analytics = LeadUtil.createAnalytics(
            screen,
            LeadUtil.getLeadLabelForScreenHost(screen),
            profileParameters?.listingKey,
            profileParameters?.adLevel,
            profileParameters?.position)

        NavigationUtility.showLeadForm(fragmentManager,
            ClickThroughPageType.PropertyProfile, request, analytics,
            ListingInfo(
                listingDetail.name,
                listingDetail.address?.addressLineOne.orEmpty(),
                listingDetail.address?.addressLineTwo.orEmpty(),
                listingDetail.mainImageUrl.orEmpty(),
                "",
                listingDetail.listingKey,
                unitKey,
                0,
                unitNumber,
                modelKey,
                listingDetail.listingType?.value ?: 0,
                Listing(),
                null,
                false,
                "",
                beds,
                baths
            ),
            listingDetail.phoneNumber,
            isFromTour)
    }

    /**
     * Create the Lead Form display callback for interfacing with the 'verify renter' bottom sheet
     *
     * @param fragmentManager parent Fragment Manager.
     * @param listingDetail details information of the listing.
     * @param profileParameters properties like model and unit keys used for lead form request.
     *
     * @return the instance of [LeadFormDisplayCallback].
     */
    private fun addLeadFormDisplayCallback(
        fragmentManager: FragmentManager,
        listingDetail: ListingDetail?,
        profileParameters: ListingProfileParameters?,
    ): LeadFormDisplayCallback {

        return AddLeadFormDisplayCallback(
            fragmentManager, listingDetail, profileParameters)
    }

    /**
     *  Open the OnlineSchedulingFragment when scheduling a tour, otherwise the lead form.
     *
     *  @param fragmentManager parent Fragment Manager.
     *  @param modelKey Optional model key.
     *  @param modelName optional model name of given model type.
     *  @param unitKey Optional unit key.
     *  @param unitNumber optional unit name of given unit type.
     *  @param listingDetail details information of the listing.
     */
    fun openOnlineSchedulerFragment( isScheduleTour: Boolean,
                                     fragmentManager: FragmentManager,
                                     listingDetail: ListingDetail?,
                                     profileParameters: ListingProfileParameters?,
                                     modelKey: String? = null,
                                     modelName: String? = null,
                                     unitKey: String? = null,
                                     unitNumber: String? = null,
                                     beds: String? = null,
                                     baths: String? = null
    ) {

        if (listingDetail == null) return

        // A tour opens the scheduler only when the listing has a key. The lead-form path always
        // marks the form as coming from a tour.
        if (isScheduleTour) {
            val propertyName = if (listingDetail.name.orEmpty().isNotEmpty()) {
                // Name first, then address line one, so the scheduler title is not blank when the
                // name is missing.
                listingDetail.name.orEmpty()
            } else {
                // show address line 1 if property name is not available
                listingDetail.address?.addressLineOne.orEmpty()
            }

            listingDetail.listingKey?.let { listingKey ->
                val dialog = OnlineSchedulingFragment.newInstance(
                    listingKey,
                    propertyName,
                    listingDetail.address?.addressLineOne.orEmpty(),
                    listingDetail.address?.addressLineTwo.orEmpty(),
                    listingDetail.phoneNumber,
                    listingDetail.adLevel,
                    modelKey,
                    modelName,
                    unitKey,
                    unitNumber)

                // set callback for lead form display
                dialog.setLeadFormCallback(addLeadFormDisplayCallback(
                    fragmentManager, listingDetail, profileParameters))

                dialog.show(fragmentManager, OnlineSchedulingFragment::class.java.simpleName)
            }
        } else {
            openLeadFragment(
                screen = "property_profile_lead_form",
                modelName = modelName,
                unitNumber = unitNumber,
                unitKey = unitKey,
                modelKey = modelKey,
                beds = beds,
                baths = baths,
                isFromTour = true,
                fragmentManager = fragmentManager,
                listingDetail = listingDetail,
                profileParameters = profileParameters,
            )
        }
    }

    /**
     * Check if property is request to apply and if eligible then return true else false
     *
     * @param applyNowEnabled "is apply now not enabled for the listing"
     * @param adLevel "listing ad level of the listing"
     * @param listingType "listing type of the listing"
     * @param isFromFeed "is from feed for the listing"
     * @param hasLeadEmail "has listing lead email for the listing"
     *
     * @return "if the listing is  request to apply or not."
     */

    fun isRequestToApply(
        applyNowEnabled: Boolean?,
        adLevel: ListingAdLevel?,
        listingType: ListingType?,
        isFromFeed: Boolean?,
        hasLeadEmail: Boolean?
    ): Boolean {
        // Only an explicit false for applyNowEnabled qualifies. Null never does. The Spanish
        // locale always returns false.
        return applyNowEnabled == false && isRequestToApplyApplicable(
            adLevel, listingType, isFromFeed, hasLeadEmail
        ) && !CostarLocale.isSpanishLocale
    }

    /**
     * Returns true when apply now is enabled, the locale is not Spanish and the listing is available.
     *
     * @param applyNowEnabled "is apply now enabled for the listing"
     * @param available "availability label for the listing"
     *
     * @return "if the listing is apply now or not."
     */
    fun isApplyNowEnabled(applyNowEnabled: Boolean?, available : String?): Boolean{
        return applyNowEnabled == true &&
            !CostarLocale.isSpanishLocale && isAvailable(available)
    }

    /**
     * Check if the availability label for the listing is not an unavailable label
     *
     * @param available "availability label for the listing"
     *
     * @return "if the listing is available or not"
     */

    fun isAvailable(available : String?): Boolean {
        // Null or empty is unavailable. Otherwise the label must not exactly equal the localized
        // not_available string.
        return available?.isNotEmpty() == true && available !in unavailableLabels
    }

    /**
     * Check if new LDP feature is enabled or not. The New LDP will be presented when
     * this feature is enabled
     * @return Boolean
     */
    fun isNewLDPFeatureFlagEnabled(): Boolean {
        // An unknown flag counts as disabled.
        return UserSession.getFlagBoolValue(FeatureFlag.NEW_LDP_ENABLED) ?: false
    }

    /**
     * This is for deciding whether real rating should show or not.
     *
     * @return Boolean
     */
    fun shouldShowRealRating(): Boolean? {
        // Returns null when the flag is unknown, leaving the default to the caller.
        return UserSession.getFlagBoolValue(FeatureFlag.SHOW_REAL_RATING_ENABLED)
    }

    /**
     * This is for deciding whether to show reviews or not.
     *
     * Reviews are shown for apartment communities, except feed listings with a prosumer level
     * other than None and listings with a premium ad level.
     */
    fun showReviews(listingDetail : ListingDetail?): Boolean {
        var showReviews = false
        // Reviews show for apartment communities when the prosumer level is null or None, or the
        // listing is not from a feed. Any premium ad level always hides them.
        if (listingDetail != null) {
            // Only allow access to AC
            if (listingDetail.listingType === ListingType.ApartmentCommunity) {
                val prosumerLevel = listingDetail.prosumerLevel

                // disallow feed listings with a prosumer level
                showReviews =
                    (prosumerLevel == null || prosumerLevel == ProsumerLevel.None
                            || !listingDetail.isFromFeed)
                val adLevel = listingDetail.adLevel
                if (adLevel == ListingAdLevel.Premium || adLevel == ListingAdLevel.PremiumMax || adLevel == ListingAdLevel.PremiumPlus) {
                    // disallow access for premium level AC's
                    showReviews = false
                }
            }
        }
        return showReviews
    }

    @JvmStatic
    fun shouldShowDisclaimer(managementPropertyName: String): Boolean {
        // A case-sensitive substring match against the management name.
        return managementPropertyName.contains(GREYSTAR_SHOULD_SHOW_DISCLAIMER)
    }

    /**
     *  Start the execution for UnitDetailFragment
     *
     *  @param fragmentManager parent Fragment Manager.
     *  @param unitKey Optional unit key.
     *  @param modelKey Optional model key.
     *  @param listingDetail details information of the listing.
     *  @param isRequestToApplyApplicable property request to apply is allowed or not.
     *  @param propertyFeeDisclaimer model details feed fee if any.
     */
    fun openUnitDetailFragment(
        fragmentManager: FragmentManager,
        unitKey: String?,
        modelKey: String?,
        listingDetail: ListingDetail?,
        profileParameters: ListingProfileParameters?,
        isRequestToApplyApplicable: Boolean,
        propertyFeeDisclaimer: String?,
        showPricingDetails: Boolean = false
    ) {

        if (listingDetail == null) return

        val dialog: UnitOrModelDetailsFragment = UnitOrModelDetailsFragment.newInstance(
            unitKey, modelKey, propertyFeeDisclaimer, isRequestToApplyApplicable,showPricingDetails)

        // set callback for lead form display
        dialog.setLeadFormDisplayCallback(addLeadFormDisplayCallback(
            fragmentManager, listingDetail, profileParameters))

        // The dialog is shown before tracking. Tracking is skipped when the source is null or in
        // preview mode.
        dialog.show(fragmentManager, UnitOrModelDetailsFragment::class.java.simpleName, true)

        // Track Analytics with current model and unit keys
        trackAnalyticsScreen("model_details", listingDetail.listingKey, listingDetail.adLevel, profileParameters?.source)
    }

    private fun trackAnalyticsScreen(screenName: String, listingKey: String, adLevel: ListingAdLevel, source: Int?) {
        if (source == null) return
        if (isPreviewMode(source)) return
        AnalyticsTracker.trackScreenInProfile(screenName, listingKey, adLevel, ApartmentsApp.appContext)
    }

    /**
     *
     * This method calls the "POI" fragment
     */
    fun openPOIScreen(fragmentManager: FragmentManager, listingDetail: ListingDetail?) {
        val dialog = PointsOfInterestFragment.newInstance(listingDetail)
        dialog.show(fragmentManager, "POIFragment", true)
    }

    /**
     * Asks for confirmation and then calls the phone number of the listing.
     */
    fun openPhoneToMakeCall(activity: AppCompatActivity, fragmentManager: FragmentManager, listingDetail: ListingDetail?) {
        // Nothing is shown when the listing has no phone number.
        if (listingDetail?.phoneNumber == null) return

        DialogUtils.showAlertDialogNoTitle(
            activity,
            fragmentManager,
            activity.getString(R.string.lbl_call_number, FormatUtils.formatPhoneNumber(listingDetail.phoneNumber!!)),
            R.string.lbl_cancel,
            R.string.txt_placard_buttons_call,
            {
                LeadFormAnalytics.logLeadCancelPhoneEvent(
                    "cancel_phone_lead",
                    LeadFormAnalytics.location,
                    listingDetail.listingKey!!,
                    listingDetail.adLevel?.value!!
                )
            },
            {
                LeadFormAnalytics.logLeadSubmitEvent(
                    "submitted_phone_lead",
                    LeadFormAnalytics.location,
                    listingDetail.listingKey!!,
                    listingDetail.adLevel?.value!!
                )
                NavigationUtility.makePhoneCall(activity, listingDetail.listingKey, listingDetail.phoneNumber)
            }
        )
    }

    /**
     * Used to open the Google Map app installed on the device
     *
     * @param context
     * @param address Address query
     */
    fun openGoogleMap(context: Context, address: String) {
        try {
            // geo:0,0 with a q parameter asks the maps app to search for the address instead of a
            // coordinate. Binding the intent to the package raises ActivityNotFoundException when
            // that app is missing.
            val uri = Uri.parse("geo:0,0?q=" + Uri.encode(address))
            val googleMapIntent = Intent(Intent.ACTION_VIEW, uri)
            googleMapIntent.setPackage(GOOGLE_MAP_PACKAGE_NAME)
            context.startActivity(googleMapIntent)
        } catch (e: ActivityNotFoundException) {
            // Show a message requesting the user to install Google Maps.
            val toast = Toast.makeText(context, "Please Install Google Maps ", Toast.LENGTH_LONG)
            toast.show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Used to open the Waze app, or its store page when it is not installed
     *
     * @param context
     * @param address Address query
     */
    fun openWazeMap(context: Context, address: String) {
        try {
            // Binding the intent to the Waze package means a missing app raises
            // ActivityNotFoundException, which opens its store page instead.
            val uri = Uri.parse("https://waze.com/ul?q=" + Uri.encode(address))
            val wazeIntent = Intent(Intent.ACTION_VIEW, uri)
            wazeIntent.setPackage(WAZE_PACKAGE_NAME)
            context.startActivity(wazeIntent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze")))
        } catch (ignored: Exception) {
        }
    }

    fun showSaveSearch(supportFragmentManager: FragmentManager) {

        NavigationUtility.showSaveSearch(supportFragmentManager, searchCriteria, commuteCriteria, searchName)
    }

    fun showIPBlockDialog(context: Context, supportFragmentManager: FragmentManager) {
        val dialog = AlertDialogFragment()
        dialog.setTitle(context, R.string.dialog_ip_block_title)
        dialog.setMessage(context, R.string.dialog_ip_block_message)
        dialog.setLinkMask(Linkify.ALL)
        dialog.setNegativeButton(context, android.R.string.ok, null)
        dialog.show(supportFragmentManager, "IP_BLOCK")
    }

    /**
     * The saved search's criteria object replaces the current one. The distance selector is tied
     * to current location, so that flag is cleared.
     */
    fun updateSearchCriteria(savedSearch: SavedSearchSummary) {
        // Set the new search criteria
        searchCriteria = savedSearch.searchCriteria
        isSavedSearch = true
        savedSearchKey = savedSearch.savedSearchKey
        // disable distance selector
        isCurrentLocation = false
        // copy commute criteria
        commuteCriteria = savedSearch.commutes
        // update the typeahead text field
        searchName = savedSearch.name
        geoLocationText = savedSearch.geoLocationText
    }

    /**
     * Stores the results for the search request.
     *
     * @param response
     * @param resultListItems
     * @param pins
     */
    fun storeResults(response: ListingSearchResponse, resultListItems: List<ResultListItem>, pins: List<ResultListPin>) {
        // Facet-derived counts are not recomputed here. getAmenitiesListingCount and
        // getLifeStyleListingCount must run afterwards.
        this.resultSearchResponse = response
        this.resultListItems = resultListItems
        resultListPins = pins
    }

    /**
     * Shows a toast when there is no network connection.
     *
     * @param activity
     */
    fun showToastIfNoNetwork(activity: Activity) {
        if (!NetworkUtils.isNetworkConnected(activity)) {
            Toast.makeText(activity, R.string.error_no_internet, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Helper method to determine if a property is a multi family
     *
     * @param listingType ListingType
     * @return boolean
     */
    private fun isMultiFamily(listingType: ListingType?): Boolean {
        return listingType === ListingType.ApartmentCommunity
    }

    /**
     * Helper method to determine if a property center ad level
     *
     * @return boolean
     */
    private fun isPropertyCentric(adLevel: ListingAdLevel?): Boolean {
        return adLevel === ListingAdLevel.Basic || adLevel === ListingAdLevel.Prosumer || adLevel === ListingAdLevel.Premium || adLevel === ListingAdLevel.PremiumPlus || adLevel === ListingAdLevel.PremiumMax
    }

    /**
     * Helper method to determine if the ad level is Basic, Prosumer, Silver or Premium
     *
     * @return boolean
     */
    fun isBasicOrProsumer(adLevel: ListingAdLevel?): Boolean {
        return adLevel === ListingAdLevel.Basic || adLevel === ListingAdLevel.Prosumer || adLevel === ListingAdLevel.Silver || adLevel === ListingAdLevel.Premium
    }

    /**
     * Check if property is request to apply and if eligible then return true else false
     *
     * @param adLevel the nullable [ListingAdLevel] instance from [ListingDetail].
     * @param listingType the nullable [ListingType] instance from [ListingDetail].
     * @param isFromFeed the boolean data from [ListingDetail]
     * @param hasLeadEmail the boolean from [ListingDetail]
     *
     * @return true if property is request to apply applicable else false.
     */
    private fun isRequestToApplyApplicable(
        adLevel: ListingAdLevel?, listingType: ListingType?,
        isFromFeed: Boolean?, hasLeadEmail: Boolean?,
    ) = !(isFromFeed == true) && !(hasLeadEmail == false) && !isMultiFamily(listingType) && isPropertyCentric(adLevel)

    /**
     * Create Availability Request Pojo
     *
     * @param sourcePageType Click through page type.
     * @param parameters listing key and search criteria of the profile.
     * @return CheckAvailabilityRequest
     */
    private fun createAvailabilityRequest(
        sourcePageType: ClickThroughPageType, parameters: ListingProfileParameters?,
        modelName: String?, unitNumber: String?,
        unitKey: String?, modelKey: String?
        ): CheckAvailabilityRequest {

        val logging = createLoggingModel(sourcePageType)

        val builder = CheckAvailabilityRequest.Builder()
        builder.setActivityLogging(logging)
            .setListingKey(parameters?.listingKey)
            .setModelName(modelName)
            .setUnitNumber(unitNumber)
            .setUnitKey(unitKey)
            .setModelKey(modelKey)
        parameters?.searchCriteria?.let { builder.setSearchCriteria(it) }
        return builder.build()
    }

    /**
     * Create Activity Logging Model Pojo
     *
     * @param sourcePageType Source page type.
     * @return ActivityLogging
     */
    private fun createLoggingModel(sourcePageType: ClickThroughPageType): ActivityLogging {

        return ActivityLogger.getInstance().getActivityLoggingModel(
            sourcePageType,
            ClickThroughPageType.LeadContact,
            LeadType.EmailLeadToProperty
        )
    }



    /**
     * Opens the given url in the in-app WebViewActivity
     *
     * @param url                     String
     */
    fun showWebView(context : Context, url: String) {
        val intent = Intent(context, WebViewActivity::class.java).apply {
            putExtra("webViewUrl", url)
            // JavaScript stays off in the web view. NEW_TASK allows starting from a non-Activity
            // context.
            putExtra("activateJavascript", false)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Method to call the POIMapDialogFragment and displays a MapView in a dialog fragment
     *
     * @param fragmentManager FragmentManager
     * @param address1                 destination address
     * @param address2   destination address for display
     */
    fun openDirections(
        fragmentManager: FragmentManager,
        address1: String,
        address2: String
    ) {
        val directionsMapDialog = POIMapDialogFragment.newInstance(address1, address2)
        directionsMapDialog.show(fragmentManager, POIMapDialogFragment.TAG)
    }

    /**
     * Method called to open the review info screen
     *
     * @param fragmentManager FragmentManager
     */
    fun openReviewInfo(fragmentManager: FragmentManager) {
        val dialog = InfoFragment.newInstance()
        dialog.show(fragmentManager, InfoFragment.TAG)
    }

    /**
     * Method called to open the Verify Renter Info Bottom Sheet
     *
     * @param fragmentManager FragmentManager
     */
    fun openVerifyRenterInfo(fragmentManager: FragmentManager) {
        val dialog = VerifyRenterDialogFragment.newInstance();
        dialog.show(fragmentManager, VerifyRenterDialogFragment.TAG);
    }

    /**
     * Method called to open a dialog friendly screen to save favorites
     *
     * @param context
     * @param onDialogClickListener callback when saving favorite button is clicked
     */
    fun showSavedFavoriteDialog(
        context: Context, onDialogClickListener:
        CloseableAlertDialog.OnDialogClickListener
    ) {
        CloseableAlertDialog(
            context,
            onDialogClickListener,
            R.layout.closeable_alert_dialog,
            context.getString(R.string.save_favorite_dialog_title),
            context.getString(R.string.save_favorite_dialog_msg),
            context.getString(R.string.save_favorite_dialog_button_text),
            R.color.gray_dark,
            null,
            0,
            0,
        ).show()
    }

    fun promptWriteReview(context: Context, fragmentManager: FragmentManager, listingKey: String, propertyName: String) {
        if (Repository.isLoggedIn()) {
            openWriteReview(fragmentManager, listingKey, propertyName)
        } else {
            SignInFragment.openSignIn(
                context, fragmentManager,
                PromptWriteReviewSignInCallback(fragmentManager, listingKey, propertyName, context),
                true
            )
        }
    }
    internal fun openWriteReview(fragmentManager: FragmentManager, listingKey: String, propertyName: String) {
        val dialog = LeaveReviewFragment.newInstance(listingKey, propertyName)
        dialog.show(fragmentManager, LeaveReviewFragment.TAG, true)
    }

    fun requestPermission(activity: Activity) {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        // Results come back to the activity's onRequestPermissionsResult with request code 999.
        ActivityCompat.requestPermissions(activity, permissions, LocationHelper.REQUEST_CODE_LOCATION)
    }

    fun getDaysInFormattedDate(days: Int, formatDate: SimpleDateFormat): String {
        // Adds whole days and keeps the current time of day. A negative value moves into the past.
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.DATE, days)
        return formatDate.format(calendar.time)
    }

    /**
     * When enabled, no maximum move-in date is set. When disabled, the maximum becomes MAX_DAYS
     * (30) days from now in DATE_PATTERN form.
     */
    fun setDefaultAvailabilityFilter(isEnabled: Boolean) {
        val sdf = SimpleDateFormat(DATE_PATTERN, Locale.US)

        searchCriteria?.availableOnMax = if (isEnabled) {
            null
        } else {
            getDaysInFormattedDate(MAX_DAYS, sdf)
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for packages this app cannot see. From Android
     * 11 that includes installed packages that are not declared visible.
     */
    fun isPackageInstalled(context : Context, packageName: String): Boolean {
        var found = true
        try {
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            found = false
        }
        return found
    }

    fun setLocationForAnalytics(isMapSelected: Boolean, isTablet: Boolean) {
        if (isMapSelected && !isTablet) {
            LeadFormAnalytics.location = LocationType.PLACARD_MAP_CLICKCARD.location
        } else {
            LeadFormAnalytics.location = LocationType.PLACARD_LIST_RESULTS.location
        }
    }

    /**
     * The root view must already be laid out, since a zero width or height makes createBitmap
     * throw. The new bitmap replaces any earlier screenshot.
     */
    fun takeScreenShot(activity: Activity) {
        val rootView = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
        rootView.draw(Canvas(bitmap))
        screenShot = bitmap
    }

    var latLng: CSLatLng = CSLatLng(0.0, 0.0)

    /**
     * Move in date functions. Dates are stored in availableOnMax of the search criteria
     * in the following format: "yyyy-MM-dd'T'HH:mm:ssZZZZZ".
     * @return Date
     */

    fun getMoveInDate(): Date? {
        // Null when there are no criteria or no stored date. A stored string in any other format
        // throws ParseException.
        return searchCriteria?.availableOnMax.let { it?.let { it1 -> stringToCalendar(it1) } }
    }

    fun setMoveInDate(date: Date) {
        // Locale.US keeps digits and separators in the pattern's form whatever the device locale
        // is, so stringToCalendar can parse the result back.
        val format: DateFormat = SimpleDateFormat(DATE_PATTERN, Locale.US)
        searchCriteria?.availableOnMax = format.format(date)
    }

    fun clearMoveInDates() {
        searchCriteria?.availableOnMax = null
    }

    private var USED_TYPE_AHEAD_BEFORE = false
    /**
     * In-memory only. The last entry is the favorite whose alarm is currently scheduled.
     */
    private var activeFavoritesList = ArrayList<String>()
    /**
     * The title, body and image each favorite's alarm was added with, so the alarm can move back to it.
     */
    private val activeFavoriteAlarms = HashMap<String, Triple<String?, String?, String?>>()
    const val GOOGLE_MAP_PACKAGE_NAME = "com.google.android.apps.maps"
    const val WAZE_PACKAGE_NAME = "com.waze"
    private const val CURRENT_SEARCH_CRITERIA = "current_search_criteria"
    private const val CURRENT_SEARCH_NAME = "current_search_name"
    private const val MAX_DAYS = 30
    private const val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
    // overlay layers
    private const val OVERLAY_NEIGHBORHOODS = "overlay_neighborhoods"
    private const val OVERLAY_TRANSITS = "overlay_transits"
    private const val OVERLAY_RESTAURANTS = "overlay_restaurants"
    private const val OVERLAY_CAMPUSES = "overlay_campuses"
    /**
     * Positions of cat and dog in the pet facets.
     */
    private const val CAT_INDEX = 0
    private const val DOG_INDEX = 1
    /**
     * Positions of each listing type in the type facets, used by the facet getters above.
     */
    private const val APARTMENT = 0

    private const val HOUSE = 1
    private const val TOWN_HOME = 2
    private const val CONDO = 3
    private const val REVIEW_MAX_RATING = 5f
    const val ZERO_RESULT = 0
}
