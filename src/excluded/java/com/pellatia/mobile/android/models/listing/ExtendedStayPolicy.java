/*
 * Holds four policy texts for extended stays: check-in and check-out, payment, advance payment,
 * and cancellation. They travel through a Parcel as four strings in that order. The public
 * no-argument constructor and the setters let callers build one by hand.
 */
package com.pellatia.mobile.android.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SerializedKey;

public class ExtendedStayPolicy implements Parcelable {
    @SerializedKey(key="cico")
    private String checkInOut;
    @SerializedKey(key="pay")
    private String payment;
    @SerializedKey(key="advPay")
    private String advancedPayment;
    @SerializedKey(key="canc")
    private String cancellation;



    public ExtendedStayPolicy() {

    }

    public String getCheckInOut() {
        return checkInOut;
    }

    public void setCheckInOut(String checkInOut) {
        this.checkInOut = checkInOut;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getAdvancedPayment() {
        return advancedPayment;
    }

    public void setAdvancedPayment(String advancedPayment) {
        this.advancedPayment = advancedPayment;
    }

    public String getCancellation() {
        return cancellation;
    }

    public void setCancellation(String cancellation) {
        this.cancellation = cancellation;
    }




    /**
     * Must read the strings in the same order writeToParcel writes them; the Parcel keeps no
     * names, so swapping two reads here would silently swap two of the texts.
     */
    protected ExtendedStayPolicy(Parcel in) {
        checkInOut = in.readString();
        payment = in.readString();
        advancedPayment = in.readString();
        cancellation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkInOut);
        dest.writeString(payment);
        dest.writeString(advancedPayment);
        dest.writeString(cancellation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds each policy through the protected Parcel constructor.
     */
    public static final Creator<ExtendedStayPolicy> CREATOR = new Creator<ExtendedStayPolicy>() {
        @Override
        public ExtendedStayPolicy createFromParcel(Parcel in) {
            return new ExtendedStayPolicy(in);
        }

        @Override
        public ExtendedStayPolicy[] newArray(int size) {
            return new ExtendedStayPolicy[size];
        }
    };
}
