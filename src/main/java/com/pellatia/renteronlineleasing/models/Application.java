/*
 * Models a rental application as an immutable value: each with... method returns a new instance
 * through copy$default, replacing one or two fields, often a rebuilt primary applicant or new
 * lease details, and sharing the rest with the current instance. getSectionProgress turns a
 * SectionType into a percentage computed from counts reported by the applicant, its references and
 * its address details. Instances are flattened to a Parcel by writeToParcel and rebuilt by
 * ParcelCreator, which must read fields in exactly the order they were written. Omitted fields get
 * their defaults from the masked constructor: status 0, empty strings, an empty applicant list and
 * new nested objects.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellatia.onlineleasing.ecom.models.ListingInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.SectionType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;
import kotlin.NoWhenBranchMatchedException;

public final class Application implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    @SerializedName("additionalApplicants")
    private final List<AdditionalApplicant> additionalApplicants;
    /**
     * Gson reads and writes this field under the JSON key "applicant", while the constructor and
     * copy name the parameter primaryApplicant.
     */
    @SerializedName("applicant")
    private final PrimaryApplicant applicant;
    @SerializedName("applicationKey")
    private final String applicationKey;
    @SerializedName("applicationStatus")
    private final int applicationStatus;
    @SerializedName("externalApplicationKey")
    private final String externalApplicationKey;
    @SerializedName("leaseDetails")
    private final LeaseDetails leaseDetails;
    @SerializedName("listingKey")
    private final String listingKey;
    @SerializedName("modelKey")
    private final String modelKey;
    @SerializedName("references")
    private final References references;
    @SerializedName("updatedDate")
    private final String updatedDate;
    @SerializedName("userKey")
    private final String userKey;

    /**
     * Every reference argument except modelKey is checked for null, so modelKey is the only field
     * that may hold null; applicationStatus is a primitive and takes any int.
     */
    public Application(int applicationStatus, PrimaryApplicant primaryApplicant, List<AdditionalApplicant> additionalApplicants, References references, String applicationKey, String listingKey, String updatedDate, String userKey, LeaseDetails leaseDetails, String modelKey, String externalApplicationKey) {
        Intrinsics.checkNotNullParameter(primaryApplicant, "primaryApplicant");
        Intrinsics.checkNotNullParameter(additionalApplicants, "additionalApplicants");
        Intrinsics.checkNotNullParameter(references, "references");
        Intrinsics.checkNotNullParameter(applicationKey, "applicationKey");
        Intrinsics.checkNotNullParameter(listingKey, "listingKey");
        Intrinsics.checkNotNullParameter(updatedDate, "updatedDate");
        Intrinsics.checkNotNullParameter(userKey, "userKey");
        Intrinsics.checkNotNullParameter(leaseDetails, "leaseDetails");
        Intrinsics.checkNotNullParameter(externalApplicationKey, "externalApplicationKey");
        this.applicationStatus = applicationStatus;
        this.applicant = primaryApplicant;
        this.additionalApplicants = additionalApplicants;
        this.references = references;
        this.applicationKey = applicationKey;
        this.listingKey = listingKey;
        this.updatedDate = updatedDate;
        this.userKey = userKey;
        this.leaseDetails = leaseDetails;
        this.modelKey = modelKey;
        this.externalApplicationKey = externalApplicationKey;
    }

    public final int getApplicationStatus() {
        return this.applicationStatus;
    }

    public final PrimaryApplicant getApplicant() {
        return this.applicant;
    }

    public final List<AdditionalApplicant> getAdditionalApplicants() {
        return this.additionalApplicants;
    }

    public final References getReferences() {
        return this.references;
    }

    public final String getApplicationKey() {
        return this.applicationKey;
    }

    public final String getListingKey() {
        return this.listingKey;
    }

    public final String getUpdatedDate() {
        return this.updatedDate;
    }

    public final String getUserKey() {
        return this.userKey;
    }

    public final LeaseDetails getLeaseDetails() {
        return this.leaseDetails;
    }

    public final String getModelKey() {
        return this.modelKey;
    }

    public final String getExternalApplicationKey() {
        return this.externalApplicationKey;
    }

    /**
     * Mask 1503 sets every default bit except 32 and 512, so only listingKey and modelKey come
     * from listingInfo; every other field gets its default, for example applicationKey becomes ""
     * and the additional applicant list is empty.
     */
    public Application(ListingInfo listingInfo) {
        this(0, null, null, null, null, listingInfo.getListingKey(), null, null, null, listingInfo.getModelKey(), null, 1503, null);
    }

    /**
     * Mask 1983 is 2047 minus 64, so only updatedDate is replaced; every other field is shared
     * with this instance.
     */
    public final Application withUpdatedDate(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return copy$default(this, 0, null, null, null, null, null, date, null, null, null, null, 1983, null);
    }

    public final Application withApplicantAndMoveIn(String firstName, String lastName, String middleName, String suffix, String phone, int applicantOption, String email, String moveInDate, int leaseOption) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(middleName, "middleName");
        Intrinsics.checkNotNullParameter(suffix, "suffix");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(moveInDate, "moveInDate");
        // Mask 1789 is 2047 minus 258, leaving bits 2 and 256 clear, so the result takes a new
        // applicant, built from this.applicant with the given names, phone, option and email, and
        // new lease details from leaseDetails.copy with moveInDate and leaseOption.
        return copy$default(this, 0,
                PrimaryApplicant.copy$default(this.applicant, null, firstName, lastName, applicantOption, phone, null, false, null, middleName, null, suffix,
                email, null, null, 0, null, null, null, 258785, null), null, null, null, null, null, null,
                this.leaseDetails.copy(moveInDate, leaseOption), null, null, 1789, null);
    }

    public final Application withPets(PetDetails pets) {
        Intrinsics.checkNotNullParameter(pets, "pets");
        // Mask 2045 clears only bit 2, so only the applicant is replaced, by a copy of the current
        // one that carries the given pet details.
        return copy$default(this, 0,
                PrimaryApplicant.copy$default(this.applicant, null, null, null, 0, null, null, false, pets, null, null, null, null, null, null,
                0, null, null, null, 262015, null), null, null, null, null, null, null, null, null, null, 2045, null);
    }

    public final Application withReferences(References references) {
        Intrinsics.checkNotNullParameter(references, "references");
        // Mask 2039 clears only bit 8, so only the references are replaced.
        return copy$default(this, 0, null, null, references, null, null, null, null, null, null, null, 2039, null);
    }

    public final Application withVehicle(VehicleDetails vehicleDetails) {
        Intrinsics.checkNotNullParameter(vehicleDetails, "vehicleDetails");
        // As in withPets, mask 2045 replaces only the applicant, here a copy of the current one
        // carrying the given vehicle details.
        return copy$default(this, 0,
                PrimaryApplicant.copy$default(this.applicant, null, null, null, 0, null, vehicleDetails, false, null, null, null, null, null,
                null, null, 0, null, null, null, 262111, null), null, null, null, null, null, null, null, null, null,
                2045, null);
    }

    public final Application withEmergencyContacts(EmergencyContacts emergencyContacts) {
        Intrinsics.checkNotNullParameter(emergencyContacts, "emergencyContacts");
        // As in withPets, mask 2045 replaces only the applicant, here a copy of the current one
        // carrying the given emergency contacts.
        return copy$default(this, 0,
                PrimaryApplicant.copy$default(this.applicant, null, null, null, 0, null, null, false, null, null, emergencyContacts, null, null,
                null, null, 0, null, null, null, 261631, null), null, null, null, null, null, null, null, null, null,
                2045, null);
    }

    public final Application withAdditionalApplicants(List<AdditionalApplicant> additionalApplicants) {
        Intrinsics.checkNotNullParameter(additionalApplicants, "additionalApplicants");
        // Mask 2043 clears only bit 4, so the list passed in becomes the application's list
        // exactly as given; no copy of it is made here.
        return copy$default(this, 0, null, additionalApplicants, null, null, null, null, null, null, null, null, 2043, null);
    }

    public final Application withIdentification(PersonalIdentification personalIdentification) {
        Intrinsics.checkNotNullParameter(personalIdentification, "personalIdentification");
        // Mask 2045 replaces only the applicant, with a copy of the current one carrying the given
        // identification.
        return copy$default(this, 0,
                PrimaryApplicant.copy$default(this.applicant, personalIdentification, null, null, 0, null, null, false, null, null, null, null,
                null, null, null, 0, null, null, null, 262142, null), null, null, null, null, null, null, null, null,
                null, 2045, null);
    }

    /**
     * Pools the applicant's own field counts with the required and completed counts of every
     * reference record, then reports the filled share of the combined total as a whole percentage.
     */
    private final int getAboutYouProgress() {
        int requiredFieldCount = this.applicant.getFieldCount();
        int countFilledFields = this.applicant.countFilledFields();
        Iterator<ReferenceRecordsItem> it = this.references.getReferenceRecords().iterator();
        while (it.hasNext()) {
            ReferenceRecordsItem item = it.next();
            requiredFieldCount += item.getRequiredFieldCount();
            countFilledFields += item.getContactCompleteness();
        }
        // Guards the division when neither the applicant nor any reference reports a required
        // field, for example when there are no references and the applicant count is 0.
        if (requiredFieldCount == 0) {
            return 0;
        }
        // Integer division truncates: 6 of 10 applicant fields plus 2 of 4 for one reference gives
        // 800 / 14 = 57.
        return (countFilledFields * 100) / requiredFieldCount;
    }

    /**
     * All or nothing: a single additional applicant already gives 100, and an empty list gives 0.
     */
    private final int getApplicantsProgress() {
        if (this.additionalApplicants.isEmpty()) {
            return 0;
        }
        return 100;
    }

    public final Application withResidenceHistory(AddressDetails residenceHistory) {
        Intrinsics.checkNotNullParameter(residenceHistory, "residenceHistory");
        // The new applicant is built by the applicant's own withAddressDetails; mask 2045 keeps
        // every other field of this application.
        return copy$default(this, 0, this.applicant.withAddressDetails(residenceHistory), null, null, null, null, null, null, null, null, null, 2045, null);
    }

    /**
     * Reads both counts from the applicant's address details.
     */
    private final int getResidenceProgress() {
        int countExpectedFields = this.applicant.getAddressDetails().countExpectedFields();
        int countFilledFields = this.applicant.getAddressDetails().countFilledFields();
        if (countExpectedFields == 0) {
            return 0;
        }
        // Integer division truncates: 3 filled of 4 expected gives 75, and 2 of 3 gives 66.
        return (countFilledFields * 100) / countExpectedFields;
    }

    // The counts are read, but this section always reports no progress.
    private final int getIncomeEmploymentProgress() {
        this.applicant.getFieldCount();
        this.applicant.countFilledFields();
        return 0;
    }

    // The counts are read, but this section always reports no progress.
    private final int getBankCreditProgress() {
        this.applicant.getFieldCount();
        this.applicant.countFilledFields();
        return 0;
    }

    // The counts are read, but this section always reports no progress.
    private final int getAdditionalProgress() {
        this.applicant.getFieldCount();
        this.applicant.countFilledFields();
        return 0;
    }

    // The counts are read, but this section always reports no progress.
    private final int getConsentProgress() {
        this.applicant.getFieldCount();
        this.applicant.countFilledFields();
        return 0;
    }

    // The counts are read, but this section always reports no progress.
    private final int getPayProgress() {
        this.applicant.getFieldCount();
        this.applicant.countFilledFields();
        return 0;
    }

    /**
     * Sends each section to its own private progress method; ABOUT_YOU, APPLICANTS_AND_OCCUPANTS
     * and RESIDENCE compute a value from the data, and the other five sections return 0.
     */
    public final int getSectionProgress(SectionType section) {
        Intrinsics.checkNotNullParameter(section, "section");
        // A null section has already been rejected by the check above, so the switch always
        // receives a constant.
        switch (section) {
            case ABOUT_YOU:
                return getAboutYouProgress();
            case APPLICANTS_AND_OCCUPANTS:
                return getApplicantsProgress();
            case RESIDENCE:
                return getResidenceProgress();
            case INCOME_EMPLOYMENT:
                return getIncomeEmploymentProgress();
            case BANK_CREDIT:
                return getBankCreditProgress();
            case ADDITIONAL:
                return getAdditionalProgress();
            case CONSENT:
                return getConsentProgress();
            case PAY:
                return getPayProgress();
            default:
                // Reached only for a SectionType constant with no case above. A section
                // added without a case here throws at runtime.
                throw new NoWhenBranchMatchedException();
        }
    }

    public Application() {
        // Mask 2047 sets all eleven bits, so every field takes its default and none of the null
        // placeholders is used.
        this(0, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    // Each set bit in mask keeps this application's current value for the matching field.
    public static Application copy$default(Application application, int applicationStatus, PrimaryApplicant primaryApplicant, List additionalApplicants, References references, String applicationKey, String listingKey, String updatedDate, String userKey, LeaseDetails leaseDetails, String modelKey, String externalApplicationKey, int mask, Object marker) {
        return application.copy((mask & 1) != 0 ? application.applicationStatus : applicationStatus,
                (mask & 2) != 0 ? application.applicant : primaryApplicant,
                (mask & 4) != 0 ? application.additionalApplicants : additionalApplicants,
                (mask & 8) != 0 ? application.references : references,
                (mask & 16) != 0 ? application.applicationKey : applicationKey,
                (mask & 32) != 0 ? application.listingKey : listingKey,
                (mask & 64) != 0 ? application.updatedDate : updatedDate,
                (mask & 128) != 0 ? application.userKey : userKey,
                (mask & 256) != 0 ? application.leaseDetails : leaseDetails,
                (mask & 512) != 0 ? application.modelKey : modelKey,
                (mask & 1024) != 0 ? application.externalApplicationKey : externalApplicationKey);
    }

    /**
     * Runs the same null checks as the constructor, so a copy can hold null in modelKey only.
     */
    public final Application copy(int applicationStatus, PrimaryApplicant primaryApplicant, List<AdditionalApplicant> additionalApplicants, References references, String applicationKey, String listingKey, String updatedDate, String userKey, LeaseDetails leaseDetails, String modelKey, String externalApplicationKey) {
        Intrinsics.checkNotNullParameter(primaryApplicant, "primaryApplicant");
        Intrinsics.checkNotNullParameter(additionalApplicants, "additionalApplicants");
        Intrinsics.checkNotNullParameter(references, "references");
        Intrinsics.checkNotNullParameter(applicationKey, "applicationKey");
        Intrinsics.checkNotNullParameter(listingKey, "listingKey");
        Intrinsics.checkNotNullParameter(updatedDate, "updatedDate");
        Intrinsics.checkNotNullParameter(userKey, "userKey");
        Intrinsics.checkNotNullParameter(leaseDetails, "leaseDetails");
        Intrinsics.checkNotNullParameter(externalApplicationKey, "externalApplicationKey");
        return new Application(applicationStatus, primaryApplicant, additionalApplicants, references, applicationKey, listingKey, updatedDate, userKey, leaseDetails, modelKey, externalApplicationKey);
    }

    @Override
    public String toString() {
        return "Application(applicationStatus=" + this.applicationStatus + ", primaryApplicant=" + this.applicant + ", additionalApplicants=" + this.additionalApplicants + ", references=" + this.references + ", applicationKey=" + this.applicationKey + ", listingKey=" + this.listingKey + ", updatedDate=" + this.updatedDate + ", userKey=" + this.userKey + ", leaseDetails=" + this.leaseDetails + ", modelKey=" + this.modelKey + ", externalApplicationKey=" + this.externalApplicationKey + ")";
    }

    @Override
    public int hashCode() {
        // Folds each field into the running total with the usual multiply-by-31 scheme, a null
        // field adding 0; it covers the same eleven fields that equals compares, so equal
        // applications get equal hashes.
        int statusHash = this.applicationStatus * 31;
        PrimaryApplicant primaryApplicant = this.applicant;
        int externalKeyHash = 0;
        int applicantHash = (statusHash + (primaryApplicant != null ? primaryApplicant.hashCode() : 0)) * 31;
        List<AdditionalApplicant> applicants = this.additionalApplicants;
        int applicantsHash = (applicantHash + (applicants != null ? applicants.hashCode() : 0)) * 31;
        References referenceDetails = this.references;
        int referencesHash = (applicantsHash + (referenceDetails != null ? referenceDetails.hashCode() : 0)) * 31;
        String applicationId = this.applicationKey;
        int applicationKeyHash = (referencesHash + (applicationId != null ? applicationId.hashCode() : 0)) * 31;
        String listingId = this.listingKey;
        int listingKeyHash = (applicationKeyHash + (listingId != null ? listingId.hashCode() : 0)) * 31;
        String updatedOn = this.updatedDate;
        int updatedDateHash = (listingKeyHash + (updatedOn != null ? updatedOn.hashCode() : 0)) * 31;
        String userId = this.userKey;
        int userKeyHash = (updatedDateHash + (userId != null ? userId.hashCode() : 0)) * 31;
        LeaseDetails leaseInfo = this.leaseDetails;
        int leaseDetailsHash = (userKeyHash + (leaseInfo != null ? leaseInfo.hashCode() : 0)) * 31;
        String modelId = this.modelKey;
        int modelKeyHash = (leaseDetailsHash + (modelId != null ? modelId.hashCode() : 0)) * 31;
        String externalId = this.externalApplicationKey;
        if (externalId != null) {
            externalKeyHash = externalId.hashCode();
        }
        return modelKeyHash + externalKeyHash;
    }

    @Override
    public boolean equals(Object other) {
        // Identity gives true at once; otherwise the other object must be an Application matching
        // on status and, by null-tolerant comparison, on each of the ten object fields.
        if (this != other) {
            if (!(other instanceof Application)) {
                return false;
            }
            Application application = (Application) other;
            if (this.applicationStatus != application.applicationStatus || !Intrinsics.areEqual(this.applicant, application.applicant) || !Intrinsics.areEqual(this.additionalApplicants, application.additionalApplicants) || !Intrinsics.areEqual(this.references, application.references) || !Intrinsics.areEqual(this.applicationKey, application.applicationKey) || !Intrinsics.areEqual(this.listingKey, application.listingKey) || !Intrinsics.areEqual(this.updatedDate, application.updatedDate) || !Intrinsics.areEqual(this.userKey, application.userKey) || !Intrinsics.areEqual(this.leaseDetails, application.leaseDetails) || !Intrinsics.areEqual(this.modelKey, application.modelKey) || !Intrinsics.areEqual(this.externalApplicationKey, application.externalApplicationKey)) {
                return false;
            }
        }
        return true;
    }

    /**
     * This accessor and those below return the same fields as the getters above under other names;
     * getStatus and getApplicationStatus, for example, read the same value.
     */
    public final int getStatus() {
        return this.applicationStatus;
    }

    public final PrimaryApplicant getPrimaryApplicant() {
        return this.applicant;
    }

    public final List<AdditionalApplicant> getApplicants() {
        return this.additionalApplicants;
    }

    public final References getReferenceDetails() {
        return this.references;
    }

    public final String getApplicationId() {
        return this.applicationKey;
    }

    public final String getListingId() {
        return this.listingKey;
    }

    public final String getUpdatedOn() {
        return this.updatedDate;
    }

    public final String getUserId() {
        return this.userKey;
    }

    public final LeaseDetails getLeaseInfo() {
        return this.leaseDetails;
    }

    public final String getModelId() {
        return this.modelKey;
    }

    public final String getExternalId() {
        return this.externalApplicationKey;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Write order is status, applicant, list size followed by each additional applicant,
        // references, four strings, lease details, then modelKey and externalApplicationKey;
        // createFromParcel reads in this order, so any change has to be made in both places.
        parcel.writeInt(this.applicationStatus);
        // Nested objects write themselves with flags 0, whatever flags this call received.
        this.applicant.writeToParcel(parcel, 0);
        List<AdditionalApplicant> list = this.additionalApplicants;
        // The size goes first so the reader knows how many applicants follow; an empty list writes
        // only 0.
        parcel.writeInt(list.size());
        for (AdditionalApplicant additionalApplicant : list) {
            additionalApplicant.writeToParcel(parcel, 0);
        }
        this.references.writeToParcel(parcel, 0);
        parcel.writeString(this.applicationKey);
        parcel.writeString(this.listingKey);
        parcel.writeString(this.updatedDate);
        parcel.writeString(this.userKey);
        this.leaseDetails.writeToParcel(parcel, 0);
        parcel.writeString(this.modelKey);
        parcel.writeString(this.externalApplicationKey);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads strictly in the order writeToParcel wrote: status first, then the nested
            // applicant.
            int applicationStatus = in.readInt();
            PrimaryApplicant primaryApplicant = (PrimaryApplicant) PrimaryApplicant.CREATOR.createFromParcel(in);
            int count = in.readInt();
            ArrayList additionalApplicants = new ArrayList(count);
            // Counts down from the stored size, reading one applicant per pass; a size of 0 skips
            // the loop and yields an empty list.
            while (count != 0) {
                additionalApplicants.add((AdditionalApplicant) AdditionalApplicant.CREATOR.createFromParcel(in));
                count--;
            }
            // Java evaluates arguments left to right, so references are read first, then
            // applicationKey, listingKey, updatedDate and userKey, then lease details, modelKey
            // and externalApplicationKey, matching the write order. A null string read for any of
            // these fields except modelKey fails the constructor's null check.
            return new Application(applicationStatus, primaryApplicant, additionalApplicants, (References) References.CREATOR.createFromParcel(in), in.readString(), in.readString(), in.readString(), in.readString(), (LeaseDetails) LeaseDetails.CREATOR.createFromParcel(in), in.readString(), in.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new Application[size];
        }
    }

    public Application(int applicationStatus, PrimaryApplicant primaryApplicant, List additionalApplicants, References references, String applicationKey, String listingKey, String updatedDate, String userKey, LeaseDetails leaseDetails, String modelKey, String externalApplicationKey, int mask, DefaultConstructorMarker marker) {
        // Each set bit replaces its argument with a default: bit 1 gives status 0, bit 2 an empty
        // PrimaryApplicant, bit 4 an empty list, bit 8 new References, bit 256 new LeaseDetails,
        // and the string bits give "". A clear bit passes the argument through, so the null
        // placeholders that callers pass for defaulted fields never reach the null checks.
        this((mask & 1) != 0 ? 0 : applicationStatus, (mask & 2) != 0 ? new PrimaryApplicant(null, null, null, 0, null, null, false, null, null, null, null, null, null, null, 0, null, null, null, 262143, null) : primaryApplicant, (mask & 4) != 0 ? CollectionsKt.emptyList() : additionalApplicants, (mask & 8) != 0 ? new References(null, 1, null) : references, (mask & 16) != 0 ? "" : applicationKey, (mask & 32) != 0 ? "" : listingKey, (mask & 64) != 0 ? "" : updatedDate, (mask & 128) != 0 ? "" : userKey, (mask & 256) != 0 ? new LeaseDetails(null, 0, 3, null) : leaseDetails, (mask & 512) != 0 ? "" : modelKey, (mask & 1024) != 0 ? "" : externalApplicationKey);
    }
}
