/*
 * One row in the list of added listings, filled by Gson from short JSON keys plus two local-only
 * fields. equals and hashCode use the same ten fields, listingRowID and localFileURI among them,
 * so two entries for the same server listing differ when their local row or file differs. The
 * nested message is compared through AddListingListMessage's own equals. getViewType returns 0 for
 * every entry.
 */
package com.pellatia.mobile.android.models.addlisting;

import com.pellatia.mobile.android.ui.ListItem;

import com.google.gson.annotations.SerializedName;

/**
 * An entry in the list of added listings
 */
public class AddListingListEntry implements ListItem {
    @SerializedName("k")
    public String listingKey;

    @SerializedName("lineOne")
    public String addressLineOne;

    @SerializedName("lineTwo")
    public String addressLineTwo;

    @SerializedName("s")
    public Integer status;

    @SerializedName("m")
    public AddListingListMessage message;

    @SerializedName("thumbKey")
    public String thumbnailAttachmentKey;

    @SerializedName("thumbUri")
    public String thumbnailUri;

    /**
     * Row id of the local cache item - only used locally and
     * not part of API call.
     */
    public long listingRowID;
    /**
     * Carries no serialized name annotation, like listingRowID, and takes part in equals, hashCode
     * and toString.
     */
    public String localFileURI;

    @SerializedName("unit")
    public String unitNumber;

    public AddListingListEntry() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison rather than instanceof means a subclass instance never equals a
        // plain entry.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AddListingListEntry that = (AddListingListEntry) o;

        // The primitive row id is checked first with ==; each boxed or object field after it uses
        // a null-safe comparison.
        if (listingRowID != that.listingRowID) {
            return false;
        }
        if (listingKey != null ? !listingKey.equals(that.listingKey) : that.listingKey != null) {
            return false;
        }
        if (addressLineOne != null ? !addressLineOne.equals(that.addressLineOne) : that.addressLineOne != null) {
            return false;
        }
        if (addressLineTwo != null ? !addressLineTwo.equals(that.addressLineTwo) : that.addressLineTwo != null) {
            return false;
        }
        if (status != null ? !status.equals(that.status) : that.status != null) {
            return false;
        }
        // Delegates to the message's equals, which compares its type and text, so two distinct
        // message objects with equal content match.
        if (message != null ? !message.equals(that.message) : that.message != null) {
            return false;
        }
        if (thumbnailAttachmentKey != null ? !thumbnailAttachmentKey.equals(that.thumbnailAttachmentKey) : that.thumbnailAttachmentKey != null) {
            return false;
        }
        if (thumbnailUri != null ? !thumbnailUri.equals(that.thumbnailUri) : that.thumbnailUri != null) {
            return false;
        }
        if (unitNumber != null ? !unitNumber.equals(that.unitNumber) : that.unitNumber != null) {
            return false;
        }
        // Two nulls count as equal here, as in every object field above.
        return localFileURI != null ? localFileURI.equals(that.localFileURI) : that.localFileURI == null;
    }

    @Override
    public String toString() {
        return "AddListingListEntry{" +
                "listingKey='" + listingKey + '\'' +
                ", addressLineOne='" + addressLineOne + '\'' +
                ", addressLineTwo='" + addressLineTwo + '\'' +
                ", status=" + status +
                ", message=" + message +
                ", thumbnailAttachmentKey='" + thumbnailAttachmentKey + '\'' +
                ", thumbnailUri='" + thumbnailUri + '\'' +
                ", listingRowID=" + listingRowID +
                ", localFileURI='" + localFileURI + '\'' +
                ", unitNumber='" + unitNumber + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Fields are combined in the same set equals checks, so equal entries always produce equal
        // hashes.
        int result = listingKey != null ? listingKey.hashCode() : 0;
        result = 31 * result + (addressLineOne != null ? addressLineOne.hashCode() : 0);
        result = 31 * result + (addressLineTwo != null ? addressLineTwo.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (thumbnailAttachmentKey != null ? thumbnailAttachmentKey.hashCode() : 0);
        result = 31 * result + (thumbnailUri != null ? thumbnailUri.hashCode() : 0);
        // Folds the long into an int by XOR of its halves; row id 1 gives 1, and row id 4294967296
        // also gives 1.
        result = 31 * result + (int) (listingRowID ^ (listingRowID >>> 32));
        result = 31 * result + (localFileURI != null ? localFileURI.hashCode() : 0);
        result = 31 * result + (unitNumber != null ? unitNumber.hashCode() : 0);
        return result;
    }

    @Override
    public int getViewType() {
        // Returns 0 whatever the content.
        return 0;
    }
}
