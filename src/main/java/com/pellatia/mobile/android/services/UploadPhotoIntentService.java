/*
 * Uploads one photo file for a listing per intent and reports the outcome by broadcast.
 * onHandleIntent reads the listing key, file and attachment URI extras, hands the upload to
 * AddListingManager and subscribes to the result. On success it stores the returned attachment key
 * against the URI and broadcasts uploadPhotoActionSuccess; on failure it broadcasts
 * uploadPhotoActionFailure with the same URI. Either outcome then puts null under extraFile in
 * DataStore.
 */
package com.pellatia.mobile.android.services;

import android.app.IntentService;
import android.content.Intent;

import com.pellatia.mobile.android.models.addlisting.AddListingAttachmentResponse;
import com.pellatia.mobile.android.models.addlisting.ListingAttachmentWithLocalInfo;
import com.pellatia.shared.DataStore;

import java.io.File;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import unnamed.AddListingManager;
import unnamed.ListingAttachmentStore;

public class UploadPhotoIntentService extends IntentService {

    public UploadPhotoIntentService() {
        super(UploadPhotoIntentService.class.getSimpleName());
        // With redelivery on, an intent whose handling is cut short by process death is delivered
        // again, so the same file can be uploaded a second time.
        setIntentRedelivery(true);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String mListingKey = intent.getStringExtra("extraListingKey");
        // The file comes with the intent, so a queued or redelivered upload keeps its own file.
        File mFile = (File) intent.getSerializableExtra("extraFile");
        // Final because the anonymous observer reads it; both broadcasts carry it back unchanged
        // under extraAttachmentUri.
        final String attachmentUri = intent.getStringExtra("extraAttachmentUri");

        AddListingManager addListingManager = new AddListingManager(this);

        addListingManager.uploadAttachment(mListingKey, mFile).subscribe(new SingleObserver<AddListingAttachmentResponse>() {
            // The Disposable is ignored, so the upload cannot be cancelled from here.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(AddListingAttachmentResponse attachmentResponse) {
                handleResponse(attachmentResponse);
            }

            @Override
            public void onError(Throwable e) {
                Intent errorIntent = new Intent();
                errorIntent.putExtra("extraAttachmentUri", attachmentUri);
                errorIntent.setAction("uploadPhotoActionFailure");
                sendBroadcast(errorIntent);
                DataStore.INSTANCE.put("extraFile", null);
            }

            public void handleResponse(AddListingAttachmentResponse attachmentResponse) {
                ListingAttachmentWithLocalInfo listingAttachmentWithLocalInfo = new ListingAttachmentWithLocalInfo();
                listingAttachmentWithLocalInfo.setAttachmentKey(attachmentResponse.attachmentKey);
                listingAttachmentWithLocalInfo.setFileURI(attachmentUri);

                // saveAttachment is called before the success broadcast is sent.
                new ListingAttachmentStore(getApplicationContext()).saveAttachment(listingAttachmentWithLocalInfo);

                Intent successIntent = new Intent();
                successIntent.setAction("uploadPhotoActionSuccess");
                successIntent.putExtra("extraAttachmentUri", attachmentUri);
                successIntent.putExtra("extraAttachmentResponse", attachmentResponse);
                sendBroadcast(successIntent);
                DataStore.INSTANCE.put("extraFile", null);
            }
        });
    }
}
