/*
 * Reasons for moving that a lead form offers, each pairing a numeric id with a display string
 * resource.
 */
package com.pellatia.mobile.android.feature.dynamicleadform.enums

import androidx.annotation.StringRes
import com.pellatia.mobile.android.R

enum class ReasonForMoving(
    val id: Int,
    @StringRes val stringRes: Int,
) {
    MORE_LESS_SPACE(1, R.string.lead_form_reason_for_moving_space),
    JOB_CHANGE(2, R.string.lead_form_reason_for_moving_job),
    FAMILY_EVENT(3, R.string.lead_form_reason_for_moving_family),
    RELOCATION(4, R.string.lead_form_reason_for_moving_relocation),
    OTHER(5, R.string.lead_form_reason_for_moving_other),
    ;

    companion object {
        /**
         * Unknown ids, such as 0 or 6, yield null rather than an exception.
         */
        fun fromId(id: Int): ReasonForMoving? = entries.find { it.id == id }
    }
}
