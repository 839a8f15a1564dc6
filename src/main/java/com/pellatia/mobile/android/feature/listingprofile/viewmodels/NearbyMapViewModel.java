/*
 * Shows a static map image for a listing in a row and forwards taps on it to the presenter. On
 * bind it loads the map from the URI given at construction; if that URI is null or empty, it asks
 * the attachments view model for the listing's map attachments and, when the response arrives,
 * loads the first one's URI into the image. The URI it finds is stored, so later binds load it
 * directly without another request.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.widget.ImageView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.NearByMapRowBinding;
import com.pellatia.repository.Repository;
import com.pellatia.repository.includes.IResponseHandler;
import com.pellatia.shared.models.listing.attachment.AttachmentResponse;
import com.pellatia.shared.viewmodel.BindingViewModel;
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NearbyMapViewModel extends BindingViewModel<NearByMapRowBinding> {

    private final AttachmentsViewModel attachmentsViewModel;
    NearByMapRowBinding mBinding;
    private String mMapImageURI;
    private final String mListingKey;
    private final Presenter mListener;

    public NearbyMapViewModel(final String pListingKey,
                              final String pMapImageURI,
                              final AttachmentsViewModel pAttachmentsViewModel,
                              final Presenter pListener) {
        super();
        mListingKey = pListingKey;
        mMapImageURI = pMapImageURI;
        attachmentsViewModel = pAttachmentsViewModel;
        mListener = pListener;
    }

    @Override
    public void onBind(NearByMapRowBinding mBinding) {
        // The binding is kept so the asynchronous response can load into it later; if the row is
        // rebound before the response arrives, the image loads into the newest binding.
        this.mBinding = mBinding;

        mBinding.image.setOnClickListener(view -> mListener.onMapClicked());
        if (mMapImageURI != null && !mMapImageURI.equals("")) {
            Repository.loadImage(getClass().getName(), mMapImageURI, ImageView.ScaleType.CENTER_CROP, mBinding.image);
        }
        else {
            getImage();
        }

    }

    private void getImage() {
        attachmentsViewModel.getMapAttachments(mListingKey, new IResponseHandler<AttachmentResponse>() {
            @Override
            public void handleResponse(@Nullable AttachmentResponse response) {
                // A null response, a null list or an empty list leaves the image unchanged, and
                // errors are ignored too, so the row keeps whatever it showed before.
                if (response != null && response.getAttachments() != null && response.getAttachments().size() > 0) {
                    mMapImageURI = response.getAttachments().get(0).getUri();
                    // The tag passed here is the anonymous handler's class name, not the view
                    // model's class name as used in onBind.
                    Repository.loadImage(this.getClass().getName(), mMapImageURI, ImageView.ScaleType.CENTER_CROP, mBinding.image);
                }
            }

            @Override
            public void handleError(int errorCode, @NotNull Exception exception) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.near_by_map_row;
    }

    public interface Presenter {
        void onMapClicked();
    }
}
