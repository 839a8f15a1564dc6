/*
 * Represents a media attachment on a listing, read by Gson from short JSON keys. It holds a key, a
 * URI, a caption, an action URL with its own key and key type, pixel dimensions, and int codes for
 * attachment type, image size and entity type. is3DType tests a single int code, and isValid3D
 * applies it together with checks on the attachment type and action URL. Parceling writes nine
 * values in constructor order followed by actionKeyTypeID and actionKey, and the Parcel
 * constructor reads the same sequence.
 */
package com.pellatia.shared.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.JvmStatic;

public class ListingAttachment implements Parcelable {

	@SerializedName("ak")
	private String attachmentKey;

	@SerializedName("u")
	private String uri;

	@SerializedName("c")
	private String caption;

	@SerializedName("au")
	private String actionUrl;

	@SerializedName("acktid")
	private int actionKeyTypeID;

	@SerializedName("ack")
	private String actionKey;

	@SerializedName("w")
	private int width;

	@SerializedName("h")
	private int height;

	@SerializedName("t")
	private int attachmentType;

	@SerializedName("rs")
	private int imageSize;

	@SerializedName("et")
	private int entityType;

	public ListingAttachment() {
	}

	/**
	 * This constructor sets nine fields, but actionKeyTypeID stays 0 and actionKey stays null. An
	 * instance built here therefore makes isValid3D return false until setActionKeyTypeID is
	 * called.
	 */
	public ListingAttachment(final String attachmentKey, final String uri, final int attachmentType, final String actionUrl, final String caption,
	                         final int imageSize, final int width, final int height, int entityType) {
		this.attachmentKey = attachmentKey;
		this.uri = uri;
		this.attachmentType = attachmentType;
		this.actionUrl = actionUrl;
		this.caption = caption;
		this.imageSize = imageSize;
		this.width = width;
		this.height = height;
		this.entityType = entityType;
	}

	/**
	 * Must mirror writeToParcel.
	 */
	protected ListingAttachment(Parcel in) {
		attachmentKey = in.readString();
		uri = in.readString();
		attachmentType = in.readInt();
		actionUrl = in.readString();
		caption = in.readString();
		imageSize = in.readInt();
		width = in.readInt();
		height = in.readInt();
		entityType = in.readInt();
		// These two fields are also written last in writeToParcel, after entityType; the other
		// nine follow the parameter order of the nine-argument constructor.
		actionKeyTypeID = in.readInt();
		actionKey = in.readString();
	}

	/**
	 * Compares against the single code 0x2B; isValid3D applies this to actionKeyTypeID while
	 * testing attachmentType against 0x2B inline.
	 */
	@JvmStatic
	public static boolean is3DType(final int type) {
		return type == 0x2B;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getActionKey() {
		return actionKey;
	}

	public int getActionKeyTypeID() {
		return actionKeyTypeID;
	}

	public String getActionUrl() {
		return actionUrl;
	}

	public String getAttachmentKey() {
		return attachmentKey;
	}

	public int getAttachmentType() {
		return attachmentType;
	}

	public String getCaption() {
		return caption;
	}

	public int getEntityType() {
		return entityType;
	}

	public int getHeight() {
		return height;
	}

	public int getImageSize() {
		return imageSize;
	}

	public String getUri() {
		return uri;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * All three must hold: attachment type 0x2B, a non-null non-empty actionUrl, and
	 * actionKeyTypeID 0x2B.
	 */
	public boolean isValid3D() {
		// Example: attachmentType 0x2B, actionUrl "" and actionKeyTypeID 0x2B return false,
		// because the empty-string check short-circuits before is3DType runs.
		return attachmentType == 0x2B && actionUrl != null && !actionUrl.isEmpty() && is3DType(this.actionKeyTypeID);
	}

	public void setActionKey(String actionKey) {
		this.actionKey = actionKey;
	}

	public void setActionKeyTypeID(int actionKeyTypeID) {
		this.actionKeyTypeID = actionKeyTypeID;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	public void setAttachmentKey(String attachmentKey) {
		this.attachmentKey = attachmentKey;
	}

	public void setAttachmentType(int attachmentType) {
		this.attachmentType = attachmentType;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setEntityType(int entityType) {
		this.entityType = entityType;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setImageSize(int imageSize) {
		this.imageSize = imageSize;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(attachmentKey);
		dest.writeString(uri);
		dest.writeInt(attachmentType);
		dest.writeString(actionUrl);
		dest.writeString(caption);
		dest.writeInt(imageSize);
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeInt(entityType);
		dest.writeInt(actionKeyTypeID);
		dest.writeString(actionKey);
	}

	public static final Creator<ListingAttachment> CREATOR = new Creator<ListingAttachment>() {
		@Override
		public ListingAttachment createFromParcel(Parcel in) {
			return new ListingAttachment(in);
		}

		@Override
		public ListingAttachment[] newArray(int size) {
			return new ListingAttachment[size];
		}
	};
}
