/*
 * Defines a closed set of fee kinds, each a singleton object that carries a fixed integer code in
 * `value`. The companion's `fromValue` turns an integer back into its object, and returns
 * `Unknown` for any integer it does not list. The two directions are kept in step by hand: every
 * object's constructor argument has a matching branch in `fromValue`, so `fromValue(x.value)`
 * returns `x` for each object listed here. Codes run from 0 to 125 with no gaps or repeats. The
 * name prefixes group the kinds, but only the first 58 codes are grouped into contiguous ranges.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy

/**
 * `value` is the only state each kind holds, and it is fixed at construction. Nothing here checks
 * that two subclasses use different codes. If two did, `fromValue` could return only one of them
 * for that code. Because every subclass is an `object`, two references to the same kind are the
 * same instance, so `==`, `===` and `is` checks all agree.
 */
sealed class ApartmentFeeType(val value: Int) {
    /**
     * Code 0 is listed explicitly in `fromValue`, and every unlisted integer also resolves here.
     * After mapping, a real 0 and an unrecognised code therefore look the same, and reading
     * `value` back gives 0 in both cases. For example, `fromValue(500).value` is 0.
     */
    object Unknown : ApartmentFeeType(0)

    /**
     * Codes 1 through 20 form one unbroken run, and every object in it carries the OneTimeBasics
     * prefix.
     */
    object OneTimeBasicsAmenityFee : ApartmentFeeType(1)

    object OneTimeBasicsAdministrativeFee : ApartmentFeeType(2)

    object OneTimeBasicsApplicationFeePerApplicant : ApartmentFeeType(3)

    object OneTimeBasicsMoveInFee : ApartmentFeeType(4)

    object OneTimeBasicsParkingFee : ApartmentFeeType(5)

    object OneTimeBasicsNonCashGift : ApartmentFeeType(6)

    object OneTimeBasicsOther : ApartmentFeeType(7)

    /**
     * `OneTimeBasicsPetRent` (8) and `PersonalAddOnsPetRent` (90) share a suffix but are separate
     * objects with separate codes. Code that matches kinds by name suffix would merge them.
     */
    object OneTimeBasicsPetRent : ApartmentFeeType(8)

    object OneTimeBasicsSatelliteFee : ApartmentFeeType(9)

    object OneTimeBasicsStorageFee : ApartmentFeeType(10)

    object OneTimeBasicsAdditionalSecurityDepositNonRefundable : ApartmentFeeType(11)

    object OneTimeBasicsAdditionalSecurityDepositRefundable : ApartmentFeeType(12)

    object OneTimeBasicsBrokerFee : ApartmentFeeType(13)

    object OneTimeBasicsLeasePreparation : ApartmentFeeType(14)

    object OneTimeBasicsResidentAccess : ApartmentFeeType(15)

    object OneTimeBasicsSecurityDepositNonRefundable : ApartmentFeeType(16)

    object OneTimeBasicsSecurityDepositRefundable : ApartmentFeeType(17)

    object OneTimeBasicsTrashAdminFee : ApartmentFeeType(18)

    object OneTimeBasicsUtilityServiceFee : ApartmentFeeType(19)

    object OneTimeBasicsUtilitySetUpFee : ApartmentFeeType(20)

    /**
     * Codes 21 through 44 form the UtilitiesAndEssentials run. Several suffixes here repeat under
     * other prefixes later, such as Cable at 22 and 45, and AmenityFee at 1 and 23. Each pair
     * stays distinct because only the integer code is used to decode.
     */
    object UtilitiesAndEssentialsAdministrativeFee : ApartmentFeeType(21)

    object UtilitiesAndEssentialsCable : ApartmentFeeType(22)

    object UtilitiesAndEssentialsAmenityFee : ApartmentFeeType(23)

    object UtilitiesAndEssentialsCommunityFee : ApartmentFeeType(24)

    object UtilitiesAndEssentialsConvenienceFee : ApartmentFeeType(25)

    object UtilitiesAndEssentialsHighSpeedInternetAccess : ApartmentFeeType(26)

    object UtilitiesAndEssentialsHydro : ApartmentFeeType(27)

    object UtilitiesAndEssentialsLaundryRoom : ApartmentFeeType(28)

    object UtilitiesAndEssentialsMaintenanceFee : ApartmentFeeType(29)

    object UtilitiesAndEssentialsPackageServices : ApartmentFeeType(30)

    object UtilitiesAndEssentialsPackageLockers : ApartmentFeeType(31)

    object UtilitiesAndEssentialsPackageValet : ApartmentFeeType(32)

    object UtilitiesAndEssentialsPestControl : ApartmentFeeType(33)

    object UtilitiesAndEssentialsRecyclingCharge : ApartmentFeeType(34)

    object UtilitiesAndEssentialsResidentUtilityCharge : ApartmentFeeType(35)

    object UtilitiesAndEssentialsTechnologyFee : ApartmentFeeType(36)

    object UtilitiesAndEssentialsUtilityDrainage : ApartmentFeeType(37)

    object UtilitiesAndEssentialsUtilityElectric : ApartmentFeeType(38)

    object UtilitiesAndEssentialsUtilityGas : ApartmentFeeType(39)

    object UtilitiesAndEssentialsUtilityStormWater : ApartmentFeeType(40)

    object UtilitiesAndEssentialsUtilityWasteWater : ApartmentFeeType(41)

    object UtilitiesAndEssentialsUtilityWater : ApartmentFeeType(42)

    object UtilitiesAndEssentialsValetTrash : ApartmentFeeType(43)

    object UtilitiesAndEssentialsWasherDryerRental : ApartmentFeeType(44)

    /**
     * Codes 45 through 57 form the PersonalAddOns run, the last contiguous prefix block.
     */
    object PersonalAddOnsCable : ApartmentFeeType(45)

    object PersonalAddOnsCleaningCharges : ApartmentFeeType(46)

    object PersonalAddOnsConciergeServices : ApartmentFeeType(47)

    object PersonalAddOnsHighSpeedInternetAccess : ApartmentFeeType(48)

    object PersonalAddOnsLiabilityInsurance : ApartmentFeeType(49)

    object PersonalAddOnsRentersInsurance : ApartmentFeeType(50)

    object PersonalAddOnsPackageServices : ApartmentFeeType(51)

    object PersonalAddOnsPackageLockers : ApartmentFeeType(52)

    object PersonalAddOnsPackageValet : ApartmentFeeType(53)

    object PersonalAddOnsAdditionalResidentAccess : ApartmentFeeType(54)

    object PersonalAddOnsReservationHoldingFee : ApartmentFeeType(55)

    object PersonalAddOnsMealService : ApartmentFeeType(56)

    object PersonalAddOnsAdditionalOccupantFee : ApartmentFeeType(57)

    /**
     * From code 58 onward the prefixes interleave: 58 is OneTimeBasics, 59 is Situational and 60
     * is UtilitiesAndEssentials. Above 57, a kind's group cannot be found by range-checking its
     * code. It must be read per object.
     */
    object OneTimeBasicsAdditionalResidentAccessKeysCardsLocksRemotesFee : ApartmentFeeType(58)

    /**
     * This is the first use of the Situational prefix. No code below 59 carries it, so checks
     * written against the contiguous runs above would never place a Situational kind.
     */
    object SituationalAdditionalSecurityDepositNonRefundable : ApartmentFeeType(59)

    object UtilitiesAndEssentialsAlarmServices : ApartmentFeeType(60)

    object UtilitiesAndEssentialsAlternativeSecurityDeposit : ApartmentFeeType(61)

    object PersonalAddOnsAmenityClubhouseRental : ApartmentFeeType(62)

    object PersonalAddOnsCarServices : ApartmentFeeType(63)

    object OneTimeBasicsCleaningCharges : ApartmentFeeType(64)

    object PersonalAddOnsCommonAreaAmenity : ApartmentFeeType(65)

    object UtilitiesAndEssentialsCommonAreaAmenity : ApartmentFeeType(66)

    object UtilitiesAndEssentialsConciergeService : ApartmentFeeType(67)

    /**
     * Situational codes are scattered among the other prefixes, for example 68, 69, 72, 75 and 76,
     * rather than sitting in one block.
     */
    object SituationalEarlyLeaseTerminationCancellation : ApartmentFeeType(68)

    object SituationalEarlyMoveIn : ApartmentFeeType(69)

    object PersonalAddOnsFurnitureRental : ApartmentFeeType(70)

    object OneTimeBasicsGovernmentFee : ApartmentFeeType(71)

    /**
     * `OneTimeBasicsGovernmentFee` (71) and `SituationalGovernmentFee` (72) are adjacent codes
     * with the same suffix. Swapping the two numbers here without swapping their branches in
     * `fromValue` would break the round trip for both.
     */
    object SituationalGovernmentFee : ApartmentFeeType(72)

    object UtilitiesAndEssentialsHOAFees : ApartmentFeeType(73)

    object UtilitiesAndEssentialsLandscape : ApartmentFeeType(74)

    object SituationalLateFee : ApartmentFeeType(75)

    object SituationalLegalFee : ApartmentFeeType(76)

    object UtilitiesAndEssentialsLiabilityInsurance : ApartmentFeeType(77)

    object UtilitiesAndEssentialsMealService : ApartmentFeeType(78)

    object OneTimeBasicsPackageServicesRegistration : ApartmentFeeType(79)

    object OneTimeBasicsParkingDeposit : ApartmentFeeType(80)

    object PersonalAddOnsParkingFee : ApartmentFeeType(81)

    object SituationalParkingViolation : ApartmentFeeType(82)

    object SituationalPaymentServices : ApartmentFeeType(83)

    object PersonalAddOnsPetAmenityServices : ApartmentFeeType(84)

    object SituationalPetAnimalIDReplacement : ApartmentFeeType(85)

    object PersonalAddOnsPetDeposit : ApartmentFeeType(86)

    object PersonalAddOnsPetFee : ApartmentFeeType(87)

    object PersonalAddOnsPetFeeAdditionalPet : ApartmentFeeType(88)

    object PersonalAddOnsPetManagementThirdParty : ApartmentFeeType(89)

    /**
     * Each pet rent and pet fee kind has a separate "AdditionalPet" variant with the next code: 87
     * and 88, and 90 and 91. The base kind and its variant are separate objects and never compare
     * equal.
     */
    object PersonalAddOnsPetRent : ApartmentFeeType(90)

    object PersonalAddOnsPetRentAdditionalPet : ApartmentFeeType(91)

    object SituationalPetAnimalLeaseViolation : ApartmentFeeType(92)

    object PersonalAddOnsRentalHomeUpgrade : ApartmentFeeType(93)

    object SituationalRepair : ApartmentFeeType(94)

    object OneTimeBasicsReservationHoldingFee : ApartmentFeeType(95)

    /**
     * The ResidentAccessKeysCardsLocksRemotesFee suffix appears under UtilitiesAndEssentials (96)
     * and Situational (122). The Additional form appears under OneTimeBasics (58) and Situational
     * (123). Each is its own code.
     */
    object UtilitiesAndEssentialsResidentAccessKeysCardsLocksRemotesFee : ApartmentFeeType(96)

    object PersonalAddOnsRoomRental : ApartmentFeeType(97)

    object UtilitiesAndEssentialsSatelliteFee : ApartmentFeeType(98)

    object UtilitiesAndEssentialsSMARTLocation : ApartmentFeeType(99)

    object PersonalAddOnsSmartHomeServices : ApartmentFeeType(100)

    object UtilitiesAndEssentialsSmartHomeServices : ApartmentFeeType(101)

    object UtilitiesAndEssentialsSpecialAssessments : ApartmentFeeType(102)

    object OneTimeBasicsStorageDeposit : ApartmentFeeType(103)

    object PersonalAddOnsStorageFee : ApartmentFeeType(104)

    object SituationalStorageViolation : ApartmentFeeType(105)

    object SituationalSurcharge : ApartmentFeeType(106)

    object SituationalTransferAndSublet : ApartmentFeeType(107)

    object UtilitiesAndEssentialsTrashAdminFee : ApartmentFeeType(108)

    object UtilitiesAndEssentialsUtilityBoilerManagement : ApartmentFeeType(109)

    object UtilitiesAndEssentialsUtilityPorterService : ApartmentFeeType(110)

    object UtilitiesAndEssentialsUtilitySewer : ApartmentFeeType(111)

    object UtilitiesAndEssentialsUtilityVariableRefrigerantFlow : ApartmentFeeType(112)

    object UtilitiesAndEssentialsUtilityWaterSewer : ApartmentFeeType(113)

    object UtilitiesAndEssentialsUtilityWaterWasteWater : ApartmentFeeType(114)

    /**
     * The utility kinds span two separate ranges, 37 through 42 and 109 through 116. A check for
     * "any utility kind" has to cover both ranges or list the objects by name.
     */
    object UtilitiesAndEssentialsUtilityBundle : ApartmentFeeType(115)

    object UtilitiesAndEssentialsUtilityServiceFee : ApartmentFeeType(116)

    object PersonalAddOnsValetTrash : ApartmentFeeType(117)

    object PersonalAddOnsVehicleRegistration : ApartmentFeeType(118)

    object SituationalViolation : ApartmentFeeType(119)

    object PersonalAddOnsWasherDryerRental : ApartmentFeeType(120)

    object UtilitiesAndEssentialsUtilityBillingAdministrativeFee : ApartmentFeeType(121)

    object SituationalResidentAccessKeysCardsLocksRemotesFee : ApartmentFeeType(122)

    object SituationalAdditionalResidentAccessKeysCardsLocksRemotesFee : ApartmentFeeType(123)

    object OneTimeBasicsConciergeService : ApartmentFeeType(124)

    /**
     * 125 is the highest code defined. `fromValue` maps exactly the integers 0 through 125, and
     * anything negative or larger falls through to `Unknown`.
     */
    object SituationalUtilityFinalBillFee : ApartmentFeeType(125)

    /**
     * `fromValue` lives in the companion so callers can write `ApartmentFeeType.fromValue(n)`
     * without an instance. It builds no new objects and only returns the existing singletons.
     */
    companion object {
        // Unmapped values fall back to Unknown
        fun fromValue(value: Int): ApartmentFeeType = when (value) {
            // The `when` switches on a plain `Int`, so the compiler cannot confirm that every
            // subclass has a branch, and it requires the trailing `else`. A worked case:
            // `fromValue(42)` matches the 42 branch and returns
            // `UtilitiesAndEssentialsUtilityWater`, whose `value` is 42. `fromValue(-1)` matches
            // nothing and returns `Unknown`.
            0 -> Unknown
            1 -> OneTimeBasicsAmenityFee
            2 -> OneTimeBasicsAdministrativeFee
            3 -> OneTimeBasicsApplicationFeePerApplicant
            4 -> OneTimeBasicsMoveInFee
            5 -> OneTimeBasicsParkingFee
            6 -> OneTimeBasicsNonCashGift
            7 -> OneTimeBasicsOther
            8 -> OneTimeBasicsPetRent
            9 -> OneTimeBasicsSatelliteFee
            10 -> OneTimeBasicsStorageFee
            11 -> OneTimeBasicsAdditionalSecurityDepositNonRefundable
            12 -> OneTimeBasicsAdditionalSecurityDepositRefundable
            13 -> OneTimeBasicsBrokerFee
            14 -> OneTimeBasicsLeasePreparation
            15 -> OneTimeBasicsResidentAccess
            16 -> OneTimeBasicsSecurityDepositNonRefundable
            17 -> OneTimeBasicsSecurityDepositRefundable
            18 -> OneTimeBasicsTrashAdminFee
            19 -> OneTimeBasicsUtilityServiceFee
            20 -> OneTimeBasicsUtilitySetUpFee
            21 -> UtilitiesAndEssentialsAdministrativeFee
            22 -> UtilitiesAndEssentialsCable
            23 -> UtilitiesAndEssentialsAmenityFee
            24 -> UtilitiesAndEssentialsCommunityFee
            25 -> UtilitiesAndEssentialsConvenienceFee
            26 -> UtilitiesAndEssentialsHighSpeedInternetAccess
            27 -> UtilitiesAndEssentialsHydro
            28 -> UtilitiesAndEssentialsLaundryRoom
            29 -> UtilitiesAndEssentialsMaintenanceFee
            30 -> UtilitiesAndEssentialsPackageServices
            31 -> UtilitiesAndEssentialsPackageLockers
            32 -> UtilitiesAndEssentialsPackageValet
            33 -> UtilitiesAndEssentialsPestControl
            34 -> UtilitiesAndEssentialsRecyclingCharge
            35 -> UtilitiesAndEssentialsResidentUtilityCharge
            36 -> UtilitiesAndEssentialsTechnologyFee
            37 -> UtilitiesAndEssentialsUtilityDrainage
            38 -> UtilitiesAndEssentialsUtilityElectric
            39 -> UtilitiesAndEssentialsUtilityGas
            40 -> UtilitiesAndEssentialsUtilityStormWater
            41 -> UtilitiesAndEssentialsUtilityWasteWater
            42 -> UtilitiesAndEssentialsUtilityWater
            43 -> UtilitiesAndEssentialsValetTrash
            44 -> UtilitiesAndEssentialsWasherDryerRental
            45 -> PersonalAddOnsCable
            46 -> PersonalAddOnsCleaningCharges
            47 -> PersonalAddOnsConciergeServices
            48 -> PersonalAddOnsHighSpeedInternetAccess
            49 -> PersonalAddOnsLiabilityInsurance
            50 -> PersonalAddOnsRentersInsurance
            51 -> PersonalAddOnsPackageServices
            52 -> PersonalAddOnsPackageLockers
            53 -> PersonalAddOnsPackageValet
            54 -> PersonalAddOnsAdditionalResidentAccess
            55 -> PersonalAddOnsReservationHoldingFee
            56 -> PersonalAddOnsMealService
            57 -> PersonalAddOnsAdditionalOccupantFee
            // Listing order follows the numbers, not the prefixes. This branch is the first where
            // neighbouring codes switch groups, matching the declaration order above.
            58 -> OneTimeBasicsAdditionalResidentAccessKeysCardsLocksRemotesFee
            59 -> SituationalAdditionalSecurityDepositNonRefundable
            60 -> UtilitiesAndEssentialsAlarmServices
            61 -> UtilitiesAndEssentialsAlternativeSecurityDeposit
            62 -> PersonalAddOnsAmenityClubhouseRental
            63 -> PersonalAddOnsCarServices
            64 -> OneTimeBasicsCleaningCharges
            65 -> PersonalAddOnsCommonAreaAmenity
            66 -> UtilitiesAndEssentialsCommonAreaAmenity
            67 -> UtilitiesAndEssentialsConciergeService
            68 -> SituationalEarlyLeaseTerminationCancellation
            69 -> SituationalEarlyMoveIn
            70 -> PersonalAddOnsFurnitureRental
            71 -> OneTimeBasicsGovernmentFee
            72 -> SituationalGovernmentFee
            73 -> UtilitiesAndEssentialsHOAFees
            74 -> UtilitiesAndEssentialsLandscape
            75 -> SituationalLateFee
            76 -> SituationalLegalFee
            77 -> UtilitiesAndEssentialsLiabilityInsurance
            78 -> UtilitiesAndEssentialsMealService
            79 -> OneTimeBasicsPackageServicesRegistration
            80 -> OneTimeBasicsParkingDeposit
            81 -> PersonalAddOnsParkingFee
            82 -> SituationalParkingViolation
            83 -> SituationalPaymentServices
            84 -> PersonalAddOnsPetAmenityServices
            85 -> SituationalPetAnimalIDReplacement
            86 -> PersonalAddOnsPetDeposit
            87 -> PersonalAddOnsPetFee
            88 -> PersonalAddOnsPetFeeAdditionalPet
            89 -> PersonalAddOnsPetManagementThirdParty
            90 -> PersonalAddOnsPetRent
            91 -> PersonalAddOnsPetRentAdditionalPet
            92 -> SituationalPetAnimalLeaseViolation
            93 -> PersonalAddOnsRentalHomeUpgrade
            94 -> SituationalRepair
            // Reservation holding fee exists twice: code 55 under PersonalAddOns and code 95 under
            // OneTimeBasics. Each branch returns its own object, so decoding 95 never yields the
            // code-55 kind.
            95 -> OneTimeBasicsReservationHoldingFee
            96 -> UtilitiesAndEssentialsResidentAccessKeysCardsLocksRemotesFee
            97 -> PersonalAddOnsRoomRental
            98 -> UtilitiesAndEssentialsSatelliteFee
            99 -> UtilitiesAndEssentialsSMARTLocation
            100 -> PersonalAddOnsSmartHomeServices
            101 -> UtilitiesAndEssentialsSmartHomeServices
            102 -> UtilitiesAndEssentialsSpecialAssessments
            103 -> OneTimeBasicsStorageDeposit
            104 -> PersonalAddOnsStorageFee
            105 -> SituationalStorageViolation
            106 -> SituationalSurcharge
            107 -> SituationalTransferAndSublet
            108 -> UtilitiesAndEssentialsTrashAdminFee
            109 -> UtilitiesAndEssentialsUtilityBoilerManagement
            110 -> UtilitiesAndEssentialsUtilityPorterService
            111 -> UtilitiesAndEssentialsUtilitySewer
            112 -> UtilitiesAndEssentialsUtilityVariableRefrigerantFlow
            113 -> UtilitiesAndEssentialsUtilityWaterSewer
            114 -> UtilitiesAndEssentialsUtilityWaterWasteWater
            115 -> UtilitiesAndEssentialsUtilityBundle
            116 -> UtilitiesAndEssentialsUtilityServiceFee
            117 -> PersonalAddOnsValetTrash
            118 -> PersonalAddOnsVehicleRegistration
            119 -> SituationalViolation
            120 -> PersonalAddOnsWasherDryerRental
            121 -> UtilitiesAndEssentialsUtilityBillingAdministrativeFee
            122 -> SituationalResidentAccessKeysCardsLocksRemotesFee
            123 -> SituationalAdditionalResidentAccessKeysCardsLocksRemotesFee
            124 -> OneTimeBasicsConciergeService
            // This is the last listed branch. A new subclass needs both a fresh code in its
            // constructor and a matching branch added here. Otherwise its code decodes to
            // `Unknown`, while its own `value` still reports the new number.
            125 -> SituationalUtilityFinalBillFee
            else -> Unknown
        }
    }
}
