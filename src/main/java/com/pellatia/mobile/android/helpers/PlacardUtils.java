/*
 * Turns a tap on a listing placard (email, phone, media, 3D, or the placard itself) into the
 * matching navigation, dialog or analytics call. The three private switch methods map a
 * ClickThroughPageType to the analytics strings the email lead form needs. Page types with no
 * explicit case fall back to their toString(). All state comes in through parameters, so the
 * public methods can be called in any order. Media actions share one dialog path, and the listing
 * and email paths build request or parameter objects before handing off to NavigationUtility.
 */
package com.pellatia.mobile.android.helpers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pellatia.logger.LoggingUtility;
import com.pellatia.mobile.android.feature.photogallery.dialogs.MediaGalleryDialog;
import com.pellatia.mobile.android.logging.ActivityLogger;
import com.pellatia.mobile.android.models.al.ClickThroughPageType;
import com.pellatia.mobile.android.models.availability.CheckAvailabilityRequest;
import com.pellatia.mobile.android.models.view.ResultListItem;
import com.pellatia.mobile.android.models.view.ResultListItemRowType;
import com.pellatia.mobile.android.util.LeadFormAnalytics;
import com.pellatia.mobile.android.viewmodels.visitedpins.VisitedPinsViewModel;
import com.pellatia.onlineleasing.ecom.models.Listing;
import com.pellatia.onlineleasing.ecom.models.ListingInfo;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;
import com.pellatia.shared.utils.analytics.LeadAnalytics;

import java.util.ArrayList;

public class PlacardUtils {

    /**
     * Returns the displayed-location label for an email lead. All four results and map placard
     * variants, favorite or not, collapse to "results"; other listed types get their own label. A
     * null pageType throws at the switch.
     */
    private static String getEmailLeadLabelForPageType(ClickThroughPageType pageType) {
        String location = "";
        switch (pageType) {
            case ResultListPlacard:
                location = "results";
                break;
            case ResultListPlacardFavorite:
                location = "results";
                break;
            case MapPlacard:
                location = "results";
                break;
            case MapPlacardFavorite:
                location = "results";
                break;
            case ContactedPlacard:
                location = "contacted_listings";
                break;
            case PropertyPlacard:
                location = "property_profile";
                break;
            case PMC:
                location = "nearby_listings_pmc";
                break;
            case SimilarNearbyPlacard:
                location = "similar_nearby_available";
                break;
            default:
                location = pageType.toString();
                break;

        }
        return location;
    }

    /**
     * Same mapping as the email label, but each listed label carries a "_call" suffix, e.g.
     * MapPlacardFavorite gives "results_call". The default case returns the bare toString() with
     * no suffix.
     */
    private static String getPhoneLeadLabelForPageType(ClickThroughPageType pageType) {
        String leadLabel = "";
        switch (pageType) {
            case ResultListPlacard:
                leadLabel = "results_call";
                break;
            case ResultListPlacardFavorite:
                leadLabel = "results_call";
                break;
            case MapPlacard:
                leadLabel = "results_call";
                break;
            case MapPlacardFavorite:
                leadLabel = "results_call";
                break;
            case ContactedPlacard:
                leadLabel = "contacted_listings_call";
                break;
            case PropertyPlacard:
                leadLabel = "property_profile_call";
                break;
            case PMC:
                leadLabel = "nearby_listings_pmc_call";
                break;
            case SimilarNearbyPlacard:
                leadLabel = "similar_nearby_available_call";
                break;
            default:
                leadLabel = pageType.toString();
                break;
        }
        return leadLabel;
    }

    /**
     * Gives the screen-host name for LeadAnalytics, built as the location label plus "_lead_form",
     * e.g. PropertyPlacard gives "property_profile_lead_form".
     */
    private static String getScreenHostForPageType(ClickThroughPageType pageType) {
        String screenHost = "";
        switch (pageType) {
            case ResultListPlacard:
                screenHost = "results_lead_form";
                break;
            case ResultListPlacardFavorite:
                screenHost = "results_lead_form";
                break;
            case MapPlacard:
                screenHost = "results_lead_form";
                break;
            case MapPlacardFavorite:
                screenHost = "results_lead_form";
                break;
            case ContactedPlacard:
                screenHost = "contacted_listings_lead_form";
                break;
            case PropertyPlacard:
                screenHost = "property_profile_lead_form";
                break;
            case PMC:
                screenHost = "nearby_listings_pmc_lead_form";
                break;
            case SimilarNearbyPlacard:
                screenHost = "similar_nearby_available_lead_form";
                break;
            default:
                screenHost = pageType.toString();
                break;

        }
        return screenHost;
    }

    /**
     * Does nothing for a null or empty media list. The context must be an AppCompatActivity
     * because the dialog needs its support FragmentManager.
     */
    private static void openMediaGalleryDialog(Context context, String listingName, ArrayList<ListingAttachment> listOfMedia,
                                               Integer mediaPosition, boolean isHideFloorplan, String listingKey) {
        if (listOfMedia != null && !listOfMedia.isEmpty()) {
            try {
                // If the context is not an AppCompatActivity, the cast throws, the catch below
                // logs it, and no dialog appears.
                FragmentActivity activity = (AppCompatActivity) context;
                DialogFragment dialog = MediaGalleryDialog.Companion.newInstance(listingName, listingKey, listOfMedia, mediaPosition, isHideFloorplan);
                // The dialog is always built, but show() is skipped while the companion's
                // getShown() returns true, so a second tap cannot stack another gallery on top.
                if (!MediaGalleryDialog.Companion.getShown())
                    dialog.show(activity.getSupportFragmentManager(), "media_gallery_dialog");
            } catch (ClassCastException cce) {
                LoggingUtility.e("media_gallery_dialog", "MediaGalleryDialog: can't get fragment manager");
            }
        }
    }

    /**
     * Needs more than one attachment: a list of size 1 or a null list only writes a debug log. The
     * list is copied before it is passed on, so the dialog gets its own ArrayList.
     */
    public static void resultItemSelected3D(final AppCompatActivity context, String listingKey, ArrayList<ListingAttachment> listOfMedia, String listingName, boolean isHideFloorplan) {
        if (listOfMedia != null && listOfMedia.size() > 1) {
            openMediaGalleryDialog(context, listingName,
                    new ArrayList<>(listOfMedia), 2, isHideFloorplan, listingKey);
        } else {
            LoggingUtility.d("DEBUG", "Show appropriate message");
        }
    }

    /**
     * Opens the email lead form for a loaded item. A null item or one whose isLoaded() is false is
     * ignored silently. The page type picks both analytics strings, e.g. ResultListPlacard gives
     * screen host "results_lead_form" and location "results".
     */
    public static void resultItemSelectedEmail(ClickThroughPageType pageType, FragmentManager fragmentManager,
                                               ResultListItem item, ListingSearchCriteria mSearchData, int stickyVisibleLevel) {

        // This runs before the item check and dereferences pageType, so a null pageType throws
        // even when the item would be ignored.
        Log.d(PlacardUtils.class.getSimpleName(), "Sending pageType " + pageType.toString() + " for activity logging");
        if (item != null && item.isLoaded()) {

            CheckAvailabilityRequest.Builder builder = new CheckAvailabilityRequest.Builder();
            builder.setListingKey(item.listingKey)
                    .setSearchCriteria(mSearchData)
                    .setUnitNumber(item.placard.getUnitNumber());
            CheckAvailabilityRequest request = builder.build();
            String screenHost = getScreenHostForPageType(pageType);
            String displayedLocation = getEmailLeadLabelForPageType(pageType);
            LeadAnalytics leadAnalytics = new LeadAnalytics(screenHost, displayedLocation,
                    item.placard.getListingKey(), item.placard.getAdType(), stickyVisibleLevel);

            // The ListingInfo is filled from the placard. A missing primary image becomes an empty
            // URI, and the summary text joins rent range and bed range with " | ". The positional
            // nulls, zero and false are passed as fixed values.
            NavigationUtility.showLeadForm(fragmentManager, pageType, request, leadAnalytics,
                    new ListingInfo(
                            item.placard.getPropertyName(),
                            item.placard.getListingAddress().getAddressLineOne(),
                            item.placard.getListingAddress().getAddressLineTwo(),
                            (item.placard.getPrimaryImage() != null) ? item.placard.getPrimaryImage().getUri() : "",
                            "", item.placard.getListingKey(), null, 0,
                            item.placard.getUnitNumber(), null,
                            item.placard.getListingType(), new Listing(), null, false,
                            item.placard.getRentRange() + " | " + item.placard.getBedRange(), null, null),
                    item.placard.getPhoneNumber(), false);
        }
    }

    /**
     * Logs the lead event first and then starts the call. Unlike the email path, item and
     * item.placard must be non-null because they are dereferenced with no check. The location
     * comes from LeadFormAnalytics' current state, not from pageType.
     */
    public static void resultItemSelectedPhone(ClickThroughPageType pageType, AppCompatActivity context, ResultListItem item) {
        LeadFormAnalytics.INSTANCE.
                logLeadSubmitEvent("submitted_phone_lead", LeadFormAnalytics.INSTANCE.getLocation(), item.listingKey, item.placard.getAdType().getValue());

        NavigationUtility.makePhoneCall(context, item.listingKey, item.placard.getPhoneNumber());
    }

    public static void resultItemSelectedVideo(Context context, String listingKey, String listingName, ArrayList<ListingAttachment> listOfMedia, boolean isHideFloorplan) {
        openMediaGalleryDialog(context, listingName, listOfMedia, 3, isHideFloorplan, listingKey);
    }

    /**
     * Opens the listing profile in three steps: record the click-through, store the listing key
     * through VisitedPinsViewModel, then build the profile parameters and navigate. itemPosition
     * may be null and is passed through unchanged to setPosition.
     */
    public static void resultItemSelectedWithID(Context context, Activity activity, ClickThroughPageType pageType, ResultListItem item,
                                                ListingSearchCriteria mSearchData, int stickyVisibleLevel, @Nullable Integer itemPosition,
                                                boolean isFavorite, boolean isMapShown) {
        trackClickThrough(pageType, item);

        VisitedPinsViewModel viewModel = new VisitedPinsViewModel(context);
        viewModel.create(item.listingKey);

        ListingProfileParameters.Builder builder = new ListingProfileParameters.Builder();
        builder.setListingKey(item.listingKey)
                .setSearchCriteria(mSearchData)
                .setSource(stickyVisibleLevel)
                .setAdLevel(item.placard.getAdType())
                .setPosition(itemPosition)
                .setApplyNowEnabled(item.placard.isApplyNowEnabled());

        NavigationUtility.showListingProfile(context, activity, builder.build(), isMapShown, item);
    }

    /**
     * Advertisement rows are always logged as ReinforcementAd, whatever page they were tapped on;
     * every other row type keeps the caller's pageType. item.rowType must be non-null because
     * equals is called on it.
     */
    private static void trackClickThrough(ClickThroughPageType pageType, ResultListItem item) {
        ClickThroughPageType clickThroughPageType =
                item.rowType.equals(ResultListItemRowType.Advertisement) ?
                        ClickThroughPageType.ReinforcementAd :
                        pageType;
        ActivityLogger.getInstance().trackClickThrough(item.listingKey, clickThroughPageType);
    }
}
