/*
 * Bottom navigation analytics event named Bottom_Nav. Its parameter Bundle depends on the type:
 * SORT_BY writes its action under set plus the sort value, and every other type writes just
 * action.
 */
package com.pellatia.analytics.model

import android.os.Bundle
import com.pellatia.analytics.bundle

/**
 * sortType defaults to DEFAULT and is only read for SORT_BY.
 */
class BottomNavEvent(val type: EventType, val sortType: SortType = SortType.DEFAULT) :
    Event() {

    override val eventName: String = "Bottom_Nav"

    override val eventParams: Bundle
        get() = bundle {
            // Example: SORT_BY with RENT_FROM_LOW gives set=sortby and sortby=rent_from_low, while
            // CLICK_MAP gives action=click_map and ignores sortType.
            when (type) {
                BottomNavEvent.EventType.SORT_BY -> {
                    putString("set", type.action)
                    putString("sortby", sortType.sortType)
                }
                else -> {
                    putString("action", type.action)
                }
            }
        }

    enum class EventType(val action: String) {
        CLICK_OVERLAY("click_overlay"),
        CLICK_LIST("click_list"),
        CLICK_FAVORITE("click_favorite"),
        CLICK_MORE("click_more"),
        OPEN_COMMUTE("open_commute"),
        CLICK_SAVED_SEARCHES("click_saved_searches"),
        CLICK_MAP("click_map"),
        OPEN_SORT("open_sort"),
        SORT_BY("sortby")
    }

    enum class SortType(val sortType: String) {
        DEFAULT("default"),
        RENT_FROM_LOW("rent_from_low"),
        RENT_FROM_HIGH("rent_from_high"),
        VIDEO("video"),
        TOUR("3D_tour"),
        UPDATED("updated")
    }
}
