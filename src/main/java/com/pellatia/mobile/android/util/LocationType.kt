/*
 * Enumerates ten placements, each carrying its own name in lowercase as a string value, e.g.
 * PROFILE_INLINE holds "profile_inline".
 */
package com.pellatia.mobile.android.util

enum class LocationType(val location: String) {
    PLACARD_LIST_RESULTS("placard_list_results"),
    PLACARD_LIST_NEARBY("placard_list_nearby"),
    PLACARD_LIST_SIMILAR("placard_list_similar"),
    PLACARD_CONTACTED("placard_contacted"),
    PLACARD_MAP_CLICKCARD("placard_map_clickcard"),
    PLACARD_FAVORITES("placard_favorites"),
    PROFILE_STICKY_FOOTER("profile_sticky_footer"),
    PROFILE_UNIT_MODEL_MODAL("profile_unit_model_modal"),
    PROFILE_CONTACT_SECTION("profile_contact_section"),
    PROFILE_INLINE("profile_inline");

    /**
     * Keys are the uppercase constant names, not the lowercase location strings, so a lookup by a
     * location value would find nothing.
     */
    companion object {
        // Lookup of each constant by its enum name
        private val map: Map<String, LocationType> = values().associateBy { it.name }
    }
}
