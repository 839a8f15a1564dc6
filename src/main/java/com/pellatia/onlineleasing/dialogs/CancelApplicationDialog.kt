/*
 * Lets the user confirm or back out of cancelling the current application. The close icon and the
 * continue button only dismiss the dialog. The cancel button shows a spinner and asks
 * ApplicationService to cancel the application under ApplicationService.applicationKey. The result
 * comes back through the actionResponse observer: true opens CancelApplicationSuccessDialog and
 * closes this one, while false keeps it open and shows a generic error toast. setupUi must look up
 * the views before the listeners and the observer are wired.
 */
package com.pellatia.onlineleasing.dialogs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.pellatia.R
import com.pellatia.onlineleasing.ApplicationService
import com.pellatia.shared.ui.fragments.BaseDialogFragment

internal class CancelApplicationDialog : BaseDialogFragment() {
    /**
     * Runs for each Boolean posted to actionResponse. The spinner is hidden on both outcomes, so
     * it never stays up after a reply.
     */
    private val actionResponseObserver = Observer<Boolean> {
        pbCancelApp?.visibility = View.GONE
        if (it) {
            // The success dialog is shown through the host activity's fragment manager. If the
            // activity is gone, nothing is shown, but this dialog is still dismissed.
            activity?.supportFragmentManager?.let { cancelApplicationSuccessDialog ->
                CancelApplicationSuccessDialog().show(
                    cancelApplicationSuccessDialog, CancelApplicationSuccessDialog.TAG
                )
            }
            dismiss()
        } else {
            // On failure the dialog stays open, so the user can retry or continue the application.
            Toast.makeText(
                context!!, getString(R.string.ol_generic_error), Toast.LENGTH_LONG
            ).show()
        }
    }

    private var ivCloseCancelApp: ImageView? = null
    private var btnContinueApp: AppCompatButton? = null
    private var btnCancelApp: AppCompatButton? = null
    private var pbCancelApp: ProgressBar? = null

    private fun setUpListeners() {
        ivCloseCancelApp?.setOnClickListener {
            dismiss()
        }

        btnContinueApp?.setOnClickListener {
            dismiss()
        }

        // The spinner stays visible until the observer receives the service's response.
        btnCancelApp?.setOnClickListener {
            pbCancelApp?.visibility = View.VISIBLE
            ApplicationService.cancelApplication(ApplicationService.applicationKey)
        }
    }

    private fun setUpObserver() {
        ApplicationService.olService.serviceModel.actionResponse.observe(actionResponseObserver)
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_cancel_application
    }

    override fun getGuideLinePercentage(): Float {
        return 1f
    }

    /**
     * Views are looked up first because setUpListeners attaches listeners only through these
     * fields, and a null field gets no listener.
     */
    override fun setupUi(view: View?, savedInstanceState: Bundle?) {
        ivCloseCancelApp = view?.findViewById(R.id.iv_close_cancel_app)
        btnContinueApp = view?.findViewById(R.id.btn_continue_app)
        btnCancelApp = view?.findViewById(R.id.btn_cancel_app)
        pbCancelApp = view?.findViewById(R.id.pb_cancel_app)

        setUpListeners()
        setUpObserver()
    }

    companion object {
        /**
         * Used as the fragment tag when this dialog is shown.
         */
        val TAG: String = CancelApplicationDialog::class.java.simpleName
    }
}
