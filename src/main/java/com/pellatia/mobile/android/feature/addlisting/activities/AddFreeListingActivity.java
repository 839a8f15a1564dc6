/*
 * Drives the add or edit listing flow in one container, R.id.fragment_container_one, swapping step
 * fragments (map, basics, photos, contact, extras, for-rent, summary) while the inherited
 * listingDetail field holds the working listing that each step replaces through its callbacks.
 * Step callbacks mostly pop the back stack and then call showSummary, so the summary fragment is
 * rebound with the latest listingDetail. Saving runs through onSaveRequested, which may first ask
 * to drop a locally requested for-rent sign, then opens a login modal or fills the contact from
 * the user session before saveListing. Request codes 6003 and 6004, from onActivityResult or from
 * onDrawerStateChanged and onDrawerScrolled, lead through runWhenReady to terms-of-service
 * handling or to saving locally and to the server.
 */
package com.pellatia.mobile.android.feature.addlisting.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddFreeListingBasicsFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddFreeListingContactFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddFreeListingExtrasFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddFreeListingPhotosFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddFreeListingSummaryFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddFreeListingTOSDialogOld;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddListingMapFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.PreviewFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.VideoFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.forrent.AddFreeListingForRentFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.forrent.BaseForRentFragment;
import com.pellatia.mobile.android.fragments.legacy.MapFragmentWithTouchBasic;
import com.pellatia.mobile.android.models.addlisting.AddListingAttachmentResponse;
import com.pellatia.mobile.android.models.addlisting.AddListingContact;
import com.pellatia.mobile.android.models.addlisting.AddListingForRentSign;
import com.pellatia.mobile.android.models.addlisting.AddListingListEntry;
import com.pellatia.mobile.android.models.addlisting.ListingAttachmentWithLocalInfo;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.mobile.android.models.map.CSLatLng;
import com.pellatia.mobile.android.utils.ListingFlowUtils;
import com.pellatia.mobile.android.utils.ListingModals;
import com.pellatia.mobile.android.utils.ProgressDialogHelper;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.fragments.auth.AuthFragment;
import com.pellatia.shared.fragments.auth.LoginFragment;
import com.pellatia.shared.fragments.auth.RegistrationFragment;
import com.pellatia.shared.utils.DialogHelper;
import com.pellatia.shared.utils.KeyboardUtil;
import com.pellatia.shared.utils.Logger;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import unnamed.AddFreeListingCallback;
import unnamed.AddFreeListingNavigator;
import unnamed.AddListingBasicsListener;
import unnamed.AddListingExtrasListener;
import unnamed.IAddListingContact;
import unnamed.IAddListingForRent;
import com.pellatia.repository.Repository;
import com.pellatia.repository.authentication.models.UserSession;
import unnamed.AuthResultListener;
import unnamed.ListingEntryMapper;
import unnamed.AddListingHelper;
import unnamed.AddListingPresenter;
import unnamed.ListingSaver;
import com.pellatia.repository.includes.IResponseHandler;
import unnamed.TitleCallback;

/**
 * Activity that hosts the steps of adding a free listing.
 */
public class AddFreeListingActivity extends BaseAddFreeListingActivity
        implements MapFragmentWithTouchBasic.MapListener, AddFreeListingCallback, AddFreeListingNavigator,
        AddListingBasicsListener, IAddListingContact, AddListingExtrasListener, IAddListingForRent,
        TitleCallback, AuthResultListener {
    /**
     * Log tag used only by the map tap and marker debug logging below.
     */
    private static final String TAG2 = "AddFreeListingActivity";

    /**
     * Replaces any existing marker with one at the found location, and does nothing when the map
     * step is not attached.
     */
    @Override
    protected void onLocationFound(LatLng latLng) {
        if (getMapFragment() != null) {
            getMapFragment().clearMarker();
            getMapFragment().showLocationMarker(latLng);
        }
    }

    @Override
    protected void onListingUpdated(MyListingDetail listing) {
        if (getMapFragment() != null) {
            getMapFragment().setListingDetail(listing);
        }
    }

    /**
     * getAttachmentsByUri can return several items, and each one is marked as uploaded, given the
     * server attachment key and type 4, and pushed through the presenter. After that the photos
     * step and the summary are refreshed if they are attached; the summary is rebound from
     * listingDetail, not from the response.
     */
    @Override
    protected void onPhotoUploaded(AddListingAttachmentResponse response,
            String uri) {
        final AddFreeListingPhotosFragment fragment =
                (AddFreeListingPhotosFragment)getSupportFragmentManager()
                        .findFragmentByTag(AddFreeListingPhotosFragment.TAG);
        final AddFreeListingSummaryFragment summaryFragment =
                (AddFreeListingSummaryFragment)getSupportFragmentManager()
                        .findFragmentByTag(AddFreeListingSummaryFragment.TAG);

        for (final ListingAttachmentWithLocalInfo item : getAttachmentsByUri(uri)) {
            item.setIsUploading(false);
            item.setErrorUploading(false);
            item.setAttachmentKey(response.attachmentKey);
            item.setAttachmentType(4);

            presenter.updateAttachment(item);
        }

        if (fragment != null) {
            fragment.onAttachmentsUploaded(response, uri);
        }

        if (summaryFragment != null) {
            summaryFragment.bindListing(listingDetail);
        }
    }

    /**
     * Marks each attachment matching the key as no longer uploading and as failed, then tells the
     * photos step that this key failed. Unlike onPhotoUploaded, the presenter is not updated here.
     */
    @Override
    protected void handleAuthEvent(String key) {
        final AddFreeListingPhotosFragment fragment =
                (AddFreeListingPhotosFragment)getSupportFragmentManager().findFragmentByTag(
                        AddFreeListingPhotosFragment.TAG);

        for (final ListingAttachmentWithLocalInfo item : getAttachmentsByUri(key)) {
            item.setIsUploading(false);
            item.setErrorUploading(true);
        }

        if (fragment != null) {
            fragment.onUploadFailed(key);
        }
    }

    @Override
    protected void onDrawerContentInflated(ViewStub stub, View inflated, Bundle savedInstanceState) {
        super.onDrawerContentInflated(stub, inflated, savedInstanceState);

        // On recreation the helper cache is cleared, and no fragments are added below because the
        // fragment manager restores them.
        if (savedInstanceState != null) {
            AddListingHelper.clearCache();
        }

        setTitle(getString(R.string.lbl_add_a_free_listing_location_title));
        initDrawer(this, !isTaskRoot());

        if (savedInstanceState == null) {
            // A listing that already has a key starts at the summary; a new listing starts at the
            // map step.
            if (!TextUtils.isEmpty(listingDetail.getListingKey())) {
                // With no intent extras, an existing listing gets no starting fragment at all.
                if (getIntent().getExtras() != null) {
                    // isEditing is also read by onBackPressed to decide on reactivation. When it
                    // is true, the for-rent step is added on top of the summary with a back-stack
                    // entry, so Back returns to the summary.
                    isEditing = getIntent().getExtras().getBoolean("hasForRentFlag");

                    if (isEditing){
                        addFragment(AddFreeListingSummaryFragment.newInstance(listingDetail),
                                AddFreeListingSummaryFragment.TAG, false);
                        addFragment(getForRentFragment(), getForRentFragmentTag(), true);
                    } else {
                        addFragment(AddFreeListingSummaryFragment.newInstance(listingDetail),
                                AddFreeListingSummaryFragment.TAG, false);
                    }
                }
            } else {
                addFragment(AddListingMapFragment.Factory.newInstance(listingDetail),
                        AddListingMapFragment.Factory.getTag(), false);
            }
        }
    }

    /**
     * Returns null when the map step is not attached, so every caller checks for null first.
     */
    private AddListingMapFragment getMapFragment() {
        return (AddListingMapFragment)getSupportFragmentManager()
                .findFragmentByTag(AddListingMapFragment.Factory.getTag());
    }

    /**
     * Does nothing when a fragment already carries this tag, so repeated calls never stack
     * duplicates. It adds on top of the current step instead of replacing it, and
     * commitAllowingStateLoss lets it run even after state is saved, at the risk of the
     * transaction being lost on restore.
     */
    private void addFragment(Fragment fragment, String tag, boolean addToBackStack) {
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container_one, fragment, tag);

            if (addToBackStack) {
                transaction.addToBackStack(null);
            }

            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Replaces the container's content without a back-stack entry, so Back cannot return to the
     * step that was shown before.
     */
    private void showFragment(Fragment fragment, String tag) {
        replaceFragment(fragment, tag, false);
    }

    /**
     * Skipped when the tag is already present. commit() throws IllegalStateException if it is
     * called after the activity has saved its state.
     */
    private void replaceFragment(Fragment fragment, String tag, boolean addToBackStack) {
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (addToBackStack) {
                transaction.addToBackStack(null);
            }

            transaction.replace(R.id.fragment_container_one, fragment, tag).commit();
        }
    }

    /**
     * A location is requested only when the map has no Google place id, so an already chosen place
     * is not overwritten.
     */
    @Override
    public void onMapReady() {
        final AddListingMapFragment fragment = getMapFragment();
        if (fragment != null && !fragment.hasGooglePlaceId()) {
            requestLocation();
        }
    }

    @Override
    public void onMapClicked(CSLatLng latLng) {
        Logger.logDebug(TAG2, "======= Location: LAT " + latLng.latitude
                + " , LONG " + latLng.longitude);
    }

    @Override
    public void onMarkerClicked() {
        Logger.logDebug(TAG2, "======= inside onMarkerTapped =======");
    }

    @Override
    public void onNearbySearchClicked() {
        requestLocation();
    }

    /**
     * Delegates only while the map step is attached.
     */
    @Override
    protected void refreshLocation() {
        final AddListingMapFragment fragment = getMapFragment();
        if (fragment != null) {
            super.refreshLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Non-OK results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // The result goes to the registration child of the AuthFragment if there is one, and
            // otherwise to the login child, so at most one of them receives it.
            case 19:
                final AuthFragment fragment = (AuthFragment)getSupportFragmentManager()
                        .findFragmentByTag("AuthFragment");
                if (fragment != null) {
                    final RegistrationFragment registrationFragment =
                            (RegistrationFragment)fragment.getChildFragmentManager()
                                    .findFragmentByTag("RegistrationFragment");
                    if (registrationFragment != null) {
                        registrationFragment.onActivityResult(requestCode, resultCode, data);
                        return;
                    }

                    final LoginFragment loginFragment =
                            (LoginFragment)fragment.getChildFragmentManager()
                                    .findFragmentByTag("LoginFragment");
                    if (loginFragment != null) {
                        loginFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;

            // Merges the detail that the photos screen leaves in the DataStore under
            // "paramListingDetail" when it closes with valid photos.
            case 1010:
                if (DataStore.INSTANCE.containsKey("paramListingDetail")) {
                    final MyListingDetail newDetail = (MyListingDetail)
                            DataStore.INSTANCE.get("paramListingDetail");
                    listingDetail = listingDetail.copy(newDetail);
                }
                break;

            // Runs once the activity is ready: a listing with status 1 goes straight to
            // checkLastNameThenSubmit, and any other status shows the terms dialog. This is the
            // same logic as showTosDialog.
            case 6003:
                runWhenReady(() -> {
                    if (listingDetail.getStatus() != null
                            && listingDetail.getStatus().intValue() == 1) {
                        checkLastNameThenSubmit();
                    } else {
                        final AddFreeListingTOSDialogOld newFragment =
                                AddFreeListingTOSDialogOld.newInstance();
                        newFragment.show(getSupportFragmentManager(),
                                AddFreeListingTOSDialogOld.TAG);
                    }
                });
                break;

            // Persists locally before the server save, matching startAddressLookup.
            case 6004:
                ListingSaver.save(listingDetail);
                runWhenReady(this::saveToServer);
                break;

            default:
                break;
        }
    }

    /**
     * The new listing is persisted through ListingSaver before the summary replaces the current
     * step without a back-stack entry.
     */
    @Override
    public void onListingCreated(MyListingDetail listingDetail) {
        KeyboardUtil.hide(this);

        this.listingDetail = listingDetail;

        ListingSaver.save(this.listingDetail);
        showFragment(AddFreeListingSummaryFragment.newInstance(this.listingDetail),
                AddFreeListingSummaryFragment.TAG);
    }

    @Override
    public void onListingReset(MyListingDetail listingDetail) {
        this.listingDetail = listingDetail;

        getSupportFragmentManager().popBackStack();
        showSummary();
    }

    /**
     * Only the first for-rent sign is checked. If it is still JustRequestedLocally, a confirmation
     * is shown and its listener drops the signs before saving; otherwise the base save runs.
     */
    @Override
    protected void attemptSave() {
        if (listingDetail != null && listingDetail.getForRentSigns() != null
                && !listingDetail.getForRentSigns().isEmpty()) {
            final AddListingForRentSign sign = listingDetail.getForRentSigns().get(0);

            if (sign.getStatus()
                    == BaseForRentFragment.RentStatus.JustRequestedLocally.getStatus()) {
                ProgressDialogHelper.getInstance().showConfirmation(this,
                        getString(R.string.for_rent_sign_save_title),
                        getString(R.string.for_rent_sign_save_msg),
                        getString(R.string.lbl_ok),
                        getString(R.string.lbl_cancel),
                        (dialog, which) -> {
                            final List<AddListingForRentSign> forRentSigns
                                    = listingDetail.getForRentSigns();

                            if (forRentSigns != null && forRentSigns.size() > 0) {
                                // The list is cleared in place and then passed to
                                // updateForRentSigns, and the sign is set to null. With no signs
                                // left, the onSaveRequested call below skips the sign branch
                                // instead of asking again.
                                forRentSigns.clear();

                                listingDetail = listingDetail.updateForRentSigns(forRentSigns);
                                listingDetail = listingDetail.updateSign(null);
                            }

                            onSaveRequested();
                        });
            } else {
                super.attemptSave();
            }

        } else {
            super.attemptSave();
        }
    }

    /**
     * The checks run in this order: a pending local sign asks for confirmation, complete required
     * fields save at once, a logged-out user gets the modal, and a logged-in user has the contact
     * filled from the session and is asked for a last name if it is missing.
     */
    @Override
    public void onSaveRequested() {
        if (listingDetail != null && listingDetail.getForRentSigns() != null
                && !listingDetail.getForRentSigns().isEmpty()
                && listingDetail.getForRentSigns().get(0).getStatus()
                    == BaseForRentFragment.RentStatus.JustRequestedLocally.getStatus()) {
            final AddListingForRentSign sign = listingDetail.getForRentSigns().get(0);

            if (sign.getStatus()
                    == BaseForRentFragment.RentStatus.JustRequestedLocally.getStatus()) {
                ProgressDialogHelper.getInstance().showConfirmation(this,
                        getString(R.string.for_rent_sign_save_title),
                        getString(R.string.for_rent_sign_save_msg),
                        getString(R.string.lbl_ok),
                        getString(R.string.lbl_cancel),
                        (dialog, which) -> {
                            final List<AddListingForRentSign> forRentSigns
                                    = listingDetail.getForRentSigns();

                            // Same clearing as in attemptSave, which keeps the recursive call
                            // below from reopening this dialog.
                            if (forRentSigns != null && forRentSigns.size() > 0) {
                                forRentSigns.clear();
                                listingDetail = listingDetail.updateForRentSigns(forRentSigns);
                                listingDetail = listingDetail.updateSign(null);
                            }
                            onSaveRequested();
                        });
            }
        } else if (AddListingPresenter.hasRequiredFields(listingDetail)) {
            saveListing();
        } else if (!Repository.INSTANCE.isLoggedIn()) {
            // Uses request code 6004, which onActivityResult and handleDialogResult turn into a
            // local save followed by a server save.
            ListingModals.show(getSupportFragmentManager(), 6004,
                    getModalListener());
        } else {
            AddListingContact contact = listingDetail.getContact();

            // A contact is built only when the listing has none. Without a user context it stays
            // empty, so the null last name leads to the dialog below.
            if (contact == null) {
                contact = new AddListingContact();

                if (UserSession.INSTANCE.getUserContext() != null) {
                    contact.email = UserSession.INSTANCE.getUserContext().getEmail();

                    String firstName = UserSession.INSTANCE.getUserContext()
                            .getFirstName();
                    String lastName = UserSession.INSTANCE.getUserContext()
                            .getLastName();

                    // Names are cut to the resource maxima; with a limit of 20, a 25-character
                    // first name keeps its first 20 characters.
                    int maxLenFists = getResources()
                            .getInteger(R.integer.aal_contact_first_name_max_length);
                    int maxLenLast = getResources()
                            .getInteger(R.integer.aal_contact_last_name_max_length);

                    if (firstName != null && firstName.length() > maxLenFists) {
                        firstName = firstName.substring(0, maxLenFists);
                    }

                    if (lastName != null && lastName.length() > maxLenLast) {
                        lastName = lastName.substring(0, maxLenLast);
                    }

                    contact.firstName = firstName;
                    contact.lastName = lastName;

                    contact.phoneNumber = UserSession.INSTANCE.getUserContext()
                            .getPhoneNumber();
                }

                listingDetail = listingDetail.updateContact(contact);
            }

            // A null or empty last name opens a dialog, and its callback fills the name in and
            // checks the required fields again before saving.
            if (contact.lastName == null || contact.lastName.length() == 0) {
                showLastNameDialog(this, lastName -> {
                    // Recreates a contact in case the listing lost it between the check and the
                    // callback.
                    if (listingDetail.getContact() == null) {
                        listingDetail = listingDetail.updateContact(new AddListingContact());
                    }

                    // The name is set on the contact object in place, not through updateContact.
                    listingDetail.getContact().lastName = lastName;

                    if (AddListingPresenter.hasRequiredFields(listingDetail)) {
                        saveListing();
                    } else {
                        Toast.makeText(getBaseContext(), R.string.aal_save_required,
                                Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                if (AddListingPresenter.hasRequiredFields(listingDetail)) {
                    saveListing();
                } else {
                    Toast.makeText(getBaseContext(), R.string.aal_save_required,
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void showPhotosStep() {
        if (ListingFlowUtils.isSimplifiedFlow(this)) {
            showFragment(AddFreeListingPhotosFragment.newInstance(listingDetail),
                    AddFreeListingPhotosFragment.TAG);
        } else {
            replaceFragment(AddFreeListingPhotosFragment.newInstance(listingDetail),
                    AddFreeListingPhotosFragment.TAG, true);
        }
    }

    @Override
    public void showBasicsStep() {
        if (ListingFlowUtils.isSimplifiedFlow(this)) {
            showFragment(AddFreeListingBasicsFragment.newInstance(listingDetail),
                    AddFreeListingBasicsFragment.TAG);
        } else {
            addFragment(AddFreeListingBasicsFragment.newInstance(listingDetail),
                    AddFreeListingBasicsFragment.TAG, true);
        }
    }

    @Override
    public void showContactStep() {
        if (ListingFlowUtils.isSimplifiedFlow(this)) {
            showFragment(AddFreeListingContactFragment.newInstance(listingDetail),
                    AddFreeListingContactFragment.logTag);
        } else {
            addFragment(AddFreeListingContactFragment.newInstance(listingDetail),
                    AddFreeListingContactFragment.logTag, true);
        }
    }

    @Override
    public void showExtrasStep() {
        if (ListingFlowUtils.isSimplifiedFlow(this)) {
            showFragment(AddFreeListingExtrasFragment.newInstance(listingDetail),
                    AddFreeListingExtrasFragment.TAG);
        } else {
            addFragment(AddFreeListingExtrasFragment.newInstance(listingDetail),
                    AddFreeListingExtrasFragment.TAG, true);
        }
    }

    @Override
    public void showForRentStep() {
        // This step checks ListingFlowUtils.isNewFlow, not the simplified-flow check used by
        // the other steps.
        if (ListingFlowUtils.isNewFlow(this)) {
            showFragment(getForRentFragment(), getForRentFragmentTag());
        } else {
            addFragment(getForRentFragment(), getForRentFragmentTag(), true);
        }
    }

    @Override
    public void onListingDetailSet(MyListingDetail listingDetail) {
        this.listingDetail = listingDetail;
    }

    @Override
    public void showPreviewDialog() {
        // Shown as a dialog under the "PreviewFragment" tag.
        final PreviewFragment fragment = PreviewFragment.newInstance(listingDetail);
        fragment.show(getSupportFragmentManager(), "PreviewFragment");
    }

    @Override
    public void submitListing() {
        // Stops here when validateContactPreference shows its error; otherwise terms handling
        // proceeds with request code 6003.
        if (validateContactPreference()) {
            checkTermsAndSubmit(6003, false);
        }
    }

    @Override
    public void onSummaryRequested(MyListingDetail myListingDetail) {
        this.listingDetail = myListingDetail;

        // Returns to the summary with the updated listing, like onListingReset.
        getSupportFragmentManager().popBackStack();
        showSummary();
    }

    /**
     * Rebinds the summary fragment attached under its tag, or shows a new one if it is gone. Every
     * caller pops the back stack first so that it is the visible step again.
     */
    private void showSummary() {
        // Rebuilds the options menu for the summary step.
        invalidateOptionsMenu();

        setTitle(getString(R.string.lbl_add_a_free_listing_summary_title));
        KeyboardUtil.hide(this);

        final AddFreeListingSummaryFragment summaryFragment =
                (AddFreeListingSummaryFragment)getSupportFragmentManager()
                        .findFragmentByTag(AddFreeListingSummaryFragment.TAG);
        // An attached summary is rebound with the new data; only when none exists does a new one
        // replace the container's content.
        if (summaryFragment != null) {
            summaryFragment.bindListing(listingDetail);
        } else {
            showFragment(AddFreeListingSummaryFragment.newInstance(listingDetail),
                    AddFreeListingSummaryFragment.TAG);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    /**
     * The branches are tried in this order: a video step on top, any back-stack entry, no unsaved
     * changes, and finally unsaved changes on the summary.
     */
    @Override
    public void onBackPressed() {
        final Fragment summary = getSupportFragmentManager()
                .findFragmentByTag(AddFreeListingSummaryFragment.TAG);
        final boolean hasSummaryFragment = summary != null;
        // Unsaved edits are detected by comparing the listing as it was loaded with the current
        // one.
        final boolean listingEquals = originalListingDetail.equals(listingDetail);

        // Back from a video step pops it and has the for-rent step, found under its tag, set its
        // title again.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container_one)
                instanceof VideoFragment) {
            super.onBackPressed();
            final AddFreeListingForRentFragment frag =
                    (AddFreeListingForRentFragment)getSupportFragmentManager()
                            .findFragmentByTag(AddFreeListingForRentFragment.TAG);
            frag.updateTitle();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            showSummary();
        } else if (!hasSummaryFragment || listingEquals) {
            // Listings with status 3 are reactivated when leaving an edit.
            if (isEditing && originalListingDetail.getStatus() != null
                    && originalListingDetail.getStatus() == 3) {
                reactivateListing();
            }

            super.onBackPressed();
        } else {
            // The summary is attached and the listing differs from the original, so save handling
            // runs instead of leaving.
            handleSaveCallbacks();
        }
    }

    /**
     * Reactivates the listing entry stored in the data store, if any.
     */
    public void reactivateListing() {
        if (DataStore.INSTANCE.containsKey("PARAM_ADD_LISTING_ENTRY_ITEM")) {
            AddListingListEntry entry = (AddListingListEntry)DataStore.INSTANCE
                    .get("PARAM_ADD_LISTING_ENTRY_ITEM");

            setProgressVisible(true);
            presenter.reactivateListing(ListingEntryMapper.toDetail(entry),
                    new IResponseHandler<Boolean>() {
                        @Override
                        public void handleResponse(Boolean result) {
                            setProgressVisible(false);
                        }

                        @Override
                        public void handleError(int errorCode, Exception exception) {
                            setProgressVisible(false);
                            Toast.makeText(AddFreeListingActivity.this,
                                    "Unable to reactivate listing, error " + errorCode,
                                    Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    @Override
    public void onNewListingStarted() {
        final AddListingMapFragment fragment = getMapFragment();
        // When the map fragment already exists, its tag is present, so showFragment commits
        // nothing and only the title changes.
        showFragment(fragment == null ? AddListingMapFragment.Factory.newInstance(listingDetail) : fragment,
                AddListingMapFragment.Factory.getTag());
        setTitle(getString(R.string.add_listing_label_location));
    }

    @Override
    protected int getDrawerLayoutResId() {
        return R.layout.activity_add_free_listing;
    }

    @Override
    public void onListingRefreshed(MyListingDetail data) {
        listingDetail = data;
        getSupportFragmentManager().popBackStack();
        showSummary();
    }

    /**
     * After the summary is shown, the contact preference is checked again, which can open the
     * preferred-contact error dialog.
     */
    @Override
    public void onContactCompleted(MyListingDetail data) {
        listingDetail = data;
        getSupportFragmentManager().popBackStack();
        showSummary();
        validateContactPreference();
    }

    /**
     * Both drawer callbacks pass their request code to the same handler.
     */
    @Override
    public void onDrawerStateChanged(int requestCode) {
        handleDialogResult(requestCode);
    }

    @Override
    public void onDrawerScrolled(int requestCode) {
        handleDialogResult(requestCode);
    }

    /**
     * Handles the same two codes as onActivityResult, and ignores any other code.
     */
    private void handleDialogResult(int requestCode) {
        switch (requestCode) {
            case 6003:
                showTosDialog();
                break;
            case 6004:
                startAddressLookup();
                break;
            default:
                break;
        }
    }

    private void showTosDialog() {
        runWhenReady(() -> {
            if (listingDetail.getStatus() != null
                    && listingDetail.getStatus().intValue() == 1) {
                checkLastNameThenSubmit();
            } else {
                final AddFreeListingTOSDialogOld newFragment =
                        AddFreeListingTOSDialogOld.newInstance();
                newFragment.show(getSupportFragmentManager(),
                        AddFreeListingTOSDialogOld.TAG);
            }
        });
    }

    /**
     * Persists locally and then saves to the server once the activity is ready.
     */
    private void startAddressLookup() {
        ListingSaver.save(listingDetail);
        runWhenReady(this::saveToServer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Overwrites the stored entry with null once the activity is destroyed.
        DataStore.INSTANCE.put("PARAM_ADD_LISTING_ENTRY_ITEM", null);
    }

    /**
     * Returns false only when the first for-rent sign is JustRequestedLocally and the preferred
     * contact method is 2. It then shows an error whose button opens the contact step. Every other
     * case, including no signs, returns true.
     */
    private boolean validateContactPreference() {
        if (listingDetail.getForRentSigns() != null && listingDetail.getForRentSigns().size() > 0) {
            final AddListingForRentSign sign = listingDetail.getForRentSigns().get(0);

            if (sign.getStatus()
                    == BaseForRentFragment.RentStatus.JustRequestedLocally.getStatus()) {
                if (listingDetail.getPreferredContactMethod() == 2) {
                    DialogHelper.showDialog(this, getSupportFragmentManager(),
                            R.string.preferred_contact_error_message, R.string.lbl_ok,
                            view -> showContactStep());
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void onTitleChanged(String title) {
        setTitle(title);
    }

}
