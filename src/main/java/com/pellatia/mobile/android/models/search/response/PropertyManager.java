/*
 * Holds the property manager shown on a listing placard, with its company id, name and logo image.
 * Gson reads it from JSON, and it is passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the three fields in the same order (id, name,
 * logo) and must be changed together.
 */
package com.pellatia.mobile.android.models.search.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Listing placard property manager.
 */

public class PropertyManager implements Parcelable {

    @SuppressWarnings("unused")
    public static final Creator<PropertyManager> CREATOR = new Creator<PropertyManager>() {
        @Override
        public PropertyManager createFromParcel(Parcel in) {
            return new PropertyManager(in);
        }

        @Override
        public PropertyManager[] newArray(int size) {
            return new PropertyManager[size];
        }
    };

    @SerializedName("companyId")
    private int companyId;

    @SerializedName("name")
    private String name;

    @SerializedName("logo")
    private PlacardImage logo;

    public PropertyManager () {}

    /**
     * The logo is read with readValue and PlacardImage's class loader, which lets the parcel find
     * PlacardImage.CREATOR and rebuild the nested image, or return null when null was written.
     */
    protected PropertyManager (Parcel in) {
        this.companyId = in.readInt();
        this.name = in.readString();
        this.logo = (PlacardImage) in.readValue(PlacardImage.class.getClassLoader());
    }

    @Override
    public int describeContents() {return 0;}

    public int getCompanyId() {return companyId;}

    public String getName() {return name;}

    public void setCompanyId(int companyId) {this.companyId = companyId;}

    public void setName(String name) {this.name = name;}

    public PlacardImage getLogo() {
        return logo;
    }

    public void setLogo(PlacardImage logo) {
        this.logo = logo;
    }

    @Override
    public String toString() {
        return "PropertyManager{" +
                "companyId=" + companyId +
                ", name='" + name + '\'' +
                ", logo=" + logo +
                '}';
    }

    /**
     * writeValue writes the logo with a type tag, so a null logo needs no separate presence byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(companyId);
        dest.writeString(name);
        dest.writeValue(logo);
    }
}
