/*
 * Carries four free-text extended-stay policy strings (check-in/out, payment, advance payment and
 * cancellation), read by Gson from the keys "cico", "pay", "advPay" and "canc". Parceling writes
 * the four strings in that order, and the Parcel constructor reads them back the same way. Any of
 * the fields may be null, since Parcel string writes accept null.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for extended stay policies
 */

public class ExtendedStayPolicy implements Parcelable {
	@SerializedName("cico")
	private String checkInOut;

	@SerializedName("pay")
	private String payment;

	@SerializedName("advPay")
	private String advancedPayment;

	@SerializedName("canc")
	private String cancellation;

	public ExtendedStayPolicy() {
	}

	/**
	 * All four fields are Strings, so swapping two reads would not fail but would silently move
	 * text from one field to another; keep this order equal to writeToParcel.
	 */
	protected ExtendedStayPolicy(Parcel in) {
		checkInOut = in.readString();
		payment = in.readString();
		advancedPayment = in.readString();
		cancellation = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAdvancedPayment() {
		return advancedPayment;
	}

	public String getCancellation() {
		return cancellation;
	}

	public String getCheckInOut() {
		return checkInOut;
	}

	public String getPayment() {
		return payment;
	}

	public void setAdvancedPayment(String advancedPayment) {
		this.advancedPayment = advancedPayment;
	}

	public void setCancellation(String cancellation) {
		this.cancellation = cancellation;
	}

	public void setCheckInOut(String checkInOut) {
		this.checkInOut = checkInOut;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(checkInOut);
		dest.writeString(payment);
		dest.writeString(advancedPayment);
		dest.writeString(cancellation);
	}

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
