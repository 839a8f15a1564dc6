/*
 * Holds a rent special (header, body, expiry date, expiry text and an optional discount) that Gson
 * fills from JSON keys of the same names, and moves it between Android components through a
 * Parcel. The parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * so the two must change together. getRentSpecialsString joins header and body into one display
 * string.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ListingDetailSpecialOffer implements Parcelable {

    public static final Creator<ListingDetailSpecialOffer> CREATOR =
            new Creator<ListingDetailSpecialOffer>() {
                @Override
                public ListingDetailSpecialOffer createFromParcel(Parcel source) {
                    return new ListingDetailSpecialOffer(source);
                }

                @Override
                public ListingDetailSpecialOffer[] newArray(int size) {
                    return new ListingDetailSpecialOffer[size];
                }
            };
    @SerializedName("body")
    private String body;
    @SerializedName("discount")
    private Integer discount;
    @SerializedName("expires")
    private Date expires;
    @SerializedName("expiresText")
    private String expiresText;
    @SerializedName("header")
    private String header;

    /**
     * The expiry travels as epoch milliseconds, with -1 standing for a null date. The discount is
     * preceded by a presence byte: 0 means null and no int follows, and any other value means an
     * int follows.
     */
    protected ListingDetailSpecialOffer(Parcel source) {
        header = source.readString();
        body = source.readString();
        long tempExpires = source.readLong();
        expires = tempExpires != -1 ? new Date(tempExpires) : null;
        expiresText = source.readString();
        if (source.readByte() == 0) {
            discount = null;
        } else {
            discount = source.readInt();
        }
    }

    public String getBody() {
        return body;
    }

    public Integer getDiscount() {
        return discount;
    }

    public Date getExpires() {
        return expires;
    }

    public String getExpiresText() {
        return expiresText;
    }

    public String getHeader() {
        return header;
    }

    /**
     * Try to get the header and body concatenated in a usable format for displaying it.
     */
    public String getRentSpecialsString() {

        // There's no special to get
        if (TextUtils.isEmpty(header) && TextUtils.isEmpty(body)) {
            return null;
        }

        // Null is returned only when both parts are null or empty. Otherwise a space goes in only
        // when both are present: header "2 weeks free" and body "on 12-month leases" give "2 weeks
        // free on 12-month leases", while a header alone gives just the header.
        String rentSpecialString = "";

        if (!TextUtils.isEmpty(header)) {
            rentSpecialString += header;
        }

        if (!TextUtils.isEmpty(body)) {
            if (rentSpecialString.length() > 0) {
                rentSpecialString += " ";
            }
            rentSpecialString += body;
        }

        return rentSpecialString;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    public void setExpiresText(String expiresText) {
        this.expiresText = expiresText;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(header);
        dest.writeString(body);
        // getTime() gives milliseconds since the epoch, and -1 marks a missing date for the
        // reader.
        dest.writeLong(expires != null ? expires.getTime() : -1);
        dest.writeString(expiresText);
        // The presence byte lets a null Integer survive the trip, since writeInt alone cannot
        // express null.
        if (discount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(discount);
        }
    }
}
