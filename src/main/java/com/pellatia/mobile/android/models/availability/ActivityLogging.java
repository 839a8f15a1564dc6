/*
 * Holds the activity logging ids sent with a request under the annotated JSON keys, and implements
 * Parcelable so the object can pass between Android components. writeToParcel and the Parcel
 * constructor must use the same order: five strings (visitId, visitorId, searchId, siteId,
 * frontDoor), then three nullable integers, each preceded by a presence byte.
 */
package com.pellatia.mobile.android.models.availability;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActivityLogging implements Parcelable {

    /**
     * The Android framework uses CREATOR to rebuild instances from a Parcel; it passes the Parcel
     * to the protected constructor.
     */
    public static final Parcelable.Creator<ActivityLogging> CREATOR = new Parcelable
            .Creator<ActivityLogging>() {
        public ActivityLogging createFromParcel(Parcel source) {
            return new ActivityLogging(source);
        }

        public ActivityLogging[] newArray(int size) {
            return new ActivityLogging[size];
        }
    };

    @SerializedName("frontDoor")
    public String frontDoor;

    @SerializedName("leadTypeId")
    public Integer leadTypeId;

    @SerializedName("pageTypeId")
    public Integer pageTypeId;

    @SerializedName("pageTypeIdFrom")
    public Integer pageTypeIdFrom;

    @SerializedName("searchId")
    public String searchId;

    @SerializedName("siteId")
    public String siteId;

    @SerializedName("visitId")
    public String visitId;

    @SerializedName("visitorId")
    public String visitorId;

    public ActivityLogging() {}

    protected ActivityLogging(Parcel in) {
        this.visitId = in.readString();
        this.visitorId = in.readString();
        this.searchId = in.readString();
        this.siteId = in.readString();
        this.frontDoor = in.readString();
        // A 0 byte means the Integer was null and no int follows; any other byte makes the next
        // int be read. A null pageTypeId therefore comes back as null, not 0.
        this.pageTypeId = in.readByte() == 0x00 ? null : in.readInt();
        this.pageTypeIdFrom = in.readByte() == 0x00 ? null : in.readInt();
        this.leadTypeId = in.readByte() == 0x00 ? null : in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.visitId);
        dest.writeString(this.visitorId);
        dest.writeString(this.searchId);
        dest.writeString(this.siteId);
        dest.writeString(this.frontDoor);
        // Writes byte 0 and nothing else for null; otherwise writes byte 1, then the int. For
        // example, pageTypeId 4005 becomes byte 1 followed by int 4005.
        if (this.pageTypeId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.pageTypeId);
        }
        if (this.pageTypeIdFrom == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.pageTypeIdFrom);
        }
        if (this.leadTypeId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(this.leadTypeId);
        }
    }
}
