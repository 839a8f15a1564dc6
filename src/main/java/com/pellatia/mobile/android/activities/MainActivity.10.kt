package com.pellatia.mobile.android.activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.appconfigmanager.ForceUpdate
import com.pellatia.mobile.android.feature.savedsearch.SavedSearchesFragment
import com.pellatia.mobile.android.fragments.CommuteFragment
import com.pellatia.mobile.android.fragments.home.AddANoteFragment
import com.pellatia.mobile.android.fragments.home.MapFragment2
import com.pellatia.mobile.android.fragments.home.PlacardFragment
import com.pellatia.mobile.android.fragments.home.ResultsListFragment
import com.pellatia.mobile.android.fragments.home.saved.SavedFragment
import com.pellatia.mobile.android.fragments.interfaces.IPlacard
import com.pellatia.mobile.android.helpers.Counters
import com.pellatia.mobile.android.helpers.InAppReviewManager
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.helpers.PlacardUtils
import com.pellatia.mobile.android.helpers.SearchViewHelper
import com.pellatia.mobile.android.logging.ActivityLogger
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.al.PlacardImpressionPageType
import com.pellatia.mobile.android.models.school.School
import com.pellatia.mobile.android.models.search.request.ListingPlacardRequest
import com.pellatia.mobile.android.models.search.response.ListingPlacard
import com.pellatia.mobile.android.models.search.response.ListingPlacardResponse
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse
import com.pellatia.mobile.android.models.search.save.SavedSearchSummary
import com.pellatia.mobile.android.models.typeahead.multifamily.MultiFamilyTypeAheadResponseItem
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.models.view.ResultListItem
import com.pellatia.mobile.android.models.view.ResultListItemRowType
import com.pellatia.mobile.android.utils.Subscriber
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel
import com.pellatia.onlineleasing.ecom.models.Listing
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.models.UserSession
import com.pellatia.repository.includes.IResponse
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.ui.activities.BaseActivity
import com.pellatia.shared.utils.DialogUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.ArrayList

/**
 * Receives callbacks from the commute, saved-search and placard screens, and from permission
 * requests, and routes them to the map, the list and the view models.
 */
class MainActivity : BaseActivity(), CommuteFragment.ICommute,
    SavedSearchesFragment.ISavedSearch, IPlacard,
    ActivityCompat.OnRequestPermissionsResultCallback, Subscriber {
    lateinit var mapFragment: MapFragment2
    var bottomNavigationView: BottomNavigationView? = null
    var searchViewModel: SearchViewModel? = null
    private var searchViewHelper: SearchViewHelper? = null
    private var inAppReviewManager: InAppReviewManager? = null
    private lateinit var savedFragment: SavedFragment
    private lateinit var forceUpdate: ForceUpdate

    var listFragment: ResultsListFragment? = null

    var isMapSelected: Boolean = true
        private set

    /**
     * True only between onResumeFragments and onSaveInstanceState. Anything that commits through
     * the fragment manager should check it first.
     */
    private var allowFragmentCommit = false
    private var isAppReset = false
    private var setUpSearchTab = false
    private var bottomTab = BottomTab.SEARCH

    @RequiresApi(23)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_LOCATION -> {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty()) && (grantResults[0] == PermissionChecker.PERMISSION_DENIED)) {
                    // Builds a settings intent carrying this app's package URI, so the user can
                    // grant the permission there.
                    val l = View.OnClickListener {
                        val intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.setData(uri)
                        startActivity(intent)
                    }
                    // The dialog is given supportFragmentManager, so it is only shown while
                    // commits are allowed. If the denial arrives after state was saved, no dialog
                    // is shown at all.
                    if (allowFragmentCommit) {
                        DialogUtils.showAlertDialog(this, supportFragmentManager, R.string.lbl_permission_header, R.string.lbl_permission_body, R.string.lbl_permission_settings, R.string.lbl_permission_cancel, l) { }
                    }
                }
            }

            REQUEST_LOCATION_SERVICES -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PermissionChecker.PERMISSION_GRANTED) {
                    mapFragment.moveMapToDefaultLocation(true)
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                ) {
                    // One-shot flag. It is cleared before executeSearch so the restored search
                    // runs only once.
                    if (MainActivityViewModel.isRestoreCurrentState) {
                        MainActivityViewModel.isRestoreCurrentState = false
                        executeSearch()
                    } else {
                        mapFragment.mapLoaded()
                    }
                } else {
                    mapFragment.mapLoaded()
                }
            }
        }
    }

    override fun resultItemSelectedFavorite(
        origin: ClickThroughPageType?,
        item: ResultListItem?
    ) {
        if (item == null) return

        val listingKey = item.listingKey ?: return
        val searchCriteria =
            MainActivityViewModel.searchCriteria
        // Throws if searchCriteria has not been set yet.
        FavoritesViewModel.addOrRemoveFavorite(listingKey, searchCriteria!!)

        // Reads the state back from FavoritesViewModel rather than flipping the old value, so the
        // item matches the store.
        item.isFavorite = FavoritesViewModel.isFavorite(listingKey)

        // The review prompt is offered only when a favorite is added, never on removal.
        if(item.isFavorite) inAppReviewManager?.launchReview()

        listFragment?.updateFavoriteToggle(item.listingKey, item.isFavorite)
        mapFragment.updateFavoriteToggle(item.listingKey, item.isFavorite)

        // Null when no placard is showing, and then only the list and map are updated.
        val placardFragment =
            supportFragmentManager.findFragmentByTag("PlacardFragment") as PlacardFragment?
        placardFragment?.updateFavoriteToggle(item.isFavorite)

        handleNotificationAlarm(listingKey, item)
    }

    override fun resultItemSelected3D(
        listingKey: String?,
        title: String?,
        attachments: ArrayList<ListingAttachment>?,
        showDisclaimer: Boolean
    ) {
        markPinAsVisited(listingKey)
        PlacardUtils.resultItemSelected3D(this, listingKey, attachments, title, showDisclaimer)
    }

    override fun resultItemSelectedVideo(
        listingKey: String?,
        title: String?,
        attachments: ArrayList<ListingAttachment>?,
        showDisclaimer: Boolean
    ) {
        markPinAsVisited(listingKey)
        PlacardUtils.resultItemSelectedVideo(this, listingKey, title, attachments, showDisclaimer)
    }

    override fun resultItemSelectedPhone(
        origin: ClickThroughPageType?,
        item: ResultListItem?
    ) {
        MainActivityViewModel.setLocationForAnalytics(isMapSelected, isTablet())
        PlacardUtils.resultItemSelectedPhone(origin, this, item)
    }

    override fun resultItemSelectedShare(placard: ListingPlacard?) {
      // intentionally empty.
    }

    override fun resultItemSelectedApply(placard: ListingPlacard?) {
        if (placard == null) return
        // When this holds, the listing profile opens. Otherwise the flow goes straight to online
        // leasing.
        if (placard.isShowUnitDetail(2)) {
            val builder = ListingProfileParameters.Builder()
            builder.setListingKey(placard.listingKey).setAdLevel(placard.adType).setPosition(0)
            // look up the result list item for this listing, if it is in the current results
            val item = MainActivityViewModel.getIndexForListingKey(placard.listingKey)?.let { index ->
                MainActivityViewModel.resultListItems?.get(index)
            }
            NavigationUtility.showListingProfile(
                this,
                this,
                builder.build(),
                MainActivityViewModel.isFoldFlatDevice(),
                item
            )
        } else {
            val info = ListingInfo(
                placard.propertyName,
                placard.listingAddress.addressLineOne,
                placard.listingAddress.addressLineTwo,
                placard.primaryImage.uri,
                "",
                placard.listingKey,
                null,
                0,
                placard.unitNumber,
                null,
                placard.listingType,
                Listing(),
                null,
                true,
                ""
            )
            NavigationUtility.gotoOnlineLeasingActivity(this, placard.listingKey, placard.unitNumber, info)
        }
    }

    override fun resultItemSelectedAddANote(listingKey: String?, note: String?) {
        if (listingKey == null) return
        val addANoteFragment = AddANoteFragment.newInstance(listingKey, note)
        val fragmentManager = supportFragmentManager
        // Skips the add entirely once the manager is destroyed. commitAllowingStateLoss avoids an
        // exception after state is saved, but the note fragment can then be lost on restore.
        if (!fragmentManager.isDestroyed) {
            fragmentManager
                .beginTransaction()
                .add(
                    R.id.fragment_container_add_a_note,
                    addANoteFragment,
                    AddANoteFragment.TAG
                )
                .addToBackStack(AddANoteFragment.TAG)
                .commitAllowingStateLoss()
        }
    }

    override fun resultItemSelectedOpenFilters() {
        navigateToFilters()
    }

    // IPlacard Code here
    override fun resultItemSelectedEmail(
        origin: ClickThroughPageType?,
        item: ResultListItem?,
        position: Int
    ) {
        MainActivityViewModel.setLocationForAnalytics(isMapSelected, isTablet())
        PlacardUtils.resultItemSelectedEmail(
            origin,
            supportFragmentManager,
            item,
            MainActivityViewModel.searchCriteria,
            position
        )
    }

    override fun onResultLoaded(item: ResultListItem?, position: Int, isFromList: Boolean) {
        // Returns when there is no list yet.
        if (listFragment?.items == null) return

        // Positions at or past the end are ignored. The item must be non-null here or the !!
        // throws.
        if (listFragment?.items?.size!! > position) {
            if (item!!.rowType == ResultListItemRowType.Advertisement) {
                // An advertisement impression is logged only the first time a position loads, not
                // when it is reloaded.
                if (!listFragment!!.isReloaded(position)) {
                    ActivityLogger.getInstance().trackSinglePlacardImpression(
                        item.listingKey,
                        position,
                        PlacardImpressionPageType.ReinforcementAd
                    )
                }
            }

            // On the saved tab with currentTab 1, the row is tracked as contacted. Otherwise only
            // rows loaded from the list feed page tracking.
            if (bottomTab == BottomTab.SAVED && savedFragment.currentTab == 1) {
                MainActivityViewModel.trackContacted(item, position)
            } else {

                if (isFromList) {
                    val pageNumber = searchViewModel?.pageNumberForPosition(position)
                    pageNumber?.let {
                        val placardPage = searchViewModel?.getResultPage(it)
                        placardPage?.let { page ->
                            processResultsPageForTracking(it, page)
                        }
                    }
                }
            }

            // The page is worked out from the pin index, not the list position. For example, a
            // listing at list position 7 whose pin is at index 3 uses page
            // pageNumberForPosition(3). If no pin matches, the original position is kept.
            var updatedPosition = position
            MainActivityViewModel.resultListPins?.let { pins ->
                for ((index, pin) in pins.withIndex()) {
                    if (pin.listingKey == item.listingKey) {
                        updatedPosition = index
                        break
                    }
                }
            }

            val pageNumber = searchViewModel?.pageNumberForPosition(updatedPosition) ?: return
            // Counted before canLoadPage, so every view is logged even when its page is already
            // loading or loaded.
            Counters.logPlacardsViewed(1)
            // A null view model returns above, so reaching here means canLoadPage was actually
            // asked.
            if (searchViewModel?.canLoadPage(pageNumber) == false) return
            val request = ListingPlacardRequest()
            request.keys =
                searchViewModel?.getListingKeysForPage(
                    updatedPosition,
                    pageNumber,
                    MainActivityViewModel.resultSearchResponse ?: ListingSearchResponse()
                )
            request.searchCriteria = MainActivityViewModel.searchCriteria
            // The page is marked loading before the request goes out. Success marks it loaded and
            // any error marks it failed.
            searchViewModel?.markPageLoading(pageNumber)
            searchViewModel?.placardsRequest(request, object : IResponse {
                override fun onSuccess(response: Any) {
                    response as ListingPlacardResponse

                    // An empty placard list goes through onError, so the page ends up failed
                    // rather than loaded.
                    if (response.placards.size == 0) {
                        onError(Exception("No Results Found"))
                        return
                    }

                    Counters.logPlacardsLoaded(response.placards.size)
                    // The page is marked loaded and its placards appended before
                    // handlePlacardResponse sees them.
                    searchViewModel?.markPageLoaded(pageNumber)
                    searchViewModel?.appendPlacards(pageNumber, response.placards)

                    handlePlacardResponse(response)
                }

                override fun onError(exception: Exception) {
                    searchViewModel?.markPageFailed(pageNumber)
                }
            })
        }
    }
        override fun resultItemSelectedWithID(
            origin: ClickThroughPageType?,
            resultListItem: ResultListItem?,
            position: Int?
        ) {
            // Pins are marked visited only when the row has a listing key.
            resultListItem?.listingKey?.let {
                markPinAsVisited(it)
                mapFragment.setVisited(it)
            }
            MainActivityViewModel.takeScreenShot(this)
            val isFavorite =
                origin == ClickThroughPageType.ResultListPlacardFavorite

            searchViewModel?.hideAllInPriceCoachMark()

            PlacardUtils.resultItemSelectedWithID(
                this,
                this,
                origin,
                resultListItem,
                MainActivityViewModel.searchCriteria,
                isFavorite,
                position,
                Repository.isLoggedIn(),
                MainActivityViewModel.isFoldFlatDevice()
            )
        }

        fun onSchoolInfoTapped(school: School) {
            setSchoolPin(school.location, school.id, school)
        }

        override fun onSavedSearchSelected(savedSearch: SavedSearchSummary) {
            hideKeyBoard()
            val commutes = savedSearch.getCommutes()
            // Only the first commute's destination becomes the search name and search text.
            if (commutes != null && commutes.isNotEmpty()) {
                MainActivityViewModel.searchName = commutes[0].destination
                searchViewHelper?.setSearchViewText(commutes[0].destination, false)
                searchViewHelper?.setEditCommute(true)
            }

            val geography = savedSearch.searchCriteria.geography
            // School pins are refreshed only when the saved search has a geography.
            geography?.let {
                val item = MultiFamilyTypeAheadResponseItem()
                item.description = savedSearch.criteriaDesc
                item.boundingBox = geography.boundingBox
                item.geographyID = geography.geographyId
                item.geographyTypeID = geography.geographyType
                item.location = geography.centroid
                updateSchoolsPins(item)
            }

            // Any pending shape request is cancelled before the saved search runs.
            cancelShapeRequest()

            executeSavedSearch(savedSearch)
        }

        override fun onResume() {
            super.onResume()
            // One-shot flag. Only SAVED and ACCOUNT reselect their tab; SEARCH needs nothing.
            if (isAppReset) {
                isAppReset = false
                when (bottomTab) {
                    BottomTab.SAVED -> {
                        bottomNavigationView?.setSelectedItemId(R.id.bottom_nav_saved)
                        showProgress(false)
                    }

                    BottomTab.ACCOUNT -> {
                        bottomNavigationView?.setSelectedItemId(R.id.bottom_nav_account)
                        showProgress(false)
                    }

                    else -> {}
                }
            }
            // The version check runs on every resume, not just the first.
            forceUpdate.checkCurrentVersion()
        }

        override fun onResumeFragments() {
            // Set before super.onResumeFragments and before updateFavorites, so commits made from
            // here on are allowed.
            allowFragmentCommit = true
            if (this.listFragment != null && setUpSearchTab) {
                updateFavorites()
            }
            super.onResumeFragments()
        }

        override fun onSaveInstanceState(outState: Bundle) {
            // Cleared first, so a permission result arriving after this point shows no dialog.
            allowFragmentCommit = false
            MainActivityViewModel.storeCurrentSearch()
            saveBottomTabState()
            UserSession.saveAppFeatureFlags()
            // Device mode is saved under the "device" key.
            outState.putInt("device", getDeviceMode())
            super.onSaveInstanceState(outState)
        }

        enum class BottomTab {
            SEARCH, SAVED, ACCOUNT
        }

        companion object {
            /**
             * Request codes that tell the two location permission flows apart in
             * onRequestPermissionsResult.
             */
            private const val REQUEST_LOCATION_SERVICES = 999
            private const val REQUEST_LOCATION = 5
        }
    }
