/*
 * Shows a listing's media in a full-screen dialog with tabbed lists of photos, floor plans,
 * virtual tours and videos, plus contact, tour, favorite, share and directions actions.
 * newInstance sorts the attachments into the shared companion lists and stores the other values as
 * arguments; onCreate then finds the listing from whichever host activity is present and requests
 * a share URL; setupUi builds one tab and one RecyclerView per non-empty list. A two-finger
 * gesture on a gallery image, reported through the adapter's touch listener, lifts a rounded copy
 * into an overlay that follows the fingers and is pinch-scaled by ScaleListener. Lifting the
 * fingers removes the copy.
 */
package com.pellatia.mobile.android.feature.photogallery.dialogs

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.adapters.v2.viewholders.base.IRecyclerViewClickListener
import com.pellatia.mobile.android.feature.listingdetailedprofile.ListingDetailedProfileActivity
import com.pellatia.mobile.android.feature.listingprofile.ListingProfileActivity
import com.pellatia.mobile.android.feature.listingprofile.fragments.POIMapDialogFragment
import com.pellatia.mobile.android.feature.listingprofile.fragments.UnitDetailsFragment
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingViewModel
import com.pellatia.mobile.android.helpers.ListingProfileParameters
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.mobile.android.util.LeadFormAnalytics
import com.pellatia.mobile.android.util.LocationType
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel
import com.pellatia.mobile.android.viewmodels.profileurl.PropertyProfileUrlViewModel
import com.pellatia.shared.ListingAdLevel
import com.pellatia.shared.models.listing.ListingAttachment
import com.pellatia.shared.models.listing.ListingDetail
import com.pellatia.shared.models.listing.ListingDetailAddress
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria
import com.pellatia.shared.ui.fragments.BaseDialogFragment
import com.pellatia.shared.utils.DialogUtils
import com.pellatia.shared.utils.FormatUtils
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import com.pellatia.sharedcompose.ui.framework.StickyFooterWithCTAButtons
import com.google.android.material.tabs.TabLayout
import kotlin.math.max
import kotlin.math.min

class MediaGalleryDialog : BaseDialogFragment() {

    private var btnCall: AppCompatButton? = null
    private var btnSave: AppCompatButton? = null
    private var btnDirections: AppCompatButton? = null
    private var btnTour: AppCompatButton? = null
    private var btnShare: AppCompatButton? = null
    private var btnMessage: AppCompatButton? = null
    private var imageView: ImageView? = null
    private var imageViewCover: View? = null
    /**
     * Both swipe-down listeners are attached to this view and to the header, and either one
     * dismisses the dialog.
     */
    private var rlMediaGallery: RelativeLayout? = null
    private var rlMainContainer: RelativeLayout? = null
    private var clMediaGalleryHeader: ConstraintLayout? = null
    private var rlImageHolder: RelativeLayout? = null
    /**
     * Rounded bitmap copy of the touched image. It is rebuilt on every two-finger lift, so the
     * floating view never shares a drawable instance with the list item.
     */
    private var bitmapDrawableCopy: RoundedBitmapDrawable? = null
    private var tvFloorPlanDisclaimer: View? = null
    /**
     * Set on the first two-finger move that builds the floating copy. The next move consumes it to
     * make the copy visible at the finger position and starting scale.
     */
    private var setFloatingPhotoView = false
    /**
     * Armed by a second pointer going down while the overlay is hidden, and consumed by the first
     * two-finger move. This makes sure the floating copy is built once per gesture.
     */
    private var firstTouchWithTwoFingers = false
    /**
     * Offset from the finger's raw position to the floating image's position, fixed when the copy
     * is created. Later moves place the image at finger plus offset, so it keeps the same spot
     * under the finger.
     */
    private var deltaX = 0f
    private var deltaY = 0f
    /**
     * Raw screen position of the first finger, recorded on ACTION_DOWN only while the overlay is
     * hidden. It is used to derive deltaX and deltaY.
     */
    private var startX = 0F
    private var startY = 0F
    /**
     * Parent of the touched view. It is told to stop intercepting touches while the floating copy
     * exists, and it is released in resetFloatingPhotoView.
     */
    private var parent: ViewParent? = null
    private var tlMedia: TabLayout? = null
    private var tvMediaGallerySubTitle: TextView? = null
    private var tvMediaGalleryTitle: TextView? = null
    private var ivClose: ImageView? = null
    /**
     * First half of the two-step scroll dismissal: it becomes true after one idle stop at the top
     * of a list. Switching tabs clears it, so a stop on another tab does not count toward
     * dismissal.
     */
    private var shouldDismiss = false
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private var composeView: ComposeView? = null

    /**
     * Holds four entries added in setupUi in TAB_ order, so index i matches mediaList[i] and tab
     * position i. The tab listener and onDestroy depend on that alignment.
     */
    private val recyclerViews = ArrayList<RecyclerView?>()

    private val tabSelectedListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            // Hides every list except the selected tab's list. A list is shown only when its media
            // list is non-empty, except photos, which is shown without that check. The floor-plan
            // disclaimer appears only on the floor-plan tab and only when the showDisclaimer
            // argument was true.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    TAB_PHOTOS -> {
                        shouldDismiss = false
                        recyclerViews[TAB_PHOTOS]?.visibility = View.VISIBLE
                        recyclerViews[TAB_FLOOR_PLANS]?.visibility = View.GONE
                        recyclerViews[TAB_VIRTUAL_TOURS]?.visibility = View.GONE
                        recyclerViews[TAB_VIDEOS]?.visibility = View.GONE
                        tvFloorPlanDisclaimer?.visibility = View.GONE
                    }

                    TAB_FLOOR_PLANS -> {
                        shouldDismiss = false
                        recyclerViews[TAB_PHOTOS]?.visibility = View.GONE
                        recyclerViews[TAB_VIRTUAL_TOURS]?.visibility = View.GONE
                        recyclerViews[TAB_VIDEOS]?.visibility = View.GONE
                        if (mediaList[1].size > 0) recyclerViews[TAB_FLOOR_PLANS]?.visibility =
                            View.VISIBLE
                        if (showDisclaimer) {
                            tvFloorPlanDisclaimer?.visibility = View.VISIBLE
                        } else {
                            tvFloorPlanDisclaimer?.visibility = View.GONE
                        }
                    }

                    TAB_VIRTUAL_TOURS -> {
                        shouldDismiss = false
                        recyclerViews[TAB_PHOTOS]?.visibility = View.GONE
                        recyclerViews[TAB_FLOOR_PLANS]?.visibility = View.GONE
                        recyclerViews[TAB_VIDEOS]?.visibility = View.GONE
                        if (mediaList[2].size > 0) recyclerViews[TAB_VIRTUAL_TOURS]?.visibility =
                            View.VISIBLE
                        tvFloorPlanDisclaimer?.visibility = View.GONE
                    }

                    TAB_VIDEOS -> {
                        shouldDismiss = false
                        recyclerViews[TAB_PHOTOS]?.visibility = View.GONE
                        recyclerViews[TAB_FLOOR_PLANS]?.visibility = View.GONE
                        recyclerViews[TAB_VIRTUAL_TOURS]?.visibility = View.GONE
                        if (mediaList[3].size > 0) recyclerViews[TAB_VIDEOS]?.visibility =
                            View.VISIBLE
                        tvFloorPlanDisclaimer?.visibility = View.GONE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }

    /**
     * Exposes a click listener that accepts any item click and does nothing with it.
     */
    fun getListener(): IRecyclerViewClickListener<ListingAttachment> = listener
    private val listener: IRecyclerViewClickListener<ListingAttachment> =
        IRecyclerViewClickListener { _, _, _ ->
            // Clicks are ignored
        }


    private val mediaGalleryOnTouchListener: MediaGalleryOnTouchListener =
        object : MediaGalleryOnTouchListener {
            // Gets each touch event from a gallery image along with that image and its cover view.
            // It drives the floating copy through three stages in order: record the start point,
            // build the copy on the first two-finger move, then reveal it and follow the fingers
            // with scaling.
            override fun onTouch(
                v: View?,
                event: MotionEvent,
                sourceImage: ImageView,
                coverView: View
            ) {
                // Masking with ACTION_MASK strips the pointer index bits, so events for a second
                // finger, such as ACTION_POINTER_DOWN, match their base action.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> if (rlImageHolder?.visibility == View.INVISIBLE) {
                        startX = event.rawX
                        startY = event.rawY
                    }

                    // Lifting the last finger or a cancelled gesture ends the float in every
                    // stage, including when the copy was never shown.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        resetFloatingPhotoView()
                    }

                    MotionEvent.ACTION_POINTER_DOWN -> {
                        // Three or more fingers do not arm the float. Only the change from one
                        // finger to two does.
                        if (event.pointerCount != 2) return
                        if (rlImageHolder?.visibility == View.INVISIBLE) {
                            firstTouchWithTwoFingers = true
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (event.pointerCount > 1) {
                            // More than one finger touches the screen
                            val x = event.rawX
                            val y = event.rawY
                            // First two-finger move: it builds the copy with its layout bounds set
                            // to the source's screen rect. imageView.x therefore equals that left
                            // edge. For example, an image at left 100 touched at raw x 300 gives
                            // deltaX -200, so a finger at 350 later places it at 150.
                            if (firstTouchWithTwoFingers && rlImageHolder?.isShown == false) {
                                firstTouchWithTwoFingers = false
                                setFloatingPhotoView(v, sourceImage, sourceImage, coverView)
                                deltaX = (imageView?.x ?: 0.0f) - startX
                                deltaY = (imageView?.y ?: 0.0f) - startY
                                rlImageHolder?.visibility = View.VISIBLE
                                setFloatingPhotoView = true
                                return
                            }
                            // Second move: it makes the copy and its cover visible at the finger
                            // position and applies the starting scale of 1.5 set in
                            // setFloatingPhotoView.
                            if (setFloatingPhotoView) {
                                imageView?.visibility = View.VISIBLE
                                imageViewCover?.visibility = View.VISIBLE
                                imageView?.x = x + deltaX
                                imageView?.y = y + deltaY
                                imageView?.scaleX = scaleFactor
                                imageView?.scaleY = scaleFactor
                                setFloatingPhotoView = false
                                return
                            }
                            // Later moves: the copy tracks the fingers, and the scale detector
                            // gets the same event. It changes scaleFactor and the copy's scale
                            // through ScaleListener.onScale.
                            if (rlImageHolder?.isShown == true && imageView?.isShown == true) {
                                imageView?.x = x + deltaX
                                imageView?.y = y + deltaY

                                // Adjust the proportions of imageView while the user is zooming or unzooming
                                scaleGestureDetector.onTouchEvent(event)
                            }
                        }
                    }
                }
            }
        }

    companion object {
        const val ARG_ACTION_URL = "action_url"
        const val ARG_PROPERTY_NAME = "property_name"
        private const val ARG_SELECTED_TAB = "selected_tab"
        private const val ARG_SHOW_DISCLAIMER = "show_disclaimer"
        const val TAG = "media_gallery_dialog"
        /**
         * Process-wide rather than per instance. The last newInstance call sets it, and any caller
         * reads it through the static getter.
         */
        private var propertyName: String? = ""
        /**
         * Set true in onCreate and false in onDestroy's finally block, so it reports whether an
         * instance is between those two callbacks.
         */
        private var shown = false
        /**
         * Tab positions, RecyclerView indexes and mediaList indexes all use these four values.
         * setupUi adds the tabs in this order so that they line up.
         */
        const val TAB_PHOTOS = 0
        const val TAB_FLOOR_PLANS = 1
        const val TAB_VIRTUAL_TOURS = 2
        const val TAB_VIDEOS = 3
        private const val CORNER_RADIUS = 16f
        /**
         * Extra item views kept off-screen for the photo and floor-plan lists only.
         * setupRecyclerView applies it when hasCache is true.
         */
        private const val RV_CACHE_SIZE = 15
        private const val ARG_LISTING_KEY = "listing_key"

        // Variables for the scaling feature
        private const val SCALE_FACTOR = 1.5f
        /**
         * onScale clamps the pinch scale to this range. Each float starts at SCALE_FACTOR.
         */
        private const val SCALE_FACTOR_MAX = 4.0f
        private const val SCALE_FACTOR_MIN = 1.0f
        fun getPropertyName(): String? {
            return propertyName
        }

        fun setPropertyName(propertyName: String?) {
            Companion.propertyName = propertyName
        }

        /**
         * These four lists are shared by every instance and indexed by the TAB_ constants: photos,
         * floor plans, virtual tours, videos. newInstance refills them, each tab's adapter is
         * given its list, and onDestroy empties them unless the activity is changing
         * configuration.
         */
        val mediaList = listOf(
            ArrayList<MediaGalleryAdapter.UriAndCaption>(),
            ArrayList(),
            ArrayList(),
            ArrayList()
        )

        fun getShown(): Boolean {
            return shown
        }

        fun setShown(shown: Boolean) {
            Companion.shown = shown
        }

        /**
         * Fills the shared companion lists instead of the argument bundle. Only the property name,
         * tab, disclaimer flag and listing key travel as arguments, so the lists must still hold
         * their data when the dialog is recreated; onDestroy keeps them during configuration
         * changes.
         */
        @JvmStatic
        fun newInstance(
            propertyName: String?,
            listingKey: String?,
            attachments: ArrayList<ListingAttachment>,
            selectedTab: Int = 0,
            showDisclaimer: Boolean

        ): MediaGalleryDialog {
            val dialog = MediaGalleryDialog()
            // Stored in the companion as well as in the arguments, so the static getter reflects
            // the newest dialog.
            setPropertyName(propertyName)
            (0..3).forEach { index -> mediaList[index].clear() }

            // Each attachment goes to at most one list based on its attachmentType value. Types
            // not named in any branch are dropped, and a null caption becomes an empty string.
            attachments.forEach { attachment ->
                when (attachment.attachmentType) {
                    // Photos and floor plans store an empty action URL, because only their image
                    // URI and caption are used.
                    4, 33, 6, 1, 7, 0, 16 ->
                        mediaList[TAB_PHOTOS].add(
                            MediaGalleryAdapter.UriAndCaption(
                                attachment.uri,
                                "",
                                if (attachment.caption == null) "" else attachment.caption
                            )
                        )

                    10 ->
                        mediaList[TAB_FLOOR_PLANS].add(
                            MediaGalleryAdapter.UriAndCaption(
                                attachment.uri,
                                "",
                                if (attachment.caption == null) "" else attachment.caption
                            )
                        )

                    // A tour attachment is kept only when isValid3D is true. Otherwise it is
                    // dropped and the tour tab can stay hidden.
                    43 -> {
                        if (attachment.isValid3D) {
                            mediaList[TAB_VIRTUAL_TOURS].add(
                                MediaGalleryAdapter.UriAndCaption(
                                    attachment.uri,
                                    attachment.actionUrl,
                                    if (attachment.caption == null) "" else attachment.caption!!
                                )
                            )
                        }
                    }

                    // Video attachments keep their actionUrl, and so do tours.
                    40, 55, 79 -> {
                        // A caption equal to this label, compared ignoring case, is replaced by
                        // the property name, or by an empty string when that is null.
                        val caption =
                            if (attachment.caption.equals("LoopNet Video", ignoreCase = true)) {
                                propertyName ?: ""
                            } else {
                                attachment.caption ?: ""
                            }
                        mediaList[TAB_VIDEOS].add(
                            MediaGalleryAdapter.UriAndCaption(
                                attachment.uri,
                                attachment.actionUrl,
                                caption
                            )
                        )
                    }
                }
            }

            val bundle = Bundle().apply {
                putString(ARG_PROPERTY_NAME, propertyName)
                putInt(ARG_SELECTED_TAB, selectedTab)
                putBoolean(ARG_SHOW_DISCLAIMER, showDisclaimer)
                putString(ARG_LISTING_KEY, listingKey)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    private var propertyNameText: String = ""
    private var selectedTab: Int = TAB_PHOTOS
    private var showDisclaimer = false
    private var listingKey = ""
    private var urlToShare = ""
    private var propertyProfileUrlModel: PropertyProfileUrlViewModel? = null
    var listingDetail: ListingDetail? = null
    /**
     * Shared by the touch listener, which applies it when it reveals the copy, and by
     * ScaleListener, which multiplies it. setFloatingPhotoView resets it to 1.5 for each new
     * float.
     */
    private var scaleFactor = SCALE_FACTOR
    /**
     * Upper bound for onScale. Nothing shown changes it from SCALE_FACTOR_MAX.
     */
    private var adjustScaleFactorToMax = SCALE_FACTOR_MAX

    /**
     * Created in setOnlineSchedulingObserver during setupUi. onTourClicked reads it, so a tour
     * click before setupUi would hit an uninitialized lateinit.
     */
    private lateinit var onlineSchedulingViewModel: OnlineSchedulingViewModel
    override fun getFragmentLayoutId(): Int = R.layout.media_gallery_dialog_fragment

    override fun getGuideLinePercentage(): Float = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShown(true)
        // Clears the adapter's static busy flag in case an earlier dialog ended in the middle of a
        // gesture.
        MediaGalleryAdapter.busyWithImage = false
        arguments?.apply {
            // The default title applies when the argument is missing or was stored as null, for
            // example when newInstance received a null propertyName.
            propertyNameText = getString(
                ARG_PROPERTY_NAME,
                ApartmentsApp.context.getString(R.string.lbl_media_photos_title)
            ) // In-case it wasn't supplied
            selectedTab = getInt(ARG_SELECTED_TAB)
            showDisclaimer = getBoolean(ARG_SHOW_DISCLAIMER)
            // getString returns null when no listing key was stored, and the !! then throws.
            // Callers must pass a non-null key to newInstance.
            listingKey = getString(ARG_LISTING_KEY)!!
        }
        // Finds the listing from the host activity. An unknown host, or no matching search result,
        // leaves listingDetail null, and the header, buttons and footer then fall back to their
        // empty or hidden states.
        when (val activity = activity) {
            is MainActivity -> {
                val mainActivityViewModel = MainActivityViewModel
                mainActivityViewModel.resultListItems?.let {
                    // Builds a ListingDetail from the first search result whose key matches. It
                    // carries only the key, phone, ad level and first address line.
                    val item = it.firstOrNull { item -> item.listingKey == listingKey }
                    item?.let {
                        listingDetail = ListingDetail().apply {
                            listingKey = item.listingKey
                        }
                        listingDetail?.phoneNumber = item.placard.phoneNumber
                        listingDetail?.adLevel = item.placard.adType
                        listingDetail?.address = ListingDetailAddress()
                        // Uses the single-line address unless it is null or empty. In that case it
                        // falls back to the structured first address line.
                        listingDetail?.address?.addressLineOne =
                            if (item.placard.singleLineAddress == null || item.placard.singleLineAddress.isEmpty()) {
                                item.placard.listingAddress.addressLineOne
                            } else {
                                item.placard.singleLineAddress
                            }
                    }
                }
            }

            is ListingProfileActivity -> {
                listingDetail = activity.listingDetail
            }

            is ListingDetailedProfileActivity -> {
                listingDetail = activity.listingDetailedProfileViewModel?.listingDetail
            }
        }

        val context = requireContext()
        propertyProfileUrlModel = PropertyProfileUrlViewModel(context)

        // The share URL is requested only when both the listing and its key are present. Otherwise
        // the observer below never receives a value and share stays in its initial state.
        listingDetail?.let {
            it.listingKey?.let {
                propertyProfileUrlModel?.getPropertyProfileUrl(
                    listingDetail!!.listingKey
                )
            }
        }
        // Observed with the fragment as lifecycle owner. A null or empty URL leaves urlToShare
        // empty, and both share handlers then do nothing.
        propertyProfileUrlModel!!.getPropertyProfileUrlResponse().observe(this) { url ->
            urlToShare = if (url != null && url.isNotEmpty()) {
                url
            } else {
                ""
            }
            // Share is shown only when the URL is non-empty, the ad level is neither Basic nor
            // Prosumer, and shouldShowCTA is true, which requires Diamond or Platinum.
            if (listingDetail?.adLevel == ListingAdLevel.Basic ||
                listingDetail?.adLevel == ListingAdLevel.Prosumer ||
                urlToShare.isEmpty() || !shouldShowCTA()
            ) {
                btnShare?.visibility = View.GONE
            } else {
                btnShare?.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lists are detached from their adapters and layout managers and the shared media lists
        // are emptied unless the activity is changing configuration. shown is reset in finally so
        // it clears even if cleanup throws.
        try {
            // Detaching the layout manager and adapter releases their views. During a
            // configuration change the shared lists keep their contents, so the recreated dialog
            // can rebuild its tabs without calling newInstance again.
            recyclerViews.forEachIndexed { index, recycler ->
                recycler?.recycledViewPool?.clear()
                recycler?.layoutManager = null
                recycler?.adapter = null
                if (activity?.isChangingConfigurations != true) mediaList[index].clear()
            }
        } catch (e: Exception) {
            LoggingUtility.e("DEBUG", e.stackTraceToString())
        } finally {
            // Runs even if cleanup throws, so the shown flag never stays true after this instance
            // is destroyed.
            setShown(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // The listener is attached only while resumed. Tab changes while paused do not toggle list
        // visibility until the next resume.
        tlMedia?.removeOnTabSelectedListener(tabSelectedListener)
        // Drops a floating copy left from a gesture interrupted by pausing, because its ACTION_UP
        // may never arrive.
        if (MediaGalleryAdapter.busyWithImage) {
            resetFloatingPhotoView()
        }
    }

    override fun onResume() {
        super.onResume()
        tlMedia?.addOnTabSelectedListener(tabSelectedListener)
        // Refreshes the save icon on return, in case the favorite changed elsewhere while paused.
        updateFavoriteButtonState()
    }


    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    override fun setupUi(view: View, savedInstanceState: Bundle?) {
        ivClose = view.findViewById(R.id.iv_media_gallery_bottom_sheet_bar)
        tvMediaGalleryTitle = view.findViewById(R.id.tv_media_gallery_title)
        tvMediaGallerySubTitle = view.findViewById(R.id.tv_media_gallery_sub_title)
        clMediaGalleryHeader = view.findViewById(R.id.cl_media_gallery_header)
        rlMediaGallery = view.findViewById(R.id.rl_media_gallery)
        tlMedia = view.findViewById(R.id.tl_media)
        composeView = view.findViewById(R.id.compose_view) as ComposeView?

        recyclerViews.add(view.findViewById(R.id.rv_photo_gallery))
        recyclerViews.add(view.findViewById(R.id.rv_floor_plan_gallery))
        recyclerViews.add(view.findViewById(R.id.rv_virtual_tours_gallery))
        recyclerViews.add(view.findViewById(R.id.rv_videos_gallery))

        rlMainContainer = view.findViewById(R.id.rl_main_container)
        tvFloorPlanDisclaimer = view.findViewById(R.id.tv_floor_plan_disclaimer)
        // Full-size overlay that holds the floating image copy. It is added last and brought to
        // front so it draws above the lists, and it stays invisible until a two-finger move.
        rlImageHolder = RelativeLayout(view.context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            visibility = View.INVISIBLE
        }
        rlMainContainer?.addView(rlImageHolder)
        rlImageHolder?.bringToFront()
        if (listingDetail?.phoneNumber == null || listingDetail?.phoneNumber!!.isEmpty()) {
            btnCall?.visibility = View.GONE
        }
        showProgress(true)
        setUpHeader()
        setUpListeners()
        // Must run before any tour click, because it initializes onlineSchedulingViewModel.
        setOnlineSchedulingObserver()
        composeView?.setContent {
            ShowStickyFooterWithCTAButtons()
        }
        updateFavoriteButtonState()

        // Every tab is added and then its view is hidden. Adding all four keeps tab positions
        // equal to the TAB_ constants even when some lists are empty. The checks below re-show
        // only the non-empty ones.
        tlMedia?.newTab()?.setText(getString(R.string.lbl_media_photos_title))
            ?.also { tabLayout ->
                tlMedia?.addTab(tabLayout)
                tlMedia?.getTabAt(TAB_PHOTOS)?.view?.visibility = View.GONE
            }

        tlMedia?.newTab()?.setText(getString(R.string.floor_plans))?.also { tabLayout ->
            tlMedia?.addTab(tabLayout)
            tlMedia?.getTabAt(TAB_FLOOR_PLANS)?.view?.visibility = View.GONE
        }

        tlMedia?.newTab()?.setText(getString(R.string.virtual_tours))?.also { sup ->
            tlMedia?.addTab(sup)
            tlMedia?.getTabAt(TAB_VIRTUAL_TOURS)?.view?.visibility = View.GONE
        }

        tlMedia?.newTab()?.setText(getString(R.string.lbl_media_videos_title))?.also { sup ->
            tlMedia?.addTab(sup)
            tlMedia?.getTabAt(TAB_VIDEOS)?.view?.visibility = View.GONE
        }

        // Each non-empty list gets its tab shown and its RecyclerView set up. Empty lists keep no
        // layout manager or adapter.
        if (mediaList[TAB_PHOTOS].isNotEmpty()) {
            tlMedia?.getTabAt(TAB_PHOTOS)?.view?.visibility = View.VISIBLE
            setupRecyclerView(TAB_PHOTOS, true)
        }

        if (mediaList[TAB_FLOOR_PLANS].isNotEmpty()) {
            tlMedia?.getTabAt(TAB_FLOOR_PLANS)?.view?.visibility = View.VISIBLE
            setupRecyclerView(TAB_FLOOR_PLANS, true)
        }

        if (mediaList[TAB_VIRTUAL_TOURS].isNotEmpty()) {
            tlMedia?.getTabAt(TAB_VIRTUAL_TOURS)?.view?.visibility = View.VISIBLE
            setupRecyclerView(TAB_VIRTUAL_TOURS, false)
        }

        if (mediaList[TAB_VIDEOS].isNotEmpty()) {
            tlMedia?.getTabAt(TAB_VIDEOS)?.view?.visibility = View.VISIBLE
            setupRecyclerView(TAB_VIDEOS, false)
        }
        tlMedia?.tabGravity = TabLayout.GRAVITY_FILL

        // Counted right away, while the posted blocks run later. For example, five photos and two
        // videos give 2, so the tab strip is shown; photos alone give 1, so it is hidden.
        var numberOfTabsToUSe = 0
        (0..3).forEach { index ->
            recyclerViews[index]?.post {
                LoggingUtility.d("DEBUG", "recyclerViews[$index]?.post")
                recyclerViews[index]?.visibility = if (mediaList[index].size > 0) {
                    if (selectedTab == index) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    View.GONE
                }

                // Only the visible list is told to rebind, so hidden lists do no binding work.
                if (recyclerViews[index]?.visibility == View.VISIBLE) {
                    recyclerViews[index]?.adapter?.notifyDataSetChanged()
                }

                if (index == TAB_PHOTOS) {
                    tlMedia?.getTabAt(selectedTab)?.select()
                    showProgress(false)
                }
            }
            if (mediaList[index].size > 0) numberOfTabsToUSe++
        }
        if (numberOfTabsToUSe > 1) tlMedia?.visibility = View.VISIBLE else tlMedia?.visibility =
            View.GONE

        hideOrShowThreeCTAButtons(shouldShowCTA())
        // Created last in setupUi. The touch listener's later stage calls it, and by then a
        // gesture has already built the floating copy.
        scaleGestureDetector = ScaleGestureDetector(view.context, ScaleListener())
    }

    /**
     * Directions and save are shown only when shouldShowCTA is true, meaning Diamond or Platinum.
     */
    private fun hideOrShowThreeCTAButtons(show: Boolean) {
        if (show) {
            btnDirections?.visibility = View.VISIBLE
            btnSave?.visibility = View.VISIBLE
        } else {
            btnDirections?.visibility = View.GONE
            btnSave?.visibility = View.GONE
        }
    }


    /**
     * Ends a float in any stage: it removes the copy, hides the overlay and cover, lets the parent
     * list intercept touches again, and clears the adapter busy flag and both gesture flags. The
     * next gesture then starts from ACTION_DOWN.
     */
    private fun resetFloatingPhotoView() {
        rlImageHolder?.removeAllViews()
        rlImageHolder?.visibility = View.INVISIBLE
        imageViewCover?.visibility = View.GONE
        imageView = null
        parent?.requestDisallowInterceptTouchEvent(false)
        MediaGalleryAdapter.busyWithImage = false
        firstTouchWithTwoFingers = false
        setFloatingPhotoView = false
    }

    /**
     * Builds the floating copy at the source image's on-screen bounds. The copy and the overlay
     * stay invisible here, and the touch listener reveals them on the following move.
     */
    private fun setFloatingPhotoView(
        v: View?,
        source: ImageView,
        sourceImage: ImageView,
        coverView: View
    ) {
        scaleFactor = SCALE_FACTOR
        rlImageHolder?.visibility = View.INVISIBLE
        imageView = ImageView(context).also { it.visibility = View.INVISIBLE }
        imageView?.scaleType = ImageView.ScaleType.FIT_XY
        imageView?.setBackgroundResource(R.drawable.rounded_border_16dp)
        // Uses the drawable's constant state to get a new drawable, then turns it into a bitmap.
        // constantState is asserted non-null, so the source image must have a drawable that
        // supports it.
        bitmapDrawableCopy = source.drawable.constantState!!.newDrawable().toBitmap().let {
            RoundedBitmapDrawableFactory.create(
                resources, it
            )
        }
        bitmapDrawableCopy?.cornerRadius = CORNER_RADIUS
        parent = v?.parent
        // Stops the parent, such as the scrolling list, from taking over the two-finger gesture
        // while the copy is being moved.
        parent?.requestDisallowInterceptTouchEvent(true)
        rlImageHolder?.removeAllViews()
        rlImageHolder?.addView(imageView)
        // The cover view comes from the adapter. It is shown with the copy and hidden again on
        // reset.
        imageViewCover = coverView
        // Vertical offset of the source image's containers
        val deltaY = (sourceImage.parent as ViewGroup).top +
                (sourceImage.parent.parent.parent as ViewGroup).top +
                (sourceImage.parent.parent.parent.parent as ViewGroup).top
        // getGlobalVisibleRect gives screen coordinates, so the ancestors' tops are subtracted to
        // convert to overlay coordinates. For example, a rect top of 400 with ancestor tops of 10,
        // 50 and 100 puts the copy at 240. A partly scrolled-off image gives only its visible
        // part.
        val rect = Rect()
        sourceImage.getGlobalVisibleRect(rect)
        imageView?.left = rect.left
        imageView?.right = rect.right
        imageView?.top = rect.top - deltaY
        imageView?.bottom = rect.bottom - deltaY
        imageView?.setImageDrawable(bitmapDrawableCopy)
        imageView?.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.rounded_border_16dp)
    }

    /**
     * Observes the schedule tour details requested by the tour button.
     */
    private fun setOnlineSchedulingObserver() {
        onlineSchedulingViewModel = OnlineSchedulingViewModel()
        // Waits until the dialog is resumed: the scheduler when the listing has online tours, else
        // the lead form with the tour ticked.
        onlineSchedulingViewModel.scheduleTourLiveData.observe(this) { scheduleTourSuccess ->
            lifecycleScope.launchWhenResumed {
                // launchWhenResumed holds the result until the dialog is resumed, then opens the
                // scheduler in this dialog's child fragment manager.
                MainActivityViewModel.openOnlineSchedulerFragment(
                    scheduleTourSuccess,
                    childFragmentManager,
                    listingDetail,
                    ListingProfileParameters.Builder()
                        .setAdLevel(listingDetail?.adLevel)
                        .setListingKey(listingDetail?.listingKey)
                        .setSearchCriteria(MainActivityViewModel.searchCriteria)
                        .build()
                )
            }
        }
    }

    /**
     * Sets the header title and the address subtitle.
     */
    @SuppressLint("SetTextI18n")
    private fun setUpHeader() {
        tvMediaGalleryTitle?.text = propertyNameText
        // Joins the two address lines with a comma when the second line exists. For example, A and
        // B give "A, B", A with no second line gives "A", and a missing first line gives an empty
        // start.
        tvMediaGallerySubTitle?.text =
            "${listingDetail?.address?.addressLineOne ?: ""}" +
                    (if (listingDetail?.address?.addressLineTwo != null) ", ${listingDetail?.address?.addressLineTwo}" else "")
    }

    /**
     * Sets up on click listeners for all buttons.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setUpListeners() {
        // Allows for swipe down functionality
        clMediaGalleryHeader?.setOnTouchListener(object :
            UnitDetailsFragment.OnSwipeTouchListener(context) {
            override fun onSwipeDown() {
                super.onSwipeDown()
                dismiss()
            }
        })
        // Swiping down anywhere on the gallery area, as well as on the header, dismisses the
        // dialog.
        rlMediaGallery?.setOnTouchListener(object :
            UnitDetailsFragment.OnSwipeTouchListener(context) {
            override fun onSwipeDown() {
                super.onSwipeDown()
                dismiss()
            }
        })
        ivClose?.setOnClickListener { dismiss() }
        recyclerViews.forEach { rv ->
            rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // A list must stop at the top twice in a row to dismiss: the first idle stop at
                // the top arms shouldDismiss, and the second dismisses and disarms it. Any idle
                // stop away from the top disarms it.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (!recyclerView.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        shouldDismiss = if (shouldDismiss) {
                            dismiss()
                            false
                        } else {
                            true
                        }
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        shouldDismiss = false
                    }
                }
            })
        }

        btnCall?.setOnClickListener(::onCallClicked)
        btnMessage?.setOnClickListener(::onMessageClicked)
        btnTour?.setOnClickListener(::onTourClicked)
        btnDirections?.setOnClickListener(::onDirectionsClicked)
        // Toggles the favorite using the listing key from the arguments. The icon refresh reads
        // listingDetail's key instead.
        btnSave?.setOnClickListener {
            FavoritesViewModel.addOrRemoveFavorite(listingKey, ListingSearchCriteria())
            AnalyticsTracker.trackFavorite("profile", context)
            updateFavoriteButtonState()
        }
        btnShare?.setOnClickListener {
            if (urlToShare.isNotEmpty()) {
                MainActivityViewModel.shareUrl(requireContext(), urlToShare)
            }
        }
    }

    /**
     * Shows a dialog offering to call the listing's phone number and logs whether the call was
     * cancelled or submitted.
     * @param view
     */
    private fun onCallClicked(view: View) {
        // The phone number and the listing key and ad level for logging are asserted non-null, so
        // this needs a listing with all three.
        DialogUtils.showAlertDialogNoTitle(activity,
            parentFragmentManager,
            resources.getString(
                R.string.lbl_call_number,
                FormatUtils.formatPhoneNumber(listingDetail?.phoneNumber!!)
            ),
            R.string.lbl_cancel,
            R.string.txt_placard_buttons_call,
            { v: View? ->
                LeadFormAnalytics.logLeadCancelPhoneEvent(
                    "cancel_phone_lead",
                    LeadFormAnalytics.location,
                    listingDetail?.listingKey!!,
                    listingDetail?.adLevel?.value!!
                )
            },
            { v: View? ->
                LeadFormAnalytics.logLeadSubmitEvent(
                    "submitted_phone_lead",
                    LeadFormAnalytics.location,
                    listingDetail?.listingKey!!,
                    listingDetail?.adLevel?.value!!
                )
                // Runs only on confirmation, after the submit event is logged. The host activity
                // must be an AppCompatActivity.
                NavigationUtility.makePhoneCall(
                    activity as AppCompatActivity,
                    listingDetail?.listingKey,
                    listingDetail?.phoneNumber
                )
            })
    }

    /**
     * When MsgClicked checks for the activity to open a proper lead form, based on the activity
     * will call the proper methods that will open the lead form or lead form fragment.
     * @param view
     */
    private fun onMessageClicked(view: View) {
        // Keeps a contact-section origin that was already set. Any other origin is reported as the
        // sticky footer.
        if (LeadFormAnalytics.location != LocationType.PROFILE_CONTACT_SECTION.location) {
            LeadFormAnalytics.location = LocationType.PROFILE_STICKY_FOOTER.location
        }
        when (val activity = activity) {
            is MainActivity, is ListingDetailedProfileActivity -> {
                val listingProfileParameters = ListingProfileParameters.Builder()
                    .setAdLevel(
                        listingDetail?.adLevel
                    )
                    .setListingKey(
                        listingDetail?.listingKey
                    )
                    .setSearchCriteria(
                        MainActivityViewModel.searchCriteria
                    )
                    .build()
                MainActivityViewModel.openLeadFragment(
                    childFragmentManager,
                    listingDetail, listingProfileParameters
                )
            }

            is ListingProfileActivity -> {
                activity.onDisplayLeadForm("property_profile_lead_form", false)
            }
        }
    }

    /**
     * Handles tour click, based on the activity will call the scheduler fragment or scheduler activity.
     * @param view
     */
    private fun onTourClicked(view: View) {
        when (val activity = activity) {
            is ListingProfileActivity -> {
                // In the profile activity the scheduler opens at once with the activity's own
                // parameters. The other hosts first ask the view model, and the observer opens the
                // scheduler when the result arrives.
                MainActivityViewModel.openOnlineSchedulerFragment(
                    false,
                    parentFragmentManager,
                    listingDetail,
                    activity.mProfileParameters
                )
            }

            is MainActivity, is ListingDetailedProfileActivity -> {
                // Nothing is requested when the listing or its key is missing, so the tour action
                // then has no effect.
                listingDetail?.let {
                    it.listingKey?.let {
                        onlineSchedulingViewModel.getScheduleTourDetails(
                            listingDetail!!.listingKey,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Loads POI Map for Gallery.
     * @param view
     */
    private fun onDirectionsClicked(view: View) {
        // Opens the map only when a second address line exists. The first line falls back to an
        // empty string.
        if (listingDetail?.address?.addressLineTwo != null) {
            POIMapDialogFragment.newInstance(
                listingDetail?.address?.addressLineOne ?: "",
                listingDetail?.address?.addressLineTwo!!
            )
                .show(parentFragmentManager, TAG)
        }
    }

    /**
     * Configures the RecyclerView of the passed tab index and attaches its adapter.
     * @param tabIndex
     * @param hasCache
     */
    private fun setupRecyclerView(tabIndex: Int, hasCache: Boolean) {
        // Removing the item animator stops change animations when notifyDataSetChanged rebinds the
        // visible list.
        recyclerViews[tabIndex]?.layoutManager = WrapperLinearLayoutManager(context)
        recyclerViews[tabIndex]?.itemAnimator = null
        if (hasCache) {
            recyclerViews[tabIndex]?.setItemViewCacheSize(RV_CACHE_SIZE)
        }

        // Each adapter gets its tab's shared list and index, plus the dialog's touch listener, so
        // image touches reach the floating-copy logic.
        recyclerViews[tabIndex]?.adapter =
            MediaGalleryAdapter(childFragmentManager, mediaList[tabIndex], tabIndex).apply {
                mediaGalleryOnTouchListener = this@MediaGalleryDialog.mediaGalleryOnTouchListener
            }
    }

    /**
     * True only for Diamond or Platinum listings. A null listing or any other ad level gives
     * false.
     */
    private fun shouldShowCTA(): Boolean {
        var result = (listingDetail?.adLevel == ListingAdLevel.Diamond
                || listingDetail?.adLevel == ListingAdLevel.Platinum)
        return result
    }

    @Composable
    fun ShowStickyFooterWithCTAButtons() {
        // The footer's callbacks route to the same handlers as the classic buttons. Its favorite
        // flag is read with isFavorite when this composable runs.
        StickyFooterWithCTAButtons(
            Modifier.fillMaxWidth(),
            listingDetail?.isTier2Listing ?: false,
            listingDetail?.hasLeadEmail() ?: false,
            (listingDetail?.phoneNumber?.isNotEmpty() ?: false),
            "",
            "",
            { onStickyTour() },
            { onStickyMessage() },
            { onStickyCallDialog() },
            false,
            { str, travel -> onStickyFavorite(str, travel) },
            { onStickyShare() },
            { onStickyDirections() },
            listingDetail?.address?.addressLineOne,
            listingDetail?.address?.addressLineTwo,
            shouldShowCTA(),
            listingKey,
            false,
            listingDetail?.listingKey?.let {
                FavoritesViewModel.isFavorite(it)
            } ?: run { false },
            listingDetail?.adLevel,
        )
    }

    /**
     * Shows the selected icon only when the listing key is present and isFavorite returns true. A
     * null listing or key shows the unselected icon.
     */
    private fun updateFavoriteButtonState() {
        btnSave?.setCompoundDrawablesWithIntrinsicBounds(
            if (listingDetail?.listingKey?.let { FavoritesViewModel.isFavorite(it) } == true
            ) R.drawable.ic_save_selected_scaled else R.drawable.ic_save_scaled,
            0, 0, 0
        )
    }

    private fun onStickyTour() {
        onTourClicked(requireView())
    }

    private fun onStickyMessage() {
        onMessageClicked(requireView())
    }

    private fun onStickyCallDialog() {
        onCallClicked(requireView())
    }

    /**
     * Does the same steps as the save button. Both parameters are ignored.
     */
    private fun onStickyFavorite(s: String, n: Boolean) {
        FavoritesViewModel.addOrRemoveFavorite(listingKey, ListingSearchCriteria())
        AnalyticsTracker.trackFavorite("profile", context)
        updateFavoriteButtonState()
    }

    private fun onStickyShare() {
        if (urlToShare.isNotEmpty()) {
            MainActivityViewModel.shareUrl(requireContext(), urlToShare)
        }
    }

    private fun onStickyDirections() {
        onDirectionsClicked(requireView())
    }

    /**
     * Inner class so that onScale can update the dialog's shared scaleFactor and its current
     * floating image.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        /**
         * Allows for the scaling of a ImageView.
         */
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            // The pinch ratio multiplies the running scale and is then clamped. For example, 1.5 ×
            // 3 = 4.5 is clamped to 4.0, and 1.5 × 0.5 = 0.75 is clamped to 1.0.
            scaleFactor *= scaleGestureDetector.scaleFactor
            // Don't let the object get too small or too large.
            scaleFactor = max(SCALE_FACTOR_MIN, min(scaleFactor, adjustScaleFactorToMax))
            imageView?.scaleX = scaleFactor
            imageView?.scaleY = scaleFactor
            return true
        }
    }
}
