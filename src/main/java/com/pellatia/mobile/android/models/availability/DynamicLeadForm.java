/*
 * Describes which sections a lead form shows and which fields are required, as read from JSON
 * under the capitalized annotation keys. Contact via, max rent, beds and baths, and reason for
 * moving each have a has-flag and a required flag; phone has only a required flag. Every boolean
 * whose key is missing from the JSON stays false, and type stays 0.
 */
package com.pellatia.mobile.android.models.availability;

import com.google.gson.annotations.SerializedName;

public class DynamicLeadForm {

    /**
     * Raw form-type number read from DynamicLeadFormType.
     */
    @SerializedName("DynamicLeadFormType")
    private int type;

    @SerializedName("HasContactVia")
    private boolean hasContactVia;

    @SerializedName("HasMaxRent")
    private boolean hasMaxRent;

    /**
     * The field name hasBedBaths differs from both the key HasBedsBaths and isBedsBathsRequired;
     * its accessors follow the field name (isHasBedBaths, setHasBedBaths).
     */
    @SerializedName("HasBedsBaths")
    private boolean hasBedBaths;

    @SerializedName("HasReasonForMoving")
    private boolean hasReasonForMoving;

    /**
     * Each required flag is stored separately from the matching has-flag, and this class does not
     * relate the two.
     */
    @SerializedName("IsPhoneRequired")
    private boolean isPhoneRequired;

    @SerializedName("IsContactViaRequired")
    private boolean isContactViaRequired;

    @SerializedName("IsMaxRentRequired")
    private boolean isMaxRentRequired;

    @SerializedName("IsBedsBathsRequired")
    private boolean isBedsBathsRequired;

    @SerializedName("IsReasonForMovingRequired")
    private boolean isReasonForMovingRequired;

    /**
     * Has no SerializedName annotation, so Gson maps it under its Java field name. It starts false
     * and otherwise changes only through setScheduleTourAvailable.
     */
    private boolean isScheduleTourAvailable = false;

    public int getType() {
        return type;
    }

    public boolean isBedsBathsRequired() {
        return isBedsBathsRequired;
    }

    public boolean isContactViaRequired() {
        return isContactViaRequired;
    }

    public boolean isHasBedBaths() {
        return hasBedBaths;
    }

    public boolean isHasContactVia() {
        return hasContactVia;
    }

    public boolean isHasMaxRent() {
        return hasMaxRent;
    }

    public boolean isHasReasonForMoving() {
        return hasReasonForMoving;
    }

    public boolean isMaxRentRequired() {
        return isMaxRentRequired;
    }

    public boolean isPhoneRequired() {
        return isPhoneRequired;
    }

    public boolean isReasonForMovingRequired() {
        return isReasonForMovingRequired;
    }

    public boolean isScheduleTourAvailable() {
        return isScheduleTourAvailable;
    }

    public void setBedsBathsRequired(boolean bedsBathsRequired) {
        isBedsBathsRequired = bedsBathsRequired;
    }

    public void setContactViaRequired(boolean contactViaRequired) {
        isContactViaRequired = contactViaRequired;
    }

    public void setHasBedBaths(boolean hasBedBaths) {
        this.hasBedBaths = hasBedBaths;
    }

    public void setHasContactVia(boolean hasContactVia) {
        this.hasContactVia = hasContactVia;
    }

    public void setHasMaxRent(boolean hasMaxRent) {
        this.hasMaxRent = hasMaxRent;
    }

    public void setHasReasonForMoving(boolean hasReasonForMoving) {
        this.hasReasonForMoving = hasReasonForMoving;
    }

    public void setMaxRentRequired(boolean maxRentRequired) {
        isMaxRentRequired = maxRentRequired;
    }

    public void setPhoneRequired(boolean phoneRequired) {
        isPhoneRequired = phoneRequired;
    }

    public void setReasonForMovingRequired(boolean reasonForMovingRequired) {
        isReasonForMovingRequired = reasonForMovingRequired;
    }

    public void setScheduleTourAvailable(boolean scheduleTourAvailable) {
        isScheduleTourAvailable = scheduleTourAvailable;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints type and the nine annotated flags; isScheduleTourAvailable does not appear in the
     * output.
     */
    @Override
    public String toString() {
        return "DynamicLeadForm{" +
                "type=" + type +
                ", hasContactVia=" + hasContactVia +
                ", hasMaxRent=" + hasMaxRent +
                ", hasBedBaths=" + hasBedBaths +
                ", hasReasonForMoving=" + hasReasonForMoving +
                ", isPhoneRequired=" + isPhoneRequired +
                ", isContactViaRequired=" + isContactViaRequired +
                ", isMaxRentRequired=" + isMaxRentRequired +
                ", isBedsBathsRequired=" + isBedsBathsRequired +
                ", isReasonForMovingRequired=" + isReasonForMovingRequired +
                '}';
    }
}
