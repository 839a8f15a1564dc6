package unnamed

import com.pellatia.shared.models.listing.attachment.AttachmentResponse
import io.reactivex.Observable

/**
 * The attachments the older listing screens show: a listing's own, a tour's (its model) and a
 * unit's photos.
 */
class AttachmentRepository(private val api: AttachmentApi) {

    fun getAttachments(listingKey: String): Observable<AttachmentResponse> = api.fetchListing(listingKey)

    fun getTourAttachments(listingKey: String, tourId: String): Observable<AttachmentResponse> =
        api.fetchModel(listingKey, tourId)

    fun getPhotoAttachments(listingKey: String, photoId: String): Observable<AttachmentResponse> =
        api.fetchUnit(listingKey, photoId)
}
