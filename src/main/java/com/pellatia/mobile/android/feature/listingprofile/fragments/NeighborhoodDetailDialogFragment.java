/*
 * Shows a full-screen dialog of neighborhood details for a listing through a view component that
 * renders the neighborhood model and its article attachments. newInstance puts the container into
 * the shared DataHolder and the listing key into the arguments. onAttach creates the attachments
 * view model and view component, onCreate finds or adds a DataFragment for cached state, and
 * setupUi binds the view, fetches attachments and sets the model. Attachments survive recreation
 * because onSaveInstanceState saves them to the DataFragment and onCreate copies them back.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.pellatia.logger.LoggingUtility;
import com.pellatia.mobile.android.databinding.FragmentNeighborhoodDetailBinding;
import com.pellatia.mobile.android.feature.listingprofile.view.NeighborhoodDetailViewComponent;
import com.pellatia.mobile.android.feature.photogallery.dialogs.MediaGalleryDialog;
import com.pellatia.mobile.android.fragments.DataFragment;
import com.pellatia.repository.includes.IResponseHandler;
import com.pellatia.shared.DataHolder;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.models.listing.NeighborhoodArticleAttachment;
import com.pellatia.shared.models.listing.NeighborhoodArticleAttachmentGroup;
import com.pellatia.shared.models.listing.NeighborhoodArticleContainer;
import com.pellatia.shared.ui.fragments.BaseDialogFragment;
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NeighborhoodDetailDialogFragment extends BaseDialogFragment implements NeighborhoodDetailViewComponent.Presenter {

    /**
     * Keys for the cached attachments in the DataFragment, the argument bundle and the DataHolder.
     */
    private static final String CACHED_ATTACHMENTS = "neighborhood_attachments";
    private static final String LISTING_KEY = "listing_key";
    private static final String NEIGHBORHOOD_DATA = "neighborhood_data";
    private static final String TAG = "NeighborhoodDetailDialogFragment";
    private String mListingKey;
    private NeighborhoodDetailViewComponent mViewComponent;

    public static NeighborhoodDetailDialogFragment newInstance(@Nullable String listingKey, @Nullable NeighborhoodArticleContainer data) {
        Bundle args = new Bundle();
        args.putString(LISTING_KEY, listingKey);
        // The container travels through DataHolder instead of the bundle, and setupUi reads it
        // back under the same key.
        DataHolder.INSTANCE.put(NEIGHBORHOOD_DATA, data);
        NeighborhoodDetailDialogFragment dialog = new NeighborhoodDetailDialogFragment();
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected int getFragmentLayoutId() {
        // Depends on mViewComponent, which onAttach creates, so the layout id is only available
        // after attach.
        return mViewComponent.getLayoutId();
    }

    @Override
    protected float getGuideLinePercentage() {
        return 1.0F;
    }

    @Override
    public void matterportRequested(@Nullable String listingKey, @Nullable String title, @Nullable ArrayList<ListingAttachment> listingAttachments, boolean disclaimer) {

    }

    @Override
    public void mediaGalleryRequested(int position, @Nullable String listingKey, @Nullable String title, @Nullable ArrayList<ListingAttachment> listingAttachments, boolean disclaimer) {
        // A null or empty attachment list opens nothing.
        if(listingAttachments != null && !listingAttachments.isEmpty()) {
            final MediaGalleryDialog.Companion companion = MediaGalleryDialog.Companion;
            final DialogFragment fragment = companion.newInstance(listingKey, title, listingAttachments, 0, disclaimer);

            // TODO: figure out a better solution than just setting a static boolean flag
            if (!companion.getShown()) {
                // Showing is skipped whenever the companion's getShown() returns true, so repeated
                // requests don't stack galleries.
                fragment.show(this.getChildFragmentManager(), "media_gallery_dialog");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachmentsViewModel = new AttachmentsViewModel(context);
        // The view component gets this fragment as its presenter, so its matterport, gallery and
        // video requests come back to the methods here.
        mViewComponent = new NeighborhoodDetailViewComponent(this);
    }

    @Override
    public void onBackButtonPressed() {
        if (this.isAdded()) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lookup goes by DataFragment.TAG in the parent fragment manager, so a recreated
        // dialog finds the instance added before.
        dataFragment = (DataFragment) getParentFragmentManager().findFragmentByTag(DataFragment.TAG);
        // if datafragment is null that means that this is new instance and not a configuration change
        if (dataFragment == null) {
            dataFragment = new DataFragment();
            getParentFragmentManager()
                    .beginTransaction()
                    .add(dataFragment, DataFragment.TAG)
                    .commit();
        } else if (dataFragment.getSavedState(CACHED_ATTACHMENTS) != null) {
            // restore the cached article attachments
            mArticleAttachments = new ArrayList<>((ArrayList) dataFragment.getSavedState(CACHED_ATTACHMENTS)) ;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current list, which onCreate reads back after recreation.
        dataFragment.saveState(CACHED_ATTACHMENTS, mArticleAttachments);
    }

    @Override
    public void videoPlaybackRequested() {

    }

    @Override
    protected void setupUi(@NonNull View v, @Nullable Bundle savedInstanceState) {
        mListingKey = getArguments().getString(LISTING_KEY);
        Object neighborhoodData = DataHolder.INSTANCE.get(NEIGHBORHOOD_DATA);
        final NeighborhoodArticleContainer data = (NeighborhoodArticleContainer) neighborhoodData;
        FragmentNeighborhoodDetailBinding binding = DataBindingUtil.bind(v);
        mViewComponent.setBinding(binding);
        attachmentsViewModel.getNeighborhoodAttachments(data, new IResponseHandler<NeighborhoodArticleAttachmentGroup>() {
            @Override
            public void handleResponse(@Nullable NeighborhoodArticleAttachmentGroup response) {
                // The response's attachments replace the field, so they are what
                // onSaveInstanceState caches next.
                mArticleAttachments = (ArrayList) response.getAttachments();
                mViewComponent.setAttachments(mArticleAttachments);
                mViewComponent.setModel(data);

            }
            @Override
            public void handleError(int statusCode, @NotNull Exception e) {
                LoggingUtility.d(TAG, e.getLocalizedMessage());
                // On error the model is still shown, with attachments left as they were: empty, or
                // restored from the DataFragment.
                mViewComponent.setModel(data);
            }
        });
    }

    /**
     * Starts empty, so onSaveInstanceState has a list to store even when no response has arrived.
     */
    private ArrayList<NeighborhoodArticleAttachment> mArticleAttachments = new ArrayList<>();
    private AttachmentsViewModel attachmentsViewModel;
    private DataFragment dataFragment;

}
