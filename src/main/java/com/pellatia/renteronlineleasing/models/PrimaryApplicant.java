/*
 * Carries one applicant's answers: plain contact values, nested detail objects and a list of
 * question items. The fields are final, so any change means building a new instance. Defaults come
 * from the mask-driven constructor, and partial updates such as withAddressDetails go through
 * copy$default, which keeps every field whose mask bit is set. countFilledFields and getFieldCount
 * add this object's five counted fields to counts taken from the vehicle, pet, personal
 * identification and emergency contact objects. Parceling writes the nested objects through their
 * own writeToParcel and reads them back through their CREATORs in the same order, with the
 * question list stored as a count followed by its items.
 */
package com.pellatia.renteronlineleasing.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable parcelable applicant holding its own contact fields, nested detail objects and a
 * question list. Each field carries a SerializedName. equals, hashCode, toString, copy and the parcel
 * layout all list the same eighteen fields, so they have to change together.
 */
public final class PrimaryApplicant implements Parcelable {
    /**
     * Rebuilds applicants from a Parcel, reading plain fields, nested objects and the question
     * list in the order writeToParcel wrote them.
     */
    public static final Creator CREATOR = new PrimaryApplicantCreator();
    @SerializedName("addressDetails")
    private final AddressDetails addressDetails;
    @SerializedName("applicantKey")
    private final String applicantKey;
    @SerializedName("applicantType")
    private final int applicantType;
    @SerializedName("emergencyContacts")
    private final EmergencyContacts emergencyContacts;
    @SerializedName("email")
    private final String email;
    @SerializedName("employmentDetails")
    private final EmploymentDetails employmentDetails;
    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("incomeDetails")
    private final IncomeDetails incomeDetails;
    @SerializedName("lastName")
    private final String lastName;
    @SerializedName("middleName")
    private final String middleName;
    @SerializedName("petDetails")
    private final PetDetails petDetails;
    @SerializedName("personalIdentification")
    private final PersonalIdentification personalIdentification;
    @SerializedName("phoneNumber")
    private final String phoneNumber;
    @SerializedName("phoneType")
    private final int phoneType;
    @SerializedName("questionList")
    private final List<QuestionListItem> questionList;
    @SerializedName("suffix")
    private final String suffix;
    @SerializedName("termsAccepted")
    private final boolean termsAccepted;
    @SerializedName("vehicleDetails")
    private final VehicleDetails vehicleDetails;

    /**
     * Each of the fifteen object and string arguments is checked for null; phoneType,
     * termsAccepted and applicantType are primitives and go unchecked. The question list is stored
     * by reference, not copied, so any later change to that list is also seen through this
     * applicant.
     */
    public PrimaryApplicant(PersonalIdentification personalIdentification, String firstName, String lastName, int phoneType, String phoneNumber, VehicleDetails vehicleDetails, boolean termsAccepted, PetDetails petDetails, String middleName, EmergencyContacts emergencyContacts, String suffix, String email, AddressDetails addressDetails, String applicantKey, int applicantType, EmploymentDetails employmentDetails, List<QuestionListItem> questionList, IncomeDetails incomeDetails) {
        Intrinsics.checkNotNullParameter((Object) personalIdentification, "personalIdentification");
        Intrinsics.checkNotNullParameter((Object) firstName, "firstName");
        Intrinsics.checkNotNullParameter((Object) lastName, "lastName");
        Intrinsics.checkNotNullParameter((Object) phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter((Object) vehicleDetails, "vehicleDetails");
        Intrinsics.checkNotNullParameter((Object) petDetails, "petDetails");
        Intrinsics.checkNotNullParameter((Object) middleName, "middleName");
        Intrinsics.checkNotNullParameter((Object) emergencyContacts, "emergencyContacts");
        Intrinsics.checkNotNullParameter((Object) suffix, "suffix");
        Intrinsics.checkNotNullParameter((Object) email, "email");
        Intrinsics.checkNotNullParameter((Object) addressDetails, "addressDetails");
        Intrinsics.checkNotNullParameter((Object) applicantKey, "applicantKey");
        Intrinsics.checkNotNullParameter((Object) employmentDetails, "employmentDetails");
        Intrinsics.checkNotNullParameter((Object) questionList, "questionList");
        Intrinsics.checkNotNullParameter((Object) incomeDetails, "incomeDetails");
        this.personalIdentification = personalIdentification;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneType = phoneType;
        this.phoneNumber = phoneNumber;
        this.vehicleDetails = vehicleDetails;
        this.termsAccepted = termsAccepted;
        this.petDetails = petDetails;
        this.middleName = middleName;
        this.emergencyContacts = emergencyContacts;
        this.suffix = suffix;
        this.email = email;
        this.addressDetails = addressDetails;
        this.applicantKey = applicantKey;
        this.applicantType = applicantType;
        this.employmentDetails = employmentDetails;
        this.questionList = questionList;
        this.incomeDetails = incomeDetails;
    }

    /** Uses the default for every parameter whose bit is set in mask. */
    public PrimaryApplicant(PersonalIdentification personalIdentification, String firstName, String lastName, int phoneType, String phoneNumber, VehicleDetails vehicleDetails, boolean termsAccepted, PetDetails petDetails, String middleName, EmergencyContacts emergencyContacts, String suffix, String email, AddressDetails addressDetails, String applicantKey, int applicantType, EmploymentDetails employmentDetails, List<QuestionListItem> questionList, IncomeDetails incomeDetails, int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order, from 1 (personalIdentification) to 131072 (incomeDetails).
        // A set bit gives "" for a string, 0 or false for a primitive, a newly built default for
        // each nested detail object and an empty list for the questions. The nested defaults are
        // created on each call, so two default applicants hold distinct nested instances.
        this((mask & 1) != 0 ? new PersonalIdentification(null, null, 0, null, null, null, null, null, false, null, false, 2047, null) : personalIdentification, (mask & 2) != 0 ? "" : firstName, (mask & 4) != 0 ? "" : lastName, (mask & 8) != 0 ? 0 : phoneType, (mask & 16) != 0 ? "" : phoneNumber, (mask & 32) != 0 ? new VehicleDetails(null, 1, null) : vehicleDetails, (mask & 64) != 0 ? false : termsAccepted, (mask & 128) != 0 ? new PetDetails(null, 1, null) : petDetails, (mask & 256) != 0 ? "" : middleName, (mask & 512) != 0 ? new EmergencyContacts(null, 1, null) : emergencyContacts, (mask & 1024) != 0 ? "" : suffix, (mask & 2048) != 0 ? "" : email, (mask & 4096) != 0 ? new AddressDetails(null, 1, null) : addressDetails, (mask & 8192) != 0 ? "" : applicantKey, (mask & 16384) != 0 ? 0 : applicantType, (mask & 32768) != 0 ? new EmploymentDetails(null, 0, false, 7, null) : employmentDetails, (mask & 65536) != 0 ? CollectionsKt.emptyList() : questionList, (mask & 131072) != 0 ? new IncomeDetails(null, 0, null, 7, null) : incomeDetails);
    }

    public final PersonalIdentification getPersonalIdentification() {
        return this.personalIdentification;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final int getPhoneType() {
        return this.phoneType;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final VehicleDetails getVehicleDetails() {
        return this.vehicleDetails;
    }

    public final boolean isTermsAccepted() {
        return this.termsAccepted;
    }

    public final PetDetails getPetDetails() {
        return this.petDetails;
    }

    public final String getMiddleName() {
        return this.middleName;
    }

    public final EmergencyContacts getEmergencyContacts() {
        return this.emergencyContacts;
    }

    public final String getSuffix() {
        return this.suffix;
    }

    public final String getEmail() {
        return this.email;
    }

    public final AddressDetails getAddressDetails() {
        return this.addressDetails;
    }

    public final String getApplicantKey() {
        return this.applicantKey;
    }

    public final int getApplicantType() {
        return this.applicantType;
    }

    public final EmploymentDetails getEmploymentDetails() {
        return this.employmentDetails;
    }

    public final List<QuestionListItem> getQuestionList() {
        return this.questionList;
    }

    public final IncomeDetails getIncomeDetails() {
        return this.incomeDetails;
    }

    /** Number of filled fields here and in the nested vehicle, pet, identification and contact details. */
    public final int countFilledFields() {
        // Counts five of this object's own fields: firstName, lastName, phoneNumber and email when
        // non-empty, and phoneType when non-zero. Middle name, suffix, applicant key and type,
        // terms, address, employment, income and questions are not counted. Example: firstName
        // "Ana" and lastName "Ruiz", with phoneType 0 and the other two strings empty, gives 2
        // before the nested counts are added.
        int count = 0 + (this.firstName.length() == 0 ? 0 : 1);
        if (!(this.lastName.length() == 0)) {
            count++;
        }
        if (!(this.phoneNumber.length() == 0)) {
            count++;
        }
        if (!(this.email.length() == 0)) {
            count++;
        }
        if (this.phoneType != 0) {
            count++;
        }
        // The four nested objects are guaranteed non-null by the constructor, so their counts can
        // be taken without null checks.
        return count + this.vehicleDetails.getTotalCompleteness() + this.petDetails.getTotalPetCount() + this.personalIdentification.countFilledFields() + this.emergencyContacts.countFilledFields();
    }

    /** Number of fields considered by countFilledFields. */
    public final int getFieldCount() {
        // The constant 5 covers the five own fields counted in countFilledFields; the rest of the
        // total comes from the same four nested objects. Adding or removing a counted field in one
        // method means adjusting the other, or the two totals drift apart.
        return this.vehicleDetails.getTotalRequiredFieldCount() + 5 + this.petDetails.getTotalPetFee() + this.personalIdentification.getFieldCount() + this.emergencyContacts.getFieldCount();
    }

    public final PrimaryApplicant withAddressDetails(AddressDetails addressDetails) {
        Intrinsics.checkNotNullParameter((Object) addressDetails, "addressDetails");
        // Mask 258047 is 262143 (all eighteen bits) minus 4096, the bit for addressDetails. Every
        // other field keeps its current value and only the address is replaced, so the nulls and
        // zeros passed for the rest are never used.
        return copy$default(this, null, null, null, 0, null, null, false, null, null, null, null, null, addressDetails, null, 0, null, null, null, 258047, null);
    }

    public PrimaryApplicant() {
        // Mask 262143, which is 2^18 - 1, sets all eighteen bits, so every field takes its default
        // from the mask-driven constructor: empty strings, zero or false primitives, fresh nested
        // objects and an empty question list.
        this(null, null, null, 0, null, null, false, null, null, null, null, null, null, null, 0, null, null, null, 262143, null);
    }

    /** Copies the applicant, taking the current value for every parameter whose bit is set in mask. */
    public static /* synthetic */ PrimaryApplicant copy$default(PrimaryApplicant applicant, PersonalIdentification personalIdentification, String firstName, String lastName, int phoneType, String phoneNumber, VehicleDetails vehicleDetails, boolean termsAccepted, PetDetails petDetails, String middleName, EmergencyContacts emergencyContacts, String suffix, String email, AddressDetails addressDetails, String applicantKey, int applicantType, EmploymentDetails employmentDetails, List<QuestionListItem> questionList, IncomeDetails incomeDetails, int mask, Object marker) {
        // Bit positions match the mask-driven constructor, from 1 for personalIdentification up to
        // 131072 for incomeDetails. Example: mask 262141, which is every bit but 2, keeps
        // everything except firstName, which comes from the argument. The values go through copy,
        // so a null argument whose bit is clear fails copy's null check.
        return applicant.copy((mask & 1) != 0 ? applicant.personalIdentification : personalIdentification, (mask & 2) != 0 ? applicant.firstName : firstName, (mask & 4) != 0 ? applicant.lastName : lastName, (mask & 8) != 0 ? applicant.phoneType : phoneType, (mask & 16) != 0 ? applicant.phoneNumber : phoneNumber, (mask & 32) != 0 ? applicant.vehicleDetails : vehicleDetails, (mask & 64) != 0 ? applicant.termsAccepted : termsAccepted, (mask & 128) != 0 ? applicant.petDetails : petDetails, (mask & 256) != 0 ? applicant.middleName : middleName, (mask & 512) != 0 ? applicant.emergencyContacts : emergencyContacts, (mask & 1024) != 0 ? applicant.suffix : suffix, (mask & 2048) != 0 ? applicant.email : email, (mask & 4096) != 0 ? applicant.addressDetails : addressDetails, (mask & 8192) != 0 ? applicant.applicantKey : applicantKey, (mask & 16384) != 0 ? applicant.applicantType : applicantType, (mask & 32768) != 0 ? applicant.employmentDetails : employmentDetails, (mask & 65536) != 0 ? applicant.questionList : questionList, (mask & 131072) != 0 ? applicant.incomeDetails : incomeDetails);
    }

    /**
     * Returns the same field as isTermsAccepted; each Value-suffixed getter in this class returns
     * the same field as the plain getter of that name.
     */
    public final boolean getTermsAcceptedValue() {
        return this.termsAccepted;
    }

    public final PetDetails getPetDetailsValue() {
        return this.petDetails;
    }

    public final String getMiddleNameValue() {
        return this.middleName;
    }

    public final EmergencyContacts getEmergencyContactsValue() {
        return this.emergencyContacts;
    }

    public final String getSuffixValue() {
        return this.suffix;
    }

    public final String getEmailValue() {
        return this.email;
    }

    public final AddressDetails getAddressDetailsValue() {
        return this.addressDetails;
    }

    public final String getApplicantKeyValue() {
        return this.applicantKey;
    }

    public final int getApplicantTypeValue() {
        return this.applicantType;
    }

    public final EmploymentDetails getEmploymentDetailsValue() {
        return this.employmentDetails;
    }

    public final List<QuestionListItem> getQuestionListValue() {
        // Returns the stored list itself, so the caller gets the same object this applicant holds.
        return this.questionList;
    }

    public final IncomeDetails getIncomeDetailsValue() {
        return this.incomeDetails;
    }

    /**
     * Builds a new applicant from the given values, checking the same fifteen references as the
     * constructor; this instance is left unchanged.
     */
    public final PrimaryApplicant copy(PersonalIdentification personalIdentification, String firstName, String lastName, int phoneType, String phoneNumber, VehicleDetails vehicleDetails, boolean termsAccepted, PetDetails petDetails, String middleName, EmergencyContacts emergencyContacts, String suffix, String email, AddressDetails addressDetails, String applicantKey, int applicantType, EmploymentDetails employmentDetails, List<QuestionListItem> questionList, IncomeDetails incomeDetails) {
        Intrinsics.checkNotNullParameter((Object) personalIdentification, "personalIdentification");
        Intrinsics.checkNotNullParameter((Object) firstName, "firstName");
        Intrinsics.checkNotNullParameter((Object) lastName, "lastName");
        Intrinsics.checkNotNullParameter((Object) phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter((Object) vehicleDetails, "vehicleDetails");
        Intrinsics.checkNotNullParameter((Object) petDetails, "petDetails");
        Intrinsics.checkNotNullParameter((Object) middleName, "middleName");
        Intrinsics.checkNotNullParameter((Object) emergencyContacts, "emergencyContacts");
        Intrinsics.checkNotNullParameter((Object) suffix, "suffix");
        Intrinsics.checkNotNullParameter((Object) email, "email");
        Intrinsics.checkNotNullParameter((Object) addressDetails, "addressDetails");
        Intrinsics.checkNotNullParameter((Object) applicantKey, "applicantKey");
        Intrinsics.checkNotNullParameter((Object) employmentDetails, "employmentDetails");
        Intrinsics.checkNotNullParameter((Object) questionList, "questionList");
        Intrinsics.checkNotNullParameter((Object) incomeDetails, "incomeDetails");
        return new PrimaryApplicant(personalIdentification, firstName, lastName, phoneType, phoneNumber, vehicleDetails, termsAccepted, petDetails, middleName, emergencyContacts, suffix, email, addressDetails, applicantKey, applicantType, employmentDetails, questionList, incomeDetails);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        // Compares all eighteen fields. Strings, nested objects and the question list are compared
        // through Intrinsics.areEqual, which calls their equals, so nested equality depends on
        // those classes; primitives are compared with ==.
        return this == obj || ((obj instanceof PrimaryApplicant) && Intrinsics.areEqual(this.personalIdentification, ((PrimaryApplicant) obj).personalIdentification) && Intrinsics.areEqual(this.firstName, ((PrimaryApplicant) obj).firstName) && Intrinsics.areEqual(this.lastName, ((PrimaryApplicant) obj).lastName) && this.phoneType == ((PrimaryApplicant) obj).phoneType && Intrinsics.areEqual(this.phoneNumber, ((PrimaryApplicant) obj).phoneNumber) && Intrinsics.areEqual(this.vehicleDetails, ((PrimaryApplicant) obj).vehicleDetails) && this.termsAccepted == ((PrimaryApplicant) obj).termsAccepted && Intrinsics.areEqual(this.petDetails, ((PrimaryApplicant) obj).petDetails) && Intrinsics.areEqual(this.middleName, ((PrimaryApplicant) obj).middleName) && Intrinsics.areEqual(this.emergencyContacts, ((PrimaryApplicant) obj).emergencyContacts) && Intrinsics.areEqual(this.suffix, ((PrimaryApplicant) obj).suffix) && Intrinsics.areEqual(this.email, ((PrimaryApplicant) obj).email) && Intrinsics.areEqual(this.addressDetails, ((PrimaryApplicant) obj).addressDetails) && Intrinsics.areEqual(this.applicantKey, ((PrimaryApplicant) obj).applicantKey) && this.applicantType == ((PrimaryApplicant) obj).applicantType && Intrinsics.areEqual(this.employmentDetails, ((PrimaryApplicant) obj).employmentDetails) && Intrinsics.areEqual(this.questionList, ((PrimaryApplicant) obj).questionList) && Intrinsics.areEqual(this.incomeDetails, ((PrimaryApplicant) obj).incomeDetails));
    }

    public int hashCode() {
        PersonalIdentification personalIdentification = this.personalIdentification;
        // Folds the same eighteen fields as equals, in constructor order with multiplier 31, so
        // equal applicants hash alike. termsAccepted counts as 1 or 0, and int overflow simply
        // wraps.
        int result = (personalIdentification != null ? personalIdentification.hashCode() : 0) * 31;
        String firstName = this.firstName;
        result = (result + (firstName != null ? firstName.hashCode() : 0)) * 31;
        String lastName = this.lastName;
        result = ((result + (lastName != null ? lastName.hashCode() : 0)) * 31 + this.phoneType) * 31;
        String phoneNumber = this.phoneNumber;
        result = (result + (phoneNumber != null ? phoneNumber.hashCode() : 0)) * 31;
        VehicleDetails vehicleDetails = this.vehicleDetails;
        result = (result + (vehicleDetails != null ? vehicleDetails.hashCode() : 0)) * 31;
        result = (result + (this.termsAccepted ? 1 : 0)) * 31;
        PetDetails petDetails = this.petDetails;
        result = (result + (petDetails != null ? petDetails.hashCode() : 0)) * 31;
        String middleName = this.middleName;
        result = (result + (middleName != null ? middleName.hashCode() : 0)) * 31;
        EmergencyContacts emergencyContacts = this.emergencyContacts;
        result = (result + (emergencyContacts != null ? emergencyContacts.hashCode() : 0)) * 31;
        String suffix = this.suffix;
        result = (result + (suffix != null ? suffix.hashCode() : 0)) * 31;
        String email = this.email;
        result = (result + (email != null ? email.hashCode() : 0)) * 31;
        AddressDetails addressDetails = this.addressDetails;
        result = (result + (addressDetails != null ? addressDetails.hashCode() : 0)) * 31;
        String applicantKey = this.applicantKey;
        result = ((result + (applicantKey != null ? applicantKey.hashCode() : 0)) * 31 + this.applicantType) * 31;
        EmploymentDetails employmentDetails = this.employmentDetails;
        result = (result + (employmentDetails != null ? employmentDetails.hashCode() : 0)) * 31;
        List<QuestionListItem> questionList = this.questionList;
        result = (result + (questionList != null ? questionList.hashCode() : 0)) * 31;
        IncomeDetails incomeDetails = this.incomeDetails;
        return result + (incomeDetails != null ? incomeDetails.hashCode() : 0);
    }

    public String toString() {
        return "PrimaryApplicant(personalIdentification=" + this.personalIdentification + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", phoneType=" + this.phoneType + ", phoneNumber=" + this.phoneNumber + ", vehicleDetails=" + this.vehicleDetails + ", termsAccepted=" + this.termsAccepted + ", petDetails=" + this.petDetails + ", middleName=" + this.middleName + ", emergencyContacts=" + this.emergencyContacts + ", suffix=" + this.suffix + ", email=" + this.email + ", addressDetails=" + this.addressDetails + ", applicantKey=" + this.applicantKey + ", applicantType=" + this.applicantType + ", employmentDetails=" + this.employmentDetails + ", questionList=" + this.questionList + ", incomeDetails=" + this.incomeDetails + ")";
    }

    public final PersonalIdentification getPersonalIdentificationValue() {
        return this.personalIdentification;
    }

    public final String getFirstNameValue() {
        return this.firstName;
    }

    public final String getLastNameValue() {
        return this.lastName;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order here is the contract with PrimaryApplicantCreator.createFromParcel. Nested
        // objects write themselves with flags 0, and termsAccepted is written as the int 1 or 0.
        this.personalIdentification.writeToParcel(parcel, 0);
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeInt(this.phoneType);
        parcel.writeString(this.phoneNumber);
        this.vehicleDetails.writeToParcel(parcel, 0);
        parcel.writeInt(this.termsAccepted ? 1 : 0);
        this.petDetails.writeToParcel(parcel, 0);
        parcel.writeString(this.middleName);
        this.emergencyContacts.writeToParcel(parcel, 0);
        parcel.writeString(this.suffix);
        parcel.writeString(this.email);
        this.addressDetails.writeToParcel(parcel, 0);
        parcel.writeString(this.applicantKey);
        parcel.writeInt(this.applicantType);
        this.employmentDetails.writeToParcel(parcel, 0);
        List<QuestionListItem> list = this.questionList;
        // The size goes first so the reader knows how many items follow; an empty list writes just
        // 0 and no items.
        parcel.writeInt(list.size());
        for (QuestionListItem item : list) {
            item.writeToParcel(parcel, 0);
        }
        // incomeDetails comes after the question items, so the reader must finish the list before
        // reading it.
        this.incomeDetails.writeToParcel(parcel, 0);
    }

    public final int getPhoneTypeValue() {
        return this.phoneType;
    }

    public final String getPhoneNumberValue() {
        return this.phoneNumber;
    }

    /**
     * Returns the same field as getVehicleDetails.
     */
    public final VehicleDetails getVehicleDetailsValue() {
        return this.vehicleDetails;
    }

    public static final class PrimaryApplicantCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Each nested object is read through its own CREATOR, which must consume exactly what
            // its writeToParcel wrote, or every later field here reads from the wrong position.
            PersonalIdentification personalIdentification = (PersonalIdentification) PersonalIdentification.CREATOR.createFromParcel(in);
            String firstName = in.readString();
            String lastName = in.readString();
            int phoneType = in.readInt();
            String phoneNumber = in.readString();
            VehicleDetails vehicleDetails = (VehicleDetails) VehicleDetails.CREATOR.createFromParcel(in);
            // Any non-zero int reads as true, matching the 1 that writeToParcel writes for true.
            boolean termsAccepted = in.readInt() != 0;
            PetDetails petDetails = (PetDetails) PetDetails.CREATOR.createFromParcel(in);
            String middleName = in.readString();
            EmergencyContacts emergencyContacts = (EmergencyContacts) EmergencyContacts.CREATOR.createFromParcel(in);
            String suffix = in.readString();
            String email = in.readString();
            AddressDetails addressDetails = (AddressDetails) AddressDetails.CREATOR.createFromParcel(in);
            String applicantKey = in.readString();
            int applicantType = in.readInt();
            EmploymentDetails employmentDetails = (EmploymentDetails) EmploymentDetails.CREATOR.createFromParcel(in);
            int questionCount = in.readInt();
            // The list is pre-sized to the written count, and the loop counts down to zero,
            // reading one QuestionListItem per pass; a count of 0 leaves the list empty.
            ArrayList<QuestionListItem> questionList = new ArrayList<>(questionCount);
            for (; questionCount != 0; questionCount--) {
                questionList.add((QuestionListItem) QuestionListItem.CREATOR.createFromParcel(in));
            }
            // Read only after the question items, mirroring the write order.
            IncomeDetails incomeDetails = (IncomeDetails) IncomeDetails.CREATOR.createFromParcel(in);
            // The values go to the checked constructor, so a null string read from the parcel
            // fails its null check there.
            return new PrimaryApplicant(personalIdentification, firstName, lastName, phoneType, phoneNumber, vehicleDetails, termsAccepted, petDetails, middleName, emergencyContacts, suffix, email, addressDetails, applicantKey, applicantType, employmentDetails, questionList, incomeDetails);
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns a null-filled array of the requested size, as Parcelable.Creator expects.
            return new PrimaryApplicant[size];
        }
    }
}
