/*
 * Receives a deep link, picks a screen from the last path segment of the intent's data URI, starts
 * it and then finishes itself on every path. "my-listings" and "login" are gated on the
 * repository's login state, and signed-out users go to the main screen with a login request extra.
 * Any other segment, or none, opens the main screen.
 */
package com.pellatia.mobile.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;

import com.pellatia.mobile.android.feature.addlisting.activities.MyListingsActivity;

import com.pellatia.repository.Repository;

public class DeepLinkActivity extends AppCompatActivity {
    private static final String logTag = DeepLinkActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeDeepLink();
    }

    private void routeDeepLink() {
        Intent launchIntent = getIntent();
        // With no launch intent there is nothing to route, so the activity closes at once.
        if (launchIntent == null) {
            finish();
            return;
        }

        Uri deepLinkUri = launchIntent.getData();
        // A launch without a data URI starts nothing and falls through to finish.
        if (deepLinkUri != null) {
            String path = deepLinkUri.getLastPathSegment();
            // For example, a URI ending in /my-listings maps to MyListings, while a null segment
            // matches no entry and yields Home.
            DeepLinkTarget target = DeepLinkTarget.fromString(path);
            Log.d(logTag, "path: " + path);
            switch (target) {
                case Login:
                    handleLoginLink();
                    break;
                case MyListings:
                    handleMyListingsLink();
                    break;
                case Home:
                default:
                    startActivity(buildClearTaskIntent(MainActivity.class));
                    break;
            }
        }
        finish();
    }

    /**
     * When the user is already signed in, no screen is started here and the activity only
     * finishes.
     */
    private void handleLoginLink() {
        redirectIfSignedOut();
    }

    private void handleMyListingsLink() {
        // Signed-out users get the login redirect instead of the listings screen.
        if (redirectIfSignedOut()) return;
        startActivity(buildClearTaskIntent(MyListingsActivity.class));
    }

    private Intent createLoginHomeIntent() {
        Intent loginHomeIntent = buildClearTaskIntent(MainActivity.class);

        loginHomeIntent.putExtra("deep_link_show_login_request_code", 1);
        return loginHomeIntent;
    }

    /**
     * Return whether the user has been redirected to login
     */
    private boolean redirectIfSignedOut() {
        if (!Repository.INSTANCE.isLoggedIn()) {
            startActivity(createLoginHomeIntent());
            return true;
        }

        return false;
    }

    private Intent buildClearTaskIntent(Class activityClass) {
        Intent clearTaskIntent = new Intent(this, activityClass);
        // CLEAR_TOP reuses an existing instance of the target in the task and drops the activities
        // above it.
        clearTaskIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return clearTaskIntent;
    }

    private enum DeepLinkTarget {
        MyListings("my-listings"),
        Login("login"),
        Home("");

        private String data;

        DeepLinkTarget(String data) {
            this.data = data;
        }

        /**
         * This is a linear search over all constants, and the comparison is exact and
         * case-sensitive.
         */
        public static DeepLinkTarget fromString(String data) {
            for (DeepLinkTarget target : DeepLinkTarget.values()) {
                if (target.data.equals(data)) {
                    return target;
                }
            }

            // Return Home as default if value not found
            return Home;
        }
    }
}
