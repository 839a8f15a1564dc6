/*
 * Obtains a single device location fix for an activity and reports it through a
 * LocationRequestCallback. requestLocation, or requestForClientPermission, which may first ask for
 * the fine-location permission, leads to checkLocation. That method requires an enabled provider
 * and a location mode other than off, registers one listener with each enabled provider and posts
 * a 10-second timeout. Whichever comes first, an update or the timeout, unregisters the listener
 * before calling back. getLastKnownLocation instead answers at once from cached provider fixes,
 * preferring the more accurate one.
 */
package com.pellatia.mobile.android.helpers;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pellatia.logger.LoggingUtility;
import com.pellatia.mobile.android.ApartmentsApp;
import com.google.android.gms.maps.model.LatLng;

public class LocationHelper
{
    public static final int REQUEST_CODE_LOCATION = 999;

    /**
     * Reason codes passed to onLocationFailed.
     */
    public static final int REQUEST_FAILED_PERMISSION = 1;
    public static final int REQUEST_FAILED_GPS_IS_OFF = 2;
    public static final int REQUEST_FAILED_TIME_OUT = 3;

    private static final String LOG_TAG = LocationHelper.class.getSimpleName();
    /**
     * Volatile so that isSearching() sees the latest value from any thread.
     */
    private volatile boolean isSearching = false;

    private LocationRequestCallback mCallback;
    /**
     * Created with the helper, so it uses the looper of the constructing thread, and the timeout
     * runs on that thread.
     */
    private Handler cancelHandler = new Handler();
    private Runnable cancelRunnable;
    private LocationManager locationManager;
    private LocationListener locationListener;
    private Activity mActivity;

    public LocationHelper(Activity context)
    {
        mActivity = context;
    }

    /**
     * When permission is granted, goes straight to checkLocation; otherwise it requests the
     * permission only if no rationale should be shown, and in neither case does it invoke the
     * callback. Returns without effect after clearContext.
     */
    public void requestForClientPermission(LocationRequestCallback callback)
    {
        if (mActivity == null)
        {
            return;
        }

        mCallback = callback;
        int permission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission != PackageManager.PERMISSION_GRANTED)
        {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.ACCESS_FINE_LOCATION))
            {
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 321);
            }
        }
        else
        {
            checkLocation();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static int getLocationMode()
    {
        // A missing setting is read as LOCATION_MODE_OFF.
        return Settings.Secure.getInt(ApartmentsApp.getContext().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isLocationEnabled()
    {
        return getLocationMode() != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * All we care about when checking is whether or not we have permissions for Fine Location...
     *
     * @return true if we have permission, false if not
     */
    private static boolean hasPermissions()
    {
        return ContextCompat.checkSelfPermission(ApartmentsApp.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Unlike requestForClientPermission, this never prompts, and a missing permission is reported
     * at once as REQUEST_FAILED_PERMISSION.
     */
    public void requestLocation(LocationRequestCallback callback)
    {
        if (mActivity == null)
        {
            return;
        }
        mCallback = callback;
        // This value is only logged; the decision below uses hasPermissions, which checks against
        // the application context.
        int permission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION);
        LoggingUtility.d(LOG_TAG, "Location Permission result = " + permission);
        if (!hasPermissions())
        {
            isSearching = false;
            if (mCallback != null)
            {
                mCallback.onLocationFailed(LocationHelper.REQUEST_FAILED_PERMISSION);
            }
        }
        else
        {
            checkLocation();
        }
    }

    /**
     * Callers check permission before calling this method, so it assumes permission is granted.
     */
    private void checkLocation()
    {
        locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);

        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // A location fix is requested only when both checks pass: at least one provider is on, and
        // the system location mode is not off.
        boolean isLocationProviderEnabled = gps_enabled || network_enabled;
        boolean isLocationEnabled = isLocationEnabled();

        LoggingUtility.d(LOG_TAG, "Location provider enabled = " + isLocationProviderEnabled);
        LoggingUtility.d(LOG_TAG, "Location enabled = " + isLocationEnabled);

        if (isLocationProviderEnabled && isLocationEnabled)
        {
            // Unregisters any earlier listener before replacing it, so a repeated request does not
            // leave a stale registration delivering updates.
            if (locationListener != null)
            {
                locationManager.removeUpdates(locationListener);
            }
            locationListener = new LocationListener()
            {
                public void onLocationChanged(Location location)
                {
                    isSearching = false;
                    LoggingUtility.d(LOG_TAG, "Location Changed " + location.getLatitude());
                    // Stopping the timeout first keeps one fix from also producing a time-out
                    // failure.
                    cancelCancellationRunnable();
                    if (locationManager != null)
                    {
                        // Removes this listener from both providers at once, so only the first fix
                        // from either is reported.
                        locationManager.removeUpdates(locationListener);
                    }
                    if(mCallback != null)
                        mCallback.onLocationFound(fromLocation(location));
                }

                public void onProviderDisabled(String provider)
                {
                    LoggingUtility.d(LOG_TAG, "on provider disabled");
                }

                public void onProviderEnabled(String provider)
                {
                    LoggingUtility.d(LOG_TAG, "on provider enabled");
                }

                public void onStatusChanged(String provider, int status, Bundle extras)
                {
                    LoggingUtility.d(LOG_TAG, "on status changed "+provider+" status "+status);
                }
            };

            // Drops any timeout still pending from an earlier request before posting a new one.
            cancelCancellationRunnable();
            cancelRunnable = () ->
            {
                LoggingUtility.d(LOG_TAG, "Location Failed = Timed out");
                isSearching = false;
                locationManager.removeUpdates(locationListener);
                if (mCallback != null)
                {
                    mCallback.onLocationFailed(REQUEST_FAILED_TIME_OUT);
                }
            };

            // After 10000 ms, which is 10 seconds, with no fix, the runnable above unregisters the
            // listener and reports REQUEST_FAILED_TIME_OUT.
            cancelHandler.postDelayed(cancelRunnable, 10000);

            LoggingUtility.d(LOG_TAG, "Starting updates");
            isSearching = true;
            if (gps_enabled)
            {
                // A minimum time and distance of 0 ask for updates as often as the provider can
                // deliver them.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            }
            if (network_enabled)
            {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            }
        }
        else
        {
            // Covers the case where every provider is off or the location mode is off.
            isSearching = false;
            LoggingUtility.d(LOG_TAG, "Location Failed = GPS Turned Off");
            mCallback.onLocationFailed(REQUEST_FAILED_GPS_IS_OFF);
        }

    }

    private LatLng fromLocation(Location location)
    {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Returns the last known position, if any.
     *
     * @return the known location if it exists
     */
    public LatLng getLastKnownLocation()
    {
        if (!hasPermissions())
        {
            return null;
        }

        // Fetches the manager lazily, because checkLocation may not have run yet or cancel may
        // have cleared it.
        if (locationManager == null && mActivity != null)
        {
            locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        }

        boolean gps_enabled = false;
        boolean network_enabled = false;

        if (locationManager != null)
        {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }

        boolean isLocationProviderEnabled = gps_enabled || network_enabled;
        boolean isLocationEnabled = isLocationEnabled();

        if (!isLocationProviderEnabled || !isLocationEnabled)
        {
            return null;
        }

        Location gpsLocation = null;
        if (gps_enabled && locationManager != null)
        {
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        Location networkLocation = null;
        if (network_enabled && locationManager != null)
        {
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        if (gpsLocation == null && networkLocation == null)
        {
            return null;
        }
        else if (gpsLocation != null && networkLocation != null)
        {
            // Accuracy is a radius in meters, so the smaller value wins; for example, GPS at 8
            // beats network at 30, and a tie goes to the network fix.
            if (gpsLocation.getAccuracy() < networkLocation.getAccuracy())
            {
                return fromLocation(gpsLocation);
            }
            else
            {
                return fromLocation(networkLocation);
            }
        }
        else if (gpsLocation != null)
        {
            return fromLocation(gpsLocation);
        }
        else
        {
            return fromLocation(networkLocation);
        }
    }

    /**
     * Drops the reference to the activity.
     */
    public void clearContext()
    {
        mActivity = null;
    }

    public boolean isSearching()
    {
        return isSearching;
    }

    /**
     * Clearing the callback means a later fix or timeout is no longer reported, even before the
     * listener is removed.
     */
    public void cancel()
    {
        isSearching = false;
        LoggingUtility.d(LOG_TAG, "Cancelling all requests and callbacks.");

        cancelCancellationRunnable();

        mCallback = null;

        if (!hasPermissions())
        {
            return;
        }

        if (locationListener != null)
        {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
            // Clearing the manager makes getLastKnownLocation fetch it again.
            locationManager = null;
        }
    }

    /**
     * Does nothing when no timeout is pending, so it can be called at any time.
     */
    private void cancelCancellationRunnable()
    {
        if (cancelRunnable != null)
        {
            LoggingUtility.d(LOG_TAG, "Cancelling runnable");
            cancelHandler.removeCallbacks(cancelRunnable);
            cancelRunnable = null;
        }
    }

    public interface LocationRequestCallback
    {
        /**
         * Receives one of the REQUEST_FAILED_* codes.
         */
        void onLocationFailed(int reason);

        void onLocationFound(LatLng latLng);
    }
}
