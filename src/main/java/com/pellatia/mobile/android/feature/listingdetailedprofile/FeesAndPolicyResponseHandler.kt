/*
 * Receives the fees-and-policy fetch result and writes it into the shared
 * ListingDetailedProfileViewModel, which holds all the state. On success it stores the response,
 * posts the ready flag, asks the view model to build the section model and clears progress. On
 * error it clears progress and posts the same flag. Then, only if no section model exists yet, it
 * builds a fallback from the listing detail's pet and parking policies and any storage policies
 * already held.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeesAndPolicySectionUIModel
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeesDetails
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.shared.enums.listing.PetTolerance
import com.pellatia.shared.enums.listing.PolicyPetType
import com.pellatia.shared.models.listing.FeesAndPolicy
import com.pellatia.shared.models.listing.StorageType

class FeesAndPolicyResponseHandler(
    private val viewModel: ListingDetailedProfileViewModel
): IResponseHandler<FeesAndPolicy> {
    /**
     * The response, even null, is assigned first so it is in place when
     * prepareFeesAndPolicyUiModel runs.
     */
    override fun handleResponse(response: FeesAndPolicy?) {
        viewModel.feesAndPolicy = response
        viewModel.feesAndPolicyReadyLiveData.postValue(true)
        viewModel.prepareFeesAndPolicyUiModel()
        viewModel.updateProgress(false)
        LoggingUtility.d(TAG, "Fees and policy: $response")
    }

    /**
     * The ready flag is posted true on failure too, so its observers are released either way;
     * statusCode is ignored.
     */
    override fun handleError(statusCode: Int, error: Exception) {
        viewModel.updateProgress(false)
        viewModel.feesAndPolicyReadyLiveData.postValue(true)
        LoggingUtility.d(TAG, "Error fetching fees and policy: ", error)

        // Fall back to a section built from the listing detail when none exists yet
        if (viewModel.feesAndPolicySectionUIModel == null) {
            val context = ApartmentsApp.appContext

            // Each pet policy becomes one FeesDetails, sorted by pet type id; an empty result
            // becomes null.
            val petPolicyFeesDetails = viewModel
                .listingDetail
                ?.petPolicies
                ?.mapNotNull { remotePetPolicy ->
                    val policyPetType = PolicyPetType.getPetPolicyType(
                        remotePetPolicy.petType
                    )

                    // Policies whose type maps to Unknown are dropped.
                    if (policyPetType == PolicyPetType.Unknown) {
                        return@mapNotNull null
                    }

                    // True only with no comments, no restrictions and both limits at or below
                    // zero; a non-numeric limit such as "abc" counts as 0, while petLimit "2"
                    // makes this false.
                    val isConstraintsEmpty = (remotePetPolicy.comments.isNullOrEmpty()
                            && remotePetPolicy
                        .restrictions
                        .isNullOrEmpty()
                            && (remotePetPolicy
                        .petLimit
                        ?.toIntOrNull()
                            ?: 0) <= 0
                            && (remotePetPolicy
                        .weightLimit
                        ?.toIntOrNull()
                            ?: 0) <= 0)

                    val isPetTypePolicy = policyPetType != PolicyPetType.Other

                    // The allowed label is set only for a pet type other than Other with no
                    // constraints, and it travels in the parkingTitle field.
                    val petAllowed =
                    if (!isConstraintsEmpty || !isPetTypePolicy) null
                    else context.getString(R.string.fees_and_policy_pet_allowed)

                    // The remote desc wins over the enum description.
                    return@mapNotNull FeesDetails(
                        feeCategoryName = remotePetPolicy
                            .desc
                            ?: policyPetType
                            .description,
                        listOfFees = emptyList(),
                        restrictions = remotePetPolicy.restrictions,
                        comments = remotePetPolicy.comments,
                        petLimit = remotePetPolicy.petLimit,
                        petType = policyPetType.id,
                        weightLimit = remotePetPolicy.weightLimit,
                        deposit = remotePetPolicy.deposit,
                        monthlyRent = remotePetPolicy.monthlyRent,
                        fee = remotePetPolicy.fee,
                        parkingTitle = petAllowed
                    )
                }
                ?.sortedBy { it.petType }
                ?.takeIf { it.isNotEmpty() }

            // Parking policies without a description are skipped.
            val parkingsFeesDetails = viewModel
                .listingDetail
                ?.parkingPolicies
                ?.mapNotNull { remoteParkingPolicy ->
                    FeesDetails(
                        feeCategoryName = "",
                        listOfFees = emptyList(),
                        parkingTitle = remoteParkingPolicy.description
                        ?: return@mapNotNull null
                    )
                }
                ?.takeIf { it.isNotEmpty() }

            // Reads whatever feesAndPolicy the view model already holds; entries whose type does
            // not map through StorageType.CREATOR are skipped.
            val storagePoliciesFeesDetails = viewModel
                .feesAndPolicy
                ?.propertyFee
                ?.storagePolicies?.mapNotNull { storagePolicy ->
                    val storageType = storagePolicy.storageType?.toInt()
                        ?.let(StorageType.CREATOR::fromValue)
                        ?: return@mapNotNull null

                    return@mapNotNull FeesDetails(
                        feeCategoryName = "",
                        listOfFees = emptyList(),
                        storageTitle = viewModel.getStorageTypeDisplayString(
                            context = context,
                            storageType = storageType
                        ),
                        comments = storagePolicy.comments
                    )
                }
                ?.takeIf { it.isNotEmpty() }

            // With no listing detail the badge shows and is not negotiable; otherwise any
            // tolerance but Forbidden shows it.
            val isBringYourOwnPetBadgeVisible = viewModel.listingDetail?.run {
                petTolerance != PetTolerance.Forbidden.id
            } ?: true

            val isBringYourOwnPetBadgeNegotiable = viewModel.listingDetail?.run {
                petTolerance == PetTolerance.Negotiable.id
            } ?: false

            // Required, add-on and situational fees stay null in this fallback.
            FeesAndPolicySectionUIModel(
                requiredFees = null,
                parkingFees = parkingsFeesDetails,
                petsFees = petPolicyFeesDetails,
                storageFees = storagePoliciesFeesDetails,
                personalAddOnsFees = null,
                situationalFees = null,
                arePetsAllowed = isBringYourOwnPetBadgeVisible,
                isPetNegotiableFlag = isBringYourOwnPetBadgeNegotiable,
            ).let { feesAndPolicySectionUIModel ->
                viewModel.feesAndPolicySectionUIModel = feesAndPolicySectionUIModel
            }
        }
    }

    private companion object {
        private const val TAG = "UnitDetailsFragment"
    }
}
