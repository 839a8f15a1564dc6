/*
 * Describes one rentable unit entry: area, rent range, unit and model keys, availability, bed and
 * bath labels, deal texts and a new flag, each field carrying an aky annotation. Rentals sort by
 * bedroom number through compareTo. The Parcel constructor and writeToParcel copy all sixteen
 * fields through a Parcel in one shared order, so the object can be rebuilt from a Parcel.
 */
package com.pellatia.mobile.android.models.listing.availability;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import unnamed.aky;

public class ListingRental implements Parcelable, Comparable<ListingRental> {
    @aky(a = "area")
    private String area;

    @aky(a = "rentRange")
    private String rentRange;

    @aky(a = "uk")
    private String unitKey;

    @aky(a = "mk")
    private String modelKey;

    @aky(a = "unitNumber")
    private String unitNumber;

    @aky(a = "availabilityText")
    private String availabilityText;

    /**
     * The only field that is neither a String nor a boolean; it is parcelled with Java
     * serialization instead of a string write.
     */
    @aky(a = "availabilityDate")
    private Date availabilityDate;

    @aky(a = "modelName")
    private String modelName;

    @aky(a = "beds")
    private String beds;

    @aky(a = "baths")
    private String baths;

    @aky(a = "bestValueTxt")
    private String bestValueText;

    @aky(a = "topDealTxt")
    private String topDealText;

    @aky(a = "bedNum")
    private String bedroomNumber;

    @aky(a = "bathNum")
    private String bathroomNumber;

    @aky(a = "numberOfUnits")
    private String numberOfUnits;

    @aky(a = "isNew")
    private boolean isNew;

    /**
     * No-argument constructor; every field starts null or false until a setter fills it.
     */
    public ListingRental() {
    }

    /**
     * Orders by bedroomNumber using String.compareTo, which compares characters, not numeric
     * values: "2" against "10" compares '2' with '1' first, so "10" sorts before "2". Both bedroom
     * numbers must be non-null, or the call throws NullPointerException.
     */
    @Override
    public int compareTo(ListingRental other) {
        return this.getBedroomNumber().compareTo(other.getBedroomNumber());
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRentRange() {
        return rentRange;
    }

    public void setRentRange(String rentRange) {
        this.rentRange = rentRange;
    }

    public String getUnitKey() {
        return unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public String getModelKey() {
        return modelKey;
    }

    public void setModelKey(String modelKey) {
        this.modelKey = modelKey;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
    }

    public String getAvailabilityText() {
        return availabilityText;
    }

    public void setAvailabilityText(String availabilityText) {
        this.availabilityText = availabilityText;
    }

    public Date getAvailabilityDate() {
        return availabilityDate;
    }

    public void setAvailabilityDate(Date availabilityDate) {
        this.availabilityDate = availabilityDate;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getBeds() {
        return beds;
    }

    public void setBeds(String beds) {
        this.beds = beds;
    }

    public String getBaths() {
        return baths;
    }

    public void setBaths(String baths) {
        this.baths = baths;
    }

    public String getBestValueText() {
        return bestValueText;
    }

    public void setBestValueText(String bestValueText) {
        this.bestValueText = bestValueText;
    }

    public String getTopDealText() {
        return topDealText;
    }

    public void setTopDealText(String topDealText) {
        this.topDealText = topDealText;
    }

    public String getBedroomNumber() {
        return bedroomNumber;
    }

    public void setBedroomNumber(String bedroomNumber) {
        this.bedroomNumber = bedroomNumber;
    }

    public String getBathroomNumber() {
        return bathroomNumber;
    }

    public void setBathroomNumber(String bathroomNumber) {
        this.bathroomNumber = bathroomNumber;
    }

    public String getNumberOfUnits() {
        return numberOfUnits;
    }

    public void setNumberOfUnits(String numberOfUnits) {
        this.numberOfUnits = numberOfUnits;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * Restores the fields in the exact order writeToParcel wrote them; each read consumes the next
     * slot, so the two methods must change together.
     */
    protected ListingRental(Parcel in) {
        area = in.readString();
        rentRange = in.readString();
        unitKey = in.readString();
        modelKey = in.readString();
        unitNumber = in.readString();
        availabilityText = in.readString();
        // The cast holds because writeToParcel puts availabilityDate in this slot; a null date
        // written there reads back as null.
        availabilityDate = (Date) in.readSerializable();
        modelName = in.readString();
        beds = in.readString();
        baths = in.readString();
        bestValueText = in.readString();
        topDealText = in.readString();
        bedroomNumber = in.readString();
        bathroomNumber = in.readString();
        numberOfUnits = in.readString();
        // Any nonzero byte counts as true; writeToParcel only emits 0x01 or 0x00.
        isNew = in.readByte() != 0x00;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(area);
        dest.writeString(rentRange);
        dest.writeString(unitKey);
        dest.writeString(modelKey);
        dest.writeString(unitNumber);
        dest.writeString(availabilityText);
        dest.writeSerializable(availabilityDate);
        dest.writeString(modelName);
        dest.writeString(beds);
        dest.writeString(baths);
        dest.writeString(bestValueText);
        dest.writeString(topDealText);
        dest.writeString(bedroomNumber);
        dest.writeString(bathroomNumber);
        dest.writeString(numberOfUnits);
        // The flag travels as one byte, 0x01 for true and 0x00 for false, matched by the byte
        // check in the Parcel constructor.
        dest.writeByte((byte) (isNew ? 0x01 : 0x00));
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework looks up this static CREATOR to rebuild ListingRental objects, and
     * arrays of them, from a Parcel.
     */
    public static final Creator<ListingRental> CREATOR = new Creator<ListingRental>() {
        @Override
        public ListingRental createFromParcel(Parcel in) {
            return new ListingRental(in);
        }

        @Override
        public ListingRental[] newArray(int size) {
            return new ListingRental[size];
        }
    };
}
