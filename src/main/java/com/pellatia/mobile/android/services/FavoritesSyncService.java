/*
 * Syncs the locally stored favorites with the server in one of two ways. If the shared
 * FavoritesViewModel has pending adds or removals, the service sends them in one bulk request;
 * otherwise it fetches the server's list. Either success handler wipes the local list and
 * database, and only if the server returned at least one key does it rebuild them as items with
 * sync action -1, save them and broadcast SUCCESS_ACTION. Errors are only logged, leaving local
 * data as it was.
 */
package com.pellatia.mobile.android.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.pellatia.mobile.android.models.favorites.FavoriteListingSummary;
import com.pellatia.mobile.android.models.favorites.FavoriteListingSyncItem;
import com.pellatia.mobile.android.models.favorites.FavoritesGetResponse;
import com.pellatia.mobile.android.models.favorites.FavoritesSyncBulkResponse;
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel;
import com.pellatia.repository.Repository;
import com.pellatia.repository.includes.IResponseHandler;
import com.pellatia.shared.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import unnamed.FavoritesSyncRequest;

/**
 * Used to sync the favorites with the API.
 */
public class FavoritesSyncService extends IntentService {

    final private String tag = "FavoritesSyncService";

    /**
     * Passes the class's simple name to IntentService, which uses it to name its worker thread.
     */
    public FavoritesSyncService() {
        super(FavoritesSyncService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final FavoritesViewModel favoritesManager = FavoritesViewModel.INSTANCE;

        // Pending adds (sync action 0) are the updates, pending removals (1) the deletes.
        final List<FavoriteListingSyncItem> listingsToUpdate = new ArrayList<>(favoritesManager.getItemsForSyncActionAdd());
        // Both pending lists are copied into new ArrayLists, so the request holds its own lists
        // even if the view model's lists change while the request is in flight.
        final List<FavoriteListingSyncItem> listingsToDelete = new ArrayList<>(favoritesManager.getItemsForSyncActionRemove());

        final FavoritesSyncRequest favoritesSyncRequest = new FavoritesSyncRequest();

        Logger.log("FavoritesSyncService FAVORITES", "START SYNC");

        // The test is an OR, so zero adds with one pending delete still takes the bulk route.
        if (listingsToUpdate.size() > 0 || listingsToDelete.size() > 0) {
            // If there are listings to update send the request for a bulk sync.
            favoritesSyncRequest.syncFavorites(Repository.INSTANCE,
                    this, listingsToDelete, listingsToUpdate,
                    new IResponseHandler<FavoritesSyncBulkResponse>() {
                        @Override
                        public void handleResponse(FavoritesSyncBulkResponse response) {
                            // The handler looks up FavoritesViewModel.INSTANCE again instead of
                            // capturing the outer variable, but both refer to the same static
                            // instance.
                            final FavoritesViewModel favoritesManager = FavoritesViewModel.INSTANCE;
                            // The local list and database are cleared before the response is
                            // checked, so a null or empty key list leaves no favorites locally and
                            // sends no broadcast.
                            favoritesManager.clearAllFavoritesFromLocalList();
                            favoritesManager.clearAllFavoritesFromLocalDatabase();
                            if (response != null && response.getListingKeys() != null &&
                                    response.getListingKeys().size() != 0) {
                                final List<FavoriteListingSyncItem> listingSyncItems = new ArrayList<>();
                                for (String listingKey : response.getListingKeys()) {
                                    final FavoriteListingSyncItem item = new FavoriteListingSyncItem();
                                    item.setListingKey(listingKey);
                                    // Each key becomes an item with sync action -1, a value
                                    // distinct from the add and remove actions; a response with
                                    // three keys yields three items.
                                    item.setSyncAction(-1);
                                    listingSyncItems.add(item);
                                }
                                favoritesManager.addAllFavoritesToLocalList(listingSyncItems);
                                favoritesManager.saveFavoritesToLocalDatabase();
                                Log.d(tag,
                                        "Favorites database synced, broadcasting " +
                                                "intent.");

                                // The broadcast is sent only on this non-empty path, after the
                                // list has been refilled and the save call has returned.
                                final Intent intent = new Intent();
                                intent.setAction("com.pellatia.mobile.android.services.FavoritesSyncService.SUCCESS_ACTION");
                                sendBroadcast(intent);
                            }
                        }

                        @Override
                        public void handleError(int errorCode, Exception ex) {
                            // A failure only logs the code: the local favorites and the pending
                            // items stay untouched and no broadcast is sent.
                            Log.d(tag, "Favorites syncing failed. Response error: " + errorCode);
                        }
                    });
        } else {
            // if there aren't any listings to update send a get request.
            favoritesSyncRequest.getFavorites(Repository.INSTANCE, this,
                    new IResponseHandler<FavoritesGetResponse>() {
                        @Override
                        public void handleResponse(final FavoritesGetResponse response) {
                            final FavoritesViewModel favoritesManager = FavoritesViewModel.INSTANCE;
                            favoritesManager.clearAllFavoritesFromLocalList();
                            favoritesManager.clearAllFavoritesFromLocalDatabase();
                            // The fetch path reads the key from each summary's nested listing;
                            // otherwise the clearing and rebuilding mirror the bulk handler above.
                            if (response != null && response.getItems() != null && response.getItems().size() != 0) {
                                final List<FavoriteListingSyncItem> listingSyncItems = new ArrayList<>();
                                for (FavoriteListingSummary listingSummary : response.getItems()) {
                                    final FavoriteListingSyncItem item = new FavoriteListingSyncItem();
                                    item.setListingKey(listingSummary.getListing().getListingKey());
                                    item.setSyncAction(-1);
                                    listingSyncItems.add(item);
                                }
                                favoritesManager.addAllFavoritesToLocalList(listingSyncItems);
                                favoritesManager.saveFavoritesToLocalDatabase();
                                Log.d(tag, "Favorites database synced, broadcasting intent");

                                final Intent intent = new Intent();
                                intent.setAction("com.pellatia.mobile.android.services.FavoritesSyncService.SUCCESS_ACTION");
                                sendBroadcast(intent);
                            }
                        }

                        @Override
                        public void handleError(int errorCode, Exception ex) {
                            Log.d(tag, "Favorites syncing failed. Response error: " + errorCode);
                        }
                    });
        }
    }
}
