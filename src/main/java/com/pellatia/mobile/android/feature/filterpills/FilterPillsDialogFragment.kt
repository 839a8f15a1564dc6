/*
 * Shows one filter screen in a fully expanded bottom sheet, picked by the type string that
 * newInstance stores in the arguments and onCreate reads back. onViewCreated finds the clear, done
 * and handle views, adds the matching child filter fragment and wires the click handlers. It then
 * gets the activity-scoped FilterPillsViewModel and observes its search response so the done
 * button's result count stays current. Clear and done send a user event to that view model before
 * dismissing, and a cancel sends Close. A layout listener on the activity's decor view pads the
 * sheet by the height the keyboard covers; it is added in onCreateView and removed in
 * onDestroyView.
 */
package com.pellatia.mobile.android.feature.filterpills

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.feature.filters.FilterBedBathFragment
import com.pellatia.mobile.android.feature.filters.FilterMoveInFragment
import com.pellatia.mobile.android.feature.filters.FilterPetsFragment
import com.pellatia.mobile.android.feature.filters.FilterRentFragment
import com.pellatia.mobile.android.feature.filters.FilterStyleTypeFragment
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.ref.WeakReference

class FilterPillsDialogFragment : BottomSheetDialogFragment() {

    private var viewModel: FilterPillsViewModel? = null
    private var tvClear: TextView? = null
    private var btnDone: Button? = null
    private var ivBottomSheetBar: ImageView? = null

    /**
     * Stays empty when no argument is given, which makes addFragments fall through to the move-in
     * filter.
     */
    private var filterType: String = ""
    /**
     * Kept in a field so onDestroyView can remove this same listener instance from the decor view.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            filterType = it.getString(ARG_FILTER_PILL_TYPE) ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_filter_pills_parent, container, false)

        if (activity != null) {
            val activityRootView = activity!!.window.decorView
            // Pad the sheet so its content stays above the soft keyboard
            globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                val r = Rect()
                activityRootView.getWindowVisibleDisplayFrame(r)
                // Height the visible frame loses at the bottom. For example, a display height of
                // 2000 with a visible bottom of 1200 gives 800, and the sheet's bottom padding
                // becomes 850.
                val heightDiff = activityRootView.context.resources.displayMetrics.heightPixels - r.bottom
                if (heightDiff != 0) {
                    if (view.paddingBottom != heightDiff) {
                        view.setPadding(0, 0, 0, heightDiff + EXTRA_PADDING)
                    }
                } else {
                    // A zero difference means nothing covers the bottom, so any earlier keyboard
                    // padding is cleared.
                    if (view.paddingBottom != 0) {
                        view.setPadding(0, 0, 0, 0)
                    }
                }
            }
            activityRootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
        return view
    }

    override fun onDestroyView() {
        globalLayoutListener?.let {
            // If the activity is already gone, the safe calls skip removal.
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        // Cleared so a later onCreateView installs a fresh listener.
        globalLayoutListener = null
        super.onDestroyView()
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onStart() {
        super.onStart()
        val view = requireView()
        // BottomSheetBehavior.from needs the view that carries the behavior in its layout params,
        // which is the sheet container holding this fragment's root, not the root itself.
        val parent: View = view.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        // When collapsing is skipped, dragging the sheet down hides it instead of stopping at a
        // collapsed height.
        bottomSheetBehavior.skipCollapsed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvClear = view.findViewById(R.id.tvClear)
        btnDone = view.findViewById(R.id.btnDone)
        ivBottomSheetBar = view.findViewById(R.id.iv_bottom_sheet_bar)

        // Starts with the overall listing total; updateTotalUnitCount replaces it once a search
        // response arrives.
        btnDone?.text = MainActivityViewModel.formatViewResults(MainActivityViewModel.getTotalListingCount(), R.string.filter_btn_view_results)

        addFragments()
        // Handlers can be set before viewModel exists because they read it only when clicked; a
        // click that comes before the next line runs would send no event.
        setUpListener()
        setViewModelObservers()
    }

    /**
     * Runs on back press or an outside tap, not on dismiss(), so Close is sent only here and never
     * from the clear, done or handle paths.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onClose()
    }

    private fun addFragments() {
        // The filter is added only when it is not already present, e.g. restored.
        if (childFragmentManager.findFragmentById(R.id.fl_container) != null) return
        childFragmentManager.beginTransaction()
                .add(R.id.fl_container, when (filterType) {
                    FilterRentFragment.TAG -> FilterRentFragment.newInstance(true)
                    FilterBedBathFragment.TAG -> FilterBedBathFragment.newInstance(true)
                    FilterPetsFragment.TAG -> FilterPetsFragment.newInstance(true)
                    FilterStyleTypeFragment.TAG -> FilterStyleTypeFragment.newInstance(true)
                    else -> FilterMoveInFragment.newInstance(true)
                })
                .commitAllowingStateLoss()
    }

    private fun setUpListener() {
        tvClear?.setOnClickListener {
            hideKeyBoard()
            viewModel?.setUserEvent(FilterPillsViewModel.UserEventType.Clear)
            dismiss()
        }
        btnDone?.setOnClickListener {
            hideKeyBoard()
            viewModel?.setUserEvent(FilterPillsViewModel.UserEventType.Apply)
            dismiss()
        }
        // The handle only dismisses and sends no user event.
        ivBottomSheetBar?.setOnClickListener {
            hideKeyBoard()
            dismiss()
        }
    }

    private fun setViewModelObservers() {
        // Scoped to the activity, so this is the same instance other fragments of that activity
        // get.
        viewModel = ViewModelProvider(requireActivity()).get(FilterPillsViewModel::class.java)

        // Bound to the view lifecycle so observation stops when this view is destroyed.
        viewModel?.listingSearchResponseLiveData?.observe(viewLifecycleOwner, Observer { event: FilterLiveDataWrapper<Int?> ->
            if (event.hasBeenHandled) {
                return@Observer
            }
            updateTotalUnitCount()
            event.hasBeenHandled = true
        })
    }

    /**
     * The count comes from MainActivityViewModel.resultSearchResponse, not from the event's data;
     * the event only triggers the refresh.
     */
    private fun updateTotalUnitCount() {
        btnDone?.text = MainActivityViewModel.formatViewResults(
                MainActivityViewModel.resultSearchResponse?.unitTotalCount,
                R.string.filter_btn_view_results
        )
    }

    private fun onClose() {
        hideKeyBoard()
        viewModel?.setUserEvent(FilterPillsViewModel.UserEventType.Close)
    }

    private fun hideKeyBoard() {
        // Requires the host activity to be a MainActivity.
        WeakReference(activity as MainActivity).get()?.hideKeyBoard()
    }

    companion object {

        val TAG: String = FilterPillsDialogFragment::class.java.simpleName

        /**
         * Pixels added below the keyboard height when padding the sheet.
         */
        private const val EXTRA_PADDING = 50
        private const val ARG_FILTER_PILL_TYPE = "filter_pill_type"

        @JvmStatic
        fun newInstance(filterType: String) =
                FilterPillsDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_FILTER_PILL_TYPE, filterType)
                    }
                }
    }
}
