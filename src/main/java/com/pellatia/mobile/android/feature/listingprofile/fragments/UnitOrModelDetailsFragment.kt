/*
 * Shows the details of one unit or model of a listing as a dialog drawn by a Compose view. The
 * listing and its fees come from the activity-scoped profile view model, and the keys, disclaimer
 * and pricing flag come from the arguments. setupUi builds the view models, wires the scheduling
 * observer, requests the shareable profile URL, and then sets Compose content whose callbacks open
 * the lead form, the scheduler, a call prompt, the share sheet or a map dialog. The lead callback
 * is taken from the host at attach or from the setter, and onDetach clears it and resets the
 * analytics location.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingDetailedProfileViewModel
import com.pellatia.mobile.android.feature.listingprofile.unitdetail.UnitDetailsComposeView
import com.pellatia.mobile.android.feature.listingprofile.unitdetail.UnitOrModelDetailViewModel
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingViewModel
import com.pellatia.mobile.android.fragments.interfaces.LeadFormDisplayCallback
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.util.LeadFormAnalytics
import com.pellatia.mobile.android.util.LocationType
import com.pellatia.mobile.android.viewmodels.profileurl.PropertyProfileUrlViewModel
import com.pellatia.shared.models.listing.FeesAndPolicy
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.ui.fragments.BaseDialogFragment
import com.pellatia.shared.utils.DialogUtils
import com.pellatia.shared.utils.FormatUtils

/**
 * Dialog fragment showing the details of a unit or model of a listing in a compose view.
 */

class UnitOrModelDetailsFragment : BaseDialogFragment() {

    /**
     * Holds the host context when it implements the interface, or the value given to
     * setLeadFormDisplayCallback; otherwise it stays null.
     */
    private var unitDetailEmailCallback: LeadFormDisplayCallback? = null

    private var composeView: ComposeView? = null

    override fun getFragmentLayoutId(): Int = R.layout.fragment_unit_details_compose

    override fun getGuideLinePercentage(): Float = 1.0f

    private var propertyProfileUrlModel: PropertyProfileUrlViewModel? = null

    private lateinit var onlineSchedulingViewModel: OnlineSchedulingViewModel

    /**
     * Scoped to the hosting activity, so it returns the instance the profile screen already
     * filled; requireActivity throws if this is first read before attach.
     */
    private val listingDetailedProfileViewModel: ListingDetailedProfileViewModel by lazy {
        ViewModelProvider.create(requireActivity()).get(ListingDetailedProfileViewModel::class.java)
    }

    private var urlToShare: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The null check keeps a callback that was passed through setLeadFormDisplayCallback
            // before attach from being replaced by the context.
            if (unitDetailEmailCallback == null) {
                unitDetailEmailCallback = context as LeadFormDisplayCallback
            }
        } catch (e: ClassCastException) {
            // host doesn't implement the callback; it can be set via setLeadFormDisplayCallback
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the callback stops this fragment from keeping a reference to the host after it
        // leaves it.
        unitDetailEmailCallback = null
        // Set location type back to PROFILE_INLINE
        LeadFormAnalytics.location = LocationType.PROFILE_INLINE.location
    }

    fun setLeadFormDisplayCallback(callback: LeadFormDisplayCallback) {
        unitDetailEmailCallback = callback
    }

    /**
     * Resolves to null when there are no arguments or when newInstance was given a null unit key;
     * the same holds for modelKey.
     */
    private val unitKey by lazy {
        arguments?.getString(UNIT_KEY)
    }
    private val modelKey by lazy {
        arguments?.getString(MODEL_KEY)
    }

    private lateinit var unitOrModelDetailViewModel: UnitOrModelDetailViewModel

    private val listingDetail: ListingDetail by lazy {
        // The non-null assertion throws if the shared view model has no listing detail when this
        // is first read, which happens in setupUi.
        listingDetailedProfileViewModel.listingDetail!!
    }

    private val feesAndPolicy: FeesAndPolicy by lazy {
        // Falls back to an empty FeesAndPolicy so the compose view always receives a non-null
        // value.
        listingDetailedProfileViewModel.feesAndPolicy ?: FeesAndPolicy()
    }

    private val propertyFeeDisclaimer: String? by lazy {
        arguments?.getString(PROPERTY_FEE_DISCLAIMER)
    }

    private val showPricingDetails by lazy {
        // Bundle.getBoolean already returns false for a missing key, and the elvis covers missing
        // arguments.
        arguments?.getBoolean(SHOW_PRICING_DETAILS) ?: false
    }

    override fun setupUi(view: View?, savedInstanceState: Bundle?) {
        // Must run before setContent, because the content lambda reads the lateinit
        // unitOrModelDetailViewModel; likewise, the scheduling view model must exist before
        // openOnlineScheduler can fire.
        initViewModel()
        setOnlineSchedulingObserver()

        if (listingDetail.listingKey != null) {
            propertyProfileUrlModel?.getPropertyProfileUrl(listingDetail.listingKey)
        }
        propertyProfileUrlModel?.getPropertyProfileUrlResponse()?.observe(this) {
            // A null or empty response becomes "", which onShareUrl treats as nothing to share.
            urlToShare = if (it.isNullOrEmpty()) {
                ""
            } else {
                it
            }
        }

        // Add composable content to the ComposeView
        composeView = view?.findViewById(R.id.compose_view)
        composeView?.setContent {
            val uiState = unitOrModelDetailViewModel.uiState.value
            // Keyed on the view model, so each recomposition passes the same function reference
            // instead of a new one.
            val setEvent = remember(unitOrModelDetailViewModel) { unitOrModelDetailViewModel::setEvent }

            UnitDetailsComposeView(
                uiState = uiState,
                unitKey = unitKey,
                modelKey = modelKey,
                listingDetail = listingDetail,
                feesAndPolicy = feesAndPolicy,
                urlToShare = urlToShare,
                propertyFeeDisclaimer = propertyFeeDisclaimer,
                showPricingDetails = showPricingDetails,
                onEventSent = setEvent,
                openLeadFragment = {
                    openLeadFragment()
                },
                openOnlineScheduler = {
                    val listingKey = listingDetail.listingKey
                    onlineSchedulingViewModel.getScheduleTourDetails(listingKey, null, null, null, null, null, null)
                },
                onMakeCall = {
                    DialogUtils.showAlertDialogNoTitle(
                        activity,
                        requireActivity().supportFragmentManager,
                        getString(R.string.lbl_call_number, FormatUtils.formatPhoneNumber(listingDetail.phoneNumber)),
                        R.string.lbl_cancel,
                        R.string.txt_placard_buttons_call,
                        {
                            // alert dialog cancel listener = CANCEL BUTTON
                            LeadFormAnalytics.logLeadCancelPhoneEvent("cancel_phone_lead", LeadFormAnalytics.location, listingDetail.listingKey, listingDetail.adLevel.value)
                        },
                        {
                            // alert dialog Ok listener = CALL BUTTON
                            LeadFormAnalytics.logLeadSubmitEvent("submitted_phone_lead", LeadFormAnalytics.location, listingDetail.listingKey, listingDetail.adLevel.value)
                            // The activity is nullable here, so the cast keeps that nullability
                            // instead of throwing on a null activity.
                            NavigationUtility.makePhoneCall(
                                activity as AppCompatActivity?,
                                listingDetail.listingKey,
                                listingDetail.phoneNumber
                            )
                        }
                    )
                },
                onShareUrl = {
                    if (urlToShare.isNotEmpty()) {
                        // urlToShare is read when the click happens, so it uses the latest value
                        // the URL observer stored.
                        MainActivityViewModel.shareUrl(requireContext(), urlToShare)
                    }
                },
                onOpenDirections = {
                    val addressLineOne = listingDetail.address.addressLineOne
                    val addressLineTwo = listingDetail.address.addressLineTwo
                    POIMapDialogFragment.newInstance(addressLineOne, addressLineTwo).show(parentFragmentManager, TAG)
                },
                onDismiss = {
                    // Close dialog
                    dismiss()
                }
            )
        }
    }

    /**
     * Both view models are built directly instead of through ViewModelProvider, so each run of
     * setupUi gets new instances owned by this fragment.
     */
    private fun initViewModel() {
        propertyProfileUrlModel = PropertyProfileUrlViewModel(requireContext())
        unitOrModelDetailViewModel = UnitOrModelDetailViewModel()
    }

    private fun setOnlineSchedulingObserver() {
        onlineSchedulingViewModel = OnlineSchedulingViewModel()
        // Observed with the fragment as lifecycle owner, so the observer stops when the fragment
        // is destroyed.
        onlineSchedulingViewModel.scheduleTourLiveData.observe(
            this
        ) {
            // Opening waits until the fragment is resumed, so a result that arrives while paused
            // is not handed to the fragment manager until then; a null result is passed on as
            // false.
            lifecycleScope.launchWhenResumed {
                MainActivityViewModel.openOnlineSchedulerFragment(
                    it ?: false,
                    parentFragmentManager,
                    listingDetail,
                    MainActivityViewModel.getDataHolder(
                        "key_listing_profile_params"
                    ) as ListingProfileParameters?
                )
            }
        }
    }

    /**
     * Reads the same shared data holder entry as the scheduling observer; the cast gives null if
     * nothing is stored under that key.
     */
    private fun openLeadFragment() {
        val listingProfileParameters = MainActivityViewModel.getDataHolder(
            "key_listing_profile_params"
        ) as ListingProfileParameters?
        LeadFormAnalytics.location = LocationType.PROFILE_UNIT_MODEL_MODAL.location
        // Uses childFragmentManager, so the lead form is nested inside this dialog rather than
        // added beside it.
        MainActivityViewModel.openLeadFragment(
            childFragmentManager,
            listingDetail,
            listingProfileParameters,
        )
    }

    companion object {
        /**
         * Lets Java callers use UnitOrModelDetailsFragment.newInstance without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(
            unitKey: String?,
            modelKey: String?,
            propertyFeeDisclaimer: String?,
            isRequestToApplyApplicable: Boolean = false,
            showPricingDetails: Boolean = false,
        ): UnitOrModelDetailsFragment {
            val fragment = UnitOrModelDetailsFragment()
            // Null strings are stored as they are, so the lazy readers see null for a missing unit
            // or model key.
            val args = Bundle()
            args.putString(UNIT_KEY, unitKey)
            args.putString(MODEL_KEY, modelKey)
            args.putBoolean(IS_REQUEST_TO_APPLY_APPLICABLE, isRequestToApplyApplicable)
            args.putBoolean(SHOW_PRICING_DETAILS, showPricingDetails)
            args.putString(PROPERTY_FEE_DISCLAIMER, propertyFeeDisclaimer)
            fragment.arguments = args
            return fragment
        }

        /**
         * These keys are shared by newInstance and the lazy readers, so renaming one side alone
         * makes the lookup return null or false.
         */
        private const val UNIT_KEY = "UnitKey"
        private const val MODEL_KEY = "ModelKey"
        private const val IS_REQUEST_TO_APPLY_APPLICABLE = "IsRequestToApply"
        private const val PROPERTY_FEE_DISCLAIMER = "PropertyFeeDisclaimer"
        private const val SHOW_PRICING_DETAILS = "ShowPricingDetails"
        /**
         * Used as the fragment tag when the map dialog is shown from onOpenDirections.
         */
        private const val TAG = "UnitOrModelDetailsFragment"
    }
}
