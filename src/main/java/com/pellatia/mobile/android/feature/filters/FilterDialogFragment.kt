/*
 * Shows a full-screen filter dialog that holds the rent, bed/bath, move-in, housing, pets,
 * amenities and square-footage sections as child fragments, then either keeps or reverts the
 * shared search criteria. Building the dialog saves a copy of the criteria with
 * copySearchCriteria. Cancelling restores that copy, Done sends ApplyAll and dismisses, and Clear
 * wipes the criteria and asks for new listings, whose response updates the result count on Done
 * through an observer. While resumed, a global layout listener on the decor view runs a short
 * timer that sizes a bottom spacer to the soft keyboard. A companion flag stops a second instance
 * from staying open.
 */
package com.pellatia.mobile.android.feature.filters

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.pellatia.logger.LoggingUtility
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.activities.MainActivity
import com.pellatia.mobile.android.feature.filterpills.FilterLiveDataWrapper
import com.pellatia.mobile.android.feature.filterpills.FilterPillsFragment
import com.pellatia.mobile.android.feature.filterpills.FilterPillsViewModel
import com.pellatia.mobile.android.feature.filterpills.FilterPillsViewModel.UserEventType
import com.pellatia.mobile.android.models.view.MainActivityViewModel
import com.pellatia.shared.ui.fragments.BaseCustomToolbarDialog
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class FilterDialogFragment : BaseCustomToolbarDialog() {

    private var btnDone: Button? = null
    private var tvClear: TextView? = null
    private var nsvFiltersContainer: NestedScrollView? = null
    private var flBottomContainer: FrameLayout? = null
    /**
     * Bottom of the visible frame, saved by adjustLayout while the keyboard is closed; the spacer
     * height is measured against it when the keyboard opens.
     */
    private var bottomHeight = 0
    private var viewModel: FilterPillsViewModel? = null
    private var filterChangeListener: FilterPillsFragment.OnFiltersChangeListener? = null
    private var filterSearchViewModel: FilterSearchViewModel? = null
    /**
     * Each layout pass starts a 400 ms timer that ticks every 125 ms. The first tick (count
     * becomes 1) adjusts at once, later ticks only count, and onFinish adjusts once more before
     * terminate cancels the timer and resets count.
     */
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            waitTimer = object : CountDownTimer(400, 125) {
                override fun onTick(millisUntilFinished: Long) {
                    count++
                    if (count < 2) adjustLayout(this@FilterDialogFragment)
                }

                override fun onFinish() {
                    count++
                    adjustLayout(this@FilterDialogFragment)
                    terminate(this@FilterDialogFragment)
                }
            }.start()
        }
    /**
     * Ticks seen by the current timer; terminate sets it back to 0.
     */
    internal var count = 0
    private var waitTimer: CountDownTimer? = null

    /**
     * Saves the current search criteria when the dialog is built, so closeOnCancel can put them
     * back with restoreSearchCriteria.
     */
    init {
        FilterPillsViewModel.copySearchCriteria()
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_all_filters
    }

    override fun getTitleResId(): Int {
        return R.string.filter_title_filters
    }

    /**
     * Dismissing without Done reverts any edits made in the sections.
     */
    override fun onDismissListener() {
        closeOnCancel()
    }

    /**
     * The order matters: views are bound before updateAvailableCount writes to btnDone, and the
     * view model exists before observers attach. SOFT_INPUT_ADJUST_PAN makes the window pan for
     * the keyboard rather than resize.
     */
    override fun setupUi(view: View, savedInstanceState: Bundle?) {
        btnDone = view.findViewById(R.id.btn_done)
        tvClear = view.findViewById(R.id.tv_clear_filters)
        nsvFiltersContainer = view.findViewById(R.id.container_scroller)
        flBottomContainer = view.findViewById(R.id.fl_bottom_container)
        updateAvailableCount()
        addFragments()
        initViewModels()
        setViewModelObservers()
        setUpListener()
        val act = activity
        if (act != null) {
            val window = act.window
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * The price container stands in for all seven sections, since they are added in a single
     * transaction.
     */
    private fun addFragments() {
        // The sections are added only when they are not already present, e.g. restored.
        if (childFragmentManager.findFragmentById(R.id.fl_price_container) != null) return
        childFragmentManager
            .beginTransaction()
            .add(R.id.fl_price_container, FilterRentFragment.newInstance())
            .add(R.id.fl_bed_bath_container, FilterBedBathFragment.newInstance())
            .add(R.id.fl_move_in_date_container, FilterMoveInFragment.newInstance())
            .add(R.id.fl_housing_container, FilterHousingFragment.newInstance())
            .add(R.id.fl_pet_policy_container, FilterPetsFragment.newInstance())
            .add(R.id.fl_amenities_container, FilterAmenitiesFragment.newInstance())
            .add(R.id.fl_sqft_container, FilterSqFtFragment.newInstance())
            .commitAllowingStateLoss()
    }

    private fun initViewModels() {
        // The view model is scoped to the activity, so it outlives this dialog, and every fragment
        // of the same activity that requests it gets this same instance.
        viewModel =
            requireActivity().let {
                ViewModelProvider(
                    it
                ).get(
                    FilterPillsViewModel::class.java
                )
            }
        filterSearchViewModel = FilterSearchViewModel()
    }

    /**
     * Restores the copy saved in init and turns off the activity's progress indicator. The host
     * must be MainActivity, because the cast runs before the WeakReference is made.
     */
    private fun closeOnCancel() {
        hideKeyBoard()
        FilterPillsViewModel.restoreSearchCriteria()
        val act = WeakReference(activity as MainActivity).get()
        if (act != null) {
            act.showProgress(false)
        }
    }

    private fun setViewModelObservers() {
        // hasBeenHandled marks a wrapper as used, so the same emission is not applied twice when
        // LiveData hands it again to a new view lifecycle.
        viewModel?.listingSearchResponseLiveData?.observe(viewLifecycleOwner) { wrapper: FilterLiveDataWrapper<Int?> ->
            if (wrapper.hasBeenHandled) return@observe
            LoggingUtility.d("DEBUG", "updateAvailableCount")
            updateAvailableCount()

            wrapper.hasBeenHandled = true
        }
        viewModel?.onStartScrollLiveData?.observe(viewLifecycleOwner) { wrapper: FilterLiveDataWrapper<String?> ->
            if (wrapper.hasBeenHandled) return@observe
            // Only the square-footage and amenities tags are recognised, and both are only logged.
            val data = wrapper.data as String?
            if (data == FilterSqFtFragment.TAG) {
                LoggingUtility.d("DEBUG", "FilterSqFtFragment")
            } else if (data == FilterAmenitiesFragment.TAG) {
                LoggingUtility.d("DEBUG", "FilterAmenitiesFragment")
            }

            wrapper.hasBeenHandled = true
        }
    }

    /**
     * ApplyAll is sent before dismiss, and setOnApply(TAG) afterwards names this dialog as the
     * source.
     */
    private fun onApply() {
        hideKeyBoard()
        viewModel?.setUserEvent(UserEventType.ApplyAll)
        dismiss()
        viewModel?.setOnApply(TAG)
    }

    /**
     * Clear keeps the dialog open: it wipes the criteria and requests listings, and the response
     * that comes back reaches the observer above, which updates the Done label.
     */
    private fun onClear() {
        hideKeyBoard()
        viewModel?.setUserEvent(UserEventType.ClearAll)
        MainActivityViewModel.clearSearchCriteria()
        viewModel?.requestListingData()
        LoggingUtility.d("DEBUG", "viewModel?.requestListingData")
    }

    /**
     * Reads the last response that MainActivityViewModel holds statically; a null response passes
     * a null count to formatViewResults.
     */
    private fun updateAvailableCount() {
        val response = MainActivityViewModel.resultSearchResponse
        val count = response?.unitTotalCount
        btnDone?.setText(MainActivityViewModel.formatViewResults(count, R.string.filter_btn_view_results))
    }

    private fun setUpListener() {
        btnDone?.setOnClickListener { onApply() }
        tvClear?.setOnClickListener { onClear() }
    }

    override fun getGuideLinePercentage(): Float {
        // Guideline fraction given to the base dialog: 0.5 on tablets and flat foldables, 0 on
        // other devices.
        return if (MainActivityViewModel.isFoldFlatDevice || isTablet) 0.50f else 0.0f
    }

    /**
     * shown is a process-wide flag. If another instance has been created and its view is not yet
     * destroyed, this one dismisses itself; otherwise it takes the flag, and onDestroyView
     * releases it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shown) {
            dismiss()
        } else {
            shown = true
        }
    }

    override fun onDestroyView() {
        shown = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached only while the dialog is resumed; onPause removes this same
        // instance.
        activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    private fun hideKeyBoard() {
        val act = WeakReference(activity as MainActivity).get()
        if (act != null) {
            act.hideKeyBoard()
        }
    }

    fun setFilterChangeListener(filterChangeListener: FilterPillsFragment.OnFiltersChangeListener?) {
        this.filterChangeListener = filterChangeListener
    }

    /**
     * Compares the visible display frame with bottomHeight. With the keyboard closed, bottomHeight
     * becomes r.bottom and the spacer is hidden with height 0. With it open, the spacer gets
     * bottomHeight - r.bottom, floored at 0: for example, 2400 saved while closed and 1500 while
     * open gives 900 px. If no closed pass has run yet, bottomHeight is 0 and the height stays 0.
     */
    private fun adjustLayout(listener: FilterDialogFragment) {
        listener.activity?.runOnUiThread {
            listener.activity?.window?.decorView?.apply {

                val r = Rect()
                getWindowVisibleDisplayFrame(r)
                val screenHeight = height

                // r.bottom is the position above soft keypad or device button.
                // If keypad is shown, the r.bottom is smaller than that before.

                val keypadHeight = getKeyboardHeight(this)

                // keypadHeight is only logged; the spacer height comes from the frame difference
                // instead.
                LoggingUtility.d("DEBUG", "screen height: $screenHeight")
                LoggingUtility.d("DEBUG", "r.bottom = ${r.bottom}  r.top = ${r.top}")
                LoggingUtility.d("DEBUG", "keyboard height: $keypadHeight")

                val isKeyboardOpened = isKeyboardVisible(this)

                when {
                    isKeyboardOpened  -> {
                        listener.flBottomContainer?.let {
                            // The spacer is hidden while its height changes and shown again
                            // afterwards.
                            it.visibility = View.GONE
                            it.layoutParams?.apply {
                                height = (listener.bottomHeight - r.bottom).coerceAtLeast(0)
                            }

                            it.visibility = View.VISIBLE
                        }
                        LoggingUtility.d("DEBUG", "keyboard opened: ${listener.flBottomContainer?.layoutParams?.height}")
                    }
                    else                 -> {
                        listener.bottomHeight = r.bottom
                        listener.flBottomContainer?.let {
                            it.layoutParams?.apply {
                                height = 0
                            }

                            it.visibility = View.GONE
                        }
                        LoggingUtility.d("DEBUG", "keyboard closed: ${listener.flBottomContainer?.layoutParams?.height}")
                    }
                }
            }
        }
    }

    /**
     * IME bottom inset, or 0 when the decor view has no root insets yet.
     */
    private fun getKeyboardHeight(decorView: View): Int {
        return ViewCompat.getRootWindowInsets(decorView)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom
            ?: 0
    }

    /**
     * False when root insets are unavailable, which adjustLayout treats as a closed keyboard.
     */
    private fun isKeyboardVisible(decorView: View): Boolean {
        return ViewCompat.getRootWindowInsets(decorView)?.isVisible(WindowInsetsCompat.Type.ime())
            ?: false
    }

    companion object {
        @JvmStatic
        fun newInstance(): FilterDialogFragment {
            return FilterDialogFragment()
        }

        /**
         * Cancels and drops the running timer and resets count, so the next layout pass's timer
         * again adjusts on its first tick.
         */
        private fun terminate(listener: FilterDialogFragment) {
            if (listener.waitTimer != null) {
                listener.waitTimer?.cancel()
                listener.waitTimer = null
            }
            listener.count = 0
        }

        val TAG: String = FilterDialogFragment::class.java.simpleName
        var shown = false

        private fun showKeyboard(act: Activity?, input: View?) {
            input?.requestFocus()
            val imm = act?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
