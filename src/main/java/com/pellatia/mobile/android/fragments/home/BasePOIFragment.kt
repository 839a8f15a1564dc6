/*
 * Shows details of a map point of interest in a transparent, fully expanded bottom sheet, with
 * subclasses supplying the data. Once the view exists, onViewCreated looks up the child views,
 * creates an OverlaysViewModel and subscribes to its progress flag, which toggles a spinner and
 * reveals the content group when loading ends. Subclasses pass a POIDetail to setDetails, which
 * fills in the name and picks the visible widgets by the item's icon type, and they may add a
 * bitmap through setImage. The search nearby button hands the last detail given to setDetails to
 * the callback, and the gray bar goes back through the activity.
 */
package com.pellatia.mobile.android.fragments.home

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.mobile.android.models.overlays.POIDetail
import com.pellatia.mobile.android.viewmodels.overlays.OverlaysViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BasePOIFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before then throws.
     */
    protected lateinit var overlaysViewModel: OverlaysViewModel

    private var tvNeighborhood: TextView? = null

    protected var loading: ProgressBar? = null

    protected var group: Group? = null

    private var btnSearchNearby: AppCompatButton? = null

    private var tvAddress: AppCompatTextView? = null

    private var ratingbar: RatingBar? = null

    private var placardIcon: ImageView? = null

    private var ivGrayBar: ImageView? = null

    /**
     * Holds the detail from the latest setDetails call. setDetails must run before the search
     * nearby button is tapped, because the click handler reads this lateinit field.
     */
    private lateinit var detailDetail: POIDetail

    /**
     * When null, tapping search nearby does nothing.
     */
    open var callback: SearchNearbyCallback? = null

    /**
     * A true value shows the spinner and a false value hides it and reveals the content group. The
     * group is never hidden here, so content that has appeared stays visible during later loads.
     */
    private val progressObserver = Observer<Boolean> {
        if (it) {
            loading?.visibility = View.VISIBLE
        } else {
            loading?.visibility = View.GONE
            group?.visibility = View.VISIBLE
        }
    }

    private fun initClickListeners() {
        btnSearchNearby?.setOnClickListener {
            callback?.onSearchNearbyClicked(detailDetail)
        }

        // Sends the gray bar tap to the host activity's back handling instead of dismissing the
        // dialog directly.
        ivGrayBar?.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initViewModel() {
        overlaysViewModel = OverlaysViewModel(context!!)
    }

    /**
     * These lookups only work after onCreateView has returned the inflated layout, because view is
     * null before then.
     */
    private fun initViews() {
        loading = view?.findViewById<View>(R.id.loading) as ProgressBar
        group = view?.findViewById<View>(R.id.view_group) as Group
        tvNeighborhood = view?.findViewById<View>(R.id.tv_neighborhood) as TextView
        btnSearchNearby = view?.findViewById<View>(R.id.btn_search_nearby) as AppCompatButton
        placardIcon = view?.findViewById<View>(R.id.icon) as ImageView
        ratingbar = view?.findViewById<View>(R.id.rating) as RatingBar
        tvAddress = view?.findViewById<View>(R.id.tv_address) as AppCompatTextView
        ivGrayBar = view?.findViewById<View>(R.id.iv_grap_bar) as ImageView
    }

    private fun observeProgress() {
        // Binding to viewLifecycleOwner stops updates when the view is destroyed, so the observer
        // never touches released views.
        overlaysViewModel.progress.observe(viewLifecycleOwner, progressObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is built, which is why it
        // is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no dim and a transparent window, the content behind the sheet stays undarkened and
        // the layout's own background shape shows.
        dialog?.window?.setDimAmount(0.0F)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_base_poi, container, false)
    }

    override fun onStart() {
        super.onStart()
        // BottomSheetBehavior is attached to the container that wraps this view, not to the view
        // itself.
        val parent = requireView().parent as View
        val bottomSheetBehaviour = BottomSheetBehavior.from(parent)
        bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        // With the collapsed state skipped, dragging the sheet down hides it instead of stopping
        // at a peek height.
        bottomSheetBehaviour.setSkipCollapsed(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the views must exist before the progress observer can touch them, and
        // the view model must be assigned before observeProgress reads it.
        initViews()
        initViewModel()
        initClickListeners()
        observeProgress()
    }

    private fun setItemText(textValue: String?) {
        tvNeighborhood?.text = textValue
    }

    protected fun setDetails(poiDetail: POIDetail) {
        setItemText(poiDetail.name)

        // A null item gives a null icon type, which falls into else and behaves like Transits.
        when (poiDetail.item?.iconType) {
            OverlayTypeIcon.Transits -> {
                placardIcon?.visibility = View.GONE
                btnSearchNearby?.visibility = View.VISIBLE
            }

            OverlayTypeIcon.Restaurants -> {
                poiDetail.item?.let { overlayItem ->
                    ratingbar?.visibility = View.VISIBLE
                    // For example, a rating of 4 shows as 4.0f stars.
                    ratingbar?.rating = overlayItem.rating.toFloat()

                    tvAddress?.visibility = View.VISIBLE
                    tvAddress?.text = overlayItem.formatted_address
                }

                // The fixed restaurant drawable can later be replaced by a call to setImage.
                placardIcon?.visibility = View.VISIBLE
                placardIcon?.let { icon ->
                    icon.setImageDrawable(
                        ContextCompat.getDrawable(
                            icon.context!!,
                            R.drawable.ic_restaurant
                        )
                    )
                }

                btnSearchNearby?.visibility = View.GONE
            }

            OverlayTypeIcon.CampusBuilding -> {
                poiDetail.item?.let { overLayItem ->
                    tvAddress?.visibility = View.VISIBLE
                    tvAddress?.text = overLayItem.formatted_address
                }
                placardIcon?.visibility = View.GONE
                btnSearchNearby?.visibility = View.GONE
            }

            else -> {
                placardIcon?.visibility = View.GONE
                btnSearchNearby?.visibility = View.VISIBLE
            }
        }
        // The detail is stored last, so a later search nearby tap sends this detail.
        detailDetail = poiDetail
    }

    /**
     * Does nothing until initViews has run, because placardIcon is null before then.
     */
    protected fun setImage(image: Bitmap) {
        placardIcon?.setImageBitmap(image)
    }

    companion object {
        @JvmStatic
        protected val EXTRA_OVERLAY_ITEM = "extra_overlay_item"
    }

    /**
     * Receives the detail passed to the most recent setDetails call.
     */
    interface SearchNearbyCallback {
        fun onSearchNearbyClicked(detailDetail: POIDetail)
    }
}
