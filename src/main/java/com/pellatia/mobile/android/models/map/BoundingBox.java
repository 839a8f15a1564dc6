package com.pellatia.mobile.android.models.map;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

// An object representing the geographic region to display on the map
public class BoundingBox implements Parcelable {
    private CSLatLng upperLeft;
    private CSLatLng lowerRight;

    /**
     * This needs at least four elements; a shorter list throws IndexOutOfBoundsException, and any
     * elements after index 3 are ignored.
     */
    public static BoundingBox fromDoubles(List<Double> doubleList){
        BoundingBox boundingBox = new BoundingBox();
        CSLatLng upperLeft = new CSLatLng(doubleList.get(3),doubleList.get(0));
        CSLatLng lowerRight = new CSLatLng(doubleList.get(1),doubleList.get(2));
        boundingBox.setUpperLeft(upperLeft);
        boundingBox.setLowerRight(lowerRight);
        return boundingBox;
    }

    /**
     * Same mapping as the List overload; an array shorter than four throws
     * ArrayIndexOutOfBoundsException.
     */
    public static BoundingBox fromDoubles(Double[] doubleArray){
        BoundingBox boundingBox = new BoundingBox();
        CSLatLng upperLeft = new CSLatLng(doubleArray[3],doubleArray[0]);
        CSLatLng lowerRight = new CSLatLng(doubleArray[1],doubleArray[2]);
        boundingBox.setUpperLeft(upperLeft);
        boundingBox.setLowerRight(lowerRight);
        return boundingBox;
    }

    public BoundingBox() {
    }

    protected BoundingBox(Parcel in) {
        // A 0x00 byte means the corner was null and nothing follows it; otherwise readValue
        // rebuilds the corner written by writeValue.
        upperLeft = in.readByte() == 0x00 ? null : (CSLatLng) in.readValue(CSLatLng.class.getClassLoader());
        lowerRight = in.readByte() == 0x00 ? null : (CSLatLng) in.readValue(CSLatLng.class.getClassLoader());
    }

    public CSLatLng getLowerRight() {
        return lowerRight;
    }

    public CSLatLng getUpperLeft() {
        return upperLeft;
    }

    public void setLowerRight(CSLatLng lowerRight) {
        this.lowerRight = lowerRight;
    }

    public void setUpperLeft(CSLatLng upperLeft) {
        this.upperLeft = upperLeft;
    }

    /**
     * Both corners must be set first, because reading a field of a null corner throws
     * NullPointerException.
     */
    public List<Double> toDoubleList(){
        List<Double> list = new ArrayList<>();
        list.add(upperLeft.longitude);
        list.add(lowerRight.latitude);
        list.add(lowerRight.longitude);
        list.add(upperLeft.latitude);
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte is written before each corner, in the same upper-left then lower-right
        // order the constructor reads.
        if (upperLeft == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(upperLeft);
        }
        if (lowerRight == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(lowerRight);
        }
    }

    public static final Parcelable.Creator<BoundingBox> CREATOR = new Parcelable.Creator<BoundingBox>() {
        @Override
        public BoundingBox createFromParcel(Parcel in) {
            return new BoundingBox(in);
        }

        @Override
        public BoundingBox[] newArray(int size) {
            return new BoundingBox[size];
        }
    };
}
