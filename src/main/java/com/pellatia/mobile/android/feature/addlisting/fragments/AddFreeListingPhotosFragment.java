/*
 * Runs the photo step of adding a listing: it shows the listing's attachments in a reorderable
 * list or grid, adds photos from the camera or gallery, crops them with UCrop and uploads each one
 * through UploadPhotoIntentService. User actions reach the adapter's action callback, which
 * removes, retries, crops or opens the add-photo sheet. Camera and crop results come back through
 * onActivityResult and end in addPhoto, which validates the image, inserts or replaces it and
 * starts its upload. The host then reports upload progress by file URI through setUploadingState,
 * onAttachmentsUploaded and onUploadFailed. croppedPosition and photoFile link a crop or camera
 * launch to its later result and are kept across recreation.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.addlisting.AddListingAttachmentResponse;
import com.pellatia.mobile.android.models.addlisting.AlbumsModel;
import com.pellatia.mobile.android.models.addlisting.ListingAttachmentWithLocalInfo;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.mobile.android.services.UploadPhotoIntentService;
import com.pellatia.mobile.android.ui.WrapContentGridLayoutManager;
import com.pellatia.shared.utils.DialogUtils;
import com.pellatia.shared.utils.ImageUtils;
import com.pellatia.mobile.android.utils.ListingFlowUtils;
import com.pellatia.mobile.android.utils.PermissionUtils;
import com.pellatia.shared.utils.RecyclerViewBuilder;
import com.pellatia.mobile.android.utils.analytics.AnalyticsAction;
import com.pellatia.mobile.android.utils.analytics.AnalyticsEvent;
import com.pellatia.mobile.android.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.utils.Logger;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import unnamed.BasePhotosAdapter;
import unnamed.DragStartListener;
import unnamed.PhotoTouchCallback;
import unnamed.PhotosAdapter;
import unnamed.PhotosGridAdapter;
import unnamed.PhotosUpdateListener;
import unnamed.RationaleRequest;
import unnamed.ItemSpacingDecoration;
import unnamed.TitleCallback;

/**
 * Acts as the adapter's photo callback, as the listener for photo-count changes and as the drag
 * starter for the ItemTouchHelper.
 */
public class AddFreeListingPhotosFragment extends BaseAddFreeListingFragment
        implements PhotosAdapter.Callback, PhotosUpdateListener, DragStartListener {

    public static final String TAG = "AddFreeListingPhotosFragment";
    private View emptyView, errorView;
    private RecyclerView photosList;
    private BasePhotosAdapter adapter;
    private ItemTouchHelper touchHelper;
    /**
     * Target file for the camera and for a crop started from the camera; kept in dataFragment so
     * it outlives recreation.
     */
    private File photoFile;
    /**
     * True only between onResume and onPause; decides whether a dialog can be shown now or must
     * wait in pendingAction.
     */
    private boolean resumed;
    private DeferredAction pendingAction;
    /**
     * Adapter position that the next crop result replaces; -1 means the result is appended as a
     * new photo.
     */
    private int croppedPosition = -1;
    /**
     * Both host references stay null when the host does not implement the interface, so every use
     * checks for null first.
     */
    private WeakReference<PhotosUpdateListener> hostCallback;
    private WeakReference<TitleCallback> titleCallback;

    public AddFreeListingPhotosFragment() {
    }

    /**
     * The listing is handed over through the shared DataStore under "paramListingDetail" rather
     * than through fragment arguments, so the constructor takes nothing.
     */
    public static AddFreeListingPhotosFragment newInstance(MyListingDetail listing) {
        DataStore.INSTANCE.put("paramListingDetail", listing);
        return new AddFreeListingPhotosFragment();
    }

    public MyListingDetail getListingDetail() {
        return listingDetail;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A failed cast is swallowed on purpose: either callback is optional for the host.
        try {
            hostCallback = new WeakReference<>((PhotosUpdateListener) context);
        } catch (ClassCastException ignore) {
        }
        try {
            titleCallback = new WeakReference<>((TitleCallback) context);
        } catch (ClassCastException ignore) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no listing there is nothing to show, so restoring state, cleanup and adapter setup
        // are all skipped.
        if (listingDetail == null) {
            return;
        }
        if (savedInstanceState != null) {
            croppedPosition = savedInstanceState.getInt("keyCroppedPosition");
        }

        // The camera file is kept in dataFragment rather than in the Bundle, so a camera result
        // that arrives after recreation still knows where the photo was written.
        if (dataFragment != null && dataFragment.containsKey("keyPhotoFile")) {
            photoFile = (File) dataFragment.getSavedState("keyPhotoFile");
        }
        // Failed uploads are dropped before the adapter is built, so they never reach the list.
        removeFailedUploads();

        setupAdapter();

        AnalyticsTracker.trackEvent(AnalyticsEvent.AddListing_ReviewPhotos_Add, getContext());
    }

    @Override
    public void setListingDetail(MyListingDetail listingDetail) {
        super.setListingDetail(listingDetail);
        // A new listing needs a new adapter, and the old touch helper's callback still points at
        // the old adapter. The old helper is detached before a fresh one is attached, so only one
        // helper handles drags.
        setupAdapter();
        if (touchHelper != null && photosList != null) {
            touchHelper.attachToRecyclerView(null);
            touchHelper = new ItemTouchHelper(new PhotoTouchCallback(adapter));
            touchHelper.attachToRecyclerView(photosList);
        }
    }

    /**
     * The crop result comes back through onActivityResult with UCrop.REQUEST_CROP; position is
     * remembered so addPhoto knows whether to replace or append.
     */
    private void startCrop(Uri imagePath, Uri destination, int position) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(getContext(), R.color.primaryColor));
        options.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.windowBackgroundColor));
        options.setActiveWidgetColor(ContextCompat.getColor(getContext(), R.color.primaryColor));

        UCrop.of(imagePath, destination)
                .withOptions(options)
                .start(getContext(), this);
        croppedPosition = position;
    }

    /**
     * Returns null when the file cannot be created, and every caller checks for that before using
     * the result.
     */
    private File createImageFile() {
        File image = null;
        try {
            image = ImageUtils.createImageFile();
        } catch (IOException e) {
            Logger.error(TAG, "Error creating file: " + e);
        }
        return image;
    }

    /**
     * Builds the adapter that fits the current flow. Its action callback maps action codes: 1
     * removes, 2 retries the upload of the file at that position, and 4 crops the photo into a new
     * file. In the grid flow, 3 also opens the add-photo bottom sheet; the list adapter ignores 3.
     */
    private void setupAdapter() {
        if (ListingFlowUtils.isNewFlow(getContext())) {
            adapter = new PhotosGridAdapter(listingDetail.getAttachments(), getContext(), (position, actionType) -> {
                switch (actionType) {
                    case 1:
                        removeAttachment(position);
                        break;
                    case 2:
                        ListingAttachmentWithLocalInfo attachment = adapter.attachmentAt(position);
                        // A retry uploads the local file again, read from the attachment's stored
                        // file URI.
                        startUpload(new File(Uri.parse(attachment.getFileURI()).getPath()), attachment);
                        break;
                    case 3:
                        new com.cocosw.bottomsheet.BottomSheet.Builder(getActivity(), R.style.BottomSheet_StyleDialog)
                                .title(R.string.aal_add_photo_bottomsheet_title)
                                .grid()
                                .sheet(R.menu.aal_photo_bottom_sheet)
                                .listener((sheetDialog, which) -> {
                                    switch (which) {
                                        case R.id.camera:
                                            // Camera and gallery go through the permissions
                                            // dispatcher's WithCheck methods instead of calling
                                            // openCamera or showPhotoPicker directly.
                                            AddFreeListingPhotosFragmentPermissionsDispatcher
                                                    .openCameraWithCheck(AddFreeListingPhotosFragment.this);
                                            break;
                                        case R.id.gallery:
                                            AddFreeListingPhotosFragmentPermissionsDispatcher
                                                    .showPhotoPickerWithCheck(AddFreeListingPhotosFragment.this);
                                            break;
                                        default:
                                            break;
                                    }
                                })
                                .show();
                        break;
                    case 4:
                        File destFile = createImageFile();
                        if (destFile == null) {
                            break;
                        }
                        // Crops are written to a new file instead of overwriting the source; the
                        // crop result then replaces this position in addPhoto.
                        Uri sourceUri = Uri.parse(adapter.photoAt(position).getFileURI());
                        Uri destUri = Uri.fromFile(destFile);
                        startCrop(sourceUri, destUri, position);
                        break;
                }
            }, this, this);
        } else {
            adapter = new PhotosAdapter(listingDetail.getAttachments(), getContext(), (position, actionType) -> {
                switch (actionType) {
                    case 1:
                        removeAttachment(position);
                        break;
                    case 2:
                        ListingAttachmentWithLocalInfo attachment = adapter.attachmentAt(position);
                        startUpload(new File(Uri.parse(attachment.getFileURI()).getPath()), attachment);
                        break;
                    case 4:
                        File destFile = createImageFile();
                        if (destFile == null) {
                            break;
                        }
                        Uri sourceUri = Uri.parse(adapter.photoAt(position).getFileURI());
                        Uri destUri = Uri.fromFile(destFile);
                        startCrop(sourceUri, destUri, position);
                        break;
                }
            }, this, this);
        }

        // On the first call from onCreate the view does not exist yet, so the list is bound later
        // in onViewCreated.
        if (photosList != null) {
            photosList.setAdapter(adapter);
        }
    }

    private void removeFailedUploads() {
        // After a removal, i is stepped back so the element that shifted into slot i is checked
        // too. With [ok, fail, fail], i=1 removes the first failure, i goes back to 0, and the
        // next pass checks the second failure, now at 1.
        for (int i = 0; i < listingDetail.getAttachments().size(); i++) {
            ListingAttachmentWithLocalInfo attachment = listingDetail.getAttachments().get(i);
            if (attachment.isErrorUploading()) {
                listingDetail.getAttachments().remove(i);
                i--;
            }
        }
    }

    private void removeAttachment(int position) {
        // Deleting is refused only when this is the last attachment, the status is 1 or 2 and the
        // listing already has a key; in that case an alert is shown and nothing is removed.
        boolean isActive = adapter.attachmentCount() == 1 && listingDetail.getStatus() != null && (listingDetail.getStatus().equals(1)
                || listingDetail.getStatus().equals(2))
                && !TextUtils.isEmpty(listingDetail.getListingKey());
        if (isActive) {
            DialogUtils.showAlert(null,
                    getString(R.string.aal_delete_main_photo_promt),
                    getContext());
        } else {
            adapter.removeAt(position);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_free_listing_photo;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        // The grid flow gets its own layout manager; the list flow is built with
        // RecyclerViewBuilder using the same column count.
        if (ListingFlowUtils.isNewFlow(getContext())) {
            setupGridLayout(getResources().getInteger(R.integer.aal_photos_columns));
        } else {
            photosList.setHasFixedSize(true);
            new RecyclerViewBuilder(photosList, getContext(), getResources().getInteger(R.integer.aal_photos_columns))
                    .setAdapter(adapter)
                    .build();
        }
        // The touch helper needs the list, so it is created here and not in onCreate. The first
        // onPhotoCountChanged call sets the title and the empty state for photos already present.
        touchHelper = new ItemTouchHelper(new PhotoTouchCallback(adapter));
        touchHelper.attachToRecyclerView(photosList);
        onPhotoCountChanged(adapter.getItemCount());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // croppedPosition fits in the Bundle; the File goes to dataFragment, which onCreate reads
        // back.
        outState.putInt("keyCroppedPosition", croppedPosition);
        if (dataFragment != null) {
            dataFragment.saveState("keyPhotoFile", photoFile);
        }
    }

    private void setupGridLayout(int spanCount) {
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(getContext(), spanCount);
        RecyclerView.ItemAnimator itemAnimator = photosList.getItemAnimator();
        // Turning off change animations makes an item updated in place, such as a change in upload
        // state, rebind without a cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        photosList.setLayoutManager(gridLayoutManager);
        photosList.setAdapter(adapter);
        photosList.addItemDecoration(new ItemSpacingDecoration(5, 2));
    }

    private void updateTitle(int photoCount) {
        // Formatting with Locale.US keeps the count in Western digits whatever the device locale.
        String title = String.format(Locale.US, getString(R.string.aal_photos_title), photoCount);
        if (titleCallback != null && titleCallback.get() != null) {
            titleCallback.get().onTitleChanged(title);
        }
    }

    private void bindViews(View view) {
        photosList = (RecyclerView) view.findViewById(R.id.photos_list);
        emptyView = view.findViewById(R.id.empty_view);
        errorView = view.findViewById(R.id.error_view);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Only the list flow has an edit mode. In edit mode only the edit-OK item is visible;
        // outside it every other item is visible and edit-OK is hidden.
        if (adapter instanceof PhotosAdapter) {
            boolean isEdit = ((PhotosAdapter) adapter).isEditMode();

            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.getItemId() == R.id.edit_ok_action) {
                    item.setVisible(isEdit);
                } else {
                    item.setVisible(!isEdit);
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The grid flow adds photos through the bottom sheet, so it inflates no menu of its own.
        if (!ListingFlowUtils.isNewFlow(getContext())) {
            inflater.inflate(R.menu.fragment_add_photos, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // In edit mode, Up means cancel: the edit is cancelled and updateEditMode toggles
                // edit mode back off. Outside edit mode it acts as Back.
                if (adapter instanceof PhotosAdapter && ((PhotosAdapter) adapter).isEditMode()) {
                    ((PhotosAdapter) adapter).cancelEdit();
                    AddFreeListingPhotosFragmentPermissionsDispatcher.updateEditModeWithCheck(this);
                } else {
                    getActivity().onBackPressed();
                }
                return true;
            case R.id.tips_guides_action:
                TipsGuidesDialogOld.newInstance().show(getChildFragmentManager(), TipsGuidesDialogOld.TAG);
                return true;
            case R.id.edit_ok_action:
                // Edit mode is left only when the adapter reports itself complete; otherwise the
                // tap does nothing and edit mode stays on.
                if (adapter.isComplete()) {
                    AnalyticsTracker.trackAction(AnalyticsAction.add_photos_edit, true, getContext());
                    AddFreeListingPhotosFragmentPermissionsDispatcher.updateEditModeWithCheck(this);
                }
                return true;
            case R.id.edit_photos_action:
                AnalyticsTracker.trackAction(AnalyticsAction.add_photos_edit, true, getContext());
                AddFreeListingPhotosFragmentPermissionsDispatcher.updateEditModeWithCheck(this);
                return true;
            case R.id.camera_action:
                AnalyticsTracker.trackAction(AnalyticsAction.add_photos, true, getContext());
                AddFreeListingPhotosFragmentPermissionsDispatcher.openCameraWithCheck(this);

                return true;
            case R.id.gallery_action:
                AnalyticsTracker.trackAction(AnalyticsAction.add_photos, true, getContext());
                AddFreeListingPhotosFragmentPermissionsDispatcher.showPhotoPickerWithCheck(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Runs a dialog show that was deferred while the fragment was not resumed; the action
        // clears pendingAction itself.
        if (pendingAction != null) {
            pendingAction.execute();
        }
    }

    /**
     * A DialogFragment shown after state is saved can throw, so when the fragment is not resumed
     * the show waits for onResume. Gallery images are loaded up front in both cases.
     */
    void showPhotoPicker() {
        final PhotoPickerDialog photoPickerDialog = PhotoPickerDialog.newInstance(AlbumsModel.loadGalleryImages(getContext()));
        if (!resumed) {
            pendingAction = () -> {
                photoPickerDialog.show(getChildFragmentManager(), PhotoPickerDialog.TAG);
                pendingAction = null;
            };
        } else {
            photoPickerDialog.show(getChildFragmentManager(), PhotoPickerDialog.TAG);
        }
    }

    /**
     * Toggles edit mode, then shows a close icon as the Up indicator while editing; passing null
     * restores the default indicator. invalidateOptionsMenu re-runs onPrepareOptionsMenu so the
     * menu items swap.
     */
    void updateEditMode() {
        if (adapter instanceof PhotosAdapter) {
            ((PhotosAdapter) adapter).toggleEditMode();
            Drawable upArrow = ((PhotosAdapter) adapter).isEditMode() ?
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_close_grey600_24dp)
                    : null;
            ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (bar != null) {
                bar.setHomeAsUpIndicator(upArrow);
            }
            getActivity().invalidateOptionsMenu();
        }
    }

    void showAccessDenied() {
        Toast.makeText(getContext(), R.string.photos_access_denied, Toast.LENGTH_SHORT)
                .show();
    }

    void showStoragePermissionRationale(RationaleRequest callback) {
        PermissionUtils.showRationaleDialog(getActivity(), R.string.storage_permission_rationale, callback);
    }

    void requestStoragePermission() {
        // The never-ask-again dialog gets showAccessDenied as its callback, so the denial toast
        // follows it.
        PermissionUtils.showNeverAskAgainDialog(getActivity(), R.string.storage_permission_rationale, this::showAccessDenied);
    }

    void openCamera() {
        // photoFile is both the camera's output target and, later, the crop destination; request
        // code 1056 is matched in onActivityResult.
        photoFile = createImageFile();
        if (photoFile != null) {
            Intent cameraIntent = ImageUtils.createCameraIntent(getContext(), photoFile);
            if (cameraIntent != null) {
                startActivityForResult(cameraIntent, 1056);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1056) {
                // If photoFile was lost, a new file is made so the crop still has a destination.
                if (photoFile == null) {
                    photoFile = createImageFile();
                }
                Uri photoFileUri = Uri.fromFile(photoFile);
                // When the camera returns a data URI it becomes the crop source; otherwise the
                // crop reads the file the camera wrote. Position -1 makes the crop result a new
                // photo.
                if (data != null && data.getData() != null) {
                    photoFileUri = data.getData();
                }
                startCrop(photoFileUri, Uri.fromFile(photoFile), -1);
            } else if (requestCode == UCrop.REQUEST_CROP) {
                final Uri resultUri = UCrop.getOutput(data);
                // UCrop.getOutput reads the output URI from the result Intent; the assert is only
                // checked when assertions are on.
                assert resultUri != null;
                addPhoto(new File(resultUri.getPath()));
            }
        }
    }

    /**
     * Each path is validated on its own, so every invalid image brings up its own alert and the
     * valid ones are still added.
     */
    public void addPhotos(List<String> filePaths) {
        for (String path : filePaths) {
            addPhoto(new File(path));
        }
    }

    private boolean isValidImage(File imageFile) {
        // These two configured dimensions are only used to format the alert title; the check
        // itself is done by ImageUtils.checkDimensions.
        int minImageWidth = getContext().getResources().getInteger(R.integer.gallery_max_dimen_file_width);
        int minImageHeight = getContext().getResources().getInteger(R.integer.gallery_max_dimen_file_height);
        boolean isFileValid = ImageUtils.checkDimensions(imageFile, getContext());
        if (!isFileValid) {
            //show alert
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
            alertDialog.setTitle(getContext().getString(R.string.gallery_max_dimen_alert_title, minImageWidth, minImageHeight));
            alertDialog.setMessage(R.string.gallery_max_dimen_alert_msg);
            alertDialog.setPositiveButton(getContext().getString(R.string.lbl_ok), (dialog, which) -> dialog.dismiss());
            alertDialog.show();
        }
        return isFileValid;
    }

    private void addPhoto(File photoFile) {
        if (isValidImage(photoFile)) {
            ListingAttachmentWithLocalInfo photoAttachment = new ListingAttachmentWithLocalInfo();
            photoAttachment.setFileURI(Uri.fromFile(photoFile).toString());
            photoAttachment.setListingRowID(listingDetail.getRowID());
            // A pending crop position replaces that slot only when the adapter has items;
            // otherwise the photo is appended.
            if (croppedPosition >= 0 && adapter.getItemCount() > 0) {
                adapter.replaceAt(photoAttachment, croppedPosition);
            } else {
                adapter.add(photoAttachment);
            }

            // The list scrolls to the last attachment, even when a replacement happened earlier in
            // the list.
            photosList.smoothScrollToPosition(adapter.attachmentCount() - 1);
            startUpload(photoFile, photoAttachment);
        }

        // Reset whether or not the image was valid, so a rejected crop does not make the next
        // photo replace that slot.
        croppedPosition = -1;
    }

    private void startUpload(File photoFile, ListingAttachmentWithLocalInfo photoAttachment) {
        // hide the missing photo error
        setErrorVisible(false);

        Intent intent = new Intent(getActivity(), UploadPhotoIntentService.class);
        intent.putExtra("extraListingKey", listingDetail.getListingKey());
        // The file, the listing key and the attachment URI travel as intent extras, so each upload
        // keeps its own file.
        intent.putExtra("extraFile", photoFile);
        intent.putExtra("extraAttachmentUri", photoAttachment.getFileURI());
        getActivity().startService(intent);
    }

    @Override
    public void onPhotoCountChanged(int photoCount) {
        updateTitle(photoCount);

        // Switches between the list and the empty view. The title is updated first, so it always
        // shows the count, including zero.
        if (photoCount > 0) {
            photosList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            photosList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    public void onAttachmentsUploaded(AddListingAttachmentResponse uploadedAttachment, String guid) {
        // The guid is matched against attachment file URIs, the same URI sent as
        // extraAttachmentUri, and every attachment with that URI is updated.
        List<ListingAttachmentWithLocalInfo> attachments = adapter.findByFileUri(guid);
        for (ListingAttachmentWithLocalInfo attachment : attachments) {
            attachment.setAttachmentKey(uploadedAttachment.attachmentKey);
            // Each matched attachment gets the server key and type, is saved through helper, and
            // stops showing as uploading.
            attachment.setAttachmentType(4);
            helper.updateAttachment(attachment);

            adapter.setUploading(attachment, false);
        }
    }

    /** The photos of the failed upload stop showing as uploading; their retry shows. */
    public void onUploadFailed(String guid) {
        // Matches on the file URI, as the success path does; the error flag set here is what
        // removeFailedUploads looks for on the next onCreate.
        for (ListingAttachmentWithLocalInfo attachment : adapter.findByFileUri(guid)) {
            attachment.setErrorUploading(true);
            adapter.setUploading(attachment, false);
        }
    }

    /**
     * Marks every attachment whose file URI matches the guid as uploading.
     */
    public void setUploadingState(String guid) {
        List<ListingAttachmentWithLocalInfo> attachments = adapter.findByFileUri(guid);

        for (ListingAttachmentWithLocalInfo attachment : attachments) {
            adapter.setUploading(attachment, true);
        }
    }

    @Override
    public void onPhotosUpdated() {
        // Forwards the adapter's change notice to the host, but only while the host is still
        // alive.
        if (hostCallback != null && hostCallback.get() != null) {
            hostCallback.get().onPhotosUpdated();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to the permissions dispatcher, which finishes the WithCheck calls
        // waiting on it.
        AddFreeListingPhotosFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shows the photo error when no photos exist. Passes only when there are photos and the
     * adapter is complete, so photos that are present but incomplete fail with no error shown.
     */
    public boolean checkEditState() {
        boolean isValidPhotosAdded = adapter.hasPhotos();
        setErrorVisible(!isValidPhotosAdded);

        return isValidPhotosAdded && adapter.isComplete();
    }

    /**
     * Unlike checkEditState, this changes no error display.
     */
    public boolean hasValidPhotos() {
        return adapter.isComplete();
    }

    /**
     * Uses the error indicator of the "AddListingDetail" fragment when that fragment exists,
     * otherwise this fragment's own errorView. The list background is switched in either case;
     * resource 0 clears it.
     */
    private void setErrorVisible(boolean isErrorVisible) {
        AddListingFullDetailFragment addListingFullDetailFragment =
                (AddListingFullDetailFragment) getActivity().getSupportFragmentManager().findFragmentByTag("AddListingDetail");
        if (!isErrorVisible) {
            if (addListingFullDetailFragment != null) {
                addListingFullDetailFragment.setPhotoErrorVisibility(View.GONE);
            } else {
                errorView.setVisibility(View.GONE);
            }
            photosList.setBackgroundResource(0);
        } else {
            if (addListingFullDetailFragment != null) {
                addListingFullDetailFragment.setPhotoErrorVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.VISIBLE);
            }
            photosList.setBackgroundResource(R.drawable.add_listing_button_background_selectable_error);
        }
    }

    /**
     * Holds a single deferred step for onResume; showPhotoPicker is the only code here that sets
     * it.
     */
    private interface DeferredAction {
        void execute();
    }
}
