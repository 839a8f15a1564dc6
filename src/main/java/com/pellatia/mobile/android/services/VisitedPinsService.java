/*
 * Syncs the set of visited pins from the repository into local storage. onHandleIntent builds a
 * response handler and starts a VisitedPinsRequest with it. The handler writes every returned key
 * to the visited DAO. It sends the success broadcast only after a non-empty write, so empty
 * results and errors reach no listener.
 */
package com.pellatia.mobile.android.services;

import android.app.IntentService;
import android.content.Intent;

import com.pellatia.mobile.android.models.visited.VisitedPinsGetResponse;

import com.pellatia.mobile.android.db.AppDatabase;
import com.pellatia.repository.Repository;
import com.pellatia.repository.cache.dao.CacheDAO;
import com.pellatia.repository.includes.IResponseHandler;
import com.pellatia.shared.utils.Logger;

import unnamed.VisitedPinsRequest;

/**
 * Runs on the IntentService worker thread. It fetches visited pin keys, stores them with the
 * visited pins (AppDatabase), then broadcasts SUCCESS_ACTION so listeners can reload.
 */
public class VisitedPinsService extends IntentService {
    private final String logTag = "VisitedPinsService";

    public VisitedPinsService() {
        super(VisitedPinsService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        IResponseHandler<VisitedPinsGetResponse> callback = new IResponseHandler<VisitedPinsGetResponse>() {

            @Override
            public void handleResponse(VisitedPinsGetResponse response) {
                Logger.debug(logTag, "Handling response");

                // A null response, a missing key list or an empty one returns before the database
                // is opened, so listeners keep whatever they last loaded.
                if (response == null || response.getKeys() == null || response.getKeys().size() == 0) {
                    return;
                }

                CacheDAO savedPropertyManager = AppDatabase.getVisitedDao(VisitedPinsService.this);
                for (String key : response.getKeys()) {
                    // Each key is stored as its own value; only the keys carry information.
                    savedPropertyManager.put(key, key);
                }

                Intent intent = new Intent();
                intent.setAction("com.pellatia.mobile.android.VisitedPinsService.SUCCESS_ACTION");
                sendBroadcast(intent);
            }

            @Override
            public void handleError(int httpStatus, Exception responseError) {
                // Errors are only logged and send no broadcast, so a listener cannot tell a failed
                // fetch from an empty one.
                Logger.debug(logTag, "Handling response error " + httpStatus);
            }

        };

        new VisitedPinsRequest()
                .fetch(Repository.INSTANCE, VisitedPinsService.this, callback);
    }
}
