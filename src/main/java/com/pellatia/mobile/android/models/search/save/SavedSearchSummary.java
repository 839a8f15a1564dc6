/*
 * Summarizes one saved search returned by the server: its key, name, alert flag and count,
 * criteria and their description, location text and commutes. Gson reads it, and it is passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor copy the
 * fields in one fixed order and must be changed together, since each read takes the next value
 * written. setAlertable and setIsAlertable both set the same flag.
 */
package com.pellatia.mobile.android.models.search.save;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.shared.models.search.save.CommuteCriteria;
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SavedSearchSummary implements Parcelable {

    public static final Creator<SavedSearchSummary> CREATOR = new Creator<SavedSearchSummary>() {
        @Override
        public SavedSearchSummary createFromParcel(Parcel in) {
            return new SavedSearchSummary(in);
        }

        @Override
        public SavedSearchSummary[] newArray(int size) {
            return new SavedSearchSummary[size];
        }
    };

    @SerializedName("key")
    private String savedSearchKey;

    @SerializedName("name")
    private String name;

    @SerializedName("isAlertable")
    private boolean isAlertable;

    /**
     * Kept as the string sent in the JSON, not parsed into a date.
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    @SerializedName("lastModified")
    public String lastModifiedDate;

    @SuppressWarnings({"WeakerAccess", "unused"})
    @SerializedName("criteriaDesc")
    public String criteriaDesc;

    @SerializedName("criteria")
    private ListingSearchCriteria searchCriteria;

    @SerializedName("geoLocationText")
    private String geoLocationText;

    /**
     * Read from the JSON key alertCount; it stays 0 if the key is absent.
     */
    @SerializedName("alertCount")
    private int mAlertCount;

    @SerializedName("commutes")
    private List<CommuteCriteria> commutes;

    public SavedSearchSummary() {}


    /**
     * Reads in the order writeToParcel writes: key, name, alert flag, last modified, description,
     * criteria, location text, alert count, then commutes.
     */
    protected SavedSearchSummary(Parcel in) {
        savedSearchKey = in.readString();
        name = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        isAlertable = in.readByte() != 0;
        lastModifiedDate = in.readString();
        criteriaDesc = in.readString();
        // readValue rebuilds the criteria from the type tag that writeValue stored, using
        // ListingSearchCriteria's class loader, and gives null if null was written.
        searchCriteria = (ListingSearchCriteria) in.readValue(ListingSearchCriteria.class.getClassLoader());
        geoLocationText = in.readString();
        mAlertCount = in.readInt();

        // Byte 0x01 means a commute list follows; otherwise commutes was null and nothing more was
        // written. An empty list is still flagged 0x01, so it comes back empty rather than null.
        if (in.readByte() == 0x01) {
            commutes = new ArrayList<>();
            in.readList(commutes, CommuteCriteria.class.getClassLoader());
        } else {
            commutes = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAlertCount() {
        return mAlertCount;
    }

    public List<CommuteCriteria> getCommutes() {
        return commutes;
    }

    public String getCriteriaDesc() {
        return criteriaDesc;
    }

    public String getGeoLocationText() {
        return geoLocationText;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getName() {
        return name;
    }

    public String getSavedSearchKey() {
        return savedSearchKey;
    }

    public ListingSearchCriteria getSearchCriteria() {
        return searchCriteria;
    }

    public boolean isAlertable() {
        return isAlertable;
    }

    public void setAlertable(boolean alertable) {
        isAlertable = alertable;
    }

    public void setCommutes(List<CommuteCriteria> commutes) {
        this.commutes = commutes;
    }

    public void setCriteriaDesc(String criteriaDesc) {
        this.criteriaDesc = criteriaDesc;
    }

    public void setGeoLocationText(String geoLocationText) {
        this.geoLocationText = geoLocationText;
    }

    public void setIsAlertable(boolean isAlertable) {
        this.isAlertable = isAlertable;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSavedSearchKey(String savedSearchKey) {
        this.savedSearchKey = savedSearchKey;
    }

    public void setSearchCriteria(ListingSearchCriteria searchCriteria) {
        this.searchCriteria = searchCriteria;
    }

    @Override
    public String toString() {
        return "SavedSearchSummary{" +
                "savedSearchKey='" + savedSearchKey + '\'' +
                ", name='" + name + '\'' +
                ", isAlertable=" + isAlertable +
                ", lastModifiedDate='" + lastModifiedDate + '\'' +
                ", criteriaDesc='" + criteriaDesc + '\'' +
                ", searchCriteria=" + searchCriteria +
                ", geoLocationText='" + geoLocationText + '\'' +
                ", commutes=" + commutes +
                ", mAlertCount=" + mAlertCount +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(savedSearchKey);
        dest.writeString(name);
        dest.writeByte((byte) (isAlertable ? 1 : 0));
        dest.writeString(lastModifiedDate);
        dest.writeString(criteriaDesc);
        dest.writeValue(searchCriteria);
        dest.writeString(geoLocationText);
        dest.writeInt(mAlertCount);

        // The flag tells the reader whether a list follows, which keeps null apart from an empty
        // list.
        if (commutes == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(commutes);
        }
    }
}
