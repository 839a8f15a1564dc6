/*
 * Shows a saved-items screen as a ViewPager2 whose pages are chosen only through a TabLayout
 * linked by TabLayoutMediator: favorites, contacted and, outside the Spanish locale, applications.
 * A tab listener, attached only between onResume and onPause, copies the position into
 * MainActivity, flags the applications dashboard for update and logs an analytics event unless
 * setSelectedTab caused the change. The adapter keeps the pages it creates so refreshNotes can
 * reach them, and the selected position is written to shared preferences when instance state is
 * saved.
 */
package com.pellatia.mobile.android.fragments.home.saved

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.FlatNavEvent
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.onlineleasing.myapplications.MyApplicationsDashboardFragment
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import com.pellatia.repository.utils.CostarLocale
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference

class SavedFragment : Fragment() {

    private val handler = Handler(Looper.getMainLooper())
    private var selectedTab: Int = TAB_FAVORITE
    /**
     * Set by setSelectedTab just before a programmatic select and cleared by the next
     * onTabSelected call, so that one selection logs no analytics event.
     */
    private var isExternalTabChange = false

    companion object {
        const val TAB_FAVORITE = 0
        const val TAB_CONTACTED = 1
        const val TAB_APPLICATIONS = 2
        val TAG: String = SavedFragment::class.java.simpleName
        const val SELECTED_SAVED_TAB = "selectedSavedTab"

        @JvmStatic
        fun newInstance(): SavedFragment {
            return SavedFragment()
        }
    }

    private var savedViewPager: ViewPager2? = null
    private var savedTabLayout: TabLayout? = null
    private lateinit var adapter: Adapter

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The cast throws if the host activity is not MainActivity.
            val mainActivity = WeakReference(activity as MainActivity).get()
            mainActivity?.selectedSavedTab = savedTabLayout?.selectedTabPosition ?: 0
            // Position 2 is TAB_APPLICATIONS.
            tab?.let { if (it.position == 2) MyApplicationsDashboardFragment.update = true }
            // The activity and dashboard updates above still run for programmatic changes; only
            // the analytics event is skipped.
            if (isExternalTabChange) {
                isExternalTabChange = false
                return
            }

            when (tab?.position) {
                TAB_CONTACTED -> context?.let {
                    EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Contacted))
                }

                TAB_APPLICATIONS -> context?.let {
                    EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Applications))
                }

                TAB_FAVORITE -> context?.let {
                    EventLogger.getInstance(it).trackEvent(FlatNavEvent(FlatNavEvent.EventType.Favorites))
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // Unused
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // Unused
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return  inflater.inflate(R.layout.fragment_saved, container, false)
    }

    override fun onPause() {
        super.onPause()
        savedTabLayout?.removeOnTabSelectedListener(tabSelectedListener)
    }

    override fun onResume() {
        super.onResume()
        // While paused the listener is detached, so selections made then reach neither
        // MainActivity nor analytics.
        savedTabLayout?.addOnTabSelectedListener(tabSelectedListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveSelectedTabState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedViewPager = view.findViewById(R.id.savedViewPager)
        savedTabLayout = view.findViewById(R.id.savedTabLayout)

        adapter = Adapter(this)
        savedViewPager?.adapter = adapter
        // Swiping is turned off, so pages change only through the tabs.
        savedViewPager?.isUserInputEnabled = false

        if (savedTabLayout != null && savedViewPager != null) {
            TabLayoutMediator(
                savedTabLayout!!,
                savedViewPager!!
            ) { tab, position ->
                tab.text = when (position) {
                    TAB_CONTACTED -> getString(R.string.saved_tab_contacted_title)
                    TAB_APPLICATIONS -> getString(R.string.saved_tab_applications_title)
                    else -> getString(R.string.saved_tab_favorites_title)
                }
            }.attach()
        }
    }

    private fun saveSelectedTabState() {
        // Writes 0 when the tab layout is null.
        SharedPreferencesCache.write(SELECTED_SAVED_TAB, savedTabLayout?.selectedTabPosition ?: 0)
    }

    /**
     * adapter is lateinit, so calling this before onViewCreated throws. Pages that the fragment
     * manager restores do not pass through createFragment, which leaves the adapter fields null;
     * the lookup then falls back to the last matching child fragment. The applications page is not
     * refreshed.
     */
    fun refreshNotes(listingKey: String?, note: String?) {
        (adapter.favoritesFragment ?: childFragmentManager.fragments
            .filterIsInstance<SavedFavoritesFragment>().lastOrNull())?.refreshNotes(listingKey, note)
        (adapter.contactedFragment ?: childFragmentManager.fragments
            .filterIsInstance<SavedContactedFragment>().lastOrNull())?.refreshNotes(listingKey, note)
    }

    /**
     * The value is stored at once, but selection is posted to the main looper so it runs after the
     * current work, such as view creation, finishes. Under the Spanish locale, index 2 gives a
     * null tab and nothing is selected, yet the stored value stays 2.
     */
    fun setSelectedTab(selectedTab: Int) {
        this.selectedTab = selectedTab
        handler.post {
            val tab = savedTabLayout?.getTabAt(selectedTab)
            // isResumed is checked because the listener is detached otherwise; a flag set then
            // would linger and suppress the event of the next user selection.
            if (tab != null && !tab.isSelected && isResumed) isExternalTabChange = true
            tab?.select()
        }
    }

    /**
     * Returns the last value passed to setSelectedTab, starting at TAB_FAVORITE, not the tab the
     * user currently has selected.
     */
    fun getCurrentTab(): Int = selectedTab

    class Adapter(fragment: SavedFragment) : FragmentStateAdapter(fragment) {
        var favoritesFragment: SavedFavoritesFragment? = null
        var contactedFragment: SavedContactedFragment? = null
        var savedMyApplicationsFragment: SavedMyApplicationsFragment? = null

        override fun getItemCount(): Int {
            // Two pages cover positions 0 and 1 only, dropping the applications tab.
            return if (!CostarLocale.isSpanishLocale) 3 else 2
        }

        /**
         * Each call replaces the stored reference for that position, so the fields always point at
         * the newest page created.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                TAB_CONTACTED -> {
                    contactedFragment = SavedContactedFragment()
                    contactedFragment!!
                }
                TAB_APPLICATIONS -> {
                    savedMyApplicationsFragment = SavedMyApplicationsFragment()
                    savedMyApplicationsFragment!!
                }
                TAB_FAVORITE -> {
                    favoritesFragment = SavedFavoritesFragment()
                    favoritesFragment!!
                }
                else -> {
                    favoritesFragment = SavedFavoritesFragment()
                    favoritesFragment!!
                }
            }
        }
    }
}
