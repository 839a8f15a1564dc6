/*
 * Drives the final step of the online leasing application: it hosts the header, the footer, the
 * agree-and-sign section and either a credits section or a card payment section, checks them when
 * the footer's next button fires, and submits the payment through ApplicationService. Results come
 * back later through three observers on the shared service model. These chain a new-card charge
 * into a payment confirmation and then an applicant-status update before moving the activity to
 * the complete step. When confirmation fails, a coroutine polls the user's credit count instead.
 * The pressedNext flag blocks repeat submits and stops onPause from saving while a submission is
 * running.
 */
package com.pellatia.onlineleasing.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.OnlineLeasingActivity
import com.pellatia.onlineleasing.ecom.OlErrorHandler
import com.pellatia.onlineleasing.ecom.models.PaymentConfirmRequest
import com.pellatia.onlineleasing.ecom.models.PaymentConfirmResponse
import com.pellatia.onlineleasing.ecom.models.PaymentWithNewCard
import com.pellatia.onlineleasing.ecom.models.UpdateApplicantStatusResponse
import com.pellatia.onlineleasing.enums.OnlineLeasingSteps
import com.pellatia.onlineleasing.interfaces.IOLNavigationListener
import com.pellatia.onlineleasing.olheadersandfooter.ApplicationFooterFragment
import com.pellatia.onlineleasing.olheadersandfooter.ApplicationHeaderFragment
import com.pellatia.onlineleasing.subpages.FinishAndSubmitAgreeAndSignFragment
import com.pellatia.onlineleasing.subpages.FinishAndSubmitCreditsFragment
import com.pellatia.onlineleasing.subpages.FinishAndSubmitPaymentFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FinishAndSubmitFragment : Fragment() {

    var TAG: String = "FinishAndSubmitFragment"

    /**
     * Set when a submit starts and cleared on resume, on failed validation or on a failed card
     * response; while it is set, onPause skips saveValues.
     */
    private var pressedNext = false

    /**
     * Created in setUpListener and handed to the header and footer fragments, so it must exist
     * before those are added; it is dropped in onDestroy.
     */
    private var listener: IOLNavigationListener? = null

    private var fragmentView: View? = null

    /**
     * Created in setupView before setupViewModels and addFragments read them; as lateinit fields
     * they throw if read earlier.
     */
    private lateinit var finishAndSubmitAgreeAndSignFragment: FinishAndSubmitAgreeAndSignFragment
    private lateinit var finishAndSubmitCreditsFragment: FinishAndSubmitCreditsFragment

    /**
     * Also read from the main-thread block of getPaymentMethods to signal that payment data is
     * ready.
     */
    lateinit var payAndSubmitFragment: FinishAndSubmitPaymentFragment

    private var scrollView: NestedScrollView? = null
    /**
     * Held weakly so pending coroutines and observers do not keep the activity alive; every use
     * goes through ?.get()? and does nothing once the reference is cleared.
     */
    private var onlineLeasingActivity: WeakReference<OnlineLeasingActivity>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_finish_and_submit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragmentView = view
        scrollView = view.findViewById(R.id.fas_scroller)

        // The cast throws if the host activity is not an OnlineLeasingActivity.
        onlineLeasingActivity = WeakReference(activity as OnlineLeasingActivity)

        // Order matters: the child fragments must exist before view models are attached to them,
        // the listener must exist before the header and footer receive it, and the payment view
        // model must be set before getPaymentMethods posts to it.
        setupView()
        setupViewModels()
        setupObservers()

        setUpListener()

        addHeaderFragment()
        addFragments()
        addFooterFragment()

        getPaymentMethods()
    }

    override fun onPause() {
        super.onPause()

        // During a submission onNextPage has already saved with true, so the save with false is
        // skipped here.
        if (pressedNext) {
            return
        }

        saveValues()
    }

    override fun onResume() {
        super.onResume()

        // Lets the user submit again after returning to this page.
        pressedNext = false
    }

    override fun onDestroy() {
        super.onDestroy()

        // The service model is reached through ApplicationService and outlives this fragment, so
        // the observers are detached here; otherwise they would keep calling into a destroyed
        // fragment.
        ApplicationService.olService.serviceModel.updateApplicantStatus.removeObserver(
            updateApplicantStatusObserver
        )
        ApplicationService.olService.serviceModel.paymentConfirmResponse.removeObserver(
            paymentConfirmObserver
        )
        ApplicationService.olService.serviceModel.paymentWithNewCard.removeObserver(
            paymentWithNewCardObserver
        )

        listener = null
    }

    /**
     * Handles the confirmation requested by paymentConfirm. Success moves on to updating the
     * applicant status. A null or unsuccessful response does not fail outright but falls back to
     * checkForCredits, which treats a full credit count as proof of purchase.
     */
    private val paymentConfirmObserver = Observer<PaymentConfirmResponse> { response ->
        when {
            response == null -> {
                checkForCredits()
                LoggingUtility.e("TAG", "Received bad data")
            }
            response.success == true -> {
                LoggingUtility.d("TAG", "Payment confirmed")
                updateApplicantStatus()
            }
            else -> checkForCredits()
        }
    }

    /**
     * Last link of the submit chain: success switches the activity to the complete step, and any
     * other result removes the progress screen and shows an error.
     */
    private val updateApplicantStatusObserver =
            Observer<UpdateApplicantStatusResponse?> { response ->
                when {
                    response == null -> {
                        onlineLeasingActivity?.get()?.removeProgressScreen()
                        OlErrorHandler.showMessage(requireContext(), -2, "Failed to submit application")
                    }
                    response.success == true -> onlineLeasingActivity?.get()?.updateFragment(
                        OnlineLeasingSteps.COMPLETE_APPLICATION.stepIndex
                    )
                    else -> {
                        onlineLeasingActivity?.get()?.removeProgressScreen()
                        OlErrorHandler.showMessage(requireContext(), -2, "Failed to submit application")
                    }
                }
            }

    /**
     * Handles the charge started by submitPayment. A successful charge that already carries an
     * order key finishes at once. A successful charge without one needs a confirmation step that
     * uses the order key from the create-intent response. Failures clear pressedNext so the user
     * can tap submit again.
     */
    private val paymentWithNewCardObserver = Observer<PaymentWithNewCard?> { card ->
        when {

            card == null -> {
                onlineLeasingActivity?.get()?.removeProgressScreen()
                pressedNext = false
                OlErrorHandler.showMessage(requireContext(), -1, "Error while creating payment")
            }
            card.paymentChargeResponse?.success == true -> {
                if (card.paymentChargeResponse?.orderKey != null) {
                    onlineLeasingActivity?.get()?.updateFragment(
                        OnlineLeasingSteps.COMPLETE_APPLICATION.stepIndex
                    )
                    LoggingUtility.e("TAG", "payment charge successful")
                } else {
                    paymentConfirm(card.createIntentResponse?.orderKey)
                }
            }
            else -> {
                onlineLeasingActivity?.get()?.removeProgressScreen()
                pressedNext = false
                LoggingUtility.e("TAG", "create payment order failed: ${card.paymentChargeResponse?.error}")
                OlErrorHandler.showMessage(requireContext(), -1, "Error while creating payment")
            }
        }
    }


    /**
     * Loads payment methods off the main thread. A null result leaves the existing list in place,
     * but the progress screen is removed and data-ready is posted either way, so the payment
     * section is signalled even when loading fails.
     */
    fun getPaymentMethods() {
        lifecycleScope.launch(Dispatchers.IO) {
            val paymentMethods = ApplicationService.getPaymentMethods()
            if (paymentMethods != null) {
                ApplicationService.paymentMethodList = paymentMethods
                LoggingUtility.d("TAG", "getPaymentMethods = ${paymentMethods.size}")
            }

            // Switches to Main because it touches the progress screen and posts to the view model
            // from the UI side.
            withContext(Dispatchers.Main) {
                onlineLeasingActivity?.get()?.removeProgressScreen()
                payAndSubmitFragment.viewModel.payAndSubmitDataReady.postValue(true)
            }
        }
    }

    /**
     * Adds the header to the activity's headerContainer with the step title and the back control
     * hidden, using the activity's fragment manager rather than a child manager.
     */
    private fun addHeaderFragment() {

        val headerFragment = ApplicationHeaderFragment()
        headerFragment.setListener(listener)

        val bundle = Bundle()
        bundle.putString("Title", OnlineLeasingSteps.FINISH_AND_SUBMIT.stepsName)
        bundle.putBoolean("isVisibleBack", false)
        headerFragment.arguments = bundle

        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.headerContainer, headerFragment)
            ?.commit()
    }

    private fun addFooterFragment() {
        // The label matches the section that addFragments shows: plain submit when the user has
        // credits, pay-and-submit otherwise.
        val nextText: String? = if (ApplicationService.hasCredits()) {
            getString(R.string.ol_submit_app)
        } else {
            getString(R.string.ol_pay_and_submit_app)
        }
        val bundle = Bundle()
        bundle.putString("ContinueButtonText", nextText)
        bundle.putString("BackButtonText", null)
        val footerFragment = ApplicationFooterFragment()
        footerFragment.setCallBack(listener)
        footerFragment.arguments = bundle
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.footerContainer, footerFragment)
            ?.commit()
    }

    /**
     * Only one of the two lower sections is added. It is chosen by the same hasCredits check that
     * checkSections and onNextPage use to decide what to validate and submit.
     */
    private fun addFragments() {
        val hasCreditInfo = ApplicationService.hasCredits()
        activity?.supportFragmentManager?.beginTransaction()?.let {
            val finalFragment = if (hasCreditInfo) {
                finishAndSubmitCreditsFragment
            } else payAndSubmitFragment
            it.add(R.id.agreeAndSignContainer, finishAndSubmitAgreeAndSignFragment)
                .add(R.id.paymentContainer, finalFragment).commit()
        }
    }

    /**
     * Paired with the removeObserver calls in onDestroy.
     */
    private fun setupObservers() {
        ApplicationService.olService.serviceModel.paymentConfirmResponse.observe(paymentConfirmObserver)
        ApplicationService.olService.serviceModel.paymentWithNewCard.observe(paymentWithNewCardObserver)
        ApplicationService.olService.serviceModel.updateApplicantStatus.observe(updateApplicantStatusObserver)
    }

    private fun setupView() {
        finishAndSubmitAgreeAndSignFragment = FinishAndSubmitAgreeAndSignFragment()
        // The agree-and-sign fragment shares this page's scroller so that checkSections can scroll
        // it to the failing section.
        finishAndSubmitAgreeAndSignFragment.scrollView = scrollView
        payAndSubmitFragment = FinishAndSubmitPaymentFragment()
        finishAndSubmitCreditsFragment = FinishAndSubmitCreditsFragment()
    }

    /**
     * Sends the status update only when a server copy of the application exists; the result
     * arrives through updateApplicantStatusObserver.
     */
    private fun updateApplicantStatus() {
        val app = ApplicationService.getApplicationServerCopy()
        val listingKey = ApplicationService.listingKey
        val unitKey = ApplicationService.unitKey
        if (app != null) {
            ApplicationService.updateApplicantStatus(listingKey, unitKey, app)
        }
    }

    /**
     * Returns without wiring anything if the activity is gone or has no view model.
     */
    private fun setupViewModels() {
        val activity = onlineLeasingActivity?.get() ?: return
        val olViewModel = activity.onlineLeasingViewModel ?: return
        finishAndSubmitAgreeAndSignFragment.viewModel =
            olViewModel.finishAndSubmitAgreeAndSignViewModel
        payAndSubmitFragment.viewModel = olViewModel.payAndSubmitViewModel
        finishAndSubmitCreditsFragment.viewModel = olViewModel.paymentCreditsViewModel
    }

    /**
     * Returns true only when every shown section passes. With credits, only agree-and-sign is
     * checked. Otherwise both checks run, so neither is skipped, and the scroller moves to the
     * first failing section: the top for agree-and-sign, or down by the agree-and-sign view's
     * height for payment. Example: sign passes, payment fails and the sign view is 1200 px tall,
     * so it scrolls to y 1200.
     */
    private fun checkSections(): Boolean {
        val hasCredits = ApplicationService.hasCredits()
        if (hasCredits) {
            return finishAndSubmitAgreeAndSignFragment.checkForErrors()
        }
        val signCheck: Boolean
        val paymentCheck: Boolean

        signCheck = finishAndSubmitAgreeAndSignFragment.checkForErrors()
        paymentCheck = payAndSubmitFragment.checkForErrors()
        val finalCheck = signCheck && paymentCheck

        var focusAttempt = -1
        when {
            !signCheck -> focusAttempt = 0
            !paymentCheck -> focusAttempt = finishAndSubmitAgreeAndSignFragment.fragmentView?.height!!
        }

        if (focusAttempt != -1) {
            finishAndSubmitAgreeAndSignFragment.scrollView?.smoothScrollTo(0, focusAttempt)
        }
        return finalCheck
    }

    private fun setUpListener() {
        listener = object : IOLNavigationListener {
            override fun onPreviousPage() {
                // Not used
            }

            override fun onNextPage() {
                // Blocks a second tap from submitting twice. The flag is cleared when validation
                // fails, the card fails or the fragment resumes.
                if (pressedNext) {
                    return
                }
                pressedNext = true

                if (checkSections()) {
                    // Saves the agree-and-sign data with true only after validation passes;
                    // onPause saves with false.
                    finishAndSubmitAgreeAndSignFragment.updateWithAgreeAndSignData(true)
                    if (!ApplicationService.hasCredits()) {
                        // For card payments, copies the card choice and card details from the
                        // payment view model into ApplicationService before submitPayment is
                        // called.
                        val isNewCard = payAndSubmitFragment.viewModel.isNewCard
                        val isSavedCard = payAndSubmitFragment.viewModel.isSavedCard
                        ApplicationService.setCardOptions(
                            isNewCard,
                            isSavedCard,
                            payAndSubmitFragment.viewModel.saveCardForLater
                        )

                        val creditCardInfo = payAndSubmitFragment.viewModel.getCreditCardInfo()
                        ApplicationService.setCreditCardInfo(
                            creditCardInfo,
                            payAndSubmitFragment.viewModel.getSavedCardIndex()
                        )
                    }

                    // The progress screen stays up until an observer or checkForCredits removes it
                    // or the step changes.
                    onlineLeasingActivity?.get()?.showProgressScreen(
                        getString(R.string.ol_busy_submitting_payment)
                    )

                    ApplicationService.submitPayment()

                } else {
                    pressedNext = false
                }
            }

            override fun onClose() {
                // Records the close step in pageIndex before asking the activity to close.
                ApplicationService.pageIndex = OnlineLeasingSteps.CLOSE_RENTER_APPLICATION.stepIndex
                onlineLeasingActivity?.get()?.closeOnlineLeasing()
            }

        }
    }

    /**
     * Public; onPause calls it unless a submission is running.
     */
    fun saveValues() {
        finishAndSubmitAgreeAndSignFragment.updateWithAgreeAndSignData(false)
    }

    /**
     * Attempt counter for checkForCredits, reset at the start of each call.
     */
    private var retryAttempts = 0

    private fun checkForCredits() {
        retryAttempts = 0
        ApplicationService.olState = ApplicationService.OLState.CheckCreditsExceededLimit
        lifecycleScope.launch(Dispatchers.IO) {
            // Polls up to MAX_RETRY_ATTEMPTS (5) times, RETRY_DELAY_MS apart, stopping early only
            // when the credit count equals MAX_NUMBER_OF_CREDITS. A null response still uses up an
            // attempt.
            while (retryAttempts <  MAX_RETRY_ATTEMPTS) {
                // There is no delay before the first try, so five attempts wait four times: 8
                // seconds of delay in total, plus request time.
                if (retryAttempts > 0) delay(RETRY_DELAY_MS)
                val response = ApplicationService.olService.getUserCredits()

                if (response != null) {
                    if (response.numberOfCredit == MAX_NUMBER_OF_CREDITS) { // User has 9 credits
                        LoggingUtility.d("TAG", "Payment confirmed")
                        // On success the progress screen is not removed here; the activity is
                        // moved to the complete step instead.
                        withContext(Dispatchers.Main) {
                            onlineLeasingActivity?.get()?.updateFragment(
                                OnlineLeasingSteps.COMPLETE_APPLICATION.stepIndex)
                        }
                        return@launch
                    }
                    LoggingUtility.d("TAG", "Error while creating payment for the $retryAttempts attempt")
                }
                retryAttempts++
            } // end while

            // Reached only after every attempt ends without the matching count.
            withContext(Dispatchers.Main) {
                onlineLeasingActivity?.get()?.removeProgressScreen()
                OlErrorHandler.showMessage(requireContext(), -1, "Error while creating payment")

            }
        }
    }

    /**
     * Builds the confirm request from the client copy: unitKey falls back to an empty string while
     * listingKey may stay null. The response arrives through paymentConfirmObserver.
     */
    private fun paymentConfirm(orderKey: String?) {
        val listingKey = ApplicationService.olApplicationClientCopy?.application?.application?.listingKey
        val unitKey = ApplicationService.olApplicationClientCopy?.application?.application?.unitKey ?: ""
        ApplicationService.paymentConfirm(
            PaymentConfirmRequest(
                unitKey, orderKey, listingKey
            )
        )
    }

    /**
     * Retry settings for checkForCredits and the credit count it treats as a confirmed payment.
     */
    companion object {
        const val MAX_RETRY_ATTEMPTS = 5
        const val MAX_NUMBER_OF_CREDITS = 9
        const val RETRY_DELAY_MS = 2000L
    }
}
