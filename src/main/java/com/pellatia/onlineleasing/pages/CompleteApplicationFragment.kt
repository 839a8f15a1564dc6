/*
 * Shows the confirmation screen that follows a submitted rental application, filling text from a
 * CompleteApplicationViewModel and from the server copy of the application held by
 * ApplicationService. onViewCreated looks up every view first, then runs setUpValues,
 * addMessageFragments, setUpListener and addHeaderFragment in that order. setUpValues controls
 * which banners, payment details and messages appear, based on verification, credits and the
 * listing's provider type. The host activity is reached only through a weak reference, to close
 * the flow or drop its progress screen; the View Application button instead finishes the activity
 * with a result code.
 */
package com.pellatia.onlineleasing.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.onlineleasing.enums.PMCProviderType
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener
import com.pellatia.onlineleasing.olheadersandfooter.PropertyAddressHeaderFragment
import com.pellatia.onlineleasing.subpages.viewmodels.CompleteApplicationViewModel
import com.pellatia.shared.ui.messaging.MessagingFragment

import java.lang.ref.WeakReference

class CompleteApplicationFragment : Fragment(), IOLNavigationListener {

    var TAG = ""

    private var fragmentView: View? = null
    /**
     * Being weak, this reference does not keep the activity alive; every use goes through get()?,
     * so each call does nothing once the activity has been collected.
     */
    private var onlineLeasingActivity: WeakReference<OnlineLeasingActivity>? = null
    private var groupTransUnion : Group? = null
    private var groupPayment: Group? = null
    private var flTUFailedMsg: FrameLayout? = null
    private var flOLPMSMsgOnCompleteApp: FrameLayout? = null
    /**
     * Created together with the fragment; setUpValues copies its four display strings into the
     * text views.
     */
    private var viewModel: CompleteApplicationViewModel = CompleteApplicationViewModel()

    override fun onPreviousPage() {

    }

    /**
     * The close step is recorded in ApplicationService before the activity is asked to close, so
     * the stored page index already reflects the close.
     */
    override fun onClose() {
        ApplicationService.setPageIndex(OnlineLeasingSteps.CLOSE_RENTER_APPLICATION.stepIndex)
        onlineLeasingActivity?.get()?.closeOnlineLeasing()
    }

    override fun onNextPage() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_complete_application, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentView = view
        // The cast needs the host to be an OnlineLeasingActivity; under any other host it throws.
        onlineLeasingActivity = WeakReference<OnlineLeasingActivity>(activity as OnlineLeasingActivity)
        tvApplicationID = view.findViewById(R.id.tvApplicationID)
        tvAddress = view.findViewById(R.id.tvAddress)
        tvAmountPaid = view.findViewById(R.id.tvAmountPaid)
        tvPaymentDate = view.findViewById(R.id.tvPaymentDate)
        tvNotVerified = view.findViewById(R.id.tvNotVerified)
        btnViewApplication = view.findViewById(R.id.btnViewApplication)
        groupTransUnion = view.findViewById(R.id.groupTransUnion)
        groupPayment = view.findViewById(R.id.groupPayment)
        flTUFailedMsg = view.findViewById(R.id.flTUFailedMsg)
        flOLPMSMsgOnCompleteApp = view.findViewById(R.id.flOLPMSMsgOnCompleteApp)

        // setUpValues never touches groupTransUnion, so hiding it here for international renters
        // stays in effect.
        if (ApplicationService.isInternationalRenter()) {
            groupTransUnion?.visibility = View.GONE
        }

        // Runs after the lookups above, because setUpValues writes through the nullable view
        // fields and would silently skip any that were still null.
        setUpValues()

        addMessageFragments()

        setUpListener()

        addHeaderFragment()

    }

    private fun addHeaderFragment() {

        var fragment = PropertyAddressHeaderFragment()
        fragment.setCallBackListener(this)

        activity?.let {
            var fragmentManager: FragmentManager? = it.getSupportFragmentManager()
            if (fragmentManager != null) {
                fragmentManager.beginTransaction()?.add(R.id.headerContainer, fragment)?.commit()
            }
        }

    }


    private fun addMessageFragments() {
        // Both banners go into frames whose visibility setUpValues has already set, so a banner is
        // seen only when its frame is shown.
        val msgFragmentForVerification = MessagingFragment.newInstance(R.drawable.background_msg_error, R.color.black_or_white, null, getString(R.string.online_leasing_confirmation_not_verified))

        val msgFragmentForPMSListingNote = MessagingFragment.newInstance(R.drawable.background_msg_warning, R.color.black_or_white, null, getString(R.string.online_leasing_pms_listing_text))

        // The child fragment manager ties both banners to this fragment's lifecycle rather than
        // the activity's.
        childFragmentManager.beginTransaction()
            .add(R.id.flTUFailedMsg, msgFragmentForVerification)
            .add(R.id.flOLPMSMsgOnCompleteApp, msgFragmentForPMSListingNote)
            .commit()
    }

    private fun setUpValues() {
        tvApplicationID?.text = viewModel.applicationID
        tvAddress?.text = viewModel.address
        tvAmountPaid?.text = viewModel.amountPaid
        tvPaymentDate?.text = viewModel.paymentDate

        // If any link in this chain is missing the result is null, the check for 3 fails, and
        // control falls through to the credit branches.
        val primaryApplicantOnServer = ApplicationService.getOlApplicationServerCopy()?.application?.application?.primaryApplicant
        // Three outcomes: a verification value of 3 shows the submitted-with-credit-or-failed text
        // and reveals the failure banner; credits show the same text without the banner; otherwise
        // the pay message is formatted with a day count.
        if(primaryApplicantOnServer?.isVerified == 3){
            tvNotVerified?.setText(R.string.online_leasing_confirmation_message_submitted_with_credit_or_failed)
            flTUFailedMsg?.visibility = View.VISIBLE
        } else if (ApplicationService.hasCredits()) {
            tvNotVerified?.setText(R.string.online_leasing_confirmation_message_submitted_with_credit_or_failed)
        } else {
            // getDays calls hasCredits() again; when that is still false it returns DAYS30, so the
            // message is filled with "30 days".
            tvNotVerified?.setText(getString(R.string.online_leasing_confirmation_message_submitted_and_pay, getDays()))
        }
        // The listing note is hidden only when the listing's provider type equals
        // PMCProviderType.None's providerType.
        flOLPMSMsgOnCompleteApp?.visibility = if (ApplicationService.getOlApplicationServerCopy()?.listing?.listing?.pmcProviderType == PMCProviderType.None.providerType) View.GONE else View.VISIBLE
        // Renters with credits see no payment amount or date.
        groupPayment?.visibility = if (ApplicationService.hasCredits()) View.GONE else View.VISIBLE
    }

    /**
     * With credits the count comes from the expiration days, so 14 gives "14 days"; without
     * credits the fixed DAYS30 text is used.
     */
    private fun getDays(): String {
        return if (ApplicationService.hasCredits()) {
            val expDays = ApplicationService.getCreditExpirationDays()
            "$expDays days"
        } else {
            DAYS30
        }
    }

    private fun setUpListener() {
        btnViewApplication?.setOnClickListener {
            // The page index is set before the activity finishes, so the caller can read which
            // step was requested along with the fixed result code.
            ApplicationService.setPageIndex(OnlineLeasingSteps.NAVIGATE_TO_MY_APPLICATION.stepIndex)
            activity?.let {
                it.setResult(19239)
                it.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the activity's progress screen is removed
        // whenever this page comes back to the front.
        onlineLeasingActivity?.get()?.removeProgressScreen()
    }

    /**
     * These stay null until onViewCreated assigns them.
     */
    private var tvApplicationID: TextView? = null
    private var tvAddress: TextView? = null
    private var tvAmountPaid: TextView? = null
    private var tvPaymentDate: TextView? = null
    private var tvNotVerified: TextView? = null
    private var btnViewApplication: AppCompatButton? = null

    companion object {
        const val DAYS30 = "30 days"
    }

}
