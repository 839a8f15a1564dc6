/*
 * Names feature flags, each carrying in flag the string key that identifies it outside the code.
 */
package com.pellatia.repository.authentication.models

enum class FeatureFlag(val flag: String) {
    OL_MF("ol_mf"),
    APPLY_NOW("apply_now"),
    SURVEY_ENABLED("survey_enabled"),
    SHOW_REAL_RATING_ENABLED("show_real_rating_enabled"),
    NOTES_ENABLED("notes_enabled"),
    DARK_MODE_ENABLED("dark_mode_enabled"),
    TRAVEL_TIME_ENABLED("travel_time_enabled"),
    /**
     * The key can differ from the constant name, as here with ldp_redesign, or NEW_SRP with
     * android_wip_srp_rewrite.
     */
    NEW_LDP_ENABLED("ldp_redesign"),
    UNIT_LEVEL_SHOPPING("android_unit_level_shopping"),
    USE_LEAD_CREATE_ENDPOINT("android_use_lead_create_endpoint"),
    LEAD_FORM("android_wip_lead_form"),
    SURVEY_URL("survey_url"),
    HIDDEN_MENU_PASSWORD("hidden_menu_password"),
    NEW_SRP("android_wip_srp_rewrite")
}
