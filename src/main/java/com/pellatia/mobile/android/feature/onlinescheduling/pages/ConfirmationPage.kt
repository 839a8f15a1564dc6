/*
 * Shows the confirmed appointment once the fragment's view is built: it binds the views, gets the
 * scheduling view model it shares with its parent fragment, fills the labels from it, then
 * attaches click handlers. Every value on the page comes from that shared view model, so it must
 * be fetched before any label or listener reads it. Tapping the phone row opens a call dialog that
 * logs analytics on either choice. Tapping the message row calls closeAndOpenDLForm on the view
 * model. It also sets the scheduling progress to 100.
 */
package com.pellatia.mobile.android.feature.onlinescheduling.pages

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.pellatia.mobile.android.R
import com.pellatia.mobile.android.feature.listingprofile.ListingProfileActivity
import com.pellatia.mobile.android.feature.onlinescheduling.OnlineSchedulingViewModel
import com.pellatia.mobile.android.helpers.NavigationUtility
import com.pellatia.mobile.android.util.LeadFormAnalytics
import com.pellatia.shared.ui.fragments.BaseFragment
import com.pellatia.shared.utils.DialogUtils
import com.pellatia.shared.utils.FormatUtils

class ConfirmationPage : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): ConfirmationPage {
            return ConfirmationPage()
        }
    }

    var tvConfirmationTitle: TextView? = null
    var tvConfirmationSubTitle: TextView? = null
    var tvSelectedTourType: TextView? = null
    var tvSelectedDateAndTime: TextView? = null
    var tvConfirmationNumber: TextView? = null
    var tvPropertyAddress: TextView? = null
    var tvPropertyPhoneNumber: TextView? = null
    private var tvMessageProperty: TextView? = null

    var viewSeparatorForPhoneAndMsg: View? = null

    private lateinit var viewModel: OnlineSchedulingViewModel

    override fun getLayoutId(): Int = R.layout.fragment_confirmation
    /**
     * Views are bound first so that setUpValues has targets to write to. setUpViewModel must run
     * before setUpValues and setUpListeners, because reading the lateinit viewModel before it is
     * assigned throws.
     */
    override fun populateView(rootView: View?, savedInstanceState: Bundle?) {
        initViews(rootView)
        setUpViewModel()
        setUpValues()
        setUpListeners()
    }

    /**
     * With a null root or a missing id, a field stays null, and each later ?. call on it is
     * skipped.
     */
    private fun initViews(rootView: View?) {
        tvConfirmationTitle = rootView?.findViewById(R.id.tv_confirmation_title)
        tvConfirmationSubTitle = rootView?.findViewById(R.id.tv_confirmation_sub_title)
        tvSelectedTourType = rootView?.findViewById(R.id.tv_selected_tour_type)
        tvConfirmationNumber = rootView?.findViewById(R.id.tv_confirmation_number)
        tvSelectedDateAndTime = rootView?.findViewById(R.id.tv_confirmation_date_and_time)
        tvPropertyAddress = rootView?.findViewById(R.id.tv_confirmation_property_address)
        tvPropertyPhoneNumber = rootView?.findViewById(R.id.tv_confirmation_property_phone)
        tvMessageProperty = rootView?.findViewById(R.id.tv_confirmation_msg_property)
        viewSeparatorForPhoneAndMsg = rootView?.findViewById(R.id.view_separator)
    }

    @Suppress("SpellCheckingInspection")
    private fun setUpListeners() {
        tvPropertyPhoneNumber?.setOnClickListener {
            // The dialog text embeds the formatted phone number. Cancel logs a cancel event, and
            // the positive button logs a submit event and then dials. Both events are logged only
            // when listingKey is non-null.
            DialogUtils.showAlertDialogNoTitle(activity, parentFragmentManager,
                    getString(R.string.lbl_call_number, FormatUtils.formatPhoneNumber(viewModel.propertyPhone)),
                    R.string.lbl_cancel,
                    R.string.txt_placard_buttons_call,
                    { viewModel.listingKey?.let { listingKey -> LeadFormAnalytics.logLeadCancelPhoneEvent("cancel_phone_lead", LeadFormAnalytics.location, listingKey, viewModel.adLevel.value) } },
                    {
                        viewModel.listingKey?.let { listingKey -> LeadFormAnalytics.logLeadSubmitEvent("submitted_phone_lead", LeadFormAnalytics.location, listingKey, viewModel.adLevel.value) }
                        // This runs even when listingKey is null, and the cast requires the host
                        // activity to be a ListingProfileActivity.
                        NavigationUtility.makePhoneCall(activity as ListingProfileActivity, viewModel.listingKey, viewModel.propertyPhone)
                    })
        }

        tvMessageProperty?.setOnClickListener {
            viewModel.closeAndOpenDLForm()
        }

    }

    private fun setUpValues() {
        viewModel.let {
            // Title and subtitle switch together on isIntegratedTour, so the two always describe
            // the same tour kind.
            tvConfirmationTitle?.text = if (it.isIntegratedTour) getString(R.string.confirmation_title_for_integrated_tour) else getString(R.string.confirmation_title_for_non_integrated_tour)
            tvConfirmationSubTitle?.text = if (it.isIntegratedTour) getString(R.string.confirmation_sub_title_for_integrated_tour) else getString(R.string.confirmation_sub_title_for_non_integrated_tour)

            it.appointmentConfirmationNumber?.let { confirmationNumber ->
                tvConfirmationNumber?.apply {
                    text = SpannableStringBuilder().apply {
                        append(this@ConfirmationPage.context?.getString(R.string.confirmation_number))

                        // Only the "#<number>" part is shown in bold
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        // start is the label's length before the number is added. For example, a
                        // 13-character label with the number "A12" gives start 13 and end
                        // 13+3+1=17, which covers "#A12". The +1 accounts for the '#'.
                        val start = length
                        val end = length.plus(confirmationNumber.length + 1)
                        append("#$confirmationNumber")
                        // With INCLUSIVE_EXCLUSIVE, text inserted at start would be bolded, but
                        // text appended after end would not.
                        setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                }
                // The row is shown only when a confirmation number exists, and is hidden
                // otherwise.
                tvConfirmationNumber?.visibility = View.VISIBLE
            } ?: kotlin.run { tvConfirmationNumber?.visibility = View.GONE }

            // context!! requires the fragment to be attached. populateView runs while the view is
            // being built, which holds here.
            tvSelectedTourType?.text = it.getScheduledTourTypeString(context!!)
            tvSelectedDateAndTime?.text = it.getSelectedDateAndTimeStringWithYear(context!!)

            tvPropertyAddress?.text = it.propertyAddressString
            // The phone row and its separator are shown or hidden together. The row shows the raw
            // number, while the call dialog shows the formatted one.
            it.propertyPhone?.let { propertyPhoneNo ->
                tvPropertyPhoneNumber?.text = propertyPhoneNo
                tvPropertyPhoneNumber?.visibility = View.VISIBLE
                viewSeparatorForPhoneAndMsg?.visibility = View.VISIBLE
            } ?: kotlin.run {
                tvPropertyPhoneNumber?.visibility = View.GONE
                viewSeparatorForPhoneAndMsg?.visibility = View.GONE
            }

            // 100 marks this as the final step of the flow.
            it.updateSchedulingProgress(100)
        }
    }

    private fun setUpViewModel() {
        // Scoping to the parent fragment makes every page nested in it share one view model
        // instance. requireNotNull throws if this page is not hosted inside a fragment.
        viewModel = ViewModelProvider(requireNotNull(parentFragment)).get(OnlineSchedulingViewModel::class.java)
    }

}
