/*
 * Holds a special offer's header, body, expiry date and text, and an optional discount, and copies
 * them through a Parcel. The nullable Date and Integer fields each need their own null marker,
 * because Parcel's primitive writes cannot hold null.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.SerializedKey;

public class ListingDetailSpecialOffer implements Parcelable {
    @SerializedKey(key="header")
    private String header;
    public String getHeader() { return header; }
    public void setHeader(String value) { header = value; }

    @SerializedKey(key="body")
    private String body;
    public String getBody() { return body; }
    public void setBody(String value) { body = value; }

    /**
     * The expiresText field below is a separate string kept apart from this Date.
     */
    @SerializedKey(key= "expires")
    private Date expires;
    public Date getExpires() { return expires; }
    public void setExpires(Date value) { expires = value; }

    @SerializedKey(key="expiresText")
    private String expiresText;
    public String getExpiresText() { return expiresText; }
    public void setExpiresText(String value) { expiresText = value; }

    @SerializedKey(key="discount")
    private Integer discount;
    public Integer getDiscount() { return discount; }
    public void setDiscount(Integer value) { discount = value; }

    protected ListingDetailSpecialOffer(Parcel in) {
        header = in.readString();
        body = in.readString();
        // -1 stands for a null date, and any other value is milliseconds since the epoch; for
        // example 0 gives the epoch itself.
        long tmpExpires = in.readLong();
        expires = tmpExpires != -1 ? new Date(tmpExpires) : null;
        expiresText = in.readString();
        // A 0 byte means there is no discount; otherwise the int follows, so a null discount stays
        // null rather than becoming 0.
        if (in.readByte() == 0) {
            discount = null;
        } else {
            discount = in.readInt();
        }
    }

    public static final Creator<ListingDetailSpecialOffer> CREATOR = new Creator<ListingDetailSpecialOffer>() {
        @Override
        public ListingDetailSpecialOffer createFromParcel(Parcel in) {
            return new ListingDetailSpecialOffer(in);
        }

        @Override
        public ListingDetailSpecialOffer[] newArray(int size) {
            return new ListingDetailSpecialOffer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeString(body);
        // Writes the date's millisecond time, or -1 when expires is null, which the constructor
        // turns back into null.
        dest.writeLong(expires != null ? expires.getTime() : -1L);
        dest.writeString(expiresText);
        if (discount == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(discount);
        }
    }
}
