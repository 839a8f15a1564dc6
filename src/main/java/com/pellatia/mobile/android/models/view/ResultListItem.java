/*
 * View model for one row of a result list, holding the row type, the placard once loaded, the
 * listing identifiers, the attachments and the display flags. equals and hashCode use only
 * listingID, rowType and listingKey, so rows for the same listing with different display state are
 * equal. writeToParcel and the Parcel constructor carry only some of the fields, in matching
 * order. isFavorite, note, isSelected, filteredListOfUrls and the two availability flags are not
 * written, so they come back at their initial values.
 */
package com.pellatia.mobile.android.models.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.mobile.android.models.search.response.ListingPlacard;
import com.pellatia.shared.models.listing.ListingAttachment;

import java.util.ArrayList;

public class ResultListItem implements Parcelable
{

    public ResultListItemRowType rowType;
    public ListingPlacard placard;

    public String advertisementURI; // the URL to fetch its ad information from
    public boolean isFavorite;
    public long listingID;
    public String listingKey;
    public String note;
    public boolean isSelected;
    public boolean isNew;
    public String contactedPhoneDate;
    public String contactedEmailDate;

    public ArrayList<ListingAttachment> listingAttachments;
    /**
     * Starts as an empty list rather than null on every construction path, including the Parcel
     * constructor, which never assigns it.
     */
    public ArrayList<String> filteredListOfUrls = new ArrayList<>();
    public boolean isVideoAvailable = false;
    public boolean isMatterPortAvailable = false;

    /**
     * Loaded means only that placard is non-null; attachments are tracked separately by
     * isAttachmentsLoaded.
     */
    public boolean isLoaded()
    {
        return (this.placard != null);
    }


    /**
     * Indicate that the attachments have been received; basic rows always count as received
     *
     * @return true if the attachments have been received
     */

    public boolean isAttachmentsLoaded()
    {
        // Non-basic rows need at least one attachment, so a list holding exactly one reads as
        // loaded.
        return (this.rowType == ResultListItemRowType.Basic) ||
               ((this.listingAttachments != null) && (this.listingAttachments.size() > 0));
    }


    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        // Compares listingID, then rowType by identity, which is enough for enum constants, then
        // listingKey null-safely. Two rows for the same listing but with different row types, such
        // as Basic and Advertisement, are not equal.
        ResultListItem that = (ResultListItem)obj;

        //noinspection SimplifiableIfStatement
        if (this.listingID != that.listingID)
        {
            return false;
        }
        if (this.rowType != that.rowType)
        {
            return false;
        }
        return (this.listingKey != null) ? this.listingKey.equals(that.listingKey) : that.listingKey == null;

    }


    @Override
    public int hashCode()
    {
        int result = (this.rowType != null) ? this.rowType.hashCode() : 0;
        // Folds the 64-bit listingID into 32 bits by XORing its high and low halves. For example,
        // id 5 gives 5, while 2^32 + 5 gives 5 XOR 1 = 4.
        result = 31 * result + (int)(this.listingID ^ (this.listingID >>> 32));
        result = 31 * result + ((this.listingKey != null) ? this.listingKey.hashCode() : 0);
        return result;
    }


    public String getNote()
    {
        return note;
    }


    public void setNote(String note)
    {
        this.note = note;
    }


    @Override
    public String toString()
    {
        return "ResultListItem{" +
               "rowType=" + rowType +
               ", placard=" + placard +
               ", advertisementURI='" + advertisementURI + '\'' +
               ", isFavorite=" + isFavorite +
               ", listingID=" + listingID +
               ", listingKey='" + listingKey + '\'' +
               ", isSelected=" + isSelected +
               ", isNew=" + isNew +
               ", contactedPhoneDate='" + contactedPhoneDate + '\'' +
               ", contactedEmailDate='" + contactedEmailDate + '\'' +
               '}';
    }


    @Override
    public int describeContents()
    {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // writeValue tags each value with its type, which lets a null value round-trip; the enum
        // rowType goes through the Serializable path.
        out.writeValue(rowType);
        out.writeValue(placard);

        out.writeString(advertisementURI);
        out.writeLong(listingID);
        out.writeString(listingKey);
        // The boolean travels as an int, 1 or 0, and the reader treats any value above 0 as true.
        out.writeInt(isNew ? 1 : 0);
        out.writeString(contactedEmailDate);
        out.writeString(contactedPhoneDate);
        out.writeList(listingAttachments);
    }


    public static final Parcelable.Creator<ResultListItem> CREATOR = new Parcelable.Creator<ResultListItem>()
    {
        @Override
        public ResultListItem createFromParcel(Parcel in)
        {
            return new ResultListItem(in);
        }


        @Override
        public ResultListItem[] newArray(int size)
        {
            return new ResultListItem[size];
        }
    };


    protected ResultListItem(Parcel in)
    {
        // Reads must mirror writeToParcel field for field; reordering either side would shift
        // every later read onto the wrong data.
        this.rowType = (ResultListItemRowType)in.readValue(ResultListItemRowType.class.getClassLoader());
        this.placard = (ListingPlacard)in.readValue(ListingPlacard.class.getClassLoader());

        this.advertisementURI = in.readString();
        this.listingID = in.readLong();
        this.listingKey = in.readString();
        this.isNew = in.readInt() > 0;
        this.contactedEmailDate = in.readString();
        this.contactedPhoneDate = in.readString();
        // readArrayList returns a new ArrayList, or null when a null list was written; the cast to
        // the element type is unchecked.
        this.listingAttachments = (ArrayList<ListingAttachment>)in.readArrayList(ListingAttachment.class.getClassLoader());
    }


    public ResultListItem()
    {
    }


}
