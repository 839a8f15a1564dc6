package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pellatia.shared.models.listing.AmenityGroup
import com.pellatia.shared.models.listing.AttachmentType
import com.pellatia.shared.models.listing.ListingAttachment

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "ObjectPropertyName")
object `ComposableSingletons$FloorPlanDetailsTabKt` {
    /**
     * Each lambda is built once when the object first initializes, and every read returns that
     * same instance, so content passed from here keeps one reference across recompositions.
     * Because these are var, reassigning one changes what every later reader gets.
     */
    internal var lambda_1: @Composable () -> Unit = {
        AmenitiesLoading()
    }

    /**
     * Divider
     */
    internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.padding(vertical = 16.dp),
            thickness = 1.dp,
            color = Color.LightGray,
        )
    }

    /**
     * Sample floor plan details
     */
    internal var lambda_3: @Composable () -> Unit = {
        FloorPlanDetailsTab(
            isVacant = false,
            planId = "101",
            price = "$900 - 2,500",
            typeOfBaths = "Studio, 1 Bath, 415 Sq Ft",
            attachments =
                listOf(
                    ListingAttachment(
                        "attach1",
                        "https://res.cloudinary.com/demo/image/upload/v1312461204/sample.jpg",
                        AttachmentType.FLOOR_PLAN.value,
                        "https://example.com/action1",
                        "Photo 1",
                        1024,
                        800,
                        600,
                        0,
                    ),
                    ListingAttachment(
                        "attach2",
                        "https://example.com/image1.jpg",
                        AttachmentType.FLOOR_PLAN.value,
                        "https://example.com/action1",
                        "Photo 2",
                        1024,
                        800,
                        600,
                        0,
                    ),
                ),
            amenities =
                listOf(
                    AmenityGroup(
                        category = 1,
                        amenities =
                            listOf(
                                "High Speed Internet Access Super Long Text",
                                "Smoke Free",
                                "Laundry",
                            ),
                        categoryName = "Features",
                    ),
                    AmenityGroup(
                        category = 1,
                        amenities = listOf("Dish Washer", "Disposer", "Ice Maker"),
                        categoryName = "Kitchens",
                    ),
                ),
            priceTypeLabel = "$900 - 2,500",
            vacantUnitCount = 2,
        )
    }
}
