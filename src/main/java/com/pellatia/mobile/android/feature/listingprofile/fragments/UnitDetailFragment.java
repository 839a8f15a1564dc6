/*
 * Shows the details of one rental unit at a time in a full-screen dialog, with up and down arrows
 * that step through the listing's units. newInstance puts the rentals and the listing detail into
 * the shared DataStore and only the start index into the arguments; onCreate reads them back and
 * builds one UnitCardItem per rental. When the view is created, the fragment binds the action
 * buttons and the list, then shows the current card. The card's attachments come from the card
 * itself, or from AttachmentRepository by tour id or photo id; fetched results are stored back on
 * the card, and the modal, an optional amenity highlight and a spacer are added to the adapter.
 * The host activity must implement LeadFormDisplayCallback, which the email button uses.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.callbacks.AttachmentActionListener;
import com.pellatia.mobile.android.feature.listingprofile.callbacks.CarouselActionListener;
import com.pellatia.mobile.android.feature.photogallery.dialogs.MediaGalleryDialog;
import com.pellatia.mobile.android.fragments.base.BaseFullScreenDialogFragment;
import com.pellatia.mobile.android.fragments.interfaces.LeadFormDisplayCallback;
import com.pellatia.mobile.android.helpers.NavigationUtility;
import com.pellatia.mobile.android.logging.ActivityLogger;
import com.pellatia.mobile.android.utils.PhoneCallHelper;
import com.pellatia.repository.Repository;
import com.pellatia.repository.cache.LocalCache;
import com.pellatia.repository.cache.dao.CacheDatabaseDAL;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.models.listing.AmenityGroupType;
import com.pellatia.shared.models.listing.AmenityType;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.models.listing.attachment.AttachmentResponse;
import com.pellatia.shared.models.listing.availability.ListingRental;
import com.pellatia.shared.recyclerview.adapter.databinding.BindingRecyclerAdapter;
import com.pellatia.shared.utils.RecyclerViewBuilder;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.viewmodel.BindingViewModel;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.AmenityHighlight;
import unnamed.AttachmentApi;
import unnamed.AttachmentModal;
import unnamed.AttachmentRepository;
import unnamed.ExtraSpaceItem;
import unnamed.MarginDecoration;
import unnamed.RemoteStore;
import unnamed.UnitCardItem;
import unnamed.UnitDetailBinding;

public class UnitDetailFragment extends BaseFullScreenDialogFragment
        implements View.OnClickListener,
        CarouselActionListener,
        AttachmentActionListener {
    private UnitDetailBinding binding;
    private BindingRecyclerAdapter<BindingViewModel> adapter = new BindingRecyclerAdapter<>(R.layout.listing_profile_card_view);
    /**
     * Holds one card per rental, in the rentals' order, so currentIndex addresses both lists. It
     * is filled once in onCreate and also caches each card's fetched attachments.
     */
    private ArrayList<UnitCardItem> cards = new ArrayList<>();

    /**
     * Set in onAttach and cleared in onDetach, so it is usable only while attached.
     */
    private LeadFormDisplayCallback leadFormCallback;
    private AttachmentRepository repository;

    private List<ListingRental> rentals;
    private int currentIndex;
    private ListingDetail listingDetail;

    /**
     * Only the index goes into the Bundle. The rental list and listing detail are passed under
     * fixed DataStore keys, which onCreate reads back.
     */
    public static UnitDetailFragment newInstance(int selectedIndex, ArrayList<ListingRental> rentals, ListingDetail listingDetail) {
        Bundle args = new Bundle();
        args.putInt("UnitDetailFragment.selectedUnitPos", selectedIndex);
        DataStore.INSTANCE.put("UnitDetailFragment.rentals", rentals);
        DataStore.INSTANCE.put("UnitDetailFragment.listingDetail", listingDetail);
        UnitDetailFragment fragment = new UnitDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onContentViewCreated(View view) {
        binding = DataBindingUtil.bind(view);

        // Without a listingDetail from the DataStore there is nothing to show, so the dialog closes.
        if (listingDetail == null) {
            dismiss();
            return;
        }

        // Without a lead email, the email button keeps whatever visibility the layout gives it.
        if (listingDetail.hasLeadEmail()) {
            binding.emailFab.show();
        }

        // TextUtils.isEmpty is true for both null and "", so either hides the call button
        // completely.
        if (TextUtils.isEmpty(listingDetail.getPhoneNumber())) {
            binding.callFab.setVisibility(View.GONE);
        } else {
            binding.callFab.show();
        }

        Toolbar toolbar = binding.header.toolbarLayout.toolbar;
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The isVisible check stops dismiss being called when the dialog is no longer showing.
        toolbar.setNavigationOnClickListener(v -> {
            if (isVisible()) {
                dismiss();
            }
        });

        // Both action buttons and both arrows report to onClick, which tells them apart by view
        // id.
        bindClickListeners(this);

        // Extra top margin only on large screens; elsewhere it stays 0.
        int largeScreenMargin = 0;
        if (getActivity().getResources().getBoolean(R.bool.is_large_screen)) {
            largeScreenMargin = (int) getResources().getDimension(R.dimen.listing_profile_tablet_content_top_margin);
        }

        int cardMargin = (int) getResources().getDimension(R.dimen.card_margin);
        MarginDecoration itemSpace = new MarginDecoration(LinearLayoutManager.VERTICAL, largeScreenMargin, cardMargin, 0);

        new RecyclerViewBuilder(binding.unitRecyclerView)
                .setAdapter(adapter)
                .setDecoration(itemSpace)
                .build();

        // Called after the adapter is attached, so rows added by showCurrentUnit or by a fetch
        // callback reach the visible list.
        showCurrentUnit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the repository before anything else, because buildCards and the later attachment
        // fetches rely on it.
        initRepository();

        Bundle bundle = getArguments();
        currentIndex = bundle.getInt("UnitDetailFragment.selectedUnitPos");

        // A missing key leaves the field null. buildCards then replaces null rentals with an empty
        // list, and a null listingDetail makes onContentViewCreated dismiss the dialog.
        if (DataStore.INSTANCE.containsKey("UnitDetailFragment.rentals")) {
            rentals = (List<ListingRental>) DataStore.INSTANCE.get("UnitDetailFragment.rentals");
        }

        if (DataStore.INSTANCE.containsKey("UnitDetailFragment.listingDetail")) {
            listingDetail = (ListingDetail) DataStore.INSTANCE.get("UnitDetailFragment.listingDetail");
        }

        buildCards();
    }

    private void initRepository() {
        // Wraps the network Repository with a LocalCache stored through the cache DAO; its Gson
        // uses upper camel case field names when converting cached responses.
        RemoteStore<String, AttachmentResponse> remote = new RemoteStore<>(
                Repository.INSTANCE,
                new LocalCache<>(
                        CacheDatabaseDAL.getCacheDao(getContext()),
                        new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
                )
        );

        AttachmentApi attachmentApi = new AttachmentApi(getContext(), remote);

        repository = new AttachmentRepository(attachmentApi);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement LeadFormDisplayCallback. Otherwise attaching fails with a
        // ClassCastException that names the context.
        try {
            leadFormCallback = (LeadFormDisplayCallback) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(context.toString() + " must implement LeadFormDisplayCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        leadFormCallback = null;
    }

    private void buildCards() {
        // If several amenity groups are UnitAmenities, the loop keeps the last one.
        AmenityType unitAmenities = null;
        if (listingDetail != null && listingDetail.getAmenityTypes() != null) {
            for (AmenityType amenity : listingDetail.getAmenityTypes()) {
                if (amenity.getAmenityGroupType() == AmenityGroupType.UnitAmenities) {
                    unitAmenities = amenity;
                }
            }
        }

        if (rentals == null) {
            rentals = new ArrayList<>();
        }

        // index tracks each rental's position. With three rentals, card 0 is first, card 2 is
        // last, and card 1 is neither; a single rental is both first and last.
        int index = 0;
        for (final ListingRental rental : rentals) {
            boolean isFirst = index == 0;
            boolean isLast = index == rentals.size() - 1;
            cards.add(new UnitCardItem(rental, isFirst, isLast));

            if (unitAmenities != null) {
                // Each card gets its own AmenityHighlight, built from the same UnitAmenities
                // group.
                cards.get(index).setAmenityHighlight(new AmenityHighlight(unitAmenities));
            }

            index++;
        }
    }

    private void showCurrentUnit() {
        // Code 4006 is logged on every call, including each arrow step, even when the index is out
        // of range.
        logUnitEvent(4006);

        // An index past the last card shows nothing new and leaves the current content in place;
        // with no cards, size() - 1 is -1 and every index is skipped.
        if (currentIndex <= cards.size() - 1) {
            UnitCardItem cardItem = cards.get(currentIndex);

            binding.setCardItem(cardItem);
            binding.executePendingBindings();

            binding.header.toolbarLayout.toolbar.setTitle(cardItem.getTitle());

            // Checked in order: attachments already on the card, then a tour id, then a photo id,
            // then neither.
            if (cardItem.getAttachments() != null) {
                // If everything is present, no need to fetch the attachments again
                showUnitModal();

            } else if (cardItem.getTourId() != null) {
                loadTourAttachments(cardItem);

            } else if (cardItem.getPhotoId() != null) {
                loadPhotoAttachments(cardItem);

            } else {
                // With neither attachments nor an id to fetch them by, the modal is added with
                // null attachments. The adapter is cleared first so the previous unit's items go.
                adapter.clear();
                AttachmentModal modalItem = new AttachmentModal(null, repository);
                modalItem.setAttachmentActionListener((AttachmentActionListener) this);
                modalItem.setCarouselActionListener((CarouselActionListener) this);
                adapter.add(modalItem);
            }
        }
    }

    private void loadTourAttachments(final UnitCardItem unitCardItem) {
        // The subscription goes into stateHelper. The result is written to the card passed in, but
        // showUnitModal renders whichever card is current by then; if that card has no attachments
        // yet, showUnitModal returns without changing the list.
        stateHelper.add(
                repository.getTourAttachments(
                        listingDetail.getListingKey(),
                        unitCardItem.getTourId()
                ).subscribeWith(new DisposableObserver<AttachmentResponse>() {
                    @Override
                    public void onNext(AttachmentResponse response) {
                        // protect against "not attached to activity" crash that occurs if user navigates back
                        // from fragment before the async network request completes
                        if (!isAdded()) {
                            return;
                        }

                        // Update the object in the cards list with the attachments it has now
                        if (response != null) {
                            // Copies the response's list into a fresh ArrayList owned by the card.
                            ArrayList<ListingAttachment> attachments = new ArrayList<>(response.getAttachments());
                            unitCardItem.setAttachments(attachments);
                        } else {
                            // A null response still stores an empty list, so the card counts as
                            // loaded and is not fetched again.
                            unitCardItem.setAttachments(new ArrayList<ListingAttachment>());
                        }

                        showUnitModal();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // dismiss unit details if there is an error loading attachments, and display an error message
                        if (isVisible()) {
                            // On failure the dialog closes if it is showing, then the error text
                            // goes to showMessage.
                            dismiss();
                        }

                        showMessage(ApartmentsApp.getInstance().getString(R.string.unit_detail_attachments_error));

                        Log.d("UnitDetailFragment", "Error fetching attachments: ", e);
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

    private void loadPhotoAttachments(final UnitCardItem unitCardItem) {
        // Same flow as loadTourAttachments but fetched by photo id.
        stateHelper.add(
                repository.getPhotoAttachments(
                        listingDetail.getListingKey(),
                        unitCardItem.getPhotoId()
                ).subscribeWith(new DisposableObserver<AttachmentResponse>() {
                    @Override
                    public void onNext(AttachmentResponse response) {
                        // protect against "not attached to activity" crash that occurs if user navigates back
                        // from fragment before the async network request completes
                        if (!isAdded()) {
                            return;
                        }

                        // Update the object in the cards list with the attachments it has now
                        if (response != null) {
                            ArrayList<ListingAttachment> attachments = new ArrayList<>(response.getAttachments());
                            unitCardItem.setAttachments(attachments);
                        } else {
                            unitCardItem.setAttachments(new ArrayList<ListingAttachment>());
                        }

                        showUnitModal();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the tour version, this error path does nothing once the fragment
                        // has no activity.
                        if(getActivity() == null) {
                            return;
                        }

                        // dismiss unit details if there is an error loading attachments, and display an error message
                        if (isVisible()) {
                            dismiss();
                        }

                        showMessage(ApartmentsApp.getInstance().getString(R.string.unit_detail_attachments_error));

                        Log.d("UnitDetailFragment", "Error fetching attachments: ", e);
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );
    }

    private void showUnitModal() {
        // Always reads the current card, not the card a fetch was started for.
        ArrayList<ListingAttachment> attachments = cards.get(currentIndex).getAttachments();

        if (attachments == null) {
            // Returns before clearing, so while the current card is still unloaded the previous
            // unit's rows remain.
            return;
        }

        adapter.clear();

        // An empty date gives an empty string; any other date becomes the "available" label, a
        // space, then the date.
        String availableDate = cards.get(currentIndex).getAvailableDate().isEmpty() ?
                "" : getResources().getString(R.string.unit_detail_available) + " " + cards.get(currentIndex).getAvailableDate();
        String unitDetails = cards.get(currentIndex).getUnitDetails();

        AttachmentModal modal = new AttachmentModal(attachments, availableDate, unitDetails, repository);
        modal.setAttachmentActionListener((AttachmentActionListener) this);
        modal.setCarouselActionListener((CarouselActionListener) this);
        // Rows are added in a fixed order: the modal, then the amenity highlight if the card has
        // one, then a spacer with the unit_modal_extra_space_height dimension.
        adapter.add(modal);

        if (cards.get(currentIndex).getAmenityHighlight() != null) {
            adapter.add(cards.get(currentIndex).getAmenityHighlight());
        }

        adapter.add(new ExtraSpaceItem(R.dimen.unit_modal_extra_space_height));
    }

    private void bindClickListeners(View.OnClickListener clickListener){
        binding.emailFab.setOnClickListener(clickListener);
        binding.callFab.setOnClickListener(clickListener);
        binding.header.upArrow.setOnClickListener(clickListener);
        binding.header.downArrow.setOnClickListener(clickListener);
    }

    @Override
    public void onModelDetailsClicked() {
        String modelDetailCategory = "links";
        String modelDetailAction = "profile_model_details";
        String modelDetailLabel = "carousel";
        AnalyticsTracker.trackEvent(modelDetailCategory, modelDetailAction, modelDetailLabel, getContext());
    }

    @Override
    public void onAttachmentClicked(ListingAttachment attachment) {
        // The event code depends on the attachment's type (see resolveAttachmentCode).
        logUnitEvent(resolveAttachmentCode(attachment));
    }

    @Override
    public void onLoadingStarted(boolean tour) {
        // Only tour loads are logged, with code 4061; photo loads are ignored.
        if (!tour) {
            return;
        }

        logUnitEvent(4061);
    }

    @Override
    public void onTextChanged(String unitDetails) {

    }

    @Override
    public void onAttachmentsOpened(int index, ArrayList<ListingAttachment> attachments) {
        // Opens the gallery on the photos tab with this listing's key and the given attachments.
        MediaGalleryDialog.newInstance(null, listingDetail.getListingKey(), attachments, MediaGalleryDialog.TAB_PHOTOS, false)
                .show(getChildFragmentManager(), MediaGalleryDialog.TAG);
    }

    @Override
    public void onTourOpened(ArrayList<ListingAttachment> attachments) {
        logUnitEvent(4062);

        String tourDetail = "3dtour";
        String tourAction = "tour";
        String tourLabel = "tour_details_modal";
        AnalyticsTracker.trackEvent(tourDetail, tourAction, tourLabel, getContext());

        // Opens the URI of the first attachment, so the list must hold at least one entry.
        NavigationUtility.showMatterport(getContext(), attachments.get(0).getUri());
    }

    @SuppressLint("SwitchIntDef")
    private int resolveAttachmentCode(ListingAttachment attachment) {
        switch (attachment.getAttachmentType()) {
            case 3:
            case 6:
            case 7:
                return 4028;

            case 9:
            case 10:
            case 11:
            case 12:
                return 4031;

            default:
                return 4028;
        }
    }

    private void logUnitEvent(int code) {
        // Needs a non-null listingDetail for its key; onContentViewCreated dismisses before any
        // unit is shown when it is missing.
        ActivityLogger.getInstance().trackAdMediaImpression(listingDetail.getListingKey(), code);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_unit_detail;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.up_arrow:
                // The arrows stop at the ends. With three cards, up at index 0 and down at index 2
                // do nothing, and no 4006 event is logged.
                if (currentIndex != 0) {
                    currentIndex--;
                    showCurrentUnit();
                }
                break;

            case R.id.down_arrow:
                if (currentIndex != cards.size() - 1) {
                    currentIndex++;
                    showCurrentUnit();
                }
                break;

            case R.id.fabCall:
                // The call is placed only from the dialog's callback, with the listing key and
                // phone number.
                PhoneCallHelper.getInstance().showCallDialog(getActivity(), listingDetail.getPhoneNumber(), "", (dialog, which) -> {
                    NavigationUtility.makePhoneCall((AppCompatActivity) getActivity(),
                            listingDetail.getListingKey(), listingDetail.getPhoneNumber());
                });
                break;

            case R.id.fabEmail:
                // Sends the current card's rental fields to the host's lead form.
                ListingRental rental = cards.get(currentIndex).getRental();
                leadFormCallback.onDisplayLeadForm("model_details_lead_form",
                        rental.getModelName(), rental.getUnitNumber(), rental.getUnitKey(), rental.getModelKey(),
                        rental.getBeds(), rental.getBaths());
                break;
        }
    }
}
