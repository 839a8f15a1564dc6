/*
 * Defines three click callbacks; the video and 3D tour ones receive a nullable listing key, an
 * attachment list and a disclaimer flag.
 */
package com.pellatia.mobile.android.fragments.interfaces

import com.pellatia.shared.models.listing.ListingAttachment

interface IOnlineTourCallback {
    fun watchVideoClicked(listingKey: String?, videoList: ArrayList<ListingAttachment>, showDisclaimer: Boolean)
    fun take3DTourClicked(listingKey: String?, matterPortList: ArrayList<ListingAttachment>, showDisclaimer: Boolean)
    fun sendMessageClicked()
}
