/*
 * Shows the signed-in user's saved searches in a RecyclerView, lets the user open or delete one,
 * and reports the chosen search to the host. onCreateView builds the ViewModel and its four
 * observers before the list views. onResume starts a fetch, and each LiveData result comes back to
 * a got* handler that refills the adapter and tells the parent overlay how many rows exist. A tap
 * asks for that search's summary, and the summary reaches ISavedSearch only once a fetch has been
 * started. A delete trims the list at once, then refetches when the deletion result arrives.
 */
package com.pellatia.mobile.android.feature.savedsearch

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.FlatNavEvent
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.fragments.home.TypeAheadOverlayFragment
import com.pellatia.mobile.android.models.search.save.SavedSearchSummary
import com.pellatia.mobile.android.models.search.save.SavedSearchesResponse
import com.pellatia.mobile.android.viewmodels.savedsearch.SavedSearchViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.LiveDataWrapper
import com.pellatia.shared.utils.NetworkUtils
import java.util.ArrayList
import java.util.LinkedHashMap

class SavedSearchesFragment : Fragment(), SavedSearchesRecyclerAdapter.OnItemClickListener {

    /**
     * Must be implemented by the Context this fragment attaches to, because onAttach casts to it
     * and throws otherwise.
     */
    interface ISavedSearch {
        fun onSavedSearchSelected(savedSearch: SavedSearchSummary)
    }

    /**
     * Optional close hook set through setCallback; it is called after a selected saved search is
     * delivered.
     */
    interface ICallbackList {
        fun onClose()
    }

    private lateinit var savedSearchesViewModel: SavedSearchViewModel

    // UI components.
    private var progressBar: ProgressBar? = null
    private var recycler: RecyclerView? = null
    private var savedSearchListener: ISavedSearch? = null
    /**
     * Keyed by savedSearchKey, and a LinkedHashMap keeps the order in which entries were first
     * added.
     */
    private val savedSearches = LinkedHashMap<String, SavedSearchSummary>()
    private var parent: TypeAheadOverlayFragment? = null
    private var callbacks: ICallbackList? = null

    /**
     * Gates gotSavedSearchSummary. It is true only after requestSavedSearches got past the login
     * check, and onAttach resets it.
     */
    private var hasRequestSavedSearches = false

    /**
     * Backing list handed to the adapter in setupUi. Click, delete and the parent's row count all
     * read their positions and size from it.
     */
    private var recyclerList: ArrayList<SavedSearchSummary>? = ArrayList<SavedSearchSummary>()
    private var adapter: SavedSearchesRecyclerAdapter? = null

    /**
     * Each observer only forwards the emitted value to its matching got* handler.
     */
    private val savedSearchesObserver = Observer<LiveDataWrapper<SavedSearchesResponse>> { response ->
        gotSavedSearchesResponse(response)
    }
    private val savedSearchesListObserver = Observer<LiveDataWrapper<List<SavedSearchSummary>>> { response ->
        gotSavedSearchList(response)
    }
    private val isListDeletedObserver = Observer<Boolean> { response ->
        gotListDeletedResponse(response)
    }
    private val saveSearchSummaryObserver = Observer<LiveDataWrapper<SavedSearchSummary>> { response ->
        gotSavedSearchSummary(response)
    }

    fun getFragmentLayoutId(): Int {
        return R.layout.saved_searches_fragment
    }

    fun getParent(): TypeAheadOverlayFragment? {
        return parent
    }

    /**
     * Sets the adapter's limitViewSize flag and redraws every row so the new limit takes effect.
     */
    fun limitViewSize(showLess: Boolean) {
        adapter?.limitViewSize = showLess
        adapter?.notifyDataSetChanged()
    }

    /**
     * A host that is not an ISavedSearch fails here with a ClassCastException that names the
     * context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            savedSearchListener = context as ISavedSearch
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement ISavedSearch")
        }
        hasRequestSavedSearches = false
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment.
        val v = inflater.inflate(getFragmentLayoutId(), container, false)

        // Create the ViewModel and observe the data.
        initViewModels()

        setupUi(v, savedInstanceState)

        return v
    }

    /**
     * Resolves the tapped row to its savedSearchKey. An out-of-range position throws from get
     * instead of being skipped.
     */
    override fun onItemClick(position: Int) {
        recyclerList.let {
            val summary = it?.get(position)
            summary?.let {
                val savedSearchKey = summary.savedSearchKey
                showSavedSearchDetail(savedSearchKey)
            }
        }
    }

    /**
     * Reads the summary from the adapter's data but removes the same index from recyclerList. For
     * example, deleting index 2 of 5 rows leaves 4, and the parent is told 4 before the server
     * confirms.
     */
    override fun onItemDelete(deletePosition: Int) {
        adapter?.dataItems?.let { deleteList ->
            deleteList[deletePosition]?.let { summary ->
                val savedSearchKey = summary.savedSearchKey
                recyclerList?.let {
                    recyclerList!!.removeAt(deletePosition)
                }
                // The result comes back through isListDeletedObserver, which refetches the list
                // whether or not the delete succeeded.
                savedSearchesViewModel.deleteSavedSearch(savedSearchKey!!)
                parent?.showHideSavedSearchView(recyclerList?.size!!)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Refetches every time the fragment resumes, so the list follows changes made elsewhere.
     */
    override fun onResume() {
        super.onResume()
        requestSavedSearches()
    }

    fun setCallback(callback: ICallbackList) {
        this.callbacks = callback
    }

    fun setParent(parent: TypeAheadOverlayFragment?) {
        this.parent = parent
    }

    // UI methods.
    fun setupUi(view: View, savedInstanceState: Bundle?) {
        // Set up progress bar.
        progressBar = view.findViewById(R.id.progress)

        recycler = view.findViewById(R.id.recycler_view)
        recycler?.setHasFixedSize(true)
        recycler?.layoutManager = LinearLayoutManager(view.context)

        // Fails if recyclerList has been set to null.
        adapter = SavedSearchesRecyclerAdapter(recyclerList!!)
        recycler?.adapter = adapter
        adapter?.setOnItemClickListener(this)
    }

    // Observer methods.
    private fun initViewModels() {
        // Observers are bound to viewLifecycleOwner, so they stop with the view rather than with
        // the fragment.
        savedSearchesViewModel = SavedSearchViewModel(requireContext())

        savedSearchesViewModel.getSavedSearches().observe(viewLifecycleOwner, savedSearchesObserver)
        savedSearchesViewModel.getSavedSearchList().observe(viewLifecycleOwner, savedSearchesListObserver)
        savedSearchesViewModel.getIsSavedSearchListDeleted().observe(viewLifecycleOwner, isListDeletedObserver)
        savedSearchesViewModel.getSavedSearchSummary().observe(viewLifecycleOwner, saveSearchSummaryObserver)
    }

    /**
     * Clears the adapter and the key map first, so a failed response leaves an empty list that the
     * parent still hears about through updateView.
     */
    private fun gotSavedSearchesResponse(response: LiveDataWrapper<SavedSearchesResponse>) {
        showProgress(false)

        adapter?.clear()
        savedSearches.clear()
        // A response counts as successful only when its error is null or has no localized message.
        if(response.error?.localizedMessage == null) {
            val resp = response.data
            resp?.let {
                updateViewModelEntries(resp.items as ArrayList<SavedSearchSummary>)
                adapter?.addAll(resp.items as Collection<SavedSearchSummary>)
            }
        } else {
            // Update View.
            updateView()
            showErrorMessage()
            return
        }
        // Update View.
        updateView()
    }

    /**
     * Only an offline device gets a toast here; other failures show nothing.
     */
    private fun showErrorMessage() {
        if (!NetworkUtils.isNetworkConnected(context)) {
            Toast.makeText(context, R.string.error_no_internet, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Replaces the adapter contents. Unlike the full response, it leaves the parent's row count
     * alone, and an error leaves the list empty.
     */
    private fun gotSavedSearchList(response: LiveDataWrapper<List<SavedSearchSummary>>) {
        showProgress(false)

        adapter?.clear()
        if(response.error?.localizedMessage == null) {
            val resp = response.data
            resp?.let {
                adapter?.addAll(resp)
            }
        } else {
            return
        }
    }

    /**
     * Either way the list is fetched again, so local removals are brought back in line with the
     * server.
     */
    private fun gotListDeletedResponse(response: Boolean) {
        showProgress(false)

         if(response) {
             requestSavedSearches()
         } else {
            showToast(R.string.saved_search_delete_fail)
            // Refetch so the locally removed row and the parent count match the server again.
            requestSavedSearches()
         }
    }

    /**
     * A tap only calls getSavedSearchSummary, so a summary that arrives before any fetch began is
     * dropped. On success the listener gets the summary and then onClose is called.
     */
    private fun gotSavedSearchSummary(response: LiveDataWrapper<SavedSearchSummary>) {
        showProgress(false)
        if(!hasRequestSavedSearches) return
        if(response.error?.localizedMessage == null) {
            val resp = response.data
            resp?.let { savedSearch ->
                savedSearchListener?.onSavedSearchSelected(savedSearch)
                callbacks?.onClose()
            }
        } else {
            showSearchErrorMessage()
        }
    }

    /**
     * Offline failures get the retrieval error toast, and online failures get the execute-failure
     * message.
     */
    private fun showSearchErrorMessage() {
        if (!NetworkUtils.isNetworkConnected(context)) {
            Toast.makeText(this.context, R.string.error_retrieving_results, Toast.LENGTH_SHORT).show()
        } else  {
            showToast(R.string.saved_search_execute_fail)
        }
    }

    /**
     * Starts the summary request and logs a FlatNavEvent of type SavedSearches when a context is
     * available.
     */
    private fun showSavedSearchDetail(savedSearchId: String) {
        savedSearchesViewModel.getSavedSearchSummary(savedSearchId)
        context?.let {
            EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.SavedSearches))
        }
    }

    /**
     * Signed-out users get no progress bar and no request, so hasRequestSavedSearches stays false.
     */
    private fun requestSavedSearches() {
        if (!Repository.isLoggedIn()) {
            return
        }

        showProgress(true)

        savedSearchesViewModel.requestSavedSearches()
        hasRequestSavedSearches = true
    }

    /**
     * The first summary seen for a key wins, so duplicate keys later in the response are ignored.
     */
    private fun updateViewModelEntries(result: ArrayList<SavedSearchSummary>) {
        for(savedSearchSummary in result) {
            if (!savedSearches.containsKey(savedSearchSummary.savedSearchKey))
                savedSearches[savedSearchSummary.savedSearchKey] = savedSearchSummary
        }
    }

    /**
     * Removes the adapter's copy only when the key is known, then always drops the key from the
     * map.
     */
    private fun removeViewModelEntry(result: SavedSearchSummary) {
        val savedSearchSummary = savedSearches[result.savedSearchKey]
        if (savedSearchSummary != null) {
            adapter?.remove(savedSearchSummary)
        }
        savedSearches.remove(result.savedSearchKey)
    }

    /**
     * Passes the current recyclerList size to the parent, which uses it to show or hide the saved
     * search view.
     */
    private fun updateView() {
        parent?.showHideSavedSearchView(recyclerList?.size!!)
    }

    private fun showProgress(bShow: Boolean) {
        progressBar?.visibility = if (bShow) View.VISIBLE else View.GONE
    }

    /**
     * Skipped when the fragment is not added, since it then has no context to show a toast.
     */
    private fun showToast(@StringRes id: Int) {
        if (!isAdded) {
            return
        }
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show()
    }

    companion object {
        var TAG = "SavedSearchesFragment"
    }
}
