/*
 * Holds one availability request: contact details, move-in preferences, a free-text message and
 * several optional numeric choices. Gson maps it to and from JSON through the SerializedName keys,
 * and it can also travel between Android components as a Parcel. writeToParcel and the Parcel
 * constructor walk the fields in the same fixed order, so any field added or moved must be changed
 * in both. A missing date is carried as -1, and each boxed number is carried with a presence byte,
 * so null survives the round trip.
 */
package com.pellatia.mobile.android.models.availability;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserAvailabilityForm implements Parcelable {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    /**
     * Primitive, so a form that never set it holds false rather than null.
     */
    @SerializedName("mayEmail")
    private boolean mayEmail;

    /**
     * Primitive int that defaults to 0, so an unset time frame cannot be told apart from a chosen
     * 0, unlike the boxed Integer fields below.
     */
    @SerializedName("moveInTimeframe")
    private int moveInTimeFrame;

    @SerializedName("moveInDate")
    private Date moveInDate;

    @SerializedName("message")
    private String message;

    /**
     * Boxed types here allow null for a choice that was not made; the parcel code keeps that null
     * through its presence bytes.
     */
    @SerializedName("contactVia")
    private Integer contactVia;

    @SerializedName("maxRent")
    private Integer maxRent;

    @SerializedName("beds")
    private Integer beds;

    @SerializedName("baths")
    private Double baths;

    @SerializedName("reason")
    private Integer reason;

    public UserAvailabilityForm() {
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order; reading one field out of
     * step would shift every later read.
     */
    protected UserAvailabilityForm(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        phone = in.readString();
        email = in.readString();
        mayEmail = in.readByte() != 0;
        moveInTimeFrame = in.readInt();
        long tmpMoveInDate = in.readLong();
        // -1 is the marker for a null date, so a Date whose time is exactly -1 ms also comes back
        // as null.
        moveInDate = tmpMoveInDate != -1 ? new Date(tmpMoveInDate) : null;
        message = in.readString();
        // The presence byte is read first, and the number is read only when that byte is nonzero;
        // otherwise the field becomes null and no value bytes are consumed.
        contactVia = in.readByte() != 0 ? in.readInt() : null;
        maxRent = in.readByte() != 0 ? in.readInt() : null;
        beds = in.readByte() != 0 ? in.readInt() : null;
        baths = in.readByte() != 0 ? in.readDouble() : null;
        reason = in.readByte() != 0 ? in.readInt() : null;
    }

    /**
     * Android looks this field up by name to rebuild instances from a Parcel and to build typed
     * arrays.
     */
    public static final Creator<UserAvailabilityForm> CREATOR = new Creator<UserAvailabilityForm>() {
        @Override
        public UserAvailabilityForm createFromParcel(Parcel in) {
            return new UserAvailabilityForm(in);
        }

        @Override
        public UserAvailabilityForm[] newArray(int size) {
            return new UserAvailabilityForm[size];
        }
    };

    public Double getBaths() {
        return baths;
    }

    public Integer getBeds() {
        return beds;
    }

    public Integer getContactVia() {
        return contactVia;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getMaxRent() {
        return maxRent;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the length as decimal text, for example "Hello" gives "5"; the message must be
     * non-null or this throws NullPointerException.
     */
    public String getMessageLength() {
        return String.valueOf(message.length());
    }

    public Date getMoveInDate() {
        return moveInDate;
    }

    public int getMoveInTimeFrame() {
        return moveInTimeFrame;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getReason() {
        return reason;
    }

    public boolean isMayEmail() {
        return mayEmail;
    }

    public void setBaths(Double baths) {
        this.baths = baths;
    }

    public void setBeds(Integer beds) {
        this.beds = beds;
    }

    public void setContactVia(Integer contactVia) {
        this.contactVia = contactVia;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMaxRent(Integer maxRent) {
        this.maxRent = maxRent;
    }

    public void setMayEmail(boolean mayEmail) {
        this.mayEmail = mayEmail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMoveInDate(Date moveInDate) {
        this.moveInDate = moveInDate;
    }

    public void setMoveInTimeFrame(int timeFrame) {
        moveInTimeFrame = timeFrame;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReason(Integer reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "UserAvailabilityForm{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", mayEmail=" + mayEmail +
                ", moveInTimeFrame=" + moveInTimeFrame +
                ", moveInDate=" + moveInDate +
                ", message='" + message + '\'' +
                ", contactVia=" + contactVia +
                ", maxRent=" + maxRent +
                ", beds=" + beds +
                ", baths=" + baths +
                ", reason=" + reason +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout that the Parcel constructor reads.
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeByte((byte) (mayEmail ? 1 : 0));
        dest.writeInt(moveInTimeFrame);
        // getTime() is written when a date is set, and -1 is written when it is not.
        dest.writeLong(moveInDate != null ? moveInDate.getTime() : -1);
        dest.writeString(message);
        // Each nullable number below is preceded by a presence byte and written only when present.
        dest.writeByte((byte) (contactVia != null ? 1 : 0));
        if (contactVia != null) {
            dest.writeInt(contactVia);
        }
        dest.writeByte((byte) (maxRent != null ? 1 : 0));
        if (maxRent != null) {
            dest.writeInt(maxRent);
        }
        dest.writeByte((byte) (beds != null ? 1 : 0));
        if (beds != null) {
            dest.writeInt(beds);
        }
        dest.writeByte((byte) (baths != null ? 1 : 0));
        if (baths != null) {
            dest.writeDouble(baths);
        }
        dest.writeByte((byte) (reason != null ? 1 : 0));
        if (reason != null) {
            dest.writeInt(reason);
        }
    }

}
