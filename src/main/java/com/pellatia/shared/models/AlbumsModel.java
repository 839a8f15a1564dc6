/*
 * Groups a title, a description, an enabled flag and a name-sorted TreeSet of AlbumImage, and
 * moves them through a Parcel. The image set is written as one Serializable object rather than
 * element by element. This relies on AlbumImage being Serializable. The other fields follow in a
 * fixed order that the Parcel constructor reads back.
 */
package com.pellatia.shared.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.TreeSet;

public class AlbumsModel implements Parcelable, Serializable {

    public static final AlbumsModel.Creator<AlbumsModel> CREATOR = new AlbumsModel.Creator<AlbumsModel>() {
        @Override
        public AlbumsModel createFromParcel(Parcel in) {
            return new AlbumsModel(in);
        }

        @Override
        public AlbumsModel[] newArray(int size) {
            return new AlbumsModel[size];
        }
    };
    /**
     * Ordering comes from AlbumImage.compareTo. Images with equal names collapse into one entry,
     * and adding an image with a null name throws.
     */
    private TreeSet<AlbumImage> images;
    private String title;
    private String description;
    private boolean enabled;

    public AlbumsModel() {
        // Starts with an empty set, but setImages can later replace it with any set, including
        // null.
        this.images = new TreeSet<>();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the live set, so adding or removing images here changes this model.
     */
    public TreeSet<AlbumImage> getImages() {
        return images;
    }

    public void setImages(TreeSet<AlbumImage> images) {
        this.images = images;
    }

    protected AlbumsModel(Parcel in) {
        // readSerializable rebuilds a new set from the parcel. The cast is unchecked, and the read
        // order must match writeToParcel.
        images = (TreeSet<AlbumImage>) in.readSerializable();
        title = in.readString();
        description = in.readString();
        enabled = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole set with Java serialization, then title, description and the enabled
        // flag as byte 1 or 0.
        dest.writeSerializable(images);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}
