/*
 * Describes a company attached to a listing: its id, name, agent names, contact email, disclaimer,
 * vendor link and an Image logo, filled by Gson and carried in parcels. The default constructor
 * starts name, agent first name, disclaimer and vendor link as empty strings, while id, agent last
 * name, email and logo start null. Parceling writes a presence byte and an int for the id, then
 * six strings, then the logo via writeValue, and the Parcel constructor reads them in that same
 * order.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pellatia.shared.models.common.Image;
import com.google.gson.annotations.SerializedName;

public class Company implements Parcelable {

	@SerializedName("companyId")
	private Integer companyId;

	@SerializedName("name")
	private String name = "";

	@SerializedName("agentFirstName")
	private String mAgentFirstName = "";

	@SerializedName("agentLastName")
	private String mAgentLastName;

	@SerializedName("disclaimer")
	private String disclaimer = "";

	@SerializedName("vendorLink")
	private String vendorLink = "";

	@SerializedName("logo")
	private Image logo;
	/**
	 * This field has no SerializedName, so Gson matches it by its field name, "contactEmail".
	 */
	public String contactEmail;

	public Company() {
	}

	protected Company(Parcel in) {
		// A 0 byte marks a null id; otherwise the int follows, so the boxed Integer can round-trip
		// as null without a sentinel number.
		this.companyId = in.readByte() == 0 ? null : in.readInt();
		this.name = in.readString();
		this.mAgentFirstName = in.readString();
		this.mAgentLastName = in.readString();
		this.contactEmail = in.readString();
		this.disclaimer = in.readString();
		this.vendorLink = in.readString();
		// readValue reads the type tag that writeValue stored, so a null logo comes back as null.
		this.logo = (Image) in.readValue(Image.class.getClassLoader());
	}

	public static final Creator<Company> CREATOR = new Creator<Company>() {
		@Override
		public Company createFromParcel(Parcel in) {
			return new Company(in);
		}

		@Override
		public Company[] newArray(int size) {
			return new Company[size];
		}
	};

	public String getAgentFirstName() {
		return mAgentFirstName;
	}

	public String getAgentLastName() {
		return mAgentLastName;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public Image getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getVendorLink() {
		return vendorLink;
	}

	/**
	 * TextUtils.isEmpty counts both null and "" as empty, so a company is judged empty by its name
	 * alone, whatever its other fields hold.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(name);
	}

	public void setAgentFirstName(String agentFirstName) {
		this.mAgentFirstName = agentFirstName;
	}

	public void setAgentLastName(String agentLastName) {
		this.mAgentLastName = agentLastName;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	public void setVendorLink(String vendorLink) {
		this.vendorLink = vendorLink;
	}

	@Override
	public String toString() {
		return "Company{" +
			"companyId=" + companyId +
			", name='" + name + '\'' +
			", agentFirstName='" + mAgentFirstName + '\'' +
			", agentLastName='" + mAgentLastName + '\'' +
			", email='" + contactEmail + '\'' +
			", disclaimer='" + disclaimer + '\'' +
			", vendorLink='" + vendorLink + '\'' +
			", logo=" + logo +
			'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (companyId == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(companyId);
		}
		dest.writeString(name);
		dest.writeString(mAgentFirstName);
		dest.writeString(mAgentLastName);
		dest.writeString(contactEmail);
		dest.writeString(disclaimer);
		dest.writeString(vendorLink);
		dest.writeValue(logo);
	}
}
