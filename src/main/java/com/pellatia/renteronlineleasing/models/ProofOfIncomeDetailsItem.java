/*
 * Holds one file entry (a token, a name and two integer ids) that Gson maps from JSON keys and
 * that Android passes between components as a Parcelable. Every constructor path ends in the
 * four-argument constructor, whose not-null checks reject a null token or name, so a built
 * instance never holds a null string. The mask constructor and copy$default choose per-field
 * defaults or kept values by bit. writeToParcel and Creator.createFromParcel must use the same
 * field order. Equality, hashing and toString all cover the same four fields.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ProofOfIncomeDetailsItem implements android.os.Parcelable {
    @SerializedName("fileToken")
    private final java.lang.String fileToken;
    @SerializedName("fileName")
    private final java.lang.String fileName;
    @SerializedName("tagId")
    private final int tagId;
    @SerializedName("fileTypeId")
    private final int fileTypeId;
    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final android.os.Parcelable.Creator CREATOR = new Creator();
    
    public ProofOfIncomeDetailsItem(java.lang.String fileToken, java.lang.String fileName, int tagId, int fileTypeId) {
        super();
        // The Kotlin Intrinsics check throws at once when the argument is null, naming the
        // parameter in the message.
        Intrinsics.checkParameterIsNotNull(fileToken, "fileToken");
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        this.fileToken = fileToken;
        this.fileName = fileName;
        this.tagId = tagId;
        this.fileTypeId = fileTypeId;
    }
    
    // Each set bit in mask replaces the matching argument with its default value
    public ProofOfIncomeDetailsItem(java.lang.String fileToken, java.lang.String fileName, int tagId, int fileTypeId,
            int mask, DefaultConstructorMarker marker) {
        // Defaults are two empty strings and two zeros. For example, mask 5 (bits 1 and 4) gives
        // ("", fileName, 0, fileTypeId).
        this((mask & 1) != 0 ? "" : fileToken, (mask & 2) != 0 ? "" : fileName, (mask & 4) != 0 ? 0 : tagId,
                (mask & 8) != 0 ? 0 : fileTypeId);
    }
    
    public final java.lang.String getFileToken() {
        return fileToken;
    }
    
    public final java.lang.String getFileName() {
        return fileName;
    }
    
    public final int getTagId() {
        return tagId;
    }
    
    public final int getFileTypeId() {
        return fileTypeId;
    }
    
    public ProofOfIncomeDetailsItem() {
        // Mask 15 sets all four bits, so both nulls are swapped for "" before the not-null checks
        // run, giving ("", "", 0, 0).
        this(null, null, 0, 0, 15, null);
    }
    
    public final java.lang.String component1() {
        return fileToken;
    }
    
    public final java.lang.String component2() {
        return fileName;
    }
    
    public final int component3() {
        return tagId;
    }
    
    public final int component4() {
        return fileTypeId;
    }
    
    // Each set bit in mask keeps the matching value of item instead of the argument
    public static ProofOfIncomeDetailsItem copy$default(ProofOfIncomeDetailsItem item, java.lang.String fileToken,
            java.lang.String fileName, int tagId, int fileTypeId, int mask, java.lang.Object marker) {
        // For example, mask 12 keeps the item's tagId and fileTypeId and takes the new token and
        // name. The result still passes through copy's not-null checks.
        return item.copy((mask & 1) != 0 ? item.fileToken : fileToken, (mask & 2) != 0 ? item.fileName : fileName,
                (mask & 4) != 0 ? item.tagId : tagId, (mask & 8) != 0 ? item.fileTypeId : fileTypeId);
    }
    
    public final com.pellatia.renteronlineleasing.models.ProofOfIncomeDetailsItem copy(java.lang.String fileToken,
            java.lang.String fileName, int tagId, int fileTypeId) {
        Intrinsics.checkParameterIsNotNull(fileToken, "fileToken");
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        return new ProofOfIncomeDetailsItem(fileToken, fileName, tagId, fileTypeId);
    }
    
    @java.lang.Override()
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }
    
    @java.lang.Override()
    public boolean equals(java.lang.Object other) {
        // The identity test comes first, so comparing an instance with itself skips the field
        // checks. Any other type, including null, is unequal.
        if (this != other) {
            if (other instanceof ProofOfIncomeDetailsItem) {
                ProofOfIncomeDetailsItem item = (ProofOfIncomeDetailsItem) other;
                if (Intrinsics.areEqual(fileToken, item.fileToken) && Intrinsics.areEqual(fileName, item.fileName)
                        && tagId == item.tagId && fileTypeId == item.fileTypeId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Folds the four fields with multiplier 31 in declaration order, ((h(token)*31 +
        // h(name))*31 + tagId)*31 + fileTypeId, over the same fields that equals compares.
        int result = (fileToken != null ? fileToken.hashCode() : 0) * 31;
        return ((result + (fileName != null ? fileName.hashCode() : 0)) * 31 + tagId) * 31 + fileTypeId;
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        return "ProofOfIncomeDetailsItem(fileToken=" + fileToken + ", fileName=" + fileName + ", tagId=" + tagId
                + ", fileTypeId=" + fileTypeId + ")";
    }
    
    @java.lang.Override()
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The write order (token, name, tagId, fileTypeId) must match the read order in
        // createFromParcel.
        parcel.writeString(fileToken);
        parcel.writeString(fileName);
        parcel.writeInt(tagId);
        parcel.writeInt(fileTypeId);
    }
    
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the reads follow the write order. A null
            // string read from the parcel fails the constructor's not-null check.
            return new ProofOfIncomeDetailsItem(in.readString(), in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ProofOfIncomeDetailsItem[size];
        }
    }
}
