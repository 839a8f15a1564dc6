/*
 * Tracks one image path together with a selected flag and a selection number, and can be passed as
 * a Parcelable or a Java Serializable. The parcel form writes the path, then the flag as a byte,
 * then the number, and reads them back in the same order. Images sort by path alone.
 */
package com.pellatia.mobile.android.models.addlisting;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AlbumImage implements Parcelable,Serializable,Comparable<AlbumImage>
{
  private boolean isSelected;
  private String  imagePath;
  private int     selectionNumber;

  public boolean isSelected()
  {
    return isSelected;
  }

  public void setSelected(boolean isSelected)
  {
    this.isSelected = isSelected;
  }

  public String getImagePath() {
    return imagePath;
  }

  public void setImagePath(String imagePath) {
    this.imagePath = imagePath;
  }

  public void setSelectionNumber(int selectionNumber) {
    this.selectionNumber = selectionNumber;
  }
  public int getSelectionNumber()
  {
    return selectionNumber;
  }
  public AlbumImage() {

  }

  protected AlbumImage(Parcel in)
  {
    imagePath = in.readString();
    // Any nonzero byte reads back as selected, mirroring writeToParcel's 1 for true and 0 for
    // false.
    isSelected = in.readByte() != 0;
    selectionNumber = in.readInt();
  }

  @Override public int describeContents()
  {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(imagePath);
    dest.writeByte((byte) (isSelected ? 1 : 0));
    dest.writeInt(selectionNumber);
  }

  public static final Creator<AlbumImage> CREATOR = new Creator<AlbumImage>() {
    @Override
    public AlbumImage createFromParcel(Parcel in) {
      return new AlbumImage(in);
    }

    @Override
    public AlbumImage[] newArray(int size) {
      return new AlbumImage[size];
    }
  };

  @Override
  public int compareTo(AlbumImage another)
  {
    return this.getImagePath().compareTo(another.getImagePath());
  }

  /**
   * Flips only the selected flag and leaves selectionNumber unchanged.
   */
  public void toggleSelection()
  {
    this.setSelected(!this.isSelected());
  }
}
