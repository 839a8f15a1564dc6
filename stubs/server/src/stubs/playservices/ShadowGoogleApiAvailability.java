// Stand-in for the Google Play services app on the device, which Robolectric does not have: a Robolectric shadow
// of GoogleApiAvailability (play-services-base) that reports Play services as installed and up to date
// (ConnectionResult.SUCCESS), so the app's availability check passes the way it does on a phone with Play services.
// Use in tests and the start runner: @Config(shadows = ShadowGoogleApiAvailability.class,
// instrumentedPackages = "com.google.android.gms.common"), or the same two keys in robolectric.properties.
package stubs.playservices;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
