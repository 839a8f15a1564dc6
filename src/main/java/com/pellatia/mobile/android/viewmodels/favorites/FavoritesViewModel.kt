package com.pellatia.mobile.android.viewmodels.favorites

import android.content.Context
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.db.AppDatabase
import com.pellatia.mobile.android.models.favorites.FavoriteListingSummary
import com.pellatia.mobile.android.models.favorites.FavoriteListingSyncItem
import com.pellatia.mobile.android.models.favorites.FavoriteListingSyncRequest
import com.pellatia.mobile.android.models.favorites.FavoritesGetResponse
import com.pellatia.mobile.android.models.favorites.FavoritesSyncBulkResponse
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.authentication.AuthenticationService
import com.pellatia.repository.cache.LocalCache
import com.pellatia.repository.includes.RestRequest
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import java.util.concurrent.locks.ReentrantLock

/**
 * Each entry's syncAction means -1 for a favorite already on the server, 0 for a pending add, and
 * 1 for a pending removal. The list is shared by every caller, so read or change it only under
 * lock.
 */
object FavoritesViewModel : BaseViewModel() {
    private lateinit var localCache: LocalCache<FavoriteListingSyncItem>
    private lateinit var localCacheForFavoriteNotes: LocalCache<String>
    var syncFavorites = false

    // List of favorites, used for sync operations.
    private var favoritesList: MutableList<FavoriteListingSyncItem?> = ArrayList()

    /**
     * Must stay reentrant, because updateFavoriteInLocalList and addAllFavoritesToLocalList call
     * getFavoriteFromLocalList, which locks again while the lock is already held. A non-reentrant
     * lock would deadlock there.
     */
    private val lock = ReentrantLock()

    private var _favoritesUpdated = MutableLiveData<Boolean>()
    val favoritesUpdated: LiveData<Boolean>
        get() = _favoritesUpdated

    /**
     * Fragments can observe this LiveData when displaying a heart to listen for changes
     * of favorite status on other fragments.
     */
    private var _favoriteHeartChanged = MutableLiveData<Pair<String, Boolean>>()
    val favoriteHeartChanged: LiveData<Pair<String, Boolean>>
        get() = _favoriteHeartChanged

    /**
     * Initialize the viewmodel with default objects.
     */
    @JvmStatic
    fun init(context: Context) {
        // Must run before any other method, because the lateinit caches throw if they are read
        // before assignment.
        localCache = LocalCache(
            AppDatabase.getFavoriteDao(context),
            LocalCache.defaultGson
        )
        localCache.setType(FavoriteListingSyncItem::class.java)
        localCacheForFavoriteNotes = LocalCache(
            AppDatabase.getFavoriteNotesDao(context),
            LocalCache.defaultGson
        )
        localCacheForFavoriteNotes.setType(String::class.java)
    }

    /**
     * Adds all favorites currently available in local cache to the local list.
     */
    fun loadFavoritesFromLocalDatabase() {
        addAllFavoritesToLocalList(localCache.getAll())
    }

    /**
     * Same as loadFavoritesFromLocalDatabase but runs as an IO task and posts an update
     * to observers when done.
     */
    fun loadFavoritesFromLocalDatabaseAsync() {
        launchViewModelTaskIO {
            loadFavoritesFromLocalDatabase()
            // Posted from the IO task, so postValue is used rather than setValue.
            _favoritesUpdated.postValue(false)
        }
    }

    /**
     * Add all FavoriteListingSyncItem items to local database.
     */
    fun saveFavoritesToLocalDatabase(items: List<FavoriteListingSyncItem?>) {
        try {
            lock.lock()
            // The cache is emptied and rewritten in full under the lock. Entries with syncAction 1
            // are written too, so a pending removal survives a reload from the cache.
            clearAllFavoritesFromLocalDatabase()
            for (listingSyncItem in items) {
                // Save existing favorites (-1), favorites pending addition (0) and pending removals (1).
                if (listingSyncItem != null && (listingSyncItem.syncAction == -1 || listingSyncItem.syncAction == 0 || listingSyncItem.syncAction == 1)) {
                    localCache.save(listingSyncItem.listingKey, listingSyncItem)
                }
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Overloaded method to simplify calls internal to this viewmodel.
     */
    fun saveFavoritesToLocalDatabase() {
        saveFavoritesToLocalDatabase(favoritesList)
    }

    fun clearAllFavoritesFromLocalDatabase() {
        localCache.clear()
    }

    /**
     * Add all FavoriteListingSyncItem items to local list shared by fragments.
     */
    fun addAllFavoritesToLocalList(list: List<FavoriteListingSyncItem?>?) {
        try {
            lock.lock()
            // A null list or null element throws NullPointerException.
            for (i in list!!.indices) {
                val item = list[i]
                val listingKey = item!!.listingKey

                // If item is already in the list, replace it.
                val listItem = getFavoriteFromLocalList(listingKey)
                if (listItem != null) {
                    // Keeps one entry per key. The replacement is appended, so it moves to the end
                    // of the list.
                    favoritesList.remove(listItem)
                }
                // Add the item to local list.
                favoritesList.add(item)
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Removes all favorites currently available in local list.
     */
    fun clearAllFavoritesFromLocalList() {
        try {
            lock.lock()
            favoritesList.clear()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Create a list of FavoriteListingSyncItem based on the data from REST call.
     */
    fun createFavoritesLocalListFromServer(items: List<FavoriteListingSummary?>?) {
        try {
            lock.lock()
            // Appends without checking for existing keys. Calling it on a non-empty list can leave
            // duplicate entries per key. Null items or a null element throws NullPointerException.
            for (summary in items!!) {
                val favoriteListingSyncItem = FavoriteListingSyncItem()
                favoriteListingSyncItem.listingKey = summary!!.listing.listingKey
                favoriteListingSyncItem.syncAction = -1 // this is a regular valid favorite.
                favoritesList.add(favoriteListingSyncItem)
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Checks if specified listing is in the local list and not marked for removal.
     */
    @JvmStatic
    fun isFavorite(listingKey: String): Boolean {
        // True if any entry for the key has an action other than 1, so both pending adds and
        // server favorites count.
        var itemsForKey: MutableList<FavoriteListingSyncItem?> =
            ArrayList()
        try {
            lock.lock()
            for (listingSyncItem in favoritesList) {
                if (listingSyncItem != null && listingSyncItem.listingKey == listingKey) {
                    // 1 marks a favorite to be removed at next sync.
                    if (listingSyncItem.syncAction != 1) {
                        itemsForKey.add(listingSyncItem)
                    }
                }
            }

            return !itemsForKey.isEmpty()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Gets favorite based on listing key from the local list.
     * It may return favorites list marked for upload to the server or received from the server.
     */
    private fun getFavoriteFromLocalList(listingKey: String?): FavoriteListingSyncItem? {
        var matchingItem: FavoriteListingSyncItem? = null
        try {
            lock.lock()
            for (listingSyncItem in favoritesList) {
                if (listingSyncItem != null && listingSyncItem.listingKey == listingKey) {
                    matchingItem = listingSyncItem
                    break
                }
            }
        } finally {
            lock.unlock()
        }
        return matchingItem
    }

    /**
     * Adds favorite to the list to be uploaded to the server.
     */
    private fun addFavoriteToLocalList(item: FavoriteListingSyncItem) {
        try {
            lock.lock()
            favoritesList.add(item)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Replace favorite in local list.
     */
    private fun updateFavoriteInLocalList(item: FavoriteListingSyncItem) {
        try {
            lock.lock()
            val listingKey = item.listingKey
            val itemFound = getFavoriteFromLocalList(listingKey)

            // Remove item from local list
            if (itemFound != null) {
                favoritesList.remove(itemFound)
            }
            favoritesList.add(item)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Removes the first favorite with the given listing key from the local list.
     */
    private fun deleteFavoriteFromLocalList(listingKey: String?) {
        try {
            lock.lock()
            val itemsForKey: MutableList<FavoriteListingSyncItem?> =
                ArrayList()
            for (listingSyncItem in favoritesList) {
                if (listingSyncItem != null && listingSyncItem.listingKey == listingKey) {
                    itemsForKey.add(listingSyncItem)
                }
            }
            if (!itemsForKey.isEmpty()) {
                // Only the first match is removed. Any further entries with the same key remain.
                favoritesList.remove(itemsForKey[0])
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Gets all non-removed local listing keys.
     * It will include favorites marked for upload to the server and favorites received from the server.
     */
    fun selectAllActiveListingKeys(): MutableList<String> {
        val listingKeys: MutableList<String> = ArrayList()
        try {
            lock.lock()

            // Filter out only "add" (0) and "do nothing" (-1) items.
            val filteredItems: MutableList<FavoriteListingSyncItem?> =
                ArrayList()
            for (listingSyncItem in favoritesList) {
                if (listingSyncItem != null && (listingSyncItem.syncAction == 0 || listingSyncItem.syncAction == -1)) {
                    filteredItems.add(listingSyncItem)
                }
            }

            // Add listing keys to the output list.
            for (listingSyncItem in filteredItems) {
                if (listingSyncItem != null) {
                    listingKeys.add(listingSyncItem.listingKey)
                }
            }
        } finally {
            lock.unlock()
        }
        return listingKeys
    }

    /**
     * Gets items with add action for sync operation.
     */
    fun getItemsForSyncActionAdd(): Collection<FavoriteListingSyncItem?> {
        try {
            lock.lock()
            val filteredItems: MutableList<FavoriteListingSyncItem?> =
                ArrayList()
            for (listingSyncItem in favoritesList) {
                if (listingSyncItem != null && listingSyncItem.syncAction == 0) {
                    filteredItems.add(listingSyncItem)
                }
            }
            // The returned list is new, but its elements are the same objects as in the shared
            // list. Changing their syncAction outside the lock changes the shared state.
            return filteredItems
        } finally {
            lock.unlock()
        }
    }

    /**
     * Gets items with remove action for sync operation.
     */
    fun getItemsForSyncActionRemove(): Collection<FavoriteListingSyncItem?> {
        try {
            lock.lock()
            val filteredItems: MutableList<FavoriteListingSyncItem?> =
                ArrayList()
            for (listingSyncItem in favoritesList) {
                if (listingSyncItem != null && listingSyncItem.syncAction == 1) {
                    filteredItems.add(listingSyncItem)
                }
            }
            return filteredItems
        } finally {
            lock.unlock()
        }
    }

    /**
     * Returns true if local favorites list has any listings.
     */
    fun hasFavorites(): Boolean {
        // Counts only entries marked 0 or -1, so a list holding only pending removals reports
        // false.
        return !selectAllActiveListingKeys().isEmpty()
    }

    /**
     * Gets favorites from the server if possible; otherwise, loads them from the local cache.
     * Posts an update to observers when done.
     */
    fun getFavoritesFromLocalOrServer() {
        launchViewModelTaskIO {
            if (!Repository.isLoggedIn()) {
                // Signed-out users get the cached favorites merged into the list. No network
                // request is made.
                addAllFavoritesToLocalList(localCache.getAll())
                _favoritesUpdated.postValue(false)
                return@launchViewModelTaskIO
            }
            // A non-empty list may hold unsynced changes, so the worker is started instead of
            // fetching, which would overwrite those changes.
            val hasLocalItems = try {
                lock.lock()
                favoritesList.size > 0
            } finally {
                lock.unlock()
            }
            if (hasLocalItems) {
                syncFavorites = true
                startFavoritesWorker()
                return@launchViewModelTaskIO
            }

            // Authenticated users should go to server for favorites list.
            val response = getFavoritesFromServer()
            val items = response?.items

            // Null items means a request error or an unparseable body. In that case the cached
            // favorites are merged in instead. On success, the list and cache are cleared first,
            // because createFavoritesLocalListFromServer only appends.
            if (items != null) {
                clearAllFavoritesFromLocalList()
                clearAllFavoritesFromLocalDatabase()
                createFavoritesLocalListFromServer(items)
                saveFavoritesToLocalDatabase()
            } else {
                addAllFavoritesToLocalList(localCache.getAll())
            }

            // Notify observers that the favorites list was loaded.
            _favoritesUpdated.postValue(false)
        }
    }

    private fun startFavoritesWorker() {
        WorkManager.getInstance(ApartmentsApp.getAppContext())
            .beginWith(
                OneTimeWorkRequest.Builder(
                    FavoriteSyncWorker::class.java
                ).build()
            )
            .enqueue()
    }

    fun notifyObserversToUpdateFavorites() {
        // Uses setValue, so it must run on the main thread. Background tasks in this object use
        // postValue instead.
        _favoritesUpdated.value = false
    }

    /**
     * Requests the favorites list from the server.
     */
    private suspend fun getFavoritesFromServer(): FavoritesGetResponse? {
        val service = Repository.getRestService(Repository.ServiceType.PDS_AUTHENTICATED)
        val url = ApartmentsApp.getAppContext().getString(R.string.url_favorites_get)
        val request = RestRequest(0, url, null, null)

        // Call the network and returning result to local variable.
        val apiResponse = service.doRequest(request)

        // Handle error.
        if (apiResponse.error) {
            LoggingUtility.d("BaseViewModel", "No favorites from server")
            return null
        }

        // Retrieve POJO response.
        val response = try {
            Repository.gson.fromJson(
                apiResponse.response as String?,
                FavoritesGetResponse::class.java
            )
        } catch (ignore: Exception) {
            // A parse failure becomes null, which falls through to the same log and null return as
            // an empty body.
            null
        }
        if (response != null) {
            return response
        }
        LoggingUtility.d("BaseViewModel", "No favorites from server")
        return null
    }

    /**
     * Sends pending favorite changes to the server and returns the listing keys from the response.
     */
    suspend fun updateFavoritesBulk(listToUpdate: List<FavoriteListingSyncItem?>?): MutableList<String?>? {
        // Build POST data.
        val request = FavoriteListingSyncRequest()
        request.syncItems = listToUpdate

        // API call to update favorites in bulk.
        val service = Repository.getRestService(Repository.ServiceType.PDS_AUTHENTICATED)
        val url = ApartmentsApp.getAppContext().getString(R.string.url_favorites_sync)
        val parsedJson: String?
        try {
            parsedJson = Repository.gson.toJson(
                request,
                FavoriteListingSyncRequest::class.java
            )
            // Only perform API call when there's data to send.
            if (parsedJson.isEmpty()) {
                return null
            }
        } catch (ignore: Exception) {
            return null
        }

        val restRequest = RestRequest(1, url, parsedJson, null)

        // Call the network and returning result to a local variable.
        val apiResponse = service.doRequest(restRequest, null)

        // Handle error.
        if (apiResponse.error) {
            return null
        }

        // Retrieve POJO response.
        val response = try {
            Repository.gson.fromJson(
                apiResponse.response as String?,
                FavoritesSyncBulkResponse::class.java
            )
        } catch (ignore: Exception) {
            // A parse failure is treated the same as a request error, and null is returned.
            return null
        }

        if (response == null) {
            return null
        }
        // This may still be null if the response has no listingKeys.
        return response.listingKeys
    }

    fun setUpLogoutObserver() {
        AuthenticationService.getViewModel().observeLogout()
            .observe { input: kotlin.Pair<Boolean?, Boolean> ->
                if (input.second) {
                    // Clear local list and cache.
                    clearAllFavoritesFromLocalList()
                    clearAllFavoritesFromLocalDatabase()
                }

                // Notify any active observables.
                _favoritesUpdated.value = true
            }
    }

    fun setUpLoginObserver() {
        AuthenticationService.getViewModel()
            .observeLogin().observe { _: Boolean ->
                // Load favorites.
                getFavoritesFromLocalOrServer()
            }
    }

    /**
     * Toggle a favorite listing and notify the UI so that observers can update the heart
     * accordingly.
     */
    @JvmStatic
    fun addOrRemoveFavorite(listingKey: String, searchCriteria: ListingSearchCriteria?) {
        var result = false
        try {
            lock.lock()
            val listItem = getFavoriteFromLocalList(listingKey)
            // Toggle rules: an absent key becomes a pending add (0), a pending removal (1) goes back
            // to 0, and both 0 and -1 become 1. A pending add that is toggled off stays in the list
            // marked 1 instead of being dropped.
            if (listItem == null) {
                // Mark selection to be added to the server.
                val item = FavoriteListingSyncItem()
                item.listingKey = listingKey
                item.syncAction = 0
                item.criteria = searchCriteria

                // Add the new favorite to the local list.
                addFavoriteToLocalList(item)
                result = true
            } else {
                // Roll back a previous removal; otherwise mark as removed at next sync.
                if (listItem.syncAction == 1) {
                    listItem.syncAction = 0
                    result = true
                } else {
                    listItem.syncAction = 1
                    result = false
                }
                // listItem was changed in place, so this removes that same object and adds it again at
                // the end of the list.
                updateFavoriteInLocalList(listItem)
            }
        } finally {
            lock.unlock()
        }

        // Save data to the local cache.
        saveFavoritesToLocalDatabase()

        // If authenticated, sync to server.
        if (Repository.isLoggedIn()) {
            // For signed-out users the change stays only in the list and cache, with nothing sent
            // to the server.
            startFavoritesWorker()
        }

        // Tell observers to update
        _favoriteHeartChanged.value = Pair(
            listingKey, result
        )
    }

    /**
     * Saves a note for a favorite.
     *
     * @param listingKey Listing key to save.
     * @param note       Note to save.
     */
    @Synchronized
    fun saveFavoriteNote(listingKey: String, note: String) {
        launchViewModelTaskIO {
            localCacheForFavoriteNotes.save(listingKey, note)
        }
    }

    /**
     * Gets a saved note for a favorite.
     *
     * @param listingKey Listing key to get.
     * @return Favorite note.
     */
    fun getFavoriteNote(listingKey: String): String? {
        // Reads synchronously on the calling thread, unlike the writes, which run as IO tasks.
        return localCacheForFavoriteNotes.get(listingKey, String::class.java)
    }

    /**
     * Deletes a saved note for a favorite.
     *
     * @param listingKey Listing key to delete.
     */
    @Synchronized
    fun deleteFavoriteNote(listingKey: String) {
        launchViewModelTaskIO {
            localCacheForFavoriteNotes.delete(listingKey)
        }
    }

    /**
     * Clears all saved favorite notes.
     */
    @Synchronized
    fun clearAllFavoriteNotes() {
        launchViewModelTaskIO {
            localCacheForFavoriteNotes.clear()
        }
    }
}
