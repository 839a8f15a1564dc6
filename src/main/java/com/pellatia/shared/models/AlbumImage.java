/*
 * Describes one selectable album image by its name, selection flag and position. It can travel
 * through a Parcel or Java serialization and sorts by name. compareTo casts its argument and
 * delegates to compareName. This is the ordering a TreeSet in AlbumsModel relies on.
 */
package com.pellatia.shared.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AlbumImage implements Parcelable, Serializable, Comparable {

    public static final AlbumImage.Creator<AlbumImage> CREATOR = new AlbumImage.Creator<AlbumImage>() {
        @Override
        public AlbumImage createFromParcel(Parcel in) {
            return new AlbumImage(in);
        }

        @Override
        public AlbumImage[] newArray(int size) {
            return new AlbumImage[size];
        }
    };
    private String name;
    private boolean isSelected;
    private int position;

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException if o is not an AlbumImage.
        return compareName((AlbumImage) o);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public AlbumImage() {

    }

    /**
     * Reads in the same order that writeToParcel writes: name, selection byte, position.
     */
    protected AlbumImage(Parcel in) {
        name = in.readString();
        isSelected = in.readByte() != 0;
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Parcel has no plain boolean write here, so the flag is stored as byte 1 or 0.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int compareName(AlbumImage albumImage) {
        // Compares the names lexicographically and ignores selection and position. A null name on
        // either side throws NullPointerException. In a TreeSet, two images with the same name
        // therefore count as one.
        return this.getName().compareTo(albumImage.getName());
    }

    public void toggleSelected() {
        setSelected(!isSelected());
    }
}
