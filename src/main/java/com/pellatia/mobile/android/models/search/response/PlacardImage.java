/*
 * Describes one image attached to a listing placard, filled by Gson from JSON and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move the fields in
 * the same fixed order (attachment id, image type, description, content type, height, width, uri)
 * and must be changed together. Height and width are nullable Integer values, so each is preceded
 * by a presence byte on the parcel.
 */
package com.pellatia.mobile.android.models.search.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A model for the PlacardImage object.
 */
public class PlacardImage implements Parcelable
{

    /**
     * Integer codes for imageType; they match the values in PlacardImageType, whose fromInteger
     * can map an imageType back to a constant.
     */
    public static final int kPlacardImageTypeNone = 0;
    public static final int kPlacardImageTypePrimaryPhoto = 1;
    public static final int kPlacardImageTypeReinforcementImage = 2;
    public static final int kPlacardImageTypePropertyManagerLogo = 3;

    @SuppressWarnings("unused")
    public static final Creator<PlacardImage> CREATOR = new Creator<PlacardImage>()
    {
        @Override
        public PlacardImage createFromParcel(Parcel in) {
            return new PlacardImage(in);
        }

        @Override
        public PlacardImage[] newArray(int size) {
            return new PlacardImage[size];
        }
    };

    @SerializedName("attachmentId")
    private int attachmentId;

    @SerializedName("imageType")
    private int imageType;

    @SerializedName("desc")
    private String description;

    @SerializedName("contentType")
    private String imageContentType;

    /**
     * Boxed so that a height missing from the JSON stays null instead of becoming 0; the same
     * holds for width.
     */
    @SerializedName("height")
    private Integer height;

    @SerializedName("width")
    private Integer width;

    @SerializedName("uri")
    private String uri;

    @SuppressWarnings("unused")
    public PlacardImage() {}

    /**
     * Reads fields in the order writeToParcel wrote them; description, content type and uri may
     * come back null, because Parcel strings can carry null.
     */
    protected PlacardImage(Parcel in)
    {
        attachmentId = in.readInt();
        imageType = in.readInt();
        description = in.readString();
        imageContentType = in.readString();

        // Byte 0 means height was null and no int follows; any other byte means the next int is
        // the height.
        if (in.readByte() == 0)
        {
            height = null;
        }
        else
        {
            height = in.readInt();
        }

        if (in.readByte() == 0)
        {
            width = null;
        }
        else
        {
            width = in.readInt();
        }

        uri = in.readString();
    }

    @Override
    public int describeContents() {return 0;}

    public int getAttachmentId() {
        return attachmentId;
    }

    public String getDescription() {
        return description;
    }

    public Integer getHeight() {
        return height;
    }

    public String getImageContentType() {
        return imageContentType;
    }

    public int getImageType() {
        return imageType;
    }

    public String getUri() {
        return uri;
    }

    public Integer getWidth() {
        return width;
    }

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setImageContentType(String imageContentType) {
        this.imageContentType = imageContentType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    @Override
    public String toString()
    {
        return "PlacardImage{" +
                "attachmentId=" + attachmentId +
                ", imageType=" + imageType +
                ", description='" + description + '\'' +
                ", imageContentType='" + imageContentType + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", uri='" + uri + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(attachmentId);
        dest.writeInt(imageType);
        dest.writeString(description);
        dest.writeString(imageContentType);

        // A presence byte comes before each dimension. For example, a null height and a width of
        // 640 write 0, then 1 and 640, and the reader restores null and 640.
        if (height == null)
        {
            dest.writeByte((byte) 0);
        }
        else {
            dest.writeByte((byte) 1);
            dest.writeInt(height);
        }
        if (width == null)
        {
            dest.writeByte((byte) 0);
        }
        else {
            dest.writeByte((byte) 1);
            dest.writeInt(width);
        }
        dest.writeString(uri);
    }
}
