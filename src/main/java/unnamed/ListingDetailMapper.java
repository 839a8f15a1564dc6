/*
 * Turns a listing being added into the ListingDetail and attachment list that the listing page
 * shows. Fields the listing lacks are left unset on the detail. Each photo falls back from its
 * uploaded copy to its local file.
 */
package unnamed;

import com.pellatia.mobile.android.models.addlisting.ListingAttachmentWithLocalInfo;
import com.pellatia.shared.ListingAdLevel;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.models.listing.ListingDetail;
import com.pellatia.shared.models.listing.ListingDetailAddress;
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel;

import java.util.ArrayList;

/**
 * Shows a listing being added as a listing page would: its address, rent, beds, lease length,
 * description and contact phone, and its photos (the uploaded copy, else the local file); a free
 * listing is a Basic one.
 */
public final class ListingDetailMapper {

    private ListingDetailMapper() {
    }

    public static ListingDetail toListingDetail(MyListingDetail listing) {
        ListingDetail detail = new ListingDetail(listing.getListingKey());
        // Every listing mapped here is shown as Basic, and its address always as a US one.
        detail.setAdLevel(ListingAdLevel.Basic);
        detail.setName(listing.getDisplayAddress());
        detail.setAddress(new ListingDetailAddress("US", listing.getAddressLine1(), listing.getAddressLine2()));
        // The display address serves as both the name and the one-line address.
        detail.setOneLineAddress(listing.getDisplayAddress());
        // Rent and beds are set only when present; otherwise the page's range fields stay unset.
        if (listing.getRent() != null) {
            detail.setRentRange(listing.getFormattedRent());
        }
        if (listing.getBeds() != null) {
            detail.setBedRange(String.valueOf(listing.getBeds()));
        }
        detail.setLeaseTerm(listing.getLeaseLength());
        detail.setListingDescription(listing.getDescription());
        if (listing.getContact() != null) {
            detail.setPhoneNumber(listing.getContact().phoneNumber);
        }
        if (listing.getLatitude() != null && listing.getLongitude() != null) {
            // The pair is stored longitude first, then latitude. Both must be present, or no
            // location is set.
            ArrayList<Double> location = new ArrayList<>();
            location.add(listing.getLongitude());
            location.add(listing.getLatitude());
            detail.setLocation(location);
        }
        return detail;
    }

    public static ArrayList<ListingAttachment> toAttachments(MyListingDetail listing) {
        ArrayList<ListingAttachment> attachments = new ArrayList<>();
        // A listing with no attachments yields an empty list, not null.
        if (listing.getAttachments() == null) {
            return attachments;
        }
        for (ListingAttachmentWithLocalInfo local : listing.getAttachments()) {
            ListingAttachment attachment = new ListingAttachment();
            attachment.setAttachmentKey(local.getAttachmentKey());
            // The web URI wins once a photo has one; until then the local file URI is shown.
            attachment.setUri(local.getWebURI() != null ? local.getWebURI() : local.getFileURI());
            attachment.setCaption(local.getCaption());
            // A photo with no type is treated as a building photo.
            attachment.setAttachmentType(local.getAttachmentType() == null ? AttachmentsViewModel.BUILDING_PHOTO : local.getAttachmentType());
            attachments.add(attachment);
        }
        return attachments;
    }
}
