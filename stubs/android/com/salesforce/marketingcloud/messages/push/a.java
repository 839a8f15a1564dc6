// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:marketingcloudsdk), which no
// registry here serves. The app calls it under the SDK's shrunk names, so the stand-in keeps those names: only the
// members the app calls.
package com.salesforce.marketingcloud.messages.push;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The push message manager: keeps the device's push token and the Marketing Cloud messages handed to it.
 * a(Bundle) tells a Marketing Cloud message (its "_sid" is "SFMC") from other pushes.
 */
public final class a {
    private static final String KEY_SOURCE = "_sid";
    private static final String SOURCE_MARKETING_CLOUD = "SFMC";

    private String pushToken;
    private final List<Bundle> messages = new ArrayList<>();

    /** Whether the push payload came from Marketing Cloud. */
    public static boolean a(Bundle data) {
        return data != null && SOURCE_MARKETING_CLOUD.equals(data.getString(KEY_SOURCE));
    }

    /** Sets the device's push token. */
    public synchronized void a(String token) {
        pushToken = token;
    }

    /** Handles a push payload; only Marketing Cloud messages are kept. Returns whether it was handled. */
    public synchronized boolean b(Bundle data) {
        if (!a(data)) return false;
        messages.add(new Bundle(data));
        return true;
    }

    /** The push token last set, or null. */
    public synchronized String getPushToken() {
        return pushToken;
    }

    /** The Marketing Cloud messages handled so far. */
    public synchronized List<Bundle> getMessages() {
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }
}
