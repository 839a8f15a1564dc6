/*
 * Converts between the add-a-listing web models and the MyListingDetail that the screens edit. A
 * row of my listings fills only its key, row id, address, status and unit. A fetched listing fills
 * the full set of fields, and its photos get web URIs and are marked as not uploading. toRequest
 * copies the edited fields back into the request that saves or submits the listing. Each function
 * is JvmStatic, so Java callers reach it without going through the object instance.
 */
package unnamed

import com.pellatia.mobile.android.models.addlisting.AddListingAttachment
import com.pellatia.mobile.android.models.addlisting.AddListingGetResponse
import com.pellatia.mobile.android.models.addlisting.AddListingListEntry
import com.pellatia.mobile.android.models.addlisting.AddListingSetRequest
import com.pellatia.mobile.android.models.addlisting.ListingAttachmentWithLocalInfo
import com.pellatia.mobile.android.models.addlisting.MyListingDetail

/**
 * Turns the listing models of the add-a-listing web calls into the model the screens edit, and
 * back: a row of my listings or a fetched listing into a MyListingDetail, a MyListingDetail into
 * the request that saves or submits it.
 */
object ListingEntryMapper {

    /**
     * Only six fields are read from the row; every other field keeps MyListingDetail's default.
     */
    @JvmStatic
    fun toDetail(entry: AddListingListEntry): MyListingDetail =
        MyListingDetail(
            rowID = entry.listingRowID,
            listingKey = entry.listingKey,
            addressLine1 = entry.addressLineOne,
            addressLine2 = entry.addressLineTwo,
            status = entry.status,
            unitNumber = entry.unitNumber
        )

    /**
     * The row id, Google place id and iOvation black box are not set here, so they keep their
     * defaults.
     */
    @JvmStatic
    fun toDetail(response: AddListingGetResponse): MyListingDetail =
        MyListingDetail(
            listingKey = response.listingKey,
            displayAddress = response.displayAddress,
            addressLine1 = response.addressLineOne,
            addressLine2 = response.addressLineTwo,
            listingType = response.listingType,
            baths = response.baths,
            beds = response.beds,
            areaInSqFt = response.areaInSqFt,
            rent = response.rent,
            deposit = response.deposit,
            leaseLength = response.leaseLength,
            dateAvailable = response.dateAvailable,
            contact = response.contact,
            hideContactInfo = response.hideContactInfo,
            attachments = response.attachments?.attachmentsList.orEmpty().map { attachment ->
                ListingAttachmentWithLocalInfo().apply {
                    // Each fetched photo gets only its key, caption and web URI, with uploading
                    // set to false. A missing attachment list becomes an empty one through
                    // orEmpty.
                    attachmentKey = attachment.attachmentKey
                    caption = attachment.caption
                    webURI = attachment.uri
                    setIsUploading(false)
                }
            },
            laundryType = response.laundryType,
            allowedPets = response.allowedPets,
            parkingType = response.parkingType,
            parkingFee = response.parkingFee,
            amenities = response.amenities,
            description = response.description,
            status = response.status,
            unitNumber = response.unitNumber,
            floorNumber = response.floorNumber,
            preferredContactMethod = response.preferredContactMethod,
            forRentSigns = response.forRentSigns,
            canRequestSign = response.canRequestSign
        )

    @JvmStatic
    fun toRequest(detail: MyListingDetail): AddListingSetRequest {
        val request = AddListingSetRequest()
        request.listingKey = detail.listingKey
        // The Google place id and the iOvation black box come from the detail alone; neither
        // toDetail fills them.
        request.googlePlaceId = detail.googlePlaceId
        request.displayAddress = detail.displayAddress
        request.listingType = detail.listingType
        request.baths = detail.baths
        request.beds = detail.beds
        request.areaInSqFt = detail.areaInSqFt
        request.rent = detail.rent
        request.deposit = detail.deposit
        request.leaseLength = detail.leaseLength
        request.dateAvailable = detail.dateAvailable
        request.contact = detail.contact
        request.hideContactInfo = detail.hideContactInfo
        // Photos with a null attachment key are dropped. For example, three photos of which one
        // has no key give two request attachments; a null list gives none.
        request.attachments = detail.attachments.orEmpty().filter { it.attachmentKey != null }.map { local ->
            AddListingAttachment().apply {
                attachmentKey = local.attachmentKey
                caption = local.caption
                attachmentType = local.attachmentType
            }
        }
        request.laundryType = detail.laundryType
        request.allowedPets = detail.allowedPets
        request.parkingType = detail.parkingType
        request.parkingFee = detail.parkingFee
        request.amenities = detail.amenities
        request.description = detail.description
        request.status = detail.status
        request.iOvationBlackBox = detail.iOvationBlackBox
        request.unitNumber = detail.unitNumber
        request.floorNumber = detail.floorNumber
        // The detail's sign choice goes out as forRentSign; the fetched forRentSigns and
        // canRequestSign are not sent back.
        request.forRentSign = detail.sign
        // The contact's last name wins; the detail's own lastName is used only when there is no
        // contact or its last name is null.
        request.lastName = detail.contact?.lastName ?: detail.lastName
        request.preferredContactMethod = detail.preferredContactMethod
        return request
    }
}
