package com.pellatia.mobile.android.viewmodels.favorites

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.pellatia.mobile.android.models.favorites.FavoriteListingSyncItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Worker that performs a sync if there were changes to favoriting made locally that need updated remotely
 */
class FavoriteSyncWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {

    /**
     * Attempt to shift favorites to match current state of local db
     * This will only do whatever is absolutely necessary (will not sync if there were no changes)
     */
    override suspend fun doWork(): Result = coroutineScope {
        // Runs on the IO dispatcher because the FavoritesViewModel database and network calls
        // below block.
        withContext(Dispatchers.IO) {

            val items: ArrayList<FavoriteListingSyncItem> = ArrayList()
            items.addAll(FavoritesViewModel.getItemsForSyncActionAdd().filterNotNull())
            items.addAll(FavoritesViewModel.getItemsForSyncActionRemove().filterNotNull())

            // Nothing is pending locally, so only reload favorites from the local database and
            // skip the remote call.
            if (items.isEmpty()) {
                FavoritesViewModel.loadFavoritesFromLocalDatabaseAsync()
                return@withContext
            }

            val successIds = FavoritesViewModel.updateFavoritesBulk(items)
            // A null result leaves every item's pending action in place, so a later run retries
            // them.
            if (successIds != null) {
                // Only the successfully synced items get their sync action cleared; the others keep theirs.
                val newItems =
                    successIds.map { key ->
                        FavoriteListingSyncItem().apply {
                            listingKey = key
                            syncAction = -1
                        }
                    }

                FavoritesViewModel.saveFavoritesToLocalDatabase(newItems)
            }

            // The flag is cleared before reloading, so one request triggers one reload.
            if (FavoritesViewModel.syncFavorites) {
                FavoritesViewModel.syncFavorites = false
                FavoritesViewModel.loadFavoritesFromLocalDatabaseAsync()
            }
        }

        // Reports success even when the bulk update returns null.
        Result.success()
    }
}
