/*
 * Hosts the rent-fit flow, swapping a type-ahead page and a master page inside one fragment
 * container. setupView logs a launch event, adds the type-ahead page on a fresh start, then
 * subscribes to the view model's criteria and errors. Each criteria emission is copied into shared
 * MainActivityViewModel properties, and only the first one may navigate, guarded by
 * isFirstPageShown. The fragments call back through onStartClick and onBackToSearch, and location
 * permission results go to the type-ahead page.
 */
package com.pellatia.mobile.android.feature.rentfit

import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.rentfit.data.RentFitFilterCriteria
import com.pellatia.mobile.android.feature.rentfit.fragments.RentFitMasterFragment
import com.pellatia.mobile.android.feature.rentfit.fragments.TypeAheadFragment
import com.pellatia.mobile.android.helpers.LocationHelper
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.viewmodels.rentfit.RentFitViewModel
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.mobile.android.viewmodels.typeahead.TypeAheadViewModel
import com.pellatia.repository.cache.LocalCache
import com.pellatia.repository.cache.dao.CacheDatabaseDAL
import com.pellatia.repository.cache.prefs.SharedPreferencesCache
import com.pellatia.shared.ui.activities.BaseToolbarActivity
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.ui.splitlayout.SplitLayout
import com.pellatia.shared.utils.DialogUtils
import com.pellatia.shared.utils.analytics.AnalyticsTracker

/**
 * @see BaseToolbarActivity
 */
class RentFitActivity: BaseToolbarActivity(), TypeAheadFragment.Callback, RentFitMasterFragment.Callback  {
    private var splitLayout: SplitLayout? = null
    /**
     * Latest criteria emitted by the view model; its searchRequest is also mirrored into
     * MainActivityViewModel.
     */
    internal var rentFitSearchCriteria: RentFitFilterCriteria? = null
    /**
     * Set once the first page has been decided, so later emissions update data without navigating
     * again.
     */
    private var isFirstPageShown = false

    companion object {
        const val EXTRA_FROM_RENT_FIT = "EXTRA_FROM_RENT_FIT"
        /**
         * Preferences key recording that the rent-fit screen has been opened at least once.
         */
        const val IS_RENTFIT_SHOWN = "IS_RENTFIT_SHOWN"
    }

    private fun getFragment(tag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    /**
     * Replaces whatever is in fragment_container and tags it so getFragment can find it; the
     * commit runs asynchronously.
     */
    private fun goToFragment(fragment: BaseFragment, tag: String, addToBackStack: Boolean = false) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, fragment, tag)
            if(addToBackStack) {
                addToBackStack(null)
            }
        }.commit()
    }

    /**
     * Built on first access, which is observeData during setupView, with the activity as context
     * for both child view models and the cache.
     */
    internal val viewModel: RentFitViewModel by lazy {
        RentFitViewModel(
            typeAheadViewModel = TypeAheadViewModel(this),
            searchViewModel = SearchViewModel(this),
            cache = LocalCache(CacheDatabaseDAL.getCacheDao(this), LocalCache.defaultGson))
    }

    private fun observeData() {
        viewModel.searchCriteria.observe(this, rentFitFilterObserver)
    }

    /**
     * On a later launch with lastPageShown set, the master page is pushed over the type-ahead page
     * added in setupView, so back returns to search; otherwise a new type-ahead page replaces it
     * with no back-stack entry.
     */
    private val rentFitFilterObserver = Observer<RentFitFilterCriteria> {
        rentFitSearchCriteria = it

        MainActivityViewModel.searchCriteria = it?.searchCriteria
        MainActivityViewModel.searchName = it?.lastTypeAheadSelected?.description
        MainActivityViewModel.rentfitSearchRequest = rentFitSearchCriteria?.searchRequest

        LoggingUtility.d("TAG", "MainActivityViewModel.searchName = ${MainActivityViewModel.searchName}")

        if(!isFirstPageShown) {
            isFirstPageShown = true
            if(it?.lastPageShown != null) {
                goToFragment(
                    fragment = RentFitMasterFragment(),
                    tag = RentFitMasterFragment.TAG,
                    addToBackStack = true)
            } else {
                goToFragment(fragment = TypeAheadFragment(), tag = TypeAheadFragment.TAG)
            }
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_rent_fit
    }

    override fun setupView(savedInstanceState: Bundle?) {
        // On the very first launch isFirstPageShown is set here, so the observer never navigates
        // and the user stays on type-ahead; later launches log "menu" and let the first emission
        // pick the page.
        if(SharedPreferencesCache.read(IS_RENTFIT_SHOWN, false) == false) {
            AnalyticsTracker.trackParameterEvent("RF_Search","launch", "location : ", "launch", this)
            SharedPreferencesCache.write(IS_RENTFIT_SHOWN, true)
            isFirstPageShown = true
        } else {
            AnalyticsTracker.trackParameterEvent("RF_Search","launch", "location : ", "menu", this)
        }

        // Added before observing on a fresh start, so a restored master page is pushed over it and
        // back returns here. A recreated activity keeps its restored pages and back stack.
        if(savedInstanceState == null) {
            goToFragment(fragment = TypeAheadFragment(), tag = TypeAheadFragment.TAG)
        } else {
            isFirstPageShown = true
        }
        observeData()
        observeErrors()
    }

    private fun observeErrors() {
        viewModel.error.observe(this, errorObserver)
    }

    /**
     * Every error gets the same generic short toast; the throwable itself is not shown.
     */
    private val errorObserver = Observer<Throwable> {
        Toast.makeText(this, getString(R.string.lbl_something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    /**
     * Pushed on the back stack so back returns to the type-ahead page.
     */
    override fun onStartClick() {
        goToFragment(
            fragment = RentFitMasterFragment(),
            tag = RentFitMasterFragment.TAG,
            addToBackStack = true
        )
    }

    /**
     * The pop and the replace are queued in this order, so the new type-ahead page lands after the
     * master page is removed and adds no back-stack entry.
     */
    override fun onBackToSearch() {
        trackBackToFilters()
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
        goToFragment(fragment = TypeAheadFragment(), tag = TypeAheadFragment.TAG)
    }

    private fun trackBackToFilters() {
        AnalyticsTracker.trackParameterEvent(
            "RF_Zero_Results",
            "adjust_filters",
            null,
            null,
            this)
    }

    fun executeSearch(rentFitFilterCriteria: RentFitFilterCriteria) {
        viewModel.executeSearch(rentFitFilterCriteria)
    }

    override fun getSplitLayout(): SplitLayout? = splitLayout

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Location is asked with LocationHelper.requestForClientPermission's 321 or TypeAheadFragment's fallback code.
        if (requestCode == LocationHelper.REQUEST_CODE_LOCATION || requestCode == 321) {
            // An empty grantResults counts as a denial; only the first result is checked.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) onLocationPermissionsGranted() else onLocationPermissionsFailed()
        }
    }

    fun onLocationPermissionsFailed() {
        AnalyticsTracker.trackParameterEvent("RF_Search","location", "choice : ", "deny", this)
        Toast.makeText(this, "Error requesting location permission", Toast.LENGTH_SHORT).show()
    }

    /**
     * Expects the type-ahead page to be present under its tag, since the cast is non-null.
     */
    fun onLocationPermissionsGranted() {
        AnalyticsTracker.trackParameterEvent("RF_Search","location", "choice : ", "allow", this)
        (getFragment(TypeAheadFragment.TAG) as TypeAheadFragment).executeSearchFromCurrentLocation()
    }

    /**
     * With an empty stack on the task root, Leave calls finish and Stay does nothing; otherwise
     * default handling applies.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else if(supportFragmentManager.backStackEntryCount == 0 && isTaskRoot) {
            DialogUtils.showAlertDialog(this, supportFragmentManager,
                R.string.dialog_leave_app_title,
                R.string.dialog_leave_app_message,
                R.string.dialog_leave_app_leave,
                R.string.dialog_leave_app_stay, {
                        finish()
                    },
                { /** NO-OP **/ })
        } else {
            super.onBackPressed()
        }
    }
}
