/*
 * Shows a bottom sheet of six buttons: two pick the map type and four turn nearby overlays on or
 * off. When the view is created, the buttons are found, their selected look is restored from flags
 * kept on MainActivityViewModel, and then their click handlers are wired, in that order. Each
 * click notifies the weakly held listener, writes the matching flag back to MainActivityViewModel
 * and dismisses the sheet. The flags therefore outlive the sheet, so the next instance opens
 * showing the last choices.
 */
package com.pellatia.mobile.android.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.overlays.OverlayTypeIcon
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.shared.setButtonState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.ref.WeakReference

class MapToolsBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = MapToolsBottomSheetFragment()
        val TAG: String = MapToolsBottomSheetFragment::class.java.simpleName
    }

    /**
     * Held weakly so the sheet does not keep the listener alive. If setCallback was never called
     * or the referent has been collected, clicks still update the flags and dismiss, but nobody is
     * notified.
     */
    private var listener : WeakReference<OnMapToolsSelectionListener>? = null

    private var btnMapTypeDefault : AppCompatButton? = null
    private var btnMapTypeSatellite : AppCompatButton? = null
    private var btnNearByNeighborhood : AppCompatButton? = null
    private var btnNearByTransit : AppCompatButton? = null
    private var btnNearByRestaurant : AppCompatButton? = null
    private var btnNearByCampus : AppCompatButton? = null

    /**
     * The satellite button is painted from the negation of the default flag, so exactly one of the
     * two map type buttons looks selected. context!! relies on the fragment being attached, which
     * holds when this runs from onViewCreated.
     */
    private fun restoreView(){
        with(MainActivityViewModel){
            btnMapTypeDefault?.let {
                it.setButtonState(context!!, isMaptypeDefaultSelected)
            }
            btnMapTypeSatellite?.let {
                it.setButtonState(context!!, isMaptypeDefaultSelected.not())
            }
            btnNearByNeighborhood?.let {
                it.setButtonState(context!!, overlayNeighborhoods)
            }
            btnNearByTransit?.let {
                it.setButtonState(context!!, overlayTransits)
            }
            btnNearByRestaurant?.let {
                it.setButtonState(context!!, overlayRestaurants)
            }
            btnNearByCampus?.let {
                it.setButtonState(context!!, overlayCampuses)
            }
        }
    }

    /**
     * Each overlay button toggles its own flag: when the flag is false it calls onNearByEnabled
     * and sets the flag true, otherwise it calls onNearByDisabled and sets it false. The listener
     * is called before the flag is written, so a listener that reads the flag during the callback
     * sees the previous value.
     */
    private fun setUpListeners(){
        btnMapTypeDefault?.setOnClickListener {
            listener?.get()?.onDefaultMapTypeSelected()
            // Set unconditionally, so tapping the type that is already selected still calls the
            // listener again.
            MainActivityViewModel.isMaptypeDefaultSelected = true
            dismiss()
        }

        btnMapTypeSatellite?.setOnClickListener {
            listener?.get()?.onSatelliteMapTypeSelected()
            MainActivityViewModel.isMaptypeDefaultSelected = false
            dismiss()
        }

        btnNearByNeighborhood?.setOnClickListener {
            MainActivityViewModel.apply {
                if (!overlayNeighborhoods) {
                    listener?.get()?.onNearByEnabled(OverlayTypeIcon.Neighborhoods)
                    overlayNeighborhoods = true
                } else {
                    listener?.get()?.onNearByDisabled(OverlayTypeIcon.Neighborhoods)
                    overlayNeighborhoods = false
                }
            }
            dismiss()
        }

        btnNearByRestaurant?.setOnClickListener {
            MainActivityViewModel.apply {
                if(!overlayRestaurants){
                    listener?.get()?.onNearByEnabled(OverlayTypeIcon.Restaurants)
                    overlayRestaurants = true
                }else{
                    listener?.get()?.onNearByDisabled(OverlayTypeIcon.Restaurants)
                    overlayRestaurants = false
                }
            }
            dismiss()
        }

        btnNearByTransit?.setOnClickListener {
            MainActivityViewModel.apply {
                if(!overlayTransits){
                    listener?.get()?.onNearByEnabled(OverlayTypeIcon.Transits)
                    overlayTransits = true
                }else{
                    listener?.get()?.onNearByDisabled(OverlayTypeIcon.Transits)
                    overlayTransits = false
                }
            }
            dismiss()
        }

        btnNearByCampus?.setOnClickListener {
            MainActivityViewModel.apply {
                if(!overlayCampuses){
                    listener?.get()?.onNearByEnabled(OverlayTypeIcon.Campuses)
                    overlayCampuses = true
                }else{
                    listener?.get()?.onNearByDisabled(OverlayTypeIcon.Campuses)
                    overlayCampuses = false
                }
            }
            dismiss()
        }
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_map_tools, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    /**
     * The inflated view's parent is the bottom sheet container. Setting STATE_EXPANDED with
     * skipCollapsed opens the sheet at full height, and dragging it down hides it instead of
     * stopping at a collapsed height.
     */
    override fun onStart() {
        super.onStart()
        val dialog = requireView().parent as View
        BottomSheetBehavior.from(dialog).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    /**
     * The buttons must be looked up before restoreView and setUpListeners run. Both reach the
     * buttons through ?., so a button missing from the layout is skipped silently rather than
     * failing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnMapTypeDefault = view.findViewById(R.id.btn_map_type_default)
        btnMapTypeSatellite = view.findViewById(R.id.btn_map_type_satellite)
        btnNearByNeighborhood = view.findViewById(R.id.btn_nearby_neighborhood)
        btnNearByRestaurant = view.findViewById(R.id.btn_nearby_restaurants)
        btnNearByTransit = view.findViewById(R.id.btn_nearby_transit)
        btnNearByCampus = view.findViewById(R.id.btn_nearby_campuses)

        restoreView()
        setUpListeners()
    }

    /**
     * The listener lives only in this field and is not put into arguments, so it must be set again
     * on any new instance.
     */
    fun setCallback(callback: OnMapToolsSelectionListener){
        listener = WeakReference(callback)
    }

}
