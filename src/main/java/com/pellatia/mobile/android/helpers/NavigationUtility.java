package com.pellatia.mobile.android.helpers;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pellatia.logger.LoggingUtility;
import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.activities.MainActivity;
import com.pellatia.mobile.android.feature.filters.studenthousing.StudentFiltersFragment;
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingDetailedProfileActivity;
import com.pellatia.mobile.android.feature.listingprofile.ListingProfileActivity;
import com.pellatia.mobile.android.feature.listingprofile.fragments.OnlineTourFragment;
import com.pellatia.mobile.android.feature.savesearch.SaveSearchFragment;
import com.pellatia.mobile.android.fragments.WebViewDialogFragment;
import com.pellatia.mobile.android.fragments.interfaces.IOnlineTourCallback;
import com.pellatia.mobile.android.helpers.constants.ManufacturerConstants;
import com.pellatia.mobile.android.models.al.ClickThroughPageType;
import com.pellatia.mobile.android.models.availability.CheckAvailabilityRequest;
import com.pellatia.mobile.android.models.search.response.studenthousing.ListingFacets;
import com.pellatia.mobile.android.models.search.studenthousing.CollegesResponse;
import com.pellatia.mobile.android.models.view.MainActivityViewModel;
import com.pellatia.mobile.android.models.view.ResultListItem;
import com.pellatia.mobile.android.viewmodels.contactedProperties.ContactedPropertiesViewModel;
import com.pellatia.onlineleasing.OnlineLeasingActivity;
import com.pellatia.onlineleasing.ecom.models.ListingInfo;
import com.pellatia.onlineleasing.myapplications.ViewApplicationAndReportActivity;
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationData;
import com.pellatia.onlineleasing.myapplications.models.viewapplication.ViewApplicationResponse;
import com.pellatia.repository.authentication.models.FeatureFlag;
import com.pellatia.repository.authentication.models.UserSession;
import com.pellatia.repository.utils.CostarLocale;
import com.pellatia.requesttoapply.RequestToApplyActivity;
import com.pellatia.shared.auth.SignUpFragment;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.models.search.save.CommuteCriteria;
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;
import com.pellatia.shared.models.search.save.criteria.StudentHousingSearchCriteria;
import com.pellatia.shared.ui.activities.TermsAndSettingsActivity;
import com.pellatia.shared.ui.activities.WebViewActivity;
import com.pellatia.shared.utils.BrowserUtils;
import com.pellatia.shared.utils.DialogUtils;
import com.pellatia.shared.utils.analytics.LeadAnalytics;
import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Class for navigation utilities.
 */
public class NavigationUtility {
    private static final String LOG_TAG = "NavigationUtils";
    private static final String videoExtension = ".m3u8";
    private static final String mp4VideoExtension = ".mp4";
    private static final String mimeTypeVideo = "video/mp4";
    private static final int NO_REQUEST_CODE = -1;

    /**
     * Built with the context and text of the first call for a context. Later calls with the same
     * context reuse it and ignore their own text.
     */
    private static Dialog fullScreenProgressBar;

    /**
     * Context the current fullScreenProgressBar was built with.
     */
    private static Context fullScreenProgressBarContext;

    /**
     * Returns false without asking for the permission when CALL_PHONE is not granted. The caller
     * must request it and call again.
     */
    public static boolean makePhoneCall(final String phone) {
        Context context = ApartmentsApp.getContext();

        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        //remove all non-dialable characters
        final String phoneNumber = phone.replaceAll("[^\\d+]","");
        Intent intent = new Intent(Intent.ACTION_CALL);
        // Needed because the application context, not an Activity, starts the call.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
        return true;
    }

    public static void playVideo(Context context, String videoUrl) {
        if (videoUrl == null) return;
        Uri videoUri = Uri.parse(videoUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, videoUri);
        // Replaces the data set by the constructor and adds the type, so only apps that declare
        // video/mp4 match.
        intent.setDataAndType(videoUri, mimeTypeVideo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Check if there is a player able to open the video
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        // With no matching player an alert is shown instead of letting startActivity throw
        // ActivityNotFoundException.
        if (infos.size() == 0) {
            DialogUtils.showAlert(null, context.getString(R.string.no_video_player_found), context);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Method will open google maps to give directions to location provided
     *
     * @param location Latitude and Longitude of location
     * @param c        Context
     */
    public static void openDrivingDirections(LatLng location, Context c) {
        // For example 47.6, -122.3 gives "google.navigation:q=47.6,-122.3".
        String uri = "google.navigation:q=" + location.latitude + "," + location.longitude;
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Restricting the intent to Maps makes the query below come back empty when Maps is not
        // installed.
        mapIntent.setPackage("com.google.android.apps.maps");
        c.getPackageManager().queryIntentActivities(mapIntent, 0);
        List<ResolveInfo> infos = c.getPackageManager().queryIntentActivities(mapIntent, 0);
        if (infos.isEmpty()) {
            DialogUtils.showAlert(null, c.getString(R.string.no_google_maps_installed), c);
        } else {
            c.startActivity(mapIntent);
        }
    }

    /**
     * Shows the lead form, as an activity when the lead form flag is on and a context can be found,
     * otherwise as a fragment.
     */
    public static void showLeadForm(FragmentManager fragmentManager,
                                    ClickThroughPageType pageType,
                                    CheckAvailabilityRequest availabilityRequest,
                                    LeadAnalytics analytics,
                                    ListingInfo listingInfo,
                                    String clickThroughNonSilverTailUrl,
                                    boolean isNonSailValidationEnabled) {
        // The flag is a nullable Boolean. Null is treated the same as false, so the fragment is
        // shown.
        Boolean modalEnabled = UserSession.getFlagBoolValue(FeatureFlag.LEAD_FORM);

        if (modalEnabled != null && modalEnabled) {
            // This overload gets no Activity, so the context is recovered from the fragment
            // manager. A null result falls back to the fragment form below.
            Context context = getContextFromFragmentManager(fragmentManager);

            if (context != null) {
                Intent intent = com.pellatia.mobile.android.feature.dynamicleadform.DynamicLeadFormActivity.createIntent(
                        context, pageType, availabilityRequest, analytics, listingInfo,
                        clickThroughNonSilverTailUrl, isNonSailValidationEnabled
                );
                context.startActivity(intent);
            } else {
                LoggingUtility.e("NavigationUtility", "Could not get context for DynamicLeadFormActivity, falling back to Fragment");
                com.pellatia.mobile.android.feature.dynamicleadform.DynamicLeadFormFragment
                        .newInstance(pageType, availabilityRequest, analytics, listingInfo,
                                clickThroughNonSilverTailUrl, isNonSailValidationEnabled)
                        .show(fragmentManager, com.pellatia.mobile.android.feature.dynamicleadform.DynamicLeadFormFragment.TAG, true);
            }
        } else {
            com.pellatia.mobile.android.feature.dynamicleadform.DynamicLeadFormFragment
                    .newInstance(pageType, availabilityRequest, analytics, listingInfo,
                            clickThroughNonSilverTailUrl, isNonSailValidationEnabled)
                    .show(fragmentManager, com.pellatia.mobile.android.feature.dynamicleadform.DynamicLeadFormFragment.TAG, true);
        }
    }

    /**
     * Method will call the number provided.
     *
     * @param activity      Calling Activity.
     * @param apartmentId   Apartment id
     * @param phoneNumber   Phone number.
     */
    public static void makePhoneCall(AppCompatActivity activity, String apartmentId, String phoneNumber) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission this only asks for it, using request code 5. No call is
            // placed, so the caller must retry after the grant.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 5);
        } else {
            if (apartmentId != null) {
                // Runs only once the permission is granted, and before any dialer lookup. The
                // property is marked contacted even if no dialer resolves.
                ContactedPropertiesViewModel.INSTANCE.update(apartmentId, null, new Date());
            }

            try {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The number is used as given here, unlike makePhoneCall(String), which strips all but
                // digits and a plus sign.
                intent.setData(Uri.parse("tel:" + phoneNumber));
                // With no dialer nothing starts and no exception is raised. The catches only log.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
            } catch (ActivityNotFoundException anfe) {
                LoggingUtility.e("NavigationUtility", "makePhoneCall activity not found "+ anfe.getLocalizedMessage());
            } catch (Exception e) {
                LoggingUtility.e("NavigationUtility", "makePhoneCall failed "+ e.getLocalizedMessage());
            }
        }
    }

    /**
     * Method opens Google Maps and provides directions to the address supplied.
     *
     * @param address Address to give directions to.
     * @param c       Context.
     */
    public static void openDrivingDirections(String address, Context c) {
        // Create a Uri from an intent string. Use the result to create an Intent.
        Uri mapUri = Uri.parse("google.navigation:q=" + Uri.encode(address));

        // Create an Intent from mapUri. Set the action i.e. view
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);

        //Specify that google maps should handle the intent
        mapIntent.setPackage("com.google.android.apps.maps");

        // Start the activity only if an app can handle the Intent
        c.getPackageManager().queryIntentActivities(mapIntent, 0);
        List<ResolveInfo> infos = c.getPackageManager().queryIntentActivities(mapIntent, 0);
        if (infos.isEmpty()) {
            DialogUtils.showAlert(null, c.getString(R.string.no_google_maps_installed), c);
        } else
            c.startActivity(mapIntent);
    }

    /**
     * Shows the lead form, as an activity when the lead form flag is on, otherwise as a fragment.
     */
    public static void showLeadForm(Activity activity,
                                    FragmentManager fragmentManager,
                                    ClickThroughPageType pageType,
                                    CheckAvailabilityRequest availabilityRequest,
                                    LeadAnalytics analytics,
                                    ListingInfo listingInfo,
                                    String clickThroughNonSilverTailUrl,
                                    boolean isNonSailValidationEnabled) {
        Boolean modalEnabled = UserSession.getFlagBoolValue(FeatureFlag.LEAD_FORM);

        if (modalEnabled != null && modalEnabled) {
            // This overload needs a non-null activity on both paths.
            Intent intent = com.pellatia.mobile.android.feature.dynamicleadform.DynamicLeadFormActivity.createIntent(
                    activity, pageType, availabilityRequest, analytics, listingInfo,
                    clickThroughNonSilverTailUrl, isNonSailValidationEnabled
            );
            activity.startActivity(intent);
        } else {
            com.pellatia.mobile.android.feature.dynamicleadform.DynamicLeadFormFragment
                    .newInstance(pageType, availabilityRequest, analytics, listingInfo,
                            clickThroughNonSilverTailUrl, isNonSailValidationEnabled)
                    .show(fragmentManager, com.pellatia.mobile.android.feature.dynamicleadform.DynamicLeadFormFragment.TAG, true);
        }
    }

    /**
     * Gets context from FragmentManager. Tries to use FragmentManager.getFragments() first,
     * falls back to reflection if that gives no context.
     *
     * @param fragmentManager The FragmentManager to get context from
     * @return Context or null if it could not be retrieved
     */
    private static Context getContextFromFragmentManager(FragmentManager fragmentManager) {
        // First try: Use FragmentManager.getFragments()
        List<Fragment> fragments = fragmentManager.getFragments();
        // Uses the first fragment's context. It is null when that fragment is not attached, in
        // which case reflection is tried next.
        if (!fragments.isEmpty()) {
            Context context = fragments.get(0).getContext();
            if (context != null) {
                return context;
            }
        }
        
        // Second try: Fallback to reflection on the FragmentManager's host
        try {
            // Reads the private "mHost" field of the androidx FragmentManager. If the field is
            // absent or the call fails, the exception is caught below and null is returned.
            Field mHostField = FragmentManager.class.getDeclaredField("mHost");
            mHostField.setAccessible(true);
            Object mHost = mHostField.get(fragmentManager);

            if (mHost != null) {
                Method getContextMethod = mHost.getClass().getMethod("getContext");
                Object contextObj = getContextMethod.invoke(mHost);
                // A host whose getContext result is not a Context throws ClassCastException, which
                // the catch below also absorbs.
                return (Context) contextObj;
            }
        } catch (Exception e) {
            LoggingUtility.e("NavigationUtility", "Could not get context from FragmentManager", e);
        }

        return null;
    }

    /**
     * Method will take the user to Home screen.
     *
     * @param activity Activity.
     */
    public static void goHome(AppCompatActivity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // Clears the whole task so MainActivity becomes its only activity. finish() then ends the
        // calling activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Method will provide ability to go to google play.
     *
     * @param context  Context.
     * @param pckgName Package name.
     */
    public static void goToPlayStore(Context context, String pckgName) {
        try {
            // The market scheme needs the Play Store app. Without it the web page is opened
            // instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pckgName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pckgName)));
        }
    }

    /**
     * Method will take user to the request to apply page
     *
     * @param activity    Activity.
     * @param listingInfo Listing info for the current listing.
     */
    public static void goToRequestToApply(Activity activity, ListingInfo listingInfo) {

        Intent intent = new Intent(activity, RequestToApplyActivity.class);
        // SINGLE_TOP reuses the activity if it is already on top. The extra key must match the one
        // RequestToApplyActivity reads.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ol_listing_info", listingInfo);
        activity.startActivity(intent);
    }

    /**
     * Method opens GoogleMaps and shows the user specified address
     *
     * @param c             Context.
     * @param address       Address supplied by the user.
     */
    public static void googleMapsGoToAddress(Context c, String address) {

        // Create a Uri from an intent string. Use the result to create an Intent.
        Uri mapUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));

        // Create an Intent from mapUri. Set the action i.e. view
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);

        //Specify that google maps should handle the intent
        mapIntent.setPackage("com.google.android.apps.maps");

        // Start the activity only if an app can handle the Intent
        c.getPackageManager().queryIntentActivities(mapIntent, 0);
        List<ResolveInfo> infos = c.getPackageManager().queryIntentActivities(mapIntent, 0);
        if (infos.isEmpty()) {
            DialogUtils.showAlert(null, c.getString(R.string.no_google_maps_installed), c);
        } else {
            c.startActivity(mapIntent);
        }
    }

    /**
     * Method will take user to the MyApplications, CollectSignatures(ViewApplications) screen
     *
     * @param context Context.
     */
    public static void gotoMyApplicationsActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // MainActivity reads this key. CLEAR_TOP pops any activities above an existing
        // MainActivity.
        intent.putExtra("NavigateToMyApp", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Method will take user to the online leasing page
     *
     * @param activity    Activity.
     * @param listingKey  Listing ID for the current order.
     * @param unitKey     Unit ID for the current order.
     * @param listingInfo Listing info for the current listing.
     */
    public static void gotoOnlineLeasingActivity(Activity activity, String listingKey, String unitKey, ListingInfo listingInfo) {
        //If no browser installed let user know
        if (!BrowserUtils.isBrowserInstalled(activity)) {
            Toast.makeText(activity, activity.getString(R.string.require_browser_installation), Toast.LENGTH_SHORT).show();
        } else {
            //Set forcedOTP to true
            SignUpFragment.Companion.setForcedOTP(true);

            Intent intent = new Intent(activity, OnlineLeasingActivity.class);
            intent.putExtra("listing_key", listingKey);
            intent.putExtra("unit_key", unitKey);
            intent.putExtra("listing_info", listingInfo);
            // The calling activity's onActivityResult must match this request code.
            activity.startActivityForResult(intent, OnlineLeasingActivity.REQUEST_CODE);
        }
    }

    /**
     * Method will take user to the AccountTermsAndHelp Activity screen
     *
     * @param activity Activity.
     */
    public static void gotoTermsAndHelpActivity(Activity activity) {
        Intent intent = new Intent(activity, TermsAndSettingsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Method will start the ViewApplicationAndReportsActivity
     *
     * @param context Context.
     */
    public static void gotoViewApplicationAndReports(Context context, @NotNull ViewApplicationResponse viewApplicationResponse, @NotNull ViewApplicationData viewApplicationData, int selectedTab) {
        Intent intent = new Intent(context, ViewApplicationAndReportActivity.class);
        intent.putExtra("ViewApplicationResponse", viewApplicationResponse);
        intent.putExtra("ViewApplicationData", viewApplicationData);
        intent.putExtra("SelectedTab", selectedTab);
        // NEW_TASK lets a non-Activity context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void openExternalBrowserMatterPort3D(Context context, String url) {
        Uri webPage = Uri.parse(url);
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webPage);

        // Check if anyone can open the Url
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(webIntent, 0);
        if (infos.size() == 0) {
            DialogUtils.showAlert(null, "Your device cannot view 3D Tours. Please make sure to update it to the latest version and make sure you have Google Chrome Browser installed.", context);
        } else {
            context.startActivity(webIntent);
        }
    }

    /**
     * Method to open a Virtual Tours UI
     */
    public static void openOnlineTours(FragmentManager fragmentManager, ListingDetail listingDetail, ArrayList<ListingAttachment> onlineTourAttachmentList,
                                       IOnlineTourCallback callback) {
        OnlineTourFragment.newInstance(listingDetail, onlineTourAttachmentList, callback)
                .show(fragmentManager, OnlineTourFragment.TAG, true);
    }

    /**
     * Shows a Matterport 3D tour, either by its full url or by its model id.
     */
    public static void showMatterport(Context context, String matterportUri) {
        // A null uri opens nothing.
        if (matterportUri == null) return;
        if (!matterportUri.startsWith("http"))
            matterportUri = "https://my.matterport.com/show/?m=" + matterportUri;
        if (CostarLocale.isSpanishLocale())
            matterportUri += "&lang=es&title=0";
        // Samsung devices show the tour inside the app's web view; every other device hands the
        // url to an external browser.
        if (ManufacturerConstants.isManufacturedBy("SAMSUNG")) {
            //Show Matterport Inside the App
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("webViewUrl", matterportUri);
            intent.putExtra("webViewTitle", context.getString(R.string.virtual_tours));
            context.startActivity(intent);
        } else {
            openExternalBrowserMatterPort3D(context, matterportUri);
        }
    }

    public static boolean showSaveSearch(FragmentManager fragmentManager,
                                         ListingSearchCriteria searchCriteria,
                                         List<CommuteCriteria> centerLocations,
                                         String currentActivityKey) {
        SaveSearchFragment.newInstance(searchCriteria, centerLocations, currentActivityKey)
                .show(fragmentManager, "SaveSearchFragment", true);
        // Always returns true.
        return true;
    }

    // Method to show progress bar which covers complete screen. It is used on
    // indeterminate events
    public static void showFullScreenProgressBar(Context context,String textToDisplay, Boolean show) {
        // Only the first call for a context inflates the layout and sets the text.
        if (fullScreenProgressBar == null || fullScreenProgressBarContext != context) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.progress_bar, null);
            if(textToDisplay != null) {
                TextView textView = view.findViewById(R.id.progress_info);
                textView.setText(textToDisplay);
            }
            fullScreenProgressBar = new Dialog(context);
            fullScreenProgressBar.setContentView(view);
            fullScreenProgressBarContext = context;
        }

        if (show) {
            fullScreenProgressBar.show();
        } else {
            // hide() keeps the dialog instance alive so the next show() can reuse it.
            fullScreenProgressBar.hide();
        }
    }

    public static void showListingProfile(Context context, Activity activity, ListingProfileParameters listingProfileParameters,
                                          Boolean createClickEvent, ResultListItem resultListItem) {
        // The parameters travel through the shared view model, not intent extras. They must be set
        // before the activity starts so it can find them.
        MainActivityViewModel.INSTANCE.setDataHolder("key_listing_profile_params", listingProfileParameters);
        MainActivityViewModel.INSTANCE.setResultListItem(resultListItem);
        Intent detailIntent = new Intent(context, MainActivityViewModel.INSTANCE.isNewLDPFeatureFlagEnabled()
                ? ListingDetailedProfileActivity.class : ListingProfileActivity.class);
        activity.startActivityForResult(detailIntent, ListingDetailedProfileActivity.SCROLL_TO_PLACARD_REQUEST_CODE);
        // Called straight after startActivityForResult so the profile slides in from the bottom.
        activity.overridePendingTransition(R.anim.anim_slide_from_bottom, R.anim.anim_none);
    }

    public static void showStudentFilters(FragmentManager fragmentManager,
                                          ListingFacets facets,
                                          CollegesResponse collegesResponse,
                                          StudentFiltersFragment.StudentFilter studentFilter,
                                          StudentHousingSearchCriteria searchCriteria) {
        StudentFiltersFragment.newInstance(collegesResponse, facets, studentFilter, searchCriteria)
                .show(fragmentManager, "StudentFilterFragment", true);
    }

    public static void showWebViewDialogFragment(FragmentManager fragmentManager, String url, @StringRes int titleResId, boolean isStartLoadingOnCreate) {
        WebViewDialogFragment.newInstance(url, titleResId, isStartLoadingOnCreate).show(fragmentManager, "WebViewDialogFragment", true);
    }
}
