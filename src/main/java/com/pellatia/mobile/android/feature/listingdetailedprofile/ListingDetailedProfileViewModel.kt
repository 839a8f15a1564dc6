/*
 * Runs the listing detail screen: it takes a listing's details, fetches the data that depends on
 * them, and turns that data into display models. initViewModel must run first, because it stores
 * the launch parameters and creates the helper view models that every later fetch goes through
 * with a safe call. Without it, those fetches are skipped silently. processListingDetailsResponse
 * stores listingDetail and then, one suspending step after another, adds reviews, attachments, the
 * company logo, walk score, neighborhood articles, the share URL and a fees request. Results reach
 * the screen through LiveData or through plain fields that the screen reads.
 * prepareFeesAndPolicyUiModel and retrieveUnitMixData turn the raw fee data and rental groups into
 * grouped sections and pricing tabs, and clearData empties the tab state so it can be built again.
 */
package com.pellatia.mobile.android.feature.listingdetailedprofile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.availability.RentalData
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.availability.UnitData
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.ApartmentFeeCategory
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeeDueAt
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeesAndPolicySectionUIModel
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.FeesDetails
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.OneTimeBasicsDetails
import com.pellatia.mobile.android.feature.listingdetailedprofile.sections.feesandpolicy.RequiredFeesDetails
import com.pellatia.mobile.android.feature.listingprofile.baseFeeComparator
import com.pellatia.mobile.android.feature.listingprofile.listingreviews.helper.ReviewsSortByType
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.models.view.ConvertedResults
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.viewmodels.listingprofile.ListingReviewsViewModel
import com.pellatia.mobile.android.viewmodels.profileurl.PropertyProfileUrlViewModel
import com.pellatia.repository.BaseViewModel
import com.pellatia.repository.Repository
import com.pellatia.repository.includes.ApiResponse
import com.pellatia.repository.includes.IPhotoLoader
import com.pellatia.repository.includes.RestRequest
import com.pellatia.repository.network.RestService
import com.pellatia.shared.enums.listing.PetTolerance
import com.pellatia.shared.enums.listing.PolicyPetType
import com.pellatia.shared.models.listing.FeesAndPolicy
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.ListingDetailSchools
import com.pellatia.shared.models.listing.ListingDetailSpecialOffer
import com.pellatia.shared.models.listing.NeighborhoodArticleContainer
import com.pellatia.shared.models.listing.ParkingType
import com.pellatia.shared.models.listing.ResidentialPolicyUnitType
import com.pellatia.shared.models.listing.School
import com.pellatia.shared.models.listing.StorageType
import com.pellatia.shared.models.listing.attachment.AttachmentResponse
import com.pellatia.shared.models.listing.availability.ListingRental
import com.pellatia.shared.models.listing.availability.ListingRentalGroup
import com.pellatia.shared.models.search.response.ProsumerLevel
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.pellatia.shared.models.walkscore.ApiListingWalkScoreResponse
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel
import com.pellatia.shared.viewmodel.commute.CommuteViewModel
import com.pellatia.shared.viewmodel.listingprofile.ListingProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds mutable screen state in plain fields that several methods both write and read. Most of it
 * depends on listingDetail having been set by processListingDetailsResponse, and the helper view
 * models stay null until initViewModel has run.
 */
class ListingDetailedProfileViewModel : BaseViewModel() {
    companion object {
        /**
         * Key under which updateParams stores the rebuilt profile parameters in
         * MainActivityViewModel's data holder. clearHolderData does not reset this key.
         */
        const val KEY_LISTING_PROFILE_PARAMS = "key_listing_profile_params"
        /**
         * Fallback model name in retrieveUnitMixData. A rental that resolves to this name is
         * dropped whenever its group has more than one detail.
         */
        const val NO_NAME = "No Name"
        /**
         * The three PARAM_ keys below are the data holder entries that clearHolderData sets to
         * null.
         */
        private const val PARAM_DETAIL = "ListingDetail"
        private const val PARAM_MEDIA = "ListingMedia"
        private const val PARAM_NEARBY_MAP = "NearbyProperties"
        const val GET_PMC_DISCLAIMER_BY_ID_PATH =
            "routes/mkt/native/v1/mkt/pmc/disclaimer/get"
    }

    /**
     * addTabTitles compares rentalGroup.matchType against these ordinals, so the declaration order
     * is the protocol: ALL=0, MATCHES=1, BEDS=2, BUDGET=3. BUDGET has no branch there, so a group
     * of that type adds no tab title.
     */
    enum class MatchType(val type: String) {
        ALL("All"),
        MATCHES("Matches"),
        BEDS("Beds"),
        BUDGET("Budget")
    }
    /**
     * addTabTitles compares bedCount against these ordinals: STUDIO=0, ONE_BED=1, TWO_BEDS=2,
     * THREE_PLUS_BEDS=3. Reordering the entries would change which label each bed count gets.
     */
    enum class RentalType(val type: String) {
        STUDIO("Studio"),
        ONE_BED("1 Bedroom"),
        TWO_BEDS("2 Bedrooms"),
        THREE_PLUS_BEDS("3+ Beds")
    }
    enum class ScrollVerticalDirection { NONE, DOWN, UP }
    enum class SwipeHorizontalDirection { NONE, RIGHT, LEFT }

    /**
     * Set only by processListingDetailsResponse in this class. Its reviews list is replaced by
     * sortReviews, and its mainImageUrl is filled from the primary attachment.
     */
    var listingDetail: ListingDetail? = null
    var specialOffer: ListingDetailSpecialOffer? = null
    /**
     * Copied from the launch parameters in initViewModel. processListingDetailsResponse uses the
     * key from the loaded detail instead.
     */
    var listingKey: String? = null

    /**
     * Null when no listing key was passed. Otherwise it comes from MainActivityViewModel's lookup
     * for that key.
     */
    private var resultListIndex: Int? = null

    /**
     * The helper view models below are recreated on every initViewModel call, so each call drops
     * the previous instances along with any state they held.
     */
    internal var listingProfileViewModel: ListingProfileViewModel? = null
    private var attachmentsViewModel: AttachmentsViewModel? = null
    internal var propertyProfileUrlModel: PropertyProfileUrlViewModel? = null

    /**
     * Replaced as a whole by getAttachments. getThumbUrl and mapUri both read it, so it must be
     * filled before either one is used.
     */
    var listingAttachments = arrayListOf<ListingAttachment>()
    /**
     * Stays empty when no profile URL comes back. Its length decides whether the share icon is
     * shown.
     */
    var urlToShare: String = ""

    private var commuteViewModel: CommuteViewModel? = null

    /**
     * Empty when the listing has no management company name.
     */
    var companyName: String = ""

    /**
     * Set to true when processListingDetailsResponse receives a null detail. initViewModel resets
     * it to false.
     */
    var showEmptyScreen = false
    /**
     * Set to true when the detail is found missing partway through processListingDetailsResponse.
     * initViewModel resets it to false.
     */
    var showSnackBar = false

    internal var nearbyProperties: ConvertedResults? = null

    /**
     * retrieveUnitMixData appends one zero per rental group and then increments the entry at the
     * current matchesCount index for each unavailable model it finds.
     */
    var unavailabilityCount: ArrayList<Int> = arrayListOf()
    /**
     * Keyed by the resolved model name. Each RentalData holds a representative rental plus a
     * unitData list of individual units. retrieveUnitMixData only fills this map while it is
     * empty.
     */
    var unitMixMap: HashMap<String, RentalData> = hashMapOf()
    /**
     * Maps a tab index (matchesCount) to the model names shown under that tab. A model name
     * appears at most once per index.
     */
    var typeToUnitNameMap: HashMap<Int, ArrayList<String>> = hashMapOf()
    /**
     * Pricing tab labels, in the same order as the rental groups that produced them.
     */
    val tabTitles: ArrayList<String> = arrayListOf()
    /**
     * Compose state for the selected pricing tab. It starts at 0, the first tab.
     */
    val selectedPricingTab: MutableState<Int> = mutableIntStateOf(0)

    var listingWalkScore: ApiListingWalkScoreResponse? = null

    /**
     * Replaced with fresh lists by getSchools and emptied in place by clearData. Null until
     * getSchools runs.
     */
    var publicSchools: ArrayList<School>? = null
    var privateSchools: ArrayList<School>? = null

    /**
     * Filled from getPropertyTitle once a detail is loaded.
     */
    internal var propertyTitle: String? = ""

    /**
     * Rebuilt by updateParams from the loaded detail. It stays null if initViewModel received null
     * parameters.
     */
    private var profileParameters: ListingProfileParameters? = null

    internal var searchCriteria: ListingSearchCriteria? = null
    /**
     * Computed only after the fetched reviews have been merged into listingDetail.
     */
    var showReviews: Boolean = false

    /**
     * Posted through updateProgress, so it can be written from background coroutines.
     */
    private val _loadProgressLiveData = MutableLiveData<Boolean>()
    val loadProgressLiveData: LiveData<Boolean>
        get() = _loadProgressLiveData


    /**
     * Posted with true only when urlToShare is non-empty.
     */
    internal val showSharePropertyIconLiveData = MutableLiveData<Boolean>()
    val sharePropertyIconLiveData: LiveData<Boolean>
        get() = showSharePropertyIconLiveData
    private var companyLogoUri: String? = ""
    /**
     * Receives a bitmap only when the logo loads successfully. On failure nothing is posted and
     * observers keep the previous value.
     */
    private val _companyLogoLiveData = MutableLiveData<Bitmap?>()
    val companyLogoLiveData: LiveData<Bitmap?>
        get() = _companyLogoLiveData

    var neighborhoodArticles: NeighborhoodArticleContainer? = null

    private var listingReviewsViewModel: ListingReviewsViewModel? = null
    /**
     * Carries the sort type that was applied last, and is posted only after a sort produced a
     * non-empty list.
     */
    private val sortedReviewsLiveData = MutableLiveData<Int>()
    val sortedReviewsIconLiveData: LiveData<Int>
        get() = sortedReviewsLiveData
    /**
     * False when no detail is loaded, because null never equals Verified.
     */
    val isVerified: Boolean
        get() = listingDetail?.prosumerLevel == ProsumerLevel.Verified

    /**
     * Input to prepareFeesAndPolicyUiModel. While it is null that method returns without building
     * anything.
     */
    var feesAndPolicy: FeesAndPolicy? = null
    internal val _propertyFeeDisclaimerLiveData = MutableLiveData<String?>()
    val propertyFeeDisclaimerLiveData: LiveData<String?>
        get() = _propertyFeeDisclaimerLiveData
    /**
     * Output of prepareFeesAndPolicyUiModel. Null until that method has run with fee data present.
     */
    var feesAndPolicySectionUIModel: FeesAndPolicySectionUIModel? = null
    /**
     * Starts false. Nothing in this class sets it to true.
     */
    internal val feesAndPolicyReadyLiveData = MutableLiveData(false)
    /**
     * Exposes the same object as a read-only LiveData, so values set on feesAndPolicyReadyLiveData
     * reach observers of this property.
     */
    val isFeesAndPolicyReadyLiveData = feesAndPolicyReadyLiveData as LiveData<Boolean>

    /**
     * Title and description for a bottom sheet. Both start as null.
     */
    var bottomSheetData = BottomSheetData(null, null)
    data class BottomSheetData(
        val title: String?,
        val desc: String?
    )
    /**
     * Replaces the whole object with a copy, so anyone holding the old instance keeps the old
     * title and description.
     */
    fun updateBottomSheetData(title: String?, desc: String?) {
        bottomSheetData = bottomSheetData.copy(title = title, desc = desc)
    }

    /**
     * Must run before loadData or processListingDetailsResponse, because every fetch they make
     * goes through the helper view models created here. Calling it again resets the two screen
     * flags and replaces all helpers. The reviews helper starts with the most-recent sort.
     */
    fun initViewModel(context: Context, lpParameters: ListingProfileParameters?) {
        profileParameters = lpParameters
        searchCriteria = profileParameters?.searchCriteria

        listingKey = profileParameters?.listingKey
        resultListIndex = listingKey?.let { MainActivityViewModel.getIndexForListingKey(it) }

        showEmptyScreen = false
        showSnackBar = false

        listingProfileViewModel = ListingProfileViewModel(context)
        attachmentsViewModel = AttachmentsViewModel(context)
        propertyProfileUrlModel = PropertyProfileUrlViewModel(context)
        commuteViewModel = CommuteViewModel(context)

        listingReviewsViewModel = ListingReviewsViewModel(
            context, ReviewsSortByType.MOST_RECENT.sortType
        )
    }

    /**
     * Empties the pricing tab state. This is required before rebuilding, because
     * retrieveUnitMixData does nothing while unitMixMap still has entries. Each inner list is
     * emptied in place before its map is cleared, so any other holder of those same lists sees
     * them empty as well.
     */
    internal fun clearData() {
        tabTitles.clear()
        unitMixMap.forEach { (_, value) -> value.unitData?.clear() }
        unitMixMap.clear()
        typeToUnitNameMap.forEach { (_, value) -> value.clear() }
        typeToUnitNameMap.clear()
        // The school lists are emptied but stay non-null.
        publicSchools?.clear()
        privateSchools?.clear()
    }

    /**
     * Sets only the three PARAM_ entries to null. The profile parameters stored under
     * KEY_LISTING_PROFILE_PARAMS are kept.
     */
    internal fun clearHolderData() {
        MainActivityViewModel.setDataHolder(PARAM_DETAIL, null)
        MainActivityViewModel.setDataHolder(PARAM_MEDIA, null)
        MainActivityViewModel.setDataHolder(PARAM_NEARBY_MAP, null)
    }

    /**
     * Returns at once. The load itself runs in a task started by launchViewModelTaskIO.
     */
    fun loadData(savedInstanceState: Bundle?, startFromLDP: Boolean) {
        launchViewModelTaskIO {
            loadListingData(savedInstanceState, startFromLDP)
        }
    }

    /**
     * Uses postValue, so it works from any thread. Several posts made before the main thread runs
     * are delivered as the last value only.
     */
    internal fun updateProgress(show: Boolean) {
        _loadProgressLiveData.postValue(show)
    }

    /**
     * Central load path. A null detail shows the empty screen and stops the progress indicator.
     * Otherwise the detail is stored, a fee disclaimer request is started, and the steps below run
     * strictly in order. Each step suspends until its fetch returns. The fees request is the last
     * step and is reached only when a listing key exists and attachments came back.
     */
    internal suspend fun processListingDetailsResponse(listingDetails: ListingDetail?) {
        if (null == listingDetails) {
            showEmptyScreen = true

            updateProgress(false)
            return
        }
        listingDetail = listingDetails

        // Picks the company id for the disclaimer: hqId unless it is -1, otherwise pmcId unless
        // that is also -1. Example: hqId=-1 and pmcId=42 give 42. When both are -1 the result is
        // null and no disclaimer is requested.
        val hqId = if (listingDetail?.hqId != -1) {
            listingDetail?.hqId
        } else {
            if (listingDetail?.pmcId == -1 && listingDetail != null) null else listingDetail?.pmcId
        }
        hqId?.let {
            // Runs as a separate task and is not awaited, so the disclaimer can arrive before or
            // after the rest of this method finishes.
            loadPropertyFeeDisclaimerConfig(it)
        }

        propertyTitle = getPropertyTitle()

        // Runs before the key check below, so the parameters are updated even when the detail has
        // no listing key.
        updateParams(listingDetails)
        // When the loaded detail has no listing key, none of the fetches below run and this method
        // posts no further progress update.
        listingDetail?.listingKey?.let { listingKey ->
            val reviews = listingReviewsViewModel?.fetchListingReviews(listingKey)
            // A null or empty fetch result keeps any reviews the detail already had.
            if (!reviews.isNullOrEmpty()) {
                listingDetail?.reviews = reviews
            }
            showReviews = MainActivityViewModel.showReviews(listingDetail)

            val attachmentResponse = attachmentsViewModel?.getListingAttachments(listingKey)
            // Runs before the null check, so a failed attachment fetch still resets
            // listingAttachments to an empty list.
            getAttachments(attachmentResponse)
            // A null attachment response ends the chain here. Company details, walk score,
            // articles, the share URL and fees are not loaded in that case.
            if (null == attachmentResponse) {
                if (listingDetail == null) {
                    showSnackBar = true
                }
                updateProgress(false)
                return
            }
            // Uses the application context, so the logo load is not tied to a screen's context.
            getManagementCompanyDetails(ApartmentsApp.appContext)
            getRentSpecials()
            // The local copy gives a non-null value that the later steps can use even if the field
            // is reassigned meanwhile.
            val detail = listingDetail
            if (detail == null) {
                showSnackBar = true
                updateProgress(false)
                return
            }
            // Must follow getAttachments, because the primary photo is taken from
            // listingAttachments. The URL is empty when there is no primary photo.
            detail.mainImageUrl = getThumbUrl()
            listingWalkScore = loadListingWalkScore(listingKey)

            neighborhoodArticles = listingProfileViewModel?.requestNeighborhoodData(detail)

            // A null URL becomes an empty string, which keeps the share icon hidden.
            urlToShare =
                propertyProfileUrlModel?.fetchPropertyProfileUrl(listingKey) ?: ""

            showSharePropertyIconLiveData.postValue(urlToShare.length > 0)

            // The result goes to a FeesAndPolicyResponseHandler that holds this view model.
            listingProfileViewModel?.getFeesAndPolicy(
                listingKey, FeesAndPolicyResponseHandler(this)
            )
        }
    }

    /**
     * Keeps position, search criteria, class name and source from the current parameters, and
     * takes ad level and listing key from the loaded detail. If the current parameters are null,
     * they stay null and null is what gets stored in the holder.
     */
    private fun updateParams(detail: ListingDetail) {
        profileParameters = profileParameters?.let {
            ListingProfileParameters.Builder()
                .setAdLevel(detail.adLevel)
                .setListingKey(detail.listingKey)
                .setPosition(it.position)
                .setSearchCriteria(it.searchCriteria)
                .setClassName(it.className)
                .setSource(it.source)
                .build()
        }
        MainActivityViewModel.setDataHolder(KEY_LISTING_PROFILE_PARAMS, profileParameters)
    }

    /**
     * Copies the attachments into a new ArrayList, so later changes to listingAttachments do not
     * touch the response's own list. A null response gives an empty list.
     */
    private fun getAttachments(attachmentResponse: AttachmentResponse?) {
        listingAttachments = if (attachmentResponse != null) {
            ArrayList(attachmentResponse.attachments)
        } else {
            arrayListOf()
        }
    }

    /**
     * The when has no else branch and is used as a value, so adding a StorageType entry means
     * adding a branch here before the code compiles.
     */
    internal fun getStorageTypeDisplayString(context: Context, storageType: StorageType): String {
        return when (storageType) {
            StorageType.Unknown -> { context.getString(R.string.storage_type_unknown) }
            StorageType.BikeRack -> { context.getString(R.string.storage_type_bike_rack) }
            StorageType.BikeStorage -> { context.getString(R.string.storage_type_bike_storage) }
            StorageType.StorageLocker -> { context.getString(R.string.storage_type_storage_locker) }
            StorageType.StorageUnit -> { context.getString(R.string.storage_type_storage_unit) }
            StorageType.SmallStorage -> { context.getString(R.string.storage_type_small_storage) }
            StorageType.MediumStorage -> { context.getString(R.string.storage_type_medium_storage) }
            StorageType.LargeStorage -> { context.getString(R.string.storage_type_large_storage) }
            StorageType.XLargeStorage -> { context.getString(R.string.storage_type_xlarge_storage) }
            StorageType.XLargePlusStorage -> { context.getString(R.string.storage_type_xlarge_plus_storage) }
            StorageType.WineStorage -> { context.getString(R.string.storage_type_wine_storage) }
        }
    }

    /**
     * The name and logo URI come from the detail's management company. The logo loads
     * asynchronously and only a successful load posts a bitmap. Failures are ignored.
     */
    private fun getManagementCompanyDetails(context: Context) {
        companyName = listingDetail?.managementCompany?.name ?: ""
        companyLogoUri = listingDetail?.managementCompany?.logo?.uri
        Repository.loadImage(
            context,
            "TAG",
            companyLogoUri,
            object : IPhotoLoader {
                override fun onLoadFailed(error: Exception?) {}
                override fun onResourceReady(drawable: Drawable) {
                    // The drawable is turned into a Bitmap before posting, so observers receive a
                    // bitmap rather than the drawable.
                    _companyLogoLiveData.postValue(drawable.toBitmap())
                }
            }
        )
    }

    private fun getRentSpecials() {
        specialOffer = listingDetail?.specialOffer
    }

    /**
     * Returns an empty string when there is no attachments helper or no primary photo.
     */
    private fun getThumbUrl(): String {
        return attachmentsViewModel?.getPrimaryPhoto(listingAttachments)?.uri ?: ""
    }

    /**
     * Issues a GET for the listing's walk score and returns the parsed response, or null. Three
     * cases produce an error result: a service error, a parse that throws (including a response
     * that is not a String), or a parse that returns null. Every error result is logged and gives
     * null.
     */
    private suspend fun loadListingWalkScore(listingKey: String): ApiListingWalkScoreResponse? {
        var listingWalkScoreResponse: ApiListingWalkScoreResponse? = null

        val requestPath = "routes/mkt/native/v1/mkt/listing/$listingKey/walkscore"

        val restRequest = RestRequest(RestService.RequestMethod.GET, requestPath, null, null)
        val listingWSResult = Repository.getRestService(
            Repository.ServiceType.APARTMENT_SERVICE
        ).doRequest(restRequest)
        // A service error keeps its own error code. The parse failures below use -1.
        val listingWalkScoreResult = if (listingWSResult.error) {
            ApiResponse.Error(
                listingWSResult.errorCode,
                Exception(listingWSResult.errorMessage)
            )
        } else {
            try {
                val wsRes = Repository.gson.fromJson(
                    listingWSResult.response as String,
                    ApiListingWalkScoreResponse::class.java
                )
                // A null parse result is turned into an error rather than passed on as success.
                if (wsRes == null) {
                    ApiResponse.Error(
                        -1,
                        Exception("Gson returned null result")
                    )
                } else {
                    ApiResponse.Success(wsRes)
                }
            } catch (e: Exception) {
                ApiResponse.Error(
                    -1,
                    e
                )
            }
        }
        if (listingWalkScoreResult is ApiResponse.Success) {
            // The safe cast gives null, not an exception, if the success payload has another type.
            listingWalkScoreResponse = listingWalkScoreResult.response as?
                ApiListingWalkScoreResponse
        } else {
            LoggingUtility.e(
                "UnitDetailsFragment",
                "Error fetching walk score for listing $listingKey"
            )
        }

        return listingWalkScoreResponse
    }

    /**
     * Starts the disclaimer fetch as its own task and does not wait for it.
     */
    private fun loadPropertyFeeDisclaimerConfig(hqId: Int) {
        launchViewModelTaskIO { fetchPropertyFeeDisclaimer(hqId) }
    }

    // region FeesAndPolicies
    internal fun prepareFeesAndPolicyUiModel() {
        // Returns without changing feesAndPolicySectionUIModel when no fee data is stored. Every
        // section built below is null when it would otherwise be empty, so the UI model marks a
        // missing section with null rather than an empty list.
        val feesAndPolicyInfo = feesAndPolicy ?: return

        // The application context is used for every section label string below.
        val ctx = ApartmentsApp.appContext

        // Required fees display models
        val combinedRequiredFees = feesAndPolicyInfo.propertyFee?.fees.orEmpty() +
            feesAndPolicyInfo.propertyFee?.customFees.orEmpty()

        // 1. Utilities & Essentials (null if empty)
        val utilityEssentialsFees = combinedRequiredFees
            .filter {
                // Fees fees and customFees are combined first, so both lists feed the utilities,
                // one-time, personal add-on and situational sections alike.
                it.apartmentFeeCategory == ApartmentFeeCategory.UtilitiesAndEssentials.value
            }
            .sortedWith(baseFeeComparator)
            .takeIf { it.isNotEmpty() }

        // 2. One-Time Basics (null if empty)
        val oneTimeBasicsFees = combinedRequiredFees
            .filter { it.apartmentFeeCategory == ApartmentFeeCategory.OneTimeBasics.value }
            .takeIf { it.isNotEmpty() }
            ?.let { allOneTimeFees ->
                OneTimeBasicsDetails(
                    dueOneTimeFees = allOneTimeFees
                        .filter {
                            (it.feeDueAt != FeeDueAt.Application.value) &&
                                (it.feeDueAt != FeeDueAt.MoveIn.value) &&
                                (it.feeDueAt != FeeDueAt.MoveOut.value)
                        }
                        .sortedWith(baseFeeComparator)
                        .takeIf { it.isNotEmpty() },
                    dueAtApplication = allOneTimeFees
                        .filter { it.feeDueAt == FeeDueAt.Application.value }
                        .sortedWith(baseFeeComparator)
                        .takeIf { it.isNotEmpty() },
                    dueAtMoveIn = allOneTimeFees
                        .filter { it.feeDueAt == FeeDueAt.MoveIn.value }
                        .sortedWith(baseFeeComparator)
                        .takeIf { it.isNotEmpty() },
                    dueAtMoveOut = allOneTimeFees
                        .filter { it.feeDueAt == FeeDueAt.MoveOut.value }
                        .sortedWith(baseFeeComparator)
                        .takeIf { it.isNotEmpty() },
                )
            }

        // The one-time fees above land in exactly one of four lists, chosen by feeDueAt:
        // Application, MoveIn, MoveOut, or any other value. Each list is sorted and becomes null
        // when empty. Example: two fees due at Application and one due at another time give
        // dueAtApplication of size 2, dueOneTimeFees of size 1, and null for the move-in and
        // move-out lists. The required section itself is null only when both of its parts are
        // null.
        val requiredFeesDisplayModels =
            if (utilityEssentialsFees != null || oneTimeBasicsFees != null) {
                RequiredFeesDetails(
                    utilityEssentialsFees,
                    oneTimeBasicsFees
                )
            } else {
                null
            }

        // parking fees to show in core sub-section
        val allParkingFees =
            feesAndPolicyInfo.propertyFee?.parkingFees?.sortedWith(baseFeeComparator)

        // parking policies
        val allParkingPolicies = feesAndPolicyInfo.propertyFee?.parkingPolicies

        // When the property fee has neither parking fees nor parking policies, the section falls
        // back to the descriptions in the listing's parkingPolicies. They are joined with ", "
        // into a single entry whose category name is that text. Example: descriptions A, null, B
        // give "A, B".
        val parkingFinal =
            if (allParkingFees.isNullOrEmpty() &&
                allParkingPolicies.isNullOrEmpty()
            ) {
                val parking = listingDetail?.parkingPolicies
                if (parking == null) {
                    null
                } else {
                    // build concatenated sections
                    val sb = ArrayList<String>()
                    for (parkingPolicy in parking) {
                        val parkingPolicyValue = parkingPolicy.description
                        parkingPolicyValue?.let {
                            sb.add(
                                it
                            )
                        }
                    }
                    // Null when the fallback policies exist but none has a description.
                    if (sb.isNotEmpty()) {
                        val data = sb.joinToString(separator = ", ")
                        listOf(
                            FeesDetails(
                                feeCategoryName = data,
                                listOfFees = emptyList()
                            )
                        )
                    } else {
                        null
                    }
                }
            } else {
                // Builds fee groups first and then adds policy-only entries, so fee groups always
                // come first in this list.
                val feesAndPoliciesTempList = ArrayList<FeesDetails>()

                val processedTypes = mutableSetOf<Int?>()
                // The "additional parking option" header is used only when at least one parking
                // fee exists.
                val printAdditionalParkingOption = !allParkingFees.isNullOrEmpty()

                if (!allParkingFees.isNullOrEmpty()) {
                    // groupBy keeps the order of first appearance. Because the fees are already
                    // sorted, groups follow the comparator order of each group's first fee.
                    val allParkingFeesByUnitType = allParkingFees.groupBy { it.residentialPolicyUnitType }
                    allParkingFeesByUnitType.forEach { (residentialPolicyUnitType, feesForType) ->

                        if (residentialPolicyUnitType != null) {
                            // Records the value of each fee group's unit type, so a parking policy
                            // whose parkingType has the same value is not shown a second time
                            // below.
                            processedTypes.add(residentialPolicyUnitType)
                        }

                        // A policy belongs to a fee group when its parkingType equals the group's
                        // unit type value. Only the first such policy is used.
                        val parkingPolicyForType = if (residentialPolicyUnitType != null &&
                            allParkingPolicies != null
                        ) {
                            allParkingPolicies.firstOrNull {
                                it.parkingType == residentialPolicyUnitType
                            }
                        } else {
                            null
                        }

                        if (residentialPolicyUnitType != null) {
                            // Restrictions and disclaimer come from the group's first fee in
                            // comparator order. Comments fall back to the matched policy only when
                            // that fee has no policy comments.
                            val firstFee = feesForType.firstOrNull()
                            feesAndPoliciesTempList.add(
                                FeesDetails(
                                    feeCategoryName = ResidentialPolicyUnitType.fromValue(residentialPolicyUnitType).description,
                                    listOfFees = feesForType.sortedWith(baseFeeComparator),
                                    restrictions = firstFee?.restrictions,
                                    comments = firstFee?.policyComments ?: parkingPolicyForType?.comments,
                                    disclaimer = firstFee?.disclaimer
                                )
                            )
                        } else {
                            // Fees with no unit type are collected under the generic parking
                            // sub-header and get no policy fallback for comments.
                            val firstFee = feesForType.firstOrNull()
                            feesAndPoliciesTempList.add(
                                FeesDetails(
                                    feeCategoryName = ctx.getString(R.string.fees_and_policy_parking_sub_header),
                                    listOfFees = feesForType.sortedWith(baseFeeComparator),
                                    restrictions = firstFee?.restrictions,
                                    comments = firstFee?.policyComments,
                                    disclaimer = firstFee?.disclaimer
                                )
                            )
                        }
                    }
                }

                // Only the first policy-only entry gets the header, and later ones get an empty
                // string. Example: fees for type 1 and policies for types 1, 2 and 3 give type 1
                // skipped, type 2 with the header, and type 3 with "".
                var printHeader = printAdditionalParkingOption

                allParkingPolicies?.forEach { parkingPolicy ->
                    val policyType = parkingPolicy.parkingType
                    // Policies with a null type, the Unknown type, or a type already covered by a
                    // fee group are skipped.
                    if (policyType != null &&
                        policyType != ParkingType.Unknown.value &&
                        !processedTypes.contains(policyType)
                    ) {
                        val title = ParkingType.fromInteger(policyType).description
                        // A type whose description is empty adds no entry and does not use up the
                        // header.
                        if (title.isNotEmpty()) {
                            val sectionHeader: String
                            if (printHeader) {
                                sectionHeader =
                                    ctx.getString(R.string.fees_and_policy_additional_parking_option)
                                printHeader = false
                            } else {
                                sectionHeader = ""
                            }
                            feesAndPoliciesTempList.add(
                                FeesDetails(
                                    feeCategoryName = sectionHeader,
                                    listOfFees = emptyList(),
                                    comments = parkingPolicy.comments,
                                    parkingTitle = title
                                )
                            )
                        }
                    }
                }

                // Null when no fee group or policy added an entry.
                feesAndPoliciesTempList.takeIf { it.isNotEmpty() }
            }

        // pet fees and policies list for display
        val feesAndPoliciesPetsFinal = run {
            // pet fees to show in core sub-section
            val allPetFees =
                feesAndPolicyInfo.propertyFee?.petFees?.sortedWith(baseFeeComparator)

            // pet policies
            val allPetPolicies = feesAndPolicyInfo.propertyFee?.petPolicies

            // The pets section is null when there are neither pet fees nor pet policies.
            if (allPetFees.isNullOrEmpty() && allPetPolicies.isNullOrEmpty()) {
                null
            } else {
                val feesAndPoliciesTempList = ArrayList<FeesDetails>()

                val processedPetTypes = mutableSetOf<Int?>()

                if (!allPetFees.isNullOrEmpty()) {
                    val allPetFeesByUnitType = allPetFees.groupBy { it.residentialPolicyUnitType }
                    // Groups are sorted by unit type value, and Kotlin's sortedBy puts the
                    // null-key group first.
                    allPetFeesByUnitType.toList().sortedBy { (key, _) -> key }
                        .forEach { (residentialPolicyUnitType, feesForType) ->
                            if (residentialPolicyUnitType != null) {
                                processedPetTypes.add(residentialPolicyUnitType)
                            }
                            // The unit type value is mapped to a PolicyPetType, so a policy can be
                            // matched to a group by pet type instead of by raw value.
                            val policyPetTypeForType = if (residentialPolicyUnitType != null) {
                                PolicyPetType.getPetPolicyType(residentialPolicyUnitType)
                            } else {
                                null
                            }

                            // The first policy whose pet type maps to the same PolicyPetType
                            // provides fallback comments for this group.
                            val petPolicyForType = if (policyPetTypeForType != null &&
                                allPetPolicies != null
                            ) {
                                allPetPolicies.firstOrNull {
                                    PolicyPetType.getPetPolicyType(it.petType) == policyPetTypeForType
                                }
                            } else {
                                null
                            }

                            // petType stores the group's unit type value. The dedup check and the
                            // final sort below both use this value.
                            if (residentialPolicyUnitType != null) {
                                val firstFee = feesForType.firstOrNull()
                                feesAndPoliciesTempList.add(
                                    FeesDetails(
                                        feeCategoryName = ResidentialPolicyUnitType.fromValue(
                                            residentialPolicyUnitType
                                        ).description,
                                        listOfFees = feesForType.sortedWith(baseFeeComparator),
                                        restrictions = firstFee?.restrictions,
                                        comments = firstFee?.policyComments
                                            ?: petPolicyForType?.comments,
                                        disclaimer = firstFee?.disclaimer,
                                        isSpayedNeuteredFlag = firstFee?.isSpayedNeuteredFlag
                                            ?: false,
                                        isDeclawedFlag = firstFee?.isDeclawedFlag,
                                        isPetInterviewRequiredFlag = firstFee?.isPetInterviewRequiredFlag,
                                        numPets = firstFee?.numPets,
                                        weightLimit = firstFee?.weight?.toString(),
                                        petType = residentialPolicyUnitType
                                    )
                                )
                            } else {
                                // Fees with no unit type go under the generic pets sub-header with
                                // petType null, which places them first after the final sort.
                                val firstFee = feesForType.firstOrNull()
                                feesAndPoliciesTempList.add(
                                    FeesDetails(
                                        feeCategoryName = ctx.getString(R.string.fees_and_policy_pets_sub_header),
                                        listOfFees = feesForType.sortedWith(baseFeeComparator),
                                        restrictions = firstFee?.restrictions,
                                        comments = firstFee?.policyComments,
                                        disclaimer = firstFee?.disclaimer,
                                        isSpayedNeuteredFlag = firstFee?.isSpayedNeuteredFlag
                                            ?: false,
                                        isDeclawedFlag = firstFee?.isDeclawedFlag,
                                        isPetInterviewRequiredFlag = firstFee?.isPetInterviewRequiredFlag,
                                        numPets = firstFee?.numPets,
                                        weightLimit = firstFee?.weight?.toString(),
                                        petType = null
                                    )
                                )
                            }
                        }
                }

                // Adds entries for policies without fees. A policy is skipped when its pet type is
                // Unknown or when its type id equals a unit type value that a fee group already
                // used.
                allPetPolicies?.forEach { petPolicy ->
                    val petPolicyType = PolicyPetType.getPetPolicyType(petPolicy.petType)
                    // The id is compared with processedPetTypes, which holds unit type values, and
                    // with the petType of entries already in the list.
                    val policyTypeId = petPolicyType.id

                    if (petPolicyType != PolicyPetType.Unknown &&
                        !processedPetTypes.contains(policyTypeId)
                    ) {
                        // When neither comments nor restrictions are present, the policy may still
                        // get the default allowed text chosen below.
                        val hasComments = !petPolicy.comments.isNullOrEmpty()
                        val hasRestrictions = !petPolicy.restrictions.isNullOrEmpty()

                        // The default "allowed" text is used only when the policy has neither
                        // comments nor restrictions and its type is not Other. It is carried in
                        // parkingTitle.
                        val policyComment = if (hasComments || hasRestrictions) {
                            null
                        } else if (PolicyPetType.Other != petPolicyType) {
                            ctx.getString(R.string.fees_and_policy_pet_allowed)
                        } else {
                            null
                        }

                        // Catches a second policy of the same pet type, which adds nothing.
                        // Example: two policies that both map to one type add a single entry,
                        // taken from the first.
                        val existingEntryForPetType = feesAndPoliciesTempList.find {
                            it.petType == policyTypeId
                        }

                        if (existingEntryForPetType == null) {
                            feesAndPoliciesTempList.add(
                                FeesDetails(
                                    feeCategoryName = petPolicyType.description,
                                    listOfFees = emptyList(),
                                    restrictions = petPolicy.restrictions,
                                    comments = petPolicy.comments,
                                    disclaimer = null,
                                    isSpayedNeuteredFlag = false,
                                    weightLimit = null,
                                    isDeclawedFlag = null,
                                    isPetInterviewRequiredFlag = null,
                                    numPets = petPolicy.numPets,
                                    petType = policyTypeId,
                                    parkingTitle = policyComment
                                )
                            )
                        }
                    }
                }
                // Final order is by petType, with the null entry first. Null when the list is
                // empty.
                feesAndPoliciesTempList.sortedBy { it.petType }.takeIf { it.isNotEmpty() }
            }
        }

        // storage fees and policies list for display
        val feesAndPoliciesStorageFinal = run {
            // storage fees to show in core sub-section
            val allStorageFees =
                feesAndPolicyInfo.propertyFee?.storageFees?.sortedWith(baseFeeComparator)

            // storage policies
            val allStoragePolicies = feesAndPolicyInfo.propertyFee?.storagePolicies

            // The storage section is null when there are neither storage fees nor storage
            // policies.
            if (allStorageFees.isNullOrEmpty() && allStoragePolicies.isNullOrEmpty()) {
                null
            } else {
                val feesAndPoliciesTempList = ArrayList<FeesDetails>()

                val processedStorageTypes = mutableSetOf<Int?>()

                if (!allStorageFees.isNullOrEmpty()) {
                    val allStorageFeesByUnitType =
                        allStorageFees.groupBy { it.residentialPolicyUnitType }
                    // Storage groups are not re-sorted by key, so they keep the comparator order
                    // of each group's first fee.
                    allStorageFeesByUnitType.forEach { (residentialPolicyUnitType, feesForType) ->
                        if (residentialPolicyUnitType != null) {
                            processedStorageTypes.add(residentialPolicyUnitType)
                        }

                        if (residentialPolicyUnitType != null) {
                            feesAndPoliciesTempList.add(
                                FeesDetails(
                                    feeCategoryName = ResidentialPolicyUnitType.fromValue(
                                        residentialPolicyUnitType
                                    ).description,
                                    listOfFees = feesForType.sortedWith(baseFeeComparator),
                                    restrictions = feesForType.firstOrNull()?.restrictions,
                                    comments = feesForType.firstOrNull()?.comments,
                                    disclaimer = feesForType.firstOrNull()?.disclaimer
                                )
                            )
                        } else {
                            feesAndPoliciesTempList.add(
                                FeesDetails(
                                    feeCategoryName = ctx.getString(R.string.fees_and_policy_storage_sub_header),
                                    listOfFees = feesForType.sortedWith(baseFeeComparator),
                                    restrictions = feesForType.firstOrNull()?.restrictions,
                                    comments = feesForType.firstOrNull()?.comments,
                                    disclaimer = feesForType.firstOrNull()?.disclaimer
                                )
                            )
                        }
                    }
                }

                // The storage sub-header is placed only on the first policy-only entry, and only
                // when storage fees exist.
                var printHeader = !allStorageFees.isNullOrEmpty()

                allStoragePolicies?.forEach { storagePolicy ->
                    val storagePolicyType = storagePolicy.storageType
                    // Any non-null type not already covered by a fee group is shown, including
                    // Unknown, whose label comes from storage_type_unknown.
                    if (storagePolicyType != null &&
                        !processedStorageTypes.contains(storagePolicyType)
                    ) {
                        val title = getStorageTypeDisplayString(
                            ctx,
                            StorageType.fromValue(storagePolicyType)
                        )
                        // Labels come from string resources, so an entry is skipped here only when
                        // its resource text is empty.
                        if (title.isNotEmpty()) {
                            val sectionHeader: String
                            if (printHeader) {
                                sectionHeader =
                                    ctx.getString(R.string.fees_and_policy_storage_sub_header)
                                printHeader = false
                            } else {
                                sectionHeader = ""
                            }
                            feesAndPoliciesTempList.add(
                                FeesDetails(
                                    feeCategoryName = sectionHeader,
                                    listOfFees = emptyList(),
                                    comments = storagePolicy.comments,
                                    storageTitle = title
                                )
                            )
                        }
                    }
                }

                // Null when no fee group or policy added an entry.
                feesAndPoliciesTempList.takeIf { it.isNotEmpty() }
            }
        }

        // personal add ons
        val personalAddOnFees = combinedRequiredFees
            .filter { it.apartmentFeeCategory == ApartmentFeeCategory.PersonalAddOns.value }
            .sortedWith(baseFeeComparator)

        // All personal add-on fees form one entry under a fixed label, or null when there are
        // none.
        val feesAndPoliciesPersonalAddOnsFinal = personalAddOnFees.takeIf { it.isNotEmpty() }?.let {
            FeesDetails(
                feeCategoryName = ctx.getString(R.string.fee_and_policy_personal_add_ons),
                listOfFees = it
            )
        }

        // situational add ons
        val situationalAddOnFees = combinedRequiredFees
            .filter { it.apartmentFeeCategory == ApartmentFeeCategory.Situational.value }
            .sortedWith(baseFeeComparator)

        // All situational fees form one entry under a fixed label, or null when there are none.
        val feesAndPoliciesSituationalAddOnsFinal = situationalAddOnFees.takeIf { it.isNotEmpty() }?.let {
            FeesDetails(
                feeCategoryName = ctx.getString(R.string.fee_and_policy_situational),
                listOfFees = it
            )
        }

        // arePetsAllowed is true unless pet tolerance is Forbidden, which includes the case
        // where the listing detail is null.
        feesAndPolicySectionUIModel = FeesAndPolicySectionUIModel(
            requiredFees = requiredFeesDisplayModels,
            parkingFees = parkingFinal,
            petsFees = feesAndPoliciesPetsFinal,
            storageFees = feesAndPoliciesStorageFinal,
            personalAddOnsFees = feesAndPoliciesPersonalAddOnsFinal,
            situationalFees = feesAndPoliciesSituationalAddOnsFinal,
            arePetsAllowed = listingDetail?.petTolerance != PetTolerance.Forbidden.id,
            isPetNegotiableFlag = listingDetail?.petTolerance == PetTolerance.Negotiable.id
        )
    }
    // endregion FeesAndPolicies

    fun shouldShowApplyInContactSection(): Boolean {
        // True only when the current result list item's placard enables apply-now and the loaded
        // listing has exactly one unit. A null placard, a null detail or any other unit count
        // gives false.
        if (MainActivityViewModel.resultListItem?.placard?.isApplyNowEnabled == true) {
            val unitCount = listingDetail?.unitCount
            if (unitCount == 1) {
                return true
            }
        }
        return false
    }

    // attachment type 16 marks the map image
    val mapUri: String?
        get() = listingAttachments
            .firstOrNull { it.attachmentType == 16 }?.uri

    /**
     * Null when no detail is loaded or the detail has no freshness text.
     */
    val freshnessText: String?
        get() = listingDetail?.freshnessText

    /**
     * Builds the title from the detail's name and address lines, which MainActivityViewModel
     * combines. Call it only after listingDetail is set, or it works from null values.
     */
    fun getPropertyTitle(): String? {
        return MainActivityViewModel.getTitle(
            listingDetail?.name,
            listingDetail?.address?.addressLineOne,
            listingDetail?.address?.addressLineTwo
        )
    }

    /**
     * Replaces both lists with new ones on every call, rather than appending to the old ones. A
     * group with school type 1 goes to public and type 2 to private. Any other type, or a null
     * schools list, is skipped.
     */
    fun getSchools(schools: List<ListingDetailSchools>) {
        publicSchools = arrayListOf()
        privateSchools = arrayListOf()
        for (schoolGroup in schools) {
            if (null != schoolGroup.schools) {
                when (schoolGroup.schoolType) {
                    1 -> {
                        publicSchools?.addAll(schoolGroup.schools)
                    }
                    2 -> {
                        privateSchools?.addAll(schoolGroup.schools)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Sorts on the Default dispatcher. The detail's reviews are replaced, and the sort type is
     * posted, only when the sort returns a non-empty list. Otherwise nothing changes and observers
     * are not notified.
     */
    fun sortReviews(sortType: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            listingReviewsViewModel?.getSortedReviews(
                sortType,
                listingDetail?.reviews ?: emptyList()
            )?.takeIf { it.isNotEmpty() }?.let {
                listingDetail?.reviews = it
                sortedReviewsLiveData.postValue(sortType)
            }
        }
    }

    /**
     * Builds tab titles, model names per tab, unavailability counts and per-model unit lists from
     * the rental groups. It does nothing while unitMixMap has entries, so call clearData first to
     * rebuild.
     */
    fun retrieveUnitMixData(
        unitMixGrid: List<ListingRentalGroup>,
        basicOrProsumer: Boolean
    ) {
        // matchesCount is the tab index used for typeToUnitNameMap and unavailabilityCount. It
        // rises only for MATCHES and BEDS groups, and only when there is more than one group.
        // Example: groups ALL, BEDS(0), BEDS(1) use indexes 0, 1 and 2, while a single BEDS group
        // uses index 0.
        var matchesCount = 0
        var hasMatchesTab = false
        val hasMultipleCategories = unitMixGrid.size > 1

        // Runs before a group's rentals are processed, so the index it advances applies to that
        // same group's rentals.
        fun addTabTitles(matchType: Int, bedCount: Int?, name: String) {
            when (matchType) {
                // An ALL group adds its title without advancing the index, so its rentals share
                // index 0.
                MatchType.ALL.ordinal -> tabTitles.add(ApartmentsApp.appContext.getString(R.string.all))
                MatchType.MATCHES.ordinal -> {
                    if (hasMultipleCategories) {
                        matchesCount++
                    }
                    hasMatchesTab = true
                    tabTitles.add(ApartmentsApp.appContext.getString(R.string.matches))
                }
                MatchType.BEDS.ordinal -> {
                    if (hasMultipleCategories) {
                        matchesCount++
                    }
                    // bedCount values 0 to 3 map to fixed labels through the RentalType ordinals.
                    // A null or larger bedCount uses the group's own name.
                    when (bedCount) {
                        RentalType.STUDIO.ordinal -> tabTitles.add(ApartmentsApp.appContext.getString(R.string.studio))
                        RentalType.ONE_BED.ordinal -> {
                            tabTitles.add(ApartmentsApp.appContext.getString(R.string.one_bedroom))
                        }
                        RentalType.TWO_BEDS.ordinal -> {
                            tabTitles.add(ApartmentsApp.appContext.getString(R.string.two_bedrooms))
                        }
                        RentalType.THREE_PLUS_BEDS.ordinal -> {
                            tabTitles.add(ApartmentsApp.appContext.getString(R.string.plus3_beds))
                        }
                        else -> tabTitles.add(name)
                    }
                }
           }
        }

        // Adds a unit only when its model already has an entry. The loop sets that entry before
        // calling this, so the unit is not lost.
        fun addRental(modelName: String, rental: ListingRental) {
            unitMixMap[modelName]?.unitData?.add(
                UnitData(
                    rental.unitNumber, rental.modelKey, rental.unitKey, rental.rentRange,
                    rental.priceRange, rental.area, rental.isApplyNowEnabled, rental.availability,
                    rental.deposit
                )
            )
        }
        // Titles and counts are reset only when building starts from an empty map, so they stay
        // consistent with the map's contents.
        if (unitMixMap.isEmpty()) {
            tabTitles.clear()
            unavailabilityCount.clear()
            for (rentalGroup in unitMixGrid) {
                // One zero is appended per group before that group's rentals are counted.
                unavailabilityCount.add(0)

                addTabTitles(rentalGroup.matchType, rentalGroup.bedCount, rentalGroup.name)

                // Each group starts a fresh name list at its index. A later group that does not
                // advance the index replaces the earlier group's list at that index.
                typeToUnitNameMap[matchesCount] = arrayListOf()
                for (rental in rentalGroup.details) {
                    // Resolves the model name in this order: modelName; then "beds, baths Model"
                    // when a model key exists (beds 2 and baths 1 give "2, 1 Model"); then the
                    // unit number or NO_NAME when a unit key exists; otherwise NO_NAME.
                    val modelName = when {
                        rental.modelName != null -> rental.modelName
                        rental.modelKey != null -> "${rental.beds}, ${rental.baths} Model"
                        rental.unitKey != null -> rental.unitNumber ?: NO_NAME
                        else -> NO_NAME
                    }
                    // Unnamed rentals are kept only when they are the group's single detail.
                    if (modelName == NO_NAME && rentalGroup.details.size > 1) continue

                    // When a model is already present, a rental with a unit number becomes the
                    // stored representative, and otherwise the stored one is kept. The
                    // representative then takes the other rental's deposit if it has none. copy
                    // keeps the existing unitData list.
                    val unitMedia = unitMixMap[modelName]
                    if (unitMedia == null) {
                        unitMixMap[modelName] = RentalData(rental, arrayListOf())
                    } else {
                        val (newRental, oldRental) =
                            if (rental.unitNumber != null) rental to unitMedia.listingRental
                            else unitMedia.listingRental to rental
                        unitMixMap[modelName] = unitMedia.copy(listingRental = newRental)
                        if (newRental.deposit == null && oldRental.deposit != null) {
                            newRental.deposit = oldRental.deposit
                        }
                    }
                    // Each name is counted once per tab. Only rentals whose own modelName equals
                    // the name count toward unavailability, so names built from beds and baths or
                    // from a unit number never add to the count.
                    if (typeToUnitNameMap[matchesCount]?.contains(modelName) == false) {
                        typeToUnitNameMap[matchesCount]?.add(modelName)
                        if (rentalGroup.details.any {
                                it.modelName == modelName &&
                                    it.unitNumber == null &&
                                    !MainActivityViewModel.isAvailable(it.availability)
                            }
                        ) {
                            unavailabilityCount[matchesCount]++
                        }
                    }
                    // Individual units are collected only at index 0, the first tab.
                    if (matchesCount == 0 && rental.unitNumber != null) {
                        addRental(modelName, rental)
                    }
                }
            }
        }
    }
}
