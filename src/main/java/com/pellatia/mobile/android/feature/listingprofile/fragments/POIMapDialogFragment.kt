/*
 * A bottom sheet that offers actions on a listing's address: open it through openGoogleMap, open
 * it through openWazeMap, or copy it to the clipboard. Each action joins the two address lines as
 * "one, two" and first dismisses the sheet. The address comes in through newInstance's arguments
 * and is read in onCreate. onViewCreated finds the views, hides the second map button when its app
 * is absent, and wires the clicks. While the view exists, a layout listener on the activity's
 * decor view pads the sheet's bottom when the keypad is shown.
 */
package com.pellatia.mobile.android.feature.listingprofile.fragments

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmStatic

class POIMapDialogFragment : BottomSheetDialogFragment() {
  companion object {
    val TAG: String = POIMapDialogFragment::class.java.simpleName

    /**
     * Added on top of the measured keypad height: an 800-pixel gap gives 850 pixels of bottom
     * padding.
     */
    private const val EXTRA_PADDING = 50
    private const val ARG_LISTING_ADDRESS_LINE_ONE = "listing_address_one"
    private const val ARG_LISTING_ADDRESS_LINE_TWO = "listing_address_two"
    /**
     * Puts both address lines in the arguments Bundle, where onCreate reads them back.
     */
    @JvmStatic
    fun newInstance(addressOne: String, addressTwo: String): POIMapDialogFragment {
      val fragment = POIMapDialogFragment()
      val args = Bundle()
      args.putString(ARG_LISTING_ADDRESS_LINE_ONE, addressOne)
      args.putString(ARG_LISTING_ADDRESS_LINE_TWO, addressTwo)
      fragment.arguments = args
      return fragment
    }
  }

  private var tvCancel: TextView? = null
  private var btnOpenGoogleMap: AppCompatButton? = null
  private var btnOpenWazeMap: AppCompatButton? = null
  private var btnCopyAddress: AppCompatButton? = null
  private var ivBottomSheetBar: ImageView? = null
  /**
   * Kept with the listener so that onDestroyView can remove the listener from the same view tree
   * observer it was added to.
   */
  private var globalLayoutRoot: View? = null
  private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

  /**
   * Both lines stay empty when the fragment has no arguments or a key is absent.
   */
  private var addressLineOne: String = ""
  private var addressLineTwo: String = ""

  /**
   * Uses the view fields set in onViewCreated; a field that is still null gets no listener. Each
   * action dismisses the sheet, then uses the activity only if it is still attached.
   */
  private fun setUpListener() {
    tvCancel?.setOnClickListener { dismiss() }
    ivBottomSheetBar?.setOnClickListener { dismiss() }
    btnOpenGoogleMap?.setOnClickListener {
      dismiss()
      if (activity?.let { MainActivityViewModel.isPackageInstalled(it, "com.google.android.apps.maps") } == true) {
        activity?.let { MainActivityViewModel.openGoogleMap(it, "$addressLineOne, $addressLineTwo") }
      } else {
        activity?.let { MainActivityViewModel.openGoogleMap(it, "$addressLineOne, $addressLineTwo") }
      }
    }
    btnOpenWazeMap?.setOnClickListener {
      dismiss()
      activity?.let {activity -> MainActivityViewModel.openWazeMap(activity, "${addressLineOne}, $addressLineTwo") }
    }
    btnCopyAddress?.setOnClickListener {
      dismiss()
      activity?.let {activity -> MainActivityViewModel.copyToClipboard(activity, "${addressLineOne}, $addressLineTwo") }
    }
  }

  override fun getTheme(): Int {
    return R.style.CustomBottomSheetDialogTheme
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      addressLineOne = it.getString(ARG_LISTING_ADDRESS_LINE_ONE) ?: ""
      addressLineTwo = it.getString(ARG_LISTING_ADDRESS_LINE_TWO) ?: ""
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Inflate the layout for this fragment
    val view = inflater.inflate(R.layout.fragment_get_directions, container, false)
    if (activity != null) {
      val rootView: View = requireActivity().window.decorView
      // Runs on every global layout pass of the activity window. The keypad height is taken as the
      // gap between the screen height and the bottom of the visible frame. With a 2000-pixel
      // screen and a frame that ends at 1200, the gap is 800 and the padding becomes 850. A gap of
      // zero clears the padding.
      val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.context.resources.displayMetrics.heightPixels
        val keypadHeight = screenHeight - r.bottom
        if (keypadHeight != 0) {
          if (view.paddingBottom != keypadHeight) {
            view.setPadding(0, 0, 0, keypadHeight + EXTRA_PADDING) // This will be where the keypad replaces the view
          }
        } else {
          if (view.paddingBottom != 0) {
            view.setPadding(0, 0, 0, 0) // Remove padding
          }
        }
      }
      rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
      globalLayoutRoot = rootView
      globalLayoutListener = listener
    }

    return view
  }

  override fun onDestroyView() {
    // The decor view outlives this view, and the listener holds the inflated view. It is removed
    // here so that it does not keep padding a discarded view on later layouts.
    globalLayoutListener?.let { globalLayoutRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
    globalLayoutRoot = null
    globalLayoutListener = null
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()

    // Expand the sheet fully and skip the collapsed state
    var parent =requireView().parent as View
    // Needs the sheet container that the dialog wraps around this view, so it runs once the view
    // is attached. BottomSheetBehavior.from throws if that parent has no BottomSheetBehavior.
    var bottomSheetBehavior = BottomSheetBehavior.from(parent)
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    bottomSheetBehavior.skipCollapsed = true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Init views
    tvCancel = view.findViewById(R.id.tvCancel)
    btnOpenGoogleMap = view.findViewById(R.id.btn_open_in_google_maps)
    btnOpenWazeMap = view.findViewById(R.id.btn_open_in_waze)
    btnCopyAddress = view.findViewById(R.id.btn_copy_address)
    ivBottomSheetBar = view.findViewById(R.id.iv_bottom_sheet_bar)

    // Hide Waze map open button if Waze is not installed
    if (MainActivityViewModel.isPackageInstalled(requireContext(), "com.waze")) {
      btnOpenWazeMap?.visibility = View.VISIBLE
    } else {
      btnOpenWazeMap?.visibility = View.GONE
    }

    // Must come after the lookups above, because the listeners are set on those fields.
    setUpListener()
  }
}
