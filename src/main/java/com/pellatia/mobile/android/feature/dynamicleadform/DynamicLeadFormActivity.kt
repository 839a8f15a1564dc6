/*
 * Packs a listing, an availability request and lead analytics into an intent, then shows a compose
 * lead form screen built from those values. createIntent turns the caller's models into four
 * parcelable extras, and onCreate reads them back through lazy properties keyed by the same
 * private constants. The source context, listing info and analytics extras are required, and the
 * activity closes without showing anything if any of them is missing. Unit params are optional and
 * passed through as null.
 */
package com.pellatia.mobile.android.feature.dynamicleadform

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadAnalyticsParams
import com.pellatia.mobile.android.feature.dynamicleadform.nav.LeadFormSourceContext
import com.pellatia.mobile.android.feature.dynamicleadform.nav.ListingInfoParams
import com.pellatia.mobile.android.feature.dynamicleadform.nav.UnitParams
import com.pellatia.mobile.android.feature.dynamicleadform.ui.DynamicLeadFormScreen
import com.pellatia.mobile.android.models.al.ClickThroughPageType
import com.pellatia.mobile.android.models.availability.CheckAvailabilityRequest
import com.pellatia.mobile.android.util.LeadFormAnalytics
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.shared.utils.analytics.LeadAnalytics
import com.pellatia.sharedcompose.ui.theme.CoStarTheme

class DynamicLeadFormActivity : AppCompatActivity() {

    /**
     * Each extra is read from the launching intent on first access; an absent extra yields null.
     */
    private val sourceContext: LeadFormSourceContext? by lazy {
        intent.getParcelableExtra(EXTRA_SOURCE_CONTEXT)
    }

    private val listingInfo: ListingInfoParams? by lazy {
        intent.getParcelableExtra(EXTRA_LISTING_INFO)
    }

    private val analyticsParams: LeadAnalyticsParams? by lazy {
        intent.getParcelableExtra(EXTRA_ANALYTICS_PARAMS)
    }

    /**
     * Optional: createIntent stores null here when the request has neither a unit key nor a model
     * key, and the screen accepts a null value.
     */
    private val unitParams: UnitParams? by lazy {
        intent.getParcelableExtra(EXTRA_UNIT_PARAMS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the required extras there is nothing to show
        val source = sourceContext
        // Copying the lazy properties into locals lets the null check smart-cast them to non-null
        // for the screen call.
        val listing = listingInfo
        val analytics = analyticsParams
        if (source == null || listing == null || analytics == null) {
            // Returning right after finish keeps setContent from running for an incomplete launch.
            finish()
            return
        }

        setContent {
            CoStarTheme {
                // The screen's onDismiss callback closes this activity, so the form controls when
                // the activity ends.
                DynamicLeadFormScreen(
                    sourceContext = source,
                    listingInfo = listing,
                    analyticsParams = analytics,
                    unitParams = unitParams,
                    onDismiss = { finish() },
                )
            }
        }
    }

    companion object {
        /**
         * The keys are private, so createIntent is the only shown code that writes extras this
         * activity can read.
         */
        private const val EXTRA_SOURCE_CONTEXT = "extra_source_context"
        private const val EXTRA_LISTING_INFO = "extra_listing_info"
        private const val EXTRA_ANALYTICS_PARAMS = "extra_analytics_params"
        private const val EXTRA_UNIT_PARAMS = "extra_unit_params"

        /**
         * JvmStatic lets Java callers use DynamicLeadFormActivity.createIntent directly;
         * phoneNumber is copied into both the source context and the listing params.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            sourcePageType: ClickThroughPageType,
            request: CheckAvailabilityRequest,
            analytics: LeadAnalytics,
            listingInfo: ListingInfo,
            phoneNumber: String?,
            isFromTour: Boolean,
        ): Intent = Intent(context, DynamicLeadFormActivity::class.java).apply {
            // The page type travels as its enum name string, and location is read from
            // LeadFormAnalytics when the intent is built, not when the activity starts.
            putExtra(
                EXTRA_SOURCE_CONTEXT,
                LeadFormSourceContext(
                    sourcePageType = sourcePageType.name,
                    location = LeadFormAnalytics.location,
                    phoneNumber = phoneNumber,
                    isFromTour = isFromTour,
                ),
            )
            // A null property name or image URL becomes an empty string, and companyId is always
            // null on this path.
            putExtra(
                EXTRA_LISTING_INFO,
                ListingInfoParams(
                    listingKey = listingInfo.listingKey,
                    name = listingInfo.propertyName ?: "",
                    addressLineOne = listingInfo.addressLineOne,
                    addressLineTwo = listingInfo.addressLineTwo,
                    mainImageUrl = listingInfo.imageUrl ?: "",
                    phoneNumber = phoneNumber,
                    listingType = listingInfo.listingType,
                    companyId = null,
                ),
            )
            putExtra(
                EXTRA_ANALYTICS_PARAMS,
                LeadAnalyticsParams(
                    screenHost = analytics.screenHost,
                    label = analytics.label,
                    listingKey = analytics.listingKey,
                    adLevel = analytics.adLevel?.value ?: 0,
                    position = analytics.resultListPosition,
                ),
            )
            // Either key is enough: unitKey null with modelKey "m1" still sends UnitParams with
            // null unit fields, while both null sends a null extra; beds and baths come from
            // listingInfo rather than the request.
            val hasUnitInfo = request.unitKey != null || request.modelKey != null
            putExtra(
                EXTRA_UNIT_PARAMS,
                if (hasUnitInfo) {
                    UnitParams(
                        unitKey = request.unitKey,
                        unitNumber = request.unitNumber,
                        modelKey = request.modelKey,
                        modelName = request.modelName,
                        beds = listingInfo.beds,
                        baths = listingInfo.baths,
                    )
                } else {
                    null
                },
            )
        }
    }
}
