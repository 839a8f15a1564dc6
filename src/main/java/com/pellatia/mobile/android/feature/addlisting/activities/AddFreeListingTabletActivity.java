/*
 * Runs the tablet flow for adding or editing a free listing in one activity, with a map pane, a
 * detail pane and a preview pane. A listing with no key starts on the map pane. Confirming an
 * address swaps in the detail pane next to a preview, and starting a new listing swaps the map
 * back in. Child fragments report edits through the listener callbacks; most of them replace the
 * shared listingDetail, pass the step-fragment tags to removeStaleFragments and refresh the
 * preview. Drawer events carry request codes that route to the terms step or the save step, and
 * the three pane fragments are saved to and restored from instance state under fixed keys.
 */
package com.pellatia.mobile.android.feature.addlisting.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddFreeListingBasicsFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddFreeListingContactFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddFreeListingExtrasFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddFreeListingPhotosFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddFreeListingTOSDialogOld;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddListingFullDetailFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddListingMapTabletFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.PreviewFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.VideoFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.forrent.AddFreeListingForRentFragment;
import com.pellatia.mobile.android.models.addlisting.AddListingAttachmentResponse;
import com.pellatia.mobile.android.models.addlisting.AddListingListEntry;
import com.pellatia.mobile.android.models.addlisting.ListingAttachmentWithLocalInfo;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.fragments.auth.AuthFragment;
import com.pellatia.shared.fragments.auth.LoginFragment;
import com.pellatia.shared.fragments.auth.RegistrationFragment;
import com.pellatia.shared.utils.Logger;
import com.google.android.gms.maps.model.LatLng;

import com.pellatia.repository.Repository;
import com.pellatia.repository.authentication.models.UserSession;
import unnamed.AuthResultListener;
import unnamed.ListingEntryMapper;
import unnamed.AddFreeListingCallbacks;
import unnamed.AddListingBasicsListener;
import unnamed.AddListingExtrasListener;
import unnamed.AddListingHelper;
import unnamed.IAddFreeListingMap;
import unnamed.IAddListingContact;
import unnamed.IAddListingForRent;
import unnamed.ListingSaveListener;
import unnamed.ListingSaver;
import unnamed.PhotosUpdateListener;
import com.pellatia.repository.includes.IResponseHandler;

/**
 * Implements the fragment listener interfaces so child fragments can call into it directly;
 * listingDetail, originalListingDetail, presenter and isEditing are not declared here, so they are
 * inherited from BaseAddFreeListingActivity.
 */
public class AddFreeListingTabletActivity extends BaseAddFreeListingActivity
        implements
        IAddFreeListingMap,
        AddFreeListingCallbacks,
        AddListingBasicsListener,
        IAddListingContact,
        AddListingExtrasListener,
        IAddListingForRent,
        PhotosUpdateListener,
        ListingSaveListener,
        AuthResultListener {

    /**
     * Set while the map pane is current or after a restore; onAddressConfirmed sets it to null,
     * and onNewListingStarted reuses it when it is non-null.
     */
    private AddListingMapTabletFragment mapFragment;
    /**
     * Created by onAddressConfirmed and set to null by onNewListingStarted, so it is non-null only
     * while the detail pane was last shown or after a restore.
     */
    private AddListingFullDetailFragment detailFragment;
    /**
     * Once created it is never set back to null here, so updatePreview keeps pushing listing
     * changes to it even after the preview column is hidden.
     */
    private PreviewFragment previewFragment;


    @Override
    protected int getDrawerLayoutResId() {
        return R.layout.activity_add_listing_tablet;
    }

    // Shared state

    @Override
    protected void onLocationFound(LatLng position) {
        // mapFragment is dereferenced without a null check, so this callback requires the map pane
        // to be current; the helper is created before the map is moved to the found position.
        mapFragment.createHelper();
        mapFragment.showLocationOnMap(position);
    }

    @Override
    protected void onListingUpdated(MyListingDetail detail) {
        // Same precondition as onLocationFound: the new detail goes to the map pane, which then
        // redraws its address text and clear icon from it.
        mapFragment.setListingDetail(detail);
        mapFragment.updateAddressText();
        mapFragment.updateClearIcon();
    }

    @Override
    protected void onPhotoUploaded(AddListingAttachmentResponse response, String path) {
        // The photos fragment is found by tag and may be absent; the attachment entries and the
        // preview are still updated when it is.
        Fragment f = getSupportFragmentManager().findFragmentByTag(AddFreeListingPhotosFragment.TAG);
        // Every local attachment registered under the same path is marked as uploaded with the
        // same server key, so duplicate picks of one file all receive that key.
        for (ListingAttachmentWithLocalInfo entry : getAttachmentsByUri(path)) {
            entry.setIsUploading(false);
            entry.setErrorUploading(false);
            entry.setAttachmentKey(response.attachmentKey);
            // TODO Stop assuming type
            entry.setAttachmentType(4);
            // Each updated entry is handed to the presenter individually, inside the loop.
            presenter.updateAttachment(entry);
        }
        if (f != null) {
            ((AddFreeListingPhotosFragment) f).onAttachmentsUploaded(response, path);
        }
        // The preview is refreshed once, after all matching entries have been updated.
        updatePreview();
    }

    @Override
    protected void handleAuthEvent(String path) {
        Fragment f = getSupportFragmentManager().findFragmentByTag(AddFreeListingPhotosFragment.TAG);
        // Matching entries are marked as failed and not uploading. Unlike onPhotoUploaded, this
        // path does not pass them to the presenter or refresh the preview.
        for (ListingAttachmentWithLocalInfo entry : getAttachmentsByUri(path)) {
            entry.setIsUploading(false);
            entry.setErrorUploading(true);
        }
        if (f != null) {
            ((AddFreeListingPhotosFragment) f).onUploadFailed(path);
        }
    }

    // Creation

    private void showInitialFragment() {
        // TextUtils.isEmpty treats null as empty, so an existing listing with a key goes straight
        // to the detail and preview panes, and a null or empty key opens the map.
        if(!TextUtils.isEmpty(listingDetail.getListingKey())) {
            onAddressConfirmed(listingDetail);
        } else {
            mapFragment = AddListingMapTabletFragment.newInstance(listingDetail);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, mapFragment, "AddListingMap")
                    .commit();
        }
    }

    /**
     * Passes the three pane tags and four step-fragment tags to refreshFragment; the photos
     * fragment tag is not in this list.
     */
    private void removeStaleFragments() {
        refreshFragment("ListingProfileFragment"); // preview
        refreshFragment("AddListingMap"); // map
        refreshFragment("AddListingDetail"); // detail
        refreshFragment(AddFreeListingExtrasFragment.TAG);
        refreshFragment(AddFreeListingBasicsFragment.TAG);
        refreshFragment(AddFreeListingContactFragment.logTag);
        refreshFragment(AddFreeListingForRentFragment.TAG);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys must match those read in onDrawerContentInflated. A null field is skipped, so
        // the restore reads null for that pane.
        super.onSaveInstanceState(outState);
        if (mapFragment != null) {
            getSupportFragmentManager().putFragment(outState, "AddListingMap", mapFragment);
        }
        if (previewFragment != null) {
            getSupportFragmentManager().putFragment(outState, "PreviewFragment", previewFragment);
        }
        if (detailFragment != null) {
            getSupportFragmentManager().putFragment(outState, "AddListingDetail", detailFragment);
        }

    }

    // Interface

    @Override
    public void onNearbySearchClicked() {
        // Shares requestLocation with onMapLoaded, so a nearby search and the first map load take
        // the same path.
        requestLocation();
    }

    @Override
    public void onAddressConfirmed(MyListingDetail detail) {
        // Save changes to eventually compare to original
        listingDetail = detail;
        // Saved before the panes are swapped, so the stored copy matches the confirmed address.
        ListingSaver.save(listingDetail);
        // Show detail and preview
        detailFragment = AddListingFullDetailFragment.newInstance(listingDetail);
        // The detail replaces whatever occupies R.id.content, normally the map pane, with a fade.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.replace(R.id.content, detailFragment, "AddListingDetail");
        fragmentTransaction.commit();
        // Unhides the preview column and its border, which onNewListingStarted hides.
        findViewById(R.id.contentPreview).setVisibility(View.VISIBLE);
        findViewById(R.id.content_border).setVisibility(View.VISIBLE);
        // Show preview
        previewFragment = PreviewFragment.newInstance(listingDetail);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.contentPreview, previewFragment, "ListingProfileFragment").commit();
        // Set to null so that the next onNewListingStarted builds a fresh map fragment from the
        // current listingDetail.
        mapFragment = null;
        pauseDrawer();

        // Bundle.getBoolean returns false when the key is absent, so isEditing becomes true only
        // when the caller passed the flag as true.
        if (getIntent().getExtras() != null) {
            isEditing = getIntent().getExtras().getBoolean("hasForRentFlag");
            if (isEditing) {
                Handler handler = new Handler();
                // commit() is asynchronous, so the scroll is posted 500 ms later; calling it
                // immediately could reach the detail fragment before its view exists.
                handler.postDelayed(() -> detailFragment.scrollToBottom(), 500);
            }

        }
    }

    @Override
    public void onMapLoaded() {
        requestLocation();
    }

    @Override
    public void onListingPublished(MyListingDetail detail) {
        listingDetail = detail;
        // The published detail replaces the shared listing before validateAndSave runs, so
        // validation sees the fragment's latest values.
        validateAndSave();
    }

    // Lifecycle

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request codes 19 and 17, the result goes to the registration child of AuthFragment
        // when one exists, and otherwise to the login child. Other codes are ignored, apart from
        // 1001.
        switch (requestCode) {
            case 19:
                AuthFragment authFragment = (AuthFragment) getSupportFragmentManager().findFragmentByTag("AuthFragment");
                if (authFragment != null) {
                    RegistrationFragment r = (RegistrationFragment) authFragment.getChildFragmentManager().findFragmentByTag("RegistrationFragment");
                    if (r != null) {
                        r.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    LoginFragment l = (LoginFragment)  authFragment.getChildFragmentManager().findFragmentByTag("LoginFragment");
                    if (l != null) {
                        l.onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
            case 17:
                Logger.log(getClass().getName(), "Recover from play services error delegate to fragment -- inf loop?" );
                AuthFragment authFragment2 = (AuthFragment) getSupportFragmentManager().findFragmentByTag("AuthFragment");
                if (authFragment2 != null) {
                    RegistrationFragment r2 = (RegistrationFragment) authFragment2.getChildFragmentManager().findFragmentByTag("RegistrationFragment");
                    if (r2 != null) {
                        r2.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                    LoginFragment l2 = (LoginFragment)  authFragment2.getChildFragmentManager().findFragmentByTag("LoginFragment");
                    if (l2 != null) {
                        l2.onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
            case 1001:
                //  Play Services Error
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, "Google Play Services must be installed.", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    @Override
    public void onListingReady(MyListingDetail detail, boolean termsAccepted) {
        listingDetail = detail;
        // Code 6003 is the same code that dispatchRequest maps to showTermsOrSubmit.
        removeStaleFragments();
        checkTermsAndSubmit(6003, termsAccepted);
    }

    @Override
    public void setListing(MyListingDetail listing) {
        listingDetail = listing;
    }

    private void updatePreview() {
        // previewFragment stays null until onAddressConfirmed runs or a restore finds it, so calls
        // before then do nothing.
        if (previewFragment != null) {
            previewFragment.updateListingDetail(listingDetail);
        }
    }

    // Listeners

    @Override
    public void onListingReset(MyListingDetail updatedListingDetail) {
        // Save updates
        listingDetail = updatedListingDetail;
        // Remove old fragments
        removeStaleFragments();
        // Update preview
        updatePreview();
    }

    @Override
    public void onPhotosUpdated() {
        updatePreview();
    }

    @Override
    public void onSummaryRequested(MyListingDetail updatedListingDetail) {
        listingDetail = updatedListingDetail;
        removeStaleFragments();
        updatePreview();
    }

    @Override
    public void onContactCompleted(MyListingDetail updatedListingDetail) {
        listingDetail = updatedListingDetail;
        removeStaleFragments();
        updatePreview();
    }

    @Override
    public void onListingRefreshed(MyListingDetail updatedListingDetail) {
        listingDetail = updatedListingDetail;
        removeStaleFragments();
        updatePreview();
    }

    @Override
    public void onBackPressed() {
        // Handle edited property with for rent units and activate if true
        if (isEditing && originalListingDetail.getStatus() != null &&
                (originalListingDetail.getStatus().intValue() == 3)) {
            // Runs only when editing a listing whose original status is 3, before the back
            // navigation itself; a null status skips it.
            shouldShowEditForRent();
        }
        // Special handling for video viewing
        Fragment videoFragment = getSupportFragmentManager().findFragmentById(R.id.video_content);
        // An open video pane takes normal back handling first, even when the listing has unsaved
        // edits.
        if (videoFragment instanceof VideoFragment) {
            super.onBackPressed();
        } else if (getSupportFragmentManager().findFragmentByTag("AddListingDetail") != null
                && !originalListingDetail.equals(listingDetail)) {
            // When the detail pane is attached and the listing differs from the original by
            // equals(), handleSaveCallbacks runs and super.onBackPressed is not called, so the
            // activity stays open.
            handleSaveCallbacks();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewListingStarted() {
        // Reuses a restored or still-held map fragment; otherwise a new one is built from the
        // current listing.
        if (mapFragment == null) {
            // Get map fragment for new listing
            mapFragment = AddListingMapTabletFragment.newInstance(listingDetail);
        }
        // Show map
        FragmentTransaction fragmentTransaction2 = getSupportFragmentManager().beginTransaction();
        fragmentTransaction2.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction2.replace(R.id.content, mapFragment, "AddListingMap");
        fragmentTransaction2.commit();
        // Pairs with onAddressConfirmed clearing mapFragment, so at most one of the two pane
        // fields is set after either switch.
        detailFragment = null;
        // Hide preview
        findViewById(R.id.contentPreview).setVisibility(View.GONE);
        findViewById(R.id.content_border).setVisibility(View.GONE);
        setTitle(getString(R.string.lbl_add_a_free_listing_summary_title));
    }

    // Drawer

    @Override
    public void onDrawerStateChanged(int state) {
        // The drawer state value is used directly as a request code, so only values 6003 and 6004
        // cause any action.
        dispatchRequest(state);
    }

    @Override
    protected void onDrawerContentInflated(ViewStub stub, View inflated, Bundle savedInstanceState) {
        super.onDrawerContentInflated(stub, inflated, savedInstanceState);
        // !isTaskRoot() is passed, so whether this activity sits on top of another task entry
        // affects how the drawer is set up.
        initDrawer(this, !isTaskRoot());
        if (savedInstanceState != null) {
            // On restore the helper cache is cleared, and the three panes are read back under the
            // keys written in onSaveInstanceState.
            AddListingHelper.clearCache();

            previewFragment = (PreviewFragment) getSupportFragmentManager().getFragment(savedInstanceState, "PreviewFragment");
            mapFragment = (AddListingMapTabletFragment) getSupportFragmentManager().getFragment(savedInstanceState, "AddListingMap");
            detailFragment = (AddListingFullDetailFragment) getSupportFragmentManager().getFragment(savedInstanceState, "AddListingDetail");

            // The preview column starts hidden unless a preview fragment was restored, which keeps
            // the layout consistent with the panes that came back.
            if (previewFragment != null) {
                findViewById(R.id.contentPreview).setVisibility(View.VISIBLE);
                findViewById(R.id.content_border).setVisibility(View.VISIBLE);
            }
            removeStaleFragments();
            // A restored listing with no key is treated as new, so the drawer is paused as on the
            // map pane.
            if (TextUtils.isEmpty(listingDetail.getListingKey())) {
                pauseDrawer();
            }
        } else {
            // First creation only; on a restore the fragment manager has already re-attached the
            // panes, so adding them again would duplicate them.
            showInitialFragment();
        }
    }

    @Override
    public void onDrawerScrolled(int requestCode) {
        dispatchRequest(requestCode);
    }

    private void dispatchRequest(int requestCode) {
        // Any code other than 6003 or 6004 falls through and does nothing.
        switch (requestCode) {
            case 6003:
                showTermsOrSubmit();
                break;
            case 6004:
                confirmListing();
                break;
        }
    }

    private void showTermsOrSubmit() {
        // The last-name check gates both branches. Status 1 submits without the terms dialog; a
        // null or other status shows the dialog.
        requireLastName(() -> {
            if (listingDetail.getStatus() != null &&
                    listingDetail.getStatus().intValue() == 1) {
                checkLastNameThenSubmit();
            } else {
                AddFreeListingTOSDialogOld.newInstance().show(getSupportFragmentManager(), AddFreeListingTOSDialogOld.TAG);
            }
        });
    }

    private void confirmListing() {
        // The listing is saved locally first, so it is stored even if the last-name check stops
        // the server save.
        ListingSaver.save(listingDetail);
        requireLastName(this::saveToServer);
    }

    public void shouldShowEditForRent() {
        // When the key is missing or maps to null, nothing is reactivated and no progress
        // indicator is shown.
        if (DataStore.INSTANCE.containsKey("PARAM_ADD_LISTING_ENTRY_ITEM")) {
            AddListingListEntry item = (AddListingListEntry) DataStore.INSTANCE.get("PARAM_ADD_LISTING_ENTRY_ITEM");

            if (item == null) {
                // nothing to try to save - return
                return;
            }
            // Progress is shown before the call and hidden in both handleResponse and handleError,
            // whatever the outcome.
            setProgressVisible(true);
            // The stored list entry is converted to a detail by ListingEntryMapper before
            // reactivation.
            presenter.reactivateListing(ListingEntryMapper.toDetail(item), new IResponseHandler<Boolean>() {
                @Override
                public void handleResponse(Boolean result) {
                    setProgressVisible(false);
                }

                @Override
                public void handleError(int responseCode, Exception error) {
                    setProgressVisible(false);
                    // The server response code is appended to the message so the failure can be
                    // told apart.
                    Toast.makeText(AddFreeListingTabletActivity.this, "Unable to reactivate listing, error " + responseCode, Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Storing null under the key makes a later shouldShowEditForRent find a null item and
        // return early.
        DataStore.INSTANCE.put("PARAM_ADD_LISTING_ENTRY_ITEM", null);
    }
}
