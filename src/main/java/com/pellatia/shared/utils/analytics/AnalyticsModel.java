/*
 * Holds the string and int values used to describe analytics events, plus two pieces of shared
 * mutable state: the current screen and the current category. Callers store the state with
 * setCurrentScreen and setCurrentCategory and read it back with the getters. A stored value stays
 * until the next set, and the starting values are 'results' and 'sort'. The nested classes group
 * the constant values by role. The source-retained @StringDef annotations limit which of those
 * constants lint accepts wherever a parameter or field carries one of them. Nothing is checked at
 * runtime, because the annotations are dropped during compilation.
 */
package com.pellatia.shared.utils.analytics;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Constants for analytics tracking
 */
public class AnalyticsModel {
    static String currentCategory = SortTypes.SORT;
    /**
     * Starts as Screens.SearchResults ('results') and keeps that value until setCurrentScreen is
     * called. Like currentCategory, it is static state that the whole package can see.
     */
    static String currentScreen = Screens.SearchResults;

    /**
     * Get the current analytics screen
     */
    public static String getCurrentScreen() {
        // Returns whatever was stored last, either through setCurrentScreen or by direct
        // assignment. If nothing was stored it returns 'results', and if null was stored it
        // returns null.
        return currentScreen;
    }

    /**
     * Get the current analytics category
     */
    public static String getCurrentCategory() {
        // Returns the last stored category, or 'sort' if setCurrentCategory was never called and
        // the field was never assigned.
        return currentCategory;
    }

    public static String setCurrentScreen(String screen) {
        currentScreen = screen;
        return null;
    }

    public static String setCurrentCategory(String category) {
        currentCategory = category;
        return null;
    }

    /**
     * Source retention means only lint and the IDE see this annotation. An annotated String still
     * accepts any value at runtime. Lint flags an argument that is not one of the listed
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Screens.SearchResults, Screens.SignIn,
            Screens.PropertyProfile, Screens.Favorites, Screens.PropertyClickCard,
            Screens.GALLERY, Screens.MODEL_DETAILS, Screens.MODEL_DETAILS_LEAD_FORM,
            Screens.MODEL_DETAILS_LEAD_FORM_SUBMITTED, Screens.RESULTS_LEAD_FORM, Screens.RESULTS_LEAD_FORM_SUBMITTED,
            Screens.CONTACTED_LISTINGS, Screens.CONTACTED_LISTINGS_LEAD_FORM, Screens.CONTACTED_LISTINGS_LEAD_FORM_SUBMITTED,
            Screens.NEARBY_LISTINGS_PMC_LEAD_FORM, Screens.NEARBY_LISTINGS_PMC_LEAD_FORM_SUBMITTED, Screens.PROPERTY_PROFILE_LEAD_FORM,
            Screens.PROPERTY_PROFILE_LEAD_FORM_SUBMITTED, Screens.SIMILAR_NEARBY_AVAILABLE_LEAD_FORM, Screens.SIMILAR_NEARBY_AVAILABLE_LEAD_FORM_SUBMITTED,
            Screens.PROPERTY_PROFILE_NEIGHBORHOOD, Screens.PROPERTY_PROFILE_NEIGHBORHOOD_CITY, Screens.PROPERTY_PROFILE_SCHOOLS_PRIVATE,
            Screens.PROPERTY_PROFILE_SCHOOLS_PUBLIC, Screens.PROPERTY_PROFILE_REVIEWS, Screens.PROPERTY_PROFILE_VIDEO})
    public @interface Screen {
    }

    /**
     * A narrower set that accepts only 'property_profile' and 'model_details'.
     * Labels.PROPERTY_PROFILE and Labels.MODEL_DETAILS hold the same strings, so the value alone
     * doesn't show which constant produced it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Screens.PropertyProfile, Screens.MODEL_DETAILS})
    public @interface ScreenHost {
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Screens.MODEL_DETAILS_LEAD_FORM_SUBMITTED, Screens.RESULTS_LEAD_FORM_SUBMITTED,
            Screens.CONTACTED_LISTINGS_LEAD_FORM_SUBMITTED, Screens.NEARBY_LISTINGS_PMC_LEAD_FORM_SUBMITTED,
            Screens.PROPERTY_PROFILE_LEAD_FORM_SUBMITTED, Screens.SIMILAR_NEARBY_AVAILABLE_LEAD_FORM_SUBMITTED})
    public @interface SubmitScreen {
    }

    /**
     * Lists every Categories constant except LEAD. SortTypes.SORT, the starting value of
     * currentCategory, is not in this set either.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Categories.LEAD_FORM, Categories.LEAD_CANCEL_PHONE, Categories.LEAD_SUBMIT, Categories.NOTES_SAVED_LISTING,
            Categories.SHARE_PROPERTY, Categories.SHAPE,
            Categories.RENT_FIT_TOAST, Categories.RENT_FIT_BEDS, Categories.RENT_FIT_RENTAL_TYPE,
            Categories.RENT_FIT_MAX_RENT, Categories.RENT_FIT_AMENITIES, Categories.RENT_FIT_SKIP,
            Categories.RENT_FIT_SEARCH, Categories.RENT_FIT_ZERO_RESULTS, Categories.LINKS,
            Categories.THREE_DIMENSIONAL_TOUR, Categories.OVERLAYS, Categories.FAVORITES,
            Categories.CONTACT, Categories.PUSH_NOTIFICATION, Categories.REVIEWS,
            Categories.CONFIG_FEATURES, Categories.CUD_CONGIG, Categories.RENT_FIT_SUCCESS})
    public @interface Category {
    }

    /**
     * Some listed constants share a string with another constant, for example RENT_FIT_SEARCH and
     * SEARCH are both 'search', so the received text can't tell them apart. The OVERLAY_TYPE_*
     * values are not listed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Actions.LEAD_CLICK_APPLICATION, Actions.LEAD_CLICK_AVAILABILITY,
            Actions.LEAD_CLICK_MESSAGE, Actions.LEAD_CLICK_OPT_OUT, Actions.LEAD_CLICK_OPEN_FORM,
            Actions.LEAD_CLICK_SUBMIT, Actions.LEAD_CLICK_VIRTUAL_TOUR, Actions.LEAD_MOVE_IN_DATE,
            Actions.LEAD_ENTER_EMAIL, Actions.LEAD_ENTER_FIRST_NAME, Actions.LEAD_ENTER_LAST_NAME,
            Actions.LEAD_ENTER_MESSAGE, Actions.LEAD_ENTER_PHONE, Actions.SHARE_LISTING_DETAIL,
            Actions.NOTES_ADD, Actions.NOTES_ADD_OPTION_SHOWN, Actions.NOTES_CANCEL, Actions.NOTES_DELETE,
            Actions.NOTES_EDIT, Actions.NOTES_SAVE, Actions.NOTES_VIEW, Actions.LEAD_CANCEL_PHONE,
            Actions.DRAW_SHAPE, Actions.CLEAR_SHAPE, Actions.OVERLAYS_DISMISS, Actions.OVERLAYS_OPEN,
            Actions.RENT_FIT_BACK, Actions.RENT_FIT_CLOSE, Actions.RENT_FIT_LAUNCH, Actions.RENT_FIT_LOCATION,
            Actions.RENT_FIT_NEXT, Actions.RENT_FIT_SEARCH, Actions.RENT_FIT_SET_AMENITIES,
            Actions.RENT_FIT_SET_BEDS, Actions.RENT_FIT_SET_RENT, Actions.RENT_FIT_SIGN_IN_OR_UP,
            Actions.RENT_FIT_TOAST_SIGN_IN, Actions.RENT_FIT_TOAST_SAVE_SEARCH, Actions.RENT_FIT_SET_TYPE_OF_RENTAL,
            Actions.RENT_FIT_ADJUST_FILTER, Actions.PROFILE_MODEL_DETAILS, Actions.MEDIA,
            Actions.OVERLAYS_CLEAR, Actions.OVERLAYS_OPEN, Actions.OVERLAYS_SEARCH_NEARBY,
            Actions.OVERLAYS_DISMISS, Actions.EMAIL_LEAD, Actions.PHONE_LEAD,
            Actions.LEAD_SUBMITTED_EMAIL, Actions.LEAD_SUBMITTED_PHONE, Actions.PN_SAVED_LISTING_OPEN,
            Actions.PN_SAVED_LISTING_SENT, Actions.PN_SAVED_LISTING_CLEARED, Actions.FEATURES_DISABLED,
            Actions.FEATURES_ENABLED, Actions.OVERLAYS_PAN_MAP, Actions.OVERLAYS_SELECT,
            Actions.OVERLAYS_ZOOM_MAP, Actions.NEWEST, Actions.WRITE_REVIEW, Actions.PROFILE,
            Actions.RENT, Actions.MEDIA, Actions.TOUR, Actions.PROFILE_MODEL_DETAILS,
            Actions.SEARCH, Actions.LEAD_ENTER_MESSAGE, Actions.LEAD_MOVE_IN_DATE,
            Actions.RENT_FIT_FINISHED})
    public @interface Action {
    }

    /**
     * Mixes Labels and LeadTypes constants: the email entries for contacted listings, nearby PMC
     * listings, property profile and similar nearby listings come from LeadTypes. The RENT_FIT
     * rental-type and amenity labels and RENT_FIT_LOCATION_CHOICE* are not listed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Labels.CAROUSEL, Labels.DIRECTIONS, Labels.DETAILS_MODAL_EMAIL, Labels.MAP,
            Labels.MODEL_DETAILS, Labels.PROPERTY_PROFILE, Labels.AVOID_SCAMS_CONTACT,
            Labels.OFFICE_HOURS_CONTACT, Labels.RESULTS, Labels.NEARBY_SAME_PMC,
            Labels.SCHOOL_CARD, Labels.MAP_POI, Labels.RENT_FIT_FOUR_BEDROOM, Labels.RENT_FIT_THREE_BEDROOM,
            Labels.RENT_FIT_TWO_BEDROOM, Labels.RENT_FIT_ONE_BEDROOM, Labels.RENT_FIT_FIRST_OPEN, Labels.RENT_FIT_MENU,
            Labels.RENT_FIT_LOCATION,
            Labels.TOUR_PROFILE, Labels.EXPAND_PROPERTY_DESCRIPTION,
            Labels.EXPAND_PROPERTY_INFORMATION, Labels.EXPAND_LEASE_INFORMATION, Labels.EXPAND_PARKING_INFORMATION,
            Labels.EXPAND_COMMUNITY_AMENITIES, Labels.EXPAND_INTERIOR_AMENITIES, Labels.UNIT_MIX_MORE, Labels.RESULTS_CALL,
            Labels.CONTACTED_LISTINGS_CALL, Labels.NEARBY_LISTINGS_PMC_CALL, Labels.PROPERTY_PROFILE_CALL, Labels.PROFILE_FAB_CALL,
            Labels.REPORT_AN_ISSUE, Labels.CONTACTED_LISTINGS, Labels.NEARBY_LISTINGS_PMC, Labels.SIMILAR_NEARBY_AVAILABLE,
            Labels.MAP_SIMILAR_NEARBY, Labels.PROFILE_SUBMIT_REVIEW, Labels.PROFILE_WRITE_REVIEW, Labels.ADD_FAVORITE,
            Labels.SIMILAR_NEARBY_AVAILABLE_CALL, Labels.MAP_POI_TOGGLE_OFF, Labels.MAP_POI_TOGGLE_ON,
            Labels.RESULTS_EMAIL, LeadTypes.CONTACTED_LISTINGS_EMAIL,
            LeadTypes.NEARBY_LISTINGS_PMC_EMAIL, LeadTypes.PROPERTY_PROFILE_EMAIL, Labels.FAB_EMAIL,
            LeadTypes.SIMILAR_NEARBY_AVAILABLE_EMAIL, Labels.TOUR_DETAILS_MODAL})
    public @interface Label {
    }

    /**
     * Only two lead types are accepted here. The other LeadTypes values, INLINE_EMAIL among them,
     * fall outside this set.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({LeadTypes.RESULTS_EMAIL, LeadTypes.DETAILS_MODAL_EMAIL})
    public @interface LeadType {
    }

    /**
     * Screen name values in lowercase snake_case. Each *_LEAD_FORM value and its
     * *_LEAD_FORM_SUBMITTED partner differ only by the '_submitted' suffix, e.g.
     * 'results_lead_form' and 'results_lead_form_submitted'.
     */
    public static class Screens {
        public static final String SearchResults = "results";
        public static final String SignIn = "signin";
        public static final String SignUp = "create_account";
        public static final String Favorites = "favorites";
        public static final String PropertyProfile = "property_profile";
        public static final String PropertyClickCard = "property_click_card";
        public static final String GALLERY = "gallery";
        public static final String MODEL_DETAILS = "model_details";
        public static final String MODEL_DETAILS_LEAD_FORM = "model_details_lead_form";
        public static final String MODEL_DETAILS_LEAD_FORM_SUBMITTED = "model_details_lead_form_submitted";
        public static final String RESULTS_LEAD_FORM = "results_lead_form";
        public static final String RESULTS_LEAD_FORM_SUBMITTED = "results_lead_form_submitted";
        public static final String CONTACTED_LISTINGS = "contacted_listings";
        public static final String CONTACTED_LISTINGS_LEAD_FORM = "contacted_listings_lead_form";
        public static final String CONTACTED_LISTINGS_LEAD_FORM_SUBMITTED = "contacted_listings_lead_form_submitted";
        public static final String NEARBY_LISTINGS_PMC_LEAD_FORM = "nearby_listings_pmc_lead_form";
        public static final String NEARBY_LISTINGS_PMC_LEAD_FORM_SUBMITTED = "nearby_listings_pmc_lead_form_submitted";
        public static final String PROPERTY_PROFILE_LEAD_FORM = "property_profile_lead_form";
        public static final String PROPERTY_PROFILE_LEAD_FORM_SUBMITTED = "property_profile_lead_form_submitted";
        public static final String SIMILAR_NEARBY_AVAILABLE_LEAD_FORM = "similar_nearby_available_lead_form";
        public static final String SIMILAR_NEARBY_AVAILABLE_LEAD_FORM_SUBMITTED = "similar_nearby_available_lead_form_submitted";
        public static final String PROPERTY_PROFILE_NEIGHBORHOOD = "property_profile_neighborhood";
        public static final String PROPERTY_PROFILE_NEIGHBORHOOD_CITY = "property_profile_neighborhood_city";
        public static final String PROPERTY_PROFILE_SCHOOLS_PRIVATE = "property_profile_schools_private";
        public static final String PROPERTY_PROFILE_SCHOOLS_PUBLIC = "property_profile_schools_public";
        public static final String PROPERTY_PROFILE_REVIEWS = "property_profile_reviews";
        public static final String PROPERTY_PROFILE_VIDEO = "property_profile_video";
    }

    /**
     * Geography kinds. Filter and Location hold the same strings as SearchType.Filter and
     * SearchType.Location, so a received value doesn't say which group it came from.
     */
    public static class GeographyType {
        public static final String Filter = "filter";
        public static final String Location = "location";
        /**
         * The only value in this class that contains a comma ('city,state').
         */
        public static final String CityState = "city,state";
        public static final String School = "school";
        public static final String SchoolDistrict = "school_district";
        public static final String University = "university";
        public static final String Hotel = "hotel";
        public static final String Airport = "airport";
        public static final String Malls = "malls";
        public static final String Parks = "parks";
        public static final String Transit = "transit";
        public static final String Address = "address";
        public static final String Neighborhood = "neighborhood";
        public static final String County = "county";
        public static final String Military = "military";
        public static final String PropertyName = "property_name";
    }

    public static class ListingType {
        public static final String Paid = "paid";
        public static final String Free = "free";
    }

    public static class AdPackage {
        public static final String Basic = "basic";
        public static final String Silver = "silver";
        public static final String Gold = "gold";
        public static final String Platinum = "platinum";
        public static final String Diamond = "diamond";
    }

    public static class LoginType {
        public static final String NotLoggedIn = "not_logged_in";
        public static final String Facebook = "facebook";
        public static final String Google = "google";
        /**
         * The value is 'apartments', not anything derived from the name Native, so comparisons
         * should use this constant rather than a literal built from the name.
         */
        public static final String Native = "apartments";
    }

    /**
     * Search trigger values. No annotation restricts them, so passing a wrong string is not
     * flagged by lint.
     */
    public static class SearchType {
        public static final String GeoLocate = "geolocate";
        public static final String Filter = "filter";
        public static final String Initial = "initial";
        public static final String Location = "location";
        public static final String Map = "map";
        public static final String Pan = "pan";
        public static final String Refine = "refine";
        public static final String Polygon = "polygon";
        public static final String MyCommute = "my_commute";
        public static final String Zoom = "zoom";
    }

    /**
     * Int indexes whose values equal the number in each name. There is no constant for 1, 6, 8 or
     * 10.
     */
    public static class Dimension {
        public static final int Dimension2 = 2;
        public static final int Dimension3 = 3;
        public static final int Dimension4 = 4;
        public static final int Dimension5 = 5;
        public static final int Dimension7 = 7;
        public static final int Dimension9 = 9;
        public static final int Dimension11 = 11;
        public static final int Dimension12 = 12;
        public static final int Dimension13 = 13;
        public static final int Dimension14 = 14;
        public static final int Dimension15 = 15;
        public static final int Dimension16 = 16;
    }

    /**
     * Category values use mixed case ('Lead_Form', 'RF_Beds', 'shape'). String comparison is
     * case-sensitive, so 'lead_form' won't equal LEAD_FORM.
     */
    public static class Categories {
        public static final String LEAD_FORM = "Lead_Form";
        public static final String LEAD_CANCEL_PHONE = "Lead_Cancel_Phone";
        public static final String LEAD_SUBMIT = "Lead_Submit";
        public static final String NOTES_SAVED_LISTING = "Notes_Saved_Listing";
        public static final String SHARE_PROPERTY = "Share";
        public static final String SHAPE = "shape";
        public static final String RENT_FIT_BEDS = "RF_Beds";
        public static final String RENT_FIT_TOAST = "RF_Toast";
        public static final String RENT_FIT_MAX_RENT = "RF_Max_Rent";
        public static final String RENT_FIT_RENTAL_TYPE = "RF_Rental_Type";
        public static final String RENT_FIT_AMENITIES = "RF_Amenities";
        public static final String RENT_FIT_SKIP = "RF_Skip";
        public static final String RENT_FIT_SEARCH = "RF_Search";
        public static final String RENT_FIT_ZERO_RESULTS = "RF_Zero_Results";
        public static final String LINKS = "links";
        /**
         * '3dtour' is also the value of SortTypes.THREE_DIMENSIONAL_TOUR.
         */
        public static final String THREE_DIMENSIONAL_TOUR = "3dtour";
        public static final String OVERLAYS = "Overlays";
        public static final String FAVORITES = "favorites";
        public static final String CONTACT = "contact";
        public static final String PUSH_NOTIFICATION = "Push_Notifications";
        public static final String REVIEWS = "reviews";
        public static final String CONFIG_FEATURES = "remote_config";
        public static final String CUD_CONGIG = "cud_config";
        public static final String RENT_FIT_SUCCESS = "RF_Success";
        public static final String LEAD = "lead";
    }

    /**
     * SORT heads these values and is the starting currentCategory, even though it is defined here
     * with the sort types and not in Categories.
     */
    public static class SortTypes {
        public static final String SORT = "sort";
        public static final String RENT_LOW_TO_HIGH = "rent_lowtohigh";
        public static final String RENT_HIGH_TO_LOW = "rent_hightolow";
        public static final String THREE_DIMENSIONAL_TOUR = "3dtour";
        public static final String VIDEO = "video";
        /**
         * Holds 'newest', the same string as Actions.NEWEST.
         */
        public static final String LAST_UPDATED = "newest";
        public static final String DEFAULT_SORT = "default_sort";
    }

    /**
     * Label values. Most are snake_case names, but the RENT_FIT bedroom labels are bare digit
     * strings.
     */
    public static class Labels {
        public static final String CAROUSEL = "carousel";
        public static final String DIRECTIONS = "directions";
        public static final String DETAILS_MODAL_EMAIL = "details_modal_email";
        public static final String MAP = "map";
        public static final String MODEL_DETAILS = "model_details";
        public static final String PROPERTY_PROFILE = "property_profile";
        public static final String AVOID_SCAMS_CONTACT = "avoid_scams_contact";
        public static final String OFFICE_HOURS_CONTACT = "office_hours_contact";
        public static final String RESULTS = "results";
        public static final String NEARBY_SAME_PMC = "nearby_same_pmc";
        public static final String SCHOOL_CARD = "school_card";
        public static final String MAP_POI = "map_poi";
        /**
         * Bedroom counts are digit strings: '1' to '3' here and '4' in RENT_FIT_FOUR_BEDROOM
         * below. Turning one into a number needs parsing, e.g. Integer.parseInt("3") gives 3.
         */
        public static final String RENT_FIT_THREE_BEDROOM = "3";
        public static final String RENT_FIT_TWO_BEDROOM = "2";
        public static final String RENT_FIT_ONE_BEDROOM = "1";
        public static final String RENT_FIT_CONDO_PLACE = "condo";
        public static final String RENT_FIT_HOUSE_PLACE = "house";
        public static final String RENT_FIT_APARTMENT_PLACE = "apartment";
        public static final String RENT_FIT_TOWN_HOME_PLACE = "townhome";
        public static final String RENT_FIT_AMENITY_PET_FRIENDLY = "pet_friendly";
        public static final String RENT_FIT_AMENITY_AC = "ac";
        public static final String RENT_FIT_AMENITY_DISHWASHER = "dishwasher";
        public static final String RENT_FIT_AMENITY_WASHER_OR_DRYER = "washer_or_dryer";
        public static final String RENT_FIT_FIRST_OPEN = "launch";
        /**
         * Unlike the other labels, RENT_FIT_LOCATION and RENT_FIT_LOCATION_CHOICE end in ' : '
         * (space, colon, space). Appending a value to one gives joined text, e.g. 'choice : ' +
         * 'allow' gives 'choice : allow'.
         */
        public static final String RENT_FIT_LOCATION = "location : ";
        public static final String RENT_FIT_LOCATION_CHOICE = "choice : ";
        public static final String RENT_FIT_LOCATION_CHOICE_ALLOW = "allow";
        public static final String RENT_FIT_LOCATION_CHOICE_DENY = "deny";
        public static final String RENT_FIT_MENU = "menu";
        public static final String TOUR_PROFILE = "tour_profile";
        public static final String EXPAND_PROPERTY_DESCRIPTION = "expand_property_description";
        public static final String EXPAND_PROPERTY_INFORMATION = "expand_property_information";
        public static final String EXPAND_LEASE_INFORMATION = "expand_lease_information";
        public static final String EXPAND_PARKING_INFORMATION = "expand_parking_information";
        public static final String EXPAND_COMMUNITY_AMENITIES = "expand_community_amenities";
        public static final String EXPAND_INTERIOR_AMENITIES = "expand_interior_amenities";
        public static final String UNIT_MIX_MORE = "unit_mix_more";
        public static final String RESULTS_CALL = "results_call";
        public static final String CONTACTED_LISTINGS_CALL = "contacted_listings_call";
        public static final String NEARBY_LISTINGS_PMC_CALL = "nearby_listings_pmc_call";
        public static final String PROPERTY_PROFILE_CALL = "property_profile_call";
        public static final String PROFILE_FAB_CALL = "profile_fab_call";
        public static final String TOUR_DETAILS_MODAL = "tour_details_modal";
        public static final String REPORT_AN_ISSUE = "report_an_issue";
        public static final String CONTACTED_LISTINGS = "contacted_listings";
        public static final String NEARBY_LISTINGS_PMC = "nearby_listings_pmc";
        public static final String SIMILAR_NEARBY_AVAILABLE = "similar_nearby_available";
        public static final String MAP_SIMILAR_NEARBY = "map_similar_nearby";
        public static final String PROFILE_SUBMIT_REVIEW = "profile_submit_review";
        public static final String PROFILE_WRITE_REVIEW = "profile_write_review";
        public static final String ADD_FAVORITE = "add_favorite";
        public static final String SIMILAR_NEARBY_AVAILABLE_CALL = "similar_nearby_available_call";
        public static final String MAP_POI_TOGGLE_OFF = "map_poi_toggle_off";
        public static final String MAP_POI_TOGGLE_ON = "map_poi_toggle_on";

        public static final String RENT_FIT_FOUR_BEDROOM = "4";
        public static final String RESULTS_EMAIL = "results_email";
        public static final String FAB_EMAIL = "fab_email";

    }

    /**
     * Lead type values all end in '_email'. DETAILS_MODAL_EMAIL holds the same string as
     * Labels.DETAILS_MODAL_EMAIL.
     */
    public static class LeadTypes {
        public static final String RESULTS_EMAIL = "results_email";
        public static final String DETAILS_MODAL_EMAIL = "details_modal_email";
        public static final String CONTACTED_LISTINGS_EMAIL = "contacted_listings_email";
        public static final String NEARBY_LISTINGS_PMC_EMAIL = "nearby_listings_pmc_email";
        public static final String PROPERTY_PROFILE_EMAIL = "property_profile_email";
        public static final String SIMILAR_NEARBY_AVAILABLE_EMAIL = "similar_nearby_available_email";
        public static final String INLINE_EMAIL = "inline_email";

    }

    /**
     * Action values mix styles: snake_case ('click_submit'), capitalised words ('Add',
     * 'Saved_Listing_Open') and one with spaces ('Share Listing Detail'). Matching is exact, so
     * case and spaces matter.
     */
    public static class Actions {
        public static final String LEAD_CLICK_APPLICATION = "click_application";
        public static final String LEAD_CLICK_AVAILABILITY = "click_availability";
        public static final String LEAD_CLICK_MESSAGE = "click_message";
        public static final String LEAD_CLICK_OPT_OUT = "click_opt_out";
        public static final String LEAD_CLICK_OPEN_FORM = "click_open_lead_form";
        public static final String LEAD_CLICK_SUBMIT = "click_submit";
        public static final String LEAD_CLICK_VIRTUAL_TOUR = "click_virtual_tour";
        public static final String LEAD_MOVE_IN_DATE = "enter_move_in_date";
        public static final String LEAD_ENTER_EMAIL = "enter_email";
        public static final String LEAD_ENTER_PHONE = "enter_phone";
        public static final String LEAD_ENTER_FIRST_NAME = "enter_first_name";
        public static final String LEAD_ENTER_LAST_NAME = "enter_last_name";
        public static final String LEAD_ENTER_MESSAGE = "enter_message";
        public static final String LEAD_CANCEL_PHONE = "cancel_phone_lead";
        public static final String SHARE_LISTING_DETAIL = "Share Listing Detail";
        public static final String NOTES_ADD = "Add";
        public static final String NOTES_ADD_OPTION_SHOWN = "Option_Shown";
        public static final String NOTES_CANCEL = "Cancel";
        public static final String NOTES_DELETE = "Delete";
        public static final String NOTES_EDIT = "Edit";
        public static final String NOTES_SAVE = "Save";
        public static final String NOTES_VIEW = "View";
        public static final String DRAW_SHAPE = "shape_draw";
        public static final String CLEAR_SHAPE = "shape_clear";
        public static final String OVERLAYS_DISMISS = "dismiss_";
        public static final String OVERLAYS_OPEN = "open_";
        public static final String OVERLAYS_CLEAR = "clear_";
        public static final String OVERLAYS_PAN_MAP = "pan_map_";
        public static final String OVERLAYS_SEARCH_NEARBY = "search_nearby_";
        public static final String OVERLAYS_SELECT = "select_";
        public static final String OVERLAYS_ZOOM_MAP = "zoom_map_";
        public static final String OVERLAY_TYPE_CAMPUS = "campus";
        public static final String OVERLAY_TYPE_NEIGHBORHOOD = "neighborhood";
        public static final String OVERLAY_TYPE_RESTAURANT = "restaurant";
        public static final String OVERLAY_TYPE_TRANSIT = "transit";
        public static final String RENT_FIT_CLOSE = "close";
        public static final String RENT_FIT_SIGN_IN_OR_UP = "sign_in_up";
        public static final String RENT_FIT_NEXT = "next";
        public static final String RENT_FIT_SET_BEDS = "set_beds";
        public static final String RENT_FIT_SET_TYPE_OF_RENTAL = "set_rental";
        public static final String RENT_FIT_ADJUST_FILTER = "adjust_filters";
        public static final String RENT_FIT_SET_RENT = "set_rent";
        public static final String RENT_FIT_SET_AMENITIES = "set_amenities";
        /**
         * RENT_FIT_SEARCH and SEARCH below both hold 'search', so the string alone does not tell
         * them apart.
         */
        public static final String RENT_FIT_SEARCH = "search";
        public static final String RENT_FIT_LOCATION = "location";
        public static final String RENT_FIT_SKIP = "skip";
        public static final String RENT_FIT_TOAST_SIGN_IN = "sign_in";
        public static final String RENT_FIT_FINISHED = "finished";
        public static final String RENT_FIT_ZERO_RESULTS_FINISHED = "finished";
        public static final String RENT_FIT_BACK = "back";
        public static final String RENT_FIT_TOAST_SAVE_SEARCH = "save_search";
        public static final String PROFILE_MODEL_DETAILS = "profile_model_details";
        public static final String NEWEST = "newest";
        public static final String WRITE_REVIEW = "write_review";
        public static final String PROFILE = "profile";
        public static final String RENT = "rent";
        public static final String MEDIA = "media";
        public static final String SEARCH = "search";
        public static final String EMAIL_LEAD = "emaillead";
        public static final String PHONE_LEAD = "phonelead";
        public static final String LEAD_SUBMITTED_EMAIL = "submitted_email_lead";
        public static final String LEAD_SUBMITTED_PHONE = "submitted_phone_lead";
        public static final String PN_SAVED_LISTING_OPEN = "Saved_Listing_Open";
        public static final String PN_SAVED_LISTING_SENT = "Saved_Listing_Sent";
        public static final String PN_SAVED_LISTING_CLEARED = "Saved_Listing_Cleared";
        public static final String FEATURES_ENABLED = "enabled";
        public static final String FEATURES_DISABLED = "disabled";
        public static final String TOUR = "tour";
        /**
         * 'launch' is also the value of Labels.RENT_FIT_FIRST_OPEN, so an action and a label can
         * carry the same text.
         */
        public static final String RENT_FIT_LAUNCH = "launch";
    }
}
