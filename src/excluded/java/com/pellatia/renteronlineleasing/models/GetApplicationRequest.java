/*
 * Holds the listing, user and model keys of a request, maps them to JSON names through Gson's
 * SerializedName, and passes them between Android components as a Parcelable. writeToParcel writes
 * the keys in a fixed order and the nested Creator reads them back in that same order, so the two
 * must change together. The constructors and copy reject a null key, and the no-argument
 * constructor fills all three with empty strings.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GetApplicationRequest implements Parcelable {
    /**
     * The Android framework finds this field by name to rebuild instances from a Parcel; it is
     * declared raw, so createFromParcel returns Object.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("listingKey")
    private final String listingKey;
    @SerializedName("userKey")
    private final String userKey;
    @SerializedName("modelKey")
    private final String modelKey;

    public final String getListingKey() {
        return listingKey;
    }

    public final String getUserKey() {
        return userKey;
    }

    public final String getModelKey() {
        return modelKey;
    }

    public GetApplicationRequest() {
        // Mask 7 sets bits 1, 2 and 4, so the defaulting constructor replaces all three null
        // arguments with empty strings before the checking constructor sees them.
        this(null, null, null, 7, null);
    }

    public GetApplicationRequest(String listingKey, String userKey, String modelKey) {
        Intrinsics.checkNotNullParameter(listingKey, "listingKey");
        Intrinsics.checkNotNullParameter(userKey, "userKey");
        Intrinsics.checkNotNullParameter(modelKey, "modelKey");
        this.listingKey = listingKey;
        this.userKey = userKey;
        this.modelKey = modelKey;
    }

    public /* synthetic */ GetApplicationRequest(String str, String str2, String str3, int i, DefaultConstructorMarker marker) {
        // Each set mask bit swaps its argument for an empty string: bit 1 for listingKey, bit 2
        // for userKey, bit 4 for modelKey; with mask 2 only userKey takes the default.
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3);
    }

    public final String component1() {
        return listingKey;
    }

    public final String component2() {
        return userKey;
    }

    public final String component3() {
        return modelKey;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order listing, user, model must match the three readString calls in
        // Creator.createFromParcel.
        parcel.writeString(listingKey);
        parcel.writeString(userKey);
        parcel.writeString(modelKey);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments left to right, so the reads line up with the write order; a
            // null string read from the parcel makes the constructor's null check throw.
            return new GetApplicationRequest(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new GetApplicationRequest[size];
        }
    }

    /**
     * Here a set mask bit keeps the receiver's own value instead of the passed one; mask 6 with a
     * new listing key keeps userKey and modelKey and replaces only listingKey.
     */
    public static /* synthetic */ GetApplicationRequest copy$default(GetApplicationRequest getApplicationRequest, String str, String str2, String str3, int i, Object obj) {
        if ((i & 1) != 0) {
            str = getApplicationRequest.listingKey;
        }
        if ((i & 2) != 0) {
            str2 = getApplicationRequest.userKey;
        }
        if ((i & 4) != 0) {
            str3 = getApplicationRequest.modelKey;
        }
        return getApplicationRequest.copy(str, str2, str3);
    }

    public final GetApplicationRequest copy(String listingKey, String userKey, String modelKey) {
        Intrinsics.checkNotNullParameter(listingKey, "listingKey");
        Intrinsics.checkNotNullParameter(userKey, "userKey");
        Intrinsics.checkNotNullParameter(modelKey, "modelKey");
        return new GetApplicationRequest(listingKey, userKey, modelKey);
    }

    @Override
    public String toString() {
        return "GetApplicationRequest(listingKey=" + listingKey + ", userKey=" + userKey + ", modelKey=" + modelKey + ")";
    }

    @Override
    public int hashCode() {
        String str = this.listingKey;
        int i = 0;
        // Combines the keys as (h(listing)*31 + h(user))*31 + h(model), with a null counting as 0;
        // hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
        int iHashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.userKey;
        int iHashCode2 = (iHashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.modelKey;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return iHashCode2 + i;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once; anything not of this class, null included, is
        // unequal; otherwise all three keys must match by Intrinsics.areEqual.
        if (this != other) {
            if (other instanceof GetApplicationRequest) {
                GetApplicationRequest getApplicationRequest = (GetApplicationRequest) other;
                if (!Intrinsics.areEqual(this.listingKey, getApplicationRequest.listingKey) || !Intrinsics.areEqual(this.userKey, getApplicationRequest.userKey) || !Intrinsics.areEqual(this.modelKey, getApplicationRequest.modelKey)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
