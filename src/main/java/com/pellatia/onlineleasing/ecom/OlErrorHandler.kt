/*
 * Turns a failed step of the leasing flow into a modal error dialog and records what the app
 * should do once the user taps a button. showMessage chooses a dialog from the current
 * ApplicationService.olState, a numeric code and the error text. Each show helper first sets
 * positiveButtonText and action, then builds a CloseableAlertDialog, so those two fields must be
 * written before the dialog is created. The dialog's click callbacks come back to this object,
 * which posts 1, 0 or -1 to buttonClicked; observers then read action to decide the next step. For
 * the Stripe branches, stripeError or cardException must be set through the setters before
 * showMessage runs.
 */
package com.pellatia.onlineleasing.ecom

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import com.pellatia.R
import com.pellatia.logger.LoggingUtility
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.onlineleasing.dialogs.CloseableAlertDialog
import com.pellatia.onlineleasing.ecom.models.StripeError
import com.pellatia.repository.StateObserver
import com.stripe.android.exception.CardException

/**
 * A singleton that listens for clicks on every dialog it opens, so it holds only one current
 * dialog, button label and pending action at a time.
 */
object OlErrorHandler : CloseableAlertDialog.OnDialogClickListener {

    /**
     * Posts 1 for the positive button, 0 for close and -1 for negative. It starts at -1, the same
     * value as a negative click.
     */
    var buttonClicked = StateObserver(-1)

    /**
     * These negative codes sit apart from HTTP statuses so that showMessage can send them to their
     * own dialogs.
     */
    const val ADDRESS_VALIDATION_FAILED = -4
    const val VERIFICATION_FAILED = -8
    const val SUBMIT_APPLICATION_FAILED = -2
    const val ORDER_KEY_NULL = 10
    const val UNKNOWN_NETWORK_ERROR = -12

    /**
     * stripeError is read only when olState is CreateOrder and cardException only when it is
     * CreateCardData; nothing in this object clears them once set.
     */
    internal var stripeError: StripeError? = null
    internal var cardException: CardException? = null
    private var dialog: Dialog? = null
    private var alertDialog: AlertDialog? = null
    /**
     * The dialog copies this text when it is built, and each helper overwrites it beforehand.
     */
    private var positiveButtonText = "Close"

    enum class Actions {
        NONE, START_LEASE, OPEN_LOGIN, RESEND_CARD_INFO, RETRY, CLOSE_OL, RESTART_APP, SHOW_MY_APPLICATION_ERROR, UNKNOWN
    }

    /**
     * Keyed by the E-code that names each helper; getMessage returns null for any key not listed
     * here.
     */
    private val messages: Map<String, String> = mapOf(
            "E1" to "An error has occurred\nPlease try again later",
            "E2" to "TransUnion is currently undergoing scheduled maintenance\nPlease check back again soon",
            "E3" to "An error has occurred. Please try again later",
            "E5" to "Could not process payment. Retry?",
            "E10" to "We were unable to submit your application\nYou have not been charged for this application\nPlease try again",
            "E11" to "We were unable to submit your application\nYou have not been charged for this application\nPlease Sign-In again to continue",
            "E12" to "We were unable to submit your application\nYou have not been charged for this application\nPlease contact Customer Service (555) 010-0100",
            "E20" to "We were unable to process your payment and have not submitted your rental application. Retry?",
            "E21" to "We were unable to submit your application\nYou have not been charged for this application\nPlease contact Customer Service (555) 010-0100",
            "E22" to "Waiting for confirmation",
            "E30" to "We were unable to submit your application\nYou have not been charged for this application\nPlease contact Customer Service (555) 010-0100",
            "E401A" to "We were unable to submit your application\nYou have not been charged for this application\nPlease Sign-In again to continue",
            "E401B" to "We were unable to submit your application\nYou have not been charged for this application\nPlease Sign-In again to continue"
    )

    /**
     * Stays UNKNOWN until the first dialog; after that it holds the action of the most recently
     * shown dialog.
     */
    var action = Actions.UNKNOWN


    /**
     * The branches are checked from top to bottom and the first match wins, so state-specific
     * codes take priority over the generic ones. Example: in CreateOrder, code 401 shows E11 even
     * when stripeError is set, while code 500 in any state not matched above reaches the generic
     * "Error code 500" dialog.
     */
    fun showMessage(context: Context, errorCode: Int, err: String) {
        when {
            ApplicationService.olState == ApplicationService.OLState.Initialize && errorCode == 401 -> {
                // During Initialize only the exact "token expired" text leads to login; any other
                // 401 offers a restart. SubmitExam below matches any text containing "token".
                if (err.contains("token expired")) {
                    showE401A(context)
                } else {
                    showE401B(context)
                }
            }
            ApplicationService.olState == ApplicationService.OLState.CreateOrder && errorCode == 400 -> showE10(context)
            ApplicationService.olState == ApplicationService.OLState.CreateOrder && errorCode == 401 -> showE11(context)
            ApplicationService.olState == ApplicationService.OLState.CreateOrder && errorCode == 500 -> showE12(context)
            // The Stripe error is considered only after 400, 401 and 500 have been ruled out for
            // this state.
            ApplicationService.olState == ApplicationService.OLState.CreateOrder && stripeError != null -> handleStripeOrderErrors(context, stripeError!!)
            (ApplicationService.olState == ApplicationService.OLState.ChargeCard && (errorCode == 400 || errorCode == 401 || errorCode == 500)) -> showE20(context)
            ApplicationService.olState == ApplicationService.OLState.ChargeCard && errorCode == 10 -> showE22(context)
            ApplicationService.olState == ApplicationService.OLState.SubmitExam && errorCode == 400 -> showE1(context)
            ApplicationService.olState == ApplicationService.OLState.SubmitExam && errorCode == 401 -> {
                if (err.contains("token")) {
                    showE401A(context)
                } else {
                    showE401B(context)
                }
            }
            ApplicationService.olState == ApplicationService.OLState.SubmitExam && errorCode == 500 -> showE2(context)
            ApplicationService.olState == ApplicationService.OLState.CreateCardData && cardException != null -> handleStripeCardErrors(context, cardException!!)
            // This catches token text in any state not matched above, e.g. Screening with a 401
            // whose text contains "token" shows E11.
            err.contains("token") -> showE11(context)
            errorCode == UNKNOWN_NETWORK_ERROR -> showE104(context, err)
            errorCode == VERIFICATION_FAILED -> showE103(context, err)
            errorCode == SUBMIT_APPLICATION_FAILED || errorCode == ADDRESS_VALIDATION_FAILED -> showE104(context, err)
            errorCode == 500 -> showErrorCode(context, errorCode)
            errorCode == 503 -> showE103(context, "Service is currently unavailable")
            // Nothing is shown for these codes
            errorCode == 403 || errorCode == 404 -> {}
            // The fallbacks by state alone are reached only when the code matched none of the
            // branches above; for example, code 400 in Screening shows err through E104.
            ApplicationService.olState == ApplicationService.OLState.Initialize -> {
                showTerminateOL(context)
            }
            ApplicationService.olState == ApplicationService.OLState.Screening -> {
                showE104(context, err)
            }
            ApplicationService.olState == ApplicationService.OLState.CreateCardData -> {
                showE5(context)
            }
            ApplicationService.olState == ApplicationService.OLState.CreateOrder -> {
                showE10(context)
            }
            ApplicationService.olState == ApplicationService.OLState.ChargeCard -> {
                showE21(context)
            }
            ApplicationService.olState == ApplicationService.OLState.PaymentConfirm -> {
                showE1(context)
            }
            ApplicationService.olState == ApplicationService.OLState.CheckCreditsExceededLimit -> {
                // Dismisses the dialog held in the dialog field before E30 replaces it, because
                // showMessage overwrites that field without dismissing the old one.
                hideE22(context)
                showE30(context)
            }
            else -> {
                // Reached only when olState is none of the states listed above; the error is
                // logged and no dialog appears.
                LoggingUtility.e("TAG", "Error: ($errorCode) $err")
            }
        }
    }

    private fun handleStripeCardErrors(context: Context, cardException: CardException) {
        positiveButtonText = "OK"
        action = Actions.NONE
        // When the exception has no message, a fixed prompt to check the card details is shown in
        // its place.
        showMessage(context, "Your payment was not processed.", cardException.message ?: "Please verify your credit card details.")
    }

    private fun handleStripeOrderErrors(context: Context, orderError: StripeError) {
        positiveButtonText = "OK"
        action = Actions.NONE
        showMessage(context, "Your payment was not processed.", orderError.message ?: "Please verify your credit card details.")
    }

    /**
     * Dismisses whichever dialog is currently stored, not only a "Waiting for confirmation"
     * dialog.
     */
    private fun hideE22(context: Context) {
        positiveButtonText = "Wait"
        action = Actions.NONE
        dialog?.dismiss()
    }

    fun getMessage(key: String): String? = messages[key]

    private fun showE1(context: Context) {
        positiveButtonText = "Try again?"
        action = Actions.START_LEASE
        showMessage(context, "Network Error", messages["E1"])
    }

    private fun showE10(context: Context) {
        positiveButtonText = "Check data and retry?"
        action = Actions.RETRY
        showMessage(context, "Error", messages["E10"])
    }

    private fun showE103(context: Context, err: String) {
        positiveButtonText = "Close"
        action = Actions.CLOSE_OL
        showMessage(context, "We are experiencing problems", err)
    }

    private fun showE104(context: Context, err: String) {
        positiveButtonText = "OK"
        action = Actions.NONE
        showMessage(context, "We are experiencing problems", err)
    }

    private fun showE11(context: Context) {
        positiveButtonText = "Close"
        action = Actions.CLOSE_OL
        showMessage(context, "Sign-In", messages["E11"])
    }

    private fun showE12(context: Context) {
        positiveButtonText = "Close"
        action = Actions.CLOSE_OL
        showMessage(context, "Error", messages["E12"])
    }

    private fun showE2(context: Context) {
        positiveButtonText = "OK"
        action = Actions.CLOSE_OL
        showMessage(context, "Check back soon", messages["E2"])
    }

    private fun showE20(context: Context) {
        positiveButtonText = "Try again"
        action = Actions.RETRY

        showMessage(context, "Error", messages["E20"])
    }

    private fun showE21(context: Context) {
        positiveButtonText = "Close"
        action = Actions.CLOSE_OL
        showMessage(context, "Error", messages["E21"])
    }

    private fun showE22(context: Context) {
        positiveButtonText = "Wait"
        action = Actions.NONE
        // The "E22" key is present in messages, so the assertion holds.
        val message = messages["E22"]!!
        // Passing -1 makes showErrorModal show the text without a "Code =" prefix. showErrorModal
        // then sets the button text to "OK" and action to NONE, replacing the values set above.
        showErrorModal(context, -1, message)
    }

    private fun showE30(context: Context) {
        positiveButtonText = "Close"
        action = Actions.CLOSE_OL
        showMessage(context, "Error", messages["E30"])
    }

    private fun showE401A(context: Context) {
        positiveButtonText = "Try login?"
        action = Actions.OPEN_LOGIN

        showMessage(context, "Error", messages["E401A"])
    }

    private fun showE401B(context: Context) {
        positiveButtonText = "Restart app?"
        action = Actions.RESTART_APP
        showMessage(context, "Error", messages["E401B"])
    }

    private fun showE5(context: Context) {
        positiveButtonText = "Try again?"
        action = Actions.RESEND_CARD_INFO
        showMessage(context, "Payment Error", messages["E5"])
    }

    private fun showErrorCode(context: Context, errorCode: Int) {
        positiveButtonText = "OK"
        action = Actions.NONE
        showMessage(context, "We are experiencing problems", "Error code $errorCode")
    }

    /**
     * Stores the dialog so that hideE22 can dismiss it later; the click callbacks clear this
     * field.
     */
    private fun showMessage(context: Context, title: String, message: String?) {
        dialog = CloseableAlertDialog(context, this, R.layout.closeable_alert_dialog, title, message, positiveButtonText)
        dialog!!.show()
    }

    fun showErrorModal(context: Context, errorCode: Int, errorMessage: String) {
        // Example: code 503 with "timeout" gives "Code = 503 \nerror = timeout"; with code -1 the
        // text "timeout" is shown as it is.
        val message: String = if (errorCode != -1) "Code = $errorCode \nerror = $errorMessage" else errorMessage
        positiveButtonText = "OK"
        action = Actions.NONE
        // Only this path takes its title from a string resource; the other dialogs use fixed
        // titles.
        val title = context.getString(R.string.error_handler_network_dialog_title)
        showMessage(context, title, message)
    }

    private fun showMyApplicationError(context: Context) {
        action = Actions.SHOW_MY_APPLICATION_ERROR
    }

    private fun showTerminateOL(context: Context) {
        positiveButtonText = "OK"
        action = Actions.CLOSE_OL
        showMessage(context, "Error", "Something went wrong, please try again.")
    }

    /**
     * Clearing the field after a click means a later hideE22 has no dialog to dismiss.
     */
    override fun onCloseClickListener() {
        buttonClicked.postValue(0)
        dialog = null
    }

    override fun onNegativeClickListener() {
        buttonClicked.postValue(-1)
        dialog = null
    }

    override fun onPositiveClickListener() {
        buttonClicked.postValue(1)
        dialog = null
    }

    /**
     * These accessors wrap the internal fields that showMessage's Stripe branches read.
     */
    fun getStripeError(): StripeError? = stripeError

    fun setStripeError(stripeError: StripeError?) {
        this.stripeError = stripeError
    }

    fun getCardException(): CardException? = cardException

    fun setCardException(cardException: CardException?) {
        this.cardException = cardException
    }

}
