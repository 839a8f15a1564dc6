/*
 * Holds identity data: date of birth, state ID and government ID, each as a token string with a
 * matching mask string, plus an int ID type, a state string, a no-government-ID flag, a photo
 * upload token and a photo-uploaded flag. countFilledFields scores six conditions against these
 * fields and getFieldCount returns their fixed total of 6, so together they give a count and its
 * upper bound. Gson maps each field by SerializedName. Parcelable support writes all eleven fields
 * in declaration order, storing both booleans as ints, and the Creator reads them back in that
 * order. Constructors and copy reject any null string, and the no-argument constructor gives empty
 * strings, zero and false.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalIdentification implements Parcelable {
    /**
     * The framework looks this raw Creator up by name; its reads must follow writeToParcel's order
     * exactly.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    @SerializedName("dateOfBirthToken")
    private final String dateOfBirthToken;

    @SerializedName("dateOfBirthMask")
    private final String dateOfBirthMask;

    @SerializedName("idType")
    private final int idType;

    @SerializedName("stateIdToken")
    private final String stateIdToken;

    @SerializedName("stateIdMask")
    private final String stateIdMask;

    @SerializedName("state")
    private final String state;

    @SerializedName("governmentIdToken")
    private final String governmentIdToken;

    @SerializedName("governmentIdMask")
    private final String governmentIdMask;

    /**
     * When true, countFilledFields counts the government ID slot as done even if governmentIdToken
     * is empty.
     */
    @SerializedName("noGovernmentId")
    private final boolean noGovernmentId;

    /**
     * The JSON key begins with a capital P, unlike the field name, and Gson matches that exact
     * spelling.
     */
    @SerializedName("PhotoIdFileUploadToken")
    private final String photoIdFileUploadToken;

    @SerializedName("hasPhotoIdUploaded")
    private final boolean hasPhotoIdUploaded;

    public final String getDateOfBirthToken() {
        return dateOfBirthToken;
    }

    public final String getDateOfBirthMask() {
        return dateOfBirthMask;
    }

    public final int getIdType() {
        return idType;
    }

    public final String getStateIdToken() {
        return stateIdToken;
    }

    public final String getStateIdMask() {
        return stateIdMask;
    }

    public final String getState() {
        return state;
    }

    public final String getGovernmentIdToken() {
        return governmentIdToken;
    }

    public final String getGovernmentIdMask() {
        return governmentIdMask;
    }

    public final boolean getNoGovernmentId() {
        return noGovernmentId;
    }

    public final String getPhotoIdFileUploadToken() {
        return photoIdFileUploadToken;
    }

    public final boolean getHasPhotoIdUploaded() {
        return hasPhotoIdUploaded;
    }

    // Number of fields counted by countFilledFields
    public final int getFieldCount() {
        // Fixed at 6; adding or removing a term in countFilledFields means changing this number as
        // well, or that method's result could fall out of the range 0 to this value.
        return 6;
    }

    // Counts the identification fields that have been filled in
    public final int countFilledFields() {
        // Each term adds 0 or 1. idType counts when it is non-zero, and each (length() == 0 ? 1 :
        // 0) ^ 1 flips the empty test, so a non-empty state, dateOfBirthToken or stateIdToken adds
        // 1. The last term adds 1 when noGovernmentId is true or governmentIdToken is non-empty.
        // Example: idType 2, a non-empty state and noGovernmentId true, with all else empty, give
        // 1+1+0+0+0+1 = 3 of 6. The mask strings and photoIdFileUploadToken are never read here.
        return (idType == 0 ? 0 : 1)
                + ((state.length() == 0 ? 1 : 0) ^ 1)
                + ((dateOfBirthToken.length() == 0 ? 1 : 0) ^ 1)
                + ((stateIdToken.length() == 0 ? 1 : 0) ^ 1)
                + (hasPhotoIdUploaded ? 1 : 0)
                + (!this.noGovernmentId && governmentIdToken.length() == 0 ? 0 : 1);
    }

    public PersonalIdentification(String dateOfBirthToken, String dateOfBirthMask, int idType, String stateIdToken, String stateIdMask, String state, String governmentIdToken, String governmentIdMask, boolean noGovernmentId, String photoIdFileUploadToken, boolean hasPhotoIdUploaded) {
        // Every string parameter is checked for null; idType and the two booleans are primitives
        // and need no check.
        Intrinsics.checkNotNullParameter(dateOfBirthToken, "dateOfBirthToken");
        Intrinsics.checkNotNullParameter(dateOfBirthMask, "dateOfBirthMask");
        Intrinsics.checkNotNullParameter(stateIdToken, "stateIdToken");
        Intrinsics.checkNotNullParameter(stateIdMask, "stateIdMask");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(governmentIdToken, "governmentIdToken");
        Intrinsics.checkNotNullParameter(governmentIdMask, "governmentIdMask");
        Intrinsics.checkNotNullParameter(photoIdFileUploadToken, "photoIdFileUploadToken");
        this.dateOfBirthToken = dateOfBirthToken;
        this.dateOfBirthMask = dateOfBirthMask;
        this.idType = idType;
        this.stateIdToken = stateIdToken;
        this.stateIdMask = stateIdMask;
        this.state = state;
        this.governmentIdToken = governmentIdToken;
        this.governmentIdMask = governmentIdMask;
        this.noGovernmentId = noGovernmentId;
        this.photoIdFileUploadToken = photoIdFileUploadToken;
        this.hasPhotoIdUploaded = hasPhotoIdUploaded;
    }

    public /* synthetic */ PersonalIdentification(String dateOfBirthToken, String dateOfBirthMask, int idType, String stateIdToken, String stateIdMask, String state, String governmentIdToken, String governmentIdMask, boolean noGovernmentId, String photoIdFileUploadToken, boolean hasPhotoIdUploaded, int mask, DefaultConstructorMarker marker) {
        // There are eleven mask bits, one per parameter, from 1 for dateOfBirthToken to 1024 for
        // hasPhotoIdUploaded; a set bit replaces the argument with an empty string, 0 or false.
        this((mask & 1) != 0 ? "" : dateOfBirthToken, (mask & 2) != 0 ? "" : dateOfBirthMask, (mask & 4) != 0 ? 0 : idType, (mask & 8) != 0 ? "" : stateIdToken, (mask & 16) != 0 ? "" : stateIdMask, (mask & 32) != 0 ? "" : state, (mask & 64) != 0 ? "" : governmentIdToken, (mask & 128) != 0 ? "" : governmentIdMask, (mask & 256) != 0 ? false : noGovernmentId, (mask & 512) != 0 ? "" : photoIdFileUploadToken, (mask & 1024) != 0 ? false : hasPhotoIdUploaded);
    }

    public PersonalIdentification() {
        // Mask 2047 is 2^11 - 1, with all eleven bits set, so every argument takes its default and
        // none of the passed nulls reach the checks.
        this(null, null, 0, null, null, null, null, null, false, null, false, 2047, null);
    }

    public final String component1() {
        return dateOfBirthToken;
    }

    public final String component2() {
        return dateOfBirthMask;
    }

    public final int component3() {
        return idType;
    }

    public final String component4() {
        return stateIdToken;
    }

    public final String component5() {
        return stateIdMask;
    }

    public final String component6() {
        return state;
    }

    public final String component7() {
        return governmentIdToken;
    }

    public final String component8() {
        return governmentIdMask;
    }

    public final boolean component9() {
        return noGovernmentId;
    }

    public final String component10() {
        return photoIdFileUploadToken;
    }

    public final boolean component11() {
        return hasPhotoIdUploaded;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.dateOfBirthToken);
        parcel.writeString(this.dateOfBirthMask);
        // Fields go out in declaration order, and createFromParcel must call readString and
        // readInt in exactly this sequence.
        parcel.writeInt(this.idType);
        parcel.writeString(this.stateIdToken);
        parcel.writeString(this.stateIdMask);
        parcel.writeString(this.state);
        parcel.writeString(this.governmentIdToken);
        parcel.writeString(this.governmentIdMask);
        // Booleans are stored as the int 1 or 0 and restored by comparing the int read back with
        // 0.
        parcel.writeInt(this.noGovernmentId ? 1 : 0);
        parcel.writeString(this.photoIdFileUploadToken);
        parcel.writeInt(this.hasPhotoIdUploaded ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Arguments are read left to right: two strings, the idType int, five strings, the
            // noGovernmentId int, one string and then the hasPhotoIdUploaded int. A null string
            // from the parcel makes the constructor's checks throw.
            return new PersonalIdentification(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new PersonalIdentification[size];
        }
    }

    /**
     * A set bit keeps that field from the receiver, with the same bit values as the defaulting
     * constructor; mask 2015, every bit except 32, keeps every field except state, which takes the
     * passed value.
     */
    public static /* synthetic */ PersonalIdentification copy$default(PersonalIdentification personalIdentification, String dateOfBirthToken, String dateOfBirthMask, int idType, String stateIdToken, String stateIdMask, String state, String governmentIdToken, String governmentIdMask, boolean noGovernmentId, String photoIdFileUploadToken, boolean hasPhotoIdUploaded, int mask, Object marker) {
        if ((mask & 1) != 0) {
            dateOfBirthToken = personalIdentification.dateOfBirthToken;
        }
        if ((mask & 2) != 0) {
            dateOfBirthMask = personalIdentification.dateOfBirthMask;
        }
        if ((mask & 4) != 0) {
            idType = personalIdentification.idType;
        }
        if ((mask & 8) != 0) {
            stateIdToken = personalIdentification.stateIdToken;
        }
        if ((mask & 16) != 0) {
            stateIdMask = personalIdentification.stateIdMask;
        }
        if ((mask & 32) != 0) {
            state = personalIdentification.state;
        }
        if ((mask & 64) != 0) {
            governmentIdToken = personalIdentification.governmentIdToken;
        }
        if ((mask & 128) != 0) {
            governmentIdMask = personalIdentification.governmentIdMask;
        }
        if ((mask & 256) != 0) {
            noGovernmentId = personalIdentification.noGovernmentId;
        }
        if ((mask & 512) != 0) {
            photoIdFileUploadToken = personalIdentification.photoIdFileUploadToken;
        }
        if ((mask & 1024) != 0) {
            hasPhotoIdUploaded = personalIdentification.hasPhotoIdUploaded;
        }
        return personalIdentification.copy(dateOfBirthToken, dateOfBirthMask, idType, stateIdToken, stateIdMask, state, governmentIdToken, governmentIdMask, noGovernmentId, photoIdFileUploadToken, hasPhotoIdUploaded);
    }

    public final PersonalIdentification copy(String dateOfBirthToken, String dateOfBirthMask, int idType, String stateIdToken, String stateIdMask, String state, String governmentIdToken, String governmentIdMask, boolean noGovernmentId, String photoIdFileUploadToken, boolean hasPhotoIdUploaded) {
        Intrinsics.checkNotNullParameter(dateOfBirthToken, "dateOfBirthToken");
        Intrinsics.checkNotNullParameter(dateOfBirthMask, "dateOfBirthMask");
        Intrinsics.checkNotNullParameter(stateIdToken, "stateIdToken");
        Intrinsics.checkNotNullParameter(stateIdMask, "stateIdMask");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(governmentIdToken, "governmentIdToken");
        Intrinsics.checkNotNullParameter(governmentIdMask, "governmentIdMask");
        Intrinsics.checkNotNullParameter(photoIdFileUploadToken, "photoIdFileUploadToken");
        return new PersonalIdentification(dateOfBirthToken, dateOfBirthMask, idType, stateIdToken, stateIdMask, state, governmentIdToken, governmentIdMask, noGovernmentId, photoIdFileUploadToken, hasPhotoIdUploaded);
    }

    @Override
    public String toString() {
        // Lists all eleven fields, tokens and masks included, in declaration order.
        return "PersonalIdentification(dateOfBirthToken=" + this.dateOfBirthToken + ", dateOfBirthMask=" + this.dateOfBirthMask + ", idType=" + this.idType + ", stateIdToken=" + this.stateIdToken + ", stateIdMask=" + this.stateIdMask + ", state=" + this.state + ", governmentIdToken=" + this.governmentIdToken + ", governmentIdMask=" + this.governmentIdMask + ", noGovernmentId=" + this.noGovernmentId + ", photoIdFileUploadToken=" + this.photoIdFileUploadToken + ", hasPhotoIdUploaded=" + this.hasPhotoIdUploaded + ")";
    }

    @Override
    public int hashCode() {
        String str = this.dateOfBirthToken;
        // Folds the fields in declaration order with a multiplier of 31: a null string counts as
        // 0, idType is added as it is, and each boolean adds 1 or 0. Int overflow wraps around
        // silently.
        int iHashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.dateOfBirthMask;
        int iHashCode2 = ((iHashCode + (str2 != null ? str2.hashCode() : 0)) * 31 + this.idType) * 31;
        String str3 = this.stateIdToken;
        int iHashCode3 = (iHashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.stateIdMask;
        int iHashCode4 = (iHashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.state;
        int iHashCode5 = (iHashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.governmentIdToken;
        int iHashCode6 = (iHashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.governmentIdMask;
        int iHashCode7 = (iHashCode6 + (str7 != null ? str7.hashCode() : 0)) * 31;
        int iHashCode8 = (iHashCode7 + (this.noGovernmentId ? 1 : 0)) * 31;
        String str8 = this.photoIdFileUploadToken;
        int iHashCode9 = (iHashCode8 + (str8 != null ? str8.hashCode() : 0)) * 31;
        return iHashCode9 + (this.hasPhotoIdUploaded ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PersonalIdentification) {
                PersonalIdentification personalIdentification = (PersonalIdentification) other;
                // Compares all eleven fields, primitives with != and strings through
                // Intrinsics.areEqual, and returns false at the first mismatch.
                if (!Intrinsics.areEqual(this.dateOfBirthToken, personalIdentification.dateOfBirthToken) || !Intrinsics.areEqual(this.dateOfBirthMask, personalIdentification.dateOfBirthMask) || this.idType != personalIdentification.idType || !Intrinsics.areEqual(this.stateIdToken, personalIdentification.stateIdToken) || !Intrinsics.areEqual(this.stateIdMask, personalIdentification.stateIdMask) || !Intrinsics.areEqual(this.state, personalIdentification.state) || !Intrinsics.areEqual(this.governmentIdToken, personalIdentification.governmentIdToken) || !Intrinsics.areEqual(this.governmentIdMask, personalIdentification.governmentIdMask) || this.noGovernmentId != personalIdentification.noGovernmentId || !Intrinsics.areEqual(this.photoIdFileUploadToken, personalIdentification.photoIdFileUploadToken) || this.hasPhotoIdUploaded != personalIdentification.hasPhotoIdUploaded) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
