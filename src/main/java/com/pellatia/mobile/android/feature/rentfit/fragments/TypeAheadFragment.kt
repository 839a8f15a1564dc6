/*
 * Lets the user choose where to search in the rent-fit flow, either by typing into a floating
 * search view that shows type-ahead suggestions, or by tapping its icon to use the device's
 * current location. Both paths build a RentFitFilterCriteria and pass it to the host
 * RentFitActivity's executeSearch. Results come back through LiveData observers: one shows the
 * match count or a no-matches error state, and one restores the last selection and runs one search
 * per view. The search view's isActivated flag decides whether text changes fetch suggestions, so
 * any text set from code switches it off first. A counter throws away suggestion responses that
 * arrive after a newer request or after the list was cleared.
 */
package com.pellatia.mobile.android.feature.rentfit.fragments

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.feature.rentfit.RentFitActivity
import com.pellatia.mobile.android.feature.rentfit.data.RentFitFilterCriteria
import com.pellatia.mobile.android.helpers.LocationHelper
import com.pellatia.mobile.android.helpers.SearchRequestHelper
import com.pellatia.mobile.android.helpers.map.GeographyUtility
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.search.request.ListingSearchRequest
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadRequest
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponse
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem
import com.pellatia.mobile.android.ui.searchview.CustomSuggestionItemAnimator
import com.pellatia.mobile.android.ui.searchview.FloatingSearchView
import com.pellatia.mobile.android.ui.searchview.SearchAdapter
import com.pellatia.mobile.android.ui.searchview.SearchResult
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.auth.SignInFragment
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.KeyboardUtility
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import com.google.android.gms.maps.model.LatLng

/**
 * The host activity must be a RentFitActivity, because several methods cast activity to it without
 * a check, and a failed cast throws.
 */
@StabilityInferred(parameters = 0)
class TypeAheadFragment : BaseFragment() {

    /**
     * The host implements this, and the start button calls it after a location has been chosen.
     */
    interface Callback {
        fun onStartClick()
    }

    /**
     * Assigned only in onAttach, and only when the host implements Callback; the start button
     * reads it, so a host without Callback makes that click throw.
     */
    private lateinit var callback: Callback

    private lateinit var searchView: FloatingSearchView
    private lateinit var btnStart: Button
    private lateinit var btnStartDisabled: Button
    private lateinit var btnSignUp: TextView
    private lateinit var btnSkipToMap: TextView
    private lateinit var txtNoMatchesFound: TextView
    private lateinit var locationHelper: LocationHelper
    private lateinit var searchAdapter: SearchAdapter

    /**
     * Makes the criteria observer run its restoring search at most once per view; onDestroyView
     * resets it so a recreated view restores again.
     */
    private var searchExecutedAtLoad: Boolean = false

    /**
     * Incremented for each suggestion request and whenever the suggestions are cleared, so only
     * the latest request can fill the list.
     */
    private var typeAheadRequestId: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_type_ahead
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Callback) {
            callback = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // observeData registers this observer without the view lifecycle owner, so it is removed
        // here by hand when the view goes away.
        AuthenticationService.getViewModel().observeLogin().removeObserver(loginObserver)

        // Reset state tracking for next view
        searchExecutedAtLoad = false
    }

    /**
     * The order matters: initViews must fill the lateinit views before observeData, because the
     * observers and the progress and clear helpers touch them at once.
     */
    override fun populateView(view: View?, savedInstanceState: Bundle?) {
        initLocationHelper()
        initViews()
        observeData()
        showProgressBar(false)
        showClearButton(false)
        updateSignUpBtn()
        setupListeners()
    }

    private fun initLocationHelper() {
        locationHelper = LocationHelper(activity)
    }

    private fun initViews() {
        // Needs the fragment's view to exist; a null view or a missing id makes the non-null cast
        // throw.
        searchView = view?.findViewById<View>(R.id.search) as FloatingSearchView
        loadSearchViewInitialPosition()

        // Initialize buttons from layout
        btnStart = view?.findViewById<View>(R.id.btn_start) as Button
        btnStartDisabled = view?.findViewById<View>(R.id.btn_start_disabled) as Button
        btnSignUp = view?.findViewById<View>(R.id.btn_sign_up_in) as TextView
        btnSkipToMap = view?.findViewById<View>(R.id.btn_skip) as TextView
        txtNoMatchesFound = view?.findViewById<View>(R.id.txt_no_matches_found) as TextView

        // The click handler gets the adapter position of the tapped suggestion.
        searchAdapter = SearchAdapter { i ->
            val item: Any = searchAdapter.getItem(i)

            // Assumes every adapter item is a SearchResult; items whose responseItem is null are
            // ignored.
            val selectedTypeAhead = (item as SearchResult).responseItem
            if (null != selectedTypeAhead) {
                // Turning isActivated off while setting the text makes shouldRunTypeAheadSearch
                // return false, so picking a suggestion does not fetch suggestions for its own
                // description.
                searchView.isActivated = false
                searchView.text = selectedTypeAhead.description
                searchView.isActivated = true

                searchView.clearFocus()
                KeyboardUtility.hideKeyboard(activity, searchView)

                showAndEnableStartBtn()
                // Also bumps typeAheadRequestId, so a suggestion response still in flight cannot
                // refill the list after the pick.
                clearAdapterAndNotify()

                // Build filter criteria for the selected item
                val activity = activity as RentFitActivity
                val rentFitFilterCriteria = activity.rentFitSearchCriteria
                val searchCriteria = rentFitFilterCriteria?.searchCriteria ?: ListingSearchCriteria()
                // Works on the same searchCriteria object that is passed to buildFilterCriteria
                // next, so any change it makes to that object carries into the filter criteria.
                SearchRequestHelper(searchCriteria).buildWithTypeAhead(selectedTypeAhead)
                val filterCriteria = buildFilterCriteria(selectedTypeAhead, searchCriteria)

                search { filterCriteria }
            }
        }

        // Configure SearchView with the current location icon
        searchView.isActivated = false
        searchView.setIcon(R.drawable.ic_current_location)

        // Set the tint of the menu icon to primary color
        val menuItem = searchView.getMenu().findItem(R.id.menu_search)
        val icon = menuItem.getIcon()
        // mutate() gives this icon its own drawable state, so the tint is not shared with other
        // users of the same drawable.
        val wrappedIcon = icon?.mutate()
        val tint = ContextCompat.getColor(searchView.getContext(), R.color.primary_color)
        wrappedIcon?.colorFilter = BlendModeColorFilter(tint, BlendMode.SRC_ATOP)

        // Set the adapter
        searchView.setAdapter(searchAdapter)

        // Add text change listener to trigger type-ahead search
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The clear item shows for any non-empty text; whether suggestions are fetched is
            // decided separately in executeTypeAheadSearch.
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                showClearButton(length > 0)

                executeTypeAheadSearch(s)
            }
        })

        // Only the clear item does anything, but every click returns true. Setting the text to
        // null fires afterTextChanged with length 0, which hides the clear item and fetches
        // nothing.
        searchView.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_clear) {
                searchView.text = null
                searchView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                showProgressBar(false)
                clearAdapterAndNotify()
                btnStart.visibility = View.INVISIBLE
                btnStartDisabled.visibility = View.INVISIBLE
                clearSearchErrors()
            }
            true
        }

        // Submitting from the keyboard only deactivates the view, so later edits fetch no
        // suggestions until something sets isActivated back to true.
        searchView.setOnSearchListener { currentQuery ->
            searchView.isActivated = false
        }

        // Set up the icon click listener to execute search from current location
        searchView.setOnIconClickListener {
            executeSearchFromCurrentLocation()
        }

        searchView.setItemAnimator(CustomSuggestionItemAnimator(searchView))

        // Hands control to the host, then drops focus and deactivates the view so no more
        // suggestion requests start.
        btnStart.setOnClickListener {
            callback.onStartClick()
            searchView.clearFocus()
            searchView.isActivated = false
            AnalyticsTracker.trackParameterEvent("RF_Search", "next", null, null, context)
        }

        clearSearchErrors()
        // Activated only after all listeners are set up, so text the user types from now on
        // triggers type-ahead.
        searchView.isActivated = true
        searchView.clearFocus()
        KeyboardUtility.hideKeyboard(activity, searchView)
        // Move the search view to the top while focused, back to its initial position otherwise
        searchView.setOnSearchFocusChangedListener { focused ->
            if (focused) {
                // Moves the view to a y of POSITION_TOP pixels while it has focus.
                searchView.animate().y(POSITION_TOP)
            } else {
                // Goes back to the y in loc[1]. That value is read 100 ms after initViews, so
                // before then loc still holds zeros.
                searchView.animate().y(loc[1].toFloat())
                // Losing focus sends the current text to analytics, even when it is empty.
                trackTextEntered()
            }
        }
    }

    /**
     * getLocationInWindow fills this array as [x, y]; only the y is used.
     */
    private val loc = IntArray(2)
    private fun loadSearchViewInitialPosition() {
        // A no-argument Handler posts to the current thread's looper, and the position is read 100
        // ms after this returns.
        Handler().postDelayed({
            searchView.getLocationInWindow(loc)
        }, 100)
    }

    private fun observeData() {
        // Both LiveData observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed.
        val viewModel = (activity as RentFitActivity).viewModel
        viewModel.listingSearchResponse.observe(viewLifecycleOwner, listingSearchObserver)
        viewModel.searchCriteria.observe(viewLifecycleOwner, rentFitFilterObserver)
        AuthenticationService.getViewModel().observeLogin().observe(loginObserver)
    }

    private fun setupListeners() {
        btnSkipToMap.setOnClickListener {
            AnalyticsTracker.trackParameterEvent("RF_Skip", "skip", null, null, context)

            val mainActivity = Intent(activity, MainActivity::class.java)
            mainActivity.putExtra("EXTRA_FROM_RENT_FIT", false)
            // NEW_TASK together with CLEAR_TASK makes MainActivity the root of a fresh task; this
            // activity is also finished explicitly.
            mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(mainActivity)
            activity?.finish()
        }

        btnSignUp.setOnClickListener {
            // Taps do nothing while signed in, when the button shows the greeting instead.
            if (!Repository.isLoggedIn()) {
                AnalyticsTracker.trackParameterEvent("RF_Search", "sign_in_up", null, null, context)
                SignInFragment.openSignIn(context!!, supportActivity.supportFragmentManager)
            }
        }
    }

    private fun executeTypeAheadSearch(s: Editable?) {
        if (!shouldRunTypeAheadSearch(s)) {
            return
        }

        val searchRequest = MultiFamilyTypeAheadRequest().apply {
            setSearch(s?.toString())
            maxItems = 40
            setUse(1)
        }

        val activity = (activity as RentFitActivity)
        // Example: typing "abc" then "abcd" issues ids 1 and 2; if the reply to 1 arrives after 2
        // was issued, 1 != 2 and it is dropped.
        val requestId = ++typeAheadRequestId
        activity.viewModel.getTypeAheadSuggestions(searchRequest) { response ->
            if (requestId == typeAheadRequestId) {
                handleTypeAheadResponse(response)
            }
        }
    }

    private fun shouldRunTypeAheadSearch(s: Editable?): Boolean {
        // Example: "ab" (length 2) fetches nothing; "abc" (length 3) fetches, but only while
        // activated and when the text is not the current-location label.
        return searchView.isActivated && (s?.length ?: 0) > 2
                && searchView.text.toString() != getString(R.string.search_view_option_text_current_location)
    }

    /**
     * The progress item is hidden on every reply; a null response, null items or an empty list
     * leave the current suggestions as they are.
     */
    private fun handleTypeAheadResponse(response: MultiFamilyTypeAheadResponse?) {
        showProgressBar(false)
        LoggingUtility.d(TAG, "Type Ahead got response.")
        response?.items?.let { items ->
            if (items.size > 0) {
                val suggestions = ArrayList<SearchResult>()
                for (item in items) {
                    suggestions.add(SearchResult(item.description, item))
                }

                // Clearing before addAll replaces the list rather than adding to it.
                searchAdapter.clear()
                searchAdapter.addAll(suggestions)
                searchAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun clearAdapterAndNotify() {
        typeAheadRequestId++
        searchAdapter.clear()
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * Also hides the match count, because txtNoMatchesFound shows both the count and the
     * no-matches message.
     */
    private fun clearSearchErrors() {
        txtNoMatchesFound.visibility = View.GONE
        searchView.setBackgroundResource(R.drawable.normal_edittext_bg)
    }

    private fun showClearButton(show: Boolean) {
        searchView.getMenu().findItem(R.id.menu_clear).setVisible(show)
    }

    /**
     * true shows the normal state with start enabled; false empties the suggestions, shows the
     * error background and message, still shows the start button, and closes the keyboard.
     */
    private fun updateUI(nextVisible: Boolean) {
        if (nextVisible) {
            clearSearchErrors()
            showAndEnableStartBtn()
        } else {
            clearAdapterAndNotify()
            showSearchErrors()
            showAndEnableStartBtnWithNoMatches()
            searchView.clearFocus()
            KeyboardUtility.hideKeyboard(activity, searchView)
        }
    }

    /**
     * Ignores the emitted value and reads Repository.isLoggedIn again through updateSignUpBtn.
     */
    val loginObserver = Observer<Boolean> { isLoggedIn ->
        updateSignUpBtn()
    }

    /**
     * For each non-null criteria, the first emission per view runs a search; every emission then
     * writes the last selection's description into the view and shows the normal state.
     */
    private val rentFitFilterObserver = Observer { filterCriteria: RentFitFilterCriteria? ->
        filterCriteria?.let {
            if (!searchExecutedAtLoad) {
                searchExecutedAtLoad = true

                // Check if this is a current location search
                val isCurrentLocation = (it
                        .lastTypeAheadSelected.description == getString(R.string.search_view_option_text_current_location))

                if (isCurrentLocation) {
                    // Current location search - clear text
                    searchView.text = ""

                    // Execute current location search (will build criteria internally)
                    executeSearchFromCurrentLocation()
                } else {
                    // Text search - build filter criteria and execute search
                    val searchCriteria = it.searchCriteria ?: ListingSearchCriteria()
                    SearchRequestHelper(searchCriteria).buildWithTypeAhead(it.lastTypeAheadSelected)
                    val filterCriteria = buildFilterCriteria(it.lastTypeAheadSelected, searchCriteria)

                    search { filterCriteria }
                }
            }
            // Saves and restores the activation state around the text change, so writing the
            // description fetches no suggestions and does not change later typing behaviour.
            val wasActivated = searchView.isActivated
            searchView.isActivated = false
            searchView.text = it.lastTypeAheadSelected.description
            searchView.isActivated = wasActivated
            updateUI(true)
        }
    }

    /**
     * The lambda is invoked right away, so the criteria are built before the activity's search
     * runs.
     */
    private fun search(sessionBlock: () -> RentFitFilterCriteria) {
        (getActivity() as RentFitActivity).executeSearch(sessionBlock())
    }

    private val listingSearchObserver = Observer { listingSearchResponse: ListingSearchResponse? ->
        listingSearchResponse?.let {
            // Example: a unitTotalCount of 12 shows the count in white; 0 shows the red no-matches
            // text and calls updateUI(false).
            if (listingSearchResponse.unitTotalCount > 0) {
                // Show match count
                txtNoMatchesFound.visibility = View.VISIBLE
                // context!! throws if the fragment is no longer attached when the response
                // arrives.
                val context: Context = context!!
                txtNoMatchesFound.setTextColor(ContextCompat.getColor(context, R.color.white))
                txtNoMatchesFound.text = getString(
                    R.string.rent_fit_result_count_format, listingSearchResponse.getUnitTotalCount().toString()
                )
            } else {
                // No matches
                val context: Context = context!!
                txtNoMatchesFound.setTextColor(ContextCompat.getColor(context, R.color.red))
                txtNoMatchesFound.text = getString(R.string.search_result_no_matches)
                updateUI(false)
            }
        }
    }

    private fun trackTextEntered() {
        val searchViewText = searchView.text.toString()
        AnalyticsTracker.trackParameterEvent("RF_Search", "search", "search", searchViewText, context)
    }

    internal fun trackEvent() {
        AnalyticsTracker.trackParameterEvent("RF_Max_Rent", "back", null, null, context)
    }

    private fun showProgressBar(show: Boolean) {
        searchView.getMenu().findItem(R.id.menu_progress).setVisible(show)
    }

    private fun showSearchErrors() {
        txtNoMatchesFound.visibility = View.VISIBLE
        searchView.setBackgroundResource(R.drawable.my_commute_button_error)
    }

    private fun showAndEnableStartBtn() {
        btnStartDisabled.visibility = View.INVISIBLE
        btnStart.visibility = View.VISIBLE
    }

    /**
     * The same as showAndEnableStartBtn, plus the red no-matches text, so the user can continue
     * even with zero results.
     */
    private fun showAndEnableStartBtnWithNoMatches() {
        btnStartDisabled.visibility = View.INVISIBLE
        btnStart.visibility = View.VISIBLE

        val context: Context = context!!
        txtNoMatchesFound.setTextColor(ContextCompat.getColor(context, R.color.red))
        txtNoMatchesFound.text = getString(R.string.search_result_no_matches)
    }

    /**
     * Reuses the activity's existing criteria when updateWithTypeAhead gives a result. Otherwise
     * it makes new criteria for page 1, with 20 per page, a limit of 700, and the existing
     * lastPageShown, which is null when there were no criteria before.
     */
    private fun buildFilterCriteria(
        typeAhead: MultiFamilyTypeAheadResponseItem, searchCriteria: ListingSearchCriteria
    ): RentFitFilterCriteria {
        var filterCriteriaTemp: RentFitFilterCriteria?
        val activity = activity as RentFitActivity

        // Update the existing criteria if there is one
        val existingCriteria = activity.rentFitSearchCriteria
        // Null when the activity has no criteria yet or when updateWithTypeAhead returns null; in
        // both cases it falls through to build a new request.
        filterCriteriaTemp = existingCriteria?.updateWithTypeAhead(typeAhead, searchCriteria)
        if (null != filterCriteriaTemp) {
            return filterCriteriaTemp
        }
        val size = 20
        val request = ListingSearchRequest()
        request.setPageNumber(1)
        request.setPageSize(size)
        request.setResultLimit(700)
        request.setSearchCriteria(searchCriteria)

        // Preserve the lastPageShown from existing criteria
        val lastPageShown = existingCriteria?.lastPageShown
        return RentFitFilterCriteria(typeAhead, searchCriteria, request, lastPageShown)
    }

    /**
     * Called both from populateView and from the login observer, so the label follows sign-in
     * changes while the view exists.
     */
    internal fun updateSignUpBtn() {
        val isLoggedIn = Repository.isLoggedIn()

        if (isLoggedIn) {
            btnSignUp.text = formatUsername()
        } else {
            btnSignUp.text = getString(R.string.button_sign_in_up)
        }
    }

    /**
     * Formats the signed-in user's greeting with first name and last name initial
     */
    private fun formatUsername(): String {
        // Example: the first name "sam" and a last name starting with "K" give the welcome title,
        // "Sam" and "K." formatted through menu_name_format.
        val userContext = UserSession.getUserContext()
        val firstName = userContext?.firstName ?: ""
        val lastName = userContext?.lastName
        // A null or empty last name gives an empty initial instead of failing on substring.
        val lastNameInitial = if (lastName != null && lastName.isNotEmpty()) {
            lastName.substring(0, 1) + "."
        } else {
            ""
        }
        return String.format(
            getString(R.string.menu_name_format),
            "${getString(R.string.welcome_title)}, ${firstName.capitalize()}", lastNameInitial
        )
    }

    /**
     * Executes a search from the user's current location
     */
    internal fun executeSearchFromCurrentLocation() {
        // Clear errors
        clearSearchErrors()

        // Set a specific text value so we can identify it later
        searchView.text = getString(R.string.search_view_option_text_current_location)

        locationHelper.requestForClientPermission(object : LocationHelper.LocationRequestCallback {
            override fun onLocationFound(location: LatLng) {
                // The location can arrive after the fragment is removed or hidden; then nothing
                // happens and the label text stays in the view.
                if (isAdded && !isDetached && isVisible) {
                    AnalyticsTracker.trackParameterEvent("RF_Search", "location", null, null, context)

                    searchView.clearFocus()

                    // Build filter criteria with current location
                    val activity = getActivity() as RentFitActivity
                    val rentFitFilterCriteria = activity.rentFitSearchCriteria
                    val searchCriteria = rentFitFilterCriteria?.searchCriteria ?: ListingSearchCriteria()
                    SearchRequestHelper(searchCriteria).buildWithBoundingBox(
                        GeographyUtility.convertToCSLngBounds(CSLatLng(location.latitude, location.longitude)),
                        true,
                        false
                    )

                    // Create a MultiFamilyTypeAheadResponseItem describing the current location
                    val currentLocationItem = MultiFamilyTypeAheadResponseItem().apply {
                        description = getString(R.string.search_view_option_text_current_location)
                    }
                    val filterCriteria = buildFilterCriteria(currentLocationItem, searchCriteria)

                    // Execute search
                    search { filterCriteria }

                    // Bumping the request id after the search keeps late suggestion replies from
                    // showing over the chosen location.
                    clearAdapterAndNotify()
                    updateUI(true)
                }
            }

            override fun onLocationFailed(failedReason: Int) {
                LoggingUtility.d(TAG, "onLocationFailed - $failedReason")

                // Reset the search view text since the search failed
                searchView.setText("")

                // Failure code 1 asks for fine-location permission with request code 999, code 2
                // opens the system location settings, and any other code shows a short toast.
                when (failedReason) {
                    1 -> {
                        activity?.let {
                            ActivityCompat.requestPermissions(
                                it,
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                999
                            )
                        }
                    }

                    2 -> {
                        val viewIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        activity?.startActivity(viewIntent)
                    }

                    else -> {
                        activity?.let {
                            val txtToast = "Unable to find your location."
                            val duration = Toast.LENGTH_SHORT
                            Toast.makeText(it, txtToast, duration).show()
                        }
                    }
                }
            }
        })
    }

    companion object {
        /**
         * The y, in pixels, that the search view moves to while it has focus.
         */
        private const val POSITION_TOP = 10f

        /**
         * Used as the log tag for this fragment's debug messages.
         */
        val TAG: String = TypeAheadFragment::class.java.simpleName
        private const val REQUEST_CODE = 99
    }
}
