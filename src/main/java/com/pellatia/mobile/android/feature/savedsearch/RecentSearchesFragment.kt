/*
 * Lists the user's recent searches, read from a local cache, and acts on the one the user taps.
 * setupUi wires the RecyclerView and adapter, then starts loadRecentSearchData, whose callback
 * refills the adapter and tells the parent overlay how many entries exist. recyclerList is the
 * same list object the adapter holds, so the adapter's clear and addAll change it too, and
 * onItemClick reads the tapped entry from it. A tap hides the keyboard, clears the map, starts a
 * property or non-property search, logs an analytics event and asks the callbacks to close.
 */
package com.pellatia.mobile.android.feature.savedsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.FlatNavEvent
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.fragments.home.TypeAheadOverlayFragment
import com.pellatia.mobile.android.helpers.Searcher
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.ui.searchview.SearchResult
import com.pellatia.repository.cache.LocalCache
import com.pellatia.repository.cache.dao.CacheDatabaseDAL
import com.pellatia.repository.includes.IErrorHandler
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.shared.utils.EncryptionUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference

class RecentSearchesFragment : Fragment(), RecentSearchesRecyclerAdapter.OnItemClickListener {

    companion object {
        var TAG = "RecentSearchesFragment"
    }

    /**
     * A weak reference does not keep the activity alive, so every use goes through get(), which
     * yields null once the activity is collected.
     */
    var mainActivity: WeakReference<MainActivity?>? = null
    var parent: TypeAheadOverlayFragment? = null
    private val searcher = Searcher()

    private var recycler: RecyclerView? = null
    private var progressBar: ProgressBar? = null

    private var searchAdapter: RecentSearchesRecyclerAdapter? = null
    /**
     * Handed to the adapter as its backing list; it must not be replaced by another list after
     * setupUi, or the fragment and adapter would see different entries.
     */
    private var recyclerList: ArrayList<SearchResult>? = ArrayList()
    private var localCache: LocalCache<ArrayList<MultiFamilyTypeAheadResponseItem>>? = null
    private var callbacks: ICallbackList? = null

    interface ICallbackList {
        fun onClose()
    }

    /**
     * A null result only hides the progress bar and leaves the list and the parent view unchanged;
     * an error does the same.
     */
    private fun loadRecentSearchData() {
        showProgress(true)
        val dao = CacheDatabaseDAL.getCacheDao(requireContext())
        val gson: Gson = LocalCache.defaultGson
        localCache = LocalCache(dao, gson)

        // The anonymous TypeToken subclass keeps the full generic type, which type erasure would
        // drop from a plain class literal.
        localCache?.setType(object : TypeToken<ArrayList<MultiFamilyTypeAheadResponseItem>>(){}.type)

        searcher.getSearchersFromCache(localCache, object : IResponseHandler<ArrayList<SearchResult>> {
            override fun handleResponse(param: ArrayList<SearchResult>?) {
                showProgress(false)

                param?.let {
                    searchAdapter?.clear()
                    searchAdapter?.addAll(it)
                    searchAdapter?.notifyDataSetChanged()
                    updateView()
                    return
                }
            }

            override fun handleError(statusCode: Int, error: java.lang.Exception) {
                showProgress(false)
            }
        })
    }

    private fun setMainActivityReference() {
        // The host must be a MainActivity; any other host, or none, makes this cast throw.
        mainActivity = WeakReference(activity as MainActivity)
    }

    private fun showProgress(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun updateView() {
        // Passes the full number of loaded entries, not the capped number the adapter shows.
        parent?.showHideRecentSearchView(recyclerList!!.size)
    }

    fun getFragmentLayoutId(): Int {
        return R.layout.saved_searches_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setMainActivityReference()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(getFragmentLayoutId(), container, false)
        setupUi(view, savedInstanceState)
        return view
    }

    override fun onItemClick(position: Int) {
        val selected = recyclerList?.get(position)?.responseItem ?: return

        // clear map
        mainActivity?.get()?.hideKeyBoard()
        mainActivity?.get()?.mapFragment?.clearAllMarkersAndOverlays()

        // A property needs a listing lookup keyed by its geography ID encrypted with the app's
        // resource key; if that lookup fails, the item falls back to the non-property handling.
        if (selected.isProperty) {
            val encryptedKey = EncryptionUtil.encrypt(selected.geographyID, getString(R.string.encryption_key))
            mainActivity?.get()?.searchViewModel?.getListingKeys(encryptedKey!!, 1, object : IErrorHandler {
                override fun onError(error: Exception) {
                    MainActivityViewModel.typeAheadNoPropertySelected(selected)
                }
            })
            mainActivity?.get()?.showProgress(true)
        } else {
            MainActivityViewModel.typeAheadNoPropertySelected(selected)
        }

        context?.run {
            EventLogger.getInstance(this).trackEvent(FlatNavEvent(FlatNavEvent.EventType.RecentSearches))
        }

        callbacks?.onClose()
    }

    override fun onItemDelete(position: Int) {
        // empty
    }

    fun setCallback(callback: ICallbackList) {
        callbacks = callback
    }

    fun setupUi(view: View, savedInstanceState: Bundle?) {
        progressBar = view.findViewById(R.id.progress)
        recycler = view.findViewById(R.id.recycler_view)
        recycler?.setHasFixedSize(true)
        recycler?.layoutManager = LinearLayoutManager(view.context)
        // The adapter must exist before loadRecentSearchData runs, because its callback fills the
        // list through searchAdapter and would drop the results while it is null.
        searchAdapter = RecentSearchesRecyclerAdapter(recyclerList!!)
        recycler?.adapter = searchAdapter
        searchAdapter?.setOnItemClickListener(this)

        loadRecentSearchData()
    }

    /**
     * Switches the adapter between its short and long caps: for 7 entries, 2 rows are shown when
     * showLess is true and 5 when it is false.
     */
    fun limitViewSize(showLess: Boolean) {
        searchAdapter?.limitViewSize = showLess
        searchAdapter?.notifyDataSetChanged()
    }
}
