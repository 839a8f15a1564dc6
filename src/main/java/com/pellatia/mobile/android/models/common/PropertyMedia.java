/*
 * Describes one media entry: an Integer id, a URI and thumbnail URI, a caption, a tour key and two
 * Integer type codes, read from JSON with capitalised keys. An instance is built by Gson, by the
 * all-values constructor, or from a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor share one field order, id, four strings, then the two codes.
 */
package com.pellatia.mobile.android.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PropertyMedia implements Parcelable {

    @SerializedName("Id")
    private Integer id;

    @SerializedName("Uri")
    private String uri;

    @SerializedName("ThumbUri")
    private String thumbUri;

    @SerializedName("Caption")
    private String caption;

    @SerializedName("TourKey")
    private String tourKey;

    @SerializedName("MediaType")
    private Integer mediaType;

    @SerializedName("AttachmentType")
    private Integer attachmentType;

    /**
     * Reverses writeToParcel field by field; the casts expect each value slot to hold an Integer
     * or null.
     */
    public PropertyMedia(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        uri = in.readString();
        thumbUri = in.readString();
        caption = in.readString();
        tourKey = in.readString();
        mediaType = (Integer) in.readValue(Integer.class.getClassLoader());
        attachmentType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Takes primitive ints, so objects made here never have a null id or type code; each int is
     * autoboxed into its Integer field.
     */
    public PropertyMedia(int id, String uri, String thumbUri, String caption, String tourKey, int mediaType, int attachmentType) {
        this.id = id;
        this.uri = uri;
        this.thumbUri = thumbUri;
        this.caption = caption;
        this.tourKey = tourKey;
        this.mediaType = mediaType;
        this.attachmentType = attachmentType;
    }

    /**
     * Android finds this static field by name when it unparcels a PropertyMedia.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public PropertyMedia createFromParcel(Parcel in) {
            return new PropertyMedia(in);
        }

        public PropertyMedia[] newArray(int size) {
            return new PropertyMedia[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parcelled contents.
        return 0;
    }

    public Integer getAttachmentType() {
        return attachmentType;
    }

    public String getCaption() {
        return caption;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    public String getTourKey() {
        return tourKey;
    }

    public String getUri() {
        return uri;
    }

    public void setAttachmentType(Integer attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setThumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    public void setTourKey(String tourKey) {
        this.tourKey = tourKey;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * The Integer fields are written as values, so null is kept. Keep this order in step with the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(uri);
        dest.writeString(thumbUri);
        dest.writeString(caption);
        dest.writeString(tourKey);
        dest.writeValue(mediaType);
        dest.writeValue(attachmentType);
    }
}
