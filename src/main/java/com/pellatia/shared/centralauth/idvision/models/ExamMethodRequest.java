/*
 * Request of ten values, namely name parts, social security number, email, phone, birth date, an
 * optional Integer clientSource and a nested Address, mapped by Gson to capitalized JSON keys and
 * carried as a Parcelable. Its parcel runs suffix, socialSecurityNumber and email as strings, then
 * the Address's own five strings with no presence flag, then a flag int and the clientSource
 * value, then firstName, phone, lastName, middle and birthDate. createFromParcel must read exactly
 * that sequence, and Address's parcel layout is part of it. equals and hashCode cover all ten
 * fields, delegating to Address for the nested value.
 */
package com.pellatia.shared.centralauth.idvision.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Request carrying name, contact and identity fields plus an Address. Only address is passed to
 * Intrinsics.checkNotNullParameter; every other field may be null.
 */
public final class ExamMethodRequest implements Parcelable {
   @SerializedName("Suffix")
   private final String suffix;
   @SerializedName("SocialSecurityNumber")
   private final String socialSecurityNumber;
   @SerializedName("Email")
   private final String email;
   @SerializedName("Address")
   private final Address address;
   @SerializedName("ClientSource")
   private final Integer clientSource;
   @SerializedName("FirstName")
   private final String firstName;
   @SerializedName("Phone")
   private final String phone;
   @SerializedName("LastName")
   private final String lastName;
   @SerializedName("Middle")
   private final String middle;
   @SerializedName("BirthDate")
   private final String birthDate;
   /**
    * Android finds this field by name to rebuild a request from a Parcel.
    */
   public static final Parcelable.Creator CREATOR = new ExamMethodRequest.ParcelCreator();

   /**
    * Stores the Address reference as given; Address has only final fields, so it cannot change
    * after construction.
    */
   public ExamMethodRequest(String suffix, String socialSecurityNumber, String email, Address address, Integer clientSource, String firstName, String phone, String lastName, String middle, String birthDate) {
      Intrinsics.checkNotNullParameter(address, "address");
      this.suffix = suffix;
      this.socialSecurityNumber = socialSecurityNumber;
      this.email = email;
      this.address = address;
      this.clientSource = clientSource;
      this.firstName = firstName;
      this.phone = phone;
      this.lastName = lastName;
      this.middle = middle;
      this.birthDate = birthDate;
   }

   // each set bit in mask replaces the matching argument with null; address has no default
   public ExamMethodRequest(String suffix, String socialSecurityNumber, String email, Address address, Integer clientSource, String firstName, String phone, String lastName, String middle, String birthDate, int mask, DefaultConstructorMarker marker) {
      // Bit 8 has no entry because address has no default: the address argument is passed through
      // as is and must still be non-null. Bits 16 to 512 cover clientSource through birthDate, so
      // mask 16 nulls only clientSource.
      this((mask & 1) != 0 ? null : suffix,
            (mask & 2) != 0 ? null : socialSecurityNumber,
            (mask & 4) != 0 ? null : email,
            address,
            (mask & 16) != 0 ? null : clientSource,
            (mask & 32) != 0 ? null : firstName,
            (mask & 64) != 0 ? null : phone,
            (mask & 128) != 0 ? null : lastName,
            (mask & 256) != 0 ? null : middle,
            (mask & 512) != 0 ? null : birthDate);
   }

   /**
    * componentN numbers follow constructor argument order, from component1 for suffix to
    * component10 for birthDate, even though they are declared out of order among the getters.
    */
   public final String component1() {
      return this.suffix;
   }

   public final String component2() {
      return this.socialSecurityNumber;
   }

   public final String getEmail() {
      return this.email;
   }

   public final Address getAddress() {
      return this.address;
   }

   public final Integer getClientSource() {
      return this.clientSource;
   }

   public final String component6() {
      return this.firstName;
   }

   public final String component7() {
      return this.phone;
   }

   public final String getLastName() {
      return this.lastName;
   }

   public final String component9() {
      return this.middle;
   }

   public final String component10() {
      return this.birthDate;
   }

   /**
    * Unlike the mask constructor, bit 8 is used here and keeps address; a set bit keeps request's
    * current value instead of the argument, bits 1 to 512 in argument order. For example, mask
    * 1022 takes only suffix from the arguments and copies the nine other fields. marker is not
    * read.
    */
   public static ExamMethodRequest copy$default(ExamMethodRequest request, String suffix, String socialSecurityNumber, String email, Address address, Integer clientSource, String firstName, String phone, String lastName, String middle, String birthDate, int mask, Object marker) {
      if ((mask & 1) != 0) {
         suffix = request.suffix;
      }

      if ((mask & 2) != 0) {
         socialSecurityNumber = request.socialSecurityNumber;
      }

      if ((mask & 4) != 0) {
         email = request.email;
      }

      if ((mask & 8) != 0) {
         address = request.address;
      }

      if ((mask & 16) != 0) {
         clientSource = request.clientSource;
      }

      if ((mask & 32) != 0) {
         firstName = request.firstName;
      }

      if ((mask & 64) != 0) {
         phone = request.phone;
      }

      if ((mask & 128) != 0) {
         lastName = request.lastName;
      }

      if ((mask & 256) != 0) {
         middle = request.middle;
      }

      if ((mask & 512) != 0) {
         birthDate = request.birthDate;
      }

      return request.copy(suffix, socialSecurityNumber, email, address, clientSource, firstName, phone, lastName, middle, birthDate);
   }

   /**
    * address is checked again; all other arguments may be null.
    */
   public final ExamMethodRequest copy(String suffix, String socialSecurityNumber, String email, Address address, Integer clientSource, String firstName, String phone, String lastName, String middle, String birthDate) {
      Intrinsics.checkNotNullParameter(address, "address");
      return new ExamMethodRequest(suffix, socialSecurityNumber, email, address, clientSource, firstName, phone, lastName, middle, birthDate);
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   public static final class ParcelCreator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         String suffix = in.readString();
         String socialSecurityNumber = in.readString();
         String email = in.readString();
         // Address is read inline by its own CREATOR, consuming exactly the five strings
         // Address.writeToParcel produced; no flag precedes it, matching the unflagged write.
         Address address = (Address)Address.CREATOR.createFromParcel(in);
         Integer clientSource;
         // A 0 flag yields a null clientSource; otherwise the next int is the value.
         if (in.readInt() != 0) {
            clientSource = in.readInt();
         } else {
            clientSource = null;
         }

         // The five trailing readString calls run left to right, filling firstName, phone,
         // lastName, middle and birthDate in write order.
         return new ExamMethodRequest(suffix, socialSecurityNumber, email, address, clientSource, in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
      }

      @Override
      public final Object[] newArray(int size) {
         return new ExamMethodRequest[size];
      }
   }

   /**
    * Identity gives true and another type false; otherwise all ten fields must match through
    * Intrinsics.areEqual, so address uses Address.equals and clientSource compares Integer values,
    * not references.
    */
   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ExamMethodRequest) {
            ExamMethodRequest request = (ExamMethodRequest)other;
            if (Intrinsics.areEqual(this.suffix, request.suffix) && Intrinsics.areEqual(this.socialSecurityNumber, request.socialSecurityNumber) && Intrinsics.areEqual(this.email, request.email) && Intrinsics.areEqual(this.address, request.address) && Intrinsics.areEqual(this.clientSource, request.clientSource) && Intrinsics.areEqual(this.firstName, request.firstName) && Intrinsics.areEqual(this.phone, request.phone) && Intrinsics.areEqual(this.lastName, request.lastName) && Intrinsics.areEqual(this.middle, request.middle) && Intrinsics.areEqual(this.birthDate, request.birthDate)) {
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
    * Folds the ten fields in declaration order with multiplier 31: strings and address by their
    * hashCode, clientSource by its int value, and any null as 0. edgeHash and fieldHash are reused
    * scratch slots, with edgeHash holding the socialSecurityNumber hash and later the birthDate
    * hash.
    */
   @Override
   public int hashCode() {
      String text = this.suffix;
      int suffixHash;
      if (text != null) {
         suffixHash = text.hashCode();
      } else {
         suffixHash = 0;
      }

      int result = suffixHash * 31;
      text = this.socialSecurityNumber;
      int edgeHash;
      if (text != null) {
         edgeHash = text.hashCode();
      } else {
         edgeHash = 0;
      }

      result = (result + edgeHash) * 31;
      text = this.email;
      int fieldHash;
      if (text != null) {
         fieldHash = text.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Address addressValue = this.address;
      if (addressValue != null) {
         fieldHash = addressValue.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Integer clientValue = this.clientSource;
      if (clientValue != null) {
         fieldHash = clientValue.intValue();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      text = this.firstName;
      if (text != null) {
         fieldHash = text.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      text = this.phone;
      if (text != null) {
         fieldHash = text.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      text = this.lastName;
      if (text != null) {
         fieldHash = text.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      text = this.middle;
      if (text != null) {
         fieldHash = text.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      text = this.birthDate;
      if (text != null) {
         edgeHash = text.hashCode();
      } else {
         edgeHash = 0;
      }

      return result + edgeHash;
   }

   public final String getSuffix() {
      return this.suffix;
   }

   public final String getSocialSecurityNumber() {
      return this.socialSecurityNumber;
   }

   public final String component3() {
      return this.email;
   }

   public final Address component4() {
      return this.address;
   }

   public final Integer component5() {
      return this.clientSource;
   }

   public final String getFirstName() {
      return this.firstName;
   }

   public final String getPhone() {
      return this.phone;
   }

   public final String component8() {
      return this.lastName;
   }

   public final String getMiddle() {
      return this.middle;
   }

   public final String getBirthDate() {
      return this.birthDate;
   }

   @Override
   public String toString() {
      return "ExamMethodRequest(suffix=" + this.suffix + ", socialSecurityNumber=" + this.socialSecurityNumber + ", email=" + this.email + ", address=" + this.address + ", clientSource=" + this.clientSource + ", firstName=" + this.firstName + ", phone=" + this.phone + ", lastName=" + this.lastName + ", middle=" + this.middle + ", birthDate=" + this.birthDate + ")";
   }

   /**
    * flags is not read; the write order here defines the layout createFromParcel reads.
    */
   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeString(this.suffix);
      parcel.writeString(this.socialSecurityNumber);
      parcel.writeString(this.email);
      // Written without a presence flag because the constructor guarantees address is non-null;
      // the nested call passes 0 as flags.
      this.address.writeToParcel(parcel, 0);
      // 1 followed by the value, or a lone 0 for null, which createFromParcel reads back.
      Integer clientValue = this.clientSource;
      if (clientValue != null) {
         parcel.writeInt(1);
         parcel.writeInt(clientValue.intValue());
      } else {
         parcel.writeInt(0);
      }

      parcel.writeString(this.firstName);
      parcel.writeString(this.phone);
      parcel.writeString(this.lastName);
      parcel.writeString(this.middle);
      parcel.writeString(this.birthDate);
   }
}
