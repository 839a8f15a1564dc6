/*
 * Runs the add or edit listing flow. It holds the working listing model and a starting snapshot,
 * keeps both across recreation in a data fragment, and leaves showing the steps to subclasses.
 * Saving runs through validateAndSave, which fills contact fields from the signed-in profile and
 * asks for a missing last name before saveToServer. Submitting runs through checkTermsAndSubmit,
 * the terms dialog, the last-name check, an optional background black-box fetch and then
 * submitListing. Location fixes, address lookups and photo-upload broadcasts feed changes back
 * into the model and on to the abstract hooks; model update methods return the model to keep, and
 * the result is reassigned to listingDetail.
 */
package com.pellatia.mobile.android.feature.addlisting.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.helpers.NavigationUtility;
import com.pellatia.mobile.android.activities.MainActivity;
import com.pellatia.mobile.android.activities.base.BaseDrawerActivity;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddFreeListingPhotosFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.AddFreeListingTOSDialogOld;
import com.pellatia.mobile.android.feature.addlisting.fragments.BaseAddFreeListingFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.PreviewFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.forrent.AddFreeListingForRentFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.forrent.BaseForRentFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.forrent.ForRentEditFragment;
import com.pellatia.mobile.android.fragments.DataFragment;
import com.pellatia.mobile.android.models.addlisting.AddListingAddressResponse;
import com.pellatia.mobile.android.models.addlisting.AddListingAttachmentResponse;
import com.pellatia.mobile.android.models.addlisting.AddListingContact;
import com.pellatia.mobile.android.models.addlisting.AddListingForRentSign;
import com.pellatia.mobile.android.models.addlisting.ListingAttachmentWithLocalInfo;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.mobile.android.services.UploadPhotoReceiver;
import com.pellatia.mobile.android.utils.ListingModals;
import com.pellatia.mobile.android.helpers.LocationHelper;
import com.pellatia.mobile.android.utils.PermissionUtils;
import com.pellatia.mobile.android.utils.ProgressDialogHelper;
import com.pellatia.shared.validation.ValidationUtility;
import com.pellatia.shared.utils.KeyboardUtil;
import com.pellatia.shared.utils.Logger;
import com.pellatia.shared.utils.NetworkUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import com.pellatia.repository.authentication.models.UserContext;
import unnamed.AddListingPresenter;
import unnamed.DrawerEventDispatcher;
import com.pellatia.repository.Repository;
import com.pellatia.repository.authentication.models.UserSession;
import io.reactivex.observers.DisposableObserver;
import unnamed.BlackBoxListener;
import unnamed.CompletionObserver;
import unnamed.DeviceFingerprint;
import unnamed.ForRentFragmentProvider;
import unnamed.LastNameDialogHost;
import unnamed.ListingNavigationListener;
import unnamed.ListingSaveListener;
import unnamed.ListingSubmitListener;
import unnamed.RationaleRequest;
import unnamed.LocationRequestListener;
import unnamed.PhotoPickerListener;
import com.pellatia.repository.includes.IResponseHandler;

/**
 * This base class allows subclasses to not have to worry
 * about extending navigation/fragment listener
 */
public abstract class BaseAddFreeListingActivity extends BaseDrawerActivity implements BlackBoxListener, PhotoPickerListener, ListingSubmitListener, ForRentFragmentProvider, ListingSaveListener, LastNameDialogHost, LocationRequestListener, ListingNavigationListener {

    /*****************************statics******************************/
    public static final String TAG = BaseAddFreeListingActivity.class.getSimpleName();
    /*******************************************************************/


    /*****************************Listeners and Tasks******************************/
    private BlackBoxTask blackBoxTask;
    /**
     * Kept so showLocationDisabledDialog can reuse a dialog that is already showing instead of
     * stacking a second one.
     */
    private AlertDialog locationDisabledDialog;
    /**
     * Registered in onDrawerContentInflated and unregistered in onDestroy; the field keeps the
     * instance needed for unregistering.
     */
    private UploadPhotoReceiver uploadPhotoReceiver;
    /*******************************************************************************/

    /*****************************UI Stuff******************************/
    private MenuItem submitMenuItem;
    /***************************************************************************/


    protected AddListingPresenter presenter;

    public boolean isEditing;

    /**
     * listingDetail is the working model that every step reads and replaces. originalListingDetail
     * is the snapshot taken when the flow starts, which onDiscard restores.
     */
    protected MyListingDetail listingDetail,originalListingDetail;
    /**
     * Holds both models under the keys CURRENT_MODEL and START_MODEL so they outlive activity
     * recreation.
     */
    public DataFragment dataFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before the base class's onCreate runs, so it already exists for
        // anything that setup calls back into.
        onNearbySearchClicked();
        super.onCreate(savedInstanceState);
    }

    private void onNearbySearchClicked() {
        presenter = new AddListingPresenter(this);

    }

    public AddListingPresenter getPresenter(){
        return presenter;
    }

    protected boolean isLoggedIn() {
        return Repository.INSTANCE.isLoggedIn();
    }

    /** The signed-in user's details, or null when signed out. */
    protected UserContext getUserSettings() {
        return UserSession.INSTANCE.getUserContext();
    }

    /** Hears the request code of a sign-in asked for by this screen (see ListingModals.show). */
    protected DrawerEventDispatcher.Listener getModalListener() {
        return this;
    }

    /**
     * Runs the step now when the screen is resumed, else once it is: fragments cannot be shown
     * while a result is delivered to a stopped screen.
     */
    protected void runWhenReady(Runnable step) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            step.run();
        } else {
            pendingSteps.add(step);
        }
    }

    /**
     * Steps queued by runWhenReady while the screen was not resumed; onPostResume drains the list.
     */
    private final List<Runnable> pendingSteps = new ArrayList<>();

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The list is copied and cleared before any step runs, so each queued step runs exactly
        // once. A step may also call runWhenReady again without changing the list being iterated.
        List<Runnable> steps = new ArrayList<>(pendingSteps);
        pendingSteps.clear();
        for (Runnable step : steps) {
            step.run();
        }
    }

    protected void refreshLocation() {
        requestLocation();
    }

    /**
     * Thin entry points for subclasses; attemptSave and retrySave both lead to validateAndSave,
     * and refreshLocation leads to requestLocation.
     */
    protected void attemptSave() {
        validateAndSave();
    }

    /**
     * With no data fragment holding the model yet, the model is loaded from DataStore, or a fresh
     * one is used. Otherwise both models are read back from the retained data fragment.
     */
    @Override
    protected void onDrawerContentInflated(ViewStub stub, View inflated, Bundle savedInstanceState) {
        if (dataFragment == null) {
            dataFragment = (DataFragment) getSupportFragmentManager().findFragmentByTag(DataFragment.TAG);
        }
        // The fresh-start branch is taken either when no data fragment exists or when one exists
        // but has never stored a model.
        if (dataFragment == null || !dataFragment.containsKey("CURRENT_MODEL")) {
            if (dataFragment == null) {
                dataFragment = new DataFragment();
                // The fragment is added only when none was found by tag, so at most one is
                // attached under DataFragment.TAG.
                getSupportFragmentManager().beginTransaction().add(dataFragment, DataFragment.TAG).commit();
            }

            if (com.pellatia.shared.DataStore.INSTANCE.containsKey("paramListingDetail")) {
                listingDetail = (MyListingDetail) com.pellatia.shared.DataStore.INSTANCE.get("paramListingDetail");
            }

            if (listingDetail == null) {
                // A restored screen with no model anywhere has lost its data, so the flow is
                // closed. A fresh model is still assigned, because finish does not stop the rest
                // of this method.
                if (savedInstanceState != null) {
                    exitFlow();
                }
                listingDetail = new MyListingDetail();
            }

            // keep a copy of the starting state
            originalListingDetail = listingDetail.copy(listingDetail);
        } else {
            listingDetail = (MyListingDetail) dataFragment.getSavedState("CURRENT_MODEL");
            originalListingDetail = (MyListingDetail) dataFragment.getSavedState("START_MODEL");
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("uploadPhotoActionSuccess");
        intentFilter.addAction("uploadPhotoActionFailure");
        uploadPhotoReceiver = new UploadPhotoReceiver(new UploadPhotoReceiver.UploadCallback() {
            @Override
            public void onUploadSuccess(AddListingAttachmentResponse response, String fileUri) {
                onPhotoUploaded(response, fileUri);
            }

            @Override
            public void onUploadFailure(String fileUri) {
                // Failed uploads are passed to handleAuthEvent with the file URI so the subclass
                // can find the matching attachment, for example through getAttachmentsByUri.
                handleAuthEvent(fileUri);
            }
        });
        // The receiver is not exported, so only broadcasts sent from inside this app reach the
        // upload callbacks.
        ContextCompat.registerReceiver(this, uploadPhotoReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The working model and the starting snapshot are stored here. The else branch in
        // onDrawerContentInflated reads them back under the same keys. The working model's key is
        // not "paramListingDetail", which the steps read when they are created.
        dataFragment.saveState("CURRENT_MODEL", listingDetail);
        dataFragment.saveState("START_MODEL", originalListingDetail);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Any progress dialog left from before the screen was stopped is closed when the screen
        // becomes visible again.
        ProgressDialogHelper.getInstance().dismissProgress();
        DeviceFingerprint.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling the black-box task stops onPostExecute from running, so no submit starts
        // after the user has left. Cancelling the location helper likewise drops a pending fix.
        if (blackBoxTask != null) {
            blackBoxTask.cancel(true);
        }

        if (locationHelper != null) {
            locationHelper.cancel();
        }
    }

    /**
     * Hooks for subclasses: upload failures and successes from the broadcast receiver, a restart
     * after discarding an unsaved listing, a model changed by the address lookup, and the raw
     * location fix that arrives before that lookup.
     */
    protected abstract void handleAuthEvent(String fileUri);
    protected abstract void onPhotoUploaded(AddListingAttachmentResponse response, String fileUri);
    protected abstract void onNewListingStarted();
    protected abstract void onListingUpdated(MyListingDetail listingDetail);
    protected abstract void onLocationFound(LatLng location);

    @Override
    protected void onSignedOut() {
        super.onSignedOut();
        Logger.debug(TAG, "onLoggedOut");
        // Signing out mid-flow leaves the listing screens and returns home.
        NavigationUtility.goHome(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(uploadPhotoReceiver);

        // reset model
        com.pellatia.shared.DataStore.INSTANCE.put("paramListingDetail", null);
    }


    public void exitFlow() {
        // When this activity is the only one in its task, home is launched first so that finishing
        // does not leave the task empty.
        if (isTaskRoot()) {
            // Return to the Home page
            NavigationUtility.goHome(this);
        }
        finish();
    }

    protected void startSubmit() {
        Logger.debug(TAG, "======= rowId: " + listingDetail.getRowID() + " =======");
        Logger.debug(TAG, "======= listingKey: " + listingDetail.getListingKey() + " =======");

        // if we have a listing key, we've probably been saved. Skip the blackbox post.
        if (listingDetail.getListingKey() != null && !listingDetail.getListingKey().isEmpty()) {
            submitListing();
        } else {
            // First get the blackbox. Then we'll be able to submit the listing
            blackBoxTask = new BaseAddFreeListingActivity.BlackBoxTask();
            // The listener must be set before execute, because onPostExecute hands the result
            // straight to it.
            blackBoxTask.listener = this;
            blackBoxTask.execute();
        }

    }

    protected void submitListing() {

        // Expects a signed-in user: getUserSettings returns null when signed out, and the callers
        // reach this point only after checking isLoggedIn.
        UserContext settings = getUserSettings();

        Logger.debug(TAG, "=======>> User Key: " + settings.getUserKey() + " =======");
        ProgressDialogHelper.getInstance().showProgress(this);

        presenter.submitListing(listingDetail, new IResponseHandler<String>() {
            @Override
            public void handleResponse(String data) {
                Logger.debug(TAG, "======= response: " + data + " =======");

                ProgressDialogHelper.getInstance().dismissProgress();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.aal_submit_success), Toast.LENGTH_LONG).show();

                // On success the caller receives reset_data=true so it can clear its own copy of
                // the listing.
                finishWithReset();
            }

            @Override
            public void handleError(int statusCode, Exception exception) {
                Logger.debug(TAG, "=== handleError: Status Code: " + statusCode + " ===");
                ProgressDialogHelper.getInstance().dismissProgress();

                // Show Error
                showSubmitError(statusCode);
            }
        });

    }

    /**
     * Sets the reset result and finishes this activity.  Adjust root based on entry point.
     */
    private void finishWithReset() {
        Intent intent = new Intent();
        intent.putExtra("reset_data", true);

        setResult(Activity.RESULT_OK, intent);
        // The same home-first rule as exitFlow, applied after the result is set.
        if (isTaskRoot()) {
            // Return to the Home page
            NavigationUtility.goHome(this);
        }
        finish();
    }

    @Override
    public void onBlackBoxReceived(String blackBox) {
        // The returned model carries the black box and replaces the working model before the
        // submit reads it.
        listingDetail = listingDetail.updateIovationBlackBox(blackBox);
        submitListing();
    }

    protected void requestLocation() {
        // With location services off, the settings dialog is shown and no permission is requested.
        // Otherwise the dispatcher handles the permission check.
        if (LocationHelper.isLocationEnabled()) {
            LocationPermissionDispatcher.requestLocationWithCheck(this);
        } else {
            showLocationDisabledDialog();
        }
    }

    public void findCurrentLocation() {
        Logger.debug(TAG, "Finding Location begins...");
        // Any progress already showing is dismissed first so that only the "finding location"
        // progress is visible.
        ProgressDialogHelper.getInstance().dismissProgress();
        ProgressDialogHelper.getInstance().showProgressWithMessage(this, getString(R.string.add_my_listing_finding_your_location_message), "Please wait");
        // Created lazily and kept in a field so onStop can cancel an outstanding request.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this);
        }
        locationHelper.requestLocation(new LocationHelper.LocationRequestCallback() {
            @Override
            public void onLocationFound(final LatLng location) {
                // The subclass gets the raw position at once, before the address lookup completes.
                BaseAddFreeListingActivity.this.onLocationFound(location);

                // The reverse-geocode subscription is added to the activity's disposables so it
                // can be disposed along with the screen.
                disposables.add(
                        presenter.service.getAddress(location.latitude, location.longitude)
                        .subscribeWith(new DisposableObserver<AddListingAddressResponse>() {
                            @Override
                            public void onNext(AddListingAddressResponse addressResponse) {
                                handleAddressResponse(addressResponse);
                            }

                            public void handleAddressResponse(AddListingAddressResponse addressResponse) {
                                ProgressDialogHelper.getInstance().dismissProgress();
                                // The model is updated with both the address and the coordinates,
                                // then passed to onListingUpdated so the visible step can refresh.
                                listingDetail = listingDetail.updateWithAddressResponse(addressResponse, location);
                                onListingUpdated(listingDetail);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed lookup only closes the progress dialog; the model keeps
                                // its previous address.
                                ProgressDialogHelper.getInstance().dismissProgress();
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            }

            @Override
            public void onLocationFailed(int statusCode) {
                ProgressDialogHelper.getInstance().dismissProgress();
                // Status 2 shows the enable-location dialog, status 3 shows a toast, and any other
                // status only closes the progress dialog.
                switch (statusCode) {
                    case 2:
                        showLocationDisabledDialog();
                        break;
                    case 3:
                        Toast.makeText(BaseAddFreeListingActivity.this, "Unable to find your location", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    void showLocationRationale(RationaleRequest request) {
        // The rationale dialog receives the request so the user can go on with it. The
        // never-ask-again variant below passes null.
        PermissionUtils.showRationaleDialog(this, R.string.location_permissions_rationale, request);
    }

    void showLocationPermissionRationale() {
        PermissionUtils.showNeverAskAgainDialog(this, R.string.location_permissions_rationale, null);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The submit item is cached here; it stays null until the menu has been prepared, which is
        // why enableSubmitMenuItem checks it.
        submitMenuItem = menu.findItem(R.id.single_action);
        return super.onPrepareOptionsMenu(menu);
    }

    protected void showLocationDisabledDialog() {
        // A new dialog is built only when none exists or the old one is not showing; calling show
        // on a dialog that is already showing adds no second copy.
        if (locationDisabledDialog == null || !locationDisabledDialog.isShowing()) {
            locationDisabledDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.location_not_enabled)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        // Send the user to the location settings page
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        dialog.dismiss();
                        startActivity(intent);
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setNegativeButton(R.string.dismiss_enable_location, (dialog, which) -> {
                        dialog.dismiss(); // user does not want to enable location
                    })
                    .setOnDismissListener(DialogInterface::dismiss).create();
        }

        locationDisabledDialog.show();
    }
    private LocationHelper locationHelper;

    /**
     * Returns every attachment whose file URI equals fileUri, duplicates included. The result is
     * an empty list when nothing matches or the model has no attachments.
     */
    protected List<ListingAttachmentWithLocalInfo> getAttachmentsByUri(String fileUri) {
        List<ListingAttachmentWithLocalInfo> foundMatches = new ArrayList<>();

        if (listingDetail.getAttachments() == null) {
            return foundMatches;
        }

        for (ListingAttachmentWithLocalInfo attachment : listingDetail.getAttachments()) {
            if (attachment.getFileURI().equals(fileUri)) {
                foundMatches.add(attachment);
            }
        }

        return foundMatches;
    }

    @Override
    public void onPhotosSelected(List<String> selectedPhotos) {
        // send selected photos to photos page
        Fragment myFragment = getSupportFragmentManager().findFragmentByTag(AddFreeListingPhotosFragment.TAG);
        // If the photos fragment is not attached, the selection is dropped.
        if (myFragment != null) {
            (((AddFreeListingPhotosFragment) myFragment)).addPhotos(selectedPhotos);
        }
    }

    @Override
    public void checkLastNameThenSubmit() {
        // Treats a null last name the same as an empty one. The dialog callback runs only after
        // the last name has been saved to the profile.
        if (TextUtils.isEmpty(getUserSettings().getLastName())) {
            showLastNameDialog(this, s -> startSubmit());
        } else {
            startSubmit();
        }
    }

    /**
     * @param requestCode needed to call back to the appropriate fragment or activity.
     * @param isAccepted  only when the user has clicked to accept the TOS
     */
    protected void checkTermsAndSubmit(int requestCode, boolean isAccepted) {
        // Offline, only a toast is shown and nothing else happens, so the caller may call again
        // later.
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        } else if (isLoggedIn()) {
            // The terms dialog is skipped when they were just accepted or the listing's status is
            // already 1. Example: status 1 with isAccepted false goes straight to the last-name
            // check.
            if (!isAccepted &&
                    (listingDetail.getStatus() == null || listingDetail.getStatus() != 1)) {
                // user has not accepted the TOS yet, and the current status is not already active
                AddFreeListingTOSDialogOld.newInstance().show(getSupportFragmentManager(), AddFreeListingTOSDialogOld.TAG);
            } else {
                checkLastNameThenSubmit();
            }
        } else {
            // The request code is passed through so the sign-in result can be routed back to
            // whoever asked.
            ListingModals.showLoginPrompt(getSupportFragmentManager(), requestCode, isLoggedIn());
        }
    }

    public void showSubmitError(int statusCode) {
        // The dialog is built before the status is checked; for 403 it is never shown.
        AppCompatDialog dialog = new AppCompatDialog(new ContextThemeWrapper(this, R.style.AlertDialogSimpleTheme));
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.text_field_error_submit);

        TextView errorView = (TextView) dialog.findViewById(R.id.error_view);
        switch (statusCode) {
            case 403:
                return;
            case 422:
                // A 422 status replaces the layout's default text with the listing error message;
                // every other status keeps the default.
                if (errorView != null) {
                    errorView.setText(R.string.add_listing_error_message);
                }
                break;
            default:
                break;
        }

        // adjust the ok button
        Button okButton = (Button) dialog.findViewById(R.id.btn_ok);
        if (okButton != null) {
            okButton.setOnClickListener(view -> dialog.dismiss());
        }
        dialog.show();

    }

    /**
     * Looks for a fragment by the provided tag. If found, tells the fragment to refresh its views with the current model data.
     */
    protected void refreshFragment(String tag) {
        // find the fragment by the tag
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // An unknown tag or a fragment of another type is ignored, and the model is not pushed.
        if (fragment == null) {
            return;
        }
        //ask the fragment to refresh itself with the model
        if (fragment instanceof BaseAddFreeListingFragment) {
            ((BaseAddFreeListingFragment) fragment).setListingDetail(listingDetail);
        } else if (fragment instanceof PreviewFragment) {
            ((PreviewFragment) fragment).updateListingDetail(listingDetail);
        }
    }

    protected void retrySave() {
        validateAndSave();
    }

    protected void handleSaveCallbacks() {
        // onSave retries the full validation, onDiscard rolls back, and onCancel leaves everything
        // as it is.
        presenter.promptSaveChanges(new AddListingPresenter.SaveChangesListener() {
            @Override
            public void onSave() {
                retrySave();
            }

            @Override
            public void onDiscard() {
                // Reset the model
                listingDetail = originalListingDetail;

                // remove any added attachments so we don't keep adding the same ones over and over
                if (listingDetail != null && listingDetail.getAttachments() != null && !listingDetail.getAttachments().isEmpty()) {
                    // After the rollback the working model and the snapshot are the same object,
                    // so clearing the attachments also empties the snapshot's list.
                    listingDetail.getAttachments().clear();
                }

                if (isTaskRoot()) {
                    // When this is the task root there is nothing behind it to return to, so the
                    // drawer is resumed here instead.
                    resumeDrawer();
                }

                // A non-null key means the listing already exists on the server, so the screen
                // closes. Otherwise the flow restarts empty through onNewListingStarted.
                if (listingDetail.getListingKey() != null) {
                    // we already saved, just go back to the main page
                    finish();
                } else {
                    // start afresh
                    onNewListingStarted();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    protected void saveListing() {
        // save to server
        if (isLoggedIn()) {
            saveToServer();
        } else {
            // Request code 6004 is the same one validateAndSave uses, so both sign-in paths report
            // back the same way.
            ListingModals.showLoginPrompt(getSupportFragmentManager(), 6004, isLoggedIn());
        }
    }

    /**
     * This method first gathers all required fields. If a field is missing, the user is asked to supply that information.
     * If all fields are collected, then it attempts to save the model.
     */
    public void validateAndSave() {
        // validate user authentication
        if (!isLoggedIn()) {
            // Signed-out users get the sign-in prompt and nothing is validated or saved until a
            // later call.
            ListingModals.showLoginPrompt(getSupportFragmentManager(), 6004, isLoggedIn());
            return;
        }

        // check if requesting a sign and no photo added yet
        if (listingDetail != null && listingDetail.getForRentSigns() != null && !listingDetail.getForRentSigns().isEmpty()
                && listingDetail.getForRentSigns().get(0).getStatus() == BaseForRentFragment.RentStatus.JustRequestedLocally.getStatus()) {
            // Confirming removes the locally requested sign and runs validation again. Because the
            // sign list is now empty, this check cannot trigger a second time. Cancelling saves
            // nothing.
            ProgressDialogHelper.getInstance().showConfirmation(this, getString(R.string.for_rent_sign_save_title), getString(R.string.for_rent_sign_save_msg), getString(R.string.lbl_ok), getString(R.string.lbl_cancel), (dialog, which) -> {
                // remove the requested sign
                List<AddListingForRentSign> originalSigns = listingDetail.getForRentSigns();
                if (originalSigns != null && originalSigns.size() > 0) {
                    // The list is cleared in place and then written back with updateForRentSigns,
                    // while updateSign(null) drops the single requested sign.
                    originalSigns.clear();
                    listingDetail = listingDetail.updateForRentSigns(originalSigns);
                    listingDetail = listingDetail.updateSign(null);
                }

                // save this listing
                validateAndSave();
            });
            return;
        }

        // check if we have all required fields
        if (AddListingPresenter.hasRequiredFields(listingDetail)) {
            // just save the model as-is
            saveListing();
            // A model that already has every required field is saved without touching its contact.
            return;
        }

        // ok, do we at least have name/phone/email in say... the contact fields?
        // Save it to the listing
        String lastName = null;
        AddListingContact contact = listingDetail.getContact();
        if (contact == null) {
            // A listing with no contact gets a new one, filled below from the profile.
            contact = new AddListingContact();
        }

        // check if we have name/phone/email in the Nav Model
        if (getUserSettings() != null) {
            contact.email = getUserSettings().getEmail();

            // first/last names have max lengths
            String firstName = getUserSettings().getFirstName();
            lastName = getUserSettings().getLastName();

            int firstNameLength = getResources().getInteger(R.integer.aal_contact_first_name_max_length);
            int lastNameLength = getResources().getInteger(R.integer.aal_contact_last_name_max_length);

            // Profile names longer than the listing limits are cut to the limit. Example: with a
            // limit of 25, a 30-character name keeps its first 25 characters.
            if (firstName != null && firstName.length() > firstNameLength) {
                // truncate to the max length
                firstName = firstName.substring(0, firstNameLength);
            }

            if (lastName != null && lastName.length() > lastNameLength) {
                // truncate to the max length
                lastName = lastName.substring(0, lastNameLength);
            }

            contact.firstName = firstName;
            contact.lastName = lastName;
            contact.phoneNumber = getUserSettings().getPhoneNumber();
        }
        // store the updated contact on the listing
        listingDetail = listingDetail.updateContact(contact);

        // now check if other required fields are set
        if (lastName != null && lastName.length() != 0) {
            // check again for all required fields besides contact info
            if (AddListingPresenter.hasRequiredFields(listingDetail)) {
                // just save the model as-is
                saveListing();
            } else {
                // but the user hasn't entered all the fields
                Toast.makeText(getBaseContext(), R.string.aal_save_required, Toast.LENGTH_LONG).show();
            }
            return;
        }

        // check for missing last name
        showLastNameDialog(this, enteredLastName -> {
            // The contact was set just above, so the new last name lands on the model that the
            // next check reads.
            if (listingDetail.getContact() != null) {
                // save last name to contact
                listingDetail.getContact().lastName = enteredLastName;
            }

            // save to server
            if (AddListingPresenter.hasRequiredFields(listingDetail)) {
                saveListing();
            } else {
                Toast.makeText(getBaseContext(), R.string.aal_save_required, Toast.LENGTH_LONG).show();
            }
        });
    }

    protected void saveToServer() {
        // The progress dialog stays up until either callback dismisses it.
        ProgressDialogHelper.getInstance().showProgressWithMessage(this, "", getString(R.string.lbl_mylistings_saving));
        presenter.saveListing(listingDetail, new IResponseHandler<String>() {

            @Override
            public void handleResponse(String data) {
                ProgressDialogHelper.getInstance().dismissProgress();

                Toast.makeText(getApplicationContext(), R.string.aal_save_success, Toast.LENGTH_LONG).show();
                // When this is the task root, MainActivity is started in a cleared task. Otherwise
                // the caller receives reset_data=true, as after a submit.
                if (isTaskRoot()) {
                    // return to Home Activity
                    Intent intent = new Intent(BaseAddFreeListingActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("reset_data", true);

                    // going back, reset
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
            }

            @Override
            public void handleError(int statusCode, Exception exception) {
                ProgressDialogHelper.getInstance().dismissProgress();

                // check for missing last name
                if (statusCode == 500 && isLoggedIn() && getUserSettings() != null && (getUserSettings().getLastName() == null || getUserSettings().getLastName().length() == 0)) {
                    showLastNameDialog(BaseAddFreeListingActivity.this, lastName -> {
                        // save to the object
                        listingDetail.getContact().lastName = lastName;

                        // save to server
                        if (AddListingPresenter.hasRequiredFields(listingDetail)) {
                            saveListing();
                        } else {
                            Toast.makeText(getBaseContext(), R.string.aal_save_required, Toast.LENGTH_LONG).show();
                        }
                    });
                } else if (statusCode == 403) {
                    // DO NOTHING
                    // don't leave activity, the user should be given a chance to save their other fields
                } else {
                    // don't change where we are if there was a problem
                    Toast.makeText(getApplicationContext(), R.string.aal_save_pds_error, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    protected interface ContinueCallback {
        void onContinue();
    }

    /**
     * Runs the callback at once when the profile already has a last name. Otherwise it runs only
     * after the dialog saves one. Expects a signed-in user, since getUserSettings is not checked
     * for null.
     */
    protected void requireLastName(BaseAddFreeListingActivity.ContinueCallback callback) {
        if (TextUtils.isEmpty(getUserSettings().getLastName())) {
            Dialog dialog = showLastNameDialog(this, s -> callback.onContinue());
            dialog.setOnDismissListener(dialogInterface -> {

            });
            ImageButton cancelButton = ((ImageButton) dialog.findViewById(R.id.btn_cancel_last_name));

            // Replaces the cancel listener set in showLastNameDialog, so cancelling here only
            // dismisses, and the callback never runs.
            cancelButton.setOnClickListener(v -> {
                Log.d("DismissDialog", "Dismissing the Dialog Last Name Check");
                dialog.dismiss();
            });

            dialog.show();
        } else {
            callback.onContinue();
        }
    }

    public void enableSubmitMenuItem() {
        if (submitMenuItem != null) {
            submitMenuItem.setEnabled(true);
        }
    }

    /**
     * Static, so the running task holds no implicit reference to the activity, only the listener
     * that is set explicitly.
     */
    protected static class BlackBoxTask extends AsyncTask<Void, Void, String> {
        BlackBoxListener listener = null;

        protected String fetchBlackBox(Void... params) {
            return DeviceFingerprint.getBlackBox(ApartmentsApp.getAppContext());
        }

        protected void deliverBlackBox(String blackbox) {
            listener.onBlackBoxReceived(blackbox);
        }

        @Override
        protected String doInBackground(Void... params) {
            // fetchBlackBox runs on the background thread; onPostExecute then delivers the result
            // on the main thread.
            return fetchBlackBox(params);
        }

        @Override
        protected void onPostExecute(String result) {
            deliverBlackBox(result);
        }
    }

    /**
     * Forwards the permission result to the location permission dispatcher.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission outcome is handed to the dispatcher, which matches it against its own
        // request codes.
        LocationPermissionDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public Dialog showLastNameDialog(final Activity activity, final AddListingPresenter.LastNameListener callback) {
        final Dialog dialog = new Dialog(new ContextThemeWrapper(activity, R.style.MainTheme));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.aal_last_name_dialog);

        Button submitAlertBtn = (Button) dialog.findViewById(R.id.btnSubmit);
        submitAlertBtn.setOnClickListener(view -> {
            EditText lastNameText = (EditText) dialog.findViewById(R.id.txtLastName);

            // An empty field fails validation and leaves the dialog open. Otherwise the text is
            // trimmed, so "  Smith " is saved as "Smith".
            if (ValidationUtility.INSTANCE.ValidateEmpty(lastNameText, activity.getString(R.string.last_name_required))) {
                final String lastName = lastNameText.getText().toString().trim();
                KeyboardUtil.hideKeyboard(activity, lastNameText);
                // Post last name
                ProgressDialogHelper.getInstance().showProgress(activity);

                // save last name to profile
                UserContext settings = UserSession.INSTANCE.getUserContext();

                // The new last name is sent to the server first; the local session copy is changed
                // only after the server call completes.
                disposables.add(presenter.service.updateLastName(settings, lastName)
                        .subscribeWith(new CompletionObserver() {
                            @Override
                            public void onComplete() {
                                ProgressDialogHelper.getInstance().dismissProgress();
                                UserContext updatedSettings = UserSession.INSTANCE.getUserContext();

                                // The session's context is updated and stored back before the
                                // callback runs, so callbacks that read getUserSettings see the
                                // new last name.
                                updatedSettings.setLastName(lastName);

                                UserSession.INSTANCE.setUserContext(updatedSettings);
                                callback.onLastNameEntered(lastName);
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the dialog stays open with the entered text, and the
                                // user can try again.
                                ProgressDialogHelper.getInstance().dismissProgress();
                                String errorMessage = activity.getString(R.string.create_listing_error_update_last_name);
                                Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                            }
                        }));

            }
        });

        // On show, the last-name field gets focus and the keyboard opens, so the user can type at
        // once.
        dialog.setOnShowListener(dialog1 -> {
            // set focus and show keyboard
            EditText lastNameText = (EditText) dialog.findViewById(R.id.txtLastName);
            lastNameText.requestFocus();
            KeyboardUtil.showKeyboard(activity, lastNameText);
        });

        ImageButton cancelBtn = (ImageButton) dialog.findViewById(R.id.btn_cancel_last_name);
        if (cancelBtn != null) {
            // Cancelling hides the keyboard and dismisses without calling the callback, so the
            // pending save or submit does not go on.
            cancelBtn.setOnClickListener(view -> {
                EditText lastNameText = (EditText) dialog.findViewById(R.id.txtLastName);
                KeyboardUtil.hideKeyboard(activity, lastNameText);
                dialog.dismiss();
            });
        }

        dialog.show();
        // The shown dialog is returned so callers such as requireLastName can adjust its
        // listeners.
        return dialog;
    }

    public BaseForRentFragment getForRentFragment() {
        Logger.debug(TAG, "Showing edit: " + shouldShowEditForRent());
        // The fragment and its tag are both chosen by shouldShowEditForRent, so each fragment is
        // looked up under its own tag.
        if (shouldShowEditForRent()) {
            return ForRentEditFragment.Companion.newInstance(listingDetail);
        } else {
            return AddFreeListingForRentFragment.newInstance(listingDetail);
        }
    }

    @Override
    public String getForRentFragmentTag() {
        if (shouldShowEditForRent()) {
            return ForRentEditFragment.Companion.getLogTag();
        } else {
            return AddFreeListingForRentFragment.TAG;
        }
    }

    private boolean shouldShowEditForRent() {
        Logger.debug(TAG, "shouldShowEditForRent with model: " + listingDetail);
        // Only a saved listing, one with a key, whose canRequestSign is null or false gets the
        // edit fragment. Example: key "k1" with canRequestSign true, or a null key, gets the add
        // fragment.
        return listingDetail != null && listingDetail.getListingKey() != null && (listingDetail.getCanRequestSign() == null || listingDetail.getCanRequestSign() == false);
    }
}
