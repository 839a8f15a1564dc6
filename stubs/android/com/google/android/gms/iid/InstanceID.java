// Stand-in for Google Play services GCM / InstanceID (com.google.android.gms:play-services-gcm, -iid), which no
// registry here serves: only the members the app uses.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.security.SecureRandom;

/**
 * The app instance's identity. Tokens are issued here (no messaging server is reachable): one random token per
 * sender and scope, kept in the app's preferences until deleted. Like the real call, getToken refuses the main
 * thread.
 */
public class InstanceID {
    private static final String PREFS = "com.google.android.gms.iid.stand-in";
    private static InstanceID instance;

    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) instance = new InstanceID(context);
        return instance;
    }

    /** The instance id, made on first use. */
    public String getId() {
        synchronized (prefs) {
            String id = prefs.getString("id", null);
            if (id == null) {
                id = random(11);
                prefs.edit().putString("id", id).apply();
            }
            return id;
        }
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (Looper.myLooper() == Looper.getMainLooper()) throw new IOException("MAIN_THREAD");
        if (authorizedEntity == null || scope == null) throw new IOException("INVALID_PARAMETERS");
        String key = "token|" + authorizedEntity + "|" + scope;
        synchronized (prefs) {
            String token = prefs.getString(key, null);
            if (token == null) {
                token = getId() + ":" + random(140);
                prefs.edit().putString(key, token).apply();
            }
            return token;
        }
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        return getToken(authorizedEntity, scope, null);
    }

    public void deleteToken(String authorizedEntity, String scope) throws IOException {
        if (Looper.myLooper() == Looper.getMainLooper()) throw new IOException("MAIN_THREAD");
        synchronized (prefs) {
            prefs.edit().remove("token|" + authorizedEntity + "|" + scope).apply();
        }
    }

    private static String random(int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }
}
