/*
 * Presents six sort choices in a bottom sheet and stores the chosen SortType in the shared
 * MainActivityViewModel search criteria. When the view is created, the button at the criteria's
 * current sort position is highlighted. A tap re-highlights the tapped button, writes the new
 * sort, records an analytics event, notifies the weakly held callback and dismisses. While the
 * view exists, a global layout listener on the activity's decor view pads the sheet's bottom by
 * the keyboard height. It is added in onCreateView and removed in onDestroyView.
 */
package com.pellatia.mobile.android.feature.sortoptions

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import com.pellatia.mobile.android.ApartmentsApp
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.shared.models.search.save.criteria.SortType
import com.pellatia.shared.setButtonState
import com.pellatia.shared.utils.analytics.AnalyticsTracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.ref.WeakReference

class SortOptionsFragment : BottomSheetDialogFragment() {

    /**
     * Index order matters: a button's position in this list is passed to SortType.fromPosition and
     * compared with the criteria's sort position.
     */
    private lateinit var sortButtons: List<Button>
    private var selectedIndex = DEFAULT_SELECTED
    /**
     * Held weakly so the sheet does not keep the callback alive. If the reference has been
     * cleared, a selection simply notifies no one.
     */
    private var listener: WeakReference<OnSortTypeSelectionListener>? = null
    private var ivBottomSheetBar: ImageView? = null
    private var layoutRoot: View? = null
    /**
     * Kept with layoutRoot so onDestroyView can unregister from the same decor view.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    companion object {
        @JvmStatic
        fun newInstance(): SortOptionsFragment {
            return SortOptionsFragment()
        }

        const val TAG = "SortOptionsFragment"
        private const val DEFAULT_SELECTED = 0
        /**
         * Pixels added on top of the measured keyboard height.
         */
        private const val EXTRA_PADDING = 50
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_sort_options, container, false)
        if (activity != null) {
            val root: View = activity!!.window.decorView
            val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val r = Rect()
                root.getWindowVisibleDisplayFrame(r)
                // This is the gap below the visible window frame. For example, heightPixels 2000
                // with r.bottom 1200 gives 800, so the padding becomes 850. A gap of 0 clears the
                // padding.
                val keypadHeight = root.context.resources.displayMetrics.heightPixels - r.bottom

                if (keypadHeight != 0) {
                    if (view.paddingBottom != keypadHeight) {
                        view.setPadding(0, 0, 0, keypadHeight + EXTRA_PADDING)
                    }
                } else {
                    if (view.paddingBottom != 0) {
                        view.setPadding(0,0,0,0)
                    }
                }
            }
            // The decor view outlives this fragment's view, so the listener must be removed in
            // onDestroyView or it keeps firing against a dead view.
            root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            layoutRoot = root
            layoutListener = globalLayoutListener
        }
        return view
    }

    override fun onDestroyView() {
        layoutListener?.let { layoutRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        layoutRoot = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // The fragment view's parent is the sheet container that carries BottomSheetBehavior.
        // requireView throws if there is no view.
        val parentView = requireView().parent as View
        BottomSheetBehavior.from(parentView).apply {
            // Opens fully. skipCollapsed makes a downward drag dismiss the sheet instead of
            // stopping at the peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sortButtons = listOf(
                view.findViewById<Button>(R.id.btn_default),
                view.findViewById<Button>(R.id.btn_rent_low_to_high),
                view.findViewById<Button>(R.id.btn_rent_high_to_low),
                view.findViewById<Button>(R.id.btn_video),
                view.findViewById<Button>(R.id.btn_3D_tours),
                view.findViewById<Button>(R.id.btn_last_updated)
        )

        ivBottomSheetBar = view.findViewById(R.id.iv_bottom_sheet_bar)

        // A missing criteria or sort falls back to 0. A position outside 0..5 would make the index
        // below throw.
        selectedIndex = MainActivityViewModel.searchCriteria?.sort?.position ?: 0

        if (sortButtons[selectedIndex] != null) {
            sortButtons[selectedIndex].setButtonState(context!!, true)
        }

        setUpListener()
    }

    /**
     * Must be set before the user taps a button, or the selection is not reported.
     */
    fun setCallback(callback: OnSortTypeSelectionListener) {
        listener = WeakReference(callback)
    }

    /**
     * Method to reset all buttons to initial state
     */
    private fun resetButtons() {
        sortButtons.forEach { button ->
            if (null != button) button.setButtonState(context!!, false)
        }
    }

    /**
     * Register on click listeners for all options within this bottom sheet
     */
    private fun setUpListener() {
        sortButtons.forEach { button ->
            if (null != button) {
                button?.setOnClickListener {
                    // Order matters: the criteria is updated before the callback runs, so the
                    // listener reads the new sort. Dismiss comes last.
                    selectedIndex = sortButtons.indexOf(button)
                    resetButtons()
                    button.setButtonState(context!!, true)
                    MainActivityViewModel.searchCriteria?.sort = SortType.fromPosition(selectedIndex)
                    AnalyticsTracker.trackSortEvent(selectedIndex, ApartmentsApp.context)
                    listener?.get()?.onSortTypeSelection()
                    dismiss()
                }
            }
        }

        // Tapping the drag bar closes the sheet and leaves the current sort unchanged.
        ivBottomSheetBar?.setOnClickListener {
            dismiss()
        }
    }
}
