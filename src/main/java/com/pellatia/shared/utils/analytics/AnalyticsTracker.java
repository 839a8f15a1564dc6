/*
 * Builds analytics events for screens, searches, listings, leads and sorting, and hands each one
 * to the EventLogger instance for the given Context, logging the parameter map as JSON. Public
 * track methods build a string-keyed dimension map, mostly through populateDimens_3_7_11_15 and
 * small mappers that turn ad levels, list positions and search flags into fixed labels. They then
 * pass the map to trackScreen or trackEvent. Screen and plain events are named with an event_
 * prefix, while trackParameterEvent passes its category through unchanged. Static state is shared
 * across calls: overlayType is set by trackParameterEvent and read by trackSearchResults, and the
 * current screen name round-trips through AnalyticsModel.
 */
package com.pellatia.shared.utils.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.analytics.EventLogger;
import com.pellatia.analytics.model.BottomNavEvent;
import com.pellatia.analytics.model.ExplicitEvent;
import com.pellatia.shared.GeoType;
import com.pellatia.shared.ListingAdLevel;
import com.pellatia.shared.utils.LeadUtil;
import com.google.gson.Gson;

import java.util.HashMap;

public class AnalyticsTracker
{
    private static Gson sGson = new Gson(); // just for debug logging
    /**
     * Holds the overlay name from the last open_ action until a clear_ action empties it;
     * trackSearchResults sends follow-up overlay events only while it is non-empty.
     */
    private static String overlayType = "";    // just for overlay tracking

    /**
     * Ad levels 0 to 4 map to package names; any other value, including 5 and negatives, falls
     * back to basic.
     */
    private static String getAdPackageName(int adLevel)
    {
        switch (adLevel)
        {
            case 0:
                return "basic";
            case 1:
                return "silver";
            case 2:
                return "gold";
            case 3:
                return "platinum";
            case 4:
                return "diamond";
            default:
                return "basic";
        }
    }

    private static String getGeographyType(int geoTypeId)
    {
        return (GeoType.kGeographyFilterTypeLookUp.getType(geoTypeId));
    }

    @NonNull
    private static String getListingType(int adLevel)
    {
        // Only levels 0 and 5 count as free and every other int is paid, so level 7 yields paid
        // here yet basic from getAdPackageName.
        String adPaidOrFree = "free";

        if ((adLevel == 0) || (adLevel == 5))
            adPaidOrFree = "free";
        else
            adPaidOrFree = "paid";
        return adPaidOrFree;
    }

    @NonNull
    private static String getLoginType(String loginType)
    {
        // A null or empty login type is recorded as not_logged_in.
        return TextUtils.isEmpty(loginType) ? "not_logged_in" : loginType;
    }

    /**
     * Checks run in a fixed order and the first match wins: with searchText Austin and commute
     * true the result is location. An empty searchText skips location but also fails the null
     * tests for pan and zoom. When nothing matches the trigger is the empty string.
     */
    private static String getSearchLocation(String searchText, boolean commute, boolean mobileSearchOverlay, boolean drawCustom, int locationId, boolean locationIsMyLocation, boolean bZoom)
    {
        if (searchText != null && !searchText.isEmpty())
            return "location";
        if (commute)
            return "my_commute";
        if (drawCustom)
            return "polygon";
        if (mobileSearchOverlay)
            return "filter";
        // Pan needs no text, no commute, no chosen location (-1) and no my-location, so a zoom
        // with locationId -1 reports pan rather than zoom.
        if ((searchText == null && !commute && locationId == -1 && !locationIsMyLocation))
            return "pan";

        if (bZoom && (searchText == null))
            return "zoom";
        if (locationIsMyLocation)
            return "geolocate";

        return "";
    }


    private static String getSignInType(Context context)
    {
        String loginType = "";

        return loginType;

    }

    @Nullable
    private static Integer offsetPositionForTracking(Integer resultListPosition)    // convert 0-based to 1-based for tracking
    {
        // A null position stays null, and callers that pass it to String.valueOf then store the
        // text null.
        if(resultListPosition == null)
            return null;
        else
            return resultListPosition + 1;    // convert 0-based to 1-based for tracking;
    }

    /**
     * Fills sign-in type, listing type, ad package and property ID, with one ad level feeding both
     * listing type and package. Returns a new mutable map so callers can add their own dimensions
     * before sending.
     */
    private static HashMap<String, String> populateDimens_3_7_11_15(String propertyId, int ad_id, Context context) {
        HashMap<String, String> dimens = new HashMap<String, String>();

        dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.SIGN_IN_TYPE), getSignInType(context));
        dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.LISTING_TYPE_AND_AD_PACKAGE), getListingType(ad_id));
        dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.AD_PACKAGE), getAdPackageName(ad_id));
        dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.PROPERTY_ID), propertyId);

        return dimens;
    }

    /**
     * Sends event_<category> with action and label keys, then logs the same map.
     */
    public static void trackEvent(final String eventCategory, final String eventAction, String label, Context context)
    {
        HashMap<String, String> eventHashMap = new HashMap<String, String> ();
        eventHashMap.put("action", eventAction);
        eventHashMap.put("label", label);
        EventLogger.getInstance(context).trackEvent(new ExplicitEvent("event_" + eventCategory, eventHashMap));
        Log.i(AnalyticsTracker.class.getName(), sGson.toJson(eventHashMap));

    }

    public static void trackFavorite(String action, Context context)
    {
        trackEvent("favorites", action, "add_favorite", context);
    }

    /**
     * Used by the submit path: adds the 1-based result position and a lead type derived from the
     * screen host. The screen name is the submit name LeadUtil gives for the host, or the host
     * itself when that lookup returns null.
     */
    private static void trackLeadForm(String propertyId, LeadAnalytics leadAnalytics, Context context)
    {
        HashMap<String, String> dimens = populateDimens_3_7_11_15(propertyId, leadAnalytics.getAdLevel().getValue(), context);
        Integer position = offsetPositionForTracking(leadAnalytics.getResultListPosition());    // convert 0-based to 1-based for tracking
        String screenHost = leadAnalytics.getScreenHost();
        String submitScreenName = LeadUtil.getSubmitScreenNameForHost(screenHost);
        String screenName = submitScreenName == null ? screenHost : submitScreenName;

        dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.RESULT_POSITION), String.valueOf(position));
        dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.LEAD_TYPE), LeadUtil.getLeadTypeForScreenHost(screenHost));

        trackScreen(screenName, dimens, context);
    }

    /**
     * Unlike the submit path, sends only the base dimensions under the raw screen host, with no
     * position or lead type.
     */
    public static void trackLeadFormOpen(String propertyId, LeadAnalytics leadAnalytics, Context context)
    {
        HashMap<String, String> dimens = populateDimens_3_7_11_15(propertyId, leadAnalytics.getAdLevel().getValue(), context);

        trackScreen(leadAnalytics.getScreenHost(), dimens, context);
    }

    public static void trackLeadFormSubmit(String propertyId, LeadAnalytics leadAnalytics, Context context)
    {
        // The lead screen event goes out first, then an event_lead event with action emaillead and
        // the lead's label.
        trackLeadForm(propertyId, leadAnalytics, context);
        trackEvent("lead", "emaillead", leadAnalytics.getLabel(), context);
    }

    /**
     * Base dimensions plus result position; card clicks and profile views share this and differ
     * only in screen name.
     */
    private static void trackListing(String screenName, String propertyId, int ad_id, @Nullable Integer resultListPosition, Context context)
    {
        HashMap<String, String> dimens = populateDimens_3_7_11_15(propertyId, ad_id, context);
        Integer position = offsetPositionForTracking(resultListPosition);    // convert 0-based to 1-based for tracking

        dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.RESULT_POSITION), String.valueOf(position));

        trackScreen(screenName, dimens, context);
    }

    public static void trackLoginScreen(boolean createAccount, String loginType, Context context)
    {
        // Stores the screen in AnalyticsModel and reads it back, so the shared current screen is
        // updated before the event is sent.
        AnalyticsModel.setCurrentScreen(createAccount ? "create_account" : "signin");
        String screenName = AnalyticsModel.getCurrentScreen();

        loginType = getLoginType(loginType);

        HashMap<String, String> dimens = new HashMap<String, String>();
        dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.SIGN_IN_TYPE), loginType);

        trackScreen(screenName, dimens, context);
    }

    public static void trackMatterportOpen(Context context)
    {
        trackEvent("3dtour", "tour", "tour_profile", context);
    }

    /**
     * The category is sent without the event_ prefix. A null label adds no key, leaving only
     * action; otherwise the label itself is the key for value.
     */
    public static void trackParameterEvent(final String eventCategory, final String eventAction, String label, String value, Context context)
    {
        HashMap<String, String> eventHashMap = new HashMap<String, String> ();
        eventHashMap.put("action", eventAction);
        if(label != null)
            eventHashMap.put(label, value);

        EventLogger.getInstance(context).trackEvent(new ExplicitEvent(eventCategory, eventHashMap));
        // Also tracks overlay state: open_schools_layer stores schools, the second
        // underscore-separated segment, and any action containing clear_ empties it. An action
        // containing open_ needs text after that underscore, or index 1 is out of range.
        if(eventAction.contains("open_")) {
            overlayType = eventAction.split("_")[1];
        } else if(eventAction.contains("clear_")) {
            overlayType = "";
        }
        Log.i(AnalyticsTracker.class.getName(), sGson.toJson(eventHashMap));

    }

    public static void trackPropertyClickCard(String propertyId, int ad_id, @Nullable Integer resultListPosition, Context context)
    {
        trackListing("property_click_card", propertyId, ad_id, resultListPosition, context);
    }

    public static void trackPropertyProfile(String propertyId, int ad_id, @Nullable Integer resultListPosition, Context context)
    {
        trackListing("property_profile", propertyId, ad_id, resultListPosition, context);
    }

    public static void trackScreen(final String screenName, HashMap<String, String> dimensions, Context context)
    {
        // The screen name becomes the event name event_<screenName>, with the dimension map as
        // parameters.
        EventLogger.getInstance(context).trackEvent(new ExplicitEvent("event_" + screenName, dimensions));
        Log.i(AnalyticsTracker.class.getName(), sGson.toJson(dimensions));

    }

    public static void trackScreenInProfile(String screenName, String propertyId, ListingAdLevel listingAdLevel, Context context)
    {
        trackScreen(screenName, populateDimens_3_7_11_15(propertyId, listingAdLevel.getValue(), context), context);
    }

    public static void trackScreenNeighborhoods(String city, String state, String neighborhood, String propertyId, ListingAdLevel listingAdLevel, Context context)
    {
        HashMap<String, String> dimens = populateDimens_3_7_11_15(propertyId, listingAdLevel.getValue(), context);
        String screenName;

        // With Austin, TX and neighborhood Zilker the dimension is Zilker-Austin,TX; with a null
        // neighborhood the city screen records Austin,TX.
        String cityAndState = city + "," + state;
        if (neighborhood == null)
        {
            screenName = "property_profile_neighborhood_city";
            dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.CITY_STATE), cityAndState);
        } else
        {
            screenName = "property_profile_neighborhood";
            dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.NEIGHBORHOOD), neighborhood + "-" + cityAndState);
        }

        trackScreen(screenName, dimens, context);
    }

    public static void trackScreenWithLoginType(String screenName, Context context)
    {
        HashMap<String, String> dimens = new HashMap<String, String>();
        String loginType = getSignInType(context);

        dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.SIGN_IN_TYPE), loginType);
        trackScreen(screenName, dimens, context);
    }

    /**
     * Derives search type, search text, trigger and geography type from the flags, sends the
     * results screen event, then may send an overlay follow-up.
     */
    public static void trackSearchResults(String state, boolean bRefine, int locationid, boolean autoSearch, boolean drawCustom, boolean locationIsMyLocation, boolean commute, String commuteAddress, boolean filters, Context context)
    {
        AnalyticsModel.setCurrentScreen("results");
        String screenName = AnalyticsModel.getCurrentScreen();

        HashMap<String, String> dimens = new HashMap<String, String>();
        String loginType = getSignInType(context);

        dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.SIGN_IN_TYPE), loginType);

        // A missing state always counts as a refine, even when bRefine is false.
        String searchType = (bRefine || (state == null)) ? "refine" : "initial";
        String geoType = "";
        String geoValue = (state == null) ? "" : state;

        // A chosen location (anything but -1) takes its geography type from the GeoType lookup.
        if (locationid != -1)
        {
            geoType = getGeographyType(locationid);
        } else
        {
            geoType = drawCustom ? "map" : "";

            // The else-if below is reached only with commute false, so its long condition holds
            // exactly when locationIsMyLocation is false: map for any non-my-location search,
            // otherwise geolocate.
            if (commute)
            {
                geoType = "my_commute";
            } else if ((autoSearch && (state == null) && !locationIsMyLocation) ||
                    (searchType.equals("initial") && !locationIsMyLocation) ||
                    ((state == null) && !commute && !locationIsMyLocation) ||
                    ((state != null) && !locationIsMyLocation))
            {
                geoType = "map";
            } else if (locationIsMyLocation)
                geoType = "geolocate";
        }

        // Commute and geolocate searches replace the search type with the geography type. The
        // search text becomes the commute address for commute and empty for geolocate, dropping
        // any state: locationid -1 with commute true gives search type my_commute and the address
        // as text.
        if (geoType.equals("my_commute") || geoType.equals("geolocate"))
        {
            searchType = geoType;
            geoValue = commute ? commuteAddress : "";
        }


        dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.SEARCH_TYPE), searchType);
        dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.SEARCH_TEXT), geoValue);

        // Arguments map by position: state is the search text, filters the overlay flag and
        // autoSearch the zoom flag.
        String searchLocation = getSearchLocation(state, commute, filters, drawCustom, locationid, locationIsMyLocation, autoSearch);
        dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.SEARCH_TRIGGER), searchLocation);
        dimens.put(AnalyticsDimensions.getDimensionName(AnalyticsDimensions.SEARCH_GEOGRAPHY_TYPE), geoType);

        trackScreen(screenName, dimens, context);

        // While an overlay is open, an auto search adds a zoom_map_<overlay> event and a
        // pan-triggered one adds pan_map_<overlay>, both under Overlays with no label.
        if (!overlayType.isEmpty()) {
            if (autoSearch) {
                trackParameterEvent("Overlays", "zoom_map_" + overlayType, null, null, context);
            } else if(searchLocation == "pan") {
                trackParameterEvent("Overlays","pan_map_" + overlayType, null, null, context);
            }
        }
    }

    public static void trackSortEvent(int selection, Context context) {
        BottomNavEvent.SortType sortType = BottomNavEvent.SortType.DEFAULT;
        // Selections 1 to 5 map to sort types; 0 and any other value keep DEFAULT.
        switch(selection) {
            case 5:
                sortType = BottomNavEvent.SortType.UPDATED;
                break;
            case 4:
                sortType = BottomNavEvent.SortType.TOUR;
                break;
            case 3:
                sortType = BottomNavEvent.SortType.VIDEO;
                break;
            case 2:
                sortType = BottomNavEvent.SortType.RENT_FROM_HIGH;
                break;
            case 1:
                sortType = BottomNavEvent.SortType.RENT_FROM_LOW;
                break;
        }
        EventLogger.getInstance(context).trackEvent(new BottomNavEvent(BottomNavEvent.EventType.SORT_BY, sortType));
    }
}
