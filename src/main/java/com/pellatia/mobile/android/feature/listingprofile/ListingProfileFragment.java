/*
 * Builds the listing detail screen as one vertical list of cards, chosen and filled from the
 * ListingProfileData passed to setListingProfileData. That call works out the paid, premium,
 * prosumer, tier-2 and scam-warning flags once, and every add method reads them to decide whether
 * its card appears; the order of the add calls is the order on screen. Some cards are shown at
 * once and completed later by requests made through the host activity, or by the host calling
 * setNearbyMapListings, addSimilarListings and addPMCListings. mParameters must be set, by
 * setProfileParameters or through the DataHolder, before onCreate, because isPreviewMode reads it
 * and preview mode skips tracking and server lookups. Card callbacks come back to this fragment
 * and open dialogs, the browser, the lead form or the online scheduler.
 */
package com.pellatia.mobile.android.feature.listingprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.databinding.Observable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.logger.LoggingUtility;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.adapters.ListingProfileAdapter;
import com.pellatia.mobile.android.feature.listingprofile.fragments.FragmentLDPStickyHeader;
import com.pellatia.mobile.android.feature.listingprofile.fragments.LeaveReviewFragment;
import com.pellatia.mobile.android.feature.listingprofile.fragments.NeighborhoodDetailDialogFragment;
import com.pellatia.mobile.android.feature.listingprofile.fragments.PlacardListFragment;
import com.pellatia.mobile.android.feature.listingprofile.fragments.PointsOfInterestFragment;
import com.pellatia.mobile.android.feature.listingprofile.fragments.ReportIssueFragment;
import com.pellatia.mobile.android.feature.listingprofile.fragments.SchoolsFragment;
import com.pellatia.mobile.android.feature.listingprofile.fragments.UnitOrModelDetailsFragment;
import com.pellatia.mobile.android.feature.listingprofile.handlers.AvailabilityCardEventHandler;
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.ReviewsBindingViewModel;
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.ReviewsFragment;
import com.pellatia.mobile.android.feature.listingprofile.models.ListingProfileData;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenityGroupViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenityProsumerViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AmenitySubGroupViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvailabilityCardViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AverageNearbyPricesCardViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvoidScamBindingViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.CarouselAndStatsViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ContactInfoViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ExpandingSectionListener;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ExpensesCardViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.IncomeRestrictionCardViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.LeaseTermsViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ManagementCompanyViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.NearbyMapViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.NearbyPropertiesViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.NeighborhoodCardViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.OfficeHoursViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ParkingSpacesViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.PetPoliciesCardViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.PlacardsListViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyDescriptionViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.PropertyInfoViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ReportIssueViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.SchoolsSectionViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.StatsViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.TitleDescriptionViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.TransportationViewModel;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.unitbreakdown.UnitBreakdownCardViewModel;
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingFragment;
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingViewModel;
import com.pellatia.mobile.android.feature.photogallery.dialogs.MediaGalleryDialog;
import com.pellatia.mobile.android.fragments.interfaces.LeadFormDisplayCallback;
import com.pellatia.mobile.android.helpers.ListingProfileParameters;
import com.pellatia.mobile.android.logging.ActivityLogger;
import com.pellatia.mobile.android.models.al.ClickThroughPageType;
import com.pellatia.mobile.android.models.al.PlacardImpressionPageType;
import com.pellatia.mobile.android.models.view.ConvertedResults;
import com.pellatia.mobile.android.models.view.MainActivityViewModel;
import com.pellatia.mobile.android.models.view.ResultListItem;
import com.pellatia.mobile.android.viewmodels.listingprofile.ListingReviewsViewModel;
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.helper.ReviewsSortByType;
import com.pellatia.repository.Repository;
import com.pellatia.repository.authentication.models.FeatureFlag;
import com.pellatia.repository.authentication.models.UserSession;
import com.pellatia.repository.includes.IResponseHandler;
import com.pellatia.repository.utils.CostarLocale;
import com.pellatia.shared.DataHolder;
import com.pellatia.shared.ListingAdLevel;
import com.pellatia.shared.adapters.decorators.SpacesItemDecorationLinear;
import com.pellatia.shared.auth.SignInFragment;
import com.pellatia.shared.models.listing.AmenityGroup;
import com.pellatia.shared.models.listing.AmenityGroupType;
import com.pellatia.shared.models.listing.AmenityType;
import com.pellatia.shared.models.listing.Company;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.models.listing.ListingDetailSchools;
import com.pellatia.shared.models.listing.ListingDetailSpecialOffer;
import com.pellatia.shared.models.listing.ListingExpense;
import com.pellatia.shared.models.listing.ListingType;
import com.pellatia.shared.models.listing.NeighborhoodArticleContainer;
import com.pellatia.shared.models.listing.PetPolicy;
import com.pellatia.shared.models.listing.SimilarLink;
import com.pellatia.shared.models.listing.Vendor;
import com.pellatia.shared.models.listing.VendorDetail;
import com.pellatia.shared.models.listing.availability.ListingRental;
import com.pellatia.shared.models.listing.availability.ListingRentalGroup;
import com.pellatia.shared.models.review.ReviewDetail;
import com.pellatia.shared.models.search.response.ProsumerLevel;
import com.pellatia.shared.models.walkscore.ListingWalkScore;
import com.pellatia.shared.ui.fragments.BaseDialogFragment;
import com.pellatia.shared.ui.fragments.BaseFragment;
import com.pellatia.shared.utils.BrowserUtils;
import com.pellatia.shared.utils.RecyclerViewBuilder;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.viewmodel.BindingViewModel;
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The ListingProfileFragment. This fragment loads a list of dynamic detail views
 * associated with the corresponding listing content data loaded by the ListingProfileActivity.
 */

public class ListingProfileFragment extends BaseFragment implements ContactInfoViewModel.Presenter, OfficeHoursViewModel.Presenter,
        CarouselLogicDelegate.MediaCarouselEventListener , AvailabilityCardEventHandler.OnUnitDetailRequestedListener,
        CarouselLogicDelegate.Presenter, ExpandingSectionListener,
        AmenitySubGroupViewModel.AmenitySubGroupEventListener, AvoidScamBindingViewModel.ScamPresenter,
        FragmentLDPStickyHeader.IStickyHeaderOnClickListener {
    /**
     * Log tag used by the reviews observer when it logs a failure.
     */
    public static final String TAG = "ListingProfileFragment";

    /**
     * Holds every card as a BindingViewModel, in the order the add methods append or insert them,
     * each laid out inside listing_profile_card_view. It is created with the fragment, so the add
     * methods can fill it whether or not populateView has attached it to the RecyclerView yet.
     */
    private final ListingProfileAdapter<BindingViewModel> mAdapter = new ListingProfileAdapter<>(R.layout.listing_profile_card_view);
    /**
     * Set by setProfileParameters or read from the DataHolder in onCreate. isPreviewMode and the
     * tracking helpers dereference it, so it must be set before either runs.
     */
    private ListingProfileParameters mParameters;
    /**
     * Set in onAttach only when the host is a ListingProfileActivity, and cleared in onDetach. The
     * walk score, vendor and neighborhood lookups and the call and email buttons all go through
     * it.
     */
    private ListingProfileActivity activity;
    private RecyclerView mRecyclerView;
    private ProgressBar progress;
    /**
     * Taken from the host context in onAttach when that context implements the callback. It opens
     * the lead form for office-hour email and for the scheduler's fallback.
     */
    private LeadFormDisplayCallback mLeadFormCallback;
    /**
     * The whole data set from setListingProfileData; mListingDetail below is its listingDetail,
     * kept separately for shorter access.
     */
    private ListingProfileData mListingData;
    private ListingDetail mListingDetail;
    private CarouselAndStatsViewModel mCarouselAndStatsViewModel;
    private StatsViewModel statsViewModel;
    private NearbyPropertiesViewModel mNearbyPropertiesViewModel;
    private PlacardsListViewModel mSimilarListingsViewModel;
    private ManagementCompanyViewModel mManagementCompanyViewModel;
    private ReportIssueViewModel mReportIssueViewModel;
    private NeighborhoodCardViewModel mNeighborhoodCardViewModel;
    private AttachmentsViewModel attachmentsViewModel;
    /**
     * Attachments grouped by integer key, rebuilt on each setListingProfileData. addNearbyPoi
     * reads the group under key 16.
     */
    private HashMap<Integer, ArrayList<ListingAttachment>> mMediaHashMap;
    /**
     * Created on the first openOnlineScheduler call, and its live data is observed only then, so
     * later calls reuse one observer.
     */
    private OnlineSchedulingViewModel onlineSchedulingViewModel = null;
    /**
     * These five flags are recomputed on every setListingProfileData call, before any card is
     * added, and the add methods read them to include or skip their cards.
     */
    private boolean mIsTier2;
    private boolean mIsProsumer;
    private boolean mPaidListing;
    private boolean isPremiumListing;
    private boolean mShowScamWarnings;
    /**
     * Comes from initViewModels and is nulled by cleanup. The reviews card, the sticky header and
     * onActivityResult use it to read and reload reviews.
     */
    public ListingReviewsViewModel listingReviewsViewModel;
    /**
     * The reviews card built by addReviews; it stays null when addReviews skips the section.
     */
    private ReviewsBindingViewModel reviewsBindingViewModel;
    /**
     * Written by addReviews, and shifted by setNearbyMapListings when a card ahead of it is removed.
     * It is read by updateSelectedSortType and scrollToReviewSection.
     */
    private int positionOfReviewSection = 0;
    /**
     * Set when openOnlineScheduler starts a request and cleared by scheduleTourObserver, so taps
     * made while a request is pending are ignored.
     */
    boolean fetchingDataFromServer = false;
    /**
     * Replaced by a new header fragment on each addStickyHeader call.
     */
    private FragmentLDPStickyHeader fragmentLDPStickyHeader;

    /**
     * Observed in initViewModels on the view lifecycle. On every change it copies the view model's
     * current reviews into the listing detail, so later reads of the detail see them, and works
     * out a rating from the precise blended rating, falling back to the rating computed from the
     * reviews.
     */
    Observer<List<ReviewDetail>> updatedReviewsObserver = new Observer<List<ReviewDetail>>() {
        @Override
        public void onChanged(List<ReviewDetail> updatedReviews) {
            // Any exception, for example when the reviews change before setListingProfileData has
            // run and mListingData is still null, is only logged at debug level.
            try {
                mListingData.listingDetail.setReviews(listingReviewsViewModel.getListingReviews());
                float ratingToBeDisplayed;
                if (mListingData.listingDetail.getPreciseBlendedRating() != null) {
                    ratingToBeDisplayed = mListingData.listingDetail.getPreciseBlendedRating().floatValue();
                } else {
                    ratingToBeDisplayed = mListingData.listingDetail.getRatingFromReviews();
                }

            } catch (Exception e) {
                LoggingUtility.d(TAG, e.getLocalizedMessage());
            }
        }
    };

    /**
     * Created on the first scrollToReviewSection call and reused after that.
     */
    RecyclerView.SmoothScroller smoothScroller = null;

    /**
     * When the feature flag is on, createReviewsSection skips the blended rating and uses the
     * rating computed from reviews.
     */
    private boolean shouldShowRealRating() {
        return UserSession.getFlagBoolValue(FeatureFlag.SHOW_REAL_RATING_ENABLED);
    }

    /**
     * Receives the result of getScheduleTourDetails. The busy flag and the spinner are reset first
     * so they clear on both branches. True opens the online scheduling dialog; false opens the
     * lead form instead.
     */
    private final Observer<Boolean> scheduleTourObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean scheduledTour) {
            fetchingDataFromServer = false;
            showProgress(false);
            if (scheduledTour) {
                // The dialog title is the listing name, or address line one when the name is null
                // or empty. For example, a listing with name "" shows its street line.
                String name = "";
                if ((mListingData.listingDetail.getName() != null)
                        && !mListingData.listingDetail.getName().isEmpty()) {
                    name = mListingData.listingDetail.getName();
                } else {
                    name = mListingData.listingDetail.getAddress().getAddressLineOne();
                }

                // The last four arguments are passed as null here.
                OnlineSchedulingFragment onlineSchedulingFragment = OnlineSchedulingFragment.Companion.newInstance(
                        mListingData.listingDetail.getListingKey(), name,
                        mListingData.listingDetail.getAddress().getAddressLineOne(),
                        mListingData.listingDetail.getAddress().getAddressLineTwo(),
                        mListingData.listingDetail.getPhoneNumber(), mListingData.listingDetail.getAdLevel(),
                        null, null, null, null);
                onlineSchedulingFragment.setLeadFormCallback(mLeadFormCallback);
                onlineSchedulingFragment.show(getParentFragmentManager(), OnlineSchedulingFragment.class.getSimpleName());
            } else {
                mLeadFormCallback.onDisplayLeadForm("property_profile_lead_form", true);
            }
        }
    };

    /**
     * The framework recreates fragments through a public no-argument constructor, so parameters
     * and listing data arrive through setters and the DataHolder instead.
     */
    public ListingProfileFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.listing_profile_fragment;
    }

    @Override
    public void officeHourTourSelected() {
        // Goes through the same request and busy guard as the other schedule-tour entry points.
        openOnlineScheduler();
    }

    @Override
    public void officeHourEmailSelected() {
        // Tracks the contact event, then opens the lead form with false as the second argument,
        // where the scheduler's fallback passes true.
        checkForPreviewAndTrack("contact", "profile", "office_hours_contact");
        mLeadFormCallback.onDisplayLeadForm("property_profile_lead_form", false);
    }

    @Override
    public void videoPlaybackRequested() {
        // Logs impression code 4036 and the video screen, both skipped in preview mode.
        trackImpression(4036);
        trackAnalyticsScreen("property_profile_video");
        boolean shouldDisplayDisclaimer;
        // The disclaimer is shown only when there is a management company and shouldShowDisclaimer
        // returns true for its name; with no company it is always false.
        if (null != mListingDetail.getManagementCompany()) {
            String companyName = mListingDetail.getManagementCompany().getName();
            shouldDisplayDisclaimer = MainActivityViewModel.shouldShowDisclaimer(companyName);
        } else {
            shouldDisplayDisclaimer = false;
        }
        // Opens the gallery at page 3.
        openMediaGalleryDialog(3, shouldDisplayDisclaimer);
    }

    @Override
    public void mediaGalleryRequested(int i, String name, String address, ArrayList<ListingAttachment> attachments, boolean showDisclaimerAlert) {
        // Opens the gallery at page 0 over the fragment's own attachment list, with the caller's
        // disclaimer choice.
        trackAnalyticsScreen("gallery");
        openMediaGalleryDialog(0, showDisclaimerAlert);
    }

    @Override
    public void matterportRequested(String matterportUri, String address, ArrayList<ListingAttachment> attachments, boolean showDisclaimerAlert) {
        // Both tracking calls are skipped in preview mode; the gallery opens at page 2 either way.
        if (!isPreviewMode()) {
            trackImpression(4057);
            AnalyticsTracker.trackMatterportOpen(getContext());
        }
        openMediaGalleryDialog(2, showDisclaimerAlert);
    }

    /**
     * Sends the shown placards to the activity logger as pairs of listing key and position.
     */
    private void trackPlacardResults(List<ResultListItem> placards, PlacardImpressionPageType pageType) {
        final List<Pair<String, Integer>> results = new ArrayList<>();
        for (int i = 0; i < placards.size(); i++) {
            // For placards A, B and C this builds (A,1), (B,2), (C,3).
            results.add(new Pair<>(placards.get(i).listingKey, i + 1)); // The position should be 1-indexed
        }
        ActivityLogger.getInstance().trackListPlacardImpressions(results, pageType);
    }

    /**
     * Attachment type 10 maps to impression code 4025, and every other type maps to 4022.
     */
    @SuppressLint("SwitchIntDef")
    private int getImpressionType(ListingAttachment currentImage) {
        int returnValue = 0;
        switch (currentImage.getAttachmentType()) {
            case 10:
                returnValue = 4025;
                break;
            default:
                returnValue = 4022;
                break;
        }
        return returnValue;
    }

    @Override
    public void onCarouselImageLoaded(ListingAttachment previousImage) {
        // Logs an impression for the attachment passed in, using the code chosen by
        // getImpressionType.
        int impressionType = getImpressionType(previousImage);
        trackImpression(impressionType);
    }

    @Override
    public void onCarouselImagePaged() {
        checkForPreviewAndTrack("links", "profile", "carousel");
    }

    @Override
    public void onCarouselVideoStateResolved(boolean videoFound) {
        // Nothing is logged when no video was found; a found video logs code 4026.
        if (!videoFound) {
            return;
        }
        trackImpression(4026);
    }

    @Override
    public void onCarouselMatterportStateResolved(boolean matterportFound) {
        // Nothing is logged when none was found; a found one logs code 4056.
        if (!matterportFound) {
            return;
        }
        trackImpression(4056);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result with request code 20 reloads the listing's reviews, but only once listing
        // data and its detail are present.
        if (resultCode == Activity.RESULT_OK) {
            // An OK result without data returns here, before the 123 branch and before super runs.
            if (data == null) {
                return;
            }
            if (requestCode == 20) {
                if (mListingData != null) {
                    if (mListingData.listingDetail != null)
                        listingReviewsViewModel.getListingReviews(mListingData.listingDetail.getListingKey());
                }
            }
        }
        // Request code 123 refreshes the review card's sort spinner for any result code, except
        // for the early return above.
        if (requestCode == 123) {
            updateSelectedSortType();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUnitDetailRequested(int position, ArrayList<ListingRental> listingRentals, Boolean isFloorPlans) {
        // The position must index into listingRentals, otherwise get throws.
        ListingRental rental = listingRentals.get(position);

        // Opens the unit or model details dialog from the rental's unit and model keys, with no
        // third key and false as the last flag.
        BaseDialogFragment modelFragment = UnitOrModelDetailsFragment.newInstance(
                rental.getUnitKey(), rental.getModelKey(), null, isFloorPlans, false);

        modelFragment.show(getParentFragmentManager(), modelFragment.getClass().getSimpleName(), true);
        trackAnalyticsScreen("model_details");
    }

    @Override
    public void onSectionExpansionStateChanged(@LayoutRes int sectionLayoutId, boolean isExpanded) {
        // Maps the section's layout to an event label. Any other layout leaves the label null, and
        // that null is still passed on. The label is the same whether the section opens or closes.
        String actionLabel = null;
        switch (sectionLayoutId) {
            case R.layout.item_listing_profile_description:
                actionLabel = "expand_property_description";
                break;
            case R.layout.item_listing_profile_parking:
                actionLabel = "expand_parking_information";
                break;
            case R.layout.item_listing_profile_property_info:
                actionLabel = "expand_property_information";
                break;
            case R.layout.item_listing_profile_lease_terms:
                actionLabel = "expand_lease_information";
                break;
        }
        checkForPreviewAndTrack("links", "profile", actionLabel);
    }

    @Override
    public void onSubGroupExpandedStateChanged(AmenityGroupType amenityGroupType, boolean isExpanded) {
        // UnitAmenities and CommunityFeatures get their own labels; any other group type sends a
        // null label.
        String actionLabel = null;
        switch (amenityGroupType) {
            case UnitAmenities:
                actionLabel = "expand_interior_amenities";
                break;
            case CommunityFeatures:
                actionLabel = "expand_community_amenities";
                break;
        }
        checkForPreviewAndTrack("links", "profile", actionLabel);
    }

    /**
     * Skipped in preview mode. The impression is keyed by the listing key from the parameters, not
     * from the listing detail.
     */
    private void trackImpression(int impressionType) {
        if (isPreviewMode()) {
            return;
        }
        ActivityLogger.getInstance().trackAdMediaImpression(mParameters.getListingKey(), impressionType);
    }

    /**
     * Skipped in preview mode; the screen is tagged with the listing key and ad level from the
     * parameters.
     */
    private void trackAnalyticsScreen(String analyticsLabel) {
        if (isPreviewMode()) {
            return;
        }
        AnalyticsTracker.trackScreenInProfile(analyticsLabel, mParameters.getListingKey(), mParameters.getAdLevel(), getContext());
    }

    /**
     * Does nothing when there are no attachments. The title is built by getTitle from the listing
     * name and both address lines.
     */
    private void openMediaGalleryDialog(Integer pageToStartWith, boolean shouldDisplayDisclaimer) {
        if (mListingData.attachments == null || mListingData.attachments.isEmpty()) {
            return;
        }

        String title = MainActivityViewModel.INSTANCE.getTitle(mListingData.listingDetail.getName(),
                mListingData.listingDetail.getAddress().getAddressLineOne(), mListingData.listingDetail.getAddress().getAddressLineTwo());

        final DialogFragment newFragment = MediaGalleryDialog.Companion.newInstance(title, mListingDetail.getListingKey(), mListingData.attachments, pageToStartWith, shouldDisplayDisclaimer);
        // The dialog is shown only if no media gallery is already showing, so repeated taps do not
        // stack a second one.
        if (!MediaGalleryDialog.Companion.getShown()) {
            newFragment.show(getChildFragmentManager(), "media_gallery_dialog");
        }
    }

    /**
     * Needs setListingProfileData to have run first, because mListingDetail is null until then.
     */
    public String getListingKey() {
        return mListingDetail.getListingKey();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parameters that were not set directly may have been handed over through the DataHolder
        if (mParameters == null) {
            DataHolder dataHolder = DataHolder.INSTANCE;
            if (dataHolder.containsKey("key_listing_profile_params")) {
                mParameters = (ListingProfileParameters) dataHolder.get("key_listing_profile_params");
            }
        }
        // Tracking runs only on first creation, so recreation with saved state, such as after
        // rotation, does not count the profile view again.
        if (savedInstanceState == null) {
            if (mParameters != null && mParameters.getListingKey() != null) {
                // In preview mode onCreate returns here, after super and the parameter lookup, so
                // nothing is tracked.
                if (isPreviewMode()) {
                    return;
                }
                trackImpression(4005);
                // The property-profile event also needs a non-null ad level; impression 4005 does
                // not.
                if (mParameters.getAdLevel() != null) {
                    AnalyticsTracker.trackPropertyProfile(mParameters.getListingKey(),
                            mParameters.getAdLevel().getValue(), mParameters.getPosition(), getContext());
                }
            }
        }
    }

    @Override
    protected void populateView(View view, @Nullable Bundle savedInstanceState) {
        // Attaches the shared adapter with spacing taken from the card_margin and margin_5dp
        // dimensions, and keeps the progress bar for showProgress.
        mRecyclerView = view.findViewById(R.id.recycler);

        int itemDecorationSpacingPixels = (int) getResources().getDimension(R.dimen.card_margin);
        int marginNeeded = (int) getResources().getDimension(R.dimen.margin_5dp);

       SpacesItemDecorationLinear spacesItemDecorationLinear = new SpacesItemDecorationLinear(1, marginNeeded, itemDecorationSpacingPixels, 0);
        RecyclerViewBuilder builder = new RecyclerViewBuilder(mRecyclerView);
        builder.setAdapter(mAdapter).setDecoration(spacesItemDecorationLinear).build();

        progress =  view.findViewById(R.id.progress);
    }

    /**
     * Call before onCreate to take effect without the DataHolder, and before anything that reads
     * isPreviewMode.
     */
    public void setProfileParameters(ListingProfileParameters parameters) {
        mParameters = parameters;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both references are optional. With another host the lead form callback or the activity
        // stays null, and the code paths that use them have to be avoided, as preview mode does
        // for the activity.
        if (context instanceof LeadFormDisplayCallback) {
            mLeadFormCallback = (LeadFormDisplayCallback) context;
        }

        if(getActivity() instanceof ListingProfileActivity){
            final ListingProfileActivity activity = (ListingProfileActivity) getActivity();
            this.activity = activity;
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // View models are set up here rather than in onCreate because the reviews observer is
        // bound to the view lifecycle owner, which exists only once the view is created.
        super.onViewCreated(view, savedInstanceState);
        initViewModels();
    }

    /**
     * Needs a context. The reviews view model comes from the ListingProfileActivity captured in
     * onAttach; another host (the add-a-listing preview) hands none on, so one is made here.
     */
    private void initViewModels() {
        // Without a context no view models are created, and listingReviewsViewModel stays null.
        if (getContext() == null) {
            return;
        }
        attachmentsViewModel = new AttachmentsViewModel(getContext());
        listingReviewsViewModel = activity != null ? activity.createListingReviewsViewModel()
                : new ListingReviewsViewModel(getContext(), ReviewsSortByType.MOST_RECENT.getSortType());
        listingReviewsViewModel.getListingReviewDetails().observe(getViewLifecycleOwner(), updatedReviewsObserver);

    }

    /**
     * Rebuilds the whole card list for the given data and replaces the sticky header. It expects
     * listingDetail and its ad level to be non-null.
     */
    public void setListingProfileData(ListingProfileData listingProfileData) {
        mListingData = listingProfileData;
        mListingDetail = listingProfileData.listingDetail;
        // Scam warnings are on only when the UI flags equal exactly 1; a value of 3, for instance,
        // leaves them off.
        mShowScamWarnings = (mListingDetail.getUiFlags() == 1);
        // Prosumer means a non-null prosumer level other than None.
        mIsProsumer = (mListingDetail.getProsumerLevel() != null ) && mListingDetail.getProsumerLevel() != ProsumerLevel.None;
        mIsTier2 = mListingDetail.isTier2Listing();
        // Cleared first so a second call rebuilds the list instead of appending to the old cards.
        mAdapter.clear();

        mMediaHashMap = AttachmentsViewModel.convertToAttachmentHashMapFromArrayList(mListingData.attachments);
        ListingAdLevel adLevel = mListingDetail.getAdLevel();
        // A listing counts as paid when it is not prosumer and its ad level is not Basic. For
        // example, a Premium non-prosumer listing is paid and premium, while a prosumer listing is
        // never paid, whatever its ad level.
        mPaidListing = !mIsProsumer && !adLevel.equals(ListingAdLevel.Basic);

        List<ListingAdLevel> premiumListings = Arrays.asList(ListingAdLevel.Premium,
                ListingAdLevel.PremiumMax, ListingAdLevel.PremiumPlus);
        isPremiumListing = premiumListings.contains(adLevel);

        // Tier-2 listings use a different card set and order; see the two section methods below.
        if (mListingDetail.isTier2Listing()) {
            addSectionsForTier2();
        } else {
            addSectionsForStandardProfile();
        }

        // Each call replaces the header fragment in the sticky header container.
        addStickyHeader();
    }

    /**
     * Builds a fresh header over the current detail and reviews view model and puts it in the
     * fl_sticky_header container through the parent fragment manager, so that container belongs to
     * the host layout, not this fragment's. The commit is scheduled, not run immediately.
     */
    private void addStickyHeader() {
        fragmentLDPStickyHeader = new FragmentLDPStickyHeader();
        fragmentLDPStickyHeader.setUpDetails(mListingDetail,listingReviewsViewModel);
        fragmentLDPStickyHeader.setUpListener(this);
        FragmentManager supportFragmentManager = getParentFragmentManager();
        /* Add the fragmentLDPHeader on top */
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_sticky_header,fragmentLDPStickyHeader);
        fragmentTransaction.commit();
    }

    private void addAvoidScam() {
        // The warning card is added only when the UI flags equal 1 and the ad level is Basic; any
        // other combination returns here.
        if (mListingDetail.getUiFlags() != 1
                || mListingDetail.getAdLevel() != ListingAdLevel.Basic
                ||!((mListingDetail.getUiFlags() & 1) == 1)
        ) {
            return;
        }
        AvoidScamBindingViewModel avoidScamBindingViewModel = new AvoidScamBindingViewModel(this);
        mAdapter.add(avoidScamBindingViewModel);
    }

    /**
     * The order of these calls is the order of the cards on screen. addReviews records its index
     * from the count at that moment, and the cards added after it do not move it.
     */
    private void addSectionsForStandardProfile() {
        addMediaCarousel();
        addRentSpecials(mListingDetail);
        addAvailabilities(mListingDetail);
        addIncomeRestrictions(mListingDetail);
        addExpenses(mListingDetail);
        addPetPolicy(mListingDetail);
        addPropertyInfo(mListingDetail);
        addParkingSpaces(mListingDetail);
        addLeaseTerms(mListingDetail);
        addAmenities(mListingDetail);
        addPropertyDescription(mListingDetail);
        addContactForm();
        addAvoidScam();
        addReviews();
        addTransportation(mListingDetail);
        addSchools(mListingDetail);
        addNearbyPoi(mListingDetail);
        addNearbyPropertyViewModel();
        addNeighborhood(mListingDetail);
        addPropertyManagement(mListingDetail);
        addOfficeHours(mListingDetail);
        addReportIssueButton(mListingDetail);
    }

    /**
     * Unlike the standard order, the nearby-properties card and the average nearby rent card come
     * right after availabilities, ahead of the reviews, and income restrictions and the nearby
     * points-of-interest map are not added.
     */
    private void addSectionsForTier2() {
        addMediaCarousel();
        addRentSpecials(mListingDetail);
        addAvailabilities(mListingDetail);
        addNearbyPropertyViewModel();
        addAverageNearbyRent(mListingDetail);
        addExpenses(mListingDetail);
        addPetPolicy(mListingDetail);
        addPropertyInfo(mListingDetail);
        addParkingSpaces(mListingDetail);
        addLeaseTerms(mListingDetail);
        addAmenities(mListingDetail);
        addPropertyDescription(mListingDetail);
        addContactForm();
        addAvoidScam();
        addReviews();
        addTransportation(mListingDetail);
        addSchools(mListingDetail);
        addNeighborhood(mListingDetail);
        addPropertyManagement(mListingDetail);
        addOfficeHours(mListingDetail);
        addReportIssueButton(mListingDetail);
    }

    private void addTransportation(final ListingDetail listingDetail) {
        // The card is added at once with no walk score; the score fills in when the lookup
        // answers.
        final TransportationViewModel transportationViewModel = new TransportationViewModel(listingDetail);
        mAdapter.add(transportationViewModel);
        // No walk score lookup in preview mode (its host has no listing profile view model).
        if (isPreviewMode()) {
            return;
        }
        activity.listingProfileViewModel.walkScore(listingDetail.getListingKey(), new IResponseHandler<ListingWalkScore>() {
            @Override
            public void handleResponse(@Nullable ListingWalkScore listingWalkScore) {
                // A response arriving after the fragment is detached is dropped. An error leaves
                // the card without a score.
                if (!isAdded()) {
                    return;
                }
                transportationViewModel.setListingWalkScore(listingWalkScore);
            }

            @Override
            public void handleError(int errorCode, @NotNull Exception e) {
                // Do nothing
            }
        });
    }

    @Override
    public void onLeaveReviewClicked() {
        // Same sign-in and write-review path as the reviews card.
        promptWriteReview();
    }

    @Override
    public void onReviewAndStarClicked() {
        // Both the review count and the stars in the sticky header lead here.
        scrollToReviewSection();
    }

    /**
     * Drops the references to the activity, the lead form callback and the reviews view model.
     */
    private void cleanup() {
        mLeadFormCallback = null;
        listingReviewsViewModel = null;
        activity = null;
    }

    /**
     * Builds the reviews card. The rating comes from the reviews when the real-rating flag is on;
     * otherwise the precise blended rating is used, falling back to the reviews' rating when it is
     * null. For example, with the flag off and a blended rating of 4.3 the card shows 4.3; with a
     * null blended rating and a reviews rating of 3.5 it shows 3.5.
     */
    private ReviewsBindingViewModel createReviewsSection() {
        // Add reviews to the recyclerview
        final String listingKey = mListingData.listingDetail.getListingKey();

        Float rating;
        if (shouldShowRealRating()) {
            rating = null;
        } else {
            rating = mListingData.listingDetail.getPreciseBlendedRating();
        }

        if (rating == null) {
            rating = Float.valueOf(mListingData.listingDetail.getRatingFromReviews());
        }

        String title = mListingDetail.getName();
        // A null listing name becomes an empty title.
        if (title == null) {
            title = "";
        }
        ReviewsBindingViewModel reviewsBindingViewModel = new ReviewsBindingViewModel(this, title,
                mListingDetail.getListingKey(), rating,
                new ReviewsBindingViewModel.Presenter() {
                    @Override
                    public void onReviewDeleted() {
                        // After a review is deleted the list is reloaded from the server, which
                        // triggers updatedReviewsObserver again.
                        listingReviewsViewModel.getListingReviews(mListingData.listingDetail.getListingKey());
                    }

                    @Override
                    public void onWriteReviewSelected() {
                        promptWriteReview();
                    }

                    @Override
                    public void onMoreReviewsSelected() {
                        trackAnalyticsScreen("property_profile_reviews");
                        // The full reviews list opens on the activity's support fragment manager,
                        // with this fragment passed to it.
                        ReviewsFragment.newInstance(ListingProfileFragment.this, listingKey, mListingData.listingDetail.getName())
                                .show(getActivity().getSupportFragmentManager(), ReviewsFragment.TAG, true);
                    }
                });
        return reviewsBindingViewModel;
    }

    private void addMediaCarousel() {
        // When the activity allows a gallery, the carousel card with stats is added and this
        // fragment listens to its events; otherwise only the stats card is added.
        if (ListingProfileActivity.shouldAddGallery()) {
            mCarouselAndStatsViewModel = new CarouselAndStatsViewModel(this, mListingData.listingDetail, mListingData.attachments);
            mCarouselAndStatsViewModel.setListener(this);
            mAdapter.add(mCarouselAndStatsViewModel);
        } else {
            statsViewModel = new StatsViewModel(mListingData.listingDetail);
            mAdapter.add(statsViewModel);
        }
    }

    private void addPropertyDescription(ListingDetail listingDetail) {
        // The description card is added only for a non-null, non-empty description.
        if (mListingDetail.getListingDescription() != null
                && mListingDetail.getListingDescription().length() > 0) {
            if (listingDetail.getListingDescription() != null) {
                mAdapter.add(new PropertyDescriptionViewModel(listingDetail.getListingDescription(), this));
            }
        }
    }

    private void addPropertyManagement(ListingDetail listingDetail) {
        // Only paid or tier-2 listings show the management card, and it also needs a company that
        // is not empty. When skipped, the field stays as it was and addPMCListings uses whatever
        // it holds.
        if (!mPaidListing && !mIsTier2) {
            return;
        }

        Company company = listingDetail.getManagementCompany();
        if (company == null || company.isEmpty()) {
            return;
        }

        mManagementCompanyViewModel = new ManagementCompanyViewModel(company);
        mAdapter.add(mManagementCompanyViewModel);
        // The website link is set after the card is added, only when the listing has one.
        if (listingDetail.getPropertyWebsiteURI() != null) {
            mManagementCompanyViewModel.setPropertyWebsiteUri(listingDetail.getPropertyWebsiteURI());
        }
    }

    private void addOfficeHours(ListingDetail listingDetail) {
        // && binds tighter than ||, so this skips free non-tier-2 listings and every premium
        // listing. A free tier-2 listing with office hours still gets the card.
        if (!mPaidListing && !mIsTier2 || isPremiumListing) {
            return;
        }

        // No hours, null or empty, means no card.
        if (listingDetail.getOfficeHours() == null || listingDetail.getOfficeHours().size() <= 0) {
            return;
        }

        mAdapter.add(new OfficeHoursViewModel(this, listingDetail));
    }

    private void addNearbyPoi(ListingDetail listingDetail) {
        // Shown for paid or premium listings. A premium prosumer listing is not paid but still
        // passes through the premium check.
        if (!mPaidListing && !isPremiumListing) {
            return;
        }

        // The first attachment in group 16 gives the map image; without one no card is added.
        final ArrayList<ListingAttachment> poiMaps = mMediaHashMap.get(16);
        if (poiMaps != null && poiMaps.size() > 0) {
            final String mapImageUri = poiMaps.get(0).getUri();

            NearbyMapViewModel nearbyMapViewModel;
            // Tapping the map tracks the event and opens the points-of-interest dialog for this
            // listing.
            nearbyMapViewModel = new NearbyMapViewModel(listingDetail.getListingKey(), mapImageUri, attachmentsViewModel,() -> {
                checkForPreviewAndTrack("links", "profile", "map_poi");
                PointsOfInterestFragment.newInstance(listingDetail)
                        .show(getChildFragmentManager(), "POIFragment", true);
                    });

            mAdapter.add(nearbyMapViewModel);
        }
    }

    /**
     * Tracks a UI event unless in preview mode; most click tracking in this class goes through
     * here.
     */
    private void checkForPreviewAndTrack(String category, String action, String label) {
        if (isPreviewMode()) {
            return;
        }
        AnalyticsTracker.trackEvent(category, action, label, getContext());
    }

    private void addContactForm() {
        // The card needs valid vendor and phone data, as judged by
        // ContactInfoViewModel.isDataValid, and a prosumer or Basic listing. showContactForm
        // decides whether it offers the form.
        boolean showContactForm = mListingDetail.hasLeadEmail();

        boolean isBasicListing = ListingAdLevel.Basic.equals(mListingDetail.getAdLevel());

        // The card starts from a vendor made of the management company and a VendorDetail built
        // from empty strings, and it is shown at once.
        final VendorDetail vendorDetail = new VendorDetail("", "", "", "");

        final Vendor vendor = new Vendor(mListingDetail.getManagementCompany(), vendorDetail);
        String phoneNumber = mListingDetail.getPhoneNumber();

        if (ContactInfoViewModel.isDataValid(vendor.getVendor(), phoneNumber) && (mIsProsumer || isBasicListing)) {
            final ContactInfoViewModel contactInfoViewModel = new ContactInfoViewModel(this, vendor,
                    phoneNumber, mShowScamWarnings, showContactForm);
            mAdapter.add(contactInfoViewModel);
            if (!isPreviewMode()) {
                // Outside preview mode the server's vendor replaces it. When the server returns no
                // vendor detail the placeholder is kept; otherwise any missing or empty agent
                // first or last name is copied from the placeholder before updateVendor.
                activity.listingProfileViewModel.vendor(mListingDetail.getListingKey(), new IResponseHandler<Vendor>() {
                    @Override
                    public void handleResponse(@Nullable Vendor listingVendor) {
                        if (listingVendor.getVendor() == null) {
                            listingVendor = vendor;
                        } else {
                            if (listingVendor.getVendor().getAgentFirstName() == null || listingVendor.getVendor().getAgentFirstName().equals("")) {
                                listingVendor.getVendor().setAgentFirstName(vendor.getVendor().getAgentFirstName());
                            }
                            if (listingVendor.getVendor().getAgentLastName() == null || listingVendor.getVendor().getAgentLastName().equals("")) {
                                listingVendor.getVendor().setAgentLastName(vendor.getVendor().getAgentLastName());
                            }
                        }
                        contactInfoViewModel.updateVendor(listingVendor);
                    }

                    @Override
                    public void handleError(int errorCode, @NotNull Exception e) {
                        // Do nothing
                    }
                });
            }
        }
    }

    /**
     * Does nothing when the nearby-properties card was never added, as happens for paid, premium
     * and preview listings.
     */
    public void setNearbyMapListings(@Nullable final ConvertedResults results) {
        if (mNearbyPropertiesViewModel == null) {
            return;
        }
        // Null results remove the card. If it sat ahead of the reviews card, that index moves down
        // by one; for example, in the tier-2 order a nearby card at 5 with reviews at 8 leaves
        // reviews at 7. In the standard order the nearby card comes after the reviews, so the
        // index stays.
        if (results == null) {
            int removedIndex = mAdapter.getItemPosition(mNearbyPropertiesViewModel);
            mAdapter.remove(mNearbyPropertiesViewModel);
            if (removedIndex != -1 && removedIndex < positionOfReviewSection) {
                positionOfReviewSection--;
            }
            return;
        }

        // On tap this logs the placard impressions, tracks the event and opens the placard list,
        // but only while the fragment is still added.
        NearbyPropertiesViewModel.Presenter presenter = () -> {
            trackPlacardResults(results.placards, PlacardImpressionPageType.NearbyListings);
            checkForPreviewAndTrack("links", "profile", "map_similar_nearby");
            final BaseDialogFragment dialogFragment = PlacardListFragment.newInstance(
                    ClickThroughPageType.SimilarNearbyPlacard, R.string.details_lbl_nearby_properties, results.placards);
            if (isAdded()) {
                dialogFragment.show(getChildFragmentManager(), "PlacardListFragment", true);
            }
        };

        // The results and the tap presenter are both replaced on every non-null call.
        mNearbyPropertiesViewModel.setResults(results);
        mNearbyPropertiesViewModel.setListener(presenter);
    }

    public void addSimilarListings(List<ResultListItem> placards) {
        // An empty list adds nothing and logs nothing.
        if (placards.isEmpty()) {
            return;
        }
        // Impressions are logged as soon as the list is added, not when it scrolls into view.
        trackPlacardResults(placards, PlacardImpressionPageType.PropertyPlacard);
        mSimilarListingsViewModel = new PlacardsListViewModel(
                ClickThroughPageType.PropertyPlacard, placards) ;
        // Inserted just before the report-issue card, or appended at the end when that card is
        // missing, as in preview mode.
        addViewModelBefore(mReportIssueViewModel, mSimilarListingsViewModel,
                PlacardsListViewHolder.class);
    }

    public void addPMCListings(final List<ResultListItem> placards) {
        // Without a management card, which addPropertyManagement adds only for paid or tier-2
        // listings with a company, the placards are dropped.
        if (mManagementCompanyViewModel != null) {
            // Impressions are logged only when property id 92 changes while the placard list is
            // displayed. The callback is registered first, so any change notification that
            // setNearbyPlacards raises already reaches it.
            Observable.OnPropertyChangedCallback onPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable observable, int propertyId) {
                    ManagementCompanyViewModel managementCompanyViewModel = (ManagementCompanyViewModel) observable;
                   boolean isDisplayed = managementCompanyViewModel.isPlacardListDisplayed();
                   if (propertyId == 92 && isDisplayed) {
                        trackPlacardResults(placards, PlacardImpressionPageType.PMC);
                   }
                }
            };
            mManagementCompanyViewModel.addOnPropertyChangedCallback(onPropertyChangedCallback);
            mManagementCompanyViewModel.setNearbyPlacards(placards);
        }
    }

    private void addNearbyPropertyViewModel() {
        // Only free, non-premium listings outside preview mode get this card; its results arrive
        // later through setNearbyMapListings.
        if (mPaidListing || isPreviewMode() || isPremiumListing) {
            return;
        }
        mNearbyPropertiesViewModel = new NearbyPropertiesViewModel(mListingData.listingDetail);
        mAdapter.add(mNearbyPropertiesViewModel);
    }

    private void addNeighborhood(ListingDetail listingDetail) {
        // No neighborhood card for the Spanish locale or in preview mode
        if (CostarLocale.isSpanishLocale() || isPreviewMode()) {
            return;
        }

        mNeighborhoodCardViewModel = new NeighborhoodCardViewModel();
        // A null neighborhood does nothing; otherwise the screen is tracked and the neighborhood
        // detail dialog opens for it.
        mNeighborhoodCardViewModel.setCallback(neighborhood -> {
            if (neighborhood == null) {
                return;
            }
            if (!isPreviewMode()) {
                AnalyticsTracker.trackScreenNeighborhoods(neighborhood.getCity(), neighborhood.getStateCode(),
                        neighborhood.getNeighborhood(), mParameters.getListingKey(), mParameters.getAdLevel(), getContext());
            }
            NeighborhoodDetailDialogFragment.newInstance(mParameters.getListingKey(), neighborhood)
                    .show(getChildFragmentManager(), "neighborhood_detail_fragment", true);
        });
        // The card is added before the request, so it keeps its place in the order and is removed
        // again if the request brings nothing.
        mAdapter.add(mNeighborhoodCardViewModel);

        activity.listingProfileViewModel.requestNeighborhoodData(listingDetail,
                new IResponseHandler<NeighborhoodArticleContainer>() {
                    @Override
                    public void handleResponse(@Nullable NeighborhoodArticleContainer neighborhoodArticleContainer) {
                        if (!isAdded()) {
                            return;
                        }
                        // A container with no articles removes the card; an error does the same.
                        // Both are ignored once the fragment is no longer added.
                        if (neighborhoodArticleContainer.getArticles() == null) {
                            mAdapter.remove(mNeighborhoodCardViewModel);
                        } else {
                            mNeighborhoodCardViewModel.setArticleContainer(neighborhoodArticleContainer);
                        }
                    }

                    @Override
                    public void handleError(int errorCode, @NotNull Exception e) {
                        if (!isAdded()) {
                            return;
                        }
                        mAdapter.remove(mNeighborhoodCardViewModel);
                    }
                });
    }

    private void addRentSpecials(ListingDetail listingDetail) {
        ListingDetailSpecialOffer specials = listingDetail.getSpecialOffer();
        // The card is added only when there is a special offer and its rent specials string is
        // non-empty, but it shows the offer's header and body.
        if (specials == null || TextUtils.isEmpty(specials.getRentSpecialsString())) {
            return;
        }

        final String title = getString(R.string.details_lbl_specials);
        TitleDescriptionViewModel rentSpecialsViewModel = new TitleDescriptionViewModel(title,
                specials.getHeader(), specials.getBody());
        mAdapter.add(rentSpecialsViewModel);
    }

    private void addAvailabilities(final ListingDetail listingDetail) {
        final List<ListingRentalGroup> rentalGroups = listingDetail.getUnitMixGrid();
        final ListingAdLevel adLevel = listingDetail.getAdLevel();

        // Non-tier-2 listings with displayable unit data get the interactive availability card,
        // which reports unit taps back here. Tier-2 listings, and listings without display data,
        // get the unit breakdown card instead.
        if (!listingDetail.isTier2Listing() && AvailabilityCardViewModel.hasDisplayData(rentalGroups)) {
            // activity is null when the host is not a ListingProfileActivity, and is passed
            // through as is.
            AvailabilityCardViewModel availabilityCardViewModel = new AvailabilityCardViewModel(activity,
                    rentalGroups, adLevel, listingDetail);
            availabilityCardViewModel.setOnUnitDetailRequestedListener(this);
            mAdapter.add(availabilityCardViewModel);
        } else {
            final UnitBreakdownCardViewModel unitBreakdownCardViewModel = new UnitBreakdownCardViewModel(rentalGroups);
            mAdapter.add(unitBreakdownCardViewModel);
        }
    }

    private void addAverageNearbyRent(ListingDetail listingDetail) {
        // Only tier-2 listings with at least one similar link get this card.
        if (!listingDetail.isTier2Listing()) {
            return;
        }
        
        List<SimilarLink> similarLinks = listingDetail.getSimilarLinks();

        if (similarLinks == null || similarLinks.isEmpty()) {
            return;
        }

        AverageNearbyPricesCardViewModel averageNearbyPricesCardViewModel = new AverageNearbyPricesCardViewModel(listingDetail.getSimilarLinks());
        mAdapter.add(averageNearbyPricesCardViewModel);
    }

    private void addIncomeRestrictions(ListingDetail listingDetail) {
        // Only paid listings show income restrictions, and only when there is at least one. The
        // card is added with an explicit view holder class.
        if (!mPaidListing) {
            return;
        }

        if (listingDetail.getIncomeRestrictions() != null && listingDetail.getIncomeRestrictions().size() > 0) {
            mAdapter.add(new IncomeRestrictionCardViewModel(listingDetail.getIncomeRestrictions()), IncomeRestrictionCardViewHolder.class);
        }
    }

    private void addExpenses(ListingDetail listingDetail) {
        // Premium listings never show expenses. Otherwise one non-empty list, one-time or
        // recurring, is enough, and both lists are passed even if the other is null.
        if (isPremiumListing) {
            return;
        }
        List<ListingExpense> oneTimeExpenses = listingDetail.getOnetimeExpenses();
        List<ListingExpense> recurExpenses = listingDetail.getRecurringExpenses();

        if ((oneTimeExpenses != null && oneTimeExpenses.size() > 0)
                || (recurExpenses != null && recurExpenses.size() > 0)) {
            mAdapter.add(new ExpensesCardViewModel(listingDetail.getOnetimeExpenses(), listingDetail.getRecurringExpenses()));
        }
    }

    private void addPetPolicy(ListingDetail listingDetail) {
        final int petTolerance = listingDetail.getPetTolerance();
        final List<PetPolicy> petPolicies = listingDetail.getPetPolicies();
        // A non-zero pet tolerance alone is enough; with tolerance 0 the card needs at least one
        // policy. Tolerance 0 and no policies means no card.
        if (petTolerance != 0 || (petPolicies != null && petPolicies.size() > 0)) {
            mAdapter.add(new PetPoliciesCardViewModel(petTolerance, petPolicies));
        }
    }

    private void addPropertyInfo(ListingDetail listingDetail) {
        // Prosumer listings skip this card. Otherwise any positive year built, unit count or story
        // count shows it.
        if (mIsProsumer) {
            return;
        }

        if ((listingDetail.getYearBuilt() > 0) || (listingDetail.getUnitCount() > 0)
                || (listingDetail.getStoryCount() > 0)) {
            mAdapter.add(new PropertyInfoViewModel(listingDetail, this));
        }
    }

    private void addParkingSpaces(ListingDetail listingDetail) {
        // ParkingSpacesViewModel.hasDisplayData decides whether the parking card is added.
        if (ParkingSpacesViewModel.hasDisplayData(listingDetail.getParkingPolicies())) {
            mAdapter.add(new ParkingSpacesViewModel(listingDetail.getParkingPolicies(), this));
        }
    }

    private void addLeaseTerms(ListingDetail listingDetail) {
        // The lease terms card is added for every listing, whatever getLeaseTerms returns.
        mAdapter.add(new LeaseTermsViewModel(listingDetail.getLeaseTerms(), this));
    }

    private void addAmenities(ListingDetail listingDetail) {
        // Premium listings show no amenity cards; a null amenity list adds none either.
        if (isPremiumListing) {
            return;
        }
        if (listingDetail.getAmenityTypes() != null) {
            // For prosumer listings every UnitAmenities type is folded into one card: all of its
            // groups' amenities go into a single group with id -1 under the unique-features title.
            // For example, groups [a, b] and [c] become one card listing a, b, c. Other types keep
            // one card each.
            if (mIsProsumer) {
                AmenityGroup amenityGroup;
                for (AmenityType amenityType : listingDetail.getAmenityTypes()) {
                    if (amenityType.getAmenityGroupType() == AmenityGroupType.UnitAmenities) {
                        List<String> amenities = new ArrayList<>();
                        for (AmenityGroup inPlaceAmenityGroup : amenityType.getAmenityGroups()) {
                            amenities.addAll(inPlaceAmenityGroup.getAmenities());
                        }
                        amenityGroup = new AmenityGroup(-1, getString(R.string.listing_profile_unique_features), amenities);
                        mAdapter.add(new AmenityProsumerViewModel(amenityGroup, this));
                    } else {
                        mAdapter.add(new AmenityGroupViewModel(amenityType, this));
                    }
                }
            } else {
                // Non-prosumer listings get one card per amenity type, in list order.
                for (AmenityType amenityType : listingDetail.getAmenityTypes()) {
                    mAdapter.add(new AmenityGroupViewModel(amenityType, this));
                }
            }
        }
    }

    private void addSchools(ListingDetail listingDetail) {
        // Premium listings and listings with no schools get no schools card.
        if (isPremiumListing) {
            return;
        }
        List<ListingDetailSchools> schools = listingDetail.getSchools();
        if (schools == null || schools.size() <= 0) {
            return;
        }
        SchoolsSectionViewModel schoolsSectionViewModel = new SchoolsSectionViewModel(
                listingDetail.getSchools(), new SchoolsSectionViewModel.Presenter() {
            @Override
            public void onSchoolLinkSelected() {
                // Opens the great_schools_link string resource in the browser.
                BrowserUtils.openBrowser(getContext(), getString(R.string.great_schools_link));
            }

            @Override
            public void onViewAllPublicSchoolsSelected() {
                trackAnalyticsScreen("property_profile_schools_public");
                // Each view-all entry opens the schools dialog for its own type number: 1, 2 or 3.
                showSchoolsFragmentByType(1);
            }

            @Override
            public void onViewAllPrivateSchoolsSelected() {
                trackAnalyticsScreen("property_profile_schools_private");
                showSchoolsFragmentByType(2);
            }

            @Override
            public void onViewAllCharterSchoolsSelected() {
                showSchoolsFragmentByType(3);
            }
        });
        mAdapter.add(schoolsSectionViewModel);
    }

    /**
     * Looks up the schools entry of the given type in the current listing; when none matches, null
     * is passed to the dialog.
     */
    private void showSchoolsFragmentByType(int schoolsType) {
        List<ListingDetailSchools> schoolsList = mListingData.listingDetail.getSchools();
        ListingDetailSchools schools = findInListByType(schoolsList, schoolsType);
        FragmentManager fm = getChildFragmentManager();
        SchoolsFragment.newInstance(schools).show(fm, "SchoolsFragment", true);
    }

    /**
     * Returns the first entry whose school type equals schoolType, or null when none does; the
     * list must not be null.
     */
    private ListingDetailSchools findInListByType(List<ListingDetailSchools> rigs, int schoolType) {
        for (ListingDetailSchools schools : rigs) {
            if (schools.getSchoolType() == schoolType) {
                return schools;
            }
        }
        return null;
    }

    @Override
    public void callSelected() {
        // Runs the host activity's own call button, so both paths share one handler. activity must
        // be set.
        activity.btnCall.performClick();
    }

    @Override
    public void emailSelected() {
        // Runs the host activity's email button in the same way.
        activity.btnEmail.performClick();
    }

    @Override
    public void avoidScamsSelected(String helpUri) {
        // Tracks the scam-help link, then opens it; the scam warning card's callback below does
        // the same.
        checkForPreviewAndTrack("links", "profile", "avoid_scams_contact");
        BrowserUtils.openBrowser(getContext(), helpUri);
    }

    @Override
    public void viewWebsitePropertySelected(String websiteUri) {
        BrowserUtils.openBrowser(getContext(), websiteUri);
    }

    @Override
    public void avoidScamSelected(String helpUri) {
        checkForPreviewAndTrack("links", "profile", "avoid_scams_contact");
        BrowserUtils.openBrowser(getContext(), helpUri);
    }

    @Override
    public void reportButtonClicked() {
        checkForPreviewAndTrack("links", "profile", "report_an_issue");
        // Same action as the report-issue card's listener in addReportIssueButton.
        ReportIssueFragment.newInstance(mListingDetail).show(getChildFragmentManager(), "reportissuefragment", true);
    }

    private void addReviews() {
        // No reviews card in preview mode, for listings that are not apartment communities, for
        // prosumer listings from a feed, or for premium listings.
        if (isPreviewMode()) {
            return;
        }
        if (mListingDetail.getListingType() != ListingType.ApartmentCommunity
                || (mIsProsumer && mListingDetail.isFromFeed())) {
            return;
        }
        if (isPremiumListing) {
            return;
        }
        reviewsBindingViewModel = createReviewsSection();
        // The count just before the add is the index the card takes, since add appends.
        positionOfReviewSection = mAdapter.getItemCount();
        mAdapter.add(reviewsBindingViewModel);
    }

    private boolean isPreviewMode() {
        // Preview mode is source value 3. mParameters must be non-null, or this throws.
        return (mParameters.getSource() == 3);
    }

    private void addReportIssueButton(ListingDetail listingDetail) {
        if (isPreviewMode()) {
            return;
        }
        // The last card in both orders; addSimilarListings inserts in front of it.
        mReportIssueViewModel = new ReportIssueViewModel();
        mReportIssueViewModel.setOnClickListener(report -> {
            checkForPreviewAndTrack("links", "profile", "report_an_issue");
            ReportIssueFragment.newInstance(listingDetail).show(getChildFragmentManager(), "reportissuefragment", true);
        });
        mAdapter.add(mReportIssueViewModel);
    }

    public void promptWriteReview() {
        // A signed-in user goes straight to the review form; otherwise sign-in opens, and the form
        // follows only if promptWriteReviewResult receives true.
        if (Repository.isLoggedIn()) {
            openWriteReview();
        } else {
            SignInFragment.openSignIn(requireContext(), getSupportActivity().getSupportFragmentManager(),
                    result -> promptWriteReviewResult(result),
                    true);
        }
    }

    private void promptWriteReviewResult(boolean result) {
        if (result) {
            openWriteReview();
        }
    }

    private void openWriteReview() {
        // Tracks the event unless in preview mode, then opens the leave-review dialog on the
        // activity's support fragment manager.
        checkForPreviewAndTrack("reviews", "write_review", "profile_write_review");
        LeaveReviewFragment.newInstance(this, mListingData.listingDetail.getListingKey(), mListingData.listingDetail.getName())
                .show(getSupportActivity().getSupportFragmentManager(), LeaveReviewFragment.getTAG(), true);
    }

    /**
     * Inserts currentVm at beforeVm's index, which pushes beforeVm down one; for example, with the
     * report card at 12 the new card takes 12 and the report card moves to 13. A null or missing
     * beforeVm appends at the end. A null view holder class uses the adapter's default binding.
     * Both card orders add reviews before the report card, so an insertion here never moves
     * positionOfReviewSection.
     */
    private void addViewModelBefore(BindingViewModel beforeVm, BindingViewModel currentVm, Class viewHolderClass) {
        int index = -1;
        if (beforeVm != null) {
            index = mAdapter.getItemPosition(beforeVm);
        }
        if (index != -1) {
            if (viewHolderClass == null) {
                mAdapter.add(index, currentVm);
            } else {
                mAdapter.add(index, currentVm, viewHolderClass);
            }
        } else {
            if (viewHolderClass == null) {
                mAdapter.add(currentVm);
            } else {
                mAdapter.add(currentVm, viewHolderClass);
            }
        }
    }

    void showProgress(Boolean show) {
        // INVISIBLE keeps the bar's layout space, so hiding it does not shift the list.
        if (show) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests the schedule-tour details; the observer then opens the online scheduler or the lead form.
     */
    @Override
    public void openOnlineScheduler()
    {
        // A second tap while a request is pending is ignored until scheduleTourObserver clears the
        // flag.
        if (fetchingDataFromServer) {
            return;
        }
        fetchingDataFromServer = true;
        showProgress(true);
        // Needs the view lifecycle owner, so the first call must come while the view exists.
        if (null == onlineSchedulingViewModel) {
            onlineSchedulingViewModel = new OnlineSchedulingViewModel();
            onlineSchedulingViewModel.getScheduleTourLiveData().observe(getViewLifecycleOwner(), scheduleTourObserver);
        }
        // Only the listing key is passed; every other argument is null.
        onlineSchedulingViewModel.getScheduleTourDetails(mListingData.listingDetail.getListingKey(),
                null,
                null, null,
                null, null,
                null);


    }

    private void updateSelectedSortType() {
        // The stored index is checked to hold the reviews card first. When reviews were never
        // added it stays 0, the first card is not a reviews card, and nothing happens.
        // notifyItemChanged rebinds the row with the new spinner selection.
        if (mAdapter.getItem(positionOfReviewSection) instanceof ReviewsBindingViewModel) {
            final ReviewsBindingViewModel model = ((ReviewsBindingViewModel) mAdapter.getItem(positionOfReviewSection));
            model.setSpinnerSelection();
            mAdapter.notifyItemChanged(positionOfReviewSection);
        }
    }

    public void scrollToReviewSection() {
        // SNAP_TO_START scrolls until the card's top meets the top of the list, rather than just
        // bringing it into view.
        if (smoothScroller == null) {
            smoothScroller = new LinearSmoothScroller(getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };
        }
        // The target is set again on every call because the reused scroller keeps no position
        // between scrolls. With no reviews card the index is 0, so this scrolls to the top.
        smoothScroller.setTargetPosition(positionOfReviewSection);
        mRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the similar-listings favorites each time the fragment resumes.
        updateFavorites();
    }

    private void updateFavorites() {
        if (mSimilarListingsViewModel == null) {
            return;
        }
        mSimilarListingsViewModel.updateFavorites();
    }

    /**
     * Public so the host can refresh the notes on the similar-listings card; does nothing before
     * addSimilarListings has added it.
     */
    public void refreshNotes() {
        if (mSimilarListingsViewModel == null) {
            return;
        }
        mSimilarListingsViewModel.refreshNotes();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        // References are dropped before super.onDetach.
        cleanup();
        super.onDetach();
    }

    /**
     * Null until populateView has run.
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Scrolls to the View type requested if the View type exists in the list
     *
     * @param viewToScrollTo is the View type to scroll to
     */
    void scrollToSection(Class viewToScrollTo) {
        // The first card that is an instance of the class wins, so subclasses match too; when none
        // matches, nothing scrolls.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (viewToScrollTo.isInstance(mAdapter.getItem(i))) {
                getRecyclerView().smoothScrollToPosition(i);
                return;
            }
        }
    }
}
