/*
 * Builds the POST calls for the attachments of a listing, of one of its models or of one of its
 * units, and hands them to the store. The three public calls differ in four things: the cache key,
 * the service type, the URL resource and the list of attachment types. fetch puts these into an
 * AttachmentRequest with a single image size, turns it into JSON with Repository.gson and wraps it
 * in a RestRequest. The store is asked under a key that starts with "attachments/".
 */
package unnamed

import android.content.Context
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import com.pellatia.shared.R
import com.pellatia.shared.models.listing.attachment.AttachmentMapRequest
import com.pellatia.shared.models.listing.attachment.AttachmentRequest
import com.pellatia.shared.models.listing.attachment.AttachmentResponse
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel
import io.reactivex.Observable

/**
 * The attachment calls of a listing, of one of its models and of one of its units, asked for
 * through a [RemoteStore] with the same URLs, attachment types and image size as
 * [AttachmentsViewModel].
 */
class AttachmentApi(private val context: Context, private val store: RemoteStore<String, AttachmentResponse>) {

    /**
     * The listing goes through APARTMENT_SERVICE and is stored under its bare key, e.g. "L1"
     * becomes "attachments/L1".
     */
    fun fetchListing(listingKey: String): Observable<AttachmentResponse> =
        fetch(listingKey, Repository.ServiceType.APARTMENT_SERVICE,
            context.getString(R.string.url_profile_attachments, listingKey), LISTING_TYPES)

    /**
     * Model and unit keys carry the listing key and a kind segment. For example, L1 and M1 become
     * "attachments/L1/model/M1", which keeps this entry apart from the unit entry
     * "attachments/L1/unit/M1".
     */
    fun fetchModel(listingKey: String, modelKey: String): Observable<AttachmentResponse> =
        fetch("$listingKey/model/$modelKey", Repository.ServiceType.PDS_UNAUTHENTICATED,
            context.getString(R.string.url_profile_attachments_model, listingKey, modelKey), UNIT_TYPES)

    fun fetchUnit(listingKey: String, unitKey: String): Observable<AttachmentResponse> =
        fetch("$listingKey/unit/$unitKey", Repository.ServiceType.PDS_UNAUTHENTICATED,
            context.getString(R.string.url_profile_attachments_unit, listingKey, unitKey), UNIT_TYPES)

    private fun fetch(key: String, service: Repository.ServiceType, url: String, types: List<Int>): Observable<AttachmentResponse> {
        val request = AttachmentRequest()
        request.attachmentTypes = types
        request.imageSizes = listOf(AttachmentsViewModel.REQUEST_IMAGE_SIZE)
        // This is an identity test, so only a call that passes the LISTING_TYPES list itself gets
        // a map request; a different list with the same types would not. Only fetchListing passes
        // it.
        if (types === LISTING_TYPES) request.map = AttachmentMapRequest()
        // The type is given explicitly, so the request is written as an AttachmentRequest.
        val body = Repository.gson.toJson(request, AttachmentRequest::class.java)
        return store.fetch("attachments/$key", service, RestRequest(RestService.RequestMethod.POST, url, body, null), AttachmentResponse::class.java)
    }

    private companion object {
        /**
         * Fifteen types for a listing: photos, map, floor plan, videos and 3D scans.
         */
        val LISTING_TYPES = listOf(AttachmentsViewModel.AERIAL, AttachmentsViewModel.PRIMARY_PHOTO,
            AttachmentsViewModel.BUILDING_PHOTO, AttachmentsViewModel.LOBBY, AttachmentsViewModel.OTHER, AttachmentsViewModel.MAP,
            AttachmentsViewModel.FLOOR_PLAN, AttachmentsViewModel.INTERIOR_PHOTO, AttachmentsViewModel.PRO_VIDEO,
            AttachmentsViewModel.THREE_DIMENSIONAL_SCAN, AttachmentsViewModel.AERIAL_VIDEOS, AttachmentsViewModel.RESIDENTIAL_VIDEOS,
            AttachmentsViewModel.MATTERPORT_EXTERIOR_PREVIEW_VIDEO, AttachmentsViewModel.MATTERPORT_EXTERIOR,
            AttachmentsViewModel.MATTERPORT_COMMUNITY)
        /**
         * Models and units ask for five of the listing types (photos, floor plan and 3D scan) and
         * no video types.
         */
        val UNIT_TYPES = listOf(AttachmentsViewModel.PRIMARY_PHOTO, AttachmentsViewModel.BUILDING_PHOTO,
            AttachmentsViewModel.FLOOR_PLAN, AttachmentsViewModel.INTERIOR_PHOTO, AttachmentsViewModel.THREE_DIMENSIONAL_SCAN)
    }
}
