/*
 * Carries a check-availability request for one listing: the user's form, activity logging ids,
 * bed, bath and rent filters, and optional unit and model ids, serialized by Gson under the
 * annotated keys. It can be filled through setters, through the ten-argument constructor, or
 * through the nested Builder, and it implements Parcelable so it can pass between Android
 * components. setForm copies beds, baths and maxRent out of the form and overwrites earlier
 * values, so call order matters. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.pellatia.mobile.android.models.availability;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;
import com.google.gson.annotations.SerializedName;

public class CheckAvailabilityRequest implements Parcelable {

    public static final Parcelable.Creator<CheckAvailabilityRequest> CREATOR = new Parcelable
            .Creator<CheckAvailabilityRequest>() {
        public CheckAvailabilityRequest createFromParcel(Parcel source) {
            return new CheckAvailabilityRequest(source);
        }

        public CheckAvailabilityRequest[] newArray(int size) {
            return new CheckAvailabilityRequest[size];
        }
    };

    @SerializedName("al")
    private ActivityLogging activityLogging;

    @SerializedName("baths")
    private Integer baths;

    @SerializedName("beds")
    private Integer beds;

    @SerializedName("form")
    private UserAvailabilityForm form;

    @SerializedName("listingKey")
    private String listingKey;

    @SerializedName("maxRent")
    private Integer maxRent;

    @SerializedName("modelKey")
    private String modelKey;

    @SerializedName("modelName")
    private String modelName;

    @SerializedName("unitKey")
    private String unitKey;

    @SerializedName("unitNumber")
    private String unitNumber;

    /**
     * Leaves every field null, for Gson or for filling through setters.
     */
    public CheckAvailabilityRequest() {
    }

    /**
     * The parameter order differs from the field declaration order; Builder.build passes its
     * values in exactly this order, so any reordering here must be matched there.
     */
    public CheckAvailabilityRequest(String listingKey, UserAvailabilityForm form,
                                    ActivityLogging activityLogging, Integer beds, Integer baths,
                                    Integer maxRent, String modelName, String unitNumber, String unitKey, String modelKey) {
        this.listingKey = listingKey;
        this.form = form;
        this.activityLogging = activityLogging;
        this.beds = beds;
        this.baths = baths;
        this.maxRent = maxRent;
        this.modelName = modelName;
        this.unitNumber = unitNumber;
        this.unitKey = unitKey;
        this.modelKey = modelKey;
    }

    /**
     * Reads in the same order writeToParcel writes: listing key, form, logging, three boxed
     * integers, then four strings. readValue restores a written null as null, so unset beds, baths
     * or maxRent stay null. Passing each class's loader lets the nested Parcelables be resolved.
     */
    protected CheckAvailabilityRequest(Parcel in) {
        this.listingKey = in.readString();
        this.form = in.readParcelable(UserAvailabilityForm.class.getClassLoader());
        this.activityLogging = in.readParcelable(ActivityLogging.class.getClassLoader());
        this.beds = (Integer) in.readValue(Integer.class.getClassLoader());
        this.baths = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxRent = (Integer) in.readValue(Integer.class.getClassLoader());
        this.modelName = in.readString();
        this.unitNumber = in.readString();
        this.unitKey = in.readString();
        this.modelKey = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public ActivityLogging getActivityLogging() {
        return activityLogging;
    }

    public Integer getBaths() {
        return baths;
    }

    public Integer getBeds() {
        return beds;
    }

    public UserAvailabilityForm getForm() {
        return form;
    }

    public String getListingKey() {
        return listingKey;
    }

    public Integer getMaxRent() {
        return maxRent;
    }

    public String getModelKey() {
        return modelKey;
    }

    public String getModelName() {
        return modelName;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setActivityLogging(ActivityLogging activityLogging) {
        this.activityLogging = activityLogging;
    }

    public void setBaths(Integer baths) {
        this.baths = baths;
    }

    public void setBeds(Integer beds) {
        this.beds = beds;
    }

    /**
     * Replaces beds, baths and maxRent with the form's values, discarding any set earlier; call
     * the individual setters afterwards to override them. Baths goes through intValue, so a
     * fractional count such as 1.5 would be sent as 1, while null stays null. A null form throws
     * NullPointerException at form.getBeds().
     */
    public void setForm(UserAvailabilityForm form) {
        this.form = form;
        this.beds = form.getBeds();
        this.baths = form.getBaths() != null ? Integer.valueOf(form.getBaths().intValue()) : null;
        this.maxRent = form.getMaxRent();
    }

    public void setListingKey(String listingKey) {
        this.listingKey = listingKey;
    }

    public void setMaxRent(Integer maxRent) {
        this.maxRent = maxRent;
    }

    public void setModelKey(String modelKey) {
        this.modelKey = modelKey;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    @ Override
    public String toString() {
        return "CheckAvailabilityRequest{" +
                "listingKey='" + listingKey + '\'' +
                ", form=" + form +
                ", activityLogging=" + activityLogging +
                ", beds=" + beds +
                ", baths=" + baths +
                ", maxRent=" + maxRent +
                ", modelName='" + modelName + '\'' +
                ", unitNumber='" + unitNumber + '\'' +
                ", unitKey='" + unitKey + '\'' +
                ", modelKey='" + modelKey + '\'' +
                '}';
    }

    /**
     * Boxed integers use writeValue, which records null, and the strings use writeString; this
     * order must match the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.listingKey);
        dest.writeParcelable(this.form, flags);
        dest.writeParcelable(this.activityLogging, flags);
        dest.writeValue(this.beds);
        dest.writeValue(this.baths);
        dest.writeValue(this.maxRent);
        dest.writeString(modelName);
        dest.writeString(unitNumber);
        dest.writeString(unitKey);
        dest.writeString(modelKey);
    }

    /**
     * Collects values in its own fields, and build hands them straight to the ten-argument
     * constructor. The form is therefore stored as is, and its beds, baths and rent are not copied
     * the way the request's setForm copies them.
     */
    public static class Builder {

        private ActivityLogging mActivityLogging;

        private Integer mBaths;

        private Integer mBeds;

        private UserAvailabilityForm mForm;

        private String mListingKey;

        private Integer mMaxRent;

        private String mModelKey;

        private String mModelName;

        private String mUnitKey;

        private String mUnitNumber;

        /**
         * Each call creates a new request from the current fields, so the Builder can be reused;
         * fields never set stay null.
         */
        public CheckAvailabilityRequest build() {
            return new CheckAvailabilityRequest(mListingKey, mForm, mActivityLogging, mBeds, mBaths, mMaxRent,
                    mModelName, mUnitNumber, mUnitKey, mModelKey);
        }

        public Builder setActivityLogging(ActivityLogging activityLogging) {
            mActivityLogging = activityLogging;
            return this;
        }

        public Builder setBaths(Integer baths) {
            this.mBaths = baths;
            return this;
        }

        public Builder setBeds(Integer beds) {
            this.mBeds = beds;
            return this;
        }

        public Builder setForm(UserAvailabilityForm form) {
            this.mForm = form;
            return this;
        }

        public Builder setListingKey(String listingKey) {
            this.mListingKey = listingKey;
            return this;
        }

        public Builder setMaxRent(Integer maxRent) {
            this.mMaxRent = maxRent;
            return this;
        }

        public Builder setModelKey(String modelKey) {
            this.mModelKey = modelKey;
            return this;
        }

        public Builder setModelName(String modelName) {
            this.mModelName = modelName;
            return this;
        }

        /**
         * Sets baths, beds and maxRent from the criteria and uses 0 wherever the criteria or a
         * value is null, so after this call these fields are 0 rather than null. setBeds runs
         * twice, so the max-beds value replaces the min-beds one: minBeds 1 with maxBeds 3 gives
         * beds 3, and minBeds 2 with maxBeds null gives beds 0. Setters called after this one
         * override these values.
         */
        public Builder setSearchCriteria(@Nullable ListingSearchCriteria searchCriteria) {
            return setBaths(
                    searchCriteria != null &&
                            searchCriteria.getMinBath() != null ?
                            searchCriteria.getMinBath().intValue() : 0)
                    .setBeds(
                            searchCriteria != null &&
                                    searchCriteria.getMinBeds() != null ?
                                    searchCriteria.getMinBeds().intValue() : 0)
                    .setBeds(
                            searchCriteria != null &&
                                    searchCriteria.getMaxBeds() != null ?
                                    searchCriteria.getMaxBeds().intValue()
                                    : 0)
                    .setMaxRent(searchCriteria != null &&
                            searchCriteria.getMaxRent() != null
                                    ? searchCriteria.getMaxRent().intValue()
                                    : 0);
        }

        public Builder setUnitKey(String unitKey) {
            this.mUnitKey = unitKey;
            return this;
        }

        public Builder setUnitNumber(String unitNumber) {
            this.mUnitNumber = unitNumber;
            return this;
        }
    }
}
