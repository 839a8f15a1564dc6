/*
 * Describes a company with an id, name, agent names, contact email and logo, and copies all six
 * through a Parcel. isEmpty treats a company without a name as empty, whatever its other fields
 * hold, and toString prints every field.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pellatia.mobile.android.models.common.Image;

import unnamed.SerializedKey;

public class Company implements Parcelable {
    @SerializedKey(key = "companyId")
    private Integer companyId;
    @SerializedKey(key = "name")
    private String name;
    @SerializedKey(key = "agentFirstName")
    private String mAgentFirstName;
    @SerializedKey(key = "agentLastName")
    private String mAgentLastName;
    /**
     * This field is public and, unlike the others, carries no key annotation, yet it is still
     * written to and read from the Parcel.
     */
    public String contactEmail;
    @SerializedKey(key = "logo")
    private Image logo;

    public Company() {

    }


    protected Company(Parcel in) {
        // A 0x00 byte means the id was null; otherwise the int follows, so a null id survives the
        // round trip instead of becoming 0.
        companyId = in.readByte() == 0x00 ? null : in.readInt();
        name = in.readString();
        mAgentFirstName = in.readString();
        mAgentLastName = in.readString();
        contactEmail = in.readString();
        // readValue reads the type tag that writeValue wrote and then the value, and the cast
        // expects the logo to have been an Image or null.
        logo = (Image) in.readValue(Image.class.getClassLoader());
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getName() {
        return name;
    }

    public String getAgentFirstName() {
        return mAgentFirstName;
    }

    public void setAgentFirstName(String mAgentFirstName) {
        this.mAgentFirstName = mAgentFirstName;
    }

    public String getAgentLastName() {
        return mAgentLastName;
    }

    public void setAgentLastName(String mAgentLastName) {
        this.mAgentLastName = mAgentLastName;
    }

    public Image getLogo() {
        return logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must mirror the Parcel constructor: flag, optional id, four strings, then
        // the logo.
        if (companyId == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(companyId);
        }
        dest.writeString(name);
        dest.writeString(mAgentFirstName);
        dest.writeString(mAgentLastName);
        dest.writeString(contactEmail);
        dest.writeValue(logo);
    }


    public static final Parcelable.Creator<Company> CREATOR = new Parcelable.Creator<Company>() {

        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    /**
     * True when the name is null or empty, for example for a Company that has an id but a null
     * name.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(name);

    }

    @Override
    public String toString() {
        return "Company{" +
                "companyId=" + companyId +
                ", name='" + name + '\'' +
                ", agentFirstName='" + mAgentFirstName + '\'' +
                ", agentLastName='" + mAgentLastName + '\'' +
                ", email='" + contactEmail + '\'' +
                ", logo=" + logo +
                '}';
    }
}
