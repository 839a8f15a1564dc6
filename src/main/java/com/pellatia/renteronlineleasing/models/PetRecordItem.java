/*
 * Holds one pet's details as a value object whose SerializedName keys let Gson map it to and from
 * JSON, and which can be written to and rebuilt from an Android Parcel. Every instance passes
 * through the checked seven-argument constructor, either directly, through copy, or through the
 * mask-driven constructor and copy$default, which fill in defaults or current values.
 * countFilledFields and getFieldCount give a filled-out count against a fixed total of six, with
 * positionIndex left out of both. writeToParcel and PetRecordItemCreator.createFromParcel share
 * one field order, so changing one means changing the other.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable parcelable pet entry. Each field carries a SerializedName. equals, hashCode, toString and
 * the parcel layout all list the same seven fields, so a new field has to be added to each of
 * them.
 */
public final class PetRecordItem implements Parcelable {
    /**
     * Android uses this to rebuild items from a Parcel; it reads the fields in exactly the order
     * writeToParcel writes them.
     */
    public static final Creator CREATOR = new PetRecordItemCreator();
    @SerializedName("breed")
    private final String breed;
    @SerializedName("lastVaccinationDate")
    private final String lastVaccinationDate;
    @SerializedName("license")
    private final String license;
    @SerializedName("petName")
    private final String petName;
    @SerializedName("petType")
    private final int petType;
    @SerializedName("positionIndex")
    private final int positionIndex;
    @SerializedName("weight")
    private final int weight;

    public final String getPetName() {
        return this.petName;
    }

    public final String getLicense() {
        return this.license;
    }

    public final int getPetType() {
        return this.petType;
    }

    public final String getLastVaccinationDate() {
        return this.lastVaccinationDate;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final int getPositionIndex() {
        return this.positionIndex;
    }

    /**
     * A null for any of the four strings throws before any field is set; the three ints accept any
     * value, including negatives.
     */
    public PetRecordItem(String petName, String license, int petType, String lastVaccinationDate, int weight, int positionIndex, String breed) {
        Intrinsics.checkNotNullParameter((Object) petName, "petName");
        Intrinsics.checkNotNullParameter((Object) license, "license");
        Intrinsics.checkNotNullParameter((Object) lastVaccinationDate, "lastVaccinationDate");
        Intrinsics.checkNotNullParameter((Object) breed, "breed");
        this.petName = petName;
        this.license = license;
        this.petType = petType;
        this.lastVaccinationDate = lastVaccinationDate;
        this.weight = weight;
        this.positionIndex = positionIndex;
        this.breed = breed;
    }

    public final String getBreed() {
        return this.breed;
    }

    /** Number of the six counted fields that hold a non-empty or non-zero value. */
    public final int countFilledFields() {
        boolean hasPetType = true;
        int filledCount = 0 + (this.petName.length() == 0 ? 0 : 1);
        // hasPetType stays true only when petType is non-zero, so 0 counts as unset, the same as a weight of
        // 0.
        if (!(this.petType != 0)) {
            hasPetType = false;
        }
        // Example: petName "Rex", petType 2 and breed "Lab", with everything else empty or 0,
        // gives 1 + 1 + 0 + 0 + 1 + 0 = 3. positionIndex is never counted, so the result runs from
        // 0 to 6.
        return (((((filledCount + ((hasPetType ? 1 : 0))) + (this.lastVaccinationDate.length() == 0 ? 0 : 1)) + (this.weight == 0 ? 0 : 1)) + (this.breed.length() == 0 ? 0 : 1)) + (this.license.length() == 0 ? 0 : 1));
    }

    public PetRecordItem() {
        // Mask 127 sets all seven low bits (1 through 64). Every null here is swapped for "" and
        // every int stays 0 before the checked constructor runs, giving an all-empty item whose
        // countFilledFields is 0.
        this(null, null, 0, null, 0, 0, null, 127, null);
    }

    /** Copies the item, taking the current value for every parameter whose bit is set in mask. */
    public static /* synthetic */ PetRecordItem copy$default(PetRecordItem item, String petName, String license, int petType, String lastVaccinationDate, int weight, int positionIndex, String breed, int mask, Object marker) {
        // Bits follow parameter order: 1 petName, 2 license, 4 petType, 8 lastVaccinationDate, 16
        // weight, 32 positionIndex, 64 breed. For example, mask 111 (127 minus 16) keeps every
        // current value except weight, which comes from the argument.
        if ((mask & 1) != 0) {
            petName = item.petName;
        }
        if ((mask & 2) != 0) {
            license = item.license;
        }
        if ((mask & 4) != 0) {
            petType = item.petType;
        }
        if ((mask & 8) != 0) {
            lastVaccinationDate = item.lastVaccinationDate;
        }
        if ((mask & 16) != 0) {
            weight = item.weight;
        }
        if ((mask & 32) != 0) {
            positionIndex = item.positionIndex;
        }
        if ((mask & 64) != 0) {
            breed = item.breed;
        }
        // The values go through copy, so a string left null by a clear bit fails its null check
        // there.
        return item.copy(petName, license, petType, lastVaccinationDate, weight, positionIndex, breed);
    }

    /**
     * Builds a new item and leaves this one unchanged; the same four strings are checked for null.
     */
    public final PetRecordItem copy(String petName, String license, int petType, String lastVaccinationDate, int weight, int positionIndex, String breed) {
        Intrinsics.checkNotNullParameter((Object) petName, "petName");
        Intrinsics.checkNotNullParameter((Object) license, "license");
        Intrinsics.checkNotNullParameter((Object) lastVaccinationDate, "lastVaccinationDate");
        Intrinsics.checkNotNullParameter((Object) breed, "breed");
        return new PetRecordItem(petName, license, petType, lastVaccinationDate, weight, positionIndex, breed);
    }

    /** Number of fields considered by countFilledFields. */
    public final int getFieldCount() {
        // Fixed at six to match the six terms summed in countFilledFields; positionIndex is the
        // seventh field and is left out of both.
        return 6;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        // Compares all seven fields, with strings compared by value through Intrinsics.areEqual,
        // so two separately built items holding the same data are equal.
        return this == obj || ((obj instanceof PetRecordItem) && Intrinsics.areEqual(this.petName, ((PetRecordItem) obj).petName) && Intrinsics.areEqual(this.license, ((PetRecordItem) obj).license) && this.petType == ((PetRecordItem) obj).petType && Intrinsics.areEqual(this.lastVaccinationDate, ((PetRecordItem) obj).lastVaccinationDate) && this.weight == ((PetRecordItem) obj).weight && this.positionIndex == ((PetRecordItem) obj).positionIndex && Intrinsics.areEqual(this.breed, ((PetRecordItem) obj).breed));
    }

    public int hashCode() {
        int result;
        int breedHash = 0;
        String petName = this.petName;
        String license = this.license;
        int partial = ((petName != null ? petName.hashCode() : 0) * 31) + (license != null ? license.hashCode() : 0);
        int petType = this.petType;
        String lastVaccinationDate = this.lastVaccinationDate;
        // Folds the fields in constructor order with multiplier 31, covering the same seven fields
        // as equals so equal items hash alike; int overflow simply wraps.
        result = ((((partial * 31 + petType) * 31 + (lastVaccinationDate != null ? lastVaccinationDate.hashCode() : 0)) * 31 + this.weight) * 31 + this.positionIndex) * 31;
        String breed = this.breed;
        if (breed != null) {
            breedHash = breed.hashCode();
        }
        return result + breedHash;
    }

    public final String getPetNameValue() {
        return this.petName;
    }

    public final String getLicenseValue() {
        return this.license;
    }

    public final int getPetTypeValue() {
        return this.petType;
    }

    public final String getLastVaccinationDateValue() {
        return this.lastVaccinationDate;
    }

    public final int getWeightValue() {
        return this.weight;
    }

    public final int getPositionIndexValue() {
        return this.positionIndex;
    }

    public final String getBreedValue() {
        return this.breed;
    }

    public String toString() {
        return "PetRecordItem(petName=" + this.petName + ", license=" + this.license + ", petType=" + this.petType + ", lastVaccinationDate=" + this.lastVaccinationDate + ", weight=" + this.weight + ", positionIndex=" + this.positionIndex + ", breed=" + this.breed + ")";
    }

    /**
     * Writes four strings and three ints in this fixed order: petName, license, petType,
     * lastVaccinationDate, weight, positionIndex, breed. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.petName);
        parcel.writeString(this.license);
        parcel.writeInt(this.petType);
        parcel.writeString(this.lastVaccinationDate);
        parcel.writeInt(this.weight);
        parcel.writeInt(this.positionIndex);
        parcel.writeString(this.breed);
    }

    /** Uses the default for every parameter whose bit is set in mask. */
    public PetRecordItem(String petName, String license, int petType, String lastVaccinationDate, int weight, int positionIndex, String breed, int mask, DefaultConstructorMarker marker) {
        // Bits map to parameters as in copy$default. A set bit gives "" for a string and 0 for an
        // int, so the nulls passed by the no-argument constructor never reach the null checks.
        this((mask & 1) != 0 ? "" : petName, (mask & 2) != 0 ? "" : license, (mask & 4) != 0 ? 0 : petType, (mask & 8) != 0 ? "" : lastVaccinationDate, (mask & 16) != 0 ? 0 : weight, (mask & 32) != 0 ? 0 : positionIndex, (mask & 64) != 0 ? "" : breed);
    }

    public static final class PetRecordItemCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates these arguments left to right, so the readString and readInt calls
            // consume the parcel in the same order writeToParcel wrote it.
            return new PetRecordItem(in.readString(), in.readString(), in.readInt(), in.readString(), in.readInt(), in.readInt(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a null-filled array of the requested size, as Parcelable.Creator expects.
            return new PetRecordItem[size];
        }
    }
}
