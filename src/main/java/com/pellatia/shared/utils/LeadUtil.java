/*
 * Maps lead-form screen names to three related analytics strings: the screen name reported after
 * submission, a short label and a lead type. The static initializer fills the tables once, and
 * after that they are only read. Each getter returns null for a name that is not in its table, and
 * createAnalytics bundles the values for one lead into a LeadAnalytics object.
 */
package com.pellatia.shared.utils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.pellatia.shared.ListingAdLevel;
import com.pellatia.shared.utils.analytics.LeadAnalytics;

import java.util.Map;

public class LeadUtil {

    /**
     * All three maps use the same six lead-form names as keys, except that leadTypeMap also holds
     * one submitted-screen name.
     */
    private static final Map<String, String> leadScreensMap = new ArrayMap<>();
    private static final Map<String, String> leadLabelsMap;
    private static final Map<String, String> leadTypeMap;

    static {
        leadScreensMap.put("property_profile_lead_form", "property_profile_lead_form_submitted");
        leadScreensMap.put("model_details_lead_form", "model_details_lead_form_submitted");
        leadScreensMap.put("similar_nearby_available_lead_form", "similar_nearby_available_lead_form_submitted");
        leadScreensMap.put("nearby_listings_pmc_lead_form", "nearby_listings_pmc_lead_form_submitted");
        leadScreensMap.put("contacted_listings_lead_form", "contacted_listings_lead_form_submitted");
        leadScreensMap.put("results_lead_form", "results_lead_form_submitted");

        leadLabelsMap = new ArrayMap<>();
        leadLabelsMap.put("property_profile_lead_form", "property_profile");
        leadLabelsMap.put("model_details_lead_form", "model_details");
        leadLabelsMap.put("similar_nearby_available_lead_form", "similar_nearby_available");
        leadLabelsMap.put("nearby_listings_pmc_lead_form", "nearby_listings_pmc");
        leadLabelsMap.put("contacted_listings_lead_form", "contacted_listings");
        leadLabelsMap.put("results_lead_form" , "results");

        leadTypeMap = new ArrayMap<>();
        leadTypeMap.put("results_lead_form" , "results_email");
        leadTypeMap.put("contacted_listings_lead_form", "contacted_listings_email");
        leadTypeMap.put("nearby_listings_pmc_lead_form", "nearby_listings_pmc_email");
        leadTypeMap.put("property_profile_lead_form", "property_profile_email");
        leadTypeMap.put("similar_nearby_available_lead_form", "similar_nearby_available_email");
        // This form's lead type is not derived from its own key name.
        leadTypeMap.put("model_details_lead_form", "details_modal_email");
        // This key is a value in leadScreensMap, so
        // getLeadTypeForScreenHost(getSubmitScreenNameForHost("property_profile_lead_form")) gives
        // "inline_email".
        leadTypeMap.put("property_profile_lead_form_submitted", "inline_email");
    }

    @NonNull
    public static LeadAnalytics createAnalytics(String adHost, String screenUid, String leadType,
            ListingAdLevel adLevel, Integer adId){
        // Builds a new LeadAnalytics from the arguments in the same order, so the result is never
        // null.
        return new LeadAnalytics(adHost, screenUid, leadType, adLevel, adId);
    }

    public static String getSubmitScreenNameForHost(String screenHost){
        return leadScreensMap.get(screenHost);
    }

    public static String getLeadLabelForScreenHost(String screenHost){
        return leadLabelsMap.get(screenHost);
    }

    public static String getLeadTypeForScreenHost(String screenHost){
        return leadTypeMap.get(screenHost);
    }

}
