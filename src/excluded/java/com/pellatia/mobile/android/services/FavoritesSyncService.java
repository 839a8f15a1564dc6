package com.pellatia.mobile.android.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.pellatia.mobile.android.models.favorites.FavoriteListingSummary;
import com.pellatia.mobile.android.models.favorites.FavoriteListingSyncItem;
import com.pellatia.mobile.android.models.favorites.FavoritesGetResponse;
import com.pellatia.mobile.android.models.favorites.FavoritesSyncBulkResponse;
import com.pellatia.shared.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClientFactory;
import unnamed.FavoritesManager;
import unnamed.FavoritesSyncRequest;
import unnamed.ResponseCallback;

/**
 * Used to sync the favorites with the API.
 */
public class FavoritesSyncService extends IntentService {

    final private String tag = "FavoritesSyncService";

    public FavoritesSyncService() {
        super(FavoritesSyncService.class.getSimpleName());
    }

    /**
     * Runs on the IntentService worker thread. Pending local changes go up in one bulk request;
     * with none, the server list is fetched instead.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        final FavoritesManager favoritesManager = new FavoritesManager(this);

        // Sync action 1 selects pending updates, 0 pending deletes.
        final List<FavoriteListingSyncItem> listingsToUpdate = favoritesManager.getSyncItems(1);
        final List<FavoriteListingSyncItem> listingsToDelete = favoritesManager.getSyncItems(0);

        final FavoritesSyncRequest favoritesSyncRequest = new FavoritesSyncRequest();

        Logger.log("FavoritesSyncService FAVORITES", "START SYNC");

        if (listingsToUpdate.size() > 0 || listingsToDelete.size() > 0) {
            // If there are listings to update send the request for a bulk sync.
            favoritesSyncRequest.syncFavorites(ApiClientFactory.getClient(this),
                    this, listingsToDelete, listingsToUpdate,
                    new ResponseCallback<FavoritesSyncBulkResponse>() {
                        @Override
                        public void onResponse(FavoritesSyncBulkResponse response) {
                            final FavoritesManager favoritesManager =
                                    new FavoritesManager(FavoritesSyncService.this);
                            // The local store is cleared on any response before it is checked, so
                            // a null or empty response leaves no favorites and sends no broadcast.
                            favoritesManager.clearFavorites();
                            if (response != null && response.getListingKeys() != null &&
                                    response.getListingKeys().size() != 0) {
                                final List<FavoriteListingSyncItem> listingSyncItems = new ArrayList<>();
                                for (String listingKey : response.getListingKeys()) {
                                    final FavoriteListingSyncItem item = new FavoriteListingSyncItem();
                                    item.setListingKey(listingKey);
                                    // Server-confirmed keys get action -1, distinct from the
                                    // pending 1 and 0.
                                    item.setSyncAction(-1);
                                    listingSyncItems.add(item);
                                }
                                // The insert precedes the broadcast so receivers find the new
                                // rows.
                                favoritesManager.insertSyncItems(listingSyncItems);
                                Log.d(tag,
                                        "Favorites database synced, broadcasting " +
                                                "intent.");

                                final Intent intent = new Intent();
                                intent.setAction("com.pellatia.mobile.android.services.FavoritesSyncService.SUCCESS_ACTION");
                                sendBroadcast(intent);
                            }
                        }

                        @Override
                        public void onError(int errorCode, Exception ex) {
                            // On failure the local store is left untouched and no broadcast is
                            // sent.
                            Log.d(tag, "Favorites syncing failed. Response error: " + errorCode);
                        }
                    });
        } else {
            // if there aren't any listings to update send a get request.
            favoritesSyncRequest.getFavorites(ApiClientFactory.getClient(this), this,
                    new ResponseCallback<FavoritesGetResponse>() {
                        @Override
                        public void onResponse(final FavoritesGetResponse response) {
                            // Mirrors the bulk path: clear, rebuild from the fetched listing keys
                            // with action -1, then broadcast only when the list is non-empty.
                            final FavoritesManager favoritesManager = new FavoritesManager(FavoritesSyncService.this);
                            favoritesManager.clearFavorites();
                            if (response != null && response.getItems() != null && response.getItems().size() != 0) {
                                final List<FavoriteListingSyncItem> listingSyncItems = new ArrayList<>();
                                for (FavoriteListingSummary listingSummary : response.getItems()) {
                                    final FavoriteListingSyncItem item = new FavoriteListingSyncItem();
                                    // A summary with a null listing throws here.
                                    item.setListingKey(listingSummary.getListing().getListingKey());
                                    item.setSyncAction(-1);
                                    listingSyncItems.add(item);
                                }
                                favoritesManager.insertSyncItems(listingSyncItems);
                                Log.d(tag, "Favorites database synced, broadcasting intent");

                                final Intent intent = new Intent();
                                intent.setAction("com.pellatia.mobile.android.services.FavoritesSyncService.SUCCESS_ACTION");
                                sendBroadcast(intent);
                            }
                        }

                        @Override
                        public void onError(int errorCode, Exception ex) {
                            Log.d(tag, "Favorites syncing failed. Response error: " + errorCode);
                        }
                    });
        }
    }
}
