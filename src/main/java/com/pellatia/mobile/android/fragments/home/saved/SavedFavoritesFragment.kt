/*
 * Shows the user's favorite listings as a results list and a map, with a placard for a selected
 * pin. executeSearch builds a request from the active favorite listing keys and sends it through a
 * lazily created SearchViewModel. listingResponseObserver hands the response to
 * handleSearchResponse, which converts it off the main thread into list rows and map pins and then
 * feeds ResultsListFragment and FavoritesMapFragment. setUpForFoldableAndTablet picks one of two
 * layouts: on single screens the user toggles between list and map, while fold-flat and large
 * screens show a split view. Favorite changes either remove a row in place or rerun the search,
 * and allowFragmentCommit keeps placard transactions out of the window after onSaveInstanceState.
 */
package com.pellatia.mobile.android.fragments.home.saved

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.fragments.home.PlacardFragment
import com.pellatia.mobile.android.fragments.home.ResultsListFragment
import com.pellatia.mobile.android.fragments.map.FavoritesMapFragment
import com.pellatia.mobile.android.helpers.ResultListMaker
import com.pellatia.mobile.android.models.ContactedPropertyModel
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.search.request.ListingSearchRequest
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.mobile.android.models.search.studenthousing.CollegesRequest
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.models.view.ResultListItem
import com.pellatia.mobile.android.models.view.ResultListPin
import com.pellatia.mobile.android.utils.EventBus
import com.pellatia.mobile.android.utils.Subscriber
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.mobile.android.viewmodels.shareddata.ShareDataViewModel
import com.pellatia.shared.Constants
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SavedFavoritesFragment : Fragment(), Subscriber {
    /**
     * Set to true in onViewCreated and onResume and to false in onSaveInstanceState.
     * dismissPlacard and showMapPlacard return early while it is false, so no placard transaction
     * starts after state has been saved.
     */
    private var allowFragmentCommit: Boolean = false
    /**
     * Assigned only in executeSearch, and only when favorites exist. handleSearchResponse reads
     * it, so a response must come from a search that set it.
     */
    internal lateinit var searchCriteria: ListingSearchCriteria
    /**
     * Holds the converted rows, at most 699 of them. findResultItemByListingKey reads it to build
     * placards, and isListViewEmpty reads it to choose between the map and the empty view.
     * showEmptyView clears it.
     */
    internal val listViewItems: ArrayList<ResultListItem> = ArrayList()
    internal var resultsListFragment: ResultsListFragment? = null
    private val type: ClickThroughPageType = ClickThroughPageType.ResultListPlacardFavorite

    /**
     * Replaced on every search response. updateMapView removes at most one pin per call.
     */
    internal var favoritePins: MutableList<ResultListPin> = mutableListOf()

    private var searchViewModel: SearchViewModel? = null

    /**
     * Creates the view model on first use and observes its listingResponse with
     * viewLifecycleOwner, so it must only be read while a view exists. onDestroyView nulls the
     * field, so the next view gets a fresh model and observer.
     */
    private val getSearchViewModel: SearchViewModel?
        get() {
            if (searchViewModel == null) {
                val appContext: Context = ApartmentsApp.getAppContext()
                searchViewModel = SearchViewModel(appContext)
                searchViewModel?.listingResponse?.observe(
                    viewLifecycleOwner,
                    listingResponseObserver
                )
            }
            return searchViewModel
        }

    // observers
    private var listingResponseObserver =
        Observer<Pair<Int, ListingSearchResponse>?> { listingResponsePair ->
            val listingResponse = listingResponsePair?.second

            // A null pair and a pair with a null response both lead to the empty view. The
            // progress bar is hidden in both cases.
            if (listingResponse != null) {
                handleSearchResponse(listingResponse)
                MainActivityViewModel.showToastIfNoNetwork(requireActivity())
            } else {
                showEmptyView()
            }
            showProgress(false)
        }

    /**
     * A true value shows the empty view. A false value reruns the search, but only after the first
     * layout setup and not while a saved state is still being restored. launchWhenResumed holds
     * the search until the fragment is resumed.
     */
    private val favoritesUpdatedObserver: Observer<Boolean> =
        Observer { refreshed ->
            if (refreshed) {
                showEmptyView()
            } else {
                LoggingUtility.d("DEBUG", "favoritesUpdatedObserver isFoldFlatDevice = ${MainActivityViewModel.isFoldFlatDevice}")
                LoggingUtility.d("DEBUG", "favoritesUpdatedObserver restoreState = $restoreState")
                if (setupDone && !restoreState) {
                    lifecycleScope.launchWhenResumed {
                        executeSearch()
                    }
                }
            }
        }

    /**
     * Receives a pair of listing key and new favorite flag.
     */
    private var favoriteHeartChangedObserver = Observer<Pair<String, Boolean>> {
        // Hosted by the Compose Saved home (not the classic main screen), the list exists only
        // while its tab shows.
        val mainActivity = activity as? MainActivity

        // Without a MainActivity host the elvis yields true, so the toggle path runs. Under
        // MainActivity with another tab selected, the whole search is rerun instead.
        if (mainActivity?.isSavedTabSelected ?: true) {
            updateFavoriteToggle(it.first, it.second)
        } else {
            executeSearch()
        }
    }

    private var savedFavoritesProgress: ProgressBar? = null
    private var savedFavoritesCount: TextView? = null
    private var savedFavoritesCountFromList: TextView? = null
    internal var tvGoToMapView: TextView? = null
    private var tvGoToListView: TextView? = null

    private var flMapCover: FrameLayout? = null
    private var mapFragment: FavoritesMapFragment? = null
    private var placardContainer: FrameLayout? = null

    private var flMapContainer: FrameLayout? = null
    private var flSavedFavoriteListContainer: FrameLayout? = null
    private var guideline: Guideline? = null
    private var flFoldableList: FrameLayout? = null
    /**
     * Set to true when the view is recreated from saved state. The foldableStatus observer clears
     * it after its first setup.
     */
    private var restoreState = false
    /**
     * Set to true once a layout setup has run. Until then favoritesUpdatedObserver does not
     * search.
     */
    private var setupDone = false

    private val goToMapViewListener =
        View.OnClickListener { showMapView() }

    private val goToListViewListener =
        View.OnClickListener { showListView() }

    /**
     * Names the child ResultsListFragment that setUpForFoldableAndTablet looks up. It is
     * "FavoriteResultsList" in the single-screen layout and "FavoriteListViewFromList" in the
     * split layout.
     */
    private var favoriteListFragmentTag: String = "FavoriteResultsList"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_saved_favorites, container, false)
    }

    /**
     * Unregisters the EventBus subscription made in addObservers. Dropping the view model makes
     * getSearchViewModel attach a new observer to the next view's lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LoggingUtility.d("DEBUG", "onDestroyView isFoldFlatDevice = ${MainActivityViewModel.isFoldFlatDevice}")
        EventBus.removeSubscriber(this)
        searchViewModel = null
    }

    override fun onResume() {
        // Set before super.onResume, so work resumed by launchWhenResumed can already commit
        // placard transactions.
        allowFragmentCommit = true
        super.onResume()
        LoggingUtility.d("DEBUG", "onResume - isFoldFlatDevice = ${MainActivityViewModel.isFoldFlatDevice}")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        allowFragmentCommit = false
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //allow committing fragments at this point
        allowFragmentCommit = true
        // Only records whether saved state exists. The layout work happens in the observers below.
        restoreState = savedInstanceState != null
        setupDone = false

        savedFavoritesCount = view.findViewById(R.id.savedFavoritesCount)
        savedFavoritesCountFromList = view.findViewById(R.id.tv_favorite_list_result_count)
        savedFavoritesProgress = view.findViewById(R.id.savedFavoritesProgress)

        tvGoToMapView = view.findViewById(R.id.tv_go_to_map_view)
        tvGoToMapView?.setOnClickListener(goToMapViewListener)

        tvGoToListView = view.findViewById(R.id.tv_go_to_list_view)
        tvGoToListView?.setOnClickListener(goToListViewListener)

        flMapContainer = view.findViewById(R.id.fl_map_container)
        flMapCover = view.findViewById(R.id.fl_map_cover)

        placardContainer = view.findViewById(R.id.fragment_container_placard)
        flSavedFavoriteListContainer = view.findViewById(R.id.fl_saved_fav_list_container)
        guideline = view.findViewById(R.id.guideline)
        flFoldableList = view.findViewById(R.id.fl_foldable_list)

        // Registers the LiveData observers on viewLifecycleOwner and the EventBus subscription,
        // then the back-press callback.
        addObservers()
        addListeners()

        val viewModelProvider = ViewModelProvider(requireActivity())
        val shareDataViewModel: ShareDataViewModel = viewModelProvider[ShareDataViewModel::class.java]
        shareDataViewModel.listingKey.observe(viewLifecycleOwner) { listingKey: String ->
            dismissPlacard()
            showMapPlacard(listingKey)
        }

        shareDataViewModel.location.observe(viewLifecycleOwner) {
            dismissPlacard()
        }

        // foldableStatus may be null, in which case nothing is observed. Every emission redoes the
        // layout and the search, then marks setup done and ends the restore phase.
        shareDataViewModel.foldableStatus?.observe(viewLifecycleOwner) { isFoldFlatDevice: Boolean ->
            LoggingUtility.d("DEBUG", "viewmodel: isFoldFlatDevice = $isFoldFlatDevice")
            LoggingUtility.d("DEBUG", "viewmodel: restoreState = $restoreState")

            setUpForFoldableAndTablet()
            executeSearch()
            setupDone = true

            restoreState = false
        }

        // The map fragment is added before any layout setup, which sizes its view.
        loadMap()

        // Large screens get their layout at once and are marked set up. No search is started in
        // this branch.
        if (ApartmentsApp.isLargeScreen()) {
            setUpForFoldableAndTablet()
            setupDone = true
        }
    }

    private fun addObservers() {
        FavoritesViewModel.favoritesUpdated.observe(viewLifecycleOwner, favoritesUpdatedObserver)
        FavoritesViewModel.favoriteHeartChanged.observe(viewLifecycleOwner, favoriteHeartChangedObserver)

        EventBus.registerSubscriber(ID, this)
    }

    private fun addListeners() {
        // Bound to viewLifecycleOwner, so the callback goes away with the view. A visible placard
        // is closed first. Otherwise the press goes to MainActivity or is passed on to the other
        // callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (placardContainer != null && placardContainer!!.visibility == View.VISIBLE) {
                    dismissPlacard()
                } else if (activity is MainActivity) {
                    requireActivity().onBackPressed()
                } else {
                    // Hosted by the Compose Saved home, whose activity would hand the press back
                    // here: it goes to the callbacks registered before this one (its navigation).
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    // Re-enabled right after dispatching, so the next press reaches this callback
                    // again.
                    isEnabled = true
                }
            }
        })
    }

    /**
     * Forwards note changes to the list only while the fragment is resumed.
     */
    fun refreshNotes(listingKey: String?, note: String?) {
        if (isResumed) {
            resultsListFragment?.refreshNotes(listingKey, note)
        }
    }

    /**
     * Called through EventBus under ID. The work waits until the fragment is resumed, and only
     * bundles whose "actionCode" is ACTION_REFRESH_NOTES are handled.
     */
    override fun update(data: Bundle?) {
        lifecycleScope.launchWhenResumed {
            // Forward note updates to the results list
            if (data != null && data.getInt("actionCode") == Constants.ACTION_REFRESH_NOTES) {
                val listingKey = data.getString("listingKey")
                val noteTypeId = data.getString("note")

                if (listingKey != null) {
                    // The list receives an empty string for a missing note, while the placard
                    // receives the raw value, which may be null.
                    resultsListFragment?.refreshNotes(listingKey, noteTypeId  ?: "")
                    // The map placard is in this fragment's child manager, which the activity does not search.
                    (childFragmentManager.findFragmentByTag("PlacardFragment") as PlacardFragment?)?.refreshNotes(noteTypeId)
                }
            }
        }
    }

    /**
     * The container is hidden even when commits are not allowed. Only the fragment removal and the
     * bottom-navigation restore are skipped in that case.
     */
    internal fun dismissPlacard() {
        placardContainer?.visibility = View.GONE

        if (!allowFragmentCommit) {
            return
        }

        val fragmentManager = childFragmentManager

        if (fragmentManager.isDestroyed) {
            return
        }

        // Pop the placard off the back stack
        fragmentManager.popBackStack("PlacardFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)

        // Remove any visible placard
        val placardFragment = fragmentManager.findFragmentByTag("PlacardFragment") as PlacardFragment?

        if (placardFragment != null && placardFragment.isVisible) {
            fragmentManager.beginTransaction().remove(placardFragment).commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }

        (activity as? MainActivity)?.showBottomNavigation()
    }

    /**
     * reset clears the list before every search. With no favorites, the empty view is shown and no
     * request is sent.
     */
    internal fun executeSearch() {
        reset()

        if (FavoritesViewModel.hasFavorites()) {
            showProgress(true)
            searchCriteria = ListingSearchCriteria()
            searchCriteria.setListings(FavoritesViewModel.selectAllActiveListingKeys())
            val searchRequest = ListingSearchRequest()
            searchRequest.setSearchCriteria(searchCriteria)
            val searchViewModel = getSearchViewModel
            searchViewModel?.executeSearch(
                searchRequest,
                CollegesRequest(null),
                true,
                FAVORITE_EXECUTE_SEARCH_TAG
            )
        } else {
            showEmptyView()
        }
    }

    /**
     * The response is converted on Dispatchers.Default. The shared fields and views are touched
     * only inside the Main block.
     */
    private fun handleSearchResponse(response: ListingSearchResponse) {
        // Conversion runs on Dispatchers.Default. listViewItems, favoritePins and the view
        // updates below are switched back to Main.
        lifecycleScope.launch(Dispatchers.Default) {
            val activeFavorites = FavoritesViewModel.selectAllActiveListingKeys()
            val adRequests = ArrayList<ContactedPropertyModel>()
            val resultListMaker = ResultListMaker()

            val resultListItems = resultListMaker.convertResults(
                response,
                searchCriteria,
                activeFavorites,
                adRequests,
                false
            )

            // Pins are built from the response's pin list, using the same active favorites as the
            // rows.
            val pins = resultListMaker.convertResults(response.getPins(), activeFavorites, emptyList())

            // Copy the results into the list items
            val items = ArrayList<ResultListItem>()
            val size = resultListItems.size

            // Keeps the first 699 rows. For example, 1000 results keep indexes 0 to 698, which is
            // 699 rows.
            for (i in 0 until size) {
                // Limit the list to 699 results
                if (i < 699) {
                    items.add(resultListItems[i])
                }
            }

            // Switch back to UI thread
            withContext(Dispatchers.Main) {
                // Assigned on Main, after conversion, so the map and the list read consistent
                // data.
                favoritePins = pins
                listViewItems.clear()
                listViewItems.addAll(items)

                // Refresh the model
                MainActivityViewModel.resultListType = ResultsListFragment.ResultsListType.Favorites

                // Update the list view
                updateListView()

                // When the list is shown, toggle the map button and close the placard
                if (isListViewVisible()) {
                    // The map button shows only when the list fragment holds at least one item.
                    val favoritesCount: Int = resultsListFragment?.itemCount ?: 0
                    tvGoToMapView?.visibility = if (favoritesCount > 0) View.VISIBLE else View.GONE
                    dismissPlacard()
                }
                // Runs in both layouts, so the map always reflects the new pins.
                moveMapToFitResults()
            }
        }
    }

    /**
     * A linear scan that returns the first row with an equal key, or null when none matches.
     */
    private fun findResultItemByListingKey(listingKey: String?): ResultListItem? {
        var listViewItem: ResultListItem? = null
        for (resultListItem in listViewItems) {
            if (resultListItem.listingKey == listingKey) {
                listViewItem = resultListItem
                break
            }
        }
        return listViewItem
    }

    private fun isListViewEmpty(): Boolean {
        return listViewItems.isEmpty()
    }

    /**
     * A visible map cover stands for list mode: showListView sets it to VISIBLE and showMapView
     * sets it to GONE.
     */
    internal fun isListViewVisible(): Boolean {
        return flMapCover != null && flMapCover!!.visibility == View.VISIBLE
    }

    /**
     * The cover starts visible, so list mode is the default. On a new fragment instance the field
     * is null and a FavoritesMapFragment is added under "MapFragment". Otherwise the existing one
     * is read back by that tag.
     */
    private fun loadMap() {
        flMapCover?.visibility = View.VISIBLE

        //check if mapFragment was already added
        if (mapFragment == null) {
            mapFragment = FavoritesMapFragment()

            //create only if fragment manager is not destroyed
            val fragmentManager = childFragmentManager
            if (!fragmentManager.isDestroyed) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(
                    R.id.fl_map_container,
                    mapFragment!!,
                    "MapFragment"
                )
                // The commit is asynchronous, so the map's view may not exist yet when
                // setMapViewHeight runs. The safe calls there then leave it unchanged.
                fragmentTransaction.commitAllowingStateLoss()
            }
        } else {
            mapFragment = childFragmentManager.findFragmentByTag("MapFragment") as FavoritesMapFragment
        }
    }

    /**
     * Markers are always cleared, and pins are added only when there are some. The map is then
     * fitted either way.
     */
    internal fun moveMapToFitResults() {
        mapFragment?.clearMarkers()

        if (!favoritePins.isNullOrEmpty())
            mapFragment?.setPins(favoritePins)

        LoggingUtility.d("DEBUG", "moveMapToFitResults")
        mapFragment?.moveMapToFitResults(true)
    }

    /**
     * Hides the progress bar and the top count label, and clears the list fragment's rows.
     */
    private fun reset() {
        showProgress(false)
        savedFavoritesCount?.visibility = View.GONE
        resultsListFragment?.clearResults(false)
    }

    /**
     * The height is a share of the default display's height. For example, 2000 px times 0.76 gives
     * 1520 px. Nothing changes if the map view does not exist yet.
     */
    private fun setMapViewHeight(mapRatio: Double) {
        var params: ViewGroup.LayoutParams? = null
        val windowManager = view?.context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val height = (display.height * mapRatio).toInt()
        val mapView: View? = mapFragment?.view
        params = mapView?.layoutParams
        params?.height = height
        mapView?.layoutParams = params
    }

    /**
     * The single-screen layout pushes the guideline to 1f, hides the split list, starts in list
     * mode and shows the top count label. The split layout puts the guideline at 0.5f on fold-flat
     * devices or 0.6f on large screens, and hides the toggle buttons and the map cover.
     */
    private fun setUpForFoldableAndTablet() {
        val isFoldFlatDevice = MainActivityViewModel.isFoldFlatDevice
        LoggingUtility.d("DEBUG", "setUpForFoldableAndTablet - isFoldFlatDevice = $isFoldFlatDevice")

        //using small screen layout
        if (!isFoldFlatDevice && !ApartmentsApp.isLargeScreen()) {
            guideline?.setGuidelinePercent(1f)
            favoriteListFragmentTag = "FavoriteResultsList"
            setUpVisibilityOfSplitView(false)
            showListView()

            flSavedFavoriteListContainer?.visibility = View.VISIBLE
            savedFavoritesCountFromList?.visibility = View.GONE
            savedFavoritesCount?.visibility = View.VISIBLE

            // shorter map on small screens
            setMapViewHeight(SINGLE_SCREEN_MAP_HEIGHT_RATIO)
        } else {
            guideline?.setGuidelinePercent(if (isFoldFlatDevice) 0.5f else  0.6f)
            favoriteListFragmentTag = "FavoriteListViewFromList"
            setUpVisibilityOfSplitView(true)
            flSavedFavoriteListContainer?.visibility = View.GONE
            flMapCover?.visibility = View.GONE

            savedFavoritesCountFromList?.visibility = View.VISIBLE
            savedFavoritesCount?.visibility = View.GONE
            tvGoToListView?.visibility = View.GONE
            tvGoToMapView?.visibility = View.GONE

            // map should be longer in large screen
            setMapViewHeight(DOUBLE_SCREEN_MAP_HEIGHT_RATIO)
        }

        // The as? cast yields null when no fragment has that tag. Every later list call is a safe
        // call, so it then does nothing.
        resultsListFragment = childFragmentManager.findFragmentByTag(favoriteListFragmentTag) as? ResultsListFragment
        resultsListFragment?.resultsListType = ResultsListFragment.ResultsListType.Favorites
    }

    private fun setUpVisibilityOfSplitView(show: Boolean) {
        flFoldableList?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Marks the list as empty and zeroes the count. When map and list are not shown together, it
     * forces list mode and hides the map button.
     */
    internal fun showEmptyView() {
        // Refresh the list
        resultsListFragment?.setEmptyFavorite(true)
        updateCount(0)
        resultsListFragment?.view?.visibility = View.VISIBLE
        listViewItems.clear()
        mapFragment?.clearMarkers()

        if (!MainActivityViewModel.shouldShowMapAndList()) {
            flMapCover?.visibility = View.VISIBLE
            showListView()
            tvGoToMapView?.visibility = View.GONE
        }
    }

    /**
     * Deselects the map marker and closes the placard before switching to list mode.
     */
    private fun showListView() {
        mapFragment?.deselectSelectedMarker()
        dismissPlacard()

        flMapCover?.visibility = View.VISIBLE
        resultsListFragment?.view?.visibility = View.VISIBLE

        tvGoToListView?.visibility = View.GONE
        tvGoToMapView?.visibility = View.VISIBLE
    }

    /**
     * On single screens, a placard is built from the row in listViewItems. An unknown key does
     * nothing and sends no analytics. In the split layout, the list scrolls to the listing
     * instead.
     */
    private fun showMapPlacard(listingKey: String?) {
        if (!allowFragmentCommit) {
            return
        }

        if (!MainActivityViewModel.isFoldFlatDevice && !ApartmentsApp.isLargeScreen()) {
            val resultListItem = findResultItemByListingKey(listingKey)

            if (resultListItem == null) {
                return
            } else {
                val placardFragment =
                    PlacardFragment.newInstance(type, type, resultListItem)
                val mainActivity = activity
                val fragmentManager = childFragmentManager

                if (!fragmentManager.isDestroyed) {
                    fragmentManager
                        .beginTransaction()
                        .setCustomAnimations(
                            android.R.anim.fade_in,
                            R.anim.enter,
                            android.R.anim.fade_out,
                            R.anim.exit
                        )
                        .replace(R.id.fragment_container_placard, placardFragment, "PlacardFragment")
                        .addToBackStack("PlacardFragment")
                        .commitAllowingStateLoss()

                    placardContainer?.visibility = View.VISIBLE
                    (activity as? MainActivity)?.hideBottomNavigation()
                }

                AnalyticsTracker.trackPropertyClickCard(
                    listingKey,
                    resultListItem.rowType.getValue(), null, ApartmentsApp.getAppContext()
                )
            }
        } else {
            resultsListFragment?.scrollToPlacard(listingKey)
        }
    }

    /**
     * With no rows, the empty view is shown instead of switching to map mode.
     */
    private fun showMapView() {
        if (isListViewEmpty()) {
            showEmptyView()
        } else {
            resultsListFragment?.view?.visibility = View.GONE
            flMapCover?.visibility = View.GONE
            tvGoToMapView?.visibility = View.GONE

            tvGoToListView?.visibility = View.VISIBLE
        }
    }

    private fun showProgress(show: Boolean) {
        savedFavoritesProgress?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Formats the count for the default locale, so 1234 becomes "1,234" in an English locale. A
     * count of 1 picks the singular string. A count of zero or less hides the label of the current
     * layout.
     */
    internal fun updateCount(count: Int) {
        if (count > 0) {
            val resultCount = NumberFormat.getNumberInstance(Locale.getDefault()).format(count)
            val labelText = if (count == 1) R.string.saved_tab_favorites_count_one else R.string.saved_tab_favorites_count
            savedFavoritesCount?.text = context?.getString(labelText, resultCount)
            savedFavoritesCountFromList?.text = context?.getString(labelText, resultCount)

            if (MainActivityViewModel.shouldShowMapAndList()) {
                savedFavoritesCount?.visibility = View.GONE
                savedFavoritesCountFromList?.visibility = View.VISIBLE
            } else {
                savedFavoritesCount?.visibility = View.VISIBLE
                savedFavoritesCountFromList?.visibility = View.GONE
            }
        } else if (!MainActivityViewModel.shouldShowMapAndList()) {
            savedFavoritesCount?.visibility = View.GONE
        } else {
            savedFavoritesCountFromList?.visibility = View.GONE
        }
    }

    /**
     * A removal edits the list in place, updates the count and pins, and falls back to the empty
     * view once no items are left. An addition reruns the whole search.
     */
    private fun updateFavoriteToggle(listingKey: String, favorite: Boolean) {
        lifecycleScope.launchWhenResumed {
            if (!favorite) {
                resultsListFragment?.also {
                    it.removeItem(listingKey)
                    updateCount(it.itemCount)

                    updateMapView()
                    dismissPlacard()
                    if (it.itemCount == 0) {
                        showEmptyView()
                    }
                    LoggingUtility.d("DEBUG", "remove favorite (toggle)")
                }
            } else {
                LoggingUtility.d("DEBUG", "add favorite (toggle)")
                executeSearch()
            }
        }
    }

    /**
     * Pushes the rows to the list fragment. An empty list goes to the empty view, and otherwise
     * the count shows the row count.
     */
    internal fun updateListView() {
        resultsListFragment?.setResults(type, type, listViewItems, true)

        if (isListViewEmpty()) {
            showEmptyView()
        } else {
            updateCount(listViewItems.size)
        }
    }

    /**
     * With no active favorites, all pins and markers are cleared and the map is not refitted.
     * Otherwise the first pin whose key is not active is removed and the loop stops. For example,
     * pins A, B, C with active A, C remove B at index 1. The break stops the loop from iterating
     * after a removal.
     */
    internal fun updateMapView() {
        val activeFavorites: List<String> = FavoritesViewModel.selectAllActiveListingKeys() ?: emptyList()
        val activeFavoritesSize = activeFavorites.size
        if (activeFavoritesSize == 0) {
            favoritePins.clear()
            mapFragment?.clearMarkers()
            return
        } else {
            var index = 0
            for (favoritePin in favoritePins) {
                var keep = false
                for (activeFavoritesIndex in 0 until activeFavoritesSize) {
                    if (favoritePin.listingKey == activeFavorites[activeFavoritesIndex]) {
                        keep = true
                        break
                    }
                }
                if (keep) {
                    index++
                } else {
                    favoritePins.removeAt(index)
                    break
                }
            }
        }

        moveMapToFitResults()

    }

    /**
     * ID is the EventBus subscriber key. The ratios are the shares of display height given to the
     * map in the split and single-screen layouts.
     */
    companion object {
        val ID: String = SavedFavoritesFragment::class.java.canonicalName ?: "SavedFavoritesFragment"
        const val FAVORITE_EXECUTE_SEARCH_TAG = "favoriteExecuteSearch"

        const val DOUBLE_SCREEN_MAP_HEIGHT_RATIO: Double = 0.78
        const val SINGLE_SCREEN_MAP_HEIGHT_RATIO: Double = 0.76
    }
}
