/*
 * Gates three photo actions of the fragment (edit mode, camera and photo picker) behind runtime
 * permissions, tagging each with its own request code. withCheck runs the action at once when all
 * its permissions are held. Otherwise it asks the fragment to show a rationale, or requests the
 * permissions directly. The request code comes back through onRequestPermissionsResult, which maps
 * it to the same permission set and either runs the action through proceed or reports the refusal.
 * The fragment must forward its permission result here, or a requested action never runs.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import unnamed.RationaleRequest;

/**
 * The permissions of the photos step: the photo storage to edit photos or pick them from the
 * gallery, the camera and the storage to take one. With them the step goes on; where the user
 * should first be told why, the step says why and asks on proceed; refused, it says access was
 * denied, and refused for good, shows the way to the settings.
 */
final class AddFreeListingPhotosFragmentPermissionsDispatcher {

    /**
     * Request codes tell the result callback which of the three actions to resume; they must stay
     * distinct.
     */
    private static final int REQUEST_UPDATE_EDIT_MODE = 10;
    private static final int REQUEST_OPEN_CAMERA = 11;
    private static final int REQUEST_SHOW_PHOTO_PICKER = 12;

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The camera action needs both permissions, and hasAll and allGranted demand every one of
     * them.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    private AddFreeListingPhotosFragmentPermissionsDispatcher() {
    }

    static void updateEditModeWithCheck(AddFreeListingPhotosFragment target) {
        withCheck(target, STORAGE, REQUEST_UPDATE_EDIT_MODE);
    }

    static void openCameraWithCheck(AddFreeListingPhotosFragment target) {
        withCheck(target, CAMERA, REQUEST_OPEN_CAMERA);
    }

    static void showPhotoPickerWithCheck(AddFreeListingPhotosFragment target) {
        withCheck(target, STORAGE, REQUEST_SHOW_PHOTO_PICKER);
    }

    /**
     * The permission set is chosen from the code before the code is validated: the camera code
     * maps to CAMERA and anything else to STORAGE, so the rationale check looks at what was
     * actually requested.
     */
    static void onRequestPermissionsResult(AddFreeListingPhotosFragment target, int requestCode, int[] grantResults) {
        String[] permissions = requestCode == REQUEST_OPEN_CAMERA ? CAMERA : STORAGE;
        // Codes from other requests of the fragment are ignored here.
        if (requestCode != REQUEST_UPDATE_EDIT_MODE && requestCode != REQUEST_OPEN_CAMERA
                && requestCode != REQUEST_SHOW_PHOTO_PICKER) {
            return;
        }
        if (allGranted(grantResults)) {
            proceed(target, requestCode);
        } else if (!shouldShowRationale(target, permissions)) {
            target.requestStoragePermission();
        } else {
            target.showAccessDenied();
        }
    }

    /**
     * Three outcomes: already granted runs the action, a due rationale is shown first, and
     * otherwise the system request is made directly.
     */
    private static void withCheck(AddFreeListingPhotosFragment target, String[] permissions, int requestCode) {
        if (hasAll(target, permissions)) {
            proceed(target, requestCode);
        } else if (shouldShowRationale(target, permissions)) {
            // Proceeding from the rationale re-issues the same request with the same code;
            // cancelling reports access denied without requesting.
            target.showStoragePermissionRationale(new RationaleRequest() {
                @Override
                public void proceed() {
                    target.requestPermissions(permissions, requestCode);
                }

                @Override
                public void cancel() {
                    target.showAccessDenied();
                }
            });
        } else {
            target.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Only the three known codes reach this method, so the final branch means the photo picker.
     */
    private static void proceed(AddFreeListingPhotosFragment target, int requestCode) {
        if (requestCode == REQUEST_UPDATE_EDIT_MODE) {
            target.updateEditMode();
        } else if (requestCode == REQUEST_OPEN_CAMERA) {
            target.openCamera();
        } else {
            target.showPhotoPicker();
        }
    }

    private static boolean hasAll(AddFreeListingPhotosFragment target, String[] permissions) {
        for (String permission : permissions) {
            // requireContext throws if the fragment is not attached, so checks must run while it
            // is.
            if (ContextCompat.checkSelfPermission(target.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean shouldShowRationale(AddFreeListingPhotosFragment target, String[] permissions) {
        for (String permission : permissions) {
            // A rationale is due if any single permission in the set wants one.
            if (target.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean allGranted(int[] grantResults) {
        // An empty result array counts as not granted, so the action does not run.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
