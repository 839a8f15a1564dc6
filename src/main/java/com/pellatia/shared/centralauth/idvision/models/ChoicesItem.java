/*
 * Key and display-text pair that Gson fills from "Key" and "Display" and Android carries as a
 * Parcelable. Neither field is checked for null, so every construction path, including the
 * no-argument one, can hold nulls. equals, hashCode and the parcel format all use the two fields
 * in order, key first.
 */
package com.pellatia.shared.centralauth.idvision.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChoicesItem implements Parcelable {
   @SerializedName("Key")
   private final String key;
   @SerializedName("Display")
   private final String display;
   public static final Parcelable.Creator CREATOR = new ChoicesItem.ParcelCreator();

   public ChoicesItem(String key, String display) {
      this.key = key;
      this.display = display;
   }

   // each set bit in mask replaces the matching argument with null
   public ChoicesItem(String key, String display, int mask, DefaultConstructorMarker marker) {
      // Bit 1 is key and bit 2 is display.
      this((mask & 1) != 0 ? null : key, (mask & 2) != 0 ? null : display);
   }

   public final String component1() {
      return this.key;
   }

   public final String component2() {
      return this.display;
   }

   public ChoicesItem() {
      // Mask 3 sets both bits, giving an item whose key and display are both null.
      this(null, null, 3, null);
   }

   /**
    * A set bit keeps item's current value instead of the argument; mask 2 with a new key replaces
    * only the key. marker is not read.
    */
   public static ChoicesItem copy$default(ChoicesItem item, String key, String display, int mask, Object marker) {
      if ((mask & 1) != 0) {
         key = item.key;
      }

      if ((mask & 2) != 0) {
         display = item.display;
      }

      return item.copy(key, display);
   }

   public final ChoicesItem copy(String key, String display) {
      return new ChoicesItem(key, display);
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   public static final class ParcelCreator implements Parcelable.Creator {
      /**
       * Reads key then display, the order writeToParcel writes them; nulls come back as null.
       */
      @Override
      public final Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         return new ChoicesItem(in.readString(), in.readString());
      }

      @Override
      public final Object[] newArray(int size) {
         return new ChoicesItem[size];
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ChoicesItem) {
            ChoicesItem item = (ChoicesItem)other;
            // Intrinsics.areEqual treats two nulls as equal, so two default items are equal.
            if (Intrinsics.areEqual(this.key, item.key) && Intrinsics.areEqual(this.display, item.display)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   public final String getKey() {
      return this.key;
   }

   /**
    * The result is keyHash*31 + displayHash, a null field counting as 0; two default items
    * therefore both hash to 0.
    */
   @Override
   public int hashCode() {
      String text = this.key;
      int displayHash = 0;
      int keyHash;
      if (text != null) {
         keyHash = text.hashCode();
      } else {
         keyHash = 0;
      }

      int result = keyHash * 31;
      text = this.display;
      if (text != null) {
         displayHash = text.hashCode();
      }

      return result + displayHash;
   }

   public final String getDisplay() {
      return this.display;
   }

   @Override
   public String toString() {
      return "ChoicesItem(key=" + this.key + ", display=" + this.display + ")";
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeString(this.key);
      parcel.writeString(this.display);
   }
}
