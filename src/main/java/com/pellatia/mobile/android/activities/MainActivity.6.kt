package com.pellatia.mobile.android.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.view.get
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.pellatia.analytics.EventLogger
import com.pellatia.analytics.model.FlatNavEvent
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.appconfigmanager.AppConfigManager
import com.pellatia.mobile.android.feature.filterpills.FilterPillsFragment
import com.pellatia.mobile.android.feature.savedsearch.SavedSearchesFragment
import com.pellatia.mobile.android.fragments.CommuteFragment
import com.pellatia.mobile.android.fragments.home.AccountFragment
import com.pellatia.mobile.android.fragments.home.ResultsListFragment
import com.pellatia.mobile.android.fragments.home.saved.SavedFragment
import com.pellatia.mobile.android.fragments.interfaces.IPlacard
import com.pellatia.mobile.android.helpers.AppSurveyManager
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.utils.Subscriber
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.onlineleasing.myapplications.MyApplicationsDashboardFragment
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.NetworkStatus
import com.pellatia.shared.NetworkStatusHelper
import com.pellatia.shared.ui.activities.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MainActivity : BaseActivity(), CommuteFragment.ICommute,
    SavedSearchesFragment.ISavedSearch, IPlacard,
    ActivityCompat.OnRequestPermissionsResultCallback, Subscriber {

    // External Variables
    internal var listFragment: ResultsListFragment? = null
    internal var filterPillsFragment: FilterPillsFragment? = null
    private lateinit var accountFragment: AccountFragment
    private lateinit var savedFragment: SavedFragment

    // Internal Variables
    private lateinit var resultListFragmentTag: String
    private lateinit var filterPillsFragmentTag: String
    private var triggeredMapMoveSearch: Boolean = false

    // Bottom Navigation Tab Enum
    enum class BottomTab {
        SEARCH,
        SAVED,
        ACCOUNT
    }

    private var isMapSelected = true
    private var bottomTab: BottomTab = BottomTab.SEARCH
    private var selectedSavedTab: Int = 0
    private var setUpSearchTab: Boolean = false
    private val flatFoldDeviceObserver: Observer<Boolean>
    private var tvMaptools: AppCompatTextView? = null
    private var tvSort: AppCompatTextView? = null
    private var btnSearchView: AppCompatButton? = null
    private var fabOpenFilters: ExtendedFloatingActionButton? = null
    private var llListContainer: LinearLayout? = null
    private var flSavedContainer: FrameLayout? = null
    private var tvResultCount: AppCompatTextView? = null
    private var viewSeparatorForPillAndCount: View? = null
    private var tvCityStateHeader: AppCompatTextView? = null
    private var fabDrawPolygon: FloatingActionButton? = null
    private var fabCurrentLocation: FloatingActionButton? = null
    private var flMapContainer: FrameLayout? = null
    private var llFabGroup: LinearLayout? = null
    private var tvDrawToSearchView: TextView? = null
    private var appBarLayoutForHeader: AppBarLayout? = null
    private var cityStateSeparator: View? = null
    private var flOverlayPlacardContainer: FrameLayout? = null
    private var flBottomIcons: FrameLayout? = null
    private var flAccountContainer: FrameLayout? = null
    private var flFilterPillsContainer: FrameLayout? = null
    private var tvSaveSearch: AppCompatTextView? = null
    private var allInPriceCoachMarkView: ComposeView? = null
    private var flToolBarContainer: FrameLayout? = null


    /**
     * The observer is built here so it can be a val. It is attached only in
     * setUpObserverForFoldable. Only a true emission rebuilds the split search layout, but every
     * emission clears setUpSearchTab.
     */
    init {
        flatFoldDeviceObserver = Observer { fold ->
            if (fold == true) {
                setUpVisibilityOfSplitView(true)
                updateVisibilityOfMapAndList(true, MainActivityViewModel.isFoldFlatDevice())
                mapFragment.initializeListeners()
                setResultCountView()
                resetAccountFragment()
            }
            // This runs for both true and false emissions, so any fold-state change marks the
            // search tab as needing setup again.
            setUpSearchTab = false
        }
    }

    private fun setUpObserverForFoldable() {
        // If splitLayout is null, no observer is attached and fold changes are never handled.
        // Observing with this activity ties delivery to its lifecycle.
        splitLayout?.isFoldFlatDeviceLiveData?.observe(this, flatFoldDeviceObserver)
    }

    private fun setUpObserverForNetwork() {
        val networkStatusHelper = NetworkStatusHelper(this, lifecycleScope)
        networkStatusHelper.observe(this) { status ->
            when (status) {
                NetworkStatus.Available -> {
                    // This check runs on every Available emission, so remote config is fetched on
                    // each reconnect until the feature-flag fetch is recorded.
                    if (!UserSession.getFeatureFlagFetch()) {
                        AppConfigManager().fetchRemoteConfig()
                    }
                }

                NetworkStatus.Unavailable -> {
                    // Nothing to do.
                }
            }
        }
    }

    private fun setUpSearchTabForFoldableDevice(savedInstanceState: Bundle? = null) {
        if (MainActivityViewModel.isFoldFlatDevice()) {
            if (bottomTab == BottomTab.SEARCH) {
                setUpVisibilityOfSplitView(true)
                updateVisibilityOfMapAndList(true, MainActivityViewModel.isFoldFlatDevice())
                tvResultCount?.visibility = View.GONE
                flFilterPillsContainer?.visibility = View.GONE
                tvSaveSearch?.visibility = View.GONE
                viewSeparatorForPillAndCount?.visibility = View.GONE
                appBarLayoutForHeader?.setExpanded(true, true)
            }
        } else {
            setUpVisibilityOfSplitView(false)
        }

        if (bottomTab == BottomTab.SEARCH) {
            if (MainActivityViewModel.isFoldFlatDevice()) {
                // Padding values are raw pixels, not dp: 180 on a flat foldable and 500 otherwise.
                // They are set only while the Search tab is active.
                flBottomIcons?.setPadding(0, 0, 0, 180)
            } else {
                flBottomIcons?.setPadding(0, 0, 0, 500)
            }
        }

        // This must run before the lateinit tags are read below, or reading them throws
        // UninitializedPropertyAccessException.
        setUpFragmentTags()
        val flFilterPillsContainerId =
            if (MainActivityViewModel.isFoldFlatDevice() && !isTablet()) {
                R.id.fl_filter_pills_container_for_foldable
            } else {
                R.id.fl_filter_pills_container
            }

        // On a fresh start the pills fragment is added. After recreation the fragment manager has
        // already restored it, so it is found by tag rather than added twice.
        if (savedInstanceState == null) {
            filterPillsFragment = FilterPillsFragment()
            supportFragmentManager.beginTransaction()
                .add(flFilterPillsContainerId, filterPillsFragment!!, filterPillsFragmentTag)
                .commit()
        } else {
            filterPillsFragment =
                supportFragmentManager.findFragmentByTag(filterPillsFragmentTag) as? FilterPillsFragment
        }

        // If the tag lookup found nothing, filterPillsFragment is null and no listener is set.
        filterPillsFragment?.setFilterChangeListener(onFiltersChangeListener)
        // The list fragment is only looked up here, never created, so it stays null until
        // something else adds it under this tag.
        listFragment =
            supportFragmentManager.findFragmentByTag(resultListFragmentTag) as? ResultsListFragment

        if (MainActivityViewModel.isFoldFlatDevice() || isTablet()) {
            cityStateSeparator =
                findViewById(R.id.separator_for_city_state_tablet)
            tvCityStateHeader =
                findViewById(R.id.tv_city_state_header_for_tablet)
        } else {
            cityStateSeparator =
                findViewById(R.id.separator_for_city_state)
            tvCityStateHeader =
                findViewById(R.id.tv_city_state_header_for_phone)
        }

        // The foldable button is chosen only by fold state. Tablets without a flat fold use the
        // regular filter button.
        fabOpenFilters = if (MainActivityViewModel.isFoldFlatDevice()) {
            findViewById(R.id.filter_button_for_foldable)
        } else {
            findViewById<ExtendedFloatingActionButton>(R.id.filter_button)
        }

        fabOpenFilters?.setOnClickListener {
            navigateToFilters()
        }

        updateFavorites()
        // Marks setup as done. The foldable observer clears this flag on any fold emission.
        setUpSearchTab = true
    }

    private fun setUpVisibilityOfSplitView(isShow: Boolean) {
        splitLayout?.let {
            // Child index 1 of splitLayout is the split pane. The get extension throws
            // IndexOutOfBoundsException if there are fewer than two children.
            it[1]?.visibility = if (isShow) View.VISIBLE else View.GONE
        }
        // The pill/count separator is always the inverse of the split pane's visibility.
        viewSeparatorForPillAndCount?.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    private fun setUpWithMapView() {
        showDrawPolygonMode(false)
        setVisibilityOfPolygonIcon(true)
        updateVisibilityOfMapAndList(false)
        bottomTab = BottomTab.SEARCH
        isMapSelected = true
        flToolBarContainer?.visibility = View.VISIBLE
        setupFragmentForView(flMapContainer, true)
        if (ApartmentsApp.isLargeScreen()) {
            tvSort?.visibility = View.VISIBLE
            tvMaptools?.visibility = View.VISIBLE
        } else {
            tvSort?.visibility = View.GONE
            tvMaptools?.visibility = View.VISIBLE
        }
        llFabGroup?.visibility = View.VISIBLE
        // Restores the search-this-area button from the last map-move state instead of always
        // hiding it.
        setVisibilityOfSearchMapButton(triggeredMapMoveSearch)
        MainActivityViewModel.setResultListType(ResultsListFragment.ResultsListType.Default)
        allInPriceCoachMarkView?.visibility = View.VISIBLE
    }

    internal fun setUpWithListView() {
        // When map and list show together, the map's polygon tools and draw mode are left as they
        // are.
        if (!MainActivityViewModel.shouldShowMapAndList()) {
            showDrawPolygonMode(false)
            setVisibilityOfPolygonIcon(false)
        }

        updateVisibilityOfMapAndList(true)
        bottomTab = BottomTab.SEARCH
        isMapSelected = false
        tvDrawToSearchView?.visibility = View.GONE
        // Tablets keep the map FABs in list mode. Phones hide them because the map is not shown.
        if (isTablet()) {
            llFabGroup?.visibility = View.VISIBLE
        } else {
            llFabGroup?.visibility = View.GONE
        }
        // Clears the placard and marker selection so a map selection does not linger behind the
        // list.
        dismissOverlayPlacard()
        mapFragment.deselectSelectedMarker()

        flToolBarContainer?.visibility = View.VISIBLE
        setupFragmentForView(llListContainer, true)
        if (ApartmentsApp.isLargeScreen()) {
            tvSort?.visibility = View.VISIBLE
            tvMaptools?.visibility = View.VISIBLE
            setVisibilityOfSearchMapButton(triggeredMapMoveSearch)
        } else {
            tvSort?.visibility = View.VISIBLE
            tvMaptools?.visibility = View.GONE
            setVisibilityOfSearchMapButton(false)
        }
        MainActivityViewModel.setResultListType(ResultsListFragment.ResultsListType.Default)
        allInPriceCoachMarkView?.visibility = View.VISIBLE
    }

    private fun setUpWithSavedView() {
        showDrawPolygonMode(false)
        setVisibilityOfPolygonIcon(false)
        setVisibilityOfSearchMapButton(false)
        updateVisibilityOfMapAndList(false, null, true)
        savedFragment.setSelectedTab(selectedSavedTab)
        bottomTab = BottomTab.SAVED
        // Saved tab index 2 is the applications dashboard
        MyApplicationsDashboardFragment.setUpdate(
            selectedSavedTab == 2
        )

        flToolBarContainer?.visibility = View.GONE
        setupFragmentForView(flSavedContainer, false)
        FavoritesViewModel.notifyObserversToUpdateFavorites()
        refreshMyApplicationsDashboard()
        llFabGroup?.visibility = View.GONE
        // Only index 0 means Favorites. Every other index, including 2, uses the Contacted list
        // type.
        if (selectedSavedTab == 0) {
            MainActivityViewModel.setResultListType(ResultsListFragment.ResultsListType.Favorites)
        } else {
            MainActivityViewModel.setResultListType(ResultsListFragment.ResultsListType.Contacted)
        }

        allInPriceCoachMarkView?.visibility = View.GONE
        // This is attempted each time the Saved tab is set up.
        AppSurveyManager.showAppSurveyDialog(this, supportFragmentManager)
    }

    private fun setUpWithAccountView() {
        showDrawPolygonMode(false)
        setVisibilityOfPolygonIcon(false)
        setVisibilityOfSearchMapButton(false)

        updateVisibilityOfMapAndList(false, null, true)
        bottomTab = BottomTab.ACCOUNT

        flToolBarContainer?.visibility = View.GONE
        allInPriceCoachMarkView?.visibility = View.GONE
        setupFragmentForView(flAccountContainer, false)
        accountFragment.updateVisibilityAndUserInfo()
    }

    private fun onMapTabClicked(view: View) {
        // Cleared before setUpWithMapView so the map layout is not rebuilt with the list flag
        // still set.
        MainActivityViewModel.setShouldShowResultInList(false)
        setUpWithMapView()
        EventLogger.getInstance(this).trackEvent(
            FlatNavEvent(FlatNavEvent.EventType.Map)
        )
    }

    private fun setVisibilityOfHeader(isShow: Boolean) {
        tvSort?.visibility = if (isShow) View.VISIBLE else View.GONE
        tvMaptools?.visibility = if (isShow) View.VISIBLE else View.GONE
        flFilterPillsContainer?.visibility = if (isShow) View.VISIBLE else View.GONE
        tvResultCount?.visibility = if (isShow) View.VISIBLE else View.GONE
        tvSaveSearch?.visibility = if (isShow) View.VISIBLE else View.GONE
        // Hiding the header also hides the overlay placard container.
        flOverlayPlacardContainer?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun setVisibilityOfPolygonIcon(isShow: Boolean) {
        fabDrawPolygon?.visibility = if (isShow) View.VISIBLE else View.GONE
        // The current-location FAB shares visibility with the polygon FAB.
        fabCurrentLocation?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun setVisibilityOfSearchMapButton(isShow: Boolean) {
        btnSearchView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    companion object {
    }
}
