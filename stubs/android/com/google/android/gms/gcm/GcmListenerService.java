// Stand-in for Google Play services GCM / InstanceID (com.google.android.gms:play-services-gcm, -iid), which no
// registry here serves: only the members the app uses.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Receives downstream messages: an intent with action {@value #ACTION_RECEIVE} whose extras are the message data
 * and "from" the sender. onMessageReceived runs on a background thread, as in the real service.
 */
public abstract class GcmListenerService extends Service {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    public void onMessageReceived(String from, Bundle data) {
    }

    public void onDeletedMessages() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Bundle extras = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        new Thread(() -> {
            try {
                if ("deleted_messages".equals(extras.getString("message_type"))) {
                    onDeletedMessages();
                } else {
                    String from = extras.getString("from");
                    extras.remove("from");
                    onMessageReceived(from, extras);
                }
            } finally {
                stopSelf(startId);
            }
        }, "gcm-listener").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
