/*
 * Hosts the photo step as a separate screen around an AddFreeListingPhotosFragment looked up under
 * "TAG_FRAGMENT", passing picked photo uris and upload results from UploadPhotoReceiver on to it,
 * and each lookup is null-checked. The receiver is registered in onCreate for the two upload
 * actions and unregistered in onDestroy. On back, a fragment with valid photos stores its listing
 * detail in the DataStore under "paramListingDetail", the key AddFreeListingActivity reads for
 * request code 1010, and finishes with RESULT_OK.
 */
package com.pellatia.mobile.android.feature.addlisting.activities;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import com.pellatia.mobile.android.feature.addlisting.fragments.AddFreeListingPhotosFragment;
import com.pellatia.mobile.android.fragments.DataFragment;
import com.pellatia.mobile.android.models.addlisting.AddListingAttachmentResponse;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.mobile.android.services.UploadPhotoReceiver;
import com.pellatia.shared.DataStore;

import java.util.List;

import unnamed.PhotoPickerListener;
import unnamed.TitleCallback;

public class AddFreeListingPhotosActivity
        extends SingleFragmentActivity implements PhotoPickerListener, TitleCallback {

    /**
     * Kept so that onDestroy can unregister the same instance.
     */
    private UploadPhotoReceiver uploadReceiver;
    /**
     * Left null until onCreate finds or adds a DataFragment without a view under DataFragment.TAG.
     */
    public DataFragment dataFragment;

    @Override
    protected Fragment createFragment() {
        return new AddFreeListingPhotosFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reused after recreation, so the view-less DataFragment is added only when none exists
        // under its tag.
        dataFragment = (DataFragment)getSupportFragmentManager().findFragmentByTag(DataFragment.TAG);
        if (dataFragment == null) {
            dataFragment = new DataFragment();
            getSupportFragmentManager().beginTransaction().add(dataFragment, DataFragment.TAG).commit();
        }

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("uploadPhotoActionSuccess");
        intentFilter.addAction("uploadPhotoActionFailure");
        // Both callbacks forward to the photo fragment and are dropped when it is not attached.
        uploadReceiver = new UploadPhotoReceiver(new UploadPhotoReceiver.UploadCallback() {
            @Override
            public void onUploadSuccess(AddListingAttachmentResponse response,
                    String uri) {
                AddFreeListingPhotosFragment fragment =
                        (AddFreeListingPhotosFragment)getSupportFragmentManager()
                                .findFragmentByTag("TAG_FRAGMENT");

                if (fragment != null) {
                    fragment.onAttachmentsUploaded(response, uri);
                }
            }

            @Override
            public void onUploadFailure(String uri) {
                AddFreeListingPhotosFragment fragment =
                        (AddFreeListingPhotosFragment)getSupportFragmentManager()
                                .findFragmentByTag("TAG_FRAGMENT");

                if (fragment != null) {
                    fragment.onUploadFailed(uri);
                }
            }
        });

        // RECEIVER_NOT_EXPORTED stops other apps from sending these actions to this receiver.
        ContextCompat.registerReceiver(this, uploadReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected String getToolbarTitle() {
        // Fixed starting title; onTitleChanged sets later titles.
        return "0 Photos";
    }

    @Override
    public void onTitleChanged(String title) {
        setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        final int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Home is not handled here.
                return false;
        }

        // Every item other than home falls through to the superclass.
        if (!handled) {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onPhotosSelected(List<String> uris) {
        AddFreeListingPhotosFragment fragment =
                (AddFreeListingPhotosFragment)getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");

        if (fragment != null) {
            fragment.addPhotos(uris);
        }
    }

    /**
     * Without valid photos, Back does nothing and the screen stays open. Without the fragment,
     * Back behaves normally.
     */
    @Override
    public void onBackPressed() {
        AddFreeListingPhotosFragment fragment =
                (AddFreeListingPhotosFragment)getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT");

        if (fragment != null) {
            if (fragment.hasValidPhotos()) {
                MyListingDetail listingDetail = fragment.getListingDetail();

                // Passes the edited listing back through the shared DataStore rather than through
                // the result intent.
                DataStore.INSTANCE.put("paramListingDetail", listingDetail);

                setResult(Activity.RESULT_OK);
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Up goes through the same photo validation as Back.
     */
    protected void onUpPressed() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate.
        unregisterReceiver(uploadReceiver);
    }
}
