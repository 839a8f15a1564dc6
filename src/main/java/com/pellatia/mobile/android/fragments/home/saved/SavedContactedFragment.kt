/*
 * Shows the listings the user has contacted, with a count label and a progress bar above a child
 * results list. A refresh asks ContactedPropertiesViewModel for listing keys ordered by last
 * contact, builds a listing search for those keys, and runs it through SearchViewModel.
 * listingResponseObserver then turns the response into rows, puts them in key order and passes
 * them to ResultsListFragment. Refreshes come from favorites, login and contacted-list changes,
 * and each waits until the fragment is resumed. isFetching is shared by startSearch, the key
 * callback, the response observer and onDestroyView, so only one fetch is in flight at a time.
 */
package com.pellatia.mobile.android.fragments.home.saved

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.fragments.home.ResultsListFragment
import com.pellatia.mobile.android.helpers.ResultListMaker
import com.pellatia.mobile.android.helpers.SearchRequestHelper
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.search.request.ListingSearchRequest
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.mobile.android.models.search.studenthousing.CollegesRequest
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.models.view.ResultListItem
import com.pellatia.mobile.android.viewmodels.contactedProperties.ContactedPropertiesViewModel
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.includes.IResponse
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Locale

class SavedContactedFragment : Fragment() {

    private var savedContactedCount: TextView? = null
    private var savedContactedProgress: ProgressBar? = null

    private var resultsListFragment: ResultsListFragment? = null
    /**
     * The same page type is passed as both type arguments of setResults.
     */
    private val type = ClickThroughPageType.ContactedPlacard

    // Search
    private var contactedKeys: List<String> = emptyList()
    private var isFetching = false
    /**
     * Set in onViewCreated and rebuilt by every executeSearch, so handleSearchResponse converts
     * results with the criteria of the latest search.
     */
    private lateinit var searchCriteria: ListingSearchCriteria
    private lateinit var searchViewModel: SearchViewModel

    companion object {
        val TAG: String = SavedContactedFragment::class.java.simpleName
        /**
         * Passed with every search this fragment starts, to label its requests.
         */
        const val CONTACTED_EXECUTE_SEARCH_TAG = "contactedExecuteSearch"

        @JvmStatic
        fun newInstance(): SavedContactedFragment {
            return SavedContactedFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_saved_contacted, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A pending response will not reach the destroyed view, so the next refresh may fetch again.
        isFetching = false
        // The login observer is registered with addObserver, not tied to a lifecycle owner, so it
        // has to be removed by hand here.
        AuthenticationService.getViewModel().observeLogin().removeObserver(loginObserver)
    }

    override fun onResume() {
        super.onResume()
        // Registers the login observer again each time the fragment resumes.
        AuthenticationService.getViewModel().observeLogin().addObserver(loginObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedContactedCount = view.findViewById(R.id.savedContactedCount)
        savedContactedProgress = view.findViewById(R.id.savedContactedProgress)

        searchCriteria = ListingSearchCriteria()
        searchViewModel = SearchViewModel(requireContext())
        // Bound to the view lifecycle, so a response that arrives after the view is destroyed is
        // not delivered.
        searchViewModel.listingResponse.observe(viewLifecycleOwner, listingResponseObserver)

        ContactedPropertiesViewModel.contactedPropertiesObserver
            .observe(viewLifecycleOwner, contactedPropertiesObserver)

        // The list is a child fragment looked up by tag; if it is absent, every call on
        // resultsListFragment below does nothing.
        resultsListFragment =
            childFragmentManager.findFragmentByTag("ContactedResultsList") as? ResultsListFragment
        resultsListFragment?.resultsListType = ResultsListFragment.ResultsListType.Contacted

        FavoritesViewModel.favoritesUpdated
            .observe(viewLifecycleOwner, favoritesUpdatedObserver)
        FavoritesViewModel.favoriteHeartChanged
            .observe(viewLifecycleOwner, favoriteChangedObserver)
        AuthenticationService.getViewModel().observeLogin()
            .addObserver(loginObserver)

        // A failure in screen tracking is only logged, so it cannot stop view setup.
        try {
            AnalyticsTracker.trackScreenWithLoginType(
                "contacted_listings",
                requireContext()
            )
        } catch (e: Exception) {
            LoggingUtility.e(TAG, e.message)
        }
    }

    private val favoritesUpdatedObserver = Observer<Boolean> {
        refreshWhenResumed()
    }

    private val loginObserver = Observer<Boolean> {
        refreshWhenResumed()
    }

    private var favoriteChangedObserver = Observer<Pair<String, Boolean>> { pairParams ->
        val mainActivity: MainActivity? = activity as? MainActivity
        val weakReferenceActivity: WeakReference<MainActivity?> = WeakReference(mainActivity)
        // While the saved tab is shown, only the heart on the matching row is updated, with no new
        // search. Otherwise the whole list is searched again once resumed. Hosted by the Compose
        // Saved home, the list exists only while its tab shows.
        when (weakReferenceActivity.get()?.isSavedTabSelected ?: true) {
            true -> {
                // In the android.util.Pair, first is the listing key and second is its new
                // favorite state.
                val listingKey = pairParams.first
                val isFavorite = pairParams.second
                resultsListFragment?.updateFavoriteToggle(listingKey, isFavorite)
            }
            else -> {
                refreshWhenResumed()
            }
        }
    }

    private val contactedPropertiesObserver = Observer<Boolean> {
        val mainActivity: MainActivity? = activity as? MainActivity
        val weakReferenceActivity: WeakReference<MainActivity?> = WeakReference(mainActivity)
        // Refreshes only while the saved tab is selected, or when the host is not a MainActivity;
        // otherwise the change is ignored.
        when (weakReferenceActivity.get()?.isSavedTabSelected ?: true) {
            true -> {
                refreshWhenResumed()
            }
            else -> {}
        }
    }

    // Defers the search until the fragment is resumed
    private fun refreshWhenResumed() {
        // Each call starts a new coroutine that waits until the lifecycle reaches RESUMED. Several
        // refreshes queued while paused all run on resume, and the isFetching guard drops those
        // that arrive while a fetch is pending.
        lifecycleScope.launchWhenResumed {
            startSearch()
        }
    }

    fun refreshNotes(listingKey: String?, note: String?) {
        // Notes are pushed to the list only while resumed; a call made at any other time is
        // dropped.
        if (isResumed) {
            resultsListFragment?.refreshNotes(listingKey, note)
        }
    }

    private fun executeSearch() {
        // Built from a new ListingSearchCriteria each time, so keys from an earlier search do not
        // carry over.
        searchCriteria = SearchRequestHelper(ListingSearchCriteria())
            .buildWithListings(contactedKeys, true)

        val listingSearchRequest = ListingSearchRequest()
        listingSearchRequest.searchCriteria = searchCriteria

        val collegesRequest = CollegesRequest(null)
        searchViewModel.executeSearch(
            listingSearchRequest,
            collegesRequest,
            false,
            CONTACTED_EXECUTE_SEARCH_TAG
        )
    }

    private var listingResponseObserver =
        Observer<Pair<Int, ListingSearchResponse>?> {
            val searchResponse = it?.second
            when {
                (searchResponse != null && searchResponse.unitTotalCount > 0) -> {
                    val totalCount = handleSearchResponse(searchResponse)
                    if (totalCount == 0) {
                        resultsListFragment?.setEmptyContacted(true)
                    }
                }
                else -> {
                    resultsListFragment?.setEmptyContacted(true)
                }
            }
            showProgress(false)
            isFetching = false
        }

    private fun handleSearchResponse(searchResponse: ListingSearchResponse): Int {
        // A null favorites list is treated as empty, so no row is marked as a favorite.
        val favoriteKeys = FavoritesViewModel.selectAllActiveListingKeys() ?: emptyList()
        val contactedTimes = ContactedPropertiesViewModel.getAllOrderedByLastContacted()

        val resultListMaker = ResultListMaker()
        val resultListItems = resultListMaker.convertResults(
            searchResponse,
            searchCriteria,
            favoriteKeys,
            contactedTimes
        )

        // Puts rows in contacted order. For keys [B, A] and results for A, B and C, the list is
        // [B, A]: C is left out because it is not a contacted key, and a key with no result is
        // skipped by mapNotNull.
        val orderedResults: List<ResultListItem> = contactedKeys.mapNotNull { key ->
            resultListItems!!.firstOrNull { it.listingKey == key }
        }

        if (orderedResults.isEmpty()) {
            savedContactedCount?.visibility = View.GONE
            return 0
        }

        // The count is formatted for the default locale, for example 1234 becomes "1,234" in US
        // English; the singular string is used only when there is exactly one row.
        val formattedCount = NumberFormat
            .getNumberInstance(Locale.getDefault())
            .format(orderedResults.size)
        val resId = if (orderedResults.size == 1) {
            R.string.saved_tab_contacted_count_one
        } else {
            R.string.saved_tab_contacted_count
        }
        savedContactedCount?.text = context?.getString(resId, formattedCount)
        savedContactedCount?.visibility = View.VISIBLE

        // Records the list type in the shared MainActivityViewModel before the rows are handed
        // over.
        MainActivityViewModel.resultListType = ResultsListFragment.ResultsListType.Contacted
        resultsListFragment?.setResults(
            type,
            type,
            orderedResults,
            true
        )

        return orderedResults.size
    }

    private fun showProgress(show: Boolean) {
        savedContactedProgress?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun startSearch() {
        // Re-entry guard: a refresh that arrives while a fetch is pending is ignored. The flag is
        // cleared only when the key lookup fails, the lookup returns no keys,
        // listingResponseObserver runs, or the view is destroyed.
        if (isFetching) return

        isFetching = true
        showProgress(true)
        savedContactedCount?.visibility = View.GONE
        // The old count and rows are removed before the lookup, so stale data is not shown while
        // it runs.
        resultsListFragment?.clearResults(false)

        ContactedPropertiesViewModel.getAllListingKeysOrderedByLastContacted(object : IResponse {
            override fun onSuccess(response: Any) {
                // Elements that are not Strings are dropped; a response that is not a List makes
                // the cast throw.
                val keys = (response as List<*>).filterIsInstance<String>()
                contactedKeys = keys
                // With no contacted keys the search is skipped and the empty state is shown
                // straight away.
                if (contactedKeys.isEmpty()) {
                    resultsListFragment?.setEmptyContacted(true)
                    showProgress(false)
                    isFetching = false
                } else {
                    executeSearch()
                }
            }

            override fun onError(exception: Exception) {
                LoggingUtility.e(TAG, exception.message)
                resultsListFragment?.setEmptyContacted(true)
                showProgress(false)
                isFetching = false
            }
        })
    }
}
