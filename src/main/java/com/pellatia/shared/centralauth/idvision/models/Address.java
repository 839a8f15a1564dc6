/*
 * Postal address of five strings that Gson maps to capitalized JSON keys and Android carries as a
 * Parcelable. It is built through the constructor, the mask constructor that can default only
 * addressLine2 to "", copy and copy$default, or its CREATOR. ExamMethodRequest writes and reads it
 * inline in its own parcel through writeToParcel and CREATOR, so changing the field order here
 * shifts that request's parcel layout too. equals and hashCode compare all five fields.
 */
package com.pellatia.shared.centralauth.idvision.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable postal address. addressLine2 is the only field the constructor and copy do not pass
 * to Intrinsics.checkNotNullParameter. The parcel holds the five strings in field order,
 * addressLine2 first.
 */
public final class Address implements Parcelable {
   @SerializedName("AddressLine2")
   private final String addressLine2;
   @SerializedName("AddressLine1")
   private final String addressLine1;
   @SerializedName("State")
   private final String state;
   @SerializedName("ZipCode")
   private final String zipCode;
   @SerializedName("City")
   private final String city;
   /**
    * Android looks this up by name to rebuild an Address from a Parcel; ExamMethodRequest's
    * ParcelCreator also calls it directly.
    */
   public static final Parcelable.Creator CREATOR = new Address.ParcelCreator();

   public Address(String addressLine2, String addressLine1, String state, String zipCode, String city) {
      Intrinsics.checkNotNullParameter(addressLine1, "addressLine1");
      Intrinsics.checkNotNullParameter(state, "state");
      Intrinsics.checkNotNullParameter(zipCode, "zipCode");
      Intrinsics.checkNotNullParameter(city, "city");
      this.addressLine2 = addressLine2;
      this.addressLine1 = addressLine1;
      this.state = state;
      this.zipCode = zipCode;
      this.city = city;
   }

   // only addressLine2 has a default value, selected by bit 1 of mask
   public Address(String addressLine2, String addressLine1, String state, String zipCode, String city, int mask, DefaultConstructorMarker marker) {
      // The other four arguments pass through unchanged, so a null among them still fails the
      // delegated constructor's checks; mask 1 with a null addressLine2 yields "".
      this((mask & 1) != 0 ? "" : addressLine2, addressLine1, state, zipCode, city);
   }

   public final String component1() {
      return this.addressLine2;
   }

   public final String component2() {
      return this.addressLine1;
   }

   public final String component3() {
      return this.state;
   }

   public final String component4() {
      return this.zipCode;
   }

   public final String component5() {
      return this.city;
   }

   /**
    * A set bit keeps address's current value instead of the argument, bits 1, 2, 4, 8 and 16 in
    * argument order. For example, mask 30 takes only addressLine2 from the arguments and copies
    * the other four fields; marker is not read.
    */
   public static Address copy$default(Address address, String addressLine2, String addressLine1, String state, String zipCode, String city, int mask, Object marker) {
      if ((mask & 1) != 0) {
         addressLine2 = address.addressLine2;
      }

      if ((mask & 2) != 0) {
         addressLine1 = address.addressLine1;
      }

      if ((mask & 4) != 0) {
         state = address.state;
      }

      if ((mask & 8) != 0) {
         zipCode = address.zipCode;
      }

      if ((mask & 16) != 0) {
         city = address.city;
      }

      return address.copy(addressLine2, addressLine1, state, zipCode, city);
   }

   /**
    * Same checks as the constructor, so addressLine2 may be null in the copy while the four others
    * may not.
    */
   public final Address copy(String addressLine2, String addressLine1, String state, String zipCode, String city) {
      Intrinsics.checkNotNullParameter(addressLine1, "addressLine1");
      Intrinsics.checkNotNullParameter(state, "state");
      Intrinsics.checkNotNullParameter(zipCode, "zipCode");
      Intrinsics.checkNotNullParameter(city, "city");
      return new Address(addressLine2, addressLine1, state, zipCode, city);
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   /**
    * Identity returns true and another type false; otherwise all five strings must match through
    * Intrinsics.areEqual, under which two null addressLine2 values count as equal.
    */
   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Address) {
            Address address = (Address)other;
            if (Intrinsics.areEqual(this.addressLine2, address.addressLine2) && Intrinsics.areEqual(this.addressLine1, address.addressLine1) && Intrinsics.areEqual(this.state, address.state) && Intrinsics.areEqual(this.zipCode, address.zipCode) && Intrinsics.areEqual(this.city, address.city)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Combines the five string hashes in declaration order with multiplier 31, a null counting as
    * 0. Trace: with addressLine2 null the running value starts at 0, so the result depends only on
    * the other four fields.
    */
   @Override
   public int hashCode() {
      String first = this.addressLine2;
      int firstHash;
      if (first != null) {
         firstHash = first.hashCode();
      } else {
         firstHash = 0;
      }

      int result = firstHash * 31;
      String text = this.addressLine1;
      int lineHash;
      if (text != null) {
         lineHash = text.hashCode();
      } else {
         lineHash = 0;
      }

      result = (result + lineHash) * 31;
      text = this.state;
      int textHash;
      if (text != null) {
         textHash = text.hashCode();
      } else {
         textHash = 0;
      }

      result = (result + textHash) * 31;
      text = this.zipCode;
      if (text != null) {
         textHash = text.hashCode();
      } else {
         textHash = 0;
      }

      result = (result + textHash) * 31;
      text = this.city;
      int cityHash;
      if (text != null) {
         cityHash = text.hashCode();
      } else {
         cityHash = 0;
      }

      return result + cityHash;
   }

   public final String getAddressLine2() {
      return this.addressLine2;
   }

   public final String getAddressLine1() {
      return this.addressLine1;
   }

   public final String getState() {
      return this.state;
   }

   public final String getZipCode() {
      return this.zipCode;
   }

   public final String getCity() {
      return this.city;
   }

   @Override
   public String toString() {
      return "Address(addressLine2=" + this.addressLine2 + ", addressLine1=" + this.addressLine1 + ", state=" + this.state + ", zipCode=" + this.zipCode + ", city=" + this.city + ")";
   }

   /**
    * flags is not read. writeString accepts a null addressLine2, and readString on the other side
    * returns it as null.
    */
   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeString(this.addressLine2);
      parcel.writeString(this.addressLine1);
      parcel.writeString(this.state);
      parcel.writeString(this.zipCode);
      parcel.writeString(this.city);
   }

   public static final class ParcelCreator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Arguments are evaluated left to right, so the five reads land in the fields in written
         // order; a null in any position but the first fails the constructor's checks.
         return new Address(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
      }

      @Override
      public final Object[] newArray(int size) {
         return new Address[size];
      }
   }
}
