/*
 * Static checks that each return true when one section of the listing counts as filled in; those
 * taking a listing dereference it, so it must not be null.
 */
package unnamed;

import android.text.TextUtils;

import com.pellatia.mobile.android.models.addlisting.AddListingContact;
import com.pellatia.mobile.android.models.addlisting.ListingAttachmentWithLocalInfo;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;

import java.util.List;

/**
 * Which sections of a listing being added are filled in: photos, the basics (rent, size, lease
 * length, date, beds and baths), the contact, the extras and the for-rent sign.
 */
public final class ListingValidator {

    private ListingValidator() {
    }

    /**
     * A null list and an empty one both count as no photos.
     */
    public static boolean hasAttachments(List<ListingAttachmentWithLocalInfo> attachments) {
        return attachments != null && !attachments.isEmpty();
    }

    /**
     * Rent, size and lease length must be above zero, so 0 or null fails; date, beds and baths
     * only need to be set, so 0 beds passes.
     */
    public static boolean hasBasics(MyListingDetail listing) {
        return isPositive(listing.getRent()) && isPositive(listing.getAreaInSqFt())
                && isPositive(listing.getLeaseLength()) && listing.getDateAvailable() != null
                && listing.getBeds() != null && listing.getBaths() != null;
    }

    public static boolean hasContact(MyListingDetail listing) {
        return listing.getContact() != null;
    }

    /**
     * Stricter than hasContact: all four fields must be non-empty, and TextUtils.isEmpty treats
     * null and "" alike, so a lone space still passes.
     */
    public static boolean isContactComplete(MyListingDetail listing) {
        AddListingContact contact = listing.getContact();
        return contact != null && !TextUtils.isEmpty(contact.firstName) && !TextUtils.isEmpty(contact.lastName)
                && !TextUtils.isEmpty(contact.email) && !TextUtils.isEmpty(contact.phoneNumber);
    }

    /**
     * Any one of the five is enough; amenities is only checked for null.
     */
    public static boolean hasExtras(MyListingDetail listing) {
        return listing.getLaundryType() != null || listing.getAllowedPets() != null || listing.getParkingType() != null
                || listing.getAmenities() != null || !TextUtils.isEmpty(listing.getDescription());
    }

    public static boolean hasForRentDetails(MyListingDetail listing) {
        return listing.getForRentSigns() != null && !listing.getForRentSigns().isEmpty();
    }

    /**
     * Null counts as not positive, which also avoids unboxing a null.
     */
    private static boolean isPositive(Integer value) {
        return value != null && value > 0;
    }
}
