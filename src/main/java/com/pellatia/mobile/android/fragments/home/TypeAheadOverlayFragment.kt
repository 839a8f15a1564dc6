/*
 * Runs the search tools overlay as a dialog. A typed query goes to TypeAheadViewModel, and its
 * suggestions go to the main activity's searchViewHelper. Picking a suggestion, the current
 * location row, commute or rent-fit changes shared static MainActivityViewModel state, starts map
 * or search work on MainActivity, and then usually dismisses the overlay. setupUi wires things in
 * a fixed order: activity reference, view model, type-ahead callbacks, view lookups, nested recent
 * and saved search fragments, listeners and then feature-flag visibility. The two public showHide
 * methods set the list sections' visibility from an item count.
 */
package com.pellatia.mobile.android.fragments.home

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.FlatNavEvent
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.feature.savedsearch.RecentSearchesFragment
import com.pellatia.mobile.android.feature.savedsearch.SavedSearchesFragment
import com.pellatia.mobile.android.fragments.CommuteFragment
import com.pellatia.mobile.android.helpers.SearchRequestHelper
import com.pellatia.mobile.android.helpers.SearchViewHelper
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadRequest
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponse
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.ui.searchview.HomeFloatingSearchView
import com.pellatia.mobile.android.viewmodels.typeahead.TypeAheadViewModel
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.includes.IErrorHandler
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.shared.ui.fragments.BaseDialogFragment
import com.pellatia.shared.utils.EncryptionUtil
import java.lang.ref.WeakReference

/*
 * Search tools overlay: type-ahead search, current location, recent and saved searches, commute
 */
class TypeAheadOverlayFragment : BaseDialogFragment() {

    /**
     * Search view found in setupUi and handed to the activity's searchViewHelper, which then
     * drives the callbacks registered in initTypeAhead.
     */
    private var typeAheadSearch: HomeFloatingSearchView? = null
    /**
     * Assigned only when the commute button is tapped while the activity is still reachable;
     * reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var commuteFragment: CommuteFragment
    /**
     * Created again on every setupUi call and used only for suggestion requests.
     */
    var typeAheadViewModel: TypeAheadViewModel? = null

    private var currentLocation: TextView? = null
    private var recentSearchTitle: TextView? = null
    private var savedSearchTitle: TextView? = null
    private var btnViewMoreRecentSearches: Button? = null
    private var btnViewMoreSavedSearches: Button? = null
    private var btnCommute: TextView? = null
    private var btnRentFit: TextView? = null
    private var tvOtherWaysToSearch: TextView? = null
    private var flRecentSearch: FrameLayout? = null
    private var flSavedSearch: FrameLayout? = null
    /**
     * Filled in setupUi and used in closeAndHideKeyBoard to hide the soft keyboard.
     */
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Counter bumped once per query. Each response handler keeps the value it was sent with. For
     * example, "a" gets 1 and "ab" gets 2, so a late answer for 1 no longer matches and is
     * ignored.
     */
    private var suggestionsRequestId = 0
    /**
     * Every activity call goes through get(), so each call is skipped once the activity has been
     * collected.
     */
    var mainActivity: WeakReference<MainActivity>? = null
    /**
     * Scroll view holding the search tools; it is hidden while a query runs and shown again on
     * selection, clear or location.
     */
    internal var nsvRentalSearchTools: NestedScrollView? = null

    /**
     * Set in setupUi, either freshly built or recovered from the child fragment manager by tag.
     */
    private var recentSearchesFragment: RecentSearchesFragment? = null
    private var savedSearchesFragment: SavedSearchesFragment? = null

    /**
     * Tag passed to LoggingUtility in the fallback selection path.
     */
    companion object {
        @JvmField
        var TAG: String = "javaClass"
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_type_ahead_overlay
    }

    /**
     * Returns 0.5 on fold-flat or large screens and 1.0 otherwise, as the guideline value
     * BaseDialogFragment asks for.
     */
    override fun getGuideLinePercentage(): Float {
        return if (MainActivityViewModel.isFoldFlatDevice || ApartmentsApp.isLargeScreen()) {
            0.5f
        } else {
            1.0f
        }
    }



    /**
     * The order matters: initTypeAhead reads mainActivity, so setMainActivityReference must run
     * first, and the listeners need the views that initViews finds.
     */
    override fun setupUi(view: View, savedInstanceState: Bundle?) {

        setMainActivityReference()
        typeAheadSearch = view.findViewById(R.id.fsv_type_ahead_search)
        inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        initViewModels()
        initTypeAhead()
        initViews(view)

        // in case nested fragments
        if (savedInstanceState == null) {
            recentSearchesFragment = RecentSearchesFragment().also {
                it.parent = this
            }
            // A close request from either nested list dismisses the whole overlay.
            recentSearchesFragment?.setCallback(object : RecentSearchesFragment.ICallbackList {
                override fun onClose() {
                    close()
                }
            })

            savedSearchesFragment = SavedSearchesFragment().also {
                it.setParent(this)
            }
            savedSearchesFragment?.setCallback(object : SavedSearchesFragment.ICallbackList {
                override fun onClose() {
                    close()
                }
            })

            // Both nested fragments are added in one transaction and appear together on commit.
            val transaction = childFragmentManager?.beginTransaction()
            recentSearchesFragment?.let {
                transaction?.add(
                    R.id.fragment_container_recent_search,
                    it,
                    RecentSearchesFragment.TAG
                )
            }
            savedSearchesFragment?.let {
                transaction?.add(
                    R.id.fragment_container_saved_search,
                    it,
                    SavedSearchesFragment.TAG
                )
            }

            transaction?.commit()
        } else {
            (childFragmentManager?.findFragmentByTag(RecentSearchesFragment.TAG) as? RecentSearchesFragment)?.let {
                recentSearchesFragment = it
            }
            (childFragmentManager?.findFragmentByTag(SavedSearchesFragment.TAG) as? SavedSearchesFragment)?.let {
                savedSearchesFragment = it
            }
        }

        // Log event for open Type Ahead
        context?.let {
            // Logged on each setupUi run, restores included.
            EventLogger.getInstance(it)
                .trackEvent(FlatNavEvent(FlatNavEvent.EventType.OpenRentalSearchTools))
        }

        setUpListeners()

        // The flag is compared with true, so a null or false value hides commute. The other-ways
        // label is hidden only on large screens in that case. When the flag is on, both are shown.
        if (UserSession.getFlagBoolValue(FeatureFlag.TRAVEL_TIME_ENABLED) != true) {
            btnCommute?.visibility = View.GONE
            if (ApartmentsApp.isLargeScreen()) {
                tvOtherWaysToSearch?.visibility = View.GONE
            }
        } else {
            btnCommute?.visibility = View.VISIBLE
            tvOtherWaysToSearch?.visibility = View.VISIBLE
        }

    }

    private fun setMainActivityReference() {
        // The host activity must be a MainActivity. The cast throws if it is a different activity
        // or if there is none.
        mainActivity = WeakReference(activity as MainActivity)
    }

    private fun initViewModels() {
        typeAheadViewModel = TypeAheadViewModel(requireContext())
    }

    /**
     * Every callback below reaches the activity through the weak reference, so each one does
     * nothing there once the activity is gone.
     */
    private fun initTypeAhead() {
        mainActivity?.get()?.searchViewHelper?.initWithSearchView(typeAheadSearch, object :
            SearchViewHelper.ISearchViewHelper {
            // Logs the close, hides the keyboard and dismisses through close().
            override fun onCloseOverlay() {
                // Log event for close Type Ahead
                context?.let {
                    EventLogger.getInstance(it)
                        .trackEvent(FlatNavEvent(FlatNavEvent.EventType.CloseRentalSearchTools))
                }
                mainActivity?.get()?.hideKeyBoard()
                close()
            }

            override fun onChangedFocus(isFocused: Boolean) {}

            // Hides the tools while suggestions load. The request carries the text, up to 40 items
            // and use set to 1, and the progress bar is shown until a matching response or an
            // error arrives.
            override fun onExecuteSearch(text: String) {
                nsvRentalSearchTools?.visibility = View.GONE
                val multiFamilyTypeAheadRequest = MultiFamilyTypeAheadRequest()
                multiFamilyTypeAheadRequest.search = text
                multiFamilyTypeAheadRequest.setMaxItems(40)
                multiFamilyTypeAheadRequest.use = 1
                mainActivity?.get()?.searchViewHelper?.showProgressBar(true)
                // The pre-increment makes this request's id the new current value.
                val requestId = ++suggestionsRequestId
                typeAheadViewModel?.getSearchSuggestions(
                    multiFamilyTypeAheadRequest,
                    object : IResponseHandler<MultiFamilyTypeAheadResponse> {
                        override fun handleResponse(response: MultiFamilyTypeAheadResponse?) {
                            // An answer to an earlier query than the last one sent is dropped.
                            if (requestId != suggestionsRequestId) return
                            // The suggestions are handed to the helper before the progress bar is
                            // hidden.
                            mainActivity?.get()?.searchViewHelper?.handleResponse(response)
                            mainActivity?.get()?.searchViewHelper?.showProgressBar(false)
                        }

                        // The helper receives status 0 and a new Exception wrapping the error.
                        // This path does not compare request ids.
                        override fun handleError(statusCode: Int, error: Exception) {
                            mainActivity?.get()?.searchViewHelper?.handleError(
                                0, Exception(
                                    error
                                )
                            )
                            mainActivity?.get()?.searchViewHelper?.showProgressBar(false)
                        }
                    })
            }

            // Property items try the listing-key lookup first. Any other item goes straight to the
            // full search in onTypeAheadItemSelectedNoProperty.
            override fun onTypeAheadItemSelected(item: MultiFamilyTypeAheadResponseItem) {
                mainActivity?.get()?.hideKeyBoard()
                nsvRentalSearchTools?.visibility = View.VISIBLE

                mainActivity?.get()?.mapFragment?.clearAllMarkersAndOverlays()
                // Log event for type ahead
                context?.let {
                    EventLogger.getInstance(it).trackEvent(
                        FlatNavEvent(
                            FlatNavEvent.EventType.SearchSubmit(
                                item.description
                            )
                        )
                    )
                }

                if (item.isProperty) {
                    // The item's geography ID is encrypted with a key from the string resources,
                    // and the result is force-unwrapped below.
                    val geoEncryptionId =
                        EncryptionUtil.encrypt(
                            item.geographyID,
                            getString(R.string.encryption_key)
                        )

                    // If the listing-key request fails, the selection falls back to the regular
                    // search path. The overlay closes right after the request starts and does not
                    // wait for its result.
                    mainActivity?.get()?.searchViewModel?.getListingKeys(geoEncryptionId!!, 1, object : IErrorHandler {
                        override fun onError(error: Exception) {
                            onTypeAheadItemSelectedNoProperty(item)
                        }
                    })
                    mainActivity?.get()?.showProgress(true)
                    close()
                } else {
                    onTypeAheadItemSelectedNoProperty(item)
                }
            }

            // Resets shape, commute and polygon state. It then passes the shared searchCriteria to
            // SearchRequestHelper to build from the item and runs a new search.
            fun onTypeAheadItemSelectedNoProperty(item: MultiFamilyTypeAheadResponseItem) {
                mainActivity?.get()?.hideKeyBoard()
                nsvRentalSearchTools?.visibility = View.VISIBLE
                LoggingUtility.d(
                    TAG,
                    "Type Ahead Item Selected"
                )
                mainActivity?.get()?.cancelShapeRequest()
                val searchCriteria = MainActivityViewModel.searchCriteria
                val searchRequestHelper = SearchRequestHelper(searchCriteria)
                searchRequestHelper.buildWithTypeAhead(item)
                mainActivity?.get()?.updateSchoolsPins(item)
                // Both the search name and the location text take the item's description, and
                // commute criteria are dropped.
                MainActivityViewModel.searchName = item.description
                MainActivityViewModel.geoLocationText = item.description
                MainActivityViewModel.commuteCriteria = null
                mainActivity?.get()?.searchViewHelper?.clearTypeAheadText()
                mainActivity?.get()?.searchViewHelper?.isEditCommute = false
                mainActivity?.get()?.mapFragment?.stopDrawing(true)
                mainActivity?.get()?.mapFragment?.clearPolygons()
                MainActivityViewModel.isInPolygonDrawMode = false
                MainActivityViewModel.isCurrentLocation = false
                mainActivity?.get()?.hideClearPolygon()
                // Runs after all the state resets above, so the search sees the cleared commute
                // and polygon flags.
                mainActivity?.get()?.executeSearch(clearPOIMarkers = true, searchFromTypeAheadItem = true)
                close()
            }

            // Clearing the text brings back the tools that onExecuteSearch hid.
            override fun onTextCleared() {
                nsvRentalSearchTools?.visibility = View.VISIBLE
            }

            // Clears the search name and location text to null, then marks current-location mode
            // before moving the map.
            override fun onMyLocationSelected() {
                mainActivity?.get()?.hideKeyBoard()
                nsvRentalSearchTools?.visibility = View.VISIBLE
                mainActivity?.get()?.mapFragment?.clearPolygonsAndPolylines()
                mainActivity?.get()?.cancelShapeRequest()
                // Log event for current location
                context?.let {
                    EventLogger.getInstance(it).trackEvent(
                        FlatNavEvent(
                            FlatNavEvent.EventType.SearchSubmit(
                                "current_location"
                            )
                        )
                    )
                }
                MainActivityViewModel.commuteCriteria = null
                MainActivityViewModel.searchName = null
                MainActivityViewModel.geoLocationText = null
                mainActivity?.get()?.searchViewHelper?.isEditCommute = false
                mainActivity?.get()?.searchViewHelper?.clearTypeAheadText()
                mainActivity?.get()?.mapFragment?.stopDrawing(true)
                MainActivityViewModel.isInPolygonDrawMode = false
                mainActivity?.get()?.hideClearPolygon()
                MainActivityViewModel.isCurrentLocation = true
                mainActivity?.get()?.goToCurrentLocation(false)
                close()
            }
        })
    }

    /**
     * Each lookup leaves its field null if the id is missing from the layout, and the safe calls
     * elsewhere then skip that view.
     */
    private fun initViews(view: View) {
        currentLocation = view.findViewById(R.id.search_tools_current_location)
        recentSearchTitle = view.findViewById(R.id.search_tools_recent_search_title)
        savedSearchTitle = view.findViewById(R.id.search_tools_saved_search_title)
        btnViewMoreRecentSearches = view.findViewById(R.id.btnViewMoreRecent)
        btnViewMoreSavedSearches = view.findViewById(R.id.btnViewMoreSaved)
        btnCommute = view.findViewById(R.id.search_tools_commute)
        btnRentFit = view.findViewById(R.id.search_tools_rent_fit)
        tvOtherWaysToSearch = view.findViewById(R.id.search_tools_other_ways_to_search)
        flRecentSearch = view.findViewById(R.id.fragment_container_recent_search)
        flSavedSearch = view.findViewById(R.id.fragment_container_saved_search)
        nsvRentalSearchTools = view.findViewById(R.id.nsv_rental_search_tools)
    }

    private fun setUpListeners() {
        // Unlike onMyLocationSelected, this path sets searchName to the my_current_location string
        // and logs no event.
        currentLocation?.setOnClickListener {

            mainActivity?.get()?.hideKeyBoard()
            mainActivity?.get()?.mapFragment?.clearPolygonsAndPolylines()
            mainActivity?.get()?.cancelShapeRequest()
            MainActivityViewModel.isCurrentLocation = true
            MainActivityViewModel.searchName = getString(R.string.my_current_location)
            MainActivityViewModel.commuteCriteria = null
            MainActivityViewModel.geoLocationText = null
            mainActivity?.get()?.searchViewHelper?.isEditCommute = false
            mainActivity?.get()?.searchViewHelper?.clearTypeAheadText()
            mainActivity?.get()?.mapFragment?.stopDrawing(true)
            MainActivityViewModel.isInPolygonDrawMode = false
            mainActivity?.get()?.hideClearPolygon()
            mainActivity?.get()?.goToCurrentLocation(false)
            close()
        }

        // Read once. Each toggle compares the button's current text with showMoreText, so the
        // label itself holds the expanded or collapsed state.
        val showMoreText = requireContext().getString(R.string.view_more)
        val showLessText = requireContext().getString(R.string.view_less)

        // If the label reads view_more, the list limit is lifted and the label switches to
        // view_less. The next tap brings back the limit and the view_more label.
        btnViewMoreRecentSearches?.setOnClickListener {
            btnViewMoreRecentSearches?.let {
                val text = if (it.text == showMoreText) {
                    recentSearchesFragment?.limitViewSize(false)
                    showLessText
                } else {
                    recentSearchesFragment?.limitViewSize(true)
                    showMoreText
                }
                it.text = text
            }
        }

        btnViewMoreSavedSearches?.setOnClickListener {
            btnViewMoreSavedSearches?.let {
                val text = if (it.text == showMoreText) {
                    savedSearchesFragment?.limitViewSize(false)
                    showLessText
                } else {
                    savedSearchesFragment?.limitViewSize(true)
                    showMoreText
                }
                it.text = text
            }
        }

        // The commute screen is opened by the activity. Its callback dismisses this overlay.
        btnCommute?.setOnClickListener {
            mainActivity?.get()?.hideKeyBoard()

            mainActivity?.get()?.let { activity ->
                commuteFragment = activity.showCommuteFragment()
                commuteFragment.setCallback {
                    close()
                }
            }

            // Log event for commute menu
            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.TravelTime))
            }
        }

        // Rent-fit navigation leaves this overlay open.
        btnRentFit?.setOnClickListener {
            mainActivity?.get()?.hideKeyBoard()
            mainActivity?.get()?.navigateToRentFit()
            context?.let {
                EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.RentFit))
            }
        }
    }

    /**
     * Runs every time the dialog stops, not just on close, so the keyboard is hidden and the
     * toolbar flag is reset on each stop.
     */
    override fun onStop() {
        super.onStop()
        closeAndHideKeyBoard()
    }

    private fun closeAndHideKeyBoard() {
        // Uses the activity's focused view's window token. With no focused view, the token passed
        // is null.
        inputMethodManager?.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
        mainActivity?.get()?.mainActivityToolbarFragment?.isTypeAheadClicked = false
    }

    /**
     * Called by the nested lists and the callbacks. It clears the helper before dismissing.
     */
    fun close() {
        mainActivity?.get()?.searchViewHelper?.clear()
        dismiss()
    }

    /**
     * The title is singular only when size is exactly 1. For example, 3 gives "3 " plus the plural
     * title and shows the view-more button, because it only appears above 2. A size of 0 hides the
     * title and list.
     */
    fun showHideSavedSearchView(size: Int) {

        savedSearchTitle?.text = if (size == 1) {
            size.toString() + " " + requireContext().getString(
                R.string.saved_search_fragment_title
            )
        } else {
            size.toString() + " " + requireContext().getString(
                R.string.saved_searches_fragment_title
            )
        }

        savedSearchTitle?.visibility = if (size > 0) View.VISIBLE else View.GONE
        flSavedSearch?.visibility = if (size > 0) View.VISIBLE else View.GONE
        btnViewMoreSavedSearches?.visibility = if (size > 2) View.VISIBLE else View.GONE
    }

    /**
     * Uses the same thresholds as the saved list but leaves the title text unchanged.
     */
    fun showHideRecentSearchView(size: Int) {
        recentSearchTitle?.visibility = if (size > 0) View.VISIBLE else View.GONE
        flRecentSearch?.visibility = if (size > 0) View.VISIBLE else View.GONE
        btnViewMoreRecentSearches?.visibility = if (size > 2) View.VISIBLE else View.GONE
    }

    /**
     * Clears the helper again, which also covers dismissals that did not go through close().
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainActivity?.get()?.searchViewHelper?.clear()
    }
}
