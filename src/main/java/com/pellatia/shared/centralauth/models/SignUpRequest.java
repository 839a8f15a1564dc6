/*
 * Holds the sign-up fields as an immutable value that Gson can map by the serialized names and
 * Android can pass through a Parcel. The four strings are checked for null on construction and in
 * copy. The aal flag has no SerializedName annotation, so Gson names it by its field naming
 * policy. writeToParcel and ParcelCreator must agree on one order: the four strings, then aal as
 * an int. equals, hashCode and toString all cover the same five fields.
 */
package com.pellatia.shared.centralauth.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class SignUpRequest implements Parcelable {

    @SerializedName("email")
    private final String email;
    @SerializedName("familyName")
    private final String familyName;
    @SerializedName("givenName")
    private final String givenName;
    @SerializedName("username")
    private final String username;
    private final boolean aal;

    /**
     * Raw Creator that Android uses to rebuild instances from a Parcel through ParcelCreator.
     */
    public static final Creator CREATOR = new ParcelCreator();

    /**
     * Request to use for successful entry to signup call for Central Auth.
     *
     * @param email      user email
     * @param familyName user last name
     * @param givenName  user first name
     * @param username   username
     * @param aal        the AAL flag
     */
    public SignUpRequest(String email, String familyName, String givenName, String username, boolean aal) {
        // Each check throws when its string is null; aal is a primitive and needs no check.
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(familyName, "familyName");
        Intrinsics.checkParameterIsNotNull(givenName, "givenName");
        Intrinsics.checkParameterIsNotNull(username, "username");
        this.email = email;
        this.familyName = familyName;
        this.givenName = givenName;
        this.username = username;
        this.aal = aal;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFamilyName() {
        return this.familyName;
    }

    public final String getGivenName() {
        return this.givenName;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * If bit 16 of mask is set, aal is forced to false whatever was passed; other bits are
     * ignored, so the four strings must still be non-null. Example: mask 16 with aal true builds a
     * request with aal false.
     */
    public SignUpRequest(String email, String familyName, String givenName, String username, boolean aal, int mask, DefaultConstructorMarker marker) {
        this(email, familyName, givenName, username, (mask & 16) != 0 ? false : aal);
    }

    public final boolean getAal() {
        return this.aal;
    }

    /**
     * Each set bit of mask takes that field from signUpRequest instead of the argument: 1 email, 2
     * familyName, 4 givenName, 8 username, 16 aal. Example: mask 6 keeps the original family and
     * given names and uses the passed email, username and aal. The obj parameter is never read.
     */
    public static SignUpRequest copy$default(SignUpRequest signUpRequest, String email, String familyName, String givenName, String username, boolean aal, int mask, Object obj) {
        if ((mask & 1) != 0) {
            email = signUpRequest.email;
        }
        if ((mask & 2) != 0) {
            familyName = signUpRequest.familyName;
        }
        if ((mask & 4) != 0) {
            givenName = signUpRequest.givenName;
        }
        if ((mask & 8) != 0) {
            username = signUpRequest.username;
        }
        if ((mask & 16) != 0) {
            aal = signUpRequest.aal;
        }
        return signUpRequest.copy(email, familyName, givenName, username, aal);
    }

    /**
     * Builds a new instance rather than changing this one, and repeats the null checks so copy
     * fails early on a null string.
     */
    public final SignUpRequest copy(String email, String familyName, String givenName, String username, boolean aal) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(familyName, "familyName");
        Intrinsics.checkParameterIsNotNull(givenName, "givenName");
        Intrinsics.checkParameterIsNotNull(username, "username");
        return new SignUpRequest(email, familyName, givenName, username, aal);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Returns true at once for the same reference; otherwise the five fields must all match.
        if (this != obj) {
            if (obj instanceof SignUpRequest) {
                SignUpRequest signUpRequest = (SignUpRequest) obj;
                // Intrinsics.areEqual compares by equals and treats two nulls as equal.
                if (Intrinsics.areEqual((Object) this.email, (Object) signUpRequest.email) && Intrinsics.areEqual((Object) this.familyName, (Object) signUpRequest.familyName) && Intrinsics.areEqual((Object) this.givenName, (Object) signUpRequest.givenName) && Intrinsics.areEqual((Object) this.username, (Object) signUpRequest.username)) {
                    if (this.aal == signUpRequest.aal) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public final String getEmailValue() {
        return this.email;
    }

    public final String getFamilyNameValue() {
        return this.familyName;
    }

    public final String getGivenNameValue() {
        return this.givenName;
    }

    @Override
    public int hashCode() {
        // Combines the fields as (((email*31+familyName)*31+givenName)*31+username)*31+aal,
        // counting a null string as 0 and aal as 1 or 0. Overflow wraps as normal int arithmetic.
        // Because equals uses the same five fields, equal requests get equal hashes.
        String emailValue = this.email;
        int usernameHash = 0;
        int hashCode = (emailValue != null ? emailValue.hashCode() : 0) * 31;
        String familyNameValue = this.familyName;
        int hashCode2 = (hashCode + (familyNameValue != null ? familyNameValue.hashCode() : 0)) * 31;
        String givenNameValue = this.givenName;
        int hashCode3 = (hashCode2 + (givenNameValue != null ? givenNameValue.hashCode() : 0)) * 31;
        String usernameValue = this.username;
        if (usernameValue != null) {
            usernameHash = usernameValue.hashCode();
        }
        int hashCode4 = (hashCode3 + usernameHash) * 31;
        boolean aalValue = this.aal;
        if (aalValue) {
            aalValue = true;
        }
        return hashCode4 + (aalValue ? 1 : 0);
    }

    public final String getUsernameValue() {
        return this.username;
    }

    public final boolean isAal() {
        return this.aal;
    }

    @Override
    public String toString() {
        // The flag is labelled isAAL here, although the field is named aal.
        return "SignUpRequest(email=" + this.email + ", familyName=" + this.familyName + ", givenName=" + this.givenName + ", username=" + this.username + ", isAAL=" + this.aal + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.email);
        parcel.writeString(this.familyName);
        parcel.writeString(this.givenName);
        parcel.writeString(this.username);
        // The boolean is stored as int 1 or 0, and createFromParcel turns any non-zero value back
        // into true.
        parcel.writeInt(this.aal ? 1 : 0);
    }

    public static final class ParcelCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates the arguments left to right, so the reads follow the order used in
            // writeToParcel. A null string read from the parcel fails the constructor's checks.
            return new SignUpRequest(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int i) {
            return new SignUpRequest[i];
        }
    }
}
