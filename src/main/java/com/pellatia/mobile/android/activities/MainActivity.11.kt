package com.pellatia.mobile.android.activities

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.filterpills.FilterPillsFragment
import com.pellatia.mobile.android.feature.filters.studenthousing.StudentFiltersFragment
import com.pellatia.mobile.android.feature.savedsearch.SavedSearchesFragment
import com.pellatia.mobile.android.fragments.CommuteFragment
import com.pellatia.mobile.android.fragments.home.MainActivityToolbarFragment
import com.pellatia.mobile.android.fragments.home.MapFragment2
import com.pellatia.mobile.android.fragments.interfaces.IPlacard
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.helpers.SearchRequestHelper
import com.pellatia.mobile.android.helpers.SearchViewHelper
import com.pellatia.mobile.android.models.map.CSLatLng
import com.pellatia.mobile.android.models.search.studenthousing.CollegesItem
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.utils.Subscriber
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.repository.authentication.models.FeatureFlag
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.shared.models.search.save.criteria.StudentHousingSearchCriteria
import com.pellatia.shared.ui.activities.BaseActivity
import com.pellatia.shared.ui.splitlayout.SplitLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.util.Timer
import kotlin.concurrent.schedule

@Suppress("TooManyFunctions")
class MainActivity : BaseActivity(), CommuteFragment.ICommute, SavedSearchesFragment.ISavedSearch, IPlacard,
    ActivityCompat.OnRequestPermissionsResultCallback, Subscriber {

    var searchViewModel: SearchViewModel? = null

    private var tvMaptools: AppCompatTextView? = null
    private var tvSort: AppCompatTextView? = null
    private var tvGoToListView: AppCompatTextView? = null
    private var tvGoToMapView: AppCompatTextView? = null
    private var tvSaveSearch: AppCompatTextView? = null
    private var tvNewSrp: AppCompatTextView? = null
    private var listTvSaveSearch: AppCompatTextView? = null
    private var listTvSort: AppCompatTextView? = null
    private var listTvMapTools: AppCompatTextView? = null
    private var tvResultCount: AppCompatTextView? = null
    private var listTvResultCount: AppCompatTextView? = null
    lateinit var mapFragment: MapFragment2
    lateinit var mainActivityToolbarFragment: MainActivityToolbarFragment
    private var btnSearchView: AppCompatButton? = null
    private var tvDrawToSearchView: TextView? = null
    private var progressBar: ProgressBar? = null
    private var flMapContainer: FrameLayout? = null
    private var llListContainer: LinearLayout? = null
    private var flSavedContainer: FrameLayout? = null
    private var flAccountContainer: FrameLayout? = null
    private var flProgressBar: FrameLayout? = null
    private var flToolBarContainer: FrameLayout? = null
    internal var bottomNavigationView: BottomNavigationView? = null
    private var splitLayout: SplitLayout? = null
    private var fabOpenFilters: ExtendedFloatingActionButton? = null
    private var tvCityStateHeader: AppCompatTextView? = null
    private var cityStateSeparator: View? = null
    private var viewSeparatorForPillAndCount: View? = null
    private var appBarLayoutForHeader: AppBarLayout? = null

    override fun setSplitLayout(splitLayout: SplitLayout?) {
        this.splitLayout = splitLayout
    }

    internal var filterPillsFragment: FilterPillsFragment? = null
    private var flOverlayPlacardContainer: FrameLayout? = null
    private var flFilterPillsContainer: FrameLayout? = null
    private var allInPriceCoachMarkView: ComposeView? = null
    internal var isShowMapFromRentFit = false

    var searchViewHelper: SearchViewHelper? = null

    var inputMethodManager: InputMethodManager? = null
    var isKeyBoardVisible = false

    var selectedSavedTab = 0
    var ignoreMapMovedEvent = true

    override fun setupToolbar() {

    }

    override fun setupView(savedInstanceState: Bundle?) {

        btnSearchView = findViewById(R.id.search_button)
        tvDrawToSearchView = findViewById(R.id.tv_draw_to_search)
        tvSort = findViewById(R.id.tv_sort)
        tvMaptools = findViewById(R.id.tv_map_tools)
        tvGoToListView = findViewById(R.id.tv_go_to_list_view)
        tvGoToMapView = findViewById(R.id.tv_go_to_map_view)
        tvSaveSearch = findViewById(R.id.tv_save_search)
        tvNewSrp = findViewById(R.id.tv_new_srp)
        tvNewSrp?.let {
            // A null flag value counts as off, so the view stays GONE unless the flag is exactly
            // true.
            if (UserSession.getFlagBoolValue(FeatureFlag.NEW_SRP) == true) {
                tvNewSrp?.visibility = View.VISIBLE
            } else {
                tvNewSrp?.visibility = View.GONE
            }
        }
        listTvSaveSearch = findViewById(R.id.list_tv_save_search)
        listTvSort = findViewById(R.id.list_tv_sort)
        listTvMapTools = findViewById(R.id.list_tv_tools)

        // One color, link_blue, is shared by every map and list toolbar action.
        var textColor = ContextCompat.getColor(this, R.color.link_blue)
        tvSort?.setTextColor(textColor)
        tvMaptools?.setTextColor(textColor)
        tvGoToListView?.setTextColor(textColor)
        tvGoToMapView?.setTextColor(textColor)
        tvSaveSearch?.setTextColor(textColor)
        listTvSaveSearch?.setTextColor(textColor)
        listTvSort?.setTextColor(textColor)
        listTvMapTools?.setTextColor(textColor)

        progressBar = findViewById(R.id.progress)
        flProgressBar = findViewById(R.id.fl_progress)
        bottomNavigationView = findViewById(R.id.main_bottom_navigation)
        tvResultCount = findViewById(R.id.tv_result_count)
        listTvResultCount = findViewById(R.id.list_tv_result_count)

        flFilterPillsContainer = findViewById(R.id.fl_filter_pills_container)
        flOverlayPlacardContainer = findViewById(R.id.fl_overlay_placard_container)
        flToolBarContainer = findViewById(R.id.fl_toolbar_container)
        flMapContainer = findViewById(R.id.fl_map_container)
        llListContainer = findViewById(R.id.ll_list_container)
        flSavedContainer = findViewById(R.id.fl_saved_container)
        flAccountContainer = findViewById(R.id.fl_account_container)
        // This replaces any split layout passed earlier through setSplitLayout.
        splitLayout = findViewById(R.id.split_layout_map_or_list)
        viewSeparatorForPillAndCount = findViewById(R.id.view_separator_for_fills_and_count)
        appBarLayoutForHeader = findViewById(R.id.appbar_layout_pills_count)
        allInPriceCoachMarkView = findViewById(R.id.compose_view_all_in_price_coach_mark)

        // Helpers, tags and fragments are set up before the extras handling below, which calls
        // setUpWithMapView and drives the bottom navigation.
        initHelpers()
        setUpFragmentTags()
        addFragments(savedInstanceState)

        initDrawControls()
        createViewModels()
        setupObserverForFavorites()
        setUpObserverForNetwork()
        setUpObserverForFoldable()
        setupObserverForTypeAheadItemByCityAndState()
        setUpListeners()
        addListeners()

        // Only one branch runs, and none runs when the intent has no extras. An absent key reads
        // as 0 or false, so a bundle that matches none of the earlier keys falls through to the
        // map view branch.
        intent.extras?.let {
            if (it.getInt("NavigateToMyApp") == 2) {
                // Tab selection is delayed 1500 ms on a non-daemon Timer thread. View changes must
                // go back through runOnUiThread.
                Timer("InitFragment", false).schedule(1500) {
                    runOnUiThread {
                        bottomNavigationView?.let { navigation ->
                            navigation.selectedItemId = navigation.menu.getItem(BottomTab.ACCOUNT.ordinal).itemId
                        }
                    }
                }
            } else if (it.getBoolean("favorites")) {
                Timer("InitFragmentForFavorites", false).schedule(1500) {
                    runOnUiThread {
                        bottomNavigationView?.let { navigation ->
                            navigation.selectedItemId = navigation.menu.getItem(BottomTab.SAVED.ordinal).itemId
                        }
                    }
                }
            } else if (it.getBoolean("EXTRA_FROM_RENT_FIT")) {
                updateVisibilityOfMapAndList(true)
                signInCustomSnackBar()
                val model = MainActivityViewModel
                // The rent-fit request's criteria replace the current criteria only when such a
                // request exists.
                if (model.rentfitSearchRequest != null) {
                    model.searchCriteria = model.rentfitSearchRequest?.searchCriteria
                }
            } else if (!it.getBoolean("EXTRA_FROM_RENT_FIT")) {
                isShowMapFromRentFit = true
                setUpWithMapView()
                setUpSearchTabForFoldableDevice()
            }
        }

        //Turning off nav item color tinting
        bottomNavigationView?.itemIconTintList = null

        // The safe cast leaves inputMethodManager null if the service lookup returns nothing.
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        val constraintLayout = findViewById<View>(R.id.cl_main_content)
        setKeyboardVisibilityListener(constraintLayout)
        // The progress views are hidden once setup finishes, whatever state the layout declared.
        flProgressBar?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    fun showBottomFabFilter() {
        fabOpenFilters?.visibility = View.VISIBLE
    }

    fun showBottomNavigation() {
        bottomNavigationView?.visibility = View.VISIBLE
    }

    fun showCityStateHeader() {
        cityStateSeparator?.visibility = View.VISIBLE
        tvCityStateHeader?.visibility = View.VISIBLE
    }

    fun showCommuteFragment(): CommuteFragment {
        // Drawing is stopped and pending shape requests are cancelled before the commute dialog
        // opens, so polygon draw mode is not left on under it.
        cancelShapeRequest()
        MainActivityViewModel.inPolygonDrawMode = false
        mapFragment.stopDrawing(true)

        var initLatLng = getMapCenter()
        // Fall back to the view model's location when the map center is 0,0
        if (initLatLng != null) {
            // A center of exactly 0.0, 0.0 is replaced by the view model's stored location. A null
            // center is passed on as null.
            if (initLatLng.latitude == 0.0 && initLatLng.longitude == 0.0) {
                initLatLng = CSLatLng(
                    MainActivityViewModel.latLng.latitude,
                    MainActivityViewModel.latLng.longitude
                )
            }
        }

        val fragment =
            CommuteFragment.newInstance(MainActivityViewModel.commuteCriteria, initLatLng)
        fragment.show(supportFragmentManager, "CommuteFragment")

        return fragment
    }

    fun showProgress(isShow: Boolean) {
        flProgressBar?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    fun showStudentFilters() {
        val model = MainActivityViewModel

        // The college id is overwritten with the geography id only when criteria, geography and
        // student criteria are all present. It is never created here.
        model.searchCriteria?.let { criteria ->
            criteria.geography?.let { geography ->
                model.searchCriteria?.studentCriteria?.let {
                    model.searchCriteria?.studentCriteria?.collegeId = geography.geographyId
                }
            }
        }

        val fragmentManager = supportFragmentManager
        val facets = model.resultSearchResponse?.listingFacets
        val colleges = model.resultSearchResponse?.colleges
        val listener = object : StudentFiltersFragment.StudentFilter {
            // The college passed in can be null

            override fun setStudentFilter(college: CollegesItem?, pers: Int, amens: Int) {
                mapFragment.clearCampusBuildingOverlayMarker()
                // With no college, the search name becomes an empty string and the new criteria
                // carry a null college id.
                MainActivityViewModel.searchName = college?.name ?: ""
                MainActivityViewModel.searchCriteria?.studentCriteria =
                    StudentHousingSearchCriteria(
                        0, pers, amens, college?.id
                    )
                // Pills are refreshed after the new student criteria are stored, so they reflect
                // the latest selection.
                filterPillsFragment?.updateFilterPills()
                SearchRequestHelper(MainActivityViewModel.searchCriteria).buildWithStudentCriteria(
                    college, pers, amens
                )
                this@MainActivity.executeSearch(false, false)
            }
        }
        val pills = model.searchCriteria?.studentCriteria
        NavigationUtility.showStudentFilters(fragmentManager, facets, colleges, listener, pills)
    }

    fun showTypeAheadOverlay() {
        mainActivityToolbarFragment.showTypeAheadOverlay()
    }

    override fun update(data: Bundle?) {
        // The search waits until the activity is resumed. A null bundle triggers no search.
        lifecycleScope.launchWhenResumed {
            if (data != null) {
                executeSearch()
            }
        }
    }

    fun updateSchoolsPins(item: MultiFamilyTypeAheadResponseItem?) {
        if (item == null) return
        // Only geography types 37 and 39 add pins. Any other type, like a null item, leaves the
        // pins unchanged.
        when (item.geographyTypeID) {
            // school
            37 -> {
                setSchoolPin(item.location, item.geographyID)
            }
            // school district
            39 -> {
                setSchoolsInDistrictPins(item.geographyID)
            }
        }
    }

    /**
     * Ordinals double as bottom navigation menu indexes. Reordering entries changes which tab the
     * intent extras open.
     */
    enum class BottomTab {
        SEARCH, SAVED, ACCOUNT
    }

    companion object
}
