/*
 * Loads, in parallel, the amenities and attachments for a unit, model or listing, but only those
 * the UI state does not already hold, then merges whatever came back into the state maps. The unit
 * key is preferred over the model key. Attachments fall back to the listing key, while amenities
 * are fetched only when a unit or model key exists.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun UnitOrModelDetailViewModel.loadAttachmentsAndAmenities(
    unitKey: String?,
    modelKey: String?,
    listingKey: String,
) = coroutineScope {
    val attachmentKey = when {
        !unitKey.isNullOrEmpty() -> unitKey
        !modelKey.isNullOrEmpty() -> modelKey
        else -> null
    }
    val currentAmenities = uiState.value.amenitiesMap
    val currentAttachments = uiState.value.attachmentsMap
    // Both flags come from one read of the state before either fetch starts.
    val shouldLoadRentalDetails = attachmentKey != null && !currentAmenities.containsKey(attachmentKey)
    val shouldLoadAttachments = !currentAttachments.containsKey(attachmentKey ?: listingKey)

    val rentalDetailsDeffered = async {
        if (shouldLoadRentalDetails) {
            // The non-null assertion holds because shouldLoadRentalDetails requires attachmentKey
            // != null, and the third argument is true only when the key is a unit key.
            retrieveRentalDetails(listingKey, attachmentKey!!, !unitKey.isNullOrEmpty())
        } else {
            null
        }
    }
    val attachmentsDeferred = async {
        if (shouldLoadAttachments) {
            retrieveAttachments(listingKey, unitKey, modelKey)
        } else {
            null
        }
    }
    // Inside coroutineScope, a failure in either fetch cancels the other and is rethrown here, so
    // setState is not reached.
    val rentalDetails = rentalDetailsDeffered.await()
    val attachments = attachmentsDeferred.await()
    setState {
        val state = this
        val newAttachments = attachments?.let { adaptedAttachments ->
            val key = attachmentKey ?: listingKey
            currentAttachments + (key to adaptedAttachments)
        } ?: currentAttachments
        // Amenities are stored only when the reply carries amenities and a unit or model key
        // exists; otherwise the old map is kept.
        val newAmenities = rentalDetails?.amenities?.let { adaptedAmenities ->
            attachmentKey?.let { adaptedAttachmentKey ->
                currentAmenities + (adaptedAttachmentKey to adaptedAmenities)
            }
        } ?: currentAmenities
        state.copy(attachmentsMap = newAttachments, amenitiesMap = newAmenities)
    }
}
