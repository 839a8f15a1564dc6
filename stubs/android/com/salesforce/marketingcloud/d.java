// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:marketingcloudsdk), which no
// registry here serves. The app calls it under the SDK's shrunk names, so the stand-in keeps those names: only the
// members the app calls.
package com.salesforce.marketingcloud;

import android.os.Handler;
import android.os.Looper;

import com.salesforce.marketingcloud.messages.push.a;

/**
 * The SDK object. a(b) hands it to the caller's ready-listener (on the main thread); n() is its push message
 * manager. The stand-in is ready at once: it needs no configuration and talks to no server.
 */
public final class d {
    /** Told when the SDK is ready to use. */
    public interface b {
        void a(d sdk);
    }

    private static final d INSTANCE = new d();
    private final a pushMessageManager = new a();

    private d() {
    }

    /** Requests the SDK: the listener runs on the main thread with the ready SDK. */
    public static void a(b listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.a(INSTANCE);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.a(INSTANCE));
        }
    }

    /** The push message manager. */
    public a n() {
        return pushMessageManager;
    }
}
