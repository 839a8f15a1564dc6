package com.pellatia.mobile.android.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.feature.addlisting.activities.AddFreeListingActivity;
import com.pellatia.mobile.android.feature.addlisting.activities.AddFreeListingTabletActivity;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.auth.SignInFragment;

import unnamed.DrawerEventDispatcher;

/**
 * Opens the add-a-listing screens, and the sign-in they need before a listing is saved or
 * submitted.
 */
public final class ListingModals {

    /** The request under which my listings hears that a listing was saved or submitted. */
    public static final int REQUEST_EDIT_LISTING = 3321;

    private ListingModals() {
    }

    /**
     * Opens the add-a-listing flow on the listing (a new one when null); with edit, on its For
     * Rent step. Large screens get the one-page form.
     */
    public static void openListingEditor(Activity activity, MyListingDetail listing, boolean edit) {
        DataStore.INSTANCE.put("paramListingDetail", listing);
        Class<?> screen = ApartmentsApp.isLargeScreen() ? AddFreeListingTabletActivity.class : AddFreeListingActivity.class;
        Intent intent = new Intent(activity, screen);
        intent.putExtra("hasForRentFlag", edit);
        activity.startActivityForResult(intent, REQUEST_EDIT_LISTING);
    }

    /** Asks a signed-out user to sign in; once signed in, the drawer screens hear requestCode. */
    public static void showLoginPrompt(FragmentManager fragmentManager, int requestCode, boolean isLoggedIn) {
        if (!isLoggedIn) {
            show(fragmentManager, requestCode, null);
        }
    }

    /** Asks the user to sign in; once signed in, the listener (or, without one, every drawer screen) hears requestCode. */
    public static void show(FragmentManager fragmentManager, int requestCode, DrawerEventDispatcher.Listener listener) {
        SignInFragment.openSignIn(ApartmentsApp.getAppContext(), fragmentManager, success -> {
            if (!success) {
                return;
            }
            if (listener != null) {
                listener.onDrawerStateChanged(requestCode);
            } else {
                DrawerEventDispatcher.getInstance().notifyListeners(requestCode);
            }
        }, true);
    }
}
