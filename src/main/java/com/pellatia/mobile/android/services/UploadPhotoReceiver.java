/*
 * Turns upload-result broadcasts into calls on an UploadCallback. onReceive reads the attachment
 * uri and parcelable response from the intent extras, then dispatches on the action string to the
 * success or failure method.
 */
package com.pellatia.mobile.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pellatia.mobile.android.models.addlisting.AddListingAttachmentResponse;

public class UploadPhotoReceiver extends BroadcastReceiver {

    private UploadCallback callback;

    public interface UploadCallback {
        void onUploadSuccess(AddListingAttachmentResponse response, String uri);

        void onUploadFailure(String uri);
    }

    public UploadPhotoReceiver(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String uri = intent.getStringExtra("extraAttachmentUri");
        AddListingAttachmentResponse responseBody = intent.getParcelableExtra("extraAttachmentResponse");

        // Switching on a String throws NullPointerException if the intent has no action, and any
        // action other than these two is ignored without calling the callback.
        switch (action) {
            case "uploadPhotoActionSuccess":
                callback.onUploadSuccess(responseBody, uri);
                break;

            case "uploadPhotoActionFailure":
                callback.onUploadFailure(uri);
                break;
        }
    }
}
