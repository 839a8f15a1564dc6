/*
 * Gathers the integer codes used by listing requests and responses, grouped by name prefix, along
 * with a few string and boolean constants. Several groups use separate powers of two, so one int
 * can hold a combination of them.
 */
package com.pellatia.mobile.android.models.addlisting;

public class Constants {
    public static final int kAddListingLaundryTypeNone = 0;
    public static final int kAddListingLaundryTypeWasherDryer = 1;
    public static final int kAddListingLaundryTypeWasherDryerHookup = 2;
    public static final int kAddListingLaundryTypeLaundryFacilities = 3;

    public static final int kAddListingListingTypeNone = 0;
    public static final int kAddListingListingTypeApartmentCommunity = 1;
    public static final int kAddListingListingTypeApartmentUnitForRent = 2;
    public static final int kAddListingListingTypeSingleFamilyHome = 3;
    public static final int kAddListingListingTypeRoomForRent = 4;
    public static final int kAddListingListingTypeTownHome = 5;
    public static final int kAddListingListingTypeCondoUnitForRent = 6;
    public static final int kAddListingListingTypeResidentialCondoUnitForRent = 7;
    public static final int kAddListingListingTypeHospitality = 8;

    public static final int kAddListingContactMethodPhone = 1;
    public static final int kAddListingContactMethodEmail = 2;
    /**
     * Both is 3, which equals Phone | Email (1 | 2).
     */
    public static final int kAddListingContactMethodBoth = 3;

    /**
     * NoneAllowed 1, Dog 2 and Cat 4 are separate bits, so 2 | 4 = 6 marks dogs and cats in a
     * single Integer such as allowedPets.
     */
    public static final int kAddListingPetTypeDefault = 0;
    public static final int kAddListingPetTypeNoneAllowed = 1;
    public static final int kAddListingPetTypeDog = 2;
    public static final int kAddListingPetTypeCat = 4;

    public static final int kAddListingParkingTypeUnknown = 0;
    public static final int kAddListingParkingTypeSurfaceLot = 1;
    public static final int kAddListingParkingTypeGarageLot = 2;
    public static final int kAddListingParkingTypeCoveredLot = 3;
    public static final int kAddListingParkingTypeStreet = 4;
    public static final int kAddListingParkingTypeGarage = 5;
    public static final int kAddListingParkingTypeCarport = 6;
    public static final int kAddListingParkingTypeOther = 7;

    /**
     * Furnished 1, SmokeFree 2 and WheelchairAccessible 4 are separate bits; for example,
     * furnished and smoke-free together give 1 | 2 = 3.
     */
    public static final int kAddListingAmenitiesNone = 0;
    public static final int kAddListingAmenitiesFurnished = 1;
    public static final int kAddListingAmenitiesSmokeFree = 2;
    public static final int kAddListingAmenitiesWheelchairAccessible = 4;

    /**
     * Each request status reuses the number of the matching response status: Active 1, OffMarket
     * 3, Unpublished 6 and UserDeleted 8.
     */
    public static final int kAddListingStatusRequestNone = 0;
    public static final int kAddListingStatusRequestActive = 1;
    public static final int kAddListingStatusRequestOffMarket = 3;
    public static final int kAddListingStatusRequestUnpublished = 6;
    public static final int kAddListingStatusRequestUserDeleted = 8;

    /**
     * Response statuses add pending 2, terminate 4 and awaiting verification 7, none of which has
     * a request counterpart.
     */
    public static final int ADD_LISTING_STATUS_RESPONSE_NONE = 0;
    public static final int ADD_LISTING_STATUS_RESPONSE_ACTIVE = 1;
    public static final int ADD_LISTING_STATUS_RESPONSE_PENDING = 2;
    public static final int ADD_LISTING_STATUS_RESPONSE_OFF_MARKET = 3;
    public static final int ADD_LISTING_STATUS_RESPONSE_TERMINATE = 4;
    //5 is not defined
    public static final int ADD_LISTING_STATUS_RESPONSE_UNPUBLISHED = 6;
    public static final int ADD_LISTING_STATUS_RESPONSE_AWAITING_VERIFICATION = 7;
    public static final int ADD_LISTING_STATUS_RESPONSE_USER_DELETED = 8;

    public static final int ADD_LISTING_LIST_MESSAGE_NONE = 0;
    public static final int ADD_LISTING_LIST_MESSAGE_GOOD = 1;
    public static final int ADD_LISTING_LIST_MESSAGE_WARNING = 2;

    public static final int RENT_SIGN_ZIP_NONE = 0;
    public static final int RENT_SIGN_WSR_SIGN_ELIGIBLE = 1;
    public static final int RENT_SIGN_NON_WSR_ELIGIBLE = 8;

    public static final String DIALOG_FLAG = "dialogFlag";
    public static final String HAS_FOR_RENT_FLAG = "hasForRentFlag";
    public static final boolean FOR_RENT_ACCESS = true;

    public static final String NONE_INSTRUCTION_MSG = "None Specified";
}
