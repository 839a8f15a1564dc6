/*
 * Shows the details of one rental unit or floor-plan model of a listing in a dialog, with a list
 * of rows and a sticky footer of contact buttons. The rental and listing come in through arguments
 * set by newInstance. setupUi then picks one fetch chain: unit or model details followed by their
 * attachments, or listing attachments alone. Every chain ends in setAttachments and setUpAdapter,
 * which build the header, gallery and amenity rows or show the empty view. The view models are
 * created once in setupUi and shared by the network callbacks, button listeners, the Compose
 * footer and the carousel callbacks that log impressions and events.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.adapters.ListingProfileAdapter
import com.pellatia.mobile.android.databinding.FragmentUnitDetailsBinding
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingDetailedProfileActivity
import com.pellatia.mobile.android.feature.listingprofile.CarouselLogicDelegate
import com.pellatia.mobile.android.feature.listingprofile.ListingProfileActivity
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ItemAvailabilityRowViewModel
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailAmenitiesBindingViewModel
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailBindingViewModel
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailHeaderBindingViewModel
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.UnitDetailsGalleryViewModel
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingViewModel
import com.pellatia.mobile.android.feature.photogallery.dialogs.MediaGalleryDialog
import com.pellatia.mobile.android.feature.photogallery.dialogs.PhotoCarouselDialog
import com.pellatia.mobile.android.fragments.interfaces.LeadFormDisplayCallback
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.logging.ActivityLogger
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.util.LeadFormAnalytics
import com.pellatia.mobile.android.util.LocationType
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.mobile.android.viewmodels.profileurl.PropertyProfileUrlViewModel
import com.pellatia.onlineleasing.ecom.models.Listing
import com.pellatia.onlineleasing.ecom.models.ListingInfo
import com.pellatia.repository.includes.IResponseHandler
import com.pellatia.repository.utils.CostarLocale
import com.pellatia.shared.ListingAdLevel
import com.pellatia.shared.adapters.decorators.HorizontalDividerItemDecoration
import com.pellatia.shared.models.listing.AmenityGroupType
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.attachment.AttachmentResponse
import com.pellatia.shared.models.listing.availability.ListingRental
import com.pellatia.shared.models.listing.unit.RentalDetail
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.pellatia.shared.ui.fragments.BaseDialogFragment
import com.pellatia.shared.utils.DialogUtils
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.utils.RecyclerViewBuilder
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import com.pellatia.shared.viewmodel.BindingViewModel
import com.pellatia.shared.viewmodel.attachments.AttachmentsViewModel
import com.pellatia.shared.viewmodel.listingprofile.ListingProfileViewModel
import com.pellatia.sharedcompose.ui.framework.StickyFooterWithCTAButtons
import kotlin.math.abs

/**
 * Acts as the carousel's event listener and presenter, so gallery rows report image loads, paging
 * and media requests back here, and also receives apply and request-to-apply actions for a rental.
 */
class UnitDetailsFragment : BaseDialogFragment(), CarouselLogicDelegate.MediaCarouselEventListener,
  CarouselLogicDelegate.Presenter,
  ItemAvailabilityRowViewModel.OnListingRentalSelectedListener {

  /**
   * Bundle keys shared by newInstance and the lazy argument properties; a key changed in one place
   * and not the other makes the lazy reads fail.
   */
  companion object {
    private const val LISTING_RENTAL = "ListingRental"
    private const val LISTING_DETAIL = "ListingDetail"
    private const val IS_REQUEST_TO_APPLY_APPLICABLE = "IsRequestToApply"
    const val TAG = "UnitDetailsFragment"

    /**
     * The supported way to create this fragment: the lazy listingRental and listingDetail
     * properties use !!, so an instance built without these arguments throws on the first access
     * to either.
     */
    @JvmStatic
    fun newInstance(
      listingRental: ListingRental,
      listingDetail: ListingDetail,
      isRequestToApplyApplicable: Boolean = false
    ): UnitDetailsFragment {
      val fragment = UnitDetailsFragment()
      val bundle = Bundle()
      bundle.putParcelable(LISTING_RENTAL, listingRental)
      bundle.putParcelable(LISTING_DETAIL, listingDetail)
      bundle.putBoolean(IS_REQUEST_TO_APPLY_APPLICABLE, isRequestToApplyApplicable)
      fragment.arguments = bundle
      return fragment
    }
  }

  /**
   * Read on first use, which must come after the arguments bundle is attached; an absent or null
   * parcelable throws a NullPointerException instead of yielding null.
   */
  private val listingRental: ListingRental by lazy {
    arguments?.getParcelable(LISTING_RENTAL)!!
  }

  private val listingDetail: ListingDetail by lazy {
    arguments?.getParcelable(LISTING_DETAIL)!!
  }

  private var isRequestToApplyApplicable: Boolean = arguments?.getBoolean("IsRequestToApply") ?: false

  override fun onListingRentalSelected(rental: ListingRental, isRequestToApplyApplicable: Boolean) {
  }

  /**
   * Rows are only appended by setUpAdapter and never cleared here, so each call adds its rows
   * after the existing ones.
   */
  private val adapter = ListingProfileAdapter<BindingViewModel<*>>(R.layout.unit_details_adapter)
  private lateinit var unitDetailBindingViewModel: UnitDetailBindingViewModel
  private lateinit var listingProfileViewModel: ListingProfileViewModel
  private lateinit var attachmentsViewModel: AttachmentsViewModel
  private var fragmentUnitDetailsBinding: FragmentUnitDetailsBinding? = null
  /**
   * Two-step flag for the scroll listener in setupUi: the first idle stop at the top sets it, and
   * the second idle stop at the top dismisses the dialog.
   */
  private var shouldDismiss = false
  private var dialogFragment: PhotoCarouselDialog? = null
  private var unitDetailEmailCallback: LeadFormDisplayCallback? = null
  /**
   * Holds the fetched unit or model detail; setUpAdapter may replace it with a copy that carries
   * the listing's unit amenities.
   */
  private var rentalDetail: RentalDetail? = null
  private var clUnitDetails: ConstraintLayout? = null
  private var composeView: ComposeView? = null
  private var btnMessage: AppCompatButton? = null
  private var btnDirections: AppCompatButton? = null
  private var btnCall: AppCompatButton? = null
  private var btnTour: AppCompatButton? = null
  private var btnShare: AppCompatButton? = null
  private var btnSave: AppCompatButton? = null
  private lateinit var onlineSchedulingViewModel: OnlineSchedulingViewModel
  private var propertyProfileUrlModel: PropertyProfileUrlViewModel? = null
  /**
   * Empty until the profile URL observer delivers a non-empty value; while empty the share action
   * does nothing and the share button stays hidden.
   */
  private var urlToShare = ""

  /**
   * Returns "" unless beds, baths and area are all non-empty. With beds "2 beds" and baths "1
   * bath", the result is "2 beds, 1 bath | " followed by formatSF(area). Beds of "0 beds"
   * (not "10 beds") is shown as "Studio, 1 bath | …".
   */
  private fun getFormattedBedAndBath(listingRental: ListingRental): String {
    var formattedBedAndBath = ""
    var beds = ""
    if (listingRental.beds != null) beds = listingRental.beds
    var baths = ""
    if (listingRental.baths != null) baths = listingRental.baths
    var area = ""
    if (listingRental.area != null) area = listingRental.area
    if (beds.isNotEmpty() && baths.isNotEmpty() && area.isNotEmpty()) {
      formattedBedAndBath = if (beds.contains(Regex("\\b0 beds"))) {
        String.format("Studio, %s | %s",
          baths,
          FormatUtils.formatSF(area))
      } else String.format(
        "%s, %s | %s", beds, baths, FormatUtils.formatSF(area))
    }
    return formattedBedAndBath
  }

  /**
   * Attachment type 10 maps to impression code 4031 and every other type to 4028;
   * onCarouselImageLoaded sends the result to trackImpression.
   */
  @SuppressLint("SwitchIntDef")
  private fun getImpressionType(attachment: ListingAttachment): Int {
    return when (attachment.attachmentType) {
      10 -> 4031
      else -> 4028
    }
  }

  /**
   * Changes only the directions and save buttons; the message, call, tour and share buttons keep
   * their own visibility rules.
   */
  private fun hideOrShowThreeCTAButtons(isShow: Boolean) {
    if (isShow) {
      btnDirections?.visibility = View.VISIBLE
      btnSave?.visibility = View.VISIBLE
    } else {
      btnDirections?.visibility = View.GONE
      btnSave?.visibility = View.GONE
    }
  }

  /**
   * Must run before any request method, since those use these lateinit properties; requireContext
   * makes it throw if the fragment is not attached.
   */
  private fun initViewModel() {
    attachmentsViewModel = AttachmentsViewModel(requireContext())
    listingProfileViewModel = ListingProfileViewModel(requireContext())
    unitDetailBindingViewModel = UnitDetailBindingViewModel(listingRental, listingDetail)
    propertyProfileUrlModel = PropertyProfileUrlViewModel(requireContext())
  }

  /**
   * Listing-wide attachments, used by setupUi only when the rental has neither a unit key nor a
   * model key.
   */
  private fun requestListingAttachments() {
    if (listingDetail.listingKey != null) {
      val listingKey = listingDetail.listingKey
      attachmentsViewModel.getAttachments(listingKey, object : IResponseHandler<AttachmentResponse?> {
        override fun handleResponse(response: AttachmentResponse?) {
          setAttachments(response)
        }

        override fun handleError(statusCode: Int, error: Exception) {
          Log.d(TAG, "Error fetching attachments: ", error)
          showErrorView()
        }
      })
    }
  }

  /**
   * Second step of the model chain, taking the model key from unitDetailBindingViewModel; when
   * that key is null no request is sent and setUpAdapter is not reached from this path.
   */
  private fun requestModelAttachments() {
    val modelKey = unitDetailBindingViewModel.modelKey
    if (modelKey != null) {
      val listingKey = listingDetail.listingKey
      attachmentsViewModel.getAttachmentsModel(listingKey, modelKey, object : IResponseHandler<AttachmentResponse?> {
        override fun handleResponse(response: AttachmentResponse?) {
          setAttachments(response)
        }

        override fun handleError(statusCode: Int, error: Exception) {
          showErrorView()
        }
      })
    }
  }

  /**
   * Fetches details first, then attachments, so rentalDetail is already set when setUpAdapter
   * builds the header. A null detail response shows the empty view but still asks for attachments;
   * if those hold, say, three type-10 photos, setUpAdapter then adds a gallery row and switches
   * the list back on.
   */
  private fun requestModelDetails() {
    val listingKey = listingDetail.listingKey
    val modelKey = listingRental.modelKey
    listingProfileViewModel.getModelDetails(listingKey, modelKey, object : IResponseHandler<RentalDetail> {
      override fun handleResponse(response: RentalDetail?) {
        setUnitOrModelDetails(response)
        requestModelAttachments()
      }

      override fun handleError(statusCode: Int, error: Exception) {
        Log.d(TAG, "Error fetching details: ", error)
        showErrorView()
      }
    })
  }

  /**
   * Second step of the unit chain; a null unit key on the view model sends no request, so no rows
   * are built from this path.
   */
  private fun requestUnitAttachments() {
    val unitKey = unitDetailBindingViewModel.unitKey
    if (unitKey != null) {
      val listingKey = listingDetail.listingKey
      attachmentsViewModel.getAttachmentsUnit(listingKey, unitKey, object : IResponseHandler<AttachmentResponse?> {
        override fun handleResponse(response: AttachmentResponse?) {
          setAttachments(response)
        }

        override fun handleError(statusCode: Int, error: Exception) {
          Log.d(TAG, "Error fetching attachments: ", error)
          showErrorView()
        }
      })
    }
  }

  /**
   * Same chain as requestModelDetails, keyed by the rental's unit key.
   */
  private fun requestUnitDetails() {
    val listingKey = listingDetail.listingKey
    val unitKey = listingRental.unitKey
    listingProfileViewModel.getUnitDetails(listingKey, unitKey, object : IResponseHandler<RentalDetail> {
      override fun handleResponse(response: RentalDetail?) {
        setUnitOrModelDetails(response)
        requestUnitAttachments()
      }

      override fun handleError(statusCode: Int, error: Exception) {
        Log.d(TAG, "Error fetching details: ", error)
        showErrorView()
      }
    })
  }

  /**
   * A null response becomes an empty list, so setUpAdapter always runs and can still add the
   * header and amenities or fall back to the empty view.
   */
  private fun setAttachments(response: AttachmentResponse?) {
    if (response != null) {
      val listingAttachments = ArrayList(response.attachments)
      unitDetailBindingViewModel.attachments = listingAttachments
    } else {
      val listingAttachments = ArrayList<ListingAttachment>()
      unitDetailBindingViewModel.attachments = listingAttachments
    }
    setUpAdapter()
  }

  /**
   * Opening waits inside launchWhenResumed until the fragment is resumed, and a null value is
   * treated as false. The tour action for ListingDetailedProfileActivity depends on this observer,
   * so it must be registered before that button can be tapped.
   */
  private fun setOnlineSchedulingObserver() {
    onlineSchedulingViewModel = OnlineSchedulingViewModel()
    onlineSchedulingViewModel.scheduleTourLiveData.observe(this) { isScheduleTour ->
      lifecycleScope.launchWhenResumed {
        MainActivityViewModel.openOnlineSchedulerFragment(isScheduleTour ?: false,
          parentFragmentManager,
          listingDetail,
          MainActivityViewModel.getDataHolder("key_listing_profile_params")
            as ListingProfileParameters?)
      }
    }
  }

  /**
   * Only stores a non-null detail; a null one shows the empty view and leaves any earlier value in
   * place.
   */
  private fun setUnitOrModelDetails(response: RentalDetail?) {
    if (response != null) {
      rentalDetail = response
    } else {
      showErrorView()
    }
  }

  /**
   * Row order is header, then galleries, then amenities. Type 10 goes to the photo gallery (title
   * index 2). The floor-plan group (title index 1) is added only when there are no photos. Then
   * come tours (index 3) and 3D (index 4, type 43 only when isValid3D passes). Types in no group
   * are dropped; for types [10, 4, 40] the rows are header, photo gallery and tour gallery.
   */
  private fun setUpAdapter() {
    if (rentalDetail != null) {
      val headerViewModel = UnitDetailHeaderBindingViewModel(rentalDetail!!)
      adapter.add(headerViewModel)
    }
    if (unitDetailBindingViewModel.attachments != null && unitDetailBindingViewModel.attachments?.size!! > 0) {
      val propertyPhotosAttachments: ArrayList<ListingAttachment> = ArrayList()
      val virtualTourAttachments: ArrayList<ListingAttachment> = ArrayList()
      val floorPlanAttachments: ArrayList<ListingAttachment> = ArrayList()
      val threeDAttachments: ArrayList<ListingAttachment> = ArrayList()
      // Sort the attachments into gallery sections by attachment type
      if (unitDetailBindingViewModel.attachments != null) for (listingAttachment in unitDetailBindingViewModel.attachments!!) {
        // A null entry matches no branch and is skipped.
        when (listingAttachment?.attachmentType) {
          4, 33, 6, 1, 7, 0, 16 -> floorPlanAttachments.add(listingAttachment)
          10 -> propertyPhotosAttachments.add(listingAttachment)
          43 -> if (listingAttachment.isValid3D()) {
            threeDAttachments.add(listingAttachment)
          }
          40, 55, 79 -> virtualTourAttachments.add(listingAttachment)
        }
      }
      if (propertyPhotosAttachments.size > 0) {
        val galleryViewModel = UnitDetailsGalleryViewModel()
        galleryViewModel.attachments = propertyPhotosAttachments
        galleryViewModel.titleIndex = 2
        galleryViewModel.rlMainContainer = fragmentUnitDetailsBinding?.rlUnitDetailContainer
        adapter.add(galleryViewModel)
      }
      if (propertyPhotosAttachments.size == 0 && floorPlanAttachments.size > 0) {
        val galleryViewModel = UnitDetailsGalleryViewModel()
        galleryViewModel.attachments = floorPlanAttachments
        galleryViewModel.titleIndex = 1
        galleryViewModel.rlMainContainer = fragmentUnitDetailsBinding?.rlUnitDetailContainer
        adapter.add(galleryViewModel)
      }
      if (virtualTourAttachments.size > 0) {
        val galleryViewModel = UnitDetailsGalleryViewModel()
        galleryViewModel.attachments = virtualTourAttachments
        galleryViewModel.titleIndex = 3
        galleryViewModel.rlMainContainer = fragmentUnitDetailsBinding?.rlUnitDetailContainer
        adapter.add(galleryViewModel)
      }
      if (threeDAttachments.size > 0) {
        val galleryViewModel = UnitDetailsGalleryViewModel()
        galleryViewModel.attachments = threeDAttachments
        galleryViewModel.titleIndex = 4
        galleryViewModel.rlMainContainer = fragmentUnitDetailsBinding?.rlUnitDetailContainer
        adapter.add(galleryViewModel)
      }
    }

    // Unit amenities are only listed outside the Spanish locale
    if (!CostarLocale.isSpanishLocale){
      // When the detail has no amenities, takes amenityGroups from the listing's UnitAmenities
      // group; with several such groups the last one wins. If rentalDetail is null, the copy is
      // null too, so no amenities row is added.
      val amenities = rentalDetail?.amenities
      if (amenities.isNullOrEmpty() && listingDetail.amenityTypes != null) {
        for (amenityType in listingDetail.amenityTypes) {
          if (amenityType.amenityGroupType == AmenityGroupType.UnitAmenities) {
            rentalDetail = rentalDetail?.copy(amenities = amenityType.amenityGroups)
          }
        }
      }

      if (rentalDetail?.amenities != null && rentalDetail?.amenities!!.isNotEmpty()) {
        val amenitiesViewModel = UnitDetailAmenitiesBindingViewModel(rentalDetail?.amenities!!)
        adapter.add(amenitiesViewModel)
      }
    }

    // Zero rows means neither a header, a gallery nor amenities could be built, so the empty view
    // replaces the list.
    if (adapter.itemCount == 0) {
      showErrorView()
    } else {
      fragmentUnitDetailsBinding?.pbUnitDetail?.visibility = View.GONE
      fragmentUnitDetailsBinding?.recycler?.visibility = View.VISIBLE
      fragmentUnitDetailsBinding?.clUnitDetailEmpty?.visibility = View.GONE
    }
  }

  /**
   * Swipe-down dismissal is attached to three views, so the gesture works on the container and on
   * the bottom-sheet bar, where a tap also dismisses.
   */
  @SuppressLint("ClickableViewAccessibility")
  private fun setUpListeners() {
    fragmentUnitDetailsBinding?.clUnitDetails?.setOnTouchListener(object :
      OnSwipeTouchListener(context) {
      override fun onSwipeDown() {
        super.onSwipeDown()
        dismiss()
      }
    })
    clUnitDetails?.setOnTouchListener(object :
      OnSwipeTouchListener(context) {
      override fun onSwipeDown() {
        super.onSwipeDown()
        dismiss()
      }
    })
    fragmentUnitDetailsBinding?.ivUnitDetailBottomSheetBar?.setOnClickListener {
      dismiss()
    }
    fragmentUnitDetailsBinding?.ivUnitDetailBottomSheetBar?.setOnTouchListener(object :
      OnSwipeTouchListener(context) {
      override fun onSwipeDown() {
        super.onSwipeDown()
        dismiss()
      }
    })
    // The share button needs both a qualifying ad level from shouldShowCTA and a non-empty URL; a
    // null or empty response clears urlToShare and hides it.
    propertyProfileUrlModel?.getPropertyProfileUrlResponse()?.observe(this) { propertyProfileUrl: String? ->
      urlToShare =
        if (propertyProfileUrl.isNullOrEmpty()) "" else propertyProfileUrl
      btnShare?.visibility =
        if (shouldShowCTA() && !urlToShare.isEmpty()) View.VISIBLE else View.GONE
    }
    // Sets the analytics location to the unit/model modal before opening the lead form; onDetach
    // later restores the inline location.
    btnMessage?.setOnClickListener {
      val params: ListingProfileParameters? = MainActivityViewModel.getDataHolder(
        "key_listing_profile_params") as ListingProfileParameters?
      LeadFormAnalytics.location = LocationType.PROFILE_UNIT_MODEL_MODAL.location
      val fragmentManager = childFragmentManager
      MainActivityViewModel.openLeadFragment(fragmentManager, listingDetail, params)
    }
    // Asks for confirmation first. Cancel logs a cancelled phone lead. Confirm logs a submitted
    // lead and then places the call, both using the location and ad level current at tap time.
    btnCall?.setOnClickListener {
      DialogUtils.showAlertDialogNoTitle(activity,
      requireActivity().supportFragmentManager,
        getString(R.string.lbl_call_number,
        FormatUtils.formatPhoneNumber(listingDetail.phoneNumber)),
        R.string.lbl_cancel,
        R.string.txt_placard_buttons_call,
        {
          LeadFormAnalytics.logLeadCancelPhoneEvent("cancel_phone_lead",
            LeadFormAnalytics.location,
            listingDetail.listingKey,
            listingDetail.adLevel.value)
        },
        {
          LeadFormAnalytics.logLeadSubmitEvent("submitted_phone_lead",
            LeadFormAnalytics.location,
            listingDetail.listingKey,
            listingDetail.adLevel.value)
          NavigationUtility.makePhoneCall(activity as AppCompatActivity?,
            listingDetail.listingKey,
            listingDetail.phoneNumber)
        })
    }
    // The result depends on the host: ListingProfileActivity opens the scheduler directly,
    // ListingDetailedProfileActivity fetches tour details for the LiveData observer to act on, and
    // any other host does nothing.
    btnTour?.setOnClickListener {
      val activity: FragmentActivity? = getActivity()
      when (activity) {
        is ListingProfileActivity -> {
          activity.fragment.openOnlineScheduler()
        }
        is ListingDetailedProfileActivity -> {
          val listingKey = listingDetail.listingKey
          onlineSchedulingViewModel.getScheduleTourDetails(listingKey, null, null, null, null, null, null)
        }
      }
    }
    btnDirections?.setOnClickListener {
      val strLongitude: String = listingDetail.address.addressLineOne
      val strLatitude: String = listingDetail.address.addressLineTwo
      POIMapDialogFragment.newInstance(strLongitude, strLatitude).show(parentFragmentManager,
        TAG)
    }
    btnShare?.setOnClickListener {
      if (urlToShare.isNotEmpty()) {
        MainActivityViewModel.shareUrl(requireContext(), urlToShare)
      }
    }
    // Toggles the favorite, then refreshes both the classic save icon and the Compose footer so
    // they show the new state.
    btnSave?.setOnClickListener {
      FavoritesViewModel.addOrRemoveFavorite(listingDetail.listingKey, ListingSearchCriteria())
      AnalyticsTracker.trackFavorite("profile", context)
      updateFavoriteButtonState()
    }
  }

  /**
   * True only for Diamond and Platinum listings; every other ad level, null included, hides these
   * actions.
   */
  private fun shouldShowCTA(): Boolean {
    val adLevel = listingDetail.adLevel
    return adLevel == ListingAdLevel.Diamond || adLevel == ListingAdLevel.Platinum
  }

  /**
   * Also hides the progress bar, so a failure ends the loading state as well as hiding the list.
   */
  private fun showErrorView() {
    fragmentUnitDetailsBinding?.pbUnitDetail?.visibility = View.GONE
    fragmentUnitDetailsBinding?.recycler?.visibility = View.GONE
    fragmentUnitDetailsBinding?.clUnitDetailEmpty?.visibility = View.VISIBLE
  }

  private fun trackImpression(impressionType: Int) {
    ActivityLogger.getInstance().trackAdMediaImpression(listingDetail.listingKey, impressionType)
  }

  /**
   * Favorite state is read when the icon is set and when the composable runs, so setting the
   * content again is how the footer picks up a toggled favorite.
   */
  private fun updateFavoriteButtonState() {
    btnSave?.setCompoundDrawablesWithIntrinsicBounds(if (FavoritesViewModel.isFavorite(
        listingDetail.listingKey)) {
      R.drawable.ic_save_selected_scaled
    } else {
      R.drawable.ic_save_scaled
    }, 0, 0, 0)
    composeView?.setContent {
      ShowStickyFooterWithCTAButtons()
    }
  }

  override fun getFragmentLayoutId(): Int {
    return R.layout.fragment_unit_details
  }

  override fun getGuideLinePercentage(): Float {
    return 1.0f
  }

  /**
   * Arguments are passed by position up to isFavoriteState, so they must stay in the order
   * StickyFooterWithCTAButtons declares. The tour, message, call, save, share and directions
   * lambdas repeat the button listeners in setUpListeners, and a change to one set needs the same
   * change in the other.
   */
  @Composable
  fun ShowStickyFooterWithCTAButtons() {
    StickyFooterWithCTAButtons(
      Modifier.fillMaxWidth(),
      listingDetail.isTier2Listing,
      listingDetail.hasLeadEmail(),
      !listingDetail.phoneNumber.isNullOrEmpty(),
      "",
      "",
      {
        val activity: FragmentActivity? = getActivity()
        when (activity) {
          is ListingProfileActivity -> {
            activity.fragment.openOnlineScheduler()
          }
          is ListingDetailedProfileActivity -> {
            val listingKey = listingDetail.listingKey
            onlineSchedulingViewModel.getScheduleTourDetails(listingKey, null, null, null,
              null, null, null)
          }
        }
      },
      {
        val params = MainActivityViewModel.getDataHolder(
          "key_listing_profile_params") as ListingProfileParameters?
        LeadFormAnalytics.location = LocationType.PROFILE_UNIT_MODEL_MODAL.location
        val fragmentManager = childFragmentManager
        MainActivityViewModel.openLeadFragment(fragmentManager, listingDetail, params)
      },
      {
        DialogUtils.showAlertDialogNoTitle(activity,
          requireActivity().supportFragmentManager,
          getString(R.string.lbl_call_number,
            FormatUtils.formatPhoneNumber(listingDetail.phoneNumber)),
          R.string.lbl_cancel,
          R.string.txt_placard_buttons_call,
          {
            LeadFormAnalytics.logLeadCancelPhoneEvent("cancel_phone_lead",
                LeadFormAnalytics.location,
                listingDetail.listingKey,
                listingDetail.adLevel.value)
          },
          {
            LeadFormAnalytics.logLeadSubmitEvent("submitted_phone_lead",
                LeadFormAnalytics.location,
                listingDetail.listingKey,
                listingDetail.adLevel.value)
            NavigationUtility.makePhoneCall(activity as AppCompatActivity?,
                listingDetail.listingKey,
                listingDetail.phoneNumber)
          })
      },
      false,
      { _, _ ->
        FavoritesViewModel.addOrRemoveFavorite(listingDetail.listingKey, ListingSearchCriteria())
        AnalyticsTracker.trackFavorite("profile", context)
        updateFavoriteButtonState()
      },
      {
        if (urlToShare.isNotEmpty()) {
          MainActivityViewModel.shareUrl(requireContext(), urlToShare)
        }
      },
      {
        val strLongitude: String = listingDetail.address.addressLineOne
        val strLatitude: String = listingDetail.address.addressLineTwo
        POIMapDialogFragment.newInstance(strLongitude,
          strLatitude).show(parentFragmentManager, TAG)
      },
      listingDetail.address?.addressLineOne,
      listingDetail.address?.addressLineTwo,
      shouldShowCTA(),
      listingDetail.listingKey,
      isFavoriteState = listingDetail.listingKey != null && FavoritesViewModel.isFavorite(
        listingDetail.listingKey
      ),
      adLevel = listingDetail.adLevel
    )
  }

  /**
   * The impression and the 3D tour event are logged on every request, even when no attachments
   * follow. The dialog opens only for a non-empty list and only when MediaGalleryDialog reports
   * that none is already shown, which keeps repeated taps from stacking dialogs.
   */
  override fun matterportRequested(title: String,
                                   listingKey: String,
                                   matterportAttachments: ArrayList<ListingAttachment>?,
                                   showDisclaimer: Boolean) {
    trackImpression(4062)
    AnalyticsTracker.trackEvent("3dtour",
      "tour",
      "tour_details_modal",
      context)
    if (matterportAttachments != null && matterportAttachments.isNotEmpty()) {
      val dialogFragment = MediaGalleryDialog.newInstance(title,
        listingKey,
        matterportAttachments,
        2,
        showDisclaimer)
      if (!MediaGalleryDialog.getShown()) {
        dialogFragment.show(childFragmentManager, "media_gallery_dialog")
      }
    }
  }

  override fun videoPlaybackRequested() {
  }

  /**
   * The carousel opens at the tapped position on the parent fragment manager, titled with
   * unitDetailBindingViewModel.toolbarTitle rather than the title argument; a null or empty list
   * opens nothing.
   */
  override fun mediaGalleryRequested(position: Int,
                                     listingKey: String,
                                     title: String,
                                     attachments: ArrayList<ListingAttachment>?,
                                     showDisclaimer: Boolean) {
    if (attachments != null && attachments.isNotEmpty()) {
      val dialogFragment = PhotoCarouselDialog.newInstance(position, attachments, unitDetailBindingViewModel.toolbarTitle)
      dialogFragment.show(parentFragmentManager, "photo_carousel_screen")
    }
  }

  /**
   * A callback set earlier through setLeadFormDisplayCallback is kept; otherwise the host context
   * is used, and a host without the interface leaves it null.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      if (unitDetailEmailCallback == null) {
        unitDetailEmailCallback = context as LeadFormDisplayCallback
      }
    } catch (e: ClassCastException) {
      // The host does not implement LeadFormDisplayCallback
    }
  }

  override fun onCarouselImageLoaded(attachment: ListingAttachment) {
    trackImpression(getImpressionType(attachment))
  }

  override fun onCarouselImagePaged() {
    AnalyticsTracker.trackEvent("links",
      "profile_model_details",
      "carousel",
      context)
  }

  /**
   * Logs impression 4061 only when the carousel has Matterport content; a false result logs
   * nothing.
   */
  override fun onCarouselMatterportStateResolved(hasMatterport: Boolean) {
    if (!hasMatterport) return
    trackImpression(4061)
  }

  override fun onCarouselVideoStateResolved(hasVideo: Boolean) {
  }

  /**
   * Restores the inline analytics location so lead events after this dialog closes are not tagged
   * with the modal location set by the message actions.
   */
  override fun onDetach() {
    super.onDetach()
    unitDetailEmailCallback = null
    LeadFormAnalytics.location = LocationType.PROFILE_INLINE.location
  }

  /**
   * Builds the leasing summary: null image URL, unit number and model key become "", and the size
   * line comes from getFormattedBedAndBath, which is "" unless beds, baths and area are all
   * present.
   */
  override fun onListingRentalApply(rental: ListingRental) {
    val listingInfo = ListingInfo(listingDetail.name,
      listingDetail.address.addressLineOne,
      listingDetail.address.addressLineTwo,
      if (listingDetail.mainImageUrl == null) "" else listingDetail.mainImageUrl,
      getFormattedBedAndBath(rental),
      listingDetail.listingKey,
      rental.unitKey,
      0,
      if (rental.unitNumber == null) "" else rental.unitNumber,
      if (rental.modelKey == null) "" else rental.modelKey,
      listingDetail.listingType.value,
      Listing(),
      null,
      false,
      null,
      rental.beds,
      rental.baths,
    )

    NavigationUtility.gotoOnlineLeasingActivity(activity,
      listingDetail.listingKey,
      rental.unitKey,
      listingInfo)
  }

  /**
   * Builds the same ListingInfo as onListingRentalApply, so a change to one should be made to
   * both; only the destination differs.
   */
  override fun onListingRentalRequestToApply(rental: ListingRental) {
    val listingInfo = ListingInfo(listingDetail.name,
      listingDetail.address.addressLineOne,
      listingDetail.address.addressLineTwo,
      if (listingDetail.mainImageUrl == null) "" else listingDetail.mainImageUrl,
      getFormattedBedAndBath(rental),
      listingDetail.listingKey,
      rental.unitKey,
      0,
      if (rental.unitNumber == null) "" else rental.unitNumber,
      if (rental.modelKey == null) "" else rental.modelKey,
      listingDetail.listingType.value,
      Listing(),
      null,
      false,
      null,
      rental.beds,
      rental.baths,
    )

    NavigationUtility.goToRequestToApply(activity,
      listingInfo)
  }

  /**
   * Reads the favorite state again on each resume, so the icon and footer match the stored
   * favorites when the user comes back.
   */
  override fun onResume() {
    super.onResume()
    updateFavoriteButtonState()
  }

  fun setLeadFormDisplayCallback(callback: LeadFormDisplayCallback) {
    unitDetailEmailCallback = callback
  }

  /**
   * Binding comes first and initViewModel runs before the null check, so the view models exist
   * even if binding fails. The fetch is chosen by priority: unit key, then model key, then listing
   * key, else the empty view. With both a unit key and a model key, only the unit chain runs.
   */
  override fun setupUi(view: View, savedInstanceState: Bundle?) {
    fragmentUnitDetailsBinding = DataBindingUtil.bind(view)
    initViewModel()
    if (fragmentUnitDetailsBinding == null) return
    fragmentUnitDetailsBinding?.viewModel = unitDetailBindingViewModel
    fragmentUnitDetailsBinding?.executePendingBindings()
    fragmentUnitDetailsBinding?.pbUnitDetail?.visibility = View.VISIBLE
    fragmentUnitDetailsBinding?.recycler?.visibility = View.GONE
    if (unitDetailBindingViewModel.unitKey != null) {
      requestUnitDetails()
    } else if (unitDetailBindingViewModel.modelKey != null) {
      requestModelDetails()
    } else if (listingDetail.listingKey != null) {
      requestListingAttachments()
    } else {
      showErrorView()
    }
    // The !! on the color lookup requires an attached context; setupUi runs with a view, so the
    // fragment is attached then.
    val decoration = HorizontalDividerItemDecoration.Builder(context)
      .color(context?.getColor(R.color.divider_item_color)!!)
      .build()
    clUnitDetails = view.findViewById(R.id.cl_unit_details)
    composeView = view.findViewById(R.id.compose_view)
    // Also sets the Compose content, so the footer is composed here and again just below; both
    // calls give the same content.
    updateFavoriteButtonState()
    val phoneNumber: String? = listingDetail.phoneNumber
    if(phoneNumber.isNullOrEmpty()){
      btnCall?.visibility = View.GONE
    }
    composeView?.setContent {
      ShowStickyFooterWithCTAButtons()
    }
    RecyclerViewBuilder(fragmentUnitDetailsBinding?.recycler)
      .setAdapter(adapter)
      .setDecoration(decoration)
      .build()
    // Dismisses on a second idle stop at the top of the list, with the first stop arming
    // shouldDismiss. The flag is not cleared when the list later scrolls down.
    fragmentUnitDetailsBinding?.recycler?.addOnScrollListener(object :
      RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // canScrollVertically(-1) is false only when the list cannot move further up, meaning it
        // sits at the top.
        if (!recyclerView.canScrollVertically(-1)) {
          if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //Check if currently at top
            if (shouldDismiss) {
              dismiss()
              shouldDismiss = false
            } else {
              shouldDismiss = true
            }
          }
        }
      }
    })
    // Listeners and the scheduling observer are attached after the adapter and footer exist; the
    // observer must be set up before a tour tap reaches onlineSchedulingViewModel, which is
    // lateinit.
    setUpListeners()
    setOnlineSchedulingObserver()
    hideOrShowThreeCTAButtons(shouldShowCTA())
    // The profile URL is requested only for a non-null key; the observer registered in
    // setUpListeners then fills urlToShare and the share button.
    if (listingDetail.listingKey != null) {
      val listingKey = listingDetail.listingKey
      propertyProfileUrlModel?.getPropertyProfileUrl(listingKey)
    }
  }

  /**
   * Turns raw touches into GestureDetector callbacks and routes flings to the open swipe hooks,
   * which subclasses such as the dismiss listeners override.
   */
  open class OnSwipeTouchListener(c: Context?) : View.OnTouchListener {
    private val gestureDetector: GestureDetector

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
      return gestureDetector.onTouchEvent(motionEvent)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
      private val SWIPE_THRESHOLD = 100
      private val SWIPE_VELOCITY_THRESHOLD = 100
      /**
       * Returning true for the down event makes onTouch report the gesture as consumed, so the
       * view keeps receiving the following events and a fling can be detected.
       */
      override fun onDown(e: MotionEvent): Boolean {
        return true
      }

      override fun onLongPress(e: MotionEvent) {
        onLongClick()
        super.onLongPress(e)
      }

      override fun onSingleTapUp(e: MotionEvent): Boolean {
        onClick()
        return super.onSingleTapUp(e)
      }

      override fun onDoubleTap(e: MotionEvent): Boolean {
        onDoubleClick()
        return super.onDoubleTap(e)
      }

      /**
       * The axis with the larger movement decides the direction; a swipe needs more than 100 px of
       * travel and 100 px/s of speed on that axis. Example: diffX 30, diffY 250, velocityY 800
       * counts as vertical, and a positive diffY calls onSwipeDown. A null start event is treated
       * as starting at 0.
       */
      override fun onFling(e1: MotionEvent?,
                           e2: MotionEvent,
                           velocityX: Float,
                           velocityY: Float): Boolean {
        var result = false
        try {
          val diffY = e2.y - (e1?.getY() ?: 0.0f)
          val diffX = e2.x - (e1?.getX() ?: 0.0f)
          if (abs(diffX) > abs(diffY)) {
            if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
              if (diffX > 0) {
                onSwipeRight()
              } else {
                onSwipeLeft()
              }
            }
          } else {
            if (abs(diffY) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
              // Screen y grows downward, so a negative diffY is an upward swipe.
              if (diffY < 0) {
                onSwipeUp()
              } else {
                onSwipeDown()
              }
            }
          }
        } catch (exception: Exception) {
          exception.printStackTrace()
        }
        return result
      }
    }

    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    open fun onSwipeUp() {}
    open fun onSwipeDown() {}
    /**
     * These tap hooks are private and empty, so taps, double taps and long presses trigger nothing
     * here.
     */
    private fun onDoubleClick() {}
    private fun onClick() {}
    private fun onLongClick() {}

    /**
     * Runs after the property declarations, and GestureListener is an inner class, so the detector
     * calls back into this listener's own swipe hooks.
     */
    init {
      gestureDetector = GestureDetector(c, GestureListener())
    }
  }
}
