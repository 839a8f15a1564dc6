package com.pellatia.mobile.android.feature.addlisting.activities;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import unnamed.RationaleRequest;

/**
 * The location permission of the add-a-listing screens: with it, the screen finds where the device
 * is; where the user should first be told why, the screen says why and asks on proceed; refused
 * for good, the screen shows the way to the app's settings.
 */
final class LocationPermissionDispatcher {

    private static final int REQUEST_LOCATION = 7;
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private LocationPermissionDispatcher() {
    }

    static void requestLocationWithCheck(BaseAddFreeListingActivity target) {
        if (isGranted(target)) {
            target.findCurrentLocation();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(target, PERMISSIONS[0])) {
            target.showLocationRationale(new RationaleRequest() {
                @Override
                public void proceed() {
                    ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_LOCATION);
                }

                @Override
                public void cancel() {
                }
            });
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_LOCATION);
        }
    }

    static void onRequestPermissionsResult(BaseAddFreeListingActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_LOCATION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            target.findCurrentLocation();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(target, PERMISSIONS[0])) {
            target.showLocationPermissionRationale();
        }
    }

    private static boolean isGranted(BaseAddFreeListingActivity target) {
        return ContextCompat.checkSelfPermission(target, PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED;
    }
}
