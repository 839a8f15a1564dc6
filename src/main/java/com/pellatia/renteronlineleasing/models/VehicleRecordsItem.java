/*
 * Immutable vehicle record of seven values (color, year, model, position index, plate number,
 * make, registration state) that Gson maps to JSON keys and Android passes between components as a
 * Parcelable. Instances come from the checked seven-argument constructor, the mask-driven default
 * constructor behind the no-argument one, copy and copy$default, or the CREATOR reading a parcel
 * that writeToParcel filled in the same field order. filledFieldCount and getFieldCount together
 * report progress out of six fields, while equals and hashCode use all seven values.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleRecordsItem implements Parcelable {
   @SerializedName("color")
   private final String color;
   @SerializedName("year")
   private final int year;
   @SerializedName("model")
   private final String model;
   @SerializedName("positionIndex")
   private final int positionIndex;
   @SerializedName("plateNumber")
   private final String plateNumber;
   @SerializedName("make")
   private final String make;
   @SerializedName("registrationState")
   private final String registrationState;
   /**
    * Android finds this static field by name when it rebuilds a VehicleRecordsItem from a Parcel;
    * it delegates to ParcelCreator, whose read order must match writeToParcel.
    */
   public static final Parcelable.Creator CREATOR = new VehicleRecordsItem.ParcelCreator();

   public VehicleRecordsItem(String color, int year, String model, int positionIndex, String plateNumber, String make, String registrationState) {
      // The five string fields go through Intrinsics.f. year and positionIndex are plain ints with no
      // range check here.
      Intrinsics.checkNotNullParameter(color, "color");
      Intrinsics.checkNotNullParameter(model, "model");
      Intrinsics.checkNotNullParameter(plateNumber, "plateNumber");
      Intrinsics.checkNotNullParameter(make, "make");
      Intrinsics.checkNotNullParameter(registrationState, "registrationState");
      this.color = color;
      this.year = year;
      this.model = model;
      this.positionIndex = positionIndex;
      this.plateNumber = plateNumber;
      this.make = make;
      this.registrationState = registrationState;
   }

   // each set bit in mask replaces the matching argument with its default value
   public VehicleRecordsItem(String color, int year, String model, int positionIndex, String plateNumber, String make, String registrationState, int mask, DefaultConstructorMarker marker) {
      // The bit values 1, 2, 4, 8, 16, 32 and 64 follow the argument order; strings fall back to
      // "" and ints to 0. The replacement happens before the delegated constructor runs, so a null
      // passed for a defaulted string never reaches its non-null check. For example, mask 5
      // replaces color and model with "" and keeps the other five arguments.
      this((mask & 1) != 0 ? "" : color,
            (mask & 2) != 0 ? 0 : year,
            (mask & 4) != 0 ? "" : model,
            (mask & 8) != 0 ? 0 : positionIndex,
            (mask & 16) != 0 ? "" : plateNumber,
            (mask & 32) != 0 ? "" : make,
            (mask & 64) != 0 ? "" : registrationState);
   }

   /**
    * component1 through component7 return the fields in constructor order, the numbering Kotlin
    * destructuring relies on.
    */
   public final String component1() {
      return this.color;
   }

   public final int component2() {
      return this.year;
   }

   public final String component3() {
      return this.model;
   }

   public final int component4() {
      return this.positionIndex;
   }

   public final String component5() {
      return this.plateNumber;
   }

   public final String component6() {
      return this.make;
   }

   public final String component7() {
      return this.registrationState;
   }

   // counts the fields filled in form order, stopping at the first empty one
   public final int filledFieldCount() {
      // positionIndex is never examined, so the result ranges from 0 to 6, matching getFieldCount.
      // Trace: color "Red", year 2020, model "" and plateNumber "ABC" return 2, since the empty
      // model ends the count before the filled plate number is reached.
      int count = 0;
      if (((CharSequence)this.color).length() == 0) {
         return count;
      }
      ++count;

      // A year of 0, which is also the default value, counts as not filled.
      if (this.year == 0) {
         return count;
      }
      ++count;

      if (((CharSequence)this.model).length() == 0) {
         return count;
      }
      ++count;

      if (((CharSequence)this.plateNumber).length() == 0) {
         return count;
      }
      ++count;

      if (((CharSequence)this.make).length() == 0) {
         return count;
      }
      ++count;

      if (((CharSequence)this.registrationState).length() != 0) {
         ++count;
      }

      return count;
   }

   public final int getFieldCount() {
      // Fixed at six because filledFieldCount checks six fields; positionIndex is stored but is
      // not one of them.
      return 6;
   }

   public VehicleRecordsItem() {
      // Mask 127 sets all seven bits, so the five strings become "" and both ints become 0. The
      // nulls passed here are swapped for "" before the non-null checks run.
      this((String)null, 0, (String)null, 0, (String)null, (String)null, (String)null, 127, (DefaultConstructorMarker)null);
   }

   /**
    * The mask has the opposite sense of the constructor's: a set bit keeps item's current value
    * instead of the argument, with bits again in argument order. For example, mask 126 takes only
    * color from the arguments and copies the other six fields from item; marker is not read.
    */
   public static VehicleRecordsItem copy$default(VehicleRecordsItem item, String color, int year, String model, int positionIndex, String plateNumber, String make, String registrationState, int mask, Object marker) {
      if ((mask & 1) != 0) {
         color = item.color;
      }

      if ((mask & 2) != 0) {
         year = item.year;
      }

      if ((mask & 4) != 0) {
         model = item.model;
      }

      if ((mask & 8) != 0) {
         positionIndex = item.positionIndex;
      }

      if ((mask & 16) != 0) {
         plateNumber = item.plateNumber;
      }

      if ((mask & 32) != 0) {
         make = item.make;
      }

      if ((mask & 64) != 0) {
         registrationState = item.registrationState;
      }

      // copy repeats the non-null checks, so a null string left in an unmasked position fails
      // there.
      return item.copy(color, year, model, positionIndex, plateNumber, make, registrationState);
   }

   public final VehicleRecordsItem copy(String color, int year, String model, int positionIndex, String plateNumber, String make, String registrationState) {
      Intrinsics.checkNotNullParameter(color, "color");
      Intrinsics.checkNotNullParameter(model, "model");
      Intrinsics.checkNotNullParameter(plateNumber, "plateNumber");
      Intrinsics.checkNotNullParameter(make, "make");
      Intrinsics.checkNotNullParameter(registrationState, "registrationState");
      return new VehicleRecordsItem(color, year, model, positionIndex, plateNumber, make, registrationState);
   }

   @Override
   public final int describeContents() {
      // Zero tells Android the flattened form holds no file descriptors.
      return 0;
   }

   public static final class ParcelCreator implements Parcelable.Creator {
      /**
       * Java evaluates the arguments left to right, so the reads run string, int, string, int,
       * string, string, string, the same order writeToParcel writes. A null string read back fails
       * the constructor's non-null check.
       */
      @Override
      public final Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         return new VehicleRecordsItem(in.readString(), in.readInt(), in.readString(), in.readInt(), in.readString(), in.readString(), in.readString());
      }

      @Override
      public final Object[] newArray(int size) {
         return new VehicleRecordsItem[size];
      }
   }

   /**
    * Identity returns true at once and any other type returns false; otherwise all seven fields
    * must match, the strings through Intrinsics.areEqual, which treats two nulls as equal, and the
    * ints with ==.
    */
   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof VehicleRecordsItem) {
            VehicleRecordsItem item = (VehicleRecordsItem)other;
            if (Intrinsics.areEqual(this.color, item.color)) {
               boolean same;
               if (this.year == item.year) {
                  same = true;
               } else {
                  same = false;
               }

               if (same && Intrinsics.areEqual(this.model, item.model)) {
                  if (this.positionIndex == item.positionIndex) {
                     same = true;
                  } else {
                     same = false;
                  }

                  if (same && Intrinsics.areEqual(this.plateNumber, item.plateNumber) && Intrinsics.areEqual(this.make, item.make) && Intrinsics.areEqual(this.registrationState, item.registrationState)) {
                     return true;
                  }
               }
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Folds the fields in declaration order as
    * ((((((color*31+year)*31+model)*31+positionIndex)*31+plateNumber)*31+make)*31+registrationState),
    * using each string's hashCode, 0 for a null string, and the ints as they are. Int overflow
    * wraps silently. It covers the same seven fields as equals, so equal items hash alike.
    */
   @Override
   public int hashCode() {
      String colorValue = this.color;
      int registrationHash = 0;
      int colorHash;
      if (colorValue != null) {
         colorHash = colorValue.hashCode();
      } else {
         colorHash = 0;
      }

      int result = (colorHash * 31 + this.year) * 31;
      String text = this.model;
      int textHash;
      if (text != null) {
         textHash = text.hashCode();
      } else {
         textHash = 0;
      }

      result = (result + textHash) * 31 + this.positionIndex;
      text = this.plateNumber;
      if (text != null) {
         textHash = text.hashCode();
      } else {
         textHash = 0;
      }

      result = (result * 31 + textHash) * 31;
      text = this.make;
      int makeHash;
      if (text != null) {
         makeHash = text.hashCode();
      } else {
         makeHash = 0;
      }

      result = (result + makeHash) * 31;
      String registration = this.registrationState;
      if (registration != null) {
         registrationHash = registration.hashCode();
      }

      return result + registrationHash;
   }

   public final String getColor() {
      return this.color;
   }

   public final int getYear() {
      return this.year;
   }

   public final String getModel() {
      return this.model;
   }

   public final int getPositionIndex() {
      return this.positionIndex;
   }

   public final String getPlateNumber() {
      return this.plateNumber;
   }

   public final String getMake() {
      return this.make;
   }

   public final String getRegistrationState() {
      return this.registrationState;
   }

   @Override
   public String toString() {
      return "VehicleRecordsItem(color=" + this.color + ", year=" + this.year + ", model=" + this.model + ", positionIndex=" + this.positionIndex + ", plateNumber=" + this.plateNumber + ", make=" + this.make + ", registrationState=" + this.registrationState + ")";
   }

   /**
    * flags is not read; the seven values go out in declaration order, and
    * ParcelCreator.createFromParcel must read them back in that order and with the same types.
    */
   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeString(this.color);
      parcel.writeInt(this.year);
      parcel.writeString(this.model);
      parcel.writeInt(this.positionIndex);
      parcel.writeString(this.plateNumber);
      parcel.writeString(this.make);
      parcel.writeString(this.registrationState);
   }
}
