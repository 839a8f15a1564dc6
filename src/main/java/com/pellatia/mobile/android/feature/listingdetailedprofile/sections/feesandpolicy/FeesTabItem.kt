/*
 * Defines the fixed set of fee tabs, each a singleton that passes its label's string resource id
 * to TabItem.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy

import androidx.annotation.StringRes
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.ui.components.tabs.TabItem

/**
 * Sealed, so a when over FeesTabItem can cover all six objects without an else branch; adding a
 * tab makes such exhaustive branches fail to compile until they handle it.
 */
sealed class FeesTabItem(@StringRes id: Int) : TabItem(id) {
    object PetsFeesTab : FeesTabItem(R.string.fees_and_policy_pets)
    object RequiredFeesTab : FeesTabItem(R.string.fees_and_policy_required_fees)
    object SituationalFeesTab : FeesTabItem(R.string.fee_and_policy_situational)
    object PersonalAddOnsFeesTab : FeesTabItem(R.string.fee_and_policy_personal_add_ons)
    object ParkingFeesTab : FeesTabItem(R.string.fees_and_policy_parking)
    object StorageFeesTab : FeesTabItem(R.string.fees_and_policy_storage)
}
