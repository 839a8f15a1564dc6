package com.pellatia.mobile.android.services;

import android.app.IntentService;
import android.content.Intent;

import com.pellatia.mobile.android.models.visited.VisitedPinsGetResponse;

import unnamed.HiddenListingsStore;
import unnamed.LogUtil;
import unnamed.ApiClientFactory;
import unnamed.ResponseCallback;
import unnamed.VisitedPinsRequest;

/**
 * Runs on the IntentService worker thread. It fetches visited pin keys, stores them in
 * HiddenListingsStore, then broadcasts SUCCESS_ACTION so listeners can reload.
 */
public class VisitedPinsService extends IntentService {
    private final String logTag = "VisitedPinsService";

    public VisitedPinsService() {
        super(VisitedPinsService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        ResponseCallback<VisitedPinsGetResponse> callback = new ResponseCallback<VisitedPinsGetResponse>() {

            @Override
            public void onSuccess(VisitedPinsGetResponse response) {
                LogUtil.debug(logTag, "Handling response");

                // A null or empty key list stores nothing and sends no broadcast, so listeners
                // only hear about non-empty results.
                if (response == null || response.getKeys() == null || response.getKeys().size() == 0) {
                    return;
                }

                HiddenListingsStore savedPropertyManager = new HiddenListingsStore(VisitedPinsService.this);
                savedPropertyManager.saveKeys(response.getKeys());

                Intent intent = new Intent();
                intent.setAction("com.pellatia.mobile.android.VisitedPinsService.SUCCESS_ACTION");
                sendBroadcast(intent);
            }

            @Override
            public void onError(int httpStatus, Exception responseError) {
                // Errors are only logged and send no broadcast, so listeners cannot tell a failure
                // from an empty result.
                LogUtil.debug(logTag, "Handling response error " + httpStatus);
            }

        };

        new VisitedPinsRequest()
                .fetch(ApiClientFactory.create(this), VisitedPinsService.this, callback);
    }
}
