/*
 * Shows details for a tapped map overlay item. onViewCreated calls onLoadItemDetail, which picks a
 * loader by the item's icon type. Some loaders build the detail from the item itself. The others
 * request it through overlaysViewModel and hand the first result, with the item attached, to
 * setDetails. Most request failures leave the screen through activity?.onBackPressed(). onDestroy
 * restores the host's bottom navigation and clears the selected marker, so the host must be
 * MainActivity.
 */
package com.pellatia.mobile.android.fragments.home

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.models.overlays.CampusDetailResponse
import com.pellatia.mobile.android.models.overlays.NeighborhoodDetailResponse
import com.pellatia.mobile.android.models.overlays.OverlayItem
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.mobile.android.models.overlays.POIDetail
import com.pellatia.mobile.android.models.overlays.PoiDetailResponse
import com.pellatia.mobile.android.models.overlays.PoiType
import com.pellatia.repository.includes.IResponseHandler

/**
 * Placard showing details for one tapped overlay item. The request made depends on the item's icon
 * type. The arguments keep a copy of the item (JSON, with its transient icon and geography types
 * beside it), from which a placard recreated by the system gets the item back.
 */
class OverlayPlacardFragment : BasePOIFragment() {

    /**
     * Set by newInstance, or by onCreate from the arguments. Reading it before either has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var overlayItem: OverlayItem

    companion object {
        const val TAG = "placard_overlay"
        private const val KEY_OVERLAY_ITEM = "overlayItem"
        private const val KEY_ICON_TYPE = "iconType"
        private const val KEY_GEOGRAPHY_TYPE = "geographyType"

        @JvmStatic
        fun newInstance(overlayItem: OverlayItem) = OverlayPlacardFragment().apply {
            this.overlayItem = overlayItem
            // bundleOf stores each value by its runtime type. onCreate reads the icon type back
            // with getSerializable and the geography type with getInt, so those two must stay a
            // Serializable and an Int.
            arguments = bundleOf(KEY_OVERLAY_ITEM to Gson().toJson(overlayItem),
                KEY_ICON_TYPE to overlayItem.iconType, KEY_GEOGRAPHY_TYPE to overlayItem.geographyType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation newInstance has already set the field, so the JSON is parsed only when
        // the system creates a fresh instance that has just the arguments.
        if (!::overlayItem.isInitialized) {
            overlayItem = Gson().fromJson(requireArguments().getString(KEY_OVERLAY_ITEM), OverlayItem::class.java)
            overlayItem.iconType = requireArguments().getSerializable(KEY_ICON_TYPE) as OverlayTypeIcon
            overlayItem.geographyType = requireArguments().getInt(KEY_GEOGRAPHY_TYPE)
        }
    }


    /**
     * Makes no request. The detail is built from the item's name alone (which must be non-null),
     * and the spinner is swapped for the content group here.
     */
    private fun loadCampusBuilding(overlayItem: OverlayItem){
        val poiDetail = POIDetail(
            name = overlayItem.name!!,
            item = overlayItem)

        setDetails(poiDetail)
        loading?.visibility = View.GONE
        group?.visibility = View.VISIBLE
    }

    /**
     * The campus is requested by id. An empty item list sends the user back. Otherwise only the
     * first entry is shown, with the tapped item attached.
     */
    private fun loadCampusDetail(
        overlayItem: OverlayItem
    ){
        overlaysViewModel.getCampusDetail(
            overlayItem.id,
            object: IResponseHandler<CampusDetailResponse> {
                override fun handleResponse(response: CampusDetailResponse?) {
                    if (response?.items?.isEmpty() == true) {
                        activity?.onBackPressed()
                    } else {
                        response!!.items!![0].also {
                            it.item = overlayItem
                            setDetails(it)
                        }
                    }
                }

                override fun handleError(statusCode: Int, error: Exception) {
                    activity?.onBackPressed()
                }
            }
        )
    }

    /**
     * Neighborhood detail is requested with both the item's id and t. An empty list sends the user
     * back. Errors are ignored here, so the placard stays open.
     */
    private fun loadNeighborhoodDetail(
        neighbor: OverlayItem
    ){
        overlaysViewModel.getNeighborhoodDetail(
            neighbor.id,
            neighbor.t,
            object: IResponseHandler<NeighborhoodDetailResponse> {
                override fun handleResponse(response: NeighborhoodDetailResponse?) {
                    if (response?.itemDetails?.isEmpty() == true) {
                        activity?.onBackPressed()
                    } else {
                        response!!.itemDetails!![0].also {
                            it.item = neighbor
                            setDetails(it)
                        }
                    }
                }

                override fun handleError(statusCode: Int, error: Exception) {
                    // Something went wrong
                }
            }
        )
    }

    /**
     * Text details come from the item and are shown at once. A photo request goes out only when
     * the first photo has a reference, and its bytes are decoded into setImage whenever they
     * arrive. A failed photo request leaves the text detail in place.
     */
    private fun loadRestaurantDetail(
        overlayItem: OverlayItem
    ){
        overlayItem.photos?.firstOrNull()?.let { photo ->
            photo.photoReference?.let { photoReference ->
                overlaysViewModel.getPhotoFromPlaces(
                    photoReference,
                    object: IResponseHandler<ByteArray> {
                        override fun handleResponse(response: ByteArray?) {
                            setImage(BitmapFactory.decodeByteArray(response, 0, response?.size ?: 0))
                        }

                        override fun handleError(statusCode: Int, error: Exception) {
                            // Do nothing
                        }
                    })
            }
        }
        val poiDetail = POIDetail(
            name = overlayItem.name!!,
            item = overlayItem)

        setDetails(poiDetail)
        loading?.visibility = View.GONE
        group?.visibility = View.VISIBLE
    }

    /**
     * Uses the poiType that onLoadItemDetail writes just before calling this. The response's
     * geoType is copied onto the item before the item is attached and shown. A null response
     * changes nothing, and an error sends the user back.
     */
    private fun loadTransitDetail(
        overlayItem: OverlayItem
    ){
        overlaysViewModel.getPoiDetails(
            overlayItem.id,
            overlayItem.poiType,
            object: IResponseHandler<PoiDetailResponse> {
                override fun handleResponse(response: PoiDetailResponse?) {
                    response?.apply {
                        overlayItem.geographyType = response.geoType!!
                        item = overlayItem
                        setDetails(this)
                    }
                }

                override fun handleError(statusCode: Int, error: Exception) {
                    activity?.onBackPressed()
                }
            }
        )
    }

    /**
     * The casts require the host activity to be MainActivity.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as MainActivity).showBottomNavigation()
        (activity as MainActivity).mapFragment.deselectSelectedMarker()
    }

    /**
     * Five icon types each have a branch. The Transits branch overwrites the item's poiType with
     * the transit station id before loading, so any earlier poiType is replaced.
     */
    fun onLoadItemDetail() {
        with(overlayItem) {
            when (iconType) {

                OverlayTypeIcon.Neighborhoods -> {
                    loadNeighborhoodDetail(
                        overlayItem
                    )
                }
                OverlayTypeIcon.Transits -> {
                    overlayItem.poiType = PoiType.TransitStation.getId()
                    loadTransitDetail(
                        overlayItem
                    )
                }
                OverlayTypeIcon.Restaurants -> {
                    loadRestaurantDetail(
                        overlayItem = overlayItem
                    )
                }
                OverlayTypeIcon.Campuses -> {
                    loadCampusDetail(
                        overlayItem = overlayItem
                    )
                }
                OverlayTypeIcon.CampusBuilding -> {
                    loadCampusBuilding(overlayItem)
                }
            }
        }
    }

    /**
     * Loading starts only once the view exists, because the loaders change the loading and group
     * views. Each time the view is recreated, the request is made again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onLoadItemDetail()
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setCallback(callback: SearchNearbyCallback): OverlayPlacardFragment {
        this.callback = callback
        return this
    }
}
