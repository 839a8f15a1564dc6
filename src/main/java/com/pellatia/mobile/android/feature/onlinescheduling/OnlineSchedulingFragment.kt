/*
 * Runs a tour-scheduling flow inside a dialog, showing a fixed sequence of pages in a child
 * container and moving between them on the Next button or on events from a shared view model. The
 * values given to newInstance are stored as arguments, read back in onCreate and setupViewModel,
 * and copied into the view model. The view model then posts EventType values, and the observer
 * turns each one into navigation, button visibility, progress updates, the error page or closing.
 * currentPage indexes the pages array, and stepping past either end of it dismisses the dialog.
 */
package com.pellatia.mobile.android.feature.onlinescheduling

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.Button
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingViewModel.EventType
import com.pellatia.mobile.android.feature.onlinescheduling.pages.ConfirmationPage
import com.pellatia.mobile.android.feature.onlinescheduling.pages.DateTimeSchedulingPage
import com.pellatia.mobile.android.feature.onlinescheduling.pages.NoToursAvailablePage
import com.pellatia.mobile.android.feature.onlinescheduling.pages.PersonalInfoPage
import com.pellatia.mobile.android.feature.onlinescheduling.pages.TourTypePage
import com.pellatia.mobile.android.fragments.interfaces.LeadFormDisplayCallback
import com.pellatia.shared.ListingAdLevel
import com.pellatia.shared.ui.fragments.BaseCustomToolbarDialog

@StabilityInferred(parameters = 0)
class OnlineSchedulingFragment : BaseCustomToolbarDialog() {

    companion object {
        private const val ARG_LISTING_KEY = "listing_key"
        private const val ARG_TITLE = "title"
        private const val ARG_PROPERTY_ADDRESS_1 = "address_line_1"
        private const val ARG_PROPERTY_ADDRESS_2 = "address_line_2"
        private const val ARG_PROPERTY_PHONE = "phone"
        private const val ARG_PROPERTY_AD_LEVEL = "ad_level"
        private const val ARG_MODEL_KEY = "model_key"
        private const val ARG_MODEL_NAME = "model_name"
        private const val ARG_UNIT_KEY = "unit_key"
        private const val ARG_UNIT_NUMBER = "unit_number"

        private const val PROGRESS_STEP = 20

        /**
         * Stores every value in the arguments bundle so the framework can restore them when the
         * fragment is recreated; nullable values are stored as null.
         */
        fun newInstance(
            listingKey: String,
            title: String,
            addressLine1: String,
            addressLine2: String,
            phone: String?,
            adLevel: ListingAdLevel?,
            modelKey: String?,
            modelName: String?,
            unitKey: String?,
            unitNumber: String?,
        ): OnlineSchedulingFragment = OnlineSchedulingFragment().apply {
            val args = Bundle().apply {
                putString(ARG_LISTING_KEY, listingKey)
                putString(ARG_TITLE, title)
                putString(ARG_PROPERTY_ADDRESS_1, addressLine1)
                putString(ARG_PROPERTY_ADDRESS_2, addressLine2)
                putString(ARG_PROPERTY_PHONE, phone)
                putParcelable(ARG_PROPERTY_AD_LEVEL, adLevel)
                putString(ARG_MODEL_KEY, modelKey)
                putString(ARG_MODEL_NAME, modelName)
                putString(ARG_UNIT_KEY, unitKey)
                putString(ARG_UNIT_NUMBER, unitNumber)
            }
            arguments = args
        }
    }

    private var listingKey: String? = null
    private var title: String? = null
    private var leadFormCallback: LeadFormDisplayCallback? = null

    /**
     * Stays null until initMetaData runs from setupUi, so each pages!! access assumes setupUi has
     * already run.
     */
    private var pages: Array<MetaData>? = null
    /**
     * Valid values run from 0 to pages.size - 1; shouldClose reads pages.size or any negative
     * value as the signal to dismiss.
     */
    private var currentPage = 0

    private lateinit var viewModel: OnlineSchedulingViewModel

    private var btnNext: Button? = null
    private var viewBackgroundNext: View? = null
    private var schedulingProgress: ProgressBar? = null
    private var requestDataProgress: ProgressBar? = null

    override fun getFragmentLayoutId() = R.layout.online_scheduling_fragment
    override fun getTitle(): String? = title
    override fun getGuideLinePercentage() = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            listingKey = args.getString(ARG_LISTING_KEY)
            title = args.getString(ARG_TITLE)
        }
    }

    /**
     * Resizes the window when the soft keyboard opens so the form fields on the pages can still be
     * reached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        }

    /**
     * setupViewModel and initMetaData must run before showPage, because showPage reads
     * isScheduledToursAvailable from the view model and indexes pages.
     */
    override fun setupUi(view: View, savedInstanceState: Bundle?) {
        btnNext = view.findViewById(R.id.btn_next)
        viewBackgroundNext = view.findViewById(R.id.view_background_next)
        schedulingProgress = view.findViewById(R.id.progress_bar)
        requestDataProgress = view.findViewById(R.id.progress)
        setupViewModel()
        initMetaData()
        setupListeners()
        showPage()
    }

    override fun onDismissListener() {}

    fun setLeadFormCallback(callback: LeadFormDisplayCallback) {
        leadFormCallback = callback
    }

    private fun setupViewModel() {
        // The view model is scoped to this fragment, so it outlives configuration changes, and the
        // fields below are set again each time setupUi runs.
        viewModel = ViewModelProvider(this)[OnlineSchedulingViewModel::class.java]
        // Reset so the first page shown after setup counts as forward navigation.
        viewModel.moveBack = false
        viewModel.listingKey = listingKey
        viewModel.propertyTitle = title
        val args = arguments
        if (args != null) {
            viewModel.propertyAddressLine1 = args.getString(ARG_PROPERTY_ADDRESS_1)
            viewModel.propertyAddressLine2 = args.getString(ARG_PROPERTY_ADDRESS_2)
            viewModel.propertyPhoneNumber = args.getString(ARG_PROPERTY_PHONE)
            // A missing ad level becomes ListingAdLevel.Basic instead of null.
            viewModel.propertyAdLevel = args.getParcelable(ARG_PROPERTY_AD_LEVEL) ?: ListingAdLevel.Basic
            viewModel.modelKey = args.getString(ARG_MODEL_KEY)
            viewModel.modelName = args.getString(ARG_MODEL_NAME)
            viewModel.unitKey = args.getString(ARG_UNIT_KEY)
            viewModel.unitNumber = args.getString(ARG_UNIT_NUMBER)
        }

        // Tied to viewLifecycleOwner, so events arrive only while the dialog's view exists and the
        // observer is removed when that view is destroyed.
        viewModel.eventTypeLiveData.observe(viewLifecycleOwner, eventObserver)
    }

    /**
     * Built when the fragment is constructed, before setupViewModel registers it; any EventType
     * not listed falls through to showNextButton with the default label.
     */
    private val eventObserver = Observer { eventType: EventType ->
        when(eventType) {
            // Online Scheduling events
            EventType.ShowNextButton -> showNextButton()
            EventType.MoveForward -> moveForward()
            EventType.MoveForwardAndHideBackButton -> moveForwardAndHideBackButton()
            EventType.HideNextButton -> hideNextButton()
            EventType.ShowNextButtonAfterMoveBack -> showNextButtonAfterMoveBack()
            EventType.ShowSubmitTourError -> showErrorPage()

            // Request data events
            EventType.ShowDataRequestProgress -> showProgressBar(true)
            EventType.HideDataRequestProgress -> showProgressBar(false)

            EventType.UpdateSchedulingProgress -> updateProgress()
            EventType.CloseAndOpenDLF -> closeAndOpenDLForm()
            EventType.Close -> close()
            else -> showNextButton()
        }
    }

    private fun showProgressBar(show: Boolean) {
        requestDataProgress?.visibility = when (show) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * An empty label makes setButton hide Next, so the first two pages open with the button hidden
     * until an event shows it; the last two pages get their own labels.
     */
    private fun initMetaData() {
        pages = arrayOf(
            MetaData(TourTypePage::class.java.name, ""),
            MetaData(DateTimeSchedulingPage::class.java.name, ""),
            MetaData(PersonalInfoPage::class.java.name, getString(R.string.request_tour)),
            MetaData(ConfirmationPage::class.java.name, getString(R.string.label_return_to_property_view))
        )
    }

    private fun setupListeners() {
        btnNext?.setOnClickListener {
            // On PersonalInfoPage, Next only asks the view model to validate, and the flow then
            // waits for an event such as MoveForward; every other page advances at once.
            when (pages!![currentPage].fragmentName) {
                (PersonalInfoPage::class.java.name) -> {
                    viewModel.validatePersonalInfoForm()
                }

                (DateTimeSchedulingPage::class.java.name) -> {
                    moveForwardAndShowBackButton()
                }

                else -> moveForward()
            }
        }
    }

    private fun moveForward() {
        // Increments before checking bounds, so Next on ConfirmationPage (index 3 of 4) sets
        // currentPage to 4, which equals pages.size and dismisses the dialog.
        currentPage++
        showProgress(false)
        if (shouldClose()) {
            close()
        } else {
            viewModel.moveBack = false
            showPage()
        }
    }

    private fun moveBack() {
        // Going back from TourTypePage sets currentPage to -1, which shouldClose treats as a
        // dismissal.
        currentPage--
        if (shouldClose()) {
            close()
        } else {
            // Records the direction in the view model before the page is replaced.
            viewModel.moveBack = true
            showPage()
        }
    }

    private fun moveForwardAndHideBackButton() {
        moveForward()
    }

    private fun moveForwardAndShowBackButton() {
        moveForward()

    }

    private fun hideNextButton() {
        btnNext?.visibility = View.GONE
        viewBackgroundNext?.visibility = View.GONE
    }

    private fun showNextButton(buttonText: String = "") {
        // Does nothing when currentPage is out of range, for example after moveBack has dismissed
        // the dialog at -1.
        if (currentPage >= 0 && currentPage < pages!!.size) {
            btnNext?.text = buttonText.ifEmpty {
                getString(R.string.show_next_screen)
            }
            btnNext?.visibility = View.VISIBLE
            viewBackgroundNext?.visibility = View.VISIBLE
        }
    }

    private fun showNextButtonAfterMoveBack() {
        // Going back runs setButton through showPage, which may hide Next, so showNextButton then
        // shows it again with the default label.
        moveBack()
        showNextButton()
    }

    private fun shouldClose() = currentPage == pages!!.size || currentPage < 0

    private fun setButton(buttonText: String) {
        // An empty label hides both the button and its background; any other label shows the
        // button with that text.
        if (buttonText.isEmpty()) hideNextButton()
        else showNextButton(buttonText)
    }

    private fun close() = dismiss()

    private fun closeAndOpenDLForm() {
        // Dismisses first and then asks the callback to open the lead form; if no callback was
        // set, no form opens.
        close()
        openDLForm()
    }

    private fun setCloseState() {
        // Puts currentPage on the last index, so Next falls to moveForward, reaches pages.size and
        // dismisses; for example, with 4 pages, 3 becomes 4 and the dialog closes.
        currentPage = pages!!.size - 1
    }

    private fun openDLForm() {
        leadFormCallback?.onDisplayLeadForm(
            screen = "property_profile_lead_form",
            modelName = viewModel.modelName,
            unitNumber = viewModel.unitNumber,
            unitKey = viewModel.unitKey,
            modelKey = viewModel.modelKey,
            beds = viewModel.beds,
            baths = viewModel.baths
        )
    }

    private fun showPage() {
        // When the view model reports no tours, the error page is shown whatever currentPage is.
        if (viewModel.isScheduledToursAvailable) {
            val data = pages!![currentPage]
            replacePage(data.fragmentName)
            setButton(data.buttonText)
        } else showErrorPage()
    }

    private fun showErrorPage() {
        // Hides the data-request spinner, swaps in NoToursAvailablePage, labels the button to
        // close and sets the close state, so one press of Next ends the flow.
        showProgressBar(false)
        replacePage(NoToursAvailablePage::class.java.name)
        setButton(requireContext().getString(R.string.close_online_scheduling))
        setCloseState()
    }

    /**
     * Builds the page by reflection from its class name through its no-argument constructor, and
     * uses the name as the fragment tag; commit schedules the replacement and does not run it at
     * once.
     */
    private fun replacePage(fragmentName: String) {
        childFragmentManager
            .beginTransaction()
            .run { replace(R.id.container, Class.forName(fragmentName).newInstance() as Fragment, fragmentName) }
            .commit()
    }

    private fun updateProgress() {
        // Copies the view model's current schedulingProgress value straight into the progress bar.
        schedulingProgress?.progress = viewModel.schedulingProgress
    }

    /**
     * Pairs a page's class name with its Next label; an empty label means the button starts hidden
     * on that page.
     */
    data class MetaData(val fragmentName: String, val buttonText: String)
}
