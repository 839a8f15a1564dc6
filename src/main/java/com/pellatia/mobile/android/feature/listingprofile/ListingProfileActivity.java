/*
 * Shows the profile of one rental listing and routes every action taken on it. setupView reads the
 * ListingProfileParameters that the caller put in DataHolder and finishes at once if none are
 * there. It then either restores the detail, attachments and nearby results that
 * onSaveInstanceState kept in DataHolder, or asks ListingProfileViewModel for the detail. When the
 * detail arrives, listingDetailsObserver fetches reviews and then attachments, in that order, and
 * loadDetailIntoView passes everything to the hosted ListingProfileFragment. loadDetailIntoView
 * then sets the footer buttons and the photo gallery and starts one related-listings search,
 * picked by ad level and source. The static key, title and disclaimer flag are shared with the
 * gallery, video and 3D handlers.
 */
package com.pellatia.mobile.android.feature.listingprofile;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.logger.LoggingUtility;
import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.activities.MainActivity;
import com.pellatia.mobile.android.feature.listingprofile.fragments.POIMapDialogFragment;
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.helper.ReviewsSortByType;
import com.pellatia.mobile.android.feature.listingprofile.models.ListingProfileData;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.AvailabilityCardViewModel;
import com.pellatia.mobile.android.feature.photogallery.PhotoGalleryAdapter;
import com.pellatia.mobile.android.feature.photogallery.PhotoGalleryCarouselFragment;
import com.pellatia.mobile.android.feature.photogallery.dialogs.MediaGalleryDialog;
import com.pellatia.mobile.android.fragments.home.AddANoteFragment;
import com.pellatia.mobile.android.fragments.home.ResultsListFragment;
import com.pellatia.mobile.android.fragments.interfaces.IOnlineTourCallback;
import com.pellatia.mobile.android.fragments.interfaces.IPlacard;
import com.pellatia.mobile.android.fragments.interfaces.LeadFormDisplayCallback;
import com.pellatia.mobile.android.helpers.InAppReviewManager;
import com.pellatia.mobile.android.helpers.ListingProfileParameters;
import com.pellatia.mobile.android.helpers.NavigationUtility;
import com.pellatia.mobile.android.helpers.ObjectCopier;
import com.pellatia.mobile.android.helpers.PlacardUtils;
import com.pellatia.mobile.android.helpers.ResultListMaker;
import com.pellatia.mobile.android.helpers.SharePropertyHandler;
import com.pellatia.mobile.android.logging.ActivityLogger;
import com.pellatia.mobile.android.models.al.ClickThroughPageType;
import com.pellatia.mobile.android.models.al.LeadType;
import com.pellatia.mobile.android.models.availability.ActivityLogging;
import com.pellatia.mobile.android.models.availability.CheckAvailabilityRequest;
import com.pellatia.mobile.android.models.listing.similar.ListingSearchSimilarResponse;
import com.pellatia.mobile.android.models.search.request.ListingSearchRequest;
import com.pellatia.mobile.android.models.search.response.ListingPlacard;
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse;
import com.pellatia.mobile.android.models.view.ConvertedResults;
import com.pellatia.mobile.android.models.view.MainActivityViewModel;
import com.pellatia.mobile.android.models.view.ResultListItem;
import com.pellatia.mobile.android.models.view.ResultListPin;
import com.pellatia.mobile.android.ui.SchoolCardMapWindowAdapter;
import com.pellatia.mobile.android.util.LeadFormAnalytics;
import com.pellatia.mobile.android.util.LocationType;
import com.pellatia.mobile.android.utils.EventBus;
import com.pellatia.mobile.android.utils.Subscriber;
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel;
import com.pellatia.mobile.android.viewmodels.listingprofile.ListingReviewsViewModel;
import com.pellatia.mobile.android.viewmodels.profileurl.PropertyProfileUrlViewModel;
import com.pellatia.mobile.android.viewmodels.search.SearchViewModel;
import com.pellatia.mobile.android.viewmodels.similarapartments.SimilarApartmentsViewModel;
import com.pellatia.onlineleasing.ecom.models.Listing;
import com.pellatia.onlineleasing.ecom.models.ListingInfo;
import com.pellatia.repository.Repository;
import com.pellatia.repository.includes.IResponse;
import com.pellatia.repository.includes.IResponseHandler;
import com.pellatia.repository.utils.CostarLocale;
import com.pellatia.shared.DataHolder;
import com.pellatia.shared.ListingAdLevel;
import com.pellatia.shared.models.listing.Company;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.models.listing.attachment.AttachmentResponse;
import com.pellatia.shared.models.review.ReviewDetail;
import com.pellatia.shared.models.search.save.criteria.GeographyFilter;
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;
import com.pellatia.shared.ui.activities.BaseActivity;
import com.pellatia.shared.ui.splitlayout.SplitLayout;
import com.pellatia.shared.utils.DialogUtils;
import com.pellatia.shared.utils.FormatUtils;
import com.pellatia.shared.utils.LeadUtil;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.utils.analytics.LeadAnalytics;
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel;
import com.pellatia.shared.viewmodel.listingprofile.ListingProfileViewModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Besides hosting the profile, the activity answers callbacks from related-listing placards
 * (IPlacard), lead form requests, school map cards and online tours, and it is an EventBus
 * Subscriber for add-a-note events handled in update().
 */
public class ListingProfileActivity extends BaseActivity implements IPlacard, LeadFormDisplayCallback, SchoolCardMapWindowAdapter.ISchoolCardWindowAdapterCallback, IOnlineTourCallback, Subscriber {

    public static final String EXTRA_LISTING_INFO = "extra_listing_info";
    /**
     * DataHolder key for the ListingProfileParameters. setupView reads it, and updateParams writes
     * the rebuilt parameters back under the same key.
     */
    public static final String KEY_LISTING_PROFILE_PARAMS = "key_listing_profile_params";
    public static final String TAG = "ListingProfileActivity";
    /**
     * Tag given to searchViewModel.executeSearch for the nearby-map search. The favorites search
     * uses its own tag below, so each kind of search is tagged apart.
     */
    private static final String LDP_NEAR_BY_EXECUTE_SEARCH_TAG = "ldpNearByExecuteSearch";
    private static final String LDP_FAVORITE_EXECUTE_SEARCH_TAG = "ldpFavoriteExecuteSearch";
    public static final String LOG_TAG = "ListingProfileActivity";
    /**
     * Result limit for the similar, management-company and favorites searches; the favorites
     * search also uses it as its page size.
     */
    private static final int MAX_RESULTS_PLACARD = 6;
    /**
     * Radius set on the GeographyFilter centred on the listing when searching for other listings
     * of the same management company. The nearby-map search uses 5 instead.
     */
    private static final int RADIUS_PMC_LISTING = 50;
    /**
     * Marker passed to getSimilarApts as listingType; any value other than SimilarListing sends
     * the results to addPMCListings.
     */
    public static final String PMCListing = "PMCListing";
    /**
     * Marker passed to getSimilarApts so its results go to addSimilarListings.
     */
    public static final String SimilarListing = "SimilarListing";
    // listing profile params
    public ListingProfileParameters mProfileParameters;
    /**
     * DataHolder keys under which onSaveInstanceState keeps the detail, attachments and nearby
     * results. loadData restores from memory only when all three keys are present.
     */
    private final String PARAM_DETAIL = "ListingDetail";
    private final String PARAM_MEDIA = "ListingMedia";
    private final String PARAM_NEARBY_MAP = "NearbyProperties";
    /**
     * Page type reported in favorite tracking, lead requests and lead form navigation for actions
     * started from this screen.
     */
    private final ClickThroughPageType mSourcePageType = ClickThroughPageType.PropertyProfile;
    public ListingReviewsViewModel listingReviewsViewModel;
    ListingProfileViewModel listingProfileViewModel;
    TextView tvToolbarTitle;

    TextView tvTotalCount;
    TextView tvPhotoCount;
    ImageView ivLDPBack;
    ImageView ivClosePhotoGallery;
    public AppCompatButton btnCall;
    public AppCompatButton btnEmail;
    public AppCompatButton btnTour;
    public AppCompatButton btnDirections;
    public AppCompatButton btnSave;
    public AppCompatButton btnShare;
    protected Toolbar toolbar;
    /*hold on the fragment and activity state*/
    private boolean allowFragmentCommit = false;
    private SimilarApartmentsViewModel similarApartmentsViewModel;
    private SearchViewModel searchViewModel;
    private AttachmentsViewModel attachmentsViewModel;
    private ListingDetail mListingDetail;
    private ConvertedResults mNearbyProperties;
    private ArrayList<ListingAttachment> mListingAttachments;
    /**
     * Share URL from PropertyProfileUrlViewModel. An empty string means nothing can be shared, and
     * both share controls return early on it.
     */
    private String urlToShare = "";
    private InAppReviewManager inAppReviewManager;
    /**
     * Static, so a newer profile overwrites it. It is set from the parameters in setupView and
     * used for the review-chained attachments request, the detail request, the media gallery and
     * the video and 3D handlers.
     */
    public static String mListingKey = "";
    /**
     * Static title recomputed each time a detail is loaded; the video and 3D callbacks at the end
     * of the class read it rather than a passed title.
     */
    public static String propertyTitle = "";
    /**
     * Static flag written by shouldShowDisclaimer and passed to the video and 3D handlers from the
     * photo gallery.
     */
    public static boolean showDisclaimer = false;
    boolean isFavorite;
    private Group groupCall;
    private Group groupEmail;
    private FrameLayout flLDPFooter;
    private ImageView ivFavorite;
    private ImageView ivShareProperty;
    private ProgressBar progressBar;
    private View listingProfileFragmentLayout;
    private ConstraintLayout emptyView;
    private Button continueSearchingButton;
    private View mainLayout;
    /*property profile objects*/
    private PropertyProfileUrlViewModel propertyProfileUrlModel;
    private ListingSearchCriteria mSearchCriteria;
    private SplitLayout splitLayout;
    /**
     * Drives the load after a detail request. A null detail shows the empty state; otherwise
     * reviews and then attachments are fetched before loadView renders.
     */
    private final Observer<ListingDetail> listingDetailsObserver = new Observer<ListingDetail>() {
        @Override
        public void onChanged(ListingDetail listingDetail) {

            // Empty state: the progress bar goes away and the footer, share and favorite controls
            // are hidden, so nothing can act on a listing that did not load.
            if (listingDetail == null) {
                showProgress(false);
                emptyView.setVisibility(View.VISIBLE);
                flLDPFooter.setVisibility(View.GONE);
                ivShareProperty.setVisibility(View.GONE);
                ivFavorite.setVisibility(View.GONE);
                return;
            }

            // mListingDetail must be assigned first, because getPropertyTitle, updateFavoriteIcon,
            // getPropertyProfileUrl and shouldShowDisclaimer all read the field, not the argument.
            mListingDetail = listingDetail;
            propertyTitle = getPropertyTitle();
            updateParams(listingDetail);
            updateFavoriteIcon();
            getPropertyProfileUrl();
            showDisclaimer = shouldShowDisclaimer();

            // Reviews are requested first. The attachments request starts only inside this
            // handler, so rendering waits for both calls. The error path below calls
            // handleResponse(null), so a reviews failure still continues on to attachments.
            listingReviewsViewModel.getListingReviews(mListingDetail.getListingKey(), new IResponseHandler<List<ReviewDetail>>() {
                @Override
                public void handleResponse(@Nullable List<ReviewDetail> reviews) {

                    mListingDetail.setReviews(reviews);

                    // Uses the static mListingKey from the launch parameters, not the key in the
                    // returned detail.
                    attachmentsViewModel.getAttachments(mListingKey, new IResponseHandler<AttachmentResponse>() {
                        @Override
                        public void handleResponse(@Nullable AttachmentResponse response) {
                            // loadView replaces mListingAttachments before anything below runs, so
                            // getThumbUrl reads the attachments just received.
                            loadView(response);

                            // The main image URL is set only after rendering, so the earlier
                            // updateFavoriteIcon call at detail arrival saw the detail's main
                            // image URL as it came from the request.
                            mListingDetail.setMainImageUrl(getThumbUrl());
                            showProgress(false);
                            if (mListingDetail == null) {
                                showSnackbar();
                            }
                        }

                        // in case of error, proceed with the empty list
                        @Override
                        public void handleError(int errorCode, @NotNull Exception e) {
                            // The activity may have been destroyed while the request was in
                            // flight; without this check the error path would touch views and
                            // fragments of a dead activity.
                            if (!isDestroyed()) {
                                LoggingUtility.d(LOG_TAG, "Profile Request Error ", e);
                                showProgress(false);
                                if (mListingDetail == null) {
                                    showSnackbar();
                                } else {
                                    // An attachments failure still renders the profile, and
                                    // loadView(null) gives it an empty attachment list.
                                    loadView(null);
                                }
                            }
                        }
                    });
                }

                @Override
                public void handleError(int errorCode, @NotNull Exception e) {
                    LoggingUtility.d(LOG_TAG, "Reviews Request Error ", e);
                    // A reviews failure stores null reviews and then follows the success path, so
                    // the attachments request still runs.
                    handleResponse(null);
                }
            });
        }
    };
    /**
     * Primary photo chosen by AttachmentsViewModel from the current attachments; an empty string
     * when it returns none. Used as the main image URL and as the share thumbnail.
     */
    public String getThumbUrl() {
        ListingAttachment primaryPhoto = attachmentsViewModel.getPrimaryPhoto(mListingAttachments);
        return primaryPhoto != null ? primaryPhoto.getUri() : "";
    }

    /**
     * Accessors BaseActivity uses to reach the split layout that setupView finds by id.
     */
    @Override
    @Nullable
    protected SplitLayout getSplitLayout() {
        return splitLayout;
    }
    @Override
    protected void setSplitLayout(@Nullable SplitLayout splitLayout) {
        this.splitLayout = splitLayout;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // do nothing
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_listing_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // add the in-app review
        inAppReviewManager = new InAppReviewManager(this);
        // Opens the latch checked by dismissNotesFragment(). onSaveInstanceState closes it, and
        // onResume sets it back to true.
        allowFragmentCommit = true;
    }

    @Override
    protected void setupToolbar() {
        // Throws if no support action bar was set, so the toolbar view must exist in the layout.
        // The title is cleared so the toolbar shows no default text.
        setSupportActionBar(findViewById(R.id.toolbar_listing_profile));
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
    }

    @Override
    protected void setupView(@Nullable Bundle savedInstanceState) {

        // The caller hands the parameters over through the DataHolder singleton, not through the
        // Intent. Without them there is no listing key, so the activity finishes and skips the
        // rest of the setup.
        mProfileParameters = (ListingProfileParameters) DataHolder.INSTANCE.get(KEY_LISTING_PROFILE_PARAMS);
        if (mProfileParameters != null) {
            mSearchCriteria = mProfileParameters.getSearchCriteria();
            // Static and shared; later requests use it until another profile overwrites it.
            mListingKey = mProfileParameters.getListingKey();
        } else {
            finish();
            return;
        }
        splitLayout = findViewById(R.id.split_ldp_layout);
        ivShareProperty = findViewById(R.id.ivShareProperty);
        ivFavorite = findViewById(R.id.ivFavorite);
        mainLayout = findViewById(R.id.main_content);
        progressBar = findViewById(R.id.pb_listing_profile);
        btnCall = findViewById(R.id.btn_call);
        btnEmail = findViewById(R.id.btn_email);
        btnTour = findViewById(R.id.btn_tour);
        btnDirections = findViewById(R.id.btn_directions);
        btnSave = findViewById(R.id.btn_save);
        btnShare = findViewById(R.id.btn_share);
        groupCall = findViewById(R.id.group_call);
        groupEmail = findViewById(R.id.group_email);
        listingProfileFragmentLayout = findViewById(R.id.listingProfileFragment);
        emptyView = findViewById(R.id.ldp_empty);
        flLDPFooter = findViewById(R.id.fl_ldp_footer);
        continueSearchingButton = findViewById(R.id.ldp_empty_continue);
        // The empty-state button just closes this screen.
        continueSearchingButton.setOnClickListener(view -> finish());
        // Order matters. The views above must be found first, because listingDetailsObserver and
        // the share observer touch them. initDataModels must run before loadData, because
        // requestListingDetails uses listingProfileViewModel.
        initDataModels();
        loadData(savedInstanceState);
        // Sets the result list type in the shared MainActivityViewModel to Default whenever a
        // profile opens.
        MainActivityViewModel.setResultListType(ResultsListFragment.ResultsListType.Default);
        addListeners();
        setupObservers();
    }

    private void setupObservers() {
        // A null or empty URL hides both share controls and clears urlToShare. With a URL, the
        // toolbar share icon shows, but the footer share button shows only for Platinum and
        // Diamond listings.
        propertyProfileUrlModel.getPropertyProfileUrlResponse().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                if (url == null || url.isEmpty()) {
                    ivShareProperty.setVisibility(View.GONE);
                    urlToShare = "";
                    btnShare.setVisibility(View.GONE);
                } else {
                    ivShareProperty.setVisibility(View.VISIBLE);
                    // getPropertyProfileUrl is called only after mListingDetail has been set, so
                    // the ad level is read from the loaded detail.
                    if (mListingDetail.getAdLevel() == ListingAdLevel.Platinum ||
                            mListingDetail.getAdLevel() == ListingAdLevel.Diamond) {
                        btnShare.setVisibility(View.VISIBLE);
                    } else {
                        btnShare.setVisibility(View.GONE);
                    }
                    urlToShare = url;
                }
            }
        });
        if (splitLayout != null) {
            // Only on devices with a split layout. The first child of the split layout shows only
            // while the fold-flat state is true, and the state is also copied into
            // MainActivityViewModel so that placard navigation and shouldAddGallery can read it.
            splitLayout.isFoldFlatDeviceLiveData().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isFoldFlatDevice) {
                    LoggingUtility.d(LOG_TAG, "isFoldFlatDevice $isFoldFlatDevice");
                    MainActivityViewModel.INSTANCE.setFoldFlatDevice(isFoldFlatDevice);
                    if (isFoldFlatDevice) {
                        splitLayout.getChildAt(0).setVisibility(View.VISIBLE);
                    } else {
                        splitLayout.getChildAt(0).setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void initDataModels() {
        // Each view model is built directly with this activity, so its lifetime follows this
        // instance.
        similarApartmentsViewModel = new SimilarApartmentsViewModel(this);
        initSearchViewModel();
        listingProfileViewModel = new ListingProfileViewModel(this);
        // Registered before loadData can call profileRequest, so the detail result is delivered to
        // listingDetailsObserver.
        listingProfileViewModel.getListingDetails().observe(this, listingDetailsObserver);
        attachmentsViewModel = new AttachmentsViewModel(this);
        createListingReviewsViewModel();
        // Built with the base context rather than the activity.
        propertyProfileUrlModel = new PropertyProfileUrlViewModel(getBaseContext());
    }

    private void initSearchViewModel() {
        searchViewModel = new SearchViewModel(this);
        // Needed for executeSearch; results from this LiveData are ignored because the searches
        // here get their results through callbacks.
        searchViewModel.getListingProfile().observe(this, new Observer<ListingSearchResponse>() {
            @Override
            public void onChanged(ListingSearchResponse listingSearchResponse) {
            }
        });
    }

    /**
     * Creates the reviews view model once, sorted by most recent, and returns the same instance on
     * later calls.
     */
    public ListingReviewsViewModel createListingReviewsViewModel() {
        if (listingReviewsViewModel != null) {
            return listingReviewsViewModel;
        }
        listingReviewsViewModel = new ListingReviewsViewModel(this, ReviewsSortByType.MOST_RECENT.getSortType());
        return listingReviewsViewModel;
    }

    /**
     * Restoring needs a saved state and all three DataHolder keys. onSaveInstanceState stores each
     * value only when it is non-null, so if one was never loaded the activity requests the listing
     * again.
     */
    private void loadData(Bundle savedInstanceState) {
        // When activity is being restored, restore the data kept in memory
        if (savedInstanceState != null && DataHolder.INSTANCE.containsKey(PARAM_DETAIL) && DataHolder.INSTANCE.containsKey(PARAM_MEDIA) &&
                DataHolder.INSTANCE.containsKey(PARAM_NEARBY_MAP)) {
            LoggingUtility.d(LOG_TAG, "Loading data from memory");
            mListingDetail = (ListingDetail) DataHolder.INSTANCE.get(PARAM_DETAIL);
            mListingAttachments = (ArrayList<ListingAttachment>) DataHolder.INSTANCE.get(PARAM_MEDIA);
            mNearbyProperties = (ConvertedResults) DataHolder.INSTANCE.get(PARAM_NEARBY_MAP);
            // The restore path repeats the work listingDetailsObserver does after a fresh load,
            // except for updateParams and the reviews and attachments requests.
            propertyTitle = getPropertyTitle();
            showDisclaimer = shouldShowDisclaimer();
            loadDetailIntoView();
            // Writes null under the three keys once the restored data is in the view, so
            // DataHolder stops holding this listing's objects.
            clearData();
            updateFavoriteIcon();
            getPropertyProfileUrl();
            addPhotoGallery();
        } else {
            requestListingDetails();
        }
    }

    /**
     * Reads from the current parameters. updateParams keeps the criteria when it rebuilds them, so
     * this is the caller's criteria.
     */
    private ListingSearchCriteria getSearchCriteria() {
        return mProfileParameters.getSearchCriteria();
    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // Two result codes for one request code send the user to another screen; every other
        // result goes to the profile fragment.
        if (i == 30495 && i1 == 19239) {
            NavigationUtility.gotoMyApplicationsActivity(this);
        } else if (i == 30495 && i1 == 19240) {
            NavigationUtility.goHome(this);
        } else {
            getFragment().onActivityResult(i, i1, intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The latch is closed after super has saved state, so a later dismissNotesFragment does
        // not pop the back stack until onResume opens it again.
        super.onSaveInstanceState(outState);

        //disallow fragment commits by setting the latch
        allowFragmentCommit = false;
        // keep the loaded data in memory so it can be restored later
        if (mListingDetail != null) {
            LoggingUtility.d(LOG_TAG, "saving mListingDetail from onSaveInstanceState");
            // Each piece is saved only when present; loadData needs all three keys before it
            // trusts memory over a new request.
            DataHolder.INSTANCE.put(PARAM_DETAIL, mListingDetail);
        }
        if (mListingAttachments != null) {
            LoggingUtility.d(LOG_TAG, "saving mListingAttachments from onSaveInstanceState");
            DataHolder.INSTANCE.put(PARAM_MEDIA, mListingAttachments);
        }
        if (mNearbyProperties != null) {
            LoggingUtility.d(LOG_TAG, "saving mNearbyProperties from onSaveInstanceState");
            DataHolder.INSTANCE.put(PARAM_NEARBY_MAP, mNearbyProperties);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LoggingUtility.d(LOG_TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in addListeners so the bus does not keep calling
        // this activity.
        removeListeners();
    }

    private void clearData() {
        // Writes null rather than removing the keys.
        DataHolder.INSTANCE.put(PARAM_DETAIL, null);
        DataHolder.INSTANCE.put(PARAM_MEDIA, null);
        DataHolder.INSTANCE.put(PARAM_NEARBY_MAP, null);
    }

    /* Listeners and interface methods*/
    private void addListeners() {
        // Note events published under the add-a-note id arrive in update().
        EventBus.registerSubscriber(AddANoteFragment.Companion.getEVENT_BUS_NOTE_ID(), this);

        ivLDPBack = findViewById(R.id.ldp_back);
        ivLDPBack.setOnClickListener(v -> {
            // For source 4 the back arrow starts MainActivity with NEW_TASK and CLEAR_TOP instead
            // of just finishing, so the user lands on the main screen even if it is not below this
            // one.
            if (mProfileParameters.getSource() == 4) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else{
                finish();
            }
        });

        ivFavorite.setOnClickListener(view -> {
            // Before the detail loads there is no key to toggle.
            if (mListingDetail == null) {
                return;
            }
            // Toggles with fresh empty criteria. The isFavorite check after the toggle is true
            // only when the listing was just added, so the review prompt and add-favorite log fire
            // on adds, not removals.
            FavoritesViewModel.addOrRemoveFavorite(mListingDetail.getListingKey(), new ListingSearchCriteria());
            AnalyticsTracker.trackFavorite("profile", getBaseContext());
            if (FavoritesViewModel.isFavorite(mListingDetail.getListingKey())) {
                inAppReviewManager.launchReview();
                ActivityLogger.getInstance().trackAddFavorite(mListingDetail.getListingKey(), mSourcePageType, mSourcePageType);
            }
            updateFavoriteIcon();
        });

        ivShareProperty.setOnClickListener(view -> {
            // No share URL has been received yet, or it was empty.
            if (urlToShare.isEmpty()) {
                return;
            }
            if (mListingDetail != null) {
                AnalyticsTracker.trackParameterEvent(
                        "Share",
                        "Share Listing Detail",
                        null,
                        null, this);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, urlToShare);
                sendIntent.setType("text/plain");

                // A chooser with no title wraps the plain-text send so the user picks the target
                // app every time.
                Intent shareIntent = Intent.createChooser(sendIntent, null);
                startActivity(shareIntent);
            }
        });

        // The call button first shows a confirmation with the formatted number. Cancel logs a
        // cancel-phone lead event; confirm logs a submitted-phone lead event and then dials. Both
        // carry the current lead location, listing key and ad level value.
        btnCall.setOnClickListener(v ->
                DialogUtils.showAlertDialogNoTitle(this, getSupportFragmentManager(), getString(R.string.lbl_call_number, FormatUtils.formatPhoneNumber(mListingDetail.getPhoneNumber())), R.string.lbl_cancel, R.string.txt_placard_buttons_call,
                        view1 -> LeadFormAnalytics.logLeadCancelPhoneEvent("cancel_phone_lead",
                                LeadFormAnalytics.INSTANCE.getLocation(),
                                mListingDetail.getListingKey(),
                                mListingDetail.getAdLevel().getValue()),
                        view1 -> {
                            LeadFormAnalytics.logLeadSubmitEvent("submitted_phone_lead",
                                    LeadFormAnalytics.INSTANCE.getLocation(),
                                    mListingDetail.getListingKey(),
                                    mListingDetail.getAdLevel().getValue());
                            NavigationUtility.makePhoneCall(this, mListingDetail.getListingKey(), mListingDetail.getPhoneNumber());
                        }));

        btnEmail.setOnClickListener(v -> {
            LeadFormAnalytics leadFormAnalytics = LeadFormAnalytics.INSTANCE;
            // Keeps the contact-section location if the fragment set it; any other location
            // becomes the sticky-footer location before the lead form opens.
            if (!leadFormAnalytics.getLocation().equals(LocationType.PROFILE_CONTACT_SECTION.getLocation())) {
                leadFormAnalytics.setLocation(LocationType.PROFILE_STICKY_FOOTER.getLocation());
            }
            onDisplayLeadForm("property_profile_lead_form", false);
        });

        btnTour.setOnClickListener(v -> {
            // Scheduling lives in the profile fragment; the footer button only triggers it.
            getFragment().openOnlineScheduler();
        });

        // Shows a map dialog built from the two address lines of the loaded detail.
        btnDirections.setOnClickListener(v -> POIMapDialogFragment.newInstance(mListingDetail.getAddress().getAddressLineOne(), mListingDetail.getAddress().getAddressLineTwo())
                .show(getSupportFragmentManager(), LOG_TAG));

        // Same toggle as the toolbar heart: review prompt and add-favorite log only when the
        // listing becomes a favorite, then both icons are refreshed.
        btnSave.setOnClickListener(view -> {
            if (mListingDetail == null) {
                return;
            }
            FavoritesViewModel.addOrRemoveFavorite(mListingDetail.getListingKey(), new ListingSearchCriteria());
            AnalyticsTracker.trackFavorite("profile", getBaseContext());
            if (FavoritesViewModel.isFavorite(mListingDetail.getListingKey())) {
                inAppReviewManager.launchReview();
                ActivityLogger.getInstance().trackAddFavorite(mListingDetail.getListingKey(), mSourcePageType, mSourcePageType);
            }
            updateFavoriteIcon();
        });

        btnShare.setOnClickListener(view -> {
            // The footer share goes through MainActivityViewModel.shareUrl with the application
            // context, unlike the toolbar icon, which builds its own chooser.
            if (!urlToShare.isEmpty()) {
                MainActivityViewModel.INSTANCE.shareUrl(ApartmentsApp.getContext(), urlToShare);
            }
        });
    }

    private void removeListeners() {
        EventBus.removeSubscriber(this);
    }

    /**
     * Renders a loaded profile. It needs mListingDetail and mListingAttachments to be set, which
     * both load paths do before calling it. It fills the fragment, sets the footer and starts one
     * related-listings search.
     */
    private void loadDetailIntoView() {
        showProgress(false);
        addPhotoGallery();
        ListingProfileFragment listingProfileFragment = getFragment();
        // Bundles detail, attachments, the caller's criteria and source for the fragment; the
        // parameters are set first.
        ListingProfileData placardData = new ListingProfileData(mListingDetail, mListingAttachments, mSearchCriteria, mProfileParameters.getSource());
        listingProfileFragment.setProfileParameters(mProfileParameters);
        listingProfileFragment.setListingProfileData(placardData);

        // Basic and Prosumer listings get nearby map results and similar or favorites listings;
        // every other ad level gets management-company listings.
        boolean isBasicAdLevel = mListingDetail.getAdLevel() == ListingAdLevel.Basic || mListingDetail.getAdLevel() == ListingAdLevel.Prosumer;
        if (isBasicAdLevel) {
            loadNearbyMapListings();
        }
        // Directions and Save show only for Diamond and Platinum. For example, a Gold listing
        // passes true, and both buttons are hidden.
        hideOrShowThreeCTAButtons(mListingDetail.getAdLevel() == ListingAdLevel.Diamond || mListingDetail.getAdLevel() == ListingAdLevel.Platinum ? false : true);
        // load similar and PMC Listings
        if (isBasicAdLevel) {
            // Source 1 fills the similar section with the user's favorites; any other source runs
            // the similar-listings search.
            if (mProfileParameters.getSource() == 1) {
                loadFavoritesListings(listingProfileFragment);
            } else {
                // load similar listings
                loadSimilarListings(listingProfileFragment);
            }
        } else {
            // load PMC listings
            loadPMCListings(listingProfileFragment);
        }

        // Call is hidden when there is no phone number or the listing is tier 2.
        if (TextUtils.isEmpty(mListingDetail.getPhoneNumber()) || mListingDetail.isTier2Listing()) {
            groupCall.setVisibility(View.GONE);
        } else {
            groupCall.setVisibility(View.VISIBLE);
        }
        // Email is hidden only when both hold: no lead email and a tier 2 listing. A tier 2
        // listing with a lead email keeps it.
        if (!mListingDetail.hasLeadEmail() && mListingDetail.isTier2Listing()) {
            groupEmail.setVisibility(View.GONE);
        } else {
            groupEmail.setVisibility(View.VISIBLE);
        }
        btnTour.setVisibility(mListingDetail.isTier2Listing() ? View.GONE : View.VISIBLE);
        // shouldShowOnlineTour returns false in both branches, so addOnlineTourOptions is not
        // reached from here.
        if (shouldShowOnlineTour()) {
            addOnlineTourOptions();
        }
        // A caller that named AvailabilityCardViewModel as className opens the profile scrolled to
        // the availability section.
        if (mProfileParameters != null && mProfileParameters.getClassName() != null &&
                mProfileParameters.getClassName().equals("AvailabilityCardViewModel")) {
            getFragment().scrollToSection(AvailabilityCardViewModel.class);
        }
        ivClosePhotoGallery = findViewById(R.id.iv_close);
        // The close button restores the property toolbar title, hides the photo counters, shows
        // the back arrow again and removes the carousel. The text views it uses are assigned just
        // below, before any click can run this.
        ivClosePhotoGallery.setOnClickListener(v -> {
            tvToolbarTitle.setText(getString(R.string.ldp_toolbar_property_detail));
            tvTotalCount.setVisibility(View.GONE);
            tvPhotoCount.setVisibility(View.GONE);
            ivLDPBack.setVisibility(View.VISIBLE);
            ivClosePhotoGallery.setVisibility(View.GONE);
            dismissPhotoGalleryCarouselFragment();
        });
        // Looked up after every render; showPhotoGalleryCarouselFragment and updateToolbar rely on
        // these fields being set.
        tvToolbarTitle = findViewById(R.id.tv_property_title);
        tvTotalCount = findViewById(R.id.total_count);
        tvPhotoCount = findViewById(R.id.photo_count);
    }

    private void loadPMCListings(ListingProfileFragment listingProfileFragment) {
        // load the PMC Listing
        if(mProfileParameters.getSource()== 2){
            return;
        }
        // Without a non-empty management company there is nothing to search for.
        final Company managementCompany = mListingDetail.getManagementCompany();
        if (managementCompany == null || managementCompany.isEmpty()) {
            return;
        }
        // Works on a copy so the shared mSearchCriteria keeps its own geography. A null copy, for
        // example when the caller gave no criteria, falls back to empty criteria.
        ObjectCopier objectCopier = new ObjectCopier();
        ListingSearchCriteria pmcListingSearchCriteria = objectCopier.copyObject(mSearchCriteria, ListingSearchCriteria.class);


        if (pmcListingSearchCriteria == null) {
            pmcListingSearchCriteria = new ListingSearchCriteria();
        }
        // Replaces any geography from the caller with a circle of RADIUS_PMC_LISTING around the
        // listing's location; the other copied filters stay.
        GeographyFilter geographyFilter = new GeographyFilter();
        geographyFilter.setCentroid(mListingDetail.getLocation());
        geographyFilter.setRadius(RADIUS_PMC_LISTING);
        pmcListingSearchCriteria.setGeography(geographyFilter);
        getSimilarApts(mListingDetail.getListingKey(), pmcListingSearchCriteria, listingProfileFragment, PMCListing);
    }

    private void loadNearbyMapListings() {
        // Results kept from an earlier load or restored from memory are reused without a new
        // search. A failed search passes null so the fragment can show its empty state.
        if (mNearbyProperties != null) {
            getFragment().setNearbyMapListings(mNearbyProperties);
        } else {
            searchForNearByMapListings(new IResponseHandler<ConvertedResults>() {
                @Override
                public void handleResponse(ConvertedResults response) {
                    // Cached so onSaveInstanceState can keep it and a recreation can skip the
                    // search.
                    mNearbyProperties = response;
                    getFragment().setNearbyMapListings(response);
                }

                @Override
                public void handleError(int errorCode, @NotNull Exception e) {
                    getFragment().setNearbyMapListings(null);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the latch that onSaveInstanceState closed, so note dismissals work again once the
        // activity is in the foreground.
        allowFragmentCommit = true;
    }

    @Override
    public void onResultLoaded(ResultListItem realm, int currentItem, boolean isFavorite) {
        // not required
    }

    @Override
    public void sendMessageClicked() {
        // Sending a message from a school or placard card opens the generic profile lead form
        // without the availability check.
        onDisplayLeadForm("property_profile_lead_form", false);
    }

    @Override
    public void onPhoneNumberClick(@NotNull String newPhone) {
        // Dials a number that came from a card, so no listing key is passed.
        NavigationUtility.makePhoneCall(this, null, newPhone);
    }

    /**
     * Keeps the caller's filters, including geography, but limits results to Silver through
     * Diamond ad levels. Example: criteria for a given city and price range return similar
     * higher-tier listings in that same area.
     */
    private void loadSimilarListings(ListingProfileFragment listingProfileFragment) {
        // load the similar listing
        final ListingSearchCriteria searchCriteria = getSearchCriteria();
        ObjectCopier objectCopier = new ObjectCopier();
        ListingSearchCriteria similarListingSearchCriteria = objectCopier.copyObject(searchCriteria, ListingSearchCriteria.class);
        if (similarListingSearchCriteria == null) {
            similarListingSearchCriteria = new ListingSearchCriteria();
        }
        similarListingSearchCriteria.setMindAdLevel(ListingAdLevel.Silver.getValue());
        similarListingSearchCriteria.setMaxAdLevel(ListingAdLevel.Diamond.getValue());

        getSimilarApts(mListingDetail.getListingKey(), similarListingSearchCriteria, listingProfileFragment, SimilarListing);

    }

    /**
     * Nearby map search: the caller's filters are copied, the geography is replaced by a radius of
     * 5 around the listing, the map filter is cleared, ad levels are limited to Silver through
     * Diamond, and both result limit and page size are 10.
     */
    private void searchForNearByMapListings(IResponseHandler<ConvertedResults> handler) {
        ObjectCopier objectCopier = new ObjectCopier();
        ListingSearchCriteria similarListingSearchCriteria = objectCopier.copyObject(mSearchCriteria, ListingSearchCriteria.class);
        if (similarListingSearchCriteria == null) {
            similarListingSearchCriteria = new ListingSearchCriteria();
        }
        GeographyFilter geographyFilter = new GeographyFilter();
        geographyFilter.setCentroid(mListingDetail.getLocation());
        geographyFilter.setRadius(5);
        similarListingSearchCriteria.setGeography(geographyFilter);
        similarListingSearchCriteria.setMap(null);
        similarListingSearchCriteria.setMindAdLevel(ListingAdLevel.Silver.getValue());
        similarListingSearchCriteria.setMaxAdLevel(ListingAdLevel.Diamond.getValue());
        ListingSearchRequest searchRequest = new ListingSearchRequest();
        searchRequest.setResultLimit(10);
        searchRequest.setPageSize(10);
        searchRequest.setSearchCriteria(similarListingSearchCriteria);
        //executing search with a tag can cancel previous requests to BE
        searchViewModel.executeSearch(searchRequest, new IResponse() {
            @Override
            public void onSuccess(@NonNull Object result) {
                ListingSearchResponse response = (ListingSearchResponse)result;
                // A missing or empty pin list is reported as a null result, not as an error, so
                // the fragment gets setNearbyMapListings(null).
                if (response != null && response.getPins() != null && response.getPins().size() != 0) {
                    ResultListMaker converter = new ResultListMaker();
                    List<ResultListItem> placardResults = converter.convertResults(response, ListingProfileActivity.this, true);
                    // Pins are converted separately from placards, with the current login state,
                    // and both go into one ConvertedResults.
                    List<ResultListPin> pins = converter.convertResults(response.getPins(), ListingProfileActivity.this, Repository.isLoggedIn());
                    ConvertedResults results = new ConvertedResults(placardResults, pins);
                    handler.handleResponse(results);
                } else {
                    handler.handleResponse(null);
                }
            }

            @Override
            public void onError(@NonNull Exception e) {
                // Search errors carry no code here, so 0 is passed on.
                handler.handleError(0, e);
            }
        }, LDP_NEAR_BY_EXECUTE_SEARCH_TAG);

    }

    private void loadFavoritesListings(ListingProfileFragment listingProfileFragment) {
        // Favorites go into the similar section. Errors are ignored, and searchFavoritesListings
        // does not call the handler when there are no pins, so the section stays as it was.
        searchFavoritesListings(new IResponseHandler<ConvertedResults>() {
            @Override
            public void handleResponse(ConvertedResults response) {
                listingProfileFragment.addSimilarListings(response.placards);
            }

            @Override
            public void handleError(int errorCode, Exception e) {
            }
        });
    }

    // open the media gallery dialog
    private void openMediaGalleryDialog(int position) {
        // With no attachments there is nothing to show, so the tap is ignored.
        if (mListingAttachments == null || mListingAttachments.isEmpty()) {
            return;
        }
        // The dialog gets the title, static key, attachment list and disclaimer flag, and the
        // start index is the literal 0.
        DialogFragment dialogFragment = MediaGalleryDialog.Companion.newInstance(
                getPropertyTitle(),
                mListingKey,
                mListingAttachments,
                0,
                shouldShowDisclaimer()
        );

        // MediaGalleryDialog tracks in a shared flag whether one is already on screen; checking it
        // keeps repeated taps from stacking dialogs.
        if (!MediaGalleryDialog.Companion.getShown()) {
            dialogFragment.show(getSupportFragmentManager(), "media_gallery_dialog");
        }
    }

    private String getPropertyTitle() {
        // The title is built by MainActivityViewModel from the name and both address lines, so a
        // listing's display title matches other screens.
        return MainActivityViewModel.INSTANCE.getTitle(mListingDetail.getName(),
                mListingDetail.getAddress().getAddressLineOne(),
                mListingDetail.getAddress().getAddressLineTwo());
    }

    private void loadView(@Nullable AttachmentResponse responseData) {
        // no fragment transactions once the activity is destroyed
        if (isDestroyed()) {
            return;
        }

        if (responseData != null) {
            LoggingUtility.d(LOG_TAG, "Profile Attachment Request success");
            // The attachments are copied into a new list owned by this activity; a null response
            // gives an empty list, so the field is never null after this.
            mListingAttachments = new ArrayList<>(responseData.getAttachments());
        } else {
            mListingAttachments = new ArrayList<>();
        }

        loadDetailIntoView();

    }

    private void updateParams(ListingDetail listingDetail) {
        // Rebuilds the parameters with the ad level and key from the returned detail, keeping
        // position, criteria, class name and source. Lead requests built later use these values.
        mProfileParameters = new ListingProfileParameters.Builder()
                .setAdLevel(listingDetail.getAdLevel())
                .setListingKey(listingDetail.getListingKey())
                .setPosition(mProfileParameters.getPosition())
                .setSearchCriteria(mProfileParameters.getSearchCriteria())
                .setClassName(mProfileParameters.getClassName())
                .setSource(mProfileParameters.getSource())
                .build();

        // Written back so a recreated activity reads the updated parameters in setupView.
        DataHolder.INSTANCE.put(KEY_LISTING_PROFILE_PARAMS, mProfileParameters);
    }


    private void getPropertyProfileUrl() {
        // The URL result arrives through the observer in setupObservers.
        if (mListingDetail.getListingKey() != null) {
            propertyProfileUrlModel.getPropertyProfileUrl(mListingDetail.getListingKey());
        }
    }

    /**
     * The snackbar stays until the user taps OK, which goes back, so the user must leave a profile
     * that failed to load.
     */
    private void showSnackbar() {
        final int color = getResources().getColor(R.color.primary_color);
        Snackbar snackbar = Snackbar
                .make(mainLayout, R.string.generic_profile_error, Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(color);

        TextView mainTextView = snackbar.getView().findViewById(R.id.snackbar_text);
        mainTextView.setTextColor(Color.WHITE);
        snackbar.setAction(getString(R.string.lbl_ok), view -> {
            onBackPressed();
        });
        snackbar.show();
    }

    public void requestListingDetails() {
        // Shows the spinner, then starts the request; the detail comes back through
        // listingDetailsObserver, which hides the spinner.
        LoggingUtility.i(LOG_TAG, "Requesting profile for listing key: " + mListingKey);
        showProgress(true);
        listingProfileViewModel.profileRequest(mListingKey, mSearchCriteria);
    }

    /**
     * The spinner and the profile fragment container are never shown together.
     */
    private void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            listingProfileFragmentLayout.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            listingProfileFragmentLayout.setVisibility(View.VISIBLE);
        }
    }

    public ListingProfileFragment getFragment() {
        // The profile fragment is declared in the layout at listingProfileFragment and found by
        // that id.
        return (ListingProfileFragment) getSupportFragmentManager().findFragmentById(R.id.listingProfileFragment);
    }

    public ListingDetail getListingDetail() {
        return mListingDetail;
    }

    /**
     * Sets both the footer save icon and the toolbar heart from the favorites store. It does
     * nothing until a detail with a key is loaded.
     */
    public void updateFavoriteIcon() {
        if (mListingDetail != null && mListingDetail.getListingKey() != null) {

            btnSave.setCompoundDrawablesWithIntrinsicBounds(FavoritesViewModel.isFavorite(mListingDetail.getListingKey()) ?
                    R.drawable.ic_save_selected_scaled : R.drawable.ic_save_scaled, 0, 0, 0);

            if (FavoritesViewModel.isFavorite(mListingDetail.getListingKey())) {
                ivFavorite.setImageResource(R.drawable.green_heart_filled);

                // When the flag is false, a favorite gets a notification alarm. When it is true,
                // the alarm is skipped and the flag is cleared, so only the next call adds one.
                if (!MainActivityViewModel.getFavoriteHasLoaded()) {
                    MainActivityViewModel.addNotificationAlarm(mListingDetail.getListingKey(),
                            mListingDetail.getName(),
                            mListingDetail.getOneLineAddress(),
                            mListingDetail.getMainImageUrl());
                } else {
                    MainActivityViewModel.setFavoriteHasLoaded(false);
                }
            } else {
                ivFavorite.setImageResource(R.drawable.green_heart_outline);
                // Non-favorites get updateNotificationAlarm with the same name, address and image
                // arguments.
                MainActivityViewModel.updateNotificationAlarm(mListingDetail.getListingKey(),
                        mListingDetail.getName(),
                        mListingDetail.getOneLineAddress(),
                        mListingDetail.getMainImageUrl());
            }
        }
    }

    /**
     * {@see IPlacard#resultItemSelectedWithID}
     */
    @Override
    public void resultItemSelectedWithID(ClickThroughPageType sourcePageType, ResultListItem listing, @Nullable Integer position) {
        // Opening a related listing passes the caller's criteria, 2 as the source for the next
        // profile, the login state, and whether a tablet or flat fold layout is in use.
        PlacardUtils.resultItemSelectedWithID(
                this,
                this,
                sourcePageType,
                listing,
                getSearchCriteria(),
                2,
                position,
                Repository.isLoggedIn(),
                isTablet() || MainActivityViewModel.INSTANCE.isFoldFlatDevice()
        );
    }

    /**
     * {@see IPlacard#resultItemSelectedFavorite}
     */
    @Override
    public void resultItemSelectedFavorite(ClickThroughPageType pageTypeFrom, ResultListItem listing) {
        final ListingSearchCriteria searchCriteria = getSearchCriteria();
        // Toggles with the caller's criteria, then reads the new state back into the placard so
        // its icon matches the store.
        FavoritesViewModel.addOrRemoveFavorite(listing.listingKey, searchCriteria);
        listing.isFavorite = FavoritesViewModel.isFavorite(listing.listingKey);

        // if the listing is now a favorite, launch the app review
        if (listing.isFavorite) {
            inAppReviewManager.launchReview();
            ActivityLogger.getInstance().trackAddFavorite(listing.listingKey, mSourcePageType, pageTypeFrom);
        }
        // Favorite analytics are sent only for taps that came from the profile page itself.
        if (pageTypeFrom.equals(ClickThroughPageType.PropertyProfile)) {
            AnalyticsTracker.trackFavorite("profile", this);
        }
    }

    /**
     * {@see IPlacard#resultItemSelectedOpenFilters}
     */
    @Override
    public void resultItemSelectedOpenFilters() {
        // not required
    }

    /**
     * opens the Email Lead form
     */
    @Override
    public void resultItemSelectedEmail(ClickThroughPageType pageTypeFrom, ResultListItem listing, int position) {
        PlacardUtils.resultItemSelectedEmail(pageTypeFrom, this.getSupportFragmentManager(), listing, getSearchCriteria(), position);
    }

    /**
     * opens the dialer
     */
    @Override
    public void resultItemSelectedPhone(ClickThroughPageType pageTypeFrom, ResultListItem listing) {
        PlacardUtils.resultItemSelectedPhone(pageTypeFrom, this, listing);
    }

    /**
     * opens the video for the current listing
     */
    @Override
    public void resultItemSelectedVideo(String listingKey, String title, ArrayList<ListingAttachment> attachments, boolean showDisclaimer) {

        PlacardUtils.resultItemSelectedVideo(this, listingKey, title, attachments, showDisclaimer);
    }

    /**
     * opens the 3D tour for the current listing
     */
    @Override
    public void resultItemSelected3D(String listingKey, String title, ArrayList<ListingAttachment> attachments, boolean showDisclaimer) {

        PlacardUtils.resultItemSelected3D(this, listingKey, attachments, title, showDisclaimer);
    }

    /**
     * show the add-a-note fragment
     */
    @Override
    public void resultItemSelectedAddANote(String listingKey, String listingTitle) {
        // Without a key there is no note to attach, so nothing opens.
        if (listingKey == null) {
            return;
        }

        AddANoteFragment addANoteFragment = AddANoteFragment.newInstance(listingKey, listingTitle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Added to the back stack under the fragment's TAG so dismissNotesFragment can pop it by
        // name. commitAllowingStateLoss lets the add go through even after state was saved.
        if (!fragmentManager.isDestroyed()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container_add_a_note, addANoteFragment, AddANoteFragment.Companion.getTAG())
                    .addToBackStack(AddANoteFragment.Companion.getTAG())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * {@see IPlacard#resultItemSelectedApply}
     */
    @Override
    public void resultItemSelectedApply(ListingPlacard listingPlacard) {
        // The unit mix grid size decides the path. When the placard asks for unit detail, another
        // profile opens for that listing at position 0; otherwise the online leasing flow starts
        // for the placard's unit.
        final boolean showUnitDetail = listingPlacard.isShowUnitDetail(mListingDetail.getUnitMixGrid().size());
        if (showUnitDetail) {
            ListingProfileParameters.Builder builder = new ListingProfileParameters.Builder();
            ListingProfileParameters params = builder.setListingKey(listingPlacard.getListingKey())
                    .setAdLevel(listingPlacard.getAdType())
                    .setPosition(0)
                    .build();
            NavigationUtility.showListingProfile(this, this, params, isTablet() || MainActivityViewModel.INSTANCE.isFoldFlatDevice(), null);
        } else {
            // Most ListingInfo fields come from the placard; the rest are empty strings, nulls,
            // zero, false or a new Listing.
            ListingInfo listingInfo = new ListingInfo(
                    listingPlacard.getPropertyName(),
                    listingPlacard.getListingAddress().getAddressLineOne(),
                    listingPlacard.getListingAddress().getAddressLineTwo(),
                    listingPlacard.getPrimaryImage().getUri(),
                    "",
                    listingPlacard.getListingKey(),
                    null,
                    0,
                    listingPlacard.getUnitNumber(),
                    null,
                    listingPlacard.getListingType(),
                    new Listing(),
                    null,
                    false,
                    "",
                    null,
                    null
            );
            NavigationUtility.gotoOnlineLeasingActivity(this, listingPlacard.getListingKey(),
                    listingPlacard.getUnitNumber(), listingInfo);

        }
    }

    /**
     * Overload for requests with no model, unit or key details.
     */
    CheckAvailabilityRequest createAvailabilityRequest(ClickThroughPageType pageType, ListingProfileParameters profileParameters) {
        return createAvailabilityRequest(pageType, profileParameters, null, null, null, null);
    }

    @NonNull
    CheckAvailabilityRequest createAvailabilityRequest(ClickThroughPageType pageType, ListingProfileParameters profileParameters,
                                                       @Nullable String modelName, @Nullable String unitNumber,
                                                       @Nullable String unitKey, @Nullable String modelKey) {
        // The request carries the activity logging model, the listing key from the parameters and
        // the optional model and unit fields.
        ActivityLogging activityLogging = createLoggingModel(pageType);
        CheckAvailabilityRequest.Builder builder = new CheckAvailabilityRequest.Builder();
        builder.setActivityLogging(activityLogging)
                .setListingKey(profileParameters.getListingKey())
                .setModelName(modelName)
                .setUnitNumber(unitNumber)
                .setUnitKey(unitKey)
                .setModelKey(modelKey);
        ListingSearchCriteria searchCriteria = profileParameters.getSearchCriteria();
        // Search criteria go on the request only when present, so a profile opened without
        // criteria still builds one.
        if (searchCriteria != null) {
            builder.setSearchCriteria(searchCriteria);
        }
        return builder.build();
    }

    /**
     * The logging model records a lead-contact click from the given page as an email lead to the
     * property.
     */
    @NonNull
    private static ActivityLogging createLoggingModel(ClickThroughPageType pageType) {
        return ActivityLogger.getInstance()
                .getActivityLoggingModel(pageType, ClickThroughPageType.LeadContact, LeadType.EmailLeadToProperty);
    }

    private void launchLeadFragment(String source, @Nullable String modelName, @Nullable String unitNumber,
                                    @Nullable String unitKey, @Nullable String modelKey, @Nullable String rateUniqueId,
                                    @Nullable String changeToMoveIn, boolean checkAvailability) {
        // Uses the current parameters, which updateParams rebuilt from the loaded detail, so the
        // key and ad level match the shown listing.
        ListingProfileParameters profileParameters = mProfileParameters;
        CheckAvailabilityRequest request = createAvailabilityRequest(mSourcePageType, profileParameters, modelName,
                unitNumber, unitKey, modelKey);
        // The analytics label comes from the source string; key, ad level and position come from
        // the parameters.
        LeadAnalytics leadAnalytics = LeadUtil.createAnalytics(source, LeadUtil.getLeadLabelForScreenHost(source),
                profileParameters.getListingKey(), profileParameters.getAdLevel(), profileParameters.getPosition());
        // ListingInfo carries the loaded detail's name, address, main image and type, plus the
        // optional unit, model, rate and move-in values from the caller.
        ListingInfo listingInfo = new ListingInfo(
                mListingDetail.getName(),
                mListingDetail.getAddress().getAddressLineOne(),
                mListingDetail.getAddress().getAddressLineTwo(),
                mListingDetail.getMainImageUrl(),
                "",
                mListingDetail.getListingKey(),
                unitKey,
                0,
                unitNumber,
                modelKey,
                mListingDetail.getListingType().getValue(),
                new Listing(),
                null,
                false,
                "",
                rateUniqueId,
                changeToMoveIn
        );
        // Shows the lead form through the support fragment manager, with the detail's phone number
        // and the availability-check flag as given.
        NavigationUtility.showLeadForm(getSupportFragmentManager(), mSourcePageType, request, leadAnalytics, listingInfo,
                mListingDetail.getPhoneNumber(), checkAvailability);
    }

    /**
     * load the lead form
     */
    @Override
    public void onDisplayLeadForm(@NonNull String source, boolean checkAvailability) {

        // Generic lead form: all unit and model fields are null.
        launchLeadFragment(source, null, null, null, null, null, null, checkAvailability);
    }

    /**
     * load the lead form for a model or unit
     */
    @Override
    public void onDisplayLeadForm(@NonNull String source, @Nullable String modelName, @Nullable String unitNumber, @Nullable String unitKey, @Nullable String modelKey, @Nullable String rateUniqueId, @Nullable String changeToMoveIn) {
        // Unit or model lead form, never with the availability check.
        launchLeadFragment(source, modelName, unitNumber, unitKey, modelKey, rateUniqueId, changeToMoveIn, false);
    }

    /**
     * Launch Share Dialog
     */
    @Override
    public void resultItemSelectedShare(ListingPlacard listingPlacard) {
        // Shares with the listing id, an SEO URL built on the website link string, the primary
        // photo thumbnail and the listing location.
        SharePropertyHandler.getInstance()
                .handleShareProperty(this, mListingDetail.getListingId(), mListingDetail.buildSEOUrl(getString(R.string.website_link)),
                        getThumbUrl(), mListingDetail.getLocation());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 5 is handled here. An empty result array, which Android sends when the
        // request is cancelled, is treated as a denial.
        if (requestCode == 5) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission is granted
                NavigationUtility.makePhoneCall(this, mListingDetail.getListingKey(),
                        mListingDetail.getPhoneNumber());
            } else {
                // Explain to user why we need this permission
                DialogUtils.showAlertDialog(this, getSupportFragmentManager(),
                        R.string.lbl_permission_header,
                        R.string.lbl_permission_body,
                        R.string.lbl_permission_settings,
                        R.string.lbl_permission_cancel, v -> redirectToAppPermissions(ApartmentsApp.getInstance().getPackageName()), v -> {
                        }
                );
            }
        }

        // super runs for every request code, so fragments still get their results.
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes whichever view had focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void dismissNotesFragment() {

        // Between onSaveInstanceState and onResume, back stack pops are skipped rather than risk a
        // state-loss exception.
        if (!allowFragmentCommit) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isDestroyed()) {
            return;
        }

        AddANoteFragment fragment;
        // The first pop removes the note entry added by resultItemSelectedAddANote, together with
        // anything above it.
        fragmentManager.popBackStack(AddANoteFragment.Companion.getTAG(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

        fragment = (AddANoteFragment) getSupportFragmentManager().findFragmentByTag(AddANoteFragment.Companion.getTAG());
        // If the note fragment is still visible, for example because the pop has not run yet, it
        // is popped again, removed directly, and executePendingTransactions applies both at once.
        if (fragment != null && fragment.isVisible()) {
            fragmentManager.popBackStack(AddANoteFragment.Companion.getTAG(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    private void redirectToAppPermissions(String packageName) {
        // Opens the system app-details settings screen for the given package so the user can grant
        // the permission.
        ContextCompat.startActivity(this, new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", packageName, null)),
                null
        );
    }

    @Override
    public void update(@Nullable Bundle data) {
        // A null bundle throws. A missing actionCode reads as 0, which neither branch handles.
        int actionCode = Objects.requireNonNull(data).getInt("actionCode");
        // Action 4 closes the note screen: keyboard first, then the fragment.
        if (actionCode == 4) {
            hideKeyBoard();
            dismissNotesFragment();
        } else if (actionCode == 3) {
            // Action 3 refreshes the fragment's notes unless the event's listing key is empty.
            if (data.getString("listingKey").isEmpty()) {
                return;
            }
            getFragment().refreshNotes();
        }
    }

    private void getSimilarApts(String listingKey, ListingSearchCriteria searchCriteria, ListingProfileFragment
            listingProfileFragment, String listingType) {

        // One request shape serves both similar and management-company searches: the given
        // criteria with a limit of MAX_RESULTS_PLACARD.
        ListingSearchRequest searchRequest = new ListingSearchRequest();
        searchRequest.setSearchCriteria(searchCriteria);
        searchRequest.setResultLimit(MAX_RESULTS_PLACARD);
        similarApartmentsViewModel.getSimilarApts(listingKey, searchRequest, new IResponseHandler<ListingSearchSimilarResponse>() {
            @Override
            public void handleResponse(@Nullable ListingSearchSimilarResponse response) {
                // A null response or an empty placard list is ignored, leaving the section
                // unchanged.
                if (!(response == null || response.getPlacards() == null || response.getPlacards().size() == 0)) {
                    ResultListMaker converter = new ResultListMaker();
                    List<ResultListItem> placardResults = converter.convertResults(response, ListingProfileActivity.this, true);
                    List<ResultListPin> pins = converter.convertResults(response.getPins(), ListingProfileActivity.this, Repository.isLoggedIn());
                    ConvertedResults results = new ConvertedResults(placardResults, pins);
                    // The results are routed by listingType: SimilarListing goes to the similar
                    // section, anything else to the management-company section.
                    if (listingProfileFragment != null) {
                        if (listingType.equals(SimilarListing)) {
                            listingProfileFragment.addSimilarListings(results.placards);
                        } else {
                            listingProfileFragment.addPMCListings(results.placards);
                        }
                    }
                }
            }

            @Override
            public void handleError(int errorCode, @NotNull Exception e) {
                // Failures are logged only; the section stays empty.
                LoggingUtility.d(LOG_TAG, "Similar Apts not found.");
            }
        });

    }

    private void searchFavoritesListings(IResponseHandler<ConvertedResults> handler) {
        // The search is keyed by the listing keys of all active favorites, so results come only
        // from the user's saved listings.
        List<String> favoritesListingKeys = FavoritesViewModel.INSTANCE.selectAllActiveListingKeys();

        ListingSearchCriteria searchCriteria = new ListingSearchCriteria();
        searchCriteria.setListings(favoritesListingKeys);
        // Same ad level range, Silver through Diamond, as the similar and nearby searches.
        searchCriteria.setMindAdLevel(ListingAdLevel.Silver.getValue());
        searchCriteria.setMaxAdLevel(ListingAdLevel.Diamond.getValue());

        ListingSearchRequest searchRequest = new ListingSearchRequest();
        searchRequest.setResultLimit(MAX_RESULTS_PLACARD);
        searchRequest.setPageSize(MAX_RESULTS_PLACARD);
        searchRequest.setSearchCriteria(searchCriteria);

        //executing search with a tag can cancel previous requests to BE
        searchViewModel.executeSearch(searchRequest, new IResponse() {
            @Override
            public void onSuccess(@NonNull Object result) {
                ListingSearchResponse response = (ListingSearchResponse) result;
                // Success with no pins calls neither handler method, unlike the nearby search,
                // which reports null.
                if (!(result == null || response.getPins() == null || response.getPins().size() == 0)) {
                    ResultListMaker converter = new ResultListMaker();
                    List<ResultListItem> placardResults = converter.convertResults(response, ListingProfileActivity.this, true);
                    List<ResultListPin> pins = converter.convertResults(response.getPins(), ListingProfileActivity.this, Repository.isLoggedIn());
                    ConvertedResults results = new ConvertedResults(placardResults, pins);
                    handler.handleResponse(results);
                }
            }

            @Override
            public void onError(@NonNull Exception e) {
                handler.handleError(0, e);
            }
        }, LDP_FAVORITE_EXECUTE_SEARCH_TAG);
    }

    //hide or show the direction and save buttons
    private void hideOrShowThreeCTAButtons(Boolean hide) {
        // true hides both Directions and Save; false shows both. The Call, Email and Tour buttons
        // are set elsewhere.
        if (hide) {
            btnDirections.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
        } else {
            btnDirections.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);
        }
    }

    ///online tour for properties with video tour
    private void addOnlineTourOptions() {
        // The snackbar's own text is hidden and a custom layout is added inside it, giving a blue
        // bar that stays until closed.
        Snackbar snackbar = Snackbar.make(btnEmail, "", Snackbar.LENGTH_INDEFINITE
        ).setAction("Action", null);
        View snackbarView = snackbar.getView();
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;
        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        View snackView = getLayoutInflater().inflate(R.layout.snackbar_online_tour, null);

        snackbarView.setBackgroundColor(getResources().getColor(R.color.link_blue));
        ImageView ivClose = snackView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> {
            snackbar.dismiss();
        });
        TextView seeOnlineTour = snackView.findViewById(R.id.tv_see_online_tour);
        // The tour link opens online tours for the loaded detail and its attachments, with this
        // activity handling the tour callbacks.
        seeOnlineTour.setOnClickListener(
                v -> NavigationUtility.openOnlineTours(getSupportFragmentManager(), mListingDetail, mListingAttachments, this)
        );
        snackbarLayout.addView(snackView);
        snackbar.show();
    }

    private boolean shouldShowDisclaimer() {
        // Writes the static field as well as returning it. The flag is true only when the
        // management company's name contains a fixed substring; with no company it is false.
        showDisclaimer = false;
        if (mListingDetail.getManagementCompany() != null) {
            showDisclaimer = mListingDetail.getManagementCompany().getName().contains("Greystar");
        }
        return showDisclaimer;
    }

    // online tour options are currently never shown
    private boolean shouldShowOnlineTour() {
        if (CostarLocale.isSpanishLocale()) {
            return false;
        }
        return false;
    }

    //setup and open photo gallery carousel
    private void showPhotoGalleryCarouselFragment(Integer position) {

        ((FragmentContainerView)findViewById(R.id.photos_container)).setVisibility(View.VISIBLE);
        // Share and favorite hide while the carousel covers the profile and come back when
        // dismissPhotoGalleryCarouselFragment runs.
        ivShareProperty.setVisibility(View.GONE);
        ivFavorite.setVisibility(View.GONE);
        // The carousel is given a 1-based start position. With more than one photo, positions 0
        // and size + 1 act as wrap pages: with 5 photos, 0 shows "5", 6 shows "1" and 3 shows "3".
        PhotoGalleryCarouselFragment fragment = PhotoGalleryCarouselFragment.newInstance(position + 1, mListingAttachments);
        if (mListingAttachments.size() > 1) {
            fragment.setOnPhotoChangeCallback(currentPosition -> {
                if (currentPosition == 0) {
                    tvPhotoCount.setText(String.valueOf(mListingAttachments.size()));
                } else if (currentPosition == mListingAttachments.size() + 1) {
                    tvPhotoCount.setText("1");
                } else {
                    tvPhotoCount.setText(String.valueOf(currentPosition));
                }
            });
        } else {
            // A single photo never changes pages, so the counter is fixed at 1.
            tvPhotoCount.setText("1");
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // No transaction on a destroyed manager. The container and icon changes above have already
        // been applied at this point.
        if (fragmentManager.isDestroyed()) {
            return;
        }

        fragmentManager.beginTransaction().replace(R.id.photos_container, fragment, "PhotoGalleryCarouselFragment").commitAllowingStateLoss();
        // The toolbar is switched to photo mode after the commit; it reads tvToolbarTitle and the
        // other views set in loadDetailIntoView.
        updateToolbar();
    }

    private void dismissPhotoGalleryCarouselFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.isDestroyed()) {
            // Pops any back stack entry with the carousel tag, then removes the fragment found by
            // that tag directly and runs the pending transactions, because the replace in
            // showPhotoGalleryCarouselFragment added no back stack entry.
            fragmentManager.popBackStack("PhotoGalleryCarouselFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            PhotoGalleryCarouselFragment fragment = (PhotoGalleryCarouselFragment) getSupportFragmentManager().findFragmentByTag("PhotoGalleryCarouselFragment");
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }
        ((FragmentContainerView)findViewById(R.id.photos_container)).setVisibility(View.GONE);
        ivShareProperty.setVisibility(View.VISIBLE);
        ivFavorite.setVisibility(View.VISIBLE);
    }

    private void addPhotoGallery() {
        // The grid is built only when shouldAddGallery returns false, which is on large screens or
        // flat fold devices, and only when there is at least one attachment.
        if (shouldAddGallery() || mListingAttachments.size() == 0) {
            return;
        }
        final int numberOfColumns = 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, numberOfColumns, GridLayoutManager.VERTICAL, false);
        RecyclerView rvPhotoGallery = findViewById(R.id.rv_photo_gallery);
        // Fixed size and a view cache of 10 items let the grid reuse photo cells while scrolling.
        rvPhotoGallery.setHasFixedSize(true);
        rvPhotoGallery.setItemViewCacheSize(10);
        rvPhotoGallery.setDrawingCacheEnabled(true);
        rvPhotoGallery.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rvPhotoGallery.setLayoutManager(gridLayoutManager);

        // Photo taps open the media gallery dialog; the video and 3D entries use the static key,
        // title and disclaimer flag.
        PhotoGalleryAdapter photoGalleryAdapter = new PhotoGalleryAdapter(mListingAttachments);
        photoGalleryAdapter.setOnItemClickListener(position -> openMediaGalleryDialog(position));
        photoGalleryAdapter.setOnVideoClickListener(() -> {
            resultItemSelectedVideo(mListingKey, propertyTitle, mListingAttachments, showDisclaimer);
        });
        photoGalleryAdapter.setOnShow3DClickListener(() -> {
            resultItemSelected3D(mListingKey, propertyTitle, mListingAttachments, showDisclaimer);
        });

        // view type 0 spans the full row, view type 1 takes a single column
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = photoGalleryAdapter.getItemViewType(position);
                switch (viewType) {
                    case 0:
                        return numberOfColumns;
                    case 1:
                        return 1;
                    default:
                        // Any other view type gets a span of 0.
                        return 0;
                }
            }
        });
        rvPhotoGallery.setAdapter(photoGalleryAdapter);
    }

    /**
     * Returns false on large screens or while the device is fold flat, and true otherwise;
     * addPhotoGallery stops early when it is true.
     */
    static boolean shouldAddGallery() {
        if (ApartmentsApp.isLargeScreen()) {
            return false;
        } else if (MainActivityViewModel.INSTANCE.isFoldFlatDevice()) {
            return false;
        }
        return true;
    }

    private void updateToolbar() {
        // Photo mode: media title, counters shown, back arrow swapped for the close button.
        tvToolbarTitle.setText(R.string.lbl_media_photos_title);
        tvTotalCount.setVisibility(View.VISIBLE);
        tvPhotoCount.setVisibility(View.VISIBLE);
        ivLDPBack.setVisibility(View.GONE);
        ivClosePhotoGallery.setVisibility(View.VISIBLE);
        // The total is shown after the current count from the page callback; with 12 attachments
        // it reads "/12", so page 3 shows "3" and "/12".
        String mediaPhotoCountText = "/" + mListingAttachments.size();
        tvTotalCount.setText(mediaPhotoCountText);
    }

    @Override
    public void watchVideoClicked(String listingKey, @NonNull ArrayList<ListingAttachment> mAttachments, boolean showDisclaimer) {
        // Uses the static propertyTitle because the tour callback gives only the key and
        // attachments.
        PlacardUtils.resultItemSelectedVideo(this, listingKey, propertyTitle, mAttachments, showDisclaimer);
    }

    @Override
    public void take3DTourClicked(String listingKey, @NonNull ArrayList<ListingAttachment> mAttachments, boolean showDisclaimer) {
        // Same as the video callback, but opens the 3D tour with the shared title.
        PlacardUtils.resultItemSelected3D(this, listingKey, mAttachments, propertyTitle, showDisclaimer);
    }
}
